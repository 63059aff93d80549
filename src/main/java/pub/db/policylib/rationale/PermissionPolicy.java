package pub.db.policylib.rationale;

/**
 * One permission shown in the rationale list: its title, description and icon.
 */
public class PermissionPolicy {
    private final String title;
    private final String des;
    private final int icon;

    public PermissionPolicy(String title, String des, int icon) {
        this.title = title;
        this.des = des;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public int getIcon() {
        return icon;
    }
}
