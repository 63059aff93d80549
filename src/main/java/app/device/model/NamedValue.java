/*
 * An immutable pair made of a name string and a value string.
 */
package app.device.model;

public final class NamedValue {
    public final String name;
    public final String value;

    public NamedValue(String n, String v) {
        this.name = n;
        this.value = v;
    }
}
