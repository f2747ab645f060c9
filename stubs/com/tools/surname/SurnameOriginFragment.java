/* Stand-in for the tool module's SurnameOriginFragment (see ToolStandInFragment). */
package com.tools.surname;

import com.tools.base.ToolStandInFragment;

public class SurnameOriginFragment extends ToolStandInFragment {
    public SurnameOriginFragment() {
        super("姓氏起源");
    }
}
