/*
 * Shows the user's profile from the InfoBean passed in the intent and sends each row to the screen
 * that edits it. Results returned to onActivityResult update the visible text. The avatar goes
 * through SinglePhotoUploader: once it has the image it calls onImageUploaded, this class fetches
 * and decrypts OSS credentials and hands them to uploadImage, and the final URL comes back in
 * onUrlReady to be saved to the profile. Logout and account cancellation share requestLogout.
 * After a server call it logs out of the chat SDK when needed, then clears local user data,
 * broadcasts refreshes and returns to the main screen.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.hyphenate.EMCallBack;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.CipherUtils;
import com.obterel.compiler.utils.DialogUtils;
import com.obterel.compiler.utils.LogUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.dialog.listener.DialogButtonAction;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.mine.model.AddressModel;
import com.zalronor.super_warehouse.ui.mine.model.MineModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel;
import com.zalronor.super_warehouse.ui.seller.model.OssTokenModel;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;
import com.zalronor.super_warehouse.utils.photoupload.SinglePhotoUploader;

import org.litepal.LitePal;

/**
 * 设置：头像、昵称、手机号、收货地址、支付安全、注销账号、退出登录
 */
public class SettingActivity extends BaseActivity implements SinglePhotoUploader.SingleUploadCallback {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_contacts_name_02)
    TextView tvContactsName02;
    @BindView(R.id.tv_contacts_phone_02)
    TextView tvContactsPhone02;
    @BindView(R.id.tv_address_02)
    TextView tvAddress02;
    @BindView(R.id.sbtn_cancellation_account)
    SuperButton sbtnCancellationAccount;
    /**
     * Read once in initData and dereferenced straight away, so the launching intent must carry it.
     */
    private MineModel.DataBean.InfoBean mineInfo;
    /**
     * Runs the picker and the upload, and calls back into this activity through
     * SingleUploadCallback.
     */
    private SinglePhotoUploader imageUploadPresenter;

    public static void start(Context context, MineModel.DataBean.InfoBean model) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("mineModel", model);
        context.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        mineInfo = getIntent().getParcelableExtra("mineModel");
        imageUploadPresenter = new SinglePhotoUploader();
        super.initData();
        ImageLoader.loadImage(mineInfo.getHeadimg(), ivHead, R.drawable.ic_mine_head_default, R.drawable.ic_mine_head_default);
        tvContactsName02.setText(StringUtils2.nullToEmpty(mineInfo.getNickname()));
        tvContactsPhone02.setText(StringUtils2.nullToEmpty(mineInfo.getPhone()));
        // The address is optional at two levels, so both the address and its ship address are
        // checked. When either is missing, the row keeps its layout text.
        if (mineInfo.getAddress() != null && mineInfo.getAddress().getShipAddress() != null) {
            tvAddress02.setText(StringUtils2.nullToEmpty(mineInfo.getAddress().getShipAddress().getAddress()));
        }
        // Registers this activity as both host and callback for the head-image picker.
        imageUploadPresenter.init(this, AppConstants.ImagePickerConfig.HEAD_IMAGE, 60, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK, so a cancelled child screen leaves the shown values
        // unchanged. The address text joins the province, city and county names and the street
        // with no separator.
        if (requestCode == RequestCodes.RECEIVE_ADDRESS && resultCode == Activity.RESULT_OK) {//收货地址
            AddressModel.AddressBean addressBean = data.getParcelableExtra("address");
            tvAddress02.setText(addressBean.getAddr1Name() + addressBean.getAddr2Name() + addressBean.getAddr3Name() + addressBean.getAddress());
        } else if (requestCode == RequestCodes.UPDATE_PHONE && resultCode == Activity.RESULT_OK) {//修改手机号成功
            tvContactsPhone02.setText(data.getStringExtra("phone"));
            // Phone and nickname changes broadcast MINE_REFRESH so listening screens reload; the
            // address branch does not.
            BroadCastReceiveUtils.sendActionBroadcast(this, AppConstants.BroadcastActions.MINE_REFRESH);
        } else if (requestCode == RequestCodes.UPDATE_NICKNAME && resultCode == Activity.RESULT_OK) {//修改昵称成功
            tvContactsName02.setText(data.getStringExtra("nickname"));
            BroadCastReceiveUtils.sendActionBroadcast(this, AppConstants.BroadcastActions.MINE_REFRESH);
        }
    }

    @OnClick({R.id.arl_head_icon, R.id.rl_contacts_name, R.id.rl_contacts_phone, R.id.rl_address, R.id.rl_pay_security, R.id.sbtn_cancellation_account, R.id.sbtn_exit_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arl_head_icon:
                imageUploadPresenter.showPickerDialog();
                break;
            case R.id.rl_contacts_name:
                // The nickname currently shown is passed along so the edit screen can start from
                // it.
                UpdateNickNameActivity.start(this, tvContactsName02.getText().toString(), RequestCodes.UPDATE_NICKNAME);
                break;
            case R.id.rl_contacts_phone:
                UpdatePhoneActivity.start(this, RequestCodes.UPDATE_PHONE);
                break;
            case R.id.rl_address:
                AddressActivity.start(this, "0", "0", RequestCodes.RECEIVE_ADDRESS);
                break;
            case R.id.rl_pay_security:
                PaymentSecurityActivity.start(this);
                break;
            case R.id.sbtn_cancellation_account:
                DialogUtils.getInstance();
                DialogUtils.showDialog(this, true, "温馨提示", "注销后该账号将无法再登录，确定要注销账号么？", 1, 2, "取消,确定", new DialogButtonAction() {
                    @Override
                    public void onClick() {
                        DialogUtils.getInstance();
                        DialogUtils.dismissDialog();
                    }
                }, new DialogButtonAction() {
                    @Override
                    public void onClick() {
                        //记下注销的手机号，登录页据此拒绝登录
                        StatLogger cancellation = StatLogger.getInstance("cancellation_account");
                        // Appends a comma plus the phone to one comma-separated value kept under a
                        // single key. Starting from empty, phone P gives ",P", and a later
                        // cancellation with phone Q gives ",P,Q". A null phone adds only a comma.
                        cancellation.put("cancellation_account_tag", cancellation.getString("cancellation_account_tag", "") + "," + StringUtils2.nullToEmpty(mineInfo.getPhone()));
                        showWaitDialog();
                        // From here cancellation follows exactly the same path as logout.
                        requestLogout();
                    }
                });
                break;
            case R.id.sbtn_exit_account:
                DialogUtils.getInstance();
                DialogUtils.showDialog(this, true, "温馨提示", "确定要退出登录么？", 1, 2, "取消,确定", new DialogButtonAction() {
                    @Override
                    public void onClick() {
                        DialogUtils.getInstance();
                        DialogUtils.dismissDialog();
                    }
                }, new DialogButtonAction() {
                    @Override
                    public void onClick() {
                        // The confirm handler does not dismiss the dialog itself; finishLogout
                        // closes it after the server call succeeds.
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
     * Last step of the avatar flow: the uploaded image's URL is saved to the profile.
     */
    @Override
    public void onUrlReady(String imageUrl) {
        saveHeadImage(imageUrl);
    }

    /**
     * Middle step: the uploader has the image ready and needs OSS credentials before it can send
     * it.
     */
    @Override
    public void onImageUploaded(ReleaseImageModel imageData) {
        uploadWithOssToken(imageData);
    }

    @Override
    public void showLoading() {
        showWaitDialog();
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
                // Three outcomes. No data hides the dialog without a message. Data that throws
                // during decryption or decrypts to an empty string shows an error toast. Otherwise
                // the decrypted JSON is parsed with fastjson into DecryOssDataModel and passed to
                // the uploader together with the image.
                if (returnData.getData() != null) {
                    //解密
                    String resultBase64Encode = "";
                    try {
                        // A decryption exception is only logged, so the string stays empty and the
                        // check below turns that into the error toast.
                        resultBase64Encode = CipherUtils.decrypt(returnData.getData().getEncryptedData(), "YOUR_OSS_DECRYPT_KEY");
                    } catch (Exception e) {
                        LogUtils.log(new Object[]{"======" + e.getMessage()});
                    }
                    if (!StringUtils2.isEmpty(resultBase64Encode)) {
                        DecryOssDataModel decryOssDataModel = com.alibaba.fastjson.JSON.parseObject(resultBase64Encode, DecryOssDataModel.class);
                        imageUploadPresenter.uploadImage(decryOssDataModel, upData);
                    } else {
                        hideWaitDialog();
                        showShortToast("oss数据有误");
                    }
                } else {
                    hideWaitDialog();
                }
            }
        });
    }

    /**
     * 保存修改的头像
     */
    private void saveHeadImage(final String imageUrl) {
        // Only the image URL carries data; the other three value arguments are empty strings.
        BaseModel.updateUserInfo(TAG, imageUrl, "", "", "", new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                // The avatar view is reloaded only after the server accepts the URL, so a failed
                // save keeps the old image on screen.
                ImageLoader.loadImage(imageUrl, ivHead, R.drawable.ic_mine_head_default, R.drawable.ic_mine_head_default);
                showShortToast("设置成功");
                BroadCastReceiveUtils.sendActionBroadcast(SettingActivity.this, AppConstants.BroadcastActions.MINE_REFRESH);
            }
        });
    }

    /**
     * 执行退出登录动作
     */
    private void requestLogout() {
        // The server call must succeed before any local cleanup. On error the dialog is hidden,
        // the message is shown, and nothing local is cleared.
        BaseModel.queryDefault(TAG, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                // The chat SDK logout runs only when AppConstants.imLoggedIn is set. Its failure
                // is reported with a toast but still goes on to the local logout.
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
     * Runs after server success whether or not the chat SDK logout succeeded, so local state is
     * cleared in both cases. It also dismisses the confirmation dialog that the confirm handlers
     * left open.
     */
    private void finishLogout() {
        hideWaitDialog();
        showShortToast("退出登录成功");
        AppConstants.userPermission = -1;//权限改掉
        DialogUtils.getInstance();
        DialogUtils.dismissDialog();
        //清除用户数据
        LitePal.deleteAll(UserInfoModel.class);
        //退出登录了,需要把底部的消息数目统计清掉
        Intent intent = new Intent(AppConstants.BroadcastActions.MESSAGE_COUNT_CHANGED);
        intent.putExtra("type", "0");
        BroadCastReceiveUtils.sendBroadcast(SettingActivity.this, intent);
        // All UserInfoModel rows are already deleted by this point, so screens reacting to the
        // MINE_REFRESH and SHOPPING_CART_REFRESH broadcasts below reload without the user's data.
        MainActivity.launch(SettingActivity.this, 0);
        BroadCastReceiveUtils.sendActionBroadcast(this, AppConstants.BroadcastActions.MINE_REFRESH);
        BroadCastReceiveUtils.sendActionBroadcast(this, AppConstants.BroadcastActions.SHOPPING_CART_REFRESH);
        goFinish();
    }
}
