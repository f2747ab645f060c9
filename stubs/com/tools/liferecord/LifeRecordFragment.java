/* Stand-in for the tool module's LifeRecordFragment (see ToolStandInFragment). */
package com.tools.liferecord;

import com.tools.base.ToolStandInFragment;

public class LifeRecordFragment extends ToolStandInFragment {
    public LifeRecordFragment() {
        super("生活记录");
    }
}
