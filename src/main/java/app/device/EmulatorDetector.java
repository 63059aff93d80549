package app.device;

import com.calnelor.jiagu.InnerUtils;

/**
 * The native checks for virtual phones and emulators (InnerUtils.r2 to r7), shared by every scan.
 */
public abstract class EmulatorDetector {
    public static final InnerUtils utils = new InnerUtils();
}
