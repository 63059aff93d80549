/*
 * Folds five ints into one hash value; any int overflow wraps silently.
 */
package app.proto.records;

public abstract class JiaguHashMixer {

    public static int mix(int base, int offset, int multiplier, int increment, int finalMultiplier) {
        // Example: mix(1, 2, 3, 4, 5) = ((1 + 2) * 3 + 4) * 5 = 65.
        return ((base + offset) * multiplier + increment) * finalMultiplier;
    }
}
