/*
 * Shows icons for a list of selected package names, followed by one trailing cell with the
 * ic_select_game drawable. setData must be called before layout, since getItemCount reads the
 * list's size.
 */
package app.cleanup.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.List;

public class SelectedGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<String> packageNames;
    public SelectedGameAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getItemCount() {
        // The extra 1 is the trailing cell. For example, 3 names give 4 cells with the trailing
        // one at position 3, and an empty list still gives one cell.
        return packageNames.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions below the list size are package icons; the position equal to the size is the
        // trailing cell.
        if(position != packageNames.size()){
            PackageManager packageManager = context.getPackageManager();
            Drawable icon = null;
            try {
                icon = packageManager.getApplicationIcon(packageManager.getApplicationInfo(packageNames.get(position), 0));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A package that is not installed makes the lookup throw and leaves icon null. In that
            // case the ImageView keeps whatever image it already held.
            if (icon != null) {
                ((SelectedGameHolder)holder).icon.setImageDrawable(icon);
            }
        }else {
            ((SelectedGameHolder)holder).icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_select_game));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_game, parent, false);
        return new SelectedGameHolder(view);
    }


    public void setData(List<String> packageNames) {
        this.packageNames = packageNames;
    }

    public static class SelectedGameHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public SelectedGameHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);

        }
    }
}
