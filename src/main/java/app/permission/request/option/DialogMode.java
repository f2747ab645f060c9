package app.permission.request.option;

/**
 * Whether an explanatory dialog comes before the request: none, or the permission dialog.
 */
public enum DialogMode {
    NONE,
    MAIN_DIALOG,
    DIALOG
}
