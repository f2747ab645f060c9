package modules.common.dialog.content.style.span;

/**
 * A highlighted range of a dialog message: characters start to end (exclusive), drawn in color, or
 * in the dialog's highlight colour when color is null.
 */
public class HighlightSpan {
    private final int start;
    private final int end;
    private final Integer color;

    public HighlightSpan(int start, int end, Integer color) {
        this.start = start;
        this.end = end;
        this.color = color;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public Integer getColor() {
        return color;
    }
}
