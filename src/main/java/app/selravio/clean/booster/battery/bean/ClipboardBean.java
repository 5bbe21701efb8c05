/*
 * Serializable record of a clipboard text with its time value.
 */
package app.selravio.clean.booster.battery.bean;

public class ClipboardBean extends BaseBean {
    public long time;
    public String content;

    public ClipboardBean(long time, String content) {
        this.time = time;
        this.content = content;
    }
}
