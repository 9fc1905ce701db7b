/*
 * Shows system messages in a paged, refreshable list and opens a message's URL in a web view when
 * the message is tapped. initData shows a wait dialog and starts a refresh. loadData requests the
 * page at pageIndex, then either replaces the list (page 1) or appends to it and settles the
 * load-more state. Taps arrive through the adapter's click listener, which reads the URL from the
 * clicked view.
 */
package com.zalronor.super_warehouse.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.base.MyWebViewActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.im.adapter.ChatSystemMessageAdapter;
import com.zalronor.super_warehouse.ui.im.model.ChatSystemMessageModel;

import java.util.List;

public class ChatSystemMessageActivity extends BaseRecyclerViewActivity {

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        setupRefreshBehavior();
        setupLoadMore();

        ((ChatSystemMessageAdapter) adapter).setClickListener(detailClickListener);
    }

    @Override
    public void loadData() {
        super.loadData();
        ChatSystemMessageModel.sendChatSystemMessageRequest(TAG, String.valueOf(pageIndex), "1", new CustomerJsonCallBack_v1<ChatSystemMessageModel>() {
            @Override
            public void onRequestError(ChatSystemMessageModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ChatSystemMessageModel returnData) {
                finishLoading();

                List<ChatSystemMessageModel.DataBean> dataList = returnData.getData();

                // Page 1 replaces the list, so a refresh discards earlier pages. Later pages
                // append and stop the load-more spinner.
                if (pageIndex == 1) {
                    adapter.setNewData(dataList);
                } else {
                    adapter.addData(dataList);
                    adapter.loadMoreComplete();
                }

                // Only an empty later page ends paging, and a null list leaves paging open. If
                // fewer than 10 items are loaded in total, loadMoreEnd(true) hides the end footer.
                // For example, 8 items followed by an empty page 2 takes this branch, while 25
                // items show the default end view.
                if (pageIndex > 1 && dataList != null && dataList.isEmpty()) {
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
    public void initAdapter() {
        adapter = new ChatSystemMessageAdapter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChatSystemMessageActivity.class);
        context.startActivity(intent);
    }

    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The URL is read from the clicked view's tag. A null or empty tag makes the tap do
            // nothing.
            String url = (String) view.getTag();
            if (StringUtils2.isEmpty(url)) {
                return;
            }
            MyWebViewActivity.newIntance(ChatSystemMessageActivity.this, "消息详情", url, true, false);
        }
    };

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
