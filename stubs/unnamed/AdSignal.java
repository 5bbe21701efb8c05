package unnamed;

/**
 * Stands in for the GASS (ads attestation) signal message (not served here): the encoded signal
 * the service returned, or status flags alone when none came (32768: failure).
 */
public final class AdSignal {
    public final long statusFlags;
    public final byte[] encoded;

    public AdSignal(long statusFlags, byte[] encoded) {
        this.statusFlags = statusFlags;
        this.encoded = encoded;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private long statusFlags;

        public Builder setStatusFlags(long statusFlags) {
            this.statusFlags = statusFlags;
            return this;
        }

        public AdSignal build() {
            return new AdSignal(statusFlags, null);
        }
    }
}
