/*
 * Returns an empty set on each get; the module argument is not kept, and the non-null check passes
 * because emptySet does not return null.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements Factory {

    public EmptySetProvider(AdModule module) {
    }

    @Override
    public final Object get() {
        Set set = Collections.emptySet();
        Logger.checkNotNull(set,
                "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }

}
