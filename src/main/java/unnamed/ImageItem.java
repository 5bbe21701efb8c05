package unnamed;

/**
 * One photo of a group of similar photos, with its selection for deletion.
 */
public class ImageItem {
    public String path;
    public long size;
    public boolean selected;

    public ImageItem(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
