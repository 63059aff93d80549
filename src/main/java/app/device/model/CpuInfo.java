/*
 * Holds the two results of CpuInfoParser.parse: the flat list of lines and the per-section
 * processor groups.
 */
package app.device.model;

import java.util.ArrayList;
import java.util.List;

public final class CpuInfo {
    public final List lines;
    public final List processorGroups;
    public CpuInfo(ArrayList<String> lines, ArrayList<List<String>> processorGroups) {
        this.lines = lines;
        this.processorGroups = processorGroups;
    }
}
