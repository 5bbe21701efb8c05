package com.andrognito.pinlockview;

/**
 * Stands in for PinLockView's {@code PinLockListener}: told of every change of the entered PIN
 * and given the whole PIN once it has the set length.
 */
public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
