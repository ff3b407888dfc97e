package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads: the banner size that AdView is given.
public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
