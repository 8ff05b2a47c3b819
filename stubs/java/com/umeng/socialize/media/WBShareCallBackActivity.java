/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry here serves: the
 * screen Weibo returns to after a share. No Weibo app exists here, so it is a plain Activity.
 */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
