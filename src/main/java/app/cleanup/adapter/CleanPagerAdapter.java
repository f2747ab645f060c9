/*
 * Supplies a pager with a fixed number of cleanup fragments for one account, choosing the fragment
 * class by a numeric type. Each page index is passed to the fragment it builds. getCount reports
 * the count given at construction and checks it against nothing.
 */
package app.cleanup.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.cleanup.IMCleanFragment;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.cleanup.QQCleanFragment;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.cleanup.WXCleanFragment;

public class CleanPagerAdapter extends FragmentPagerAdapter {

    public int count;
    public int type;
    public String account;



    public CleanPagerAdapter(@NonNull FragmentManager fm, int count, int type, String account) {
        super(fm);
        this.count = count;
        this.type = type;
        this.account = account;
    }

    @NonNull
    @Override
    public IMCleanFragment getItem(int position) {
        // Type 0 builds a WXCleanFragment and type 1 a QQCleanFragment for every page. Any other
        // type is accepted by the constructor and throws only when the pager first asks for a
        // page.
        switch (type){
            case 0:
                return new WXCleanFragment(account, position);
            case 1:
                return new QQCleanFragment(account, position);
                default:
                    throw new IllegalArgumentException("imType:"+type+" not support: ");
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
