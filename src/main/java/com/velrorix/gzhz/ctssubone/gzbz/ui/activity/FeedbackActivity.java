/*
 * Feedback form screen: the user picks one of five category buttons, types up to 500 characters of
 * text plus an optional contact line, and the submit button passes everything to an email app.
 * Every category click runs through onSortItemClick. That method restyles the five buttons so only
 * the chosen one is highlighted and stores its label in selectedSort, which sendFeedbackEmail
 * later uses as the mail subject. initView needs the bound fields to be set, since it reads them
 * to show the stored sub-channel, attach the live character counter and wire the submit handler.
 * Tapping the 'other' category five times makes the androidId view visible.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.tencent.mmkv.MMKV;

import java.text.MessageFormat;

import app.base.BaseActivity;

@SuppressWarnings("ALL")
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.feed_content)
    public EditText feedContent;
    @BindView(R.id.feed_content_count)
    public TextView contentCount;
    @BindView(R.id.feed_link)
    public EditText feedLink;

    @BindView(R.id.sort_suggest)
    public Button sortSuggest;
    @BindView(R.id.sort_stuck)
    public Button sortStuck;
    @BindView(R.id.sort_delete)
    public Button sortDelete;
    @BindView(R.id.sort_clean)
    public Button sortClean;
    @BindView(R.id.sort_other)
    public Button sortOther;

    @BindView(R.id.subChannel)
    public TextView subChannel;

    @BindView(R.id.androidId)
    public TextView androidId;

    @BindView(R.id.button)
    public AppCompatButton button;

    /**
     * Label of the last tapped category button, used as the email subject. It is null until a
     * category is tapped; in that case sendFeedbackEmail puts the default suggestion label in and
     * keeps it here.
     */
    public String selectedSort;
    /**
     * Counts taps on the 'other' category for the activity's lifetime. It is never reset, so once
     * it reaches 5 the androidId view stays visible.
     */
    public int sortOtherClicks = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.me_feedback));
        // An empty string from loadSubChannel skips the setText, so the sub-channel view then
        // keeps its layout text.
        String savedSubChannel = loadSubChannel();
        if(!TextUtils.isEmpty(savedSubChannel)) {
            subChannel.setText(savedSubChannel);
        }

        feedContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's full length rather than the change counts, so pasting,
                // deleting and replacing all give the right total; typing 12 characters shows
                // "12/500". The length filter caps the text at 500, so the number never reaches
                // 1000, where MessageFormat would insert a grouping separator.
                contentCount.setText(MessageFormat.format("{0}/500", feedContent.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Caps input at 500 characters, matching the denominator the counter shows. Text that
        // would go past the cap is cut short by the filter rather than rejected outright.
        feedContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(500)
        });

        // The submit button is wired here because the binding class only looks it up and attaches
        // no listener to it.
        button.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View v) {
        sendFeedbackEmail();
    }

    // 得到子渠道
    public final String loadSubChannel() {
        // Opens the MMKV store with ID "core" and returns its SUB_CHANNEL string, or an empty
        // string when that key was never written.
        MMKV mmkv = MMKV.mmkvWithID("core");
        return mmkv.decodeString("SUB_CHANNEL", "");
    }

    @OnClick({R.id.sort_suggest, R.id.sort_stuck, R.id.sort_delete, R.id.sort_clean, R.id.sort_other})
    public void onSortItemClick(View view) {
        switch (view.getId()) {
            case R.id.sort_suggest:
                sortSuggest.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_blue));
                sortClean.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortDelete.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortOther.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortStuck.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));

                sortSuggest.setTextColor(getResources().getColor(com.tool.bmi.R.color.white));
                sortClean.setTextColor(getResources().getColor(R.color.black));
                sortDelete.setTextColor(getResources().getColor(R.color.black));
                sortOther.setTextColor(getResources().getColor(R.color.black));
                sortStuck.setTextColor(getResources().getColor(R.color.black));

                selectedSort = sortSuggest.getText().toString();
                break;
            case R.id.sort_stuck:
                sortStuck.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_blue));
                sortClean.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortDelete.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortOther.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortSuggest.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));

                sortStuck.setTextColor(getResources().getColor(com.tool.bmi.R.color.white));
                sortClean.setTextColor(getResources().getColor(R.color.black));
                sortDelete.setTextColor(getResources().getColor(R.color.black));
                sortOther.setTextColor(getResources().getColor(R.color.black));
                sortSuggest.setTextColor(getResources().getColor(R.color.black));

                selectedSort = sortStuck.getText().toString();
                break;
            case R.id.sort_delete:
                sortDelete.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_blue));
                sortClean.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortStuck.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortOther.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortSuggest.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));

                sortDelete.setTextColor(getResources().getColor(com.tool.bmi.R.color.white));
                sortClean.setTextColor(getResources().getColor(R.color.black));
                sortStuck.setTextColor(getResources().getColor(R.color.black));
                sortOther.setTextColor(getResources().getColor(R.color.black));
                sortSuggest.setTextColor(getResources().getColor(R.color.black));

                selectedSort = sortDelete.getText().toString();
                break;
            case R.id.sort_clean:
                sortClean.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_blue));
                sortDelete.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortStuck.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortOther.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortSuggest.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));

                sortClean.setTextColor(getResources().getColor(com.tool.bmi.R.color.white));
                sortDelete.setTextColor(getResources().getColor(R.color.black));
                sortStuck.setTextColor(getResources().getColor(R.color.black));
                sortOther.setTextColor(getResources().getColor(R.color.black));
                sortSuggest.setTextColor(getResources().getColor(R.color.black));

                selectedSort = sortClean.getText().toString();
                break;
            case R.id.sort_other:
                sortOther.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_blue));
                sortDelete.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortStuck.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortClean.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));
                sortSuggest.setBackground(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.bg_rectangle_btn_white));

                sortOther.setTextColor(getResources().getColor(com.tool.bmi.R.color.white));
                sortDelete.setTextColor(getResources().getColor(R.color.black));
                sortStuck.setTextColor(getResources().getColor(R.color.black));
                sortClean.setTextColor(getResources().getColor(R.color.black));
                sortSuggest.setTextColor(getResources().getColor(R.color.black));

                selectedSort = sortOther.getText().toString();
                // 点击“其他”满5次后显示 androidId
                sortOtherClicks++;
                // The check uses >= so taps after the fifth keep setting the view visible rather
                // than toggling it.
                if (sortOtherClicks >= 5) {
                    androidId.setVisibility(View.VISIBLE);
                }
                break;
            default:
        }
    }

    /**
     * Builds a mailto intent addressed to the contact_us_email string resource. The subject is the
     * category, and the body is the feedback text followed by a line holding the contact field.
     * The intent is offered through a chooser. Empty feedback and contact fields are sent as they
     * are; nothing is validated here.
     */
    public final void sendFeedbackEmail() {
        // With no category tapped, the subject falls back to the suggestion label string, and that
        // value is written back into selectedSort.
        if (TextUtils.isEmpty(selectedSort)) {
            selectedSort = getString(R.string.sort_suggest_text);
        }

        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with bare "mailto:" data matches only apps that handle mail URIs. The
            // recipient comes from EXTRA_EMAIL, not from the URI.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_us_email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, selectedSort);
            intent.putExtra(Intent.EXTRA_TEXT, MessageFormat.format("{0}\n联系方式：{1}", feedContent.getText().toString(), feedLink.getText().toString()));
            startActivity(Intent.createChooser(intent, getString(R.string.create_chooser_title)));
        } catch (Exception e) {
            Toast.makeText(this, R.string.email_client_not_available, Toast.LENGTH_LONG).show();
        }
    }
}
