package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the passport library's internal request (the passport server is a sign-in service,
 * not rebuilt): execute answers every observer with a failure naming the request.
 */
public class Request {
    /** Error code of every answer: the passport server is not here. */
    public static final int ERROR_NO_SERVER = -1;
    private final int mType;
    private Object[] mArgs;
    private final List<ResultObserver> mObservers = new ArrayList<>();

    Request(int type) {
        mType = type;
    }

    public void setArgs(Object... args) {
        mArgs = args;
    }

    public void addObserver(ResultObserver observer) {
        mObservers.add(observer);
    }

    public void execute() {
        for (ResultObserver observer : mObservers) {
            observer.onFailure(ERROR_NO_SERVER, "passport server unavailable (request " + mType + ", "
                    + (mArgs == null ? 0 : mArgs.length) + " args)");
        }
    }
}
