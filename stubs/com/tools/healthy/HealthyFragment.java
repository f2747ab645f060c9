/* Stand-in for the tool module's HealthyFragment (see ToolStandInFragment). */
package com.tools.healthy;

import com.tools.base.ToolStandInFragment;

public class HealthyFragment extends ToolStandInFragment {
    public HealthyFragment() {
        super("健康");
    }
}
