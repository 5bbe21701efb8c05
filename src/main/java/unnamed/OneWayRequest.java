/*
 * Finishes with a null result only when the response bundle holds "ack" set to true. A missing or
 * false "ack" fails the request with a RequestException of code 4.
 */
package unnamed;

import android.os.Bundle;

/**
 * One-way request that only expects an acknowledgement in the response.
 */
public final class OneWayRequest extends RequestBase<Void> {

    public OneWayRequest(int serviceId, Bundle bundle) {
        super(serviceId, 2, bundle);
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }

    @Override
    public final void handleResult(Bundle result) {
        if (result.getBoolean("ack", false)) {
            setResult(null);
            return;
        }
        setException(new RequestException(4, "Invalid response to one way request"));
    }
}
