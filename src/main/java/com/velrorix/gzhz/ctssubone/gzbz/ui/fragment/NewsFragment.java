/*
 * Shows a news page whose view is inflated once and cached, displaying either the content layout
 * or a no-network layout based on connectivity when it is first created. It also measures how long
 * the page stays visible: setUserVisibleHint records the start time when shown and computes
 * elapsed seconds when hidden, and onPause does the same if the page is still marked visible. The
 * isVisibleToUser flag makes whichever of hide or pause comes first close the period.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mcaqwsx.ql.R;

public class NewsFragment extends Fragment {
    public View rootView;
    public RelativeLayout contentLayout, noWifiLayout;
    public long visibleSince = 0;
    public boolean isVisibleToUser = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached rootView is returned on later calls, so inflation and the network check
        // happen once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news, container, false);
            contentLayout = rootView.findViewById(R.id.wb_news);
            noWifiLayout = rootView.findViewById(R.id.no_wifi);

            updateNetworkView();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // A pause while the page is not marked visible measures nothing.
        if (!isVisibleToUser) {
            return;
        }

        isVisibleToUser = false;

        if (visibleSince == 0) {
            return;
        }

        // Seconds the page was visible
        long currentTimeMillis = System.currentTimeMillis();
        // With visibleSince at 10000 ms and now at 75500 ms, integer division gives 65 seconds.
        long useTime = (currentTimeMillis - visibleSince) / 1000;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A hint that arrives while the fragment has no activity records neither the flag nor the
        // start time.
        if (getActivity() == null) {
            return;
        }

        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            visibleSince = System.currentTimeMillis();
        } else {
            // Hiding without an earlier show, or after onPause already closed the period, is
            // ignored.
            if (!this.isVisibleToUser) {
                return;
            }
            this.isVisibleToUser = false;
            if (visibleSince == 0) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            long useTime = (currentTimeMillis - visibleSince) / 1000;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and the method returns false.
        return networkInfo != null && networkInfo.isAvailable();
    }

    public final void updateNetworkView() {
        // Needs an attached activity; here it is called from onCreateView.
        if (isNetworkAvailable(getActivity())) {
            contentLayout.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
            // The toast is shown only in the offline case, together with the no-network layout.
            Toast.makeText(getActivity(),"网络未连接！",Toast.LENGTH_LONG).show();

        }
    }
}
