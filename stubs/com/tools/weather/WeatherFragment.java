/* Stand-in for the tool module's WeatherFragment (see ToolStandInFragment). */
package com.tools.weather;

import com.tools.base.ToolStandInFragment;

public class WeatherFragment extends ToolStandInFragment {
    public WeatherFragment() {
        super("天气");
    }
}
