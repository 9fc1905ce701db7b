/*
 * A fragment with three tabs of fans (all, agents and merchants) in a ViewPager linked to a
 * sliding tab strip, plus a search field. Lazy loading is switched on when the fragment attaches.
 * initData then builds the tabs and listens for the keyboard's search action. That action stores
 * the keyword, broadcasts it under FANS_SEARCH, and hides the keyboard. Tab titles start with a
 * count of zero and are rewritten by updateTabCounts.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obterel.compiler.base.BaseFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.KeyboardUtils;
import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;

import java.util.ArrayList;

//专属粉丝fragment

public class ExclusiveFansFragment extends BaseFragment {

    /**
     * The tab strip whose title views updateTabCounts edits by index.
     */
    @BindView(R.id.stb_exclusive_fans)
    SlidingTabLayout stbExclusiveFans;
    @BindView(R.id.vp_exclusive_fans)
    ViewPager vpExclusiveFans;

    /**
     * Search input whose submitted text is broadcast rather than passed to the tabs directly.
     */
    @BindView(R.id.live_search)
    EditText searchEdit;

    private TabFragmentAdapter pagerAdapter;

    /**
     * Starts empty. initTabs runs before any search, so each tab fragment is created with the
     * empty keyword.
     */
    private String keyword = "";

    private void initTabs() {
        // The list order fixes tab order: index 0 is all, 1 is agents and 2 is merchants, matching
        // the title list and updateTabCounts.
        ArrayList<Fragment> tabFragments = new ArrayList<>();

        // Each child fragment receives a string tab code and the keyword that is current at
        // creation time.
        ExclusiveFansChildFragment allFragment = ExclusiveFansChildFragment.newInstance("0", keyword);
        ExclusiveFansListFragment agentFragment = ExclusiveFansListFragment.newInstance("1", keyword);
        FansSearchResultFragment salesManFragment = FansSearchResultFragment.newInstance("2", keyword);

        tabFragments.add(allFragment);
        tabFragments.add(agentFragment);
        tabFragments.add(salesManFragment);

        // getItem returns the prebuilt instances, so each page is always the same fragment object.
        pagerAdapter = new TabFragmentAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }
        };

        // Placeholder titles are added in the same order as the fragments, with a count of zero
        // until real counts arrive.
        tabTitles.add("全部（0）");
        tabTitles.add("代理（0）");
        tabTitles.add("商家（0）");

        pagerAdapter.setData(tabTitles);
        vpExclusiveFans.setAdapter(pagerAdapter);
        // The adapter is set before the strip is linked, so the strip can build its tabs from the
        // pager.
        stbExclusiveFans.setViewPager(vpExclusiveFans);

    }

    public static ExclusiveFansFragment newInstance() {
        ExclusiveFansFragment exclusiveFansFragment = new ExclusiveFansFragment();
        return exclusiveFansFragment;
    }

    /**
     * Filled by initTabs and handed to the pager adapter as the tab titles.
     */
    ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Must run after initTabs so that all three title views exist. For example, ("12","5","7")
     * makes the titles 全部（12）, 代理（5） and 商家（7）.
     */
    public void updateTabCounts(String allCnt, String agentCnt, String saleCnt) {
        stbExclusiveFans.getTitleView(0).setText("全部（" + allCnt + "）");
        stbExclusiveFans.getTitleView(1).setText("代理（" + agentCnt + "）");
        stbExclusiveFans.getTitleView(2).setText("商家（" + saleCnt + "）");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Turned on in onAttach, before the fragment's view and data are initialised.
        enableLazyLoad();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusivefans;
    }

    @Override
    public void initData() {
        super.initData();

        // The tabs are built before the search listener is attached, so a search can only happen
        // once the pager exists.
        initTabs();

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Other actions return false so the
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString();
                    // The raw text is sent untrimmed, and an empty query is broadcast as well.
                    BroadCastReceiveUtils.sendBroadcast(getActivity(), AppConstants.BroadcastActions.FANS_SEARCH, keyword);
                    KeyboardUtils.hideKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });
    }
}
