/* Stand-in for the tool module's MobileLocationFragment (see ToolStandInFragment). */
package com.tool.mobilelocation;

import com.tools.base.ToolStandInFragment;

public class MobileLocationFragment extends ToolStandInFragment {
    public MobileLocationFragment() {
        super("手机查询");
    }
}
