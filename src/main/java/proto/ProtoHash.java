package proto;

public abstract class ProtoHash {

    public static int hashString(String str, int offset, int multiplier, int increment, int finalMultiplier) {
        // Throws NullPointerException on null str; overflow wraps, e.g. hashString("a", 0, 1, 0, 1) = 97.
        return ((str.hashCode() + offset) * multiplier + increment) * finalMultiplier;
    }
}
