/*
 * Binds FeedbackActivity's views from a root view by resource id. It routes each of the five
 * category buttons' clicks to the target's onSortItemClick, passing the clicked view so that
 * method can switch on its id. Every lookup is required, so a layout missing any of these ids
 * fails here with the quoted field description instead of leaving a null field. The submit button
 * is only looked up; its click handler is attached later in initView. unbind does nothing, so the
 * target's fields keep their views after it is called.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        // A single local variable is reused for every view that needs both a field assignment and
        // a click listener.
        View view;
        target.feedContent = Utils.findRequiredViewAsType(source, R.id.feed_content, "field 'feedContent'", EditText.class);
        target.contentCount = Utils.findRequiredViewAsType(source, R.id.feed_content_count, "field 'contentCount'", TextView.class);
        target.feedLink = Utils.findRequiredViewAsType(source, R.id.feed_link, "field 'feedLink'", EditText.class);
        // Looking up the view and then casting it separately keeps the untyped view available for
        // the listener. castView checks the type against Button and names the field if they don't
        // match.
        view = Utils.findRequiredView(source, R.id.sort_suggest, "field 'sortSuggest' and method 'onSortItemClick'");
        target.sortSuggest = Utils.castView(view, R.id.sort_suggest, "field 'sortSuggest'", Button.class);
        // The debouncing listener drops a tap that arrives before the previous click has been
        // handled, so a fast double tap restyles the buttons once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_stuck, "field 'sortStuck' and method 'onSortItemClick'");
        target.sortStuck = Utils.castView(view, R.id.sort_stuck, "field 'sortStuck'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_delete, "field 'sortDelete' and method 'onSortItemClick'");
        target.sortDelete = Utils.castView(view, R.id.sort_delete, "field 'sortDelete'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_clean, "field 'sortClean' and method 'onSortItemClick'");
        target.sortClean = Utils.castView(view, R.id.sort_clean, "field 'sortClean'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_other, "field 'sortOther' and method 'onSortItemClick'");
        target.sortOther = Utils.castView(view, R.id.sort_other, "field 'sortOther'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortItemClick(v);
            }
        });
        target.subChannel = Utils.findRequiredViewAsType(source, R.id.subChannel, "field 'subChannel'", TextView.class);
        target.androidId = Utils.findRequiredViewAsType(source, R.id.androidId, "field 'androidId'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
    }

}
