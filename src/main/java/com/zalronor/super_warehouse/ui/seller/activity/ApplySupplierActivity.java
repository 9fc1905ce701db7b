/*
 * Collects a supplier application (name, phone, ID number, shop name, an SMS verification code and
 * up to five uploaded pictures) and submits it through ApplySupplierModel. A picture tap first
 * stores a slot number in imageType and then opens the WatermarkPicUploader picker. The upload
 * callback later reads that number to choose which preview to fill and which key of the url map to
 * set. The SMS path runs from the code tap through a phone check and LoginVerifiedActivity to a
 * LOGIN_VERIFIED_ACTION broadcast caught by loginVerReceiver, and then to requestSmsCode, whose
 * success starts a countdown that onEnd undoes. submitApplication checks the text fields and
 * picture slots 1 to 3 before sending.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.countDownTime.CountdownView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.activity.LoginVerifiedActivity;
import com.zalronor.super_warehouse.ui.mine.model.LoginVerModel;
import com.zalronor.super_warehouse.ui.mine.model.SmsCodeModel;
import com.zalronor.super_warehouse.ui.seller.model.ApplySupplierModel;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.photoupload.WatermarkPicUploader;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own countdown-end listener and upload callback, so onEnd and onUploadSuccess both
 * act directly on this activity's fields.
 */
