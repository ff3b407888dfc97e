/*
 * Robolectric tests of the Allshare screen. open() stores a red 6 by 4 bitmap in
 * MainActivity.bitmaps and then builds the activity, so the screen starts with that picture. Each
 * test clicks a button or presses Back and reads the next started activity from the shadow. The
 * helpers compare files on external storage with a JPEG made from the same bitmap.
 */
package com.bramerel.fire.frames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllshareTest {

	/**
	 * A fresh activity is built for every test in open(), so started intents and toasts never
	 * carry over between tests.
	 */
	Allshare screen;

	@Before
	public void open() throws Exception {
		// This must be assigned before buildActivity, because showsPictureAndBanner expects this
		// very object inside the ImageView.
		MainActivity.bitmaps = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		MainActivity.bitmaps.eraseColor(Color.RED);
		// setup() runs create, start and resume, so the views exist before any findViewById.
		screen = Robolectric.buildActivity(Allshare.class).setup().get();
		// WeChat and WhatsApp are installed; the button checks that before it sends.
		for (String app : new String[] { "com.tencent.mm", "com.whatsapp" }) {
			ComponentName send = new ComponentName(app, app + ".Send");
			// The filter matches ACTION_SEND for any image type with the default category, which
			// implicit intents carry.
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			// The activity is registered first, because a filter can only be attached to a known
			// activity.
			shadowOf(screen.getPackageManager()).addActivityIfNotPresent(send);
			shadowOf(screen.getPackageManager()).addIntentFilterForActivity(send, filter);
		}
	}

	@Test
	public void showsPictureAndBanner() {
		ImageView image = screen.findViewById(R.id.modifiedimage);
		assertSame(MainActivity.bitmaps, ((BitmapDrawable) image.getDrawable()).getBitmap());
		LinearLayout ad = screen.findViewById(R.id.firead1);
		assertEquals(AdView.class, ad.getChildAt(0).getClass());
		assertEquals("Home", ((Button) screen.findViewById(R.id.home)).getText());
	}

	@Test
	public void wechatSendsImageJpg() throws Exception {
		assertAppSend(R.id.wechat, "Share with", "image/*", "com.tencent.mm");
	}

	@Test
	public void whatsappSendsImageJpg() throws Exception {
		assertAppSend(R.id.whatsapp, "Share with", "image/*", "com.whatsapp");
	}

	@Test
	public void facebookSavesToMediaStoreAndSends() throws Exception {
		// Facebook is not registered in open(), yet the send is still expected to target its
		// package, with its own title and type.
		Intent send = assertAppSend(R.id.fb, "Share Image", "image/jpeg", "com.facebook.katana");
		// The first insert recorded by the resolver goes to the external images table, so the
		// picture is also added to the gallery.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getUri());
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		assertEquals("image", send.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("Fire Photo Frames", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareSendsVCardWithoutChooser() throws Exception {
		screen.findViewById(R.id.share).performClick();
		// There is no chooser here: the next intent is the send itself.
		Intent send = shadowOf(screen).getNextStartedActivity();
		// The file is vCard.jpg rather than image.jpg, but it holds the same JPEG bytes.
		assertArrayEquals(jpeg(), Files.readAllBytes(stored("vCard.jpg").toPath()));
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// Because there is no package, the system picks the receiving app.
		assertNull(send.getPackage());
		assertEquals(Uri.parse("file:///sdcard/vCard.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Fire Photo Frames", send.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("Fire Photo Frames", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the end of the text is fixed, so any words before the store link may change.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=com.bramerel.fire.frames"));
	}

	@Test
	public void homeOpensWallpaper() {
		screen.findViewById(R.id.home).performClick();
		assertOpensWallpaper();
	}

	@Test
	public void backOpensWallpaper() {
		screen.onBackPressed();
		assertOpensWallpaper();
	}

	@Test
	public void noShareWhenFileCannotBeWritten() {
		// A directory named image.jpg cannot be opened for writing, so the save fails.
		stored("image.jpg").mkdirs();
		screen.findViewById(R.id.wechat).performClick();
		// Null means nothing started, not even a chooser.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("Image not shared", ShadowToast.getTextOfLatestToast());
	}

	// Clicks the button and checks that image.jpg holds the picture and that the chooser sends it to the app.
	Intent assertAppSend(int button, String title, String type, String app) throws Exception {
		Intent send = chosen(button, title);
		// The bytes must equal a quality 100 JPEG of the same bitmap.
		assertArrayEquals(jpeg(), Files.readAllBytes(stored("image.jpg").toPath()));
		assertEquals(type, send.getType());
		assertEquals(app, send.getPackage());
		assertEquals(Uri.parse("file:///sdcard/image.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		return send;
	}

	// Clicks the button and returns the ACTION_SEND inside the chooser with that title.
	Intent chosen(int button, String title) {
		screen.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so a second call gives the next
		// intent or null.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The real send is wrapped in EXTRA_INTENT, and the caller checks its type, package and
		// stream.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	void assertOpensWallpaper() {
		// Only the class name is compared, so extras and flags are not checked.
		assertEquals(Wallpaper.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	File stored(String name) {
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	byte[] jpeg() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		MainActivity.bitmaps.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		return bytes.toByteArray();
	}
}
