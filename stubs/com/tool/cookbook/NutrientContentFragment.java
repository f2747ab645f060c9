/* Stand-in for the tool module's NutrientContentFragment (see ToolStandInFragment). */
package com.tool.cookbook;

import com.tools.base.ToolStandInFragment;

public class NutrientContentFragment extends ToolStandInFragment {
    public NutrientContentFragment() {
        super("营养成分");
    }
}
