package unnamed;

import android.os.Parcel;

/**
 * Stands in for the reward item parcel of Google Mobile Ads (not served here): type, then amount.
 */
public final class EventPayloadParcel implements EventPayload {
    private final String name;
    private final int value;

    public EventPayloadParcel(String name, int value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(value);
    }
}
