/* Stand-in for the tool module's TodayFragment (see ToolStandInFragment). */
package com.mediation.today;

import com.tools.base.ToolStandInFragment;

public class TodayFragment extends ToolStandInFragment {
    public TodayFragment() {
        super("往时今日");
    }
}
