/* Stand-in for the tool module's BmiFragment (see ToolStandInFragment). */
package com.tool.bmi;

import com.tools.base.ToolStandInFragment;

public class BmiFragment extends ToolStandInFragment {
    public BmiFragment() {
        super("Bmi");
    }
}
