/*
 * Shows one tab of the fans list, chosen by the "type" argument that newInstance stores.
 * requestData sends the page, type and search text to FansListModel. On success, page 1 replaces
 * the adapter data and later pages append. When type is "0", the response counts also go to the
 * parent ChatFansFragment to update its tab titles. Item taps open a chat from the row's tag, and
 * the adapter's status listener forces a reload from page 1.
 */
package com.zalronor.super_warehouse.ui.im.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.im.adapter.ChatFansListAdapter;
import com.zalronor.super_warehouse.ui.im.utils.ChatOpener;
import com.zalronor.super_warehouse.ui.im.utils.UserInfoProvider;
import com.zalronor.super_warehouse.ui.mine.model.FansListModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import java.util.List;

import org.litepal.LitePal;

public class ChatExclusiveFansFragment extends BaseRecyclerFragment {

    @BindView(R.id.icet_search)
    EditText icetSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    private String type;
    private UserInfoModel userInfo;

    @Override
    protected void initAdapter() {
        this.adapter = new ChatFansListAdapter(getActivity());
    }

    @Override
    public void initData() {
        // Without a stored user row, initData returns before the base init, the type read and the
        // first refresh, so no data is loaded.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        if (userInfo == null) {
            return;
        }
        super.initData();
        Bundle arguments = getArguments();
        // type is used by requestData both in the request tag and as the list filter.
        type = arguments.getString("type");

        showWaitDialog();
        startRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshListener();
        initLoadMoreListener();

        ((ChatFansListAdapter) adapter).setItemClickListener(itemClickListener);
        ((ChatFansListAdapter) adapter).setStatusListener(refreshListener);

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
                updateClearButton();
                startRefresh(refreshLayout);
            }
        });
        ivClear.setOnClickListener(clearListener);

    }

    @Override
    public void initTitle(View view) {
        super.initTitle(view);
        // Hides the title bar that the base class sets up.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void requestData() {
        super.requestData();
        String key = icetSearch.getText() == null ? "" : icetSearch.getText().toString();

        // The request tag combines TAG with type, so each tab's requests carry a different tag.
        // For example, type "1" gives TAG + "1".
        FansListModel.sendExclusiveFansListRequest(TAG + type, String.valueOf(page), type, key, new CustomerJsonCallBack_v1<FansListModel>() {
            @Override
            public void onRequestError(FansListModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(FansListModel data) {
                finishLoading();
                FansListModel.DataBeanX returnData = data.getData();
                List<FansListModel.DataBeanX.DataBean> listDatas = returnData.getData();

                // Only the "0" tab forwards the fans, agent and supplier counts. The cast requires
                // the parent fragment to be a ChatFansFragment.
                if ("0".equals(type)) {
                    ((ChatFansFragment) getParentFragment()).updateTabTitles(returnData.getFansNum(), returnData.getAgentNum(), returnData.getSupplierNum());
                }

                if (page == 1) {
                    adapter.setNewData(listDatas);
                } else {
                    adapter.addData(listDatas);
                    adapter.loadMoreComplete();
                }

                // Same end detection as the merchant list: an empty later page ends load-more,
                // with true passed when fewer than 10 items are loaded in total.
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

    /**
     * The type string is put into the arguments Bundle, so Android restores it when the fragment
     * is recreated.
     */
    public static ChatExclusiveFansFragment newInstance(String model) {
        ChatExclusiveFansFragment fragment = new ChatExclusiveFansFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_exclusive_fans;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter has to set each clicked view's tag to its DataBean, or this cast fails.
            // Tapping one's own entry does nothing.
            FansListModel.DataBeanX.DataBean bean = (FansListModel.DataBeanX.DataBean) v.getTag();

            String userId = UserInfoProvider.getInstance().getUserId();
            if (userId.equals(bean.getUserAccountId())) {
                return;
            }
            ChatOpener chatOpener = new ChatOpener();
            chatOpener.openChat(getActivity(), bean.isDialogConnect(), bean.getUserAccountId(), bean.getNickname(), bean.getHeadimg());
        }
    };
    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Resets to page 1, then starts the refresh and also calls requestData directly.
            page = 1;
            startRefresh(refreshLayout);
            requestData();
        }
    };
    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // setText("") also triggers the watcher, which refreshes the list with an empty key.
            icetSearch.setText("");
            ivClear.setVisibility(View.GONE);
        }
    };

    //更新editText清除图标
    private void updateClearButton() {
        if (icetSearch.getText() == null || StringUtils2.isEmpty(icetSearch.getText().toString())) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
    }

}
