package unnamed;

import com.renvanex.passport.IFailure;
import com.renvanex.passport.OnRegisterListener;

/**
 * Stand-in for the passport library's observer of this request (see Request and ResultObserver).
 */
public class RegisterWithCaptchaObserver extends ResultObserver {
    public RegisterWithCaptchaObserver(Request request, OnRegisterListener listener, IFailure failure, String account, String password) {
        super(request, failure);
    }
}
