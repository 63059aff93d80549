package unnamed;

import android.content.Context;

/**
 * Stand-in for the passport library's request factory (see Request).
 */
public class RequestFactory {
    public static Object create(Context context, int type) {
        return new Request(type);
    }
}
