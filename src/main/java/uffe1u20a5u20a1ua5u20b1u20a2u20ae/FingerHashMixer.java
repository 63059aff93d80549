package uffe1u20a5u20a1ua5u20b1u20a2u20ae;

public abstract class FingerHashMixer {

    public static int mix(String str, int offset, int multiplier, int increment, int finalMultiplier) {
        // Throws NullPointerException on null str; overflow wraps, e.g. mix("a", 0, 1, 0, 1) = 97.
        return ((str.hashCode() + offset) * multiplier + increment) * finalMultiplier;
    }
}
