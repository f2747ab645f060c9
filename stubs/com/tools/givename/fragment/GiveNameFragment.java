/* Stand-in for the tool module's GiveNameFragment (see ToolStandInFragment). */
package com.tools.givename.fragment;

import com.tools.base.ToolStandInFragment;

public class GiveNameFragment extends ToolStandInFragment {
    public GiveNameFragment() {
        super("宝宝起名");
    }
}
