/*
 * Splits raw text into blank-line-separated sections of "key: value" lines and rebuilds each pair
 * with trimmed parts. Two views are then built: per-section groups with numeric "processor"
 * entries removed, and one flat list of the lines that come before each section's first numeric
 * "processor" entry. Both go into the returned CpuInfo.
 */
package app.device.fingerprint;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.model.CpuInfo;

/**
 * CPU数据解析。
 */
public abstract class CpuInfoParser {

    public static CpuInfo parse(String raw) {
        // Insert at head and tail to get consistent behaviour
        List<String> lines = new ArrayList<>();
        // Empty sentinels at head and tail make every section sit between two empty lines, so the
        // first and last sections are sliced like the rest.
        lines.add("");
        lines.addAll(Arrays.asList(raw.split("\n")));
        lines.add("");
        // Records the second index of each pair of adjacent empty lines so that runs collapse to
        // one empty line; for example ["", "", "a", ""] marks index 1 and leaves ["", "a", ""].
        List<Integer> consecutiveEmptyIdxs = new ArrayList();
        for (int i = 0; i < lines.size() - 1; i++) {
            if (TextUtils.isEmpty(lines.get(i)) && TextUtils.isEmpty(lines.get(i + 1))) {
                consecutiveEmptyIdxs.add(i + 1);
            }
        }
        List<String> compressedLines = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            if (!consecutiveEmptyIdxs.contains(i)) {
                compressedLines.add(lines.get(i));
            }
        }
        List<Integer> emptyLineIdxs = new ArrayList<>();
        for (int i = 0; i < compressedLines.size(); i++) {
            if (TextUtils.isEmpty(compressedLines.get(i))) {
                emptyLineIdxs.add(i);
            }
        }
        List<List<String>> sections = new ArrayList();
        // Each section is the lines strictly between consecutive empty-line indexes; with empty
        // lines at 0 and 3, the section is indexes 1 and 2. subList gives a view of
        // compressedLines.
        for (int i = 1; i < emptyLineIdxs.size(); i++) {
            sections.add(compressedLines.subList(emptyLineIdxs.get(i - 1) + 1, (int) emptyLineIdxs.get(i)));
        }
        List<List<String>> sectionsStrippedKV = new ArrayList<>();
        for (List<String> section : sections) {
            List<String> stripped = new ArrayList<>();
            for (String line : section) {
                // Lines without a colon are dropped, and the rest are rebuilt from trimmed parts,
                // so " cpu  :  x" becomes "cpu: x".
                Pair<String, String> kv = splitPair(line);
                if (kv != null) {
                    stripped.add(kv.first + ": " + kv.second);
                }
            }
            sectionsStrippedKV.add(stripped);
        }
        ArrayList<List<String>> processorGroups = new ArrayList();
        for (List<String> section : sectionsStrippedKV) {
            List<String> group = new ArrayList<>();
            for (String line : section) {
                Pair<String, String> kv = splitPair(line);
                // Skips lines whose key is "processor" and whose value is all digits, such as
                // "processor: 3", but keeps "processor: ARMv7"; sections left empty are not added.
                if (kv != null && !(kv.first.equals("processor") && kv.second.matches("\\d+"))) {
                    group.add(line);
                }
            }
            if (!group.isEmpty()) {
                processorGroups.add(group);
            }
        }
        ArrayList<String> stripped = new ArrayList<>();

        for (List<String> section : sectionsStrippedKV) {
            List<String> stripped2 = new ArrayList<>();
            for (String line : section) {
                Pair<String, String> kv = splitPair(line);
                // Stops at the first numeric processor line, so only the lines before it reach the
                // flat list; a section that starts with "processor: 0" adds nothing.
                if (kv != null  && (kv.first.equals("processor") && kv.second.matches("\\d+"))) {
                    break;
                }
                stripped2.add(line);
            }
            if (!stripped2.isEmpty()) {
                stripped.addAll(stripped2);
            }
        }
        return new CpuInfo(stripped, processorGroups);
    }

    /**
     * Splits at the first colon only, so a value that contains colons stays whole; a line with no
     * colon gives null.
     */
    public static Pair<String, String> splitPair(String value) {
        String[] parts = value.split(":", 2);
        if (parts.length == 2) {
            return new Pair<>(parts[0].trim(), parts[1].trim());
        }
        return null;
    }
}
