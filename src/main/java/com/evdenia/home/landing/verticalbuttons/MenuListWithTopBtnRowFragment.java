/*
 * Home screen variant that moves up to TOP_BUTTON_COUNT menus into a row of equal-width buttons
 * and lists the rest below. showItems first lets the parent process the full list, then reads the
 * parent's items to rebuild the row. It then calls the parent again with only the remaining menus.
 */
package com.evdenia.home.landing.verticalbuttons;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.home.landing.verticalmenu.MenuListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: the first menus as a row of buttons at the top, the others as a list below.
 */
public class MenuListWithTopBtnRowFragment extends MenuListFragment {
    private static final int TOP_BUTTON_COUNT = 2;

    public static MenuListWithTopBtnRowFragment newInstance(Bundle b) {
        MenuListWithTopBtnRowFragment fragment = new MenuListWithTopBtnRowFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_top_btn_list;
    }

    @Override
    protected void showItems(List<?> list) {
        super.showItems(list);
        if (rootView == null || getActivity() == null) return;
        List<Menu> menus = new ArrayList<>(items);
        // With three menus, two become buttons and one is listed; with one menu, there is one
        // button and the list below is empty.
        int count = Math.min(TOP_BUTTON_COUNT, menus.size());
        LinearLayout topBtnRow = rootView.findViewById(R.id.topBtnRow);
        // Cleared first so that repeated calls do not stack up buttons.
        topBtnRow.removeAllViews();
        for (Menu menu : menus.subList(0, count)) {
            Button button = new Button(getActivity());
            button.setText(menu.getTitle());
            button.setOnClickListener(v -> openItem(menu));
            // A width of 0 with weight 1 splits the row evenly between the buttons.
            topBtnRow.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        super.showItems(menus.subList(count, menus.size()));
        // When at least one button exists, the empty text is hidden even if the list below has no
        // items.
        if (count > 0) rootView.findViewById(R.id.emptyText).setVisibility(View.GONE);
    }
}
