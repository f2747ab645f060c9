/* Stand-in for the tool module's ScoreIndicatorFragment (see ToolStandInFragment). */
package com.tool.score;

import com.tools.base.ToolStandInFragment;

public class ScoreIndicatorFragment extends ToolStandInFragment {
    public ScoreIndicatorFragment() {
        super("计分器");
    }
}
