/*
 * Shows a fixed page: onCreateView inflates the dayrank layout into the container without
 * attaching it, and the framework adds the view.
 */
package jzy.com.magicrider.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jzy.com.magicrider.R;

/**
 * 类的作用：排行榜的日排行标签页（RankActivity）
 */
public class DayRankFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dayrank, container, false);
    }
}
