/*
 * Pairs a label with a list of strings; the list reference is stored as passed.
 */
package app.device.model;

import java.util.List;

public final class LabelledList {
    public final String label;
    public final List items;

    public LabelledList(String label, List<String> items) {
        this.label = label;
        this.items = items;
    }
}
