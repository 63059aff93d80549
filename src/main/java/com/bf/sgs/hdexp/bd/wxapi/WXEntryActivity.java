/*
 * Inherits all WeChat entry handling from IWXEntryActivity, adding nothing here.
 */
package com.bf.sgs.hdexp.bd.wxapi;

import com.obvivex.comlib.social.IWXEntryActivity;

public class WXEntryActivity extends IWXEntryActivity {
}
