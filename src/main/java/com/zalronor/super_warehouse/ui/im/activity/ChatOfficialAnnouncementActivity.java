/*
 * Lists official announcements page by page and opens the URL of a tapped entry in a web page.
 * initData shows a wait dialog and starts the first load through onRefresh. loadData requests the
 * page numbered pageIndex and merges the result into the adapter. initEvent wires refresh,
 * load-more and item clicks.
 */
package com.zalronor.super_warehouse.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.base.MyWebViewActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.im.adapter.ChatOfficialAnnouncementAdapter;
import com.zalronor.super_warehouse.ui.im.model.ChatSystemMessageModel;

import java.util.List;

public class ChatOfficialAnnouncementActivity extends BaseRecyclerViewActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, ChatOfficialAnnouncementActivity.class);
        context.startActivity(starter);
    }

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

        ((ChatOfficialAnnouncementAdapter) adapter).setClickListener(itemClickListener);
    }

    @Override
    public void loadData() {
        super.loadData();
        ChatSystemMessageModel.sendChatSystemMessageRequest(TAG, String.valueOf(pageIndex),
                "2", new CustomerJsonCallBack_v1<ChatSystemMessageModel>() {
                    @Override
                    public void onRequestError(ChatSystemMessageModel returnData, String msg) {
                        finishLoading();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(ChatSystemMessageModel returnData) {
                        finishLoading();
                        List<ChatSystemMessageModel.DataBean> datas = returnData.getData();
                        // Page 1 replaces the list; later pages are appended and end the current
                        // load-more.
                        if (pageIndex == 1) {
                            adapter.setNewData(datas);
                        } else {
                            adapter.addData(datas);
                            adapter.loadMoreComplete();
                        }

                        // An empty later page stops load-more. When the list holds fewer than 10
                        // items in total, loadMoreEnd(true) is used; for example, 7 items and an
                        // empty page 2 take that branch.
                        if (pageIndex > 1 && datas != null && datas.isEmpty()) {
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
        adapter = new ChatOfficialAnnouncementAdapter();
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the item's URL; an empty one makes the tap do nothing.
            String url = (String) v.getTag();
            if (StringUtils2.isEmpty(url)) return;
            MyWebViewActivity.newIntance(ChatOfficialAnnouncementActivity.this, "公告详情", url, true, false);
        }
    };
}
