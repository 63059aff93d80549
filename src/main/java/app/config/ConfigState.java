/*
 * Holds detection results as public mutable fields; every int starts at -1 and checked starts
 * false, so a reader can tell an unset result from a written one.
 */
package app.config;

public final class ConfigState {
    public int rootFlag = -1;
    public int npManagerFlag = -1;
    public int mtManagerFlag = -1;
    public int modAppFlag = -1;
    public int hookAppFlag = -1;
    public int redFingerFlag = -1;
    public int networkDiagnosisFlag = -1;
    public int mobileAnjianFlag = -1;
    public int anjianFlag = -1;
    public int scriptAppFlag = -1;
    public int repetiTouchFlag = -1;
    /**
     * The only boolean here, false until some caller sets it.
     */
    public boolean checked = false;
    public int nrzsFlag = -1;
    public int touchSpriteFlag = -1;
    public int zdAnjianFlag = -1;
    public int virtualPhoneFlag = -1;
    public int r3Result = -1;
    public int r4Result = -1;
    public int r5Result = -1;
    public int r6Result = -1;
    public int r7Result = -1;
    public int slot21 = -1;
}
