/*
 * Stand-in for the tool modules that ToolsBoxActivity hosts (their SDKs are not available here):
 * a plain Fragment that shows its tool's name.
 */
package com.tools.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ToolStandInFragment extends Fragment {
    private final String toolName;

    public ToolStandInFragment(String toolName) {
        this.toolName = toolName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText(toolName);
        text.setTextSize(24);
        text.setGravity(Gravity.CENTER);
        return text;
    }
}
