package unnamed;

import com.renvanex.passport.IFailure;
import com.renvanex.passport.OnQueryBindedListener;

/**
 * Stand-in for the passport library's observer of this request (see Request and ResultObserver).
 */
public class QueryBindedObserver extends ResultObserver {
    public QueryBindedObserver(Request request, OnQueryBindedListener listener, IFailure failure) {
        super(request, failure);
    }
}
