/*
 * Shared verifier that treats an error code as known when ErrorCodes.forNumber maps it to a
 * non-null value.
 */
package unnamed;

public final class KnownCodePredicate implements EnumVerifier {
    public static final EnumVerifier INSTANCE = new KnownCodePredicate();

    @Override
    public final boolean isKnownCode(int errorCode) {
        return ErrorCodes.forNumber(errorCode) != null;
    }
}
