/* Stand-in for the tool module's NousFragment (see ToolStandInFragment). */
package com.tools.nous;

import com.tools.base.ToolStandInFragment;

public class NousFragment extends ToolStandInFragment {
    public NousFragment() {
        super("常识");
    }
}
