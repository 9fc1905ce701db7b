/*
 * Lists followed merchants page by page, with a search box. requestData sends the current page
 * number and search text to FollowListModel. The callback replaces the list on page 1, or appends
 * and completes load-more on later pages. Each edit of the search text toggles the clear icon and
 * restarts the refresh. Tapping a row opens a chat with that merchant unless it is the logged-in
 * user. onAttach turns on the base class's lazy load.
 */
package com.zalronor.super_warehouse.ui.im.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.StringUtils2;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.model.FollowListModel;
import com.zalronor.super_warehouse.ui.im.adapter.ChatBusinessAdapter;
import com.zalronor.super_warehouse.ui.im.utils.ChatOpener;
import com.zalronor.super_warehouse.ui.im.utils.UserInfoProvider;

import java.util.List;

public class ChatBusinessFragment extends BaseRecyclerFragment implements ChatBusinessAdapter.OnBusinessClickListener {

    public static ChatBusinessFragment newInstance() {
        return new ChatBusinessFragment();
    }

    @BindView(R.id.icet_search)
    EditText icetSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @Override
    protected void initAdapter() {
        this.adapter = new ChatBusinessAdapter(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("商家");
        ImmersionBar.setTitleBarMarginTop(this, new View[]{mTitleBar});
        mTitleBar.setLineVisible(true);
        // Both request callbacks call finishLoading, which ends this first load.
        showWaitDialog();
        startRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshListener();
        initLoadMoreListener();
        //监听editText改变，图标显示与否
         icetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including the clear button's setText(""), so clearing
                // also reloads with an empty key.
                updateClearButton();
                startRefresh(refreshLayout);
            }
        });
        ivClear.setOnClickListener(clearListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        enableLazyLoad();
    }

    @Override
    protected void requestData() {
        // A null Editable becomes an empty search key.
        String key = icetSearch.getText() == null ? "" : icetSearch.getText().toString();
        FollowListModel.sendFollowListRequest(TAG, String.valueOf(page), key, new CustomerJsonCallBack_v1<FollowListModel>() {
            @Override
            public void onRequestError(FollowListModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(FollowListModel returnData) {
                finishLoading();
                List<FollowListModel.DataBean> listDatas = returnData.getData();

                // page is kept by the base class; page 1 means a refresh, which replaces the list
                // instead of appending.
                if (page == 1) {
                    adapter.setNewData(listDatas);
                } else {
                    adapter.addData(listDatas);
                    adapter.loadMoreComplete();
                }

                // The end of the list is detected only when a later page comes back empty. If
                // fewer than 10 items are loaded in total, true is passed to loadMoreEnd;
                // otherwise the no-argument form is used. For example, 8 items followed by an
                // empty page 2 calls loadMoreEnd(true).
                if (page > 1
                        && listDatas.isEmpty()) {
                    if (adapter.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }

                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_business;
    }


    @Override
    public void onBusinessClick(FollowListModel.DataBean bean) {
        String userId = UserInfoProvider.getInstance().getUserId();
        // Tapping one's own entry does nothing.
        if (userId.equals(bean.getUserAccountId())) {
            return;
        }
        ChatOpener chatOpener = new ChatOpener();
        chatOpener.openChat(getActivity(), bean.isDialogConnect(), bean.getUserAccountId(), bean.getNickname(), bean.getHeadimg());
    }


    //更新editText清除图标
    private void updateClearButton() {
        if (icetSearch.getText() == null || StringUtils2.isEmpty(icetSearch.getText().toString())) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setText("") also triggers the watcher, which hides the icon again and refreshes with an
     * empty key.
     */
    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            icetSearch.setText("");
            ivClear.setVisibility(View.GONE);
        }
    };
}
