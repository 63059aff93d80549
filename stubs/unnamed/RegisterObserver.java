package unnamed;

import com.renvanex.passport.IFailure;
import com.renvanex.passport.OnRegisterListener;

/**
 * Stand-in for the passport library's observer of this request (see Request and ResultObserver).
 */
public class RegisterObserver extends ResultObserver {
    public RegisterObserver(Request request, OnRegisterListener listener, IFailure failure) {
        super(request, failure);
    }
}
