/* Stand-in for libpag's PAGView (a native renderer that cannot load here): a plain View that shows
 * a placeholder shape while playing; composition and repeat count change nothing. */
package org.libpag;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

public class PAGView extends View {
    public PAGView(Context context) {
        super(context);
    }

    public void setComposition(PAGFile composition) {
    }

    public void setRepeatCount(int repeatCount) {
    }

    public void play() {
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        shape.getPaint().setColor(0xFF90CAF9);
        setBackground(shape);
    }

    public void stop() {
        setBackground(null);
    }
}
