package yk.dycs.shousha.wxapi;

import com.obvivex.comlib.social.IWXEntryActivity;

/**
 * 微信登录回调需要
 */
public class WXEntryActivity extends IWXEntryActivity {

}
