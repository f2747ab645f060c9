/*
 * Pages through a caller-supplied list of fragments. Pages that leave the pager's range are not
 * detached: a fragment is shown when its page is instantiated and only hidden when the page is
 * destroyed. The list is used as given, so adding or removing entries changes getCount directly.
 */
package app.cleanup.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass reuses a fragment already in the manager or adds a new one. The show
        // transaction undoes an earlier hide from destroyItem, and commitAllowingStateLoss lets it
        // run even after the host's state has been saved.
        Fragment fragment =  (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();

        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The fragment is taken from the list at this position rather than from the passed object,
        // so it hides whatever fragment sits at that index now. super.destroyItem is not called,
        // so the fragment stays attached and keeps its state.
        Fragment item = fragments.get(position);
        fragmentManager.beginTransaction().hide(item).commitAllowingStateLoss();
    }
}
