package unnamed;

/**
 * The one event posted on the greenrobot bus; subscribers act on its name.
 */
public class SpeedFinishEvent {
    public final String eventName;

    public SpeedFinishEvent(String eventName) {
        this.eventName = eventName;
    }
}
