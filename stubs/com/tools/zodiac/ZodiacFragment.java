/* Stand-in for the tool module's ZodiacFragment (see ToolStandInFragment). */
package com.tools.zodiac;

import com.tools.base.ToolStandInFragment;

public class ZodiacFragment extends ToolStandInFragment {
    public ZodiacFragment() {
        super("生肖");
    }
}
