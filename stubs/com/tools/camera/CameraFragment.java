/* Stand-in for the tool module's CameraFragment (see ToolStandInFragment). */
package com.tools.camera;

import com.tools.base.ToolStandInFragment;

public class CameraFragment extends ToolStandInFragment {
    public CameraFragment() {
        super("放大镜");
    }
}
