/*
 * Sends one ad event on to the observers held by the base ListenerSet by passing each observer's
 * onAdEvent to notifyListeners.
 */
package unnamed;

import java.util.Set;

/**
 * An aggregate observer for multiple observers.
 */
public final class ObserverBroadcaster extends ListenerSet<AdEventObserver> implements AdEventObserver {
  public ObserverBroadcaster(Set<ListenerRef<AdEventObserver>> listeners) {
    super(listeners);
  }
  @Override
  public final void onAdEvent() {
    notifyListeners(AdEventObserver::onAdEvent);
  }
}
