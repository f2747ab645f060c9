/* Stand-in for the tool module's ChickenSoupFragment (see ToolStandInFragment). */
package com.mediation.literary;

import com.tools.base.ToolStandInFragment;

public class ChickenSoupFragment extends ToolStandInFragment {
    public ChickenSoupFragment() {
        super("每日鸡汤");
    }
}
