/*
 * Pairs a size string with its unit suffix and numeric value; toString joins them with no space,
 * e.g. "1.5" and "GB" give "1.5GB".
 */
package app.selravio.clean.booster.battery.bean;

public class SizeObject {
    public String suffix;
    public String size;
    public float value;

    public SizeObject(String suffix, String size, float value) {
        this.suffix = suffix;
        this.size = size;
        this.value = value;
    }

    @Override
    public String toString() {
        return size + suffix;
    }
}
