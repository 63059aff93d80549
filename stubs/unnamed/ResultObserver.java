package unnamed;

import com.renvanex.passport.IFailure;

/**
 * Stand-in for the passport library's request observer (see Request): it hands a failure on to
 * the caller's listener.
 */
public class ResultObserver {
    private final IFailure mFailure;

    public ResultObserver(Request request, IFailure failure) {
        mFailure = failure;
    }

    void onFailure(int errorCode, String errorMsg) {
        mFailure.onFailure(errorCode, errorMsg);
    }
}
