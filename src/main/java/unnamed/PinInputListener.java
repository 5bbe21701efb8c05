package unnamed;

import com.andrognito.pinlockview.PinLockListener;

/**
 * PinLockView's listener under the lock screens' names: a full PIN comes as onPinSubmitted, each
 * change of the entry as onError(length, digits so far).
 */
public interface PinInputListener extends PinLockListener {
    void onPinSubmitted(String pin);

    void onError(int pinLength, String intermediatePin);

    @Override
    default void onComplete(String pin) {
        onPinSubmitted(pin);
    }

    @Override
    default void onPinChange(int pinLength, String intermediatePin) {
        onError(pinLength, intermediatePin);
    }
}
