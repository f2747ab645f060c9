/* Stand-in for the tool module's BlessFragment (see ToolStandInFragment). */
package com.tools.bless;

import com.tools.base.ToolStandInFragment;

public class BlessFragment extends ToolStandInFragment {
    public BlessFragment() {
        super("祝福");
    }
}
