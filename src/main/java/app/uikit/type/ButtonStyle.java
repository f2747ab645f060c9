package app.uikit.type;

public enum ButtonStyle {
    /** The positive button is drawn in red (a destructive or leaving action). */
    FRAMEWORK_DIALOG_POSITIVE_RED
}
