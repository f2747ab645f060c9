/* Stand-in for the tool module's CountDownDayFragment (see ToolStandInFragment). */
package com.tools.countdownday;

import com.tools.base.ToolStandInFragment;

public class CountDownDayFragment extends ToolStandInFragment {
    public CountDownDayFragment() {
        super("倒数日");
    }
}
