/*
 * Declares only a static Bitmap field, shared state that other screens read.
 */
package com.bramerel.fire.frames;

import android.app.Activity;
import android.graphics.Bitmap;

public class MainActivity extends Activity {

	// The framed picture that Allshare shows and shares.
	public static Bitmap bitmaps;
}
