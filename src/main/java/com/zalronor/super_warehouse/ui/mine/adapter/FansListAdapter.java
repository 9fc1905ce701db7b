/*
 * Shows fans with avatar, nickname and level, plus two optional buttons. The submission button
 * appears for supplier entries. The agent button appears for entries of type "0" when the first
 * locally stored UserInfoModel is a partner. Confirming the agent dialog posts the fan's account
 * id as the form field exclusiveFans to SET_EXCLUSIVE_FANS. A successful result hides the button,
 * rebinds the list and notifies the hosting screen.
 */
package com.zalronor.super_warehouse.ui.mine.adapter;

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

import okhttp3.Call;

import org.litepal.LitePal;

public class FansListAdapter extends BaseQuickAdapter<FansListModel.DataBeanX.DataBean, BaseViewHolder> {
    private Context context;
    private View.OnClickListener submitClickListener;
    private View.OnClickListener agentClickListener;

    /**
     * Stores the argument in agentClickListener, which is the listener called after a successful
     * exclusive-fan request.
     */
    public void setSubmitClickListener(View.OnClickListener submitClickListener) {
        this.agentClickListener = submitClickListener;
    }

    /**
     * Stores the argument in submitClickListener, which is the listener called when a submission
     * button is tapped.
     */
    public void setAgentClickListener(View.OnClickListener agentClickListener) {
        this.submitClickListener = agentClickListener;
    }

    public FansListAdapter(Context context) {
        super(R.layout.layout_fanslist_item, null);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FansListModel.DataBeanX.DataBean item) {
        CircleImageView civOrderHead = helper.getView(R.id.iv_shop_head);
        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        TextView tvVipNum = helper.getView(R.id.tv_vip_num);
        SuperButton stbStbSubmission = helper.getView(R.id.stb_submission);
        SuperButton stbAgent = helper.getView(R.id.stb_agent);
        ImageLoader.loadImage(item.getHeadimg(), civOrderHead);
        tvShopName.setText(StringUtils2.nullToEmpty(item.getNickname()));
        tvVipNum.setText(StringUtils2.nullToEmpty(item.getLevel()));
        if (item.isSupplier()) {
            stbStbSubmission.setVisibility(View.VISIBLE);
        } else {
            stbStbSubmission.setVisibility(View.GONE);
        }
        // Read from the local LitePal database on every bind. getPartner is only reached when the
        // item type is "0", because && stops at the first false operand.
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if ("0".equals(item.getType()) && userInfoModel.getPartner()) {
            stbAgent.setVisibility(View.VISIBLE);
        } else {
            stbAgent.setVisibility(View.GONE);
        }
        // The bean is stored as the tag so the submission listener can recover the fan from the
        // clicked view.
        stbStbSubmission.setTag(item);
        stbStbSubmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with no null check, so setAgentClickListener must have run before any
                // submission tap.
                submitClickListener.onClick(v);
            }
        });
        stbAgent.setOnClickListener(v -> {
            AgentDialog agentDialog = new AgentDialog(context, "是否确认为 {" + item.getNickname() + " }专属粉丝开通代理", new AgentDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Concatenating with "" turns the account id into the string form that the
                    // request parameter map needs.
                    requestExclusiveFans(item.getUserAccountId() + "", stbAgent);
                }
            });
            agentDialog.show();
        });
    }

    /**
     * Posts a single form field and reads the JSON response. httpError is empty, so on a network
     * failure the button stays visible and no message is shown.
     */
    private void requestExclusiveFans(String id, SuperButton btn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("exclusiveFans", id);
        JsonRequestData.httpPostForm(ApiConfig.ApiPath.SET_EXCLUSIVE_FANS, params, new JsonRequestData.HttpCallback() {
            @Override
            public void httpResponse(String response) {
                // Expects a response shaped like {"result":{"success":true}}, and takes the flag
                // from the nested result object.
                JSONObject result = JSON.parseObject(response).getJSONObject("result");
                Boolean success = result.getBoolean("success");
                if (success) {
                    // The button is hidden at once. notifyDataSetChanged then rebinds every row,
                    // and on rebind visibility is computed again from the item type and the
                    // partner flag.
                    btn.setVisibility(View.GONE);
                    notifyDataSetChanged();
                    // The hidden button is passed as the clicked view. setSubmitClickListener must
                    // have been called for this call to have a target.
                    agentClickListener.onClick(btn);
                } else {
                    ToastUtils.show("设置失败");
                }
            }

            @Override
            public void httpError(Call call, Exception e) {

            }
        });
    }

}
