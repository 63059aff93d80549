/*
 * Callback pair for reporting a text message or a caught exception.
 */
package norvera;

public interface ErrorListener {
    void onMessage(String message);

    void onException(Exception exception);
}
