/*
 * Lists fans with avatar, nickname and level. On qualifying rows it shows a button that grants the
 * fan agent status after a confirmation dialog. Row taps and successful grants go to two
 * caller-supplied listeners. A grant posts the fan's account id to the server. On success the id
 * is added to grantedIds and every row is rebound, so the button stays hidden for that fan on all
 * later binds made by this adapter instance.
 */
package com.zalronor.super_warehouse.ui.im.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.JsonRequestData;
import com.zalronor.super_warehouse.ui.mine.model.FansListModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.widget.dialog.AgentDialog;

import java.util.HashMap;
import java.util.HashSet;

import okhttp3.Call;

import org.litepal.LitePal;

/**
 * 粉丝列表
 */
public class ChatFansListAdapter extends BaseQuickAdapter<FansListModel.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * setItemClickListener stores into statusListener, which handles row taps. setStatusListener
     * stores into itemClickListener, which runs after a successful grant. Both must be set before
     * those events happen, since neither is null-checked.
     */
    private View.OnClickListener statusListener;
    private View.OnClickListener itemClickListener;
    private Context context;
    /**
     * Account ids granted during this adapter's life, stored as strings such as "42" for id 42, in
     * the same form that convert checks.
     */
    private HashSet<String> grantedIds = new HashSet<>();

    public ChatFansListAdapter(Context context) {
        super(R.layout.layout_fanslist_item, null);
        this.context = context;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.statusListener = itemClickListener;
    }

    public void setStatusListener(View.OnClickListener statusListener) {
        this.itemClickListener = statusListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final FansListModel.DataBeanX.DataBean item) {
        CircleImageView iv_shop_head = helper.getView(R.id.iv_shop_head);
        TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
        TextView tv_vip_num = helper.getView(R.id.tv_vip_num);
        SuperButton stb_submission = helper.getView(R.id.stb_submission);
        final SuperButton stb_agent = helper.getView(R.id.stb_agent);
        // Every bind hides the submission button, so it never shows in this list.
        stb_submission.setVisibility(View.GONE);

        ImageLoader.loadImage(item.getHeadimg(), iv_shop_head);
        tv_shop_name.setText(StringUtils2.emptyIfNull(item.getNickname()));
        tv_vip_num.setText(StringUtils2.emptyIfNull(item.getLevel()));

        // The item is stored as the row's tag so the row-tap listener can get it back from the
        // view.
        helper.itemView.setTag(item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusListener.onClick(view);
            }
        });

        // type 为 "0" 且当前用户是合伙人时才显示开通代理按钮
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        // A UserInfoModel must already be stored, because LitePal.findFirst returns null when
        // there is none.
        if ("0".equals(item.getType()) && userInfoModel.getPartner()
                && !grantedIds.contains(item.getUserAccountId() + "")) {
            stb_agent.setVisibility(View.VISIBLE);
        } else {
            stb_agent.setVisibility(View.GONE);
        }

        // This listener is replaced on each bind and captures the row's current item and its agent
        // button.
        stb_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog embeds the fan's nickname. Only confirming sends the request.
                new AgentDialog(context, "是否确认为{ " + item.getNickname() + " }专属粉丝开通代理", new AgentDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        requestExclusiveFans(item.getUserAccountId() + "", stb_agent);
                    }
                }).show();
            }
        });
    }

    /**
     * Posts the fan's account id as the exclusiveFans form field. On success it records the grant,
     * hides the button and notifies the caller; otherwise it shows a failure toast.
     */
    private void requestExclusiveFans(final String userId, final SuperButton stb_agent) {
        HashMap<String, String> map = new HashMap<>();

        map.put("exclusiveFans", userId);
        JsonRequestData.httpPostForm(ApiConfig.ApiPath.EXCLUSIVE_FANS_AGENT, map, new JsonRequestData.HttpCallback() {
            @Override
            public void httpResponse(String response) {
                // The response must parse as JSON that holds a result object with a boolean
                // success.
                JSONObject jsonObject = JSON.parseObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                Boolean boo = result.getBoolean("success");
                if (boo) {
                    // The id is recorded before the rebind, so the visibility check in convert
                    // already sees it.
                    grantedIds.add(userId);
                    stb_agent.setVisibility(View.GONE);
                    // Rebinding every row runs convert again, which sets the button's visibility
                    // from the item type, partner flag and granted ids.
                    notifyDataSetChanged();
                    // Tells the caller about the grant, passing the agent button as the clicked
                    // view.
                    itemClickListener.onClick(stb_agent);
                } else {
                    ToastUtils.showToast("设置失败");
                }
            }

            @Override
            public void httpError(Call call, Exception e) {
                // Network errors show the same toast as a refused grant.
                ToastUtils.showToast("设置失败");
            }
        });
    }
}
