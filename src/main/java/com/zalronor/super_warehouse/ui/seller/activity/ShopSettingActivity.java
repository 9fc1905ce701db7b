/*
 * Shows and edits a seller's shop settings. initData fills the views from the profile passed in by
 * start, and initEvent wires the fixed-supplier switch to a server update that is rolled back on
 * failure. Row clicks go through onViewClicked to other screens, whose results return through
 * onActivityResult. An avatar change runs through the SinglePhotoUploader callbacks: the activity
 * fetches encrypted storage credentials, hands them to the uploader, then saves the returned URL
 * to the profile. Logout calls the server, closes the chat session if one is open, clears local
 * user data and returns to the main screen.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.CipherUtils;
import com.obterel.compiler.utils.DialogUtils;
import com.obterel.compiler.utils.LogUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.dialog.CommonDialog;
import com.obterel.compiler.widget.dialog.listener.DialogButtonAction;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.hyphenate.EMCallBack;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.mine.activity.AddressActivity;
import com.zalronor.super_warehouse.ui.mine.activity.UpdatePhoneActivity;
import com.zalronor.super_warehouse.ui.mine.model.AddressModel;
import com.zalronor.super_warehouse.ui.mine.model.MineModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel;
import com.zalronor.super_warehouse.ui.seller.model.OssTokenModel;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;
import com.zalronor.super_warehouse.utils.photoupload.SinglePhotoUploader;

import org.litepal.LitePal;

public class ShopSettingActivity extends BaseActivity implements SinglePhotoUploader.SingleUploadCallback {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_contacts_name_02)
    TextView tvContactsName02;
    @BindView(R.id.tv_contacts_phone_02)
    TextView tvContactsPhone02;
    @BindView(R.id.tv_address_02)
    TextView tvAddress02;
    @BindView(R.id.tv_receive_address_02)
    TextView tvReceiveAddress02;
    @BindView(R.id.tv_real_name_auth_02)
    TextView tvRealNameAuth02;
    @BindView(R.id.iv_real_name_auth_status)
    ImageView ivRealNameAuthStatus;
    @BindView(R.id.tv_cons_protec_fund_02)
    TextView tvConsProtecFund02;
    @BindView(R.id.iv_cons_protec_fund_status)
    ImageView ivConsProtecFundStatus;
    @BindView(R.id.sb_default)
    SwitchButton sbDefault;
    /**
     * Profile read from the "mineModel" extra in initData; every label filled there comes from it.
     */
    private MineModel.DataBean.InfoBean mineInfo;
    /**
     * Handles picking and uploading the avatar; created in initData and reports back through the
     * SingleUploadCallback methods below.
     */
    private SinglePhotoUploader imageUploadPresenter;
    /**
     * True only while onRequestError flips the switch back, so the change listener skips that
     * programmatic change instead of sending another update.
     */
    private boolean revertingSwitch;

    /**
     * Launch entry point; the profile travels as a Parcelable extra under "mineModel", the same
     * key initData reads back.
     */
    public static void start(Context activity, MineModel.DataBean.InfoBean model) {
        Intent intent = new Intent(activity, ShopSettingActivity.class);
        intent.putExtra("mineModel", model);
        activity.startActivity(intent);
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shoping_setting;
    }

    @Override
    public void initData() {
        mineInfo = getIntent().getParcelableExtra("mineModel");
        imageUploadPresenter = new SinglePhotoUploader();
        super.initData();
        ImageLoader.loadImage(mineInfo.getHeadimg(), ivHead, R.drawable.ic_mine_head_default, R.drawable.ic_mine_head_default);
        tvContactsName02.setText(StringUtils2.nullToEmpty(mineInfo.getNickname()));
        tvContactsPhone02.setText(String.valueOf(mineInfo.getPhone()));
        // The return address fills tvAddress02 and the ship address fills tvReceiveAddress02;
        // nullToEmpty turns a missing street text into an empty label.
        tvAddress02.setText(StringUtils2.nullToEmpty(mineInfo.getAddress().getReturnAddress().getAddress()));
        tvReceiveAddress02.setText(StringUtils2.nullToEmpty(mineInfo.getAddress().getShipAddress().getAddress()));
        // An empty warrant balance counts as not paid ("未缴纳") with the plain hook icon; any
        // non-empty value counts as paid ("已缴纳") with the pressed hook.
        if (StringUtils2.isEmpty(mineInfo.getWarrantBalance())) {
            ivConsProtecFundStatus.setImageResource(R.drawable.ic_hook_normal);
            tvConsProtecFund02.setText("未缴纳");
        } else {
            ivConsProtecFundStatus.setImageResource(R.drawable.ic_hook_press);
            tvConsProtecFund02.setText("已缴纳");
        }
        //fixedSupplier是否固定供应商，1-固定，0-不固定,sb_default
        if (!"1".equals(mineInfo.getFixedSupplier())) {
            sbDefault.setChecked(false);
        } else {
            sbDefault.setChecked(true);
        }
        // Registers this activity as the uploader's callback, so onImageUploaded, onUrlReady,
        // showLoading and hideLoading reach it.
        imageUploadPresenter.init(this, AppConstants.ImagePickerConfig.HEAD_IMAGE, 60, this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        sbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips the change made while reverting after a failed update, so a failure does
                // not set off a second request.
                if (revertingSwitch) {
                    return;
                }
                // The wait dialog stays up until updateFixedSupplier's callback hides it on
                // success or error.
                showWaitDialog();
                updateFixedSupplier(isChecked);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both address pickers return an AddressModel.AddressBean under "address"; the label joins
        // the three region names and the street with no separator, so parts "A", "B", "C" and "12
        // Road" show as "ABC12 Road".
        if (requestCode == RequestCodes.REFUND_ADDRESS && resultCode == Activity.RESULT_OK) {//退货地址
            AddressModel.AddressBean addressBean = data.getParcelableExtra("address");
            tvAddress02.setText(addressBean.getAddr1Name() + addressBean.getAddr2Name() + addressBean.getAddr3Name() + addressBean.getAddress());
        } else if (requestCode == RequestCodes.RECEIVE_ADDRESS && resultCode == Activity.RESULT_OK) {//发货地址
            AddressModel.AddressBean addressBean = data.getParcelableExtra("address");
            tvReceiveAddress02.setText( addressBean.getAddr1Name() + addressBean.getAddr2Name() + addressBean.getAddr3Name() + addressBean.getAddress());
        } else if (requestCode == RequestCodes.UPDATE_PHONE && resultCode == Activity.RESULT_OK) {//修改手机号成功
            //设置返回的手机号
            String phone = data.getStringExtra("phone");
            // Only the label changes here; mineInfo keeps the old number.
            tvContactsPhone02.setText(String.valueOf(phone));
        }
    }

    /**
     * Single handler for all eight rows bound in ShopSettingActivity_ViewBinding; each case opens
     * another screen or a dialog, or shows a toast.
     */
    @OnClick({R.id.arl_head_icon, R.id.rl_contacts_name, R.id.rl_contacts_phone, R.id.rl_refund_address, R.id.rl_receive_address, R.id.rl_real_name_auth, R.id.rl_cons_protec_fund, R.id.sbtn_exit_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arl_head_icon:
                imageUploadPresenter.showPickerDialog();
                break;
            case R.id.rl_contacts_name:
                // The shop name row is read-only: tapping it only shows a toast saying the name
                // can't be changed.
                showShortToast("店铺名称不可修改");
                break;
            case R.id.rl_contacts_phone:
                // The new number comes back to onActivityResult under RequestCodes.UPDATE_PHONE.
                UpdatePhoneActivity.start(this, RequestCodes.UPDATE_PHONE);
                break;
            case R.id.rl_refund_address:
                //0-寄件地址，1-退货地址,状态，0-选择，1-保存
                AddressActivity.start(this, "1", "0", RequestCodes.REFUND_ADDRESS);
                break;
            case R.id.rl_receive_address:
                // Same picker in selection mode for the ship address; its result arrives under
                // RequestCodes.RECEIVE_ADDRESS.
                AddressActivity.start(this, "0", "0", RequestCodes.RECEIVE_ADDRESS);
                break;
            case R.id.rl_real_name_auth://实名认证
                //是否是供应商申请,00A-供应商申请，00B-市场申请
                ApplySupplier02Activity.start(this, "00A");
                break;
            case R.id.rl_cons_protec_fund://消费者保证金
                CancellationDepositActivity.start(this);
                break;
            case R.id.sbtn_exit_account:
                DialogUtils.getInstance();
                // Confirmation dialog: the first button ("取消") just dismisses it, the second
                // ("确定") starts the logout request behind a wait dialog.
                DialogUtils.showDialog(this, true, "温馨提示", "确定要退出登录么？", 1, 2, "取消,确定", new DialogButtonAction() {
                    @Override
                    public void onClick() {
                        DialogUtils.getInstance();
                        DialogUtils.dismissDialog();
                    }
                }, new DialogButtonAction() {
                    @Override
                    public void onClick() {
                        showWaitDialog();
                        requestLogout();
                    }
                });
                break;
            default:
                break;

        }
    }

    /**
     * 是否是常用供应商
     */
    private void updateFixedSupplier(final boolean check) {
        //是否是常用供应商
        String isSwitch;
        // Maps the switch state to the server flag: checked sends "1", unchecked sends "0", the
        // same values initData reads from getFixedSupplier.
        if (check) {
            isSwitch = "1";//1开启
        } else {
            isSwitch = "0";//0关闭
        }
        BaseModel.queryByType(TAG, isSwitch, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel model, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                // Puts the switch back to its state before the tap; revertingSwitch is raised
                // around the call so the listener ignores this change, then lowered so later user
                // taps are handled again.
                revertingSwitch = true;
                sbDefault.setChecked(!check);
                revertingSwitch = false;
            }

            @Override
            public void onRequestSuccess(BaseModel model) {
                // On success the switch already shows the new value, so only the dialog is hidden;
                // mineInfo is not updated.
                hideWaitDialog();

            }
        });
    }

    @Override
    public void onUrlReady(String imageUrl) {
        // The uploader reports the stored image URL here, and it is then saved to the profile.
        saveHeadImage(imageUrl);
    }

    @Override
    public void onImageUploaded(ReleaseImageModel imageData) {
        // The upload needs storage credentials first, so the image data is held by
        // uploadWithOssToken's callback until the token arrives.
        uploadWithOssToken(imageData);
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }


    /**
     * 更改头像oss
     */
    private void uploadWithOssToken(final ReleaseImageModel upData) {
        //先去获取oss秘钥，然后调用oss的接口上传图片
        OssTokenModel.sendOssTokenRequest(TAG, new CustomerJsonCallBack_v1<OssTokenModel>() {
            @Override
            public void onRequestError(OssTokenModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OssTokenModel returnData) {
                // A success with no data payload does nothing further.
                if (returnData.getData() != null) {
                    //解密
                    String resultBase64Encode = "";//解密后的数据
                    try {
                        // The credentials arrive encrypted; if decryption throws, the exception is
                        // only logged and the result keeps its initial value, so the check below
                        // shows the bad-data toast.
                        resultBase64Encode = CipherUtils.decrypt(returnData.getData().getEncryptedData(), "YOUR_OSS_DECRYPT_KEY");
                    } catch (Exception e) {
                        LogUtils.log(new Object[]{"======" + e.getMessage()});
                    }
                    if (!StringUtils2.isEmpty(resultBase64Encode)) {
                        // The decrypted text is JSON, parsed with fastjson into the credential
                        // model that uploadImage needs along with the image data.
                        DecryOssDataModel decryOssDataModel = com.alibaba.fastjson.JSON.parseObject(resultBase64Encode, DecryOssDataModel.class);
                        imageUploadPresenter.uploadImage(decryOssDataModel, upData);
                    } else {
                        showShortToast("oss数据有误");
                    }
                }
            }
        });
    }


    /**
     * 保存修改的头像
     */
    private void saveHeadImage(final String imageUrl) {
        // Only the image URL carries a value; the other three profile arguments go as empty
        // strings.
        BaseModel.updateUserInfo(TAG, imageUrl, "", "", "", new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                //请求成功,头像设置成功
                ImageLoader.loadImage(imageUrl, ivHead, R.drawable.ic_mine_head_default, R.drawable.ic_mine_head_default);
                showShortToast("设置成功");
                // The new URL is handed back to the caller under "headimg"; setResult only records
                // it, and it is delivered when this activity finishes.
                Intent intent = new Intent();
                intent.putExtra("headimg",imageUrl);
                setResult(Activity.RESULT_OK,intent);
            }
        });
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    /**
     * 执行退出登录动作
     */
    private void requestLogout() {
        // Server-side logout comes first; local state is cleared only after it succeeds, and on
        // error the user stays logged in.
        BaseModel.queryDefault(TAG, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                // When the chat session is open it is closed first; both its success and error
                // paths end in finishLogout, so a failed chat sign-out only adds a toast and never
                // blocks the local logout.
                if (AppConstants.imLoggedIn) {
                    //先退出环信
                    DemoHelper.getInstance().logout2(true, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            finishLogout();
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, String error) {
                            showShortToast("环信退出失败");
                            finishLogout();
                        }
                    });
                } else {
                    finishLogout();
                }
            }
        });

    }

    /**
     * Final step of every successful logout path: resets shared state, informs other screens and
     * returns to the main screen.
     */
    private void finishLogout() {
        hideWaitDialog();
        showShortToast("退出登录成功");
        // Resets the shared permission value so code reading AppConstants.userPermission no longer
        // sees the old account's value.
        AppConstants.userPermission = -1;//权限改掉
        DialogUtils.getInstance();
        // Closes the confirmation dialog that started the logout.
        DialogUtils.dismissDialog();
        //清除用户数据
        LitePal.deleteAll(UserInfoModel.class);
        //退出登录了,需要把底部的消息数目统计清掉
        Intent intent = new Intent(AppConstants.BroadcastActions.MESSAGE_COUNT_CHANGED);
        intent.putExtra("type", "0");
        BroadCastReceiveUtils.sendBroadcast(ShopSettingActivity.this, intent);
        //界面跳转
        MainActivity.launch(ShopSettingActivity.this, 0);
        //发送退出登录广播
        BroadCastReceiveUtils.sendActionBroadcast(this, AppConstants.BroadcastActions.MINE_REFRESH);
        // Receivers of MINE_REFRESH and SHOPPING_CART_REFRESH reload their data now that no user
        // is logged in.
        BroadCastReceiveUtils.sendActionBroadcast(this, AppConstants.BroadcastActions.SHOPPING_CART_REFRESH);
        // Closes this screen last, after MainActivity has been launched.
        goFinish();
    }
}
