/*
 * Pager adapter that returns fragments from a caller's list by position and makes the pager
 * rebuild every page whenever the data set changes.
 */
package br.com.lanvato.consultapis.ui.list;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied, so the page count follows whatever the caller later puts in
     * this list.
     */
    private List<? extends Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, Context context, List<? extends Fragment> fragmentList) {
        super(fm);
        this.fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager recreate every page when the data set changes
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
       return fragments.get(position);
    }
}
