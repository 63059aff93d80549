package unnamed;

import com.renvanex.passport.IFailure;
import com.renvanex.passport.OnValidateLoginResultListener;

/**
 * Stand-in for the passport library's observer of this request (see Request and ResultObserver).
 */
public class ValidateLoginObserver extends ResultObserver {
    public ValidateLoginObserver(Request request, OnValidateLoginResultListener listener, IFailure failure) {
        super(request, failure);
    }
}
