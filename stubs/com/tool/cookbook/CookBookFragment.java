/* Stand-in for the tool module's CookBookFragment (see ToolStandInFragment). */
package com.tool.cookbook;

import com.tools.base.ToolStandInFragment;

public class CookBookFragment extends ToolStandInFragment {
    public CookBookFragment() {
        super("菜谱");
    }
}
