/* Stand-in for the tool module's FontScaleFragment (see ToolStandInFragment). */
package com.tools.base.fontscale;

import com.tools.base.ToolStandInFragment;

public class FontScaleFragment extends ToolStandInFragment {
    public FontScaleFragment() {
        super("字体放大");
    }
}
