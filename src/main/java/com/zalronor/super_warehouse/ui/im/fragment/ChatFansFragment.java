/*
 * Shows a screen with three tabs, each a ChatExclusiveFansFragment, in a ViewPager linked to a
 * SlidingTabLayout strip. initData sets the title, offsets the title bar and then builds the pager
 * through setupViewPager. Each tab title starts with a count of zero, and updateTabTitles later
 * rewrites the counts in place. updateTabTitles needs the strip's title views to exist, so it may
 * only run after initData. onAttach turns on lazy loading from the base fragment.
 */
package com.zalronor.super_warehouse.ui.im.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;

import java.util.ArrayList;

public class ChatFansFragment extends BaseRecyclerFragment {
    @BindView(R.id.stb_exclusive_fans)
    SlidingTabLayout stbExclusiveFans;
    @BindView(R.id.vp_exclusive_fans)
    ViewPager vpExclusiveFans;
    /**
     * Filled by setupViewPager, with entry order matching pager positions 0 to 2.
     */
    ArrayList<String> titles = new ArrayList<>();

    private void setupViewPager() {
        final TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each position gets its own index as a string argument, for example position 2
                // gives newInstance("2"); any other position returns null.
                switch (position) {
                    case 0:
                        return ChatExclusiveFansFragment.newInstance("0");
                    case 1:
                        return ChatExclusiveFansFragment.newInstance("1");
                    case 2:
                        return ChatExclusiveFansFragment.newInstance("2");
                }
                return null;
            }
        };
        // Counts stay at zero until updateTabTitles replaces them.
        titles.add("全部（0）");
        titles.add("代理（0）");
        titles.add("商家（0）");
        adapter.setData(titles);
        vpExclusiveFans.setAdapter(adapter);
        // Linked after the adapter is set, so the strip is driven by an already populated pager.
        stbExclusiveFans.setViewPager(vpExclusiveFans);
    }

    public static ChatFansFragment newInstance() {
        return new ChatFansFragment();
    }

    /**
     * Title views 0 to 2 are looked up by index, and each argument is put inside the full-width
     * parentheses as it is.
     */
    public void updateTabTitles(String totalNum, String agentNum, String merchantNum) {
        stbExclusiveFans.getTitleView(0).setText("全部（" + totalNum + "）");
        stbExclusiveFans.getTitleView(1).setText("代理（" + agentNum + "）");
        stbExclusiveFans.getTitleView(2).setText("商家（" + merchantNum + "）");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_fans;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("粉丝");
        // Passes mTitleBar so ImmersionBar can push it below the status bar.
        ImmersionBar.setTitleBarMarginTop(this, new View[]{mTitleBar});
        setupViewPager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        enableLazyLoad();
    }
}
