/* Stand-in for the tool module's GarbageSortFragment (see ToolStandInFragment). */
package com.youxiangdaziban.garbagesort;

import com.tools.base.ToolStandInFragment;

public class GarbageSortFragment extends ToolStandInFragment {
    public GarbageSortFragment() {
        super("垃圾分类");
    }
}
