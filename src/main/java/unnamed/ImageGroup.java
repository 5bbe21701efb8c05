package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos that look alike. selected is set once one of them is selected, when the group joins
 * SimilarImageStore.deleteGroups.
 */
public class ImageGroup {
    public List<ImageItem> images = new ArrayList<>();
    public boolean selected;
}
