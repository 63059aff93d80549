package unnamed;

import com.renvanex.passport.IFailure;
import com.renvanex.passport.OnCheckAccountExistListener;

/**
 * Stand-in for the passport library's observer of this request (see Request and ResultObserver).
 */
public class AccountExistObserver extends ResultObserver {
    public AccountExistObserver(Request request, OnCheckAccountExistListener listener, IFailure failure) {
        super(request, failure);
    }
}
