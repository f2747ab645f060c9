package app.clean.core.widget.text.span;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * The text view's current text with the characters from start to end (exclusive) in color.
 */
public class HighlightSpannable extends SpannableString {

    public HighlightSpannable(TextView textView, int color, int start, int end, int flags) {
        super(textView.getText());
        setSpan(new ForegroundColorSpan(color), start, end, flags);
    }
}
