/*
 * Exposes IWXEntryActivity under this package with no behavior of its own.
 */
package bf.sgsbq.hdexp.wxapi;

import com.obvivex.comlib.social.IWXEntryActivity;

public class WXEntryActivity extends IWXEntryActivity {
}
