/*
 * Shows the framed picture held in MainActivity.bitmaps and lets the user send it to other apps.
 * Each share button compresses that shared static bitmap to full-quality JPEG, writes it to a file
 * at the root of external storage, and hands a file URI to an ACTION_SEND intent. That intent is
 * either pinned to one app's package or left open to any receiver. A banner ad is placed into a
 * layout container during creation. MainActivity.bitmaps must be set before this activity starts,
 * because onCreate reads it without a null check.
 */
package com.bramerel.fire.frames;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.facebook.android.Facebook;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One listener, onClick, serves all five buttons by switching on the clicked view's id.
 */
public class Allshare extends Activity implements View.OnClickListener {

	Button wechat, fb, share, whatsapp, home;
	Bitmap bit, bmap;
	ImageView modifiedimage;
	FileOutputStream fo;
	String filepath;
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String[] PERMISSIONS = new String[] { "publish_stream",
			"read_stream", "offline_access" };
	public Facebook mFacebook;
	public ProgressDialog mProgress;
	public byte[] image;
	public Handler mRunOnUi = new Handler();
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allshare1);

		// These lookups must come after setContentView; before it, findViewById finds no views and
		// returns null.
		wechat = (Button) findViewById(R.id.wechat);
		whatsapp = (Button) findViewById(R.id.whatsapp);
		fb = (Button) findViewById(R.id.fb);
		share = (Button) findViewById(R.id.share);
		home = (Button) findViewById(R.id.home);
	

		// Each button reports to this activity's onClick, so a new button needs both this
		// registration and a case in the switch there.
		wechat.setOnClickListener(this);
		
		whatsapp.setOnClickListener(this);
		fb.setOnClickListener(this);
		share.setOnClickListener(this);
		home.setOnClickListener(this);

	

		modifiedimage = (ImageView) findViewById(R.id.modifiedimage);

		// Shows the same static bitmap that every share case later compresses; if it were null,
		// the compress call below would throw.
		modifiedimage.setImageBitmap(MainActivity.bitmaps);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		MainActivity.bitmaps.compress(Bitmap.CompressFormat.JPEG, 100, bos);

		/***************************************
		 * ADS MOB
		 *********************************************************/

		adView = new AdView(this);
		// The ad size and unit id are set before loadAd, because the ads SDK requires both before
		// a request can be made.
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		// The container with id firead1 in activity_allshare1 must be a LinearLayout, or this cast
		// fails.
		LinearLayout layout = (LinearLayout) findViewById(R.id.firead1);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		/***************************************
		 * ADS MOB
		 *********************************************************/

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returning true makes the inflated menu visible.
		getMenuInflater().inflate(R.menu.activity_allshare1, menu);
		return true;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.wechat:

			// Builds the send intent first and attaches the image URI only after the file is
			// written and the target app is found.
			Intent wechatIntent = new Intent(Intent.ACTION_SEND);
			wechatIntent.setType("image/*");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			MainActivity.bitmaps.compress(Bitmap.CompressFormat.JPEG, 100,
					bytes);

			File f = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "image.jpg");
			try {
				// createNewFile returns false when the file already exists. The stream below then
				// truncates it, so each share overwrites the previous image.
				f.createNewFile();
				// try-with-resources closes the stream even if the write throws, and the
				// IOException still reaches the catch below.
				try (FileOutputStream fo = new FileOutputStream(f)) {
					fo.write(bytes.toByteArray());
				}
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "Image not shared", Toast.LENGTH_SHORT).show();
				// Leaving the switch here means no intent is sent for an image that failed to
				// write.
				break;
			}

			wechatIntent.setPackage("com.tencent.mm");
			// With a package set, resolveActivity returns null when no activity in that package
			// accepts the intent. The user then gets a toast instead of an
			// ActivityNotFoundException from startActivity.
			if (wechatIntent.resolveActivity(getPackageManager()) != null) {

				wechatIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file:///sdcard/image.jpg"));
				startActivity(Intent.createChooser(wechatIntent, "Share with"));
			} else {
				Toast.makeText(this, "We chat not Installed", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.whatsapp:

			Intent waIntent1 = new Intent(Intent.ACTION_SEND);
			waIntent1.setType("image/*");

			
			ByteArrayOutputStream bytes1 = new ByteArrayOutputStream();
			MainActivity.bitmaps.compress(Bitmap.CompressFormat.JPEG, 100,
					bytes1);

			// Writes to the same image.jpg path as the first case, replacing whatever it held.
			File f1 = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "image.jpg");
			try {
				f1.createNewFile();
				try (FileOutputStream fo = new FileOutputStream(f1)) {
					fo.write(bytes1.toByteArray());
				}
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "Image not shared", Toast.LENGTH_SHORT).show();
				break;
			}

			waIntent1.setPackage("com.whatsapp");
			if (waIntent1.resolveActivity(getPackageManager()) != null) {
				waIntent1.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file:///sdcard/image.jpg"));
				startActivity(Intent.createChooser(waIntent1, "Share with"));
			} else {
				Toast.makeText(this, "WhatsApp not Installed",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.fb:
			// This case also adds the bitmap to the device's MediaStore image collection before
			// writing the file used for sharing.
			MediaStore.Images.Media.insertImage(getContentResolver(), MainActivity.bitmaps,
					"image", " image");
			Toast.makeText(getApplicationContext(),"Image Saved",1000).show();
			Intent facebookIntent = new Intent(Intent.ACTION_SEND);
			facebookIntent.setType("image/jpeg");

			ByteArrayOutputStream bytes5 = new ByteArrayOutputStream();
			// Pins the intent to one package. Unlike the first two cases, there is no
			// resolveActivity check before startActivity.
			facebookIntent.setPackage("com.facebook.katana");

			MainActivity.bitmaps.compress(Bitmap.CompressFormat.JPEG, 100,
					bytes5);

			File f5 = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "image.jpg");
			try {
				f5.createNewFile();
				try (FileOutputStream fo = new FileOutputStream(f5)) {
					fo.write(bytes5.toByteArray());
				}
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "Image not shared", Toast.LENGTH_SHORT).show();
				break;
			}

			facebookIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file:///sdcard/image.jpg"));
			facebookIntent.putExtra(Intent.EXTRA_TITLE, "image");
			facebookIntent
					.putExtra(Intent.EXTRA_SUBJECT, "Fire Photo Frames");
			startActivity(Intent.createChooser(facebookIntent, "Share Image"));

			break;

		case R.id.share:

			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");

			ByteArrayOutputStream bytes2 = new ByteArrayOutputStream();
			MainActivity.bitmaps.compress(Bitmap.CompressFormat.JPEG, 100,
					bytes2);

			// The open share writes its own file name, so it does not overwrite image.jpg from the
			// other cases.
			File f2 = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "vCard.jpg");
			try {
				f2.createNewFile();
				try (FileOutputStream fo = new FileOutputStream(f2)) {
					fo.write(bytes2.toByteArray());
				}
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "Image not shared", Toast.LENGTH_SHORT).show();
				break;
			}

			share.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file:///sdcard/vCard.jpg"));

			share.putExtra(Intent.EXTRA_TITLE,
					"Fire Photo Frames");
			share.putExtra(Intent.EXTRA_SUBJECT,
					"Fire Photo Frames");
			share.putExtra(
					Intent.EXTRA_TEXT,
					"\nNow you can add some cool photo effects to your old and dull pictures. They will become fantastic in a second.\nAll your photos look fresh and new, because photo framing was the only thing they needed.\nDownload this free application and enjoy.https://play.google.com/store/apps/details?id=com.bramerel.fire.frames");

			// With no package and no chooser wrapper, the system resolves ACTION_SEND among all
			// matching apps.
			startActivity(share);

			break;

		case R.id.home:

			// Starts Wallpaper but leaves this activity on the back stack, unlike the back key
			// handler.
			Intent i = new Intent(Allshare.this, Wallpaper.class);
			startActivity(i);

			break;

		}

	}

	@Override
	public void onBackPressed() {

		// Replaces the default back behaviour: super is not called, so Wallpaper is started and
		// this activity is closed with finish.
		Intent i = new Intent(Allshare.this, Wallpaper.class);
		startActivity(i);
		finish();

	}

}
