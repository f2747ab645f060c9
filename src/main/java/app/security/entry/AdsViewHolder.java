package app.security.entry;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.clean.util.channel.ChannelUtils;

public class AdsViewHolder extends RecyclerView.ViewHolder {

    public AdsViewHolder(View view) {
        super(view);
    }

    public void bind(int position) {
        // The huawei channel shows no ads before this point in time
        if ("huawei".equals(ChannelUtils.getChannel(this.itemView.getContext(), "CHANNEL")) && System.currentTimeMillis() < 1635602400000L) {
            return;
        }
        showAds(position);
    }

    public final void showAds(int position) {
    }
}
