/*
 * Compares entries by packageName with String.compareTo, so ordering is case-sensitive and a null
 * name throws.
 */
package app.device;

import java.util.Comparator;

import app.config.PackageEntry;

/**
 * Orders package entries by package name.
 */
public final class EntryComparator implements Comparator<PackageEntry> {
    @Override
    public int compare(PackageEntry a, PackageEntry b) {
        return a.packageName.compareTo(b.packageName);
    }
}
