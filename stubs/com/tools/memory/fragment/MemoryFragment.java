/* Stand-in for the tool module's MemoryFragment (see ToolStandInFragment). */
package com.tools.memory.fragment;

import com.tools.base.ToolStandInFragment;

public class MemoryFragment extends ToolStandInFragment {
    public MemoryFragment() {
        super("记忆力");
    }
}
