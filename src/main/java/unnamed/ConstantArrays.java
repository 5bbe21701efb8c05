/*
 * Holds int constants and two arrays built from them; getModes returns a copy, so writes to that
 * copy never reach MODES.
 */
package unnamed;

public final class ConstantArrays {
    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 1;

    public static final int[] MODES =
            {MODE_ONE, MODE_TWO, MODE_THREE};

    public static final int[] FLAGS =
            {MODE_FOUR};

    public static int[] getModes() {
        return MODES.clone();
    }
}
