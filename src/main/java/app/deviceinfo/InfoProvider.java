package app.deviceinfo;

/**
 * One device attribute, as text.
 */
public interface InfoProvider {
    String getInfo();
}
