package unnamed;

import com.renvanex.passport.IFailure;
import com.renvanex.passport.OnGetImageCaptchaListener;

/**
 * Stand-in for the passport library's observer of this request (see Request and ResultObserver).
 */
public class ImageCaptchaObserver extends ResultObserver {
    public ImageCaptchaObserver(Request request, OnGetImageCaptchaListener listener, IFailure failure) {
        super(request, failure);
    }
}
