/* Stand-in for the tool module's CopyWritingFragment (see ToolStandInFragment). */
package com.tools.copywriting;

import com.tools.base.ToolStandInFragment;

public class CopyWritingFragment extends ToolStandInFragment {
    public CopyWritingFragment() {
        super("圈文案");
    }
}
