/* Stand-in for the tool module's ChargeFragment (see ToolStandInFragment). */
package com.tools.charge;

import com.tools.base.ToolStandInFragment;

public class ChargeFragment extends ToolStandInFragment {
    public ChargeFragment() {
        super("充电");
    }
}
