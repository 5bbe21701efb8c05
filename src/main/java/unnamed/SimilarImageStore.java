package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The similar-photo scan's results for the whole process: the groups of two or more photos, their
 * count and size, and the groups that hold photos selected for deletion.
 */
public class SimilarImageStore {
    public static boolean scanStarted;
    public static boolean scanFinished;
    public static List<ImageGroup> groups = new ArrayList<>();
    public static List<ImageGroup> deleteGroups = new ArrayList<>();
    public static long totalSize;
    public static int imageCount;
    public static int selectedCount;

    /**
     * Selects every photo of each group but the first, the one kept.
     */
    public static void selectAll() {
        deleteGroups.clear();
        selectedCount = 0;
        for (ImageGroup group : groups) {
            for (int i = 0; i < group.images.size(); i++) {
                group.images.get(i).selected = i > 0;
            }
            selectedCount += group.images.size() - 1;
            group.selected = true;
            deleteGroups.add(group);
        }
    }
}
