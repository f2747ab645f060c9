package app.uikit;

import modules.common.dialog.content.style.span.HighlightSpan;

/**
 * A dialog's message, with at most one highlighted range.
 */
public class DialogContent {
    private final StringBuilder message = new StringBuilder();
    private HighlightSpan highlight;

    public static DialogContent create() {
        return new DialogContent();
    }

    public void setMessage(String text) {
        message.setLength(0);
        message.append(text);
    }

    /**
     * Appends text; the span's range counts from the start of this text.
     */
    public void addText(String text, HighlightSpan span) {
        int offset = message.length();
        message.append(text);
        highlight = new HighlightSpan(offset + span.getStart(), offset + span.getEnd(), span.getColor());
    }

    public String getMessage() {
        return message.toString();
    }

    public HighlightSpan getHighlight() {
        return highlight;
    }
}
