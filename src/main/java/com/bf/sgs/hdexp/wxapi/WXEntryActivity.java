/*
 * Declares a WeChat entry activity inheriting all behavior from IWXEntryActivity.
 */
package com.bf.sgs.hdexp.wxapi;

import com.obvivex.comlib.social.IWXEntryActivity;

public class WXEntryActivity extends IWXEntryActivity {
}
