/*
 * Shows the user's role as one line of text, read from the first locally stored UserInfoModel.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.litepal.LitePal;

/**
 * 身份信息
 */
public class IdentityInformationActivity extends BaseActivity {
    @BindView(R.id.tv_identity_information)
    TextView tvIdentityInformation;

    public static void start(Context context) {
        Intent starter = new Intent(context, IdentityInformationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_information;
    }

    @Override
    public void initData() {
        super.initData();
        // LitePal.findFirst returns the first stored user row, or null when none exists; in that
        // case only a toast is shown and the text is left unchanged.
        UserInfoModel userInfo = LitePal.findFirst(UserInfoModel.class);
        if (userInfo == null) {
            showShortToast("数据有误");
            return;
        }
        // Type "2" with no shop URI is shown as agent, type "2" with a shop URI as seller, and any
        // other type, including null, as a regular user; e.g. type "1" with a shop URI is still a
        // regular user.
        if ("2".equals(userInfo.getType()) && StringUtils2.isEmpty(userInfo.getShopUri())) {
            tvIdentityInformation.setText("当前身份：代理");
        } else if ("2".equals(userInfo.getType()) && !StringUtils2.isEmpty(userInfo.getShopUri())) {
            tvIdentityInformation.setText("当前身份：卖家");
        } else {
            tvIdentityInformation.setText("当前身份：普通用户");
        }
    }
}
