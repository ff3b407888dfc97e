package facebook.android;

// Stand-in for the Facebook sign-in SDK: Allshare only declares a field of this type.
public class Facebook {
}
