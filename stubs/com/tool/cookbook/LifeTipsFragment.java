/* Stand-in for the tool module's LifeTipsFragment (see ToolStandInFragment). */
package com.tool.cookbook;

import com.tools.base.ToolStandInFragment;

public class LifeTipsFragment extends ToolStandInFragment {
    public LifeTipsFragment() {
        super("生活小窍门");
    }
}
