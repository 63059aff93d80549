package unnamed;

import android.content.Context;

import com.renvanex.passport.OnBindListener;

/**
 * Stand-in for the passport library's observer of this request (see Request and ResultObserver).
 */
public class BindMobileObserver extends ResultObserver {
    public BindMobileObserver(Request request, String password, Context context, OnBindListener listener, String account, String accountKey, Request sameRequest) {
        super(request, listener);
    }
}
