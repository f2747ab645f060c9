/*
 * Confirmation dialog built on BaseDialog with two outcomes. The cancel and close views report a
 * click and open ProblemActivity. The ensure view reports a click, stores a true DEVICE_ADMIN
 * preference and calls the OnEnsureListener. Every click dismisses the dialog before either branch
 * runs. The listener comes from the constructor or, when the fragment manager recreates the
 * dialog, from a host activity that implements the interface.
 */
package com.velrorix.gzhz.ctssubone.gzbz.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.util.PrefsUtils;
import app.clean.core.widget.text.span.HighlightSpannable;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.BaseDialog;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.ProblemActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PerEnsureDialog extends BaseDialog implements View.OnClickListener {
    public Map<Integer, View> dialogViewCache = new LinkedHashMap<>();
    /**
     * Must be set before the ensure view is clicked, since onClick calls it without a check.
     */
    public OnEnsureListener listener;

    public PerEnsureDialog(OnEnsureListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * For the fragment manager, which recreates the dialog after a rotation or a process restore;
     * the listener is then the host activity.
     */
    public PerEnsureDialog() {
        super();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener passed to the constructor is kept. The host context is used only when none
        // was given.
        if (listener == null && context instanceof OnEnsureListener) {
            listener = (OnEnsureListener) context;
        }
    }

    /**
     * Replaces the base method, so only dialogViewCache is cleared. The inherited viewCache is
     * never cleared through this call.
     */
    @Override
    public void clearViewCache() {
        dialogViewCache.clear();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_device_admin_ensure;
    }

    @Override
    public void initData() {
        TextView tvTitle = getView() == null ? null : getView().findViewById(R.id.tv_title);
        // The title is highlighted only when it already has text from the layout.
        if (tvTitle != null && !TextUtils.isEmpty(tvTitle.getText())) {
            // Passes the text_FF5729 color, the values 5 and 10 and SPAN_EXCLUSIVE_EXCLUSIVE. That
            // flag means text inserted at either edge of the span does not extend it.
            HighlightSpannable highlightedTitle = new HighlightSpannable(tvTitle, ContextCompat.getColor(requireContext(), R.color.text_FF5729), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets any clickable span in the highlighted title receive taps.
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvTitle.setText(highlightedTitle);
        }
    }

    @Override
    public void initListeners() {
        // Each view is looked up on its own and skipped when absent, so a layout missing one of
        // them still wires the others.
        if(getView()!=null) {
            TextView btnCancel = getView().findViewById(R.id.tv_cancel);
            if (btnCancel != null) {
                btnCancel.setOnClickListener(this);
            }
        }
        if(getView()!=null) {
            TextView btnEnsure = getView().findViewById(R.id.tv_ensure);
            if (btnEnsure != null) {
                btnEnsure.setOnClickListener(this);
            }
        }
        if(getView()!=null) {
            AppCompatImageView ensureClose = getView().findViewById(R.id.ensureClose);
            if (ensureClose != null) {
                ensureClose.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // dismiss only commits a removal, so requireActivity and requireContext still work in the
        // branches below.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancel:
            // Cancel and close share one path: report the problem click, then open
            // ProblemActivity.
            case R.id.ensureClose:
                ClickReporter.reportClick(requireActivity(),
                       NotifyType.APP_CLICK.getValue(),"激活遇到问题按钮");
                ProblemActivity.start(requireContext());
                break;
            case R.id.tv_ensure:
                ClickReporter.reportClick(requireActivity(),
                        NotifyType.APP_CLICK.getValue(),"已激活按钮");
                // The preference is written before the listener runs, so the listener already sees
                // it set.
                PrefsUtils.putPref(requireContext(), "DEVICE_ADMIN", true);
                listener.onEnsure();
                break;
        }
    }



    @Override
    public void onDestroyView() {
        // super calls the overridden clearViewCache, so dialogViewCache is cleared there and again
        // below.
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Callback for the ensure view. A host activity that implements it is picked up in onAttach.
     */
    public interface OnEnsureListener {
        void onEnsure();
    }

}
