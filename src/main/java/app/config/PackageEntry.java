package app.config;

/**
 * One installed package, by name.
 */
public final class PackageEntry {
    public final String packageName;

    public PackageEntry(String packageName) {
        this.packageName = packageName;
    }
}
