package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.renvanex.passport.OnGetImageCaptchaListener;
import com.renvanex.passport.OnRegisterListener;

/**
 * Stand-in for the passport library's first step of registering with account and password (see
 * Request): the image captcha's answer goes on to the register listener. A captcha must be read
 * by the user, which no one does here, so even a captcha answers the register as failed.
 */
public class CaptchaRegisterListener implements OnGetImageCaptchaListener {
    private final OnRegisterListener mListener;

    public CaptchaRegisterListener(OnRegisterListener listener, Context context, String account, String password) {
        mListener = listener;
    }

    @Override
    public void onSuccess(Bitmap captcha, String captchaKey) {
        mListener.onFailure(Request.ERROR_NO_SERVER, "captcha " + captchaKey + " needs the user");
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        mListener.onFailure(errorCode, errorMsg);
    }
}
