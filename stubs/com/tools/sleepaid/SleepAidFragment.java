/* Stand-in for the tool module's SleepAidFragment (see ToolStandInFragment). */
package com.tools.sleepaid;

import com.tools.base.ToolStandInFragment;

public class SleepAidFragment extends ToolStandInFragment {
    public SleepAidFragment() {
        super("助眠");
    }
}
