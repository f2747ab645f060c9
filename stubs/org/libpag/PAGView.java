/* Stand-in for libpag's PAGView (a native renderer that cannot load here): a plain, empty View;
 * composition, repeat count, play and stop change nothing. */
package org.libpag;

import android.content.Context;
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
    }

    public void stop() {
    }
}
