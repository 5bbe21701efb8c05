package unnamed;

/**
 * Given the text confirmed in an input dialog.
 */
public interface InputCallback {
    void onInput(String text);
}
