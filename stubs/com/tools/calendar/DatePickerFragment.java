/* Stand-in for the tool module's DatePickerFragment (see ToolStandInFragment). */
package com.tools.calendar;

import com.tools.base.ToolStandInFragment;

public class DatePickerFragment extends ToolStandInFragment {
    public DatePickerFragment() {
        super("日历");
    }
}
