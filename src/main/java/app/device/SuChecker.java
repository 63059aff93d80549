/*
 * Runs /system/xbin/which su and reports true when it prints at least one line.
 */
package app.device;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Asks the device's own "which" for an su binary on the PATH.
 */
public abstract class SuChecker {
    public static boolean whichSu() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            // Any failure, including a missing which binary, counts as no su.
            return false;
        } finally {
            if (process != null) {
                // Destroyed in every case so no child process is left running.
                process.destroy();
            }
        }
    }
}
