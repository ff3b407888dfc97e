package com.bramerel.fire.frames;

import android.app.Activity;

// The screen that Allshare's Home button and Back open.
public class Wallpaper extends Activity {
}
