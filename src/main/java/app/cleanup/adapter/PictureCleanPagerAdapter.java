/*
 * Provides two pages, each a PictureCleanFragment created from the same path and its page index, 0
 * or 1. The behavior flag goes straight to FragmentPagerAdapter, so the caller chooses how
 * off-screen pages are handled in the fragment lifecycle.
 */
package app.cleanup.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.cleanup.PictureCleanFragment;

public class PictureCleanPagerAdapter extends FragmentPagerAdapter {

    public String path;
    public PictureCleanPagerAdapter(@NonNull FragmentManager fm, int behavior, String path) {
        super(fm, behavior);
        this.path = path;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PictureCleanFragment.newInstance(path,position);
    }
}
