/* Stand-in for the tool module's ConstellationFragment (see ToolStandInFragment). */
package com.tools.constellation;

import com.tools.base.ToolStandInFragment;

public class ConstellationFragment extends ToolStandInFragment {
    public ConstellationFragment() {
        super("星座");
    }
}
