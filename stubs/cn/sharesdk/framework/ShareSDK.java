// Stand-in for the ShareSDK social-sharing SDK (not available): nothing to set up, since the
// OnekeyShare stand-in hands on to Android's share chooser.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
