/*
 * Supplies a three-tab pager. The constructor reads the tab labels from string resources, getCount
 * takes the page count from that array, and getItem builds a fresh fragment for each index in the
 * same order as the labels.
 */
package app.cleanup.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.AllAppFragment;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.AppResetFragment;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.MainFragment;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.More4weekFragment;

public class AppManagerPagerAdapter extends FragmentPagerAdapter {

    // 标签
    public String[] titles;

    public AppManagerPagerAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm);
        // Label order must match the cases in getItem: index 0 pairs the more4 label with
        // More4weekFragment, 1 pairs the reset label with AppResetFragment, and 2 pairs the all
        // label with AllAppFragment.
        this.titles = new String[]{
                context.getResources().getString(R.string.app_manager_tab_more4),
                context.getResources().getString(R.string.app_manager_tab_reset),
                context.getResources().getString(R.string.app_manager_tab_all)
        };
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        // 使用switch-case语句来根据位置加载对应的fragment
        switch (position) {
            case 0:
                return new More4weekFragment();
            case 1:
                return new AppResetFragment();
            case 2:
                return new AllAppFragment();
            default:
                return new MainFragment();
        }

    }

    @Override
    public int getCount() {
        // The count follows the titles array, so adding a tab means adding both a label here and a
        // case in getItem.
        return titles.length;
    }

    /**
     * 获取标签中的内容
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
