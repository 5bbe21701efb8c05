package unnamed;

import android.os.Bundle;

/**
 * Request whose result is the response's "data" bundle. It is not one-way.
 */
public final class BundleResponseRequest extends RequestBase<Bundle> {
    public BundleResponseRequest(int id, Bundle data) {
        super(id, 1, data);
    }

    @Override
    public final boolean isOneWay() {
        return false;
    }

    @Override
    public final void handleResult(Bundle response) {
        Bundle bundle = response.getBundle("data");
        // A missing "data" entry yields Bundle.EMPTY, so the result is never null.
        setResult(bundle == null ? Bundle.EMPTY : bundle);
    }
}
