/*
 * Supplies the week tab with an empty LinearLayout built from the inflater's context; it holds no
 * state and loads nothing.
 */
package jzy.com.magicrider.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 类的作用：排行榜的周排行标签页（RankActivity）
 */
public class WeekRankFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new LinearLayout(inflater.getContext());
    }
}
