/*
 * Renders one category row of a scanned-files list, with an icon, the category name, a total size
 * and a clean button. bind stores the item and picks the icon by category type. The clean button
 * posts a 3001 event that carries the row position and title. The holder listens for 4009 and 4010
 * deletion events and lowers the size it shows. It registers on the default event bus when
 * constructed and unregisters on lifecycle destroy.
 */
package com.velrorix.gzhz.ctssubone.gzbz.adapter.holder.wechat;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.util.Pair;
import androidx.core.content.ContextCompat;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.base.BaseActivity;
import app.clean.model.DeepCleanItem;
import app.clean.event.EventMessage;
import app.cache.clean.FileSizeFormatter;
import app.device.vendor.ClickThrottle;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImScanningItemViewHolder extends BaseViewHolder {
    /**
     * Built with 500L, and onCleanClick posts only when isThrottled returns false.
     */
    public final ClickThrottle clickThrottle = new ClickThrottle(500L);
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView contentView;
    public final View dividerView;
    /**
     * Set by bind and read by onItemDeleted. It is null until the first bind, so a 4009 or 4010
     * event with a non-empty title that arrives earlier throws NullPointerException.
     */
    public DeepCleanItem item;

    public ImScanningItemViewHolder(BaseActivity baseActivity, View view) {
        super(baseActivity, view);
        // Paired with the EventBus.getDefault().unregister call in onLifecycleDestroy.
        EventBus.getDefault().register(this);
        imageView = view.findViewById(R.id.reassured_image);
        titleView = view.findViewById(R.id.reassured_title);
        contentView = view.findViewById(R.id.reassured_text);
        Button button = view.findViewById(R.id.goto_clean);
        dividerView = view.findViewById(R.id.dividing);
        button.setOnClickListener(this::onCleanClick);
    }

    @Override
    public void onLifecycleDestroy() {
        // Unregisters before the base teardown so onItemDeleted is no longer called.
        EventBus.getDefault().unregister(this);
        super.onLifecycleDestroy();
    }

    public void bind(DeepCleanItem item, boolean showDivide) {
        this.item = item;
        String cleanType = item.getType();
        RequestBuilder<Drawable> request;
        ColorDrawable placeholder;
        // Types are matched by exact string. Three of the five always load a fixed drawable, while
        // the picture and video cases load the item's image path and fall back to a drawable when
        // that path is empty.
        switch (cleanType) {
            case "下载":
                request = Glide.with(itemView.getContext()).load(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_download_image));
                placeholder = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder));
                break;
            case "图片":
                request = Glide.with(itemView.getContext())
                        .load(TextUtils.isEmpty(item.getImagePath()) ? Integer.valueOf(R.drawable.ic_pic_image) : item.getImagePath());
                placeholder = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder));
                break;
            case "表情":
                request = Glide.with(itemView.getContext()).load(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_emoj));
                placeholder = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder));
                break;
            case "视频":
                request = Glide.with(itemView.getContext())
                        .load(TextUtils.isEmpty(item.getImagePath()) ? Integer.valueOf(R.drawable.ic_video_image) : item.getImagePath());
                placeholder = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder));
                break;
            case "语音":
                request = Glide.with(itemView.getContext()).load(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_voice));
                placeholder = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder));
                break;
            default:
                // Any type outside the five stops the bind with an exception before any view
                // changes. A null type throws NullPointerException at the switch.
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }
        // Every branch shares the same placeholder color and error drawable, so only the loaded
        // source differs.
        request.placeholder(placeholder).error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error)).into(imageView);
        titleView.setText(cleanType);
        // The size is formatted from its long value with each hyphen replaced by a space, and a
        // null size throws at longValue.
        contentView.setText(FileSizeFormatter.format(item.getSize().longValue()).replace("-", " "));
        dividerView.setVisibility(showDivide ? View.VISIBLE : View.GONE);
    }

    public final void onCleanClick(View view) {
        // A tap that the throttle rejects posts nothing.
        if (!clickThrottle.isThrottled()) {
            // Ask for this category to be cleaned, identified by position and title
            EventBus.getDefault().post(new EventMessage<>(3001, new Pair<>(getAdapterPosition(), titleView.getText().toString())));
        }
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemDeleted(EventMessage<String, Long> message) {
        // Both deletion types are handled the same way, and any other type is ignored.
        if (message.getType() == 4009 || message.getType() == 4010) {
            Pair<String, Long> result = message.getMessage();
            String title = result.first;
            Long size = result.second;
            // Show the size left after the deleted files of this category
            if (!TextUtils.isEmpty(title) && this.item.getType().equalsIgnoreCase(title)) {
                // Subtracts the deleted size from the item's stored size, so a stored 5000 and a
                // deleted 1200 shows 3800 formatted. The stored size is not updated here, so a
                // second event subtracts from the original value again.
                contentView.setText(FileSizeFormatter.format(this.item.getSize() - size).replace("-", " "));
            }
        }
    }
}
