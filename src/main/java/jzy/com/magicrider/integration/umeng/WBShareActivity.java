package jzy.com.magicrider.integration.umeng;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 描述:  微博回调所设置的Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