public class ApplySupplierActivity extends BaseActivity implements CountdownView.OnCountdownEndListener, WatermarkPicUploader.WatermarkCallback {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_id_number_01)
    EditText etIdNumber01;
    @BindView(R.id.iv_open_close_bg)
    ImageView ivOpenCloseBg;
    @BindView(R.id.tv_open_close_bg)
    TextView tvOpenCloseBg;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_open_close_bg02)
    ImageView ivOpenCloseBg02;
    @BindView(R.id.tv_open_close_bg02)
    TextView tvOpenCloseBg02;
    @BindView(R.id.ll_business_license_photo)
    LinearLayout llBusinessLicensePhoto;
    @BindView(R.id.iv_open_close_bg03)
    ImageView ivOpenCloseBg03;
    @BindView(R.id.tv_open_close_bg03)
    TextView tvOpenCloseBg03;
    @BindView(R.id.ll_food_circulation_license_photo)
    LinearLayout llFoodCirculationLicensePhoto;
    @BindView(R.id.tv_verif_code)
    TextView tvVerifCode;
    @BindView(R.id.cv_verif_code)
    CountdownView cvVerifCode;
    @BindView(R.id.fl_verif_code)
    LinearLayout flVerifCode;
    @BindView(R.id.ll_add_face_photo)
    FrameLayout llAddFacePhoto;
    @BindView(R.id.iv_add_face_photo)
    RadiusImageView ivAddFacePhoto;
    @BindView(R.id.ll_add_national_emblem_photo)
    FrameLayout llAddNationalEmblemPhoto;
    @BindView(R.id.iv_add_national_emblem_photo)
    RadiusImageView ivAddNationalEmblemPhoto;
    @BindView(R.id.ll_add_hold_photo)
    FrameLayout llAddHoldPhoto;
    @BindView(R.id.iv_add_hold_photo)
    RadiusImageView ivAddHoldPhoto;
    @BindView(R.id.iv_add_business_license)
    ImageView ivAddBusinessLicense;
    @BindView(R.id.ll_add_business_license)
    FrameLayout llAddBusinessLicense;
    @BindView(R.id.iv_add_food_circulation_license)
    ImageView ivAddFoodCirculationLicense;
    @BindView(R.id.ll_add_food_circulation_license)
    FrameLayout llAddFoodCirculationLicense;
    @BindView(R.id.fl_add_business_license)
    FrameLayout flAddBusinessLicense;
    @BindView(R.id.fl_add_food_circulation_license)
    FrameLayout flAddFoodCirculationLicense;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_reason01)
    TextView tvReason01;
    @BindView(R.id.tv_reason02)
    TextView tvReason02;
    @BindView(R.id.stb_immediate_purchase)
    SuperButton stbImmediatePurchase;
    @BindView(R.id.et_shopname)
    EditText etShopname;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Expanded state of the three collapsible sections (ID photos, business license, food
     * circulation license); all start expanded, and each header click flips one flag together with
     * its views.
     */
    private boolean isOpen = true;
    private boolean isOpen02 = true;
    private boolean isOpen03 = true;
    /**
     * Created in initData and shared by every picture slot, so only one slot can be the upload
     * target at a time.
     */
    private WatermarkPicUploader photoPicker;
    /**
     * Slot chosen by the last picture tap: 1 face, 2 national emblem, 3 hold, 4 business license,
     * 5 food circulation license. It stays -1 until the first tap, and -1 matches no branch in
     * onUploadSuccess.
     */
    private int imageType = -1;
    /**
     * Uploaded file URLs keyed by the slot number as a string, e.g. "4" for the business license.
     * It holds at most one URL per slot, and this same map is what gets submitted.
     */
    private HashMap<String, String> url = new HashMap<>();

    /**
     * Starts the screen with no extras, so the form always opens empty.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ApplySupplierActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_supplier;
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void initData() {
        // The uploader is constructed before super.initData() runs, and it is only initialized
        // afterwards, with this activity as its callback.
        photoPicker = new WatermarkPicUploader();
        super.initData();
        photoPicker.init(this, TAG, 90, this);
        // This registration is paired with the unregister in onDestroy. requestSmsCode is reached
        // only from this receiver, so without it no code is ever requested.
        BroadCastReceiveUtils.register(this, AppConstants.BroadcastActions.LOGIN_VERIFIED_ACTION, loginVerReceiver);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Lets onEnd restore the send-code text when the 60-second countdown finishes.
        cvVerifCode.setOnCountdownEndListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(this, loginVerReceiver);
    }

    @OnClick({R.id.rl_photo_open_close, R.id.rl_business_license_open_close, R.id.tv_verif_code,
            R.id.rl_food_circulation_license_open_close, R.id.ll_add_face_photo, R.id.iv_add_face_photo,
            R.id.ll_add_national_emblem_photo, R.id.iv_add_national_emblem_photo, R.id.ll_add_hold_photo,
            R.id.iv_add_hold_photo, R.id.ll_add_business_license, R.id.iv_add_business_license,
            R.id.ll_add_food_circulation_license, R.id.fl_add_food_circulation_license,
            R.id.stb_immediate_purchase})
    public void onViewClicked(View view) {
        // Returns early when the 500 ms click-throttle check fails, before any branch below runs.
        if (!ClickUtils.isNotFastClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add_hold_photo:
            case R.id.ll_add_hold_photo:
                // imageType must be set before the picker opens, because onUploadSuccess reads it
                // later to decide which slot the file belongs to. Tapping another slot before an
                // upload returns changes that target.
                imageType = 3;
                photoPicker.showPickerDialog("0", true);
                break;
            case R.id.iv_add_national_emblem_photo:
            case R.id.ll_add_national_emblem_photo:
                imageType = 2;
                photoPicker.showPickerDialog("1", true);
                break;
            case R.id.iv_add_face_photo:
            case R.id.ll_add_face_photo:
                imageType = 1;
                photoPicker.showPickerDialog("1", true);
                break;
            case R.id.fl_add_food_circulation_license:
            case R.id.ll_add_food_circulation_license:
                imageType = 5;
                photoPicker.showPickerDialog("1", true);
                break;
            case R.id.iv_add_business_license:
            case R.id.ll_add_business_license:
                imageType = 4;
                // Unlike every other slot, the business license picker is opened with false as its
                // second argument.
                photoPicker.showPickerDialog("1", false);
                break;
            case R.id.tv_verif_code:
                if (StringUtils2.isEmpty(etPhone.getText().toString().trim())) {
                    showShortToast("请输入手机号码");
                    return;
                }
                // Only a minimum length is checked here: 10 characters are rejected, while 11 or
                // 12 pass. The characters themselves are not validated.
                if (etPhone.getText().toString().trim().length() < 11) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                // No SMS request is made here; requestSmsCode runs only when loginVerReceiver gets
                // a LOGIN_VERIFIED_ACTION broadcast.
                LoginVerifiedActivity.launch(this);
                break;
            case R.id.rl_photo_open_close:
                // Collapsing hides the section and switches the icon and label to their expand
                // state; the else branch reverses all three changes. The two cases below follow
                // the same pattern.
                if (isOpen) {
                    isOpen = false;
                    rlPhoto.setVisibility(View.GONE);
                    ivOpenCloseBg.setImageResource(R.drawable.ic_pull_data_bg_02);
                    tvOpenCloseBg.setText("展开");
                } else {
                    isOpen = true;
                    rlPhoto.setVisibility(View.VISIBLE);
                    ivOpenCloseBg.setImageResource(R.drawable.ic_down_data_bg_02);
                    tvOpenCloseBg.setText("收起");
                }
                break;
            case R.id.rl_business_license_open_close:
                if (isOpen02) {
                    isOpen02 = false;
                    llBusinessLicensePhoto.setVisibility(View.GONE);
                    ivOpenCloseBg02.setImageResource(R.drawable.ic_pull_data_bg_02);
                    tvOpenCloseBg02.setText("展开");
                } else {
                    isOpen02 = true;
                    llBusinessLicensePhoto.setVisibility(View.VISIBLE);
                    ivOpenCloseBg02.setImageResource(R.drawable.ic_down_data_bg_02);
                    tvOpenCloseBg02.setText("收起");
                }
                break;
            case R.id.rl_food_circulation_license_open_close:
                if (isOpen03) {
                    isOpen03 = false;
                    llFoodCirculationLicensePhoto.setVisibility(View.GONE);
                    ivOpenCloseBg03.setImageResource(R.drawable.ic_pull_data_bg_02);
                    tvOpenCloseBg03.setText("展开");
                } else {
                    isOpen03 = true;
                    llFoodCirculationLicensePhoto.setVisibility(View.VISIBLE);
                    ivOpenCloseBg03.setImageResource(R.drawable.ic_down_data_bg_02);
                    tvOpenCloseBg03.setText("收起");
                }
                break;
            case R.id.stb_immediate_purchase:
                submitApplication();
                break;
        }
    }

    @Override
    public void onEnd(CountdownView cv) {
        tvVerifCode.setVisibility(View.VISIBLE);
        cvVerifCode.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    /**
     * Reads the phone field when the request is sent, not when the button was tapped, and sends it
     * together with the verification model taken from the broadcast.
     */
    public void requestSmsCode(LoginVerModel loginVerModel) {
        SmsCodeModel.sendSmsCodeRequest(TAG, "1", etPhone.getText().toString().trim(), loginVerModel,
                new CustomerJsonCallBack_v1<SmsCodeModel>() {
                    @Override
                    public void onRequestError(SmsCodeModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(SmsCodeModel returnData) {
                        hideWaitDialog();
                        showShortToast("发送成功");
                        tvVerifCode.setVisibility(View.GONE);
                        cvVerifCode.setVisibility(View.VISIBLE);
                        // Hides the send-code text and counts down 60000 ms (60 s); onEnd reverses
                        // this swap.
                        cvVerifCode.start(60000L);
                    }
                });
    }

    /**
     * Fills the preview for the slot in imageType and records fileUrl under that slot's key. The
     * weight and height values are used only by slots 4 and 5, to size their views.
     */
    @Override
    public void onUploadSuccess(String fileUrl, int weight, int height) {
        // Replace any previously uploaded picture for the same slot
        if (url.get(String.valueOf(imageType)) != null) {
            ServerRequests.deleteOssPic(url.get(String.valueOf(imageType)));
        }

        // For slots 1 to 3, the empty placeholder frame is hidden and the rounded preview is shown
        // at its layout size.
        if (imageType == 1) {
            llAddFacePhoto.setVisibility(View.GONE);
            ivAddFacePhoto.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(fileUrl, ivAddFacePhoto, R.drawable.ic_rectangle_placeholder_horizontal, R.drawable.ic_rectangle_placeholder_horizontal);
            url.put("1", fileUrl);
        } else if (imageType == 2) {
            llAddNationalEmblemPhoto.setVisibility(View.GONE);
            ivAddNationalEmblemPhoto.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(fileUrl, ivAddNationalEmblemPhoto, R.drawable.ic_rectangle_placeholder_horizontal, R.drawable.ic_rectangle_placeholder_horizontal);
            url.put("2", fileUrl);
        } else if (imageType == 3) {
            llAddHoldPhoto.setVisibility(View.GONE);
            ivAddHoldPhoto.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(fileUrl, ivAddHoldPhoto, R.drawable.ic_rectangle_placeholder_horizontal, R.drawable.ic_rectangle_placeholder_horizontal);
            url.put("3", fileUrl);
        } else if (imageType == 4) {
            llAddBusinessLicense.setVisibility(View.GONE);
            flAddBusinessLicense.setVisibility(View.VISIBLE);
            // Scale the view width to the picture's aspect ratio at a fixed height
            double pen = new BigDecimal(String.valueOf(weight)).divide(new BigDecimal(String.valueOf(height)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivAddBusinessLicense.getLayoutParams();
            // pen is weight divided by height, rounded to two decimals. For example, 1200 and 800
            // give 1.50, so the width becomes 1.5 times the dp_300 dimension in pixels, while 800
            // and 1200 give 0.67.
            lp.width = (int) (pen * getResources().getDimension(R.dimen.dp_300));
            ivAddBusinessLicense.setLayoutParams(lp);
            ImageLoader.loadImage(fileUrl, ivAddBusinessLicense, R.drawable.ic_rectangle_placeholder_vertical, R.drawable.ic_rectangle_placeholder_vertical);
            url.put("4", fileUrl);
        } else if (imageType == 5) {
            llAddFoodCirculationLicense.setVisibility(View.GONE);
            flAddFoodCirculationLicense.setVisibility(View.VISIBLE);
            // Same ratio and width computation as slot 4, applied to the food circulation license
            // view.
            double pen = new BigDecimal(String.valueOf(weight)).divide(new BigDecimal(String.valueOf(height)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivAddFoodCirculationLicense.getLayoutParams();
            lp.width = (int) (pen * getResources().getDimension(R.dimen.dp_300));
            ivAddFoodCirculationLicense.setLayoutParams(lp);
            ImageLoader.loadImage(fileUrl, ivAddFoodCirculationLicense, R.drawable.ic_rectangle_placeholder_vertical, R.drawable.ic_rectangle_placeholder_vertical);
            url.put("5", fileUrl);
        }
    }

    /**
     * Slots 1 to 3 are taken straight from the map, since submitApplication has already required
     * them. Slots 4 and 5 are sent as empty strings when they were never uploaded.
     */
    private void submitApplySupplier(Map<String, String> params) {
        ApplySupplierModel.sendApplySupplierRequest(TAG, etName.getText().toString().trim(), etPhone.getText().toString().trim(),
                etIdNumber01.getText().toString().trim(), etShopname.getText().toString().trim(), params.get("1"), params.get("2"),
                params.get("3"), params.containsKey("4") ? params.get("4") : "", params.containsKey("5") ? params.get("5") : "",
                etVerificationCode.getText().toString().trim(),
                new CustomerJsonCallBack_v1<ApplySupplierModel>() {
                    @Override
                    public void onRequestError(ApplySupplierModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(ApplySupplierModel returnData) {
                        // On success, the wait dialog shown by submitApplication is closed and the
                        // screen finishes.
                        hideWaitDialog();
                        showShortToast("提交成功");
                        goFinish();
                    }
                });
    }

    /**
     * Links the verification screen back to this activity: it reads the parcelable "loginVerModel"
     * extra and starts the SMS request with it.
     */
    private BroadCastReceiveUtils loginVerReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginVerModel loginVerModel = intent.getParcelableExtra("loginVerModel");
            requestSmsCode(loginVerModel);
        }
    };

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, phone, code,
     * shop name, ID number, then picture slots 1, 2 and 3. Slots 4 and 5 are optional, and the
     * phone is only checked for emptiness here, not length.
     */
    private void submitApplication() {
        if (StringUtils2.isEmpty(etName.getText().toString().trim())) {
            showShortToast("请输入您的姓名");
            return;
        }
        if (StringUtils2.isEmpty(etPhone.getText().toString().trim())) {
            showShortToast("请输入您的手机号码");
            return;
        }
        if (StringUtils2.isEmpty(etVerificationCode.getText().toString().trim())) {
            showShortToast("请输入验证码");
            return;
        }
        if (StringUtils2.isEmpty(etShopname.getText().toString().trim())) {
            showShortToast("请输入您的店铺名称");
            return;
        }
        if (StringUtils2.isEmpty(etIdNumber01.getText().toString().trim())) {
            showShortToast("请输入您的身份证号码");
            return;
        }
        if (StringUtils2.isEmpty(url.get("1"))) {
            showShortToast("请上传身份证人面像");
            return;
        }
        if (StringUtils2.isEmpty(url.get("2"))) {
            showShortToast("请上传身份证国徽像");
            return;
        }
        if (StringUtils2.isEmpty(url.get("3"))) {
            showShortToast("手持身份证照片");
            return;
        }
        // The wait dialog appears only after every check passes, and both request callbacks in
        // submitApplySupplier hide it.
        showWaitDialog();
        submitApplySupplier(url);
    }
}
