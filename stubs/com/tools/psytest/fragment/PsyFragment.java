/* Stand-in for the tool module's PsyFragment (see ToolStandInFragment). */
package com.tools.psytest.fragment;

import com.tools.base.ToolStandInFragment;

public class PsyFragment extends ToolStandInFragment {
    public PsyFragment() {
        super("心理测试");
    }
}
