/*
 * The button that was pressed; cancelling the dialog without a button reports neither value.
 */
package app.uikit.type;

public enum DialogResult {
    POSITIVE,
    NEGATIVE
}
