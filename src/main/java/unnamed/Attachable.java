/*
 * Declares a single hook that attaches one Attachable to another.
 */
package unnamed;

public interface Attachable {
    void attach(Attachable attachable);
}
