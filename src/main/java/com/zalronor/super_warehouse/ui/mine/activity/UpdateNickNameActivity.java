/*
 * Lets the user change a nickname: callers open it for a result with the current nickname, which
 * is prefilled in the input. On confirm, the trimmed text is sent to the server. Only after a
 * successful response is it handed back under the "nickname" extra with RESULT_OK, and then the
 * screen closes.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;

/**
 * 修改昵称，成功后以 "nickname" 返回
 */
public class UpdateNickNameActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Callers must handle onActivityResult with the same requestCode; the result extra uses the
     * same "nickname" key as this input extra.
     */
    public static void start(Activity context, String nickname, int requestCode) {
        Intent intent = new Intent(context, UpdateNickNameActivity.class);
        intent.putExtra("nickname", nickname);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_nickname;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        etContent.setText(StringUtils2.nullToEmpty(getIntent().getStringExtra("nickname")));
    }

    @OnClick({R.id.stb_sure_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stb_sure_update:
                submitUpdate();
                break;
        }
    }

    private void submitUpdate() {
        // Trimming means input of only spaces counts as empty and is refused below. The final copy
        // is captured by the callback, so the returned value is exactly what was sent.
        final String nickname = etContent.getText().toString().trim();
        if (StringUtils2.isEmpty(nickname)) {
            showShortToast("请输入昵称");
            return;
        }
        showWaitDialog();
        // Only the nickname argument carries a value; the other profile arguments are passed as
        // empty strings. The wait dialog shown just before is hidden on both outcomes.
        BaseModel.updateUserInfo(TAG, "", "", nickname, "", new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                showShortToast("设置成功");
                Intent intent = new Intent();
                intent.putExtra("nickname", nickname);
                // The result is set before goFinish so the caller receives it; on error no result
                // is set and the screen stays open for another try.
                setResult(RESULT_OK, intent);
                goFinish();
            }
        });
    }
}
