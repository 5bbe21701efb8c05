/*
 * Serializable wrapper for a file with a selection flag that starts unselected.
 */
package app.selravio.clean.booster.battery.bean;

import java.io.File;

public class FileBean extends BaseBean {
    public File file;
    public boolean isSelect;

    public FileBean(File file) {
        this.file = file;
        this.isSelect = false;
    }
}
