/*
 * Binder interface exposing a title and a list of NativeImage cards.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface ICardService extends IInterface {
    String getTitle();

    List<NativeImage> getCards();
}
