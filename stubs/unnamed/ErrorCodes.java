package unnamed;

/**
 * Stand-in for the Google Mobile Ads proto enum of ad request error codes (the AdRequest codes).
 */
public enum ErrorCodes implements EnumLite {
    INTERNAL_ERROR(0),
    INVALID_REQUEST(1),
    NETWORK_ERROR(2),
    NO_FILL(3);

    public final int value;

    ErrorCodes(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    public static ErrorCodes forNumber(int number) {
        for (ErrorCodes code : values()) {
            if (code.value == number) {
                return code;
            }
        }
        return null;
    }
}
