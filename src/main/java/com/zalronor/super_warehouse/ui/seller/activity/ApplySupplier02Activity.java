/*
 * Lets a user fill in, review and resubmit a supplier application: name, phone, shop name, ID
 * number, three identity photos and two optional licence pictures. initData reads the status
 * passed through start and locks the form for two status codes. loadApplicationInfo then fetches
 * the saved application and fills the fields and the picModels map. Tapping a picture slot stores
 * its key in pendingPicIndex before the picker opens, so onUploadSuccess knows where the uploaded
 * URL belongs. The SMS code needs a verification step first: the code button opens
 * LoginVerifiedActivity, whose LOGIN_VERIFIED broadcast triggers sendSmsCode and a 60-second
 * countdown, and submitApplication validates everything before sendApplySupplier posts the form.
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
import com.obterel.compiler.widget.dialog.LoadingDialog;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.activity.LoginVerifiedActivity;
import com.zalronor.super_warehouse.ui.mine.model.LoginVerModel;
import com.zalronor.super_warehouse.ui.mine.model.SmsCodeModel;
import com.zalronor.super_warehouse.ui.seller.model.ApplySupplierModel;
import com.zalronor.super_warehouse.ui.seller.model.ApplySupplierPicModel;
import com.zalronor.super_warehouse.ui.seller.model.SupplierApplicationInfoModel;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.photoupload.WatermarkPicUploader;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own countdown listener, so the code button can come back when the timer ends, and as
 * the watermark uploader's callback, which receives each uploaded picture URL with its pixel width
 * and height.
 */
public class ApplySupplier02Activity extends BaseActivity implements CountdownView.OnCountdownEndListener, WatermarkPicUploader.WatermarkCallback {

    @BindView(R.id.iv_open_close_bg)
    ImageView ivOpenCloseBg;
    @BindView(R.id.tv_open_close_bg)
    TextView tvOpenCloseBg;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_verif_code)
    TextView tvVerifCode;
    @BindView(R.id.cv_verif_code)
    CountdownView cvVerifCode;
    @BindView(R.id.fl_verif_code)
    LinearLayout flVerifCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.rl_verification_code)
    RelativeLayout rlVerificationCode;
    @BindView(R.id.et_shopname)
    EditText etShopname;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.et_id_number_01)
    EditText etIdNumber01;
    @BindView(R.id.iv_add_face_photo)
    RadiusImageView ivAddFacePhoto;
    @BindView(R.id.ll_add_face_photo)
    FrameLayout llAddFacePhoto;
    @BindView(R.id.iv_add_national_emblem_photo)
    RadiusImageView ivAddNationalEmblemPhoto;
    @BindView(R.id.ll_add_national_emblem_photo)
    FrameLayout llAddNationalEmblemPhoto;
    @BindView(R.id.iv_add_hold_photo)
    RadiusImageView ivAddHoldPhoto;
    @BindView(R.id.ll_add_hold_photo)
    FrameLayout llAddHoldPhoto;
    @BindView(R.id.iv_open_close_bg02)
    ImageView ivOpenCloseBg02;
    @BindView(R.id.tv_open_close_bg02)
    TextView tvOpenCloseBg02;
    @BindView(R.id.iv_add_business_license)
    ImageView ivAddBusinessLicense;
    @BindView(R.id.fl_add_business_license)
    FrameLayout flAddBusinessLicense;
    @BindView(R.id.ll_business_license_photo)
    LinearLayout llBusinessLicensePhoto;
    @BindView(R.id.iv_open_close_bg03)
    ImageView ivOpenCloseBg03;
    @BindView(R.id.tv_open_close_bg03)
    TextView tvOpenCloseBg03;
    @BindView(R.id.iv_add_food_circulation_license)
    ImageView ivAddFoodCirculationLicense;
    @BindView(R.id.fl_add_food_circulation_license)
    FrameLayout flAddFoodCirculationLicense;
    @BindView(R.id.ll_food_circulation_license_photo)
    LinearLayout llFoodCirculationLicensePhoto;
    @BindView(R.id.tv_reason01)
    TextView tvReason01;
    @BindView(R.id.tv_reason02)
    TextView tvReason02;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.stb_immediate_purchase)
    SuperButton stbImmediatePurchase;
    @BindView(R.id.ll_add_food_circulation_license)
    FrameLayout llAddFoodCirculationLicense;
    @BindView(R.id.ll_add_business_license)
    FrameLayout llAddBusinessLicense;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Created and initialised in initData with this activity as its callback; all five picture
     * slots share this one picker, so pendingPicIndex is what tells their results apart.
     */
    private WatermarkPicUploader photoPicker;
    /**
     * Each flag records whether its section is shown. They start true because the sections begin
     * expanded, and each toggle in onViewClicked flips its flag together with the visibility,
     * arrow icon and label.
     */
    private boolean photoExpanded = true;
    private boolean businessLicenseExpanded = true;
    private boolean foodLicenseExpanded = true;
    /**
     * Status code from the launching intent; null or any code not matched in initData leaves the
     * form in its default layout with no status row changes.
     */
    private String supplierStatus;
    /**
     * Key of the picture slot (1 to 5) the picker was last opened for, or -1 before any tap; with
     * -1 no branch in onUploadSuccess matches and the map lookup finds nothing, so no slot
     * changes.
     */
    private int pendingPicIndex = -1;

    // Keys "1"-"3": identity photos, "4": business licence, "5": food circulation licence.
    // Type "1" is a picture loaded from the server, "2" one uploaded on this screen.
    private HashMap<String, ApplySupplierPicModel> picModels = new HashMap<>();
    private LoadingDialog loadingDialog;

    /**
     * Receives the result of the verification screen and passes its LoginVerModel on to
     * sendSmsCode. It is registered in initData and unregistered in onDestroy, so it only reacts
     * while this screen exists.
     */
    private BroadCastReceiveUtils loginVerReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginVerModel parcelableExtra = intent.getParcelableExtra("loginVerModel");
            sendSmsCode(parcelableExtra);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_supplier;
    }

    @Override
    public void initData() {

        // Read first because every branch below depends on it; the picker is also created here,
        // before its init call further down.
        supplierStatus = getIntent().getStringExtra("supplierStatus");
        photoPicker = new WatermarkPicUploader();
        super.initData();
        // 00A and 00B give the same read-only form and differ only in the status label: every
        // input and picture slot is disabled, and the verification row and submit button are
        // hidden, so submitApplication cannot be reached from this screen.
        if ("00A".equals(supplierStatus)) {
            llStatus.setVisibility(View.VISIBLE);
            tvReason01.setVisibility(View.GONE);
            tvReason02.setVisibility(View.GONE);
            etName.setEnabled(false);
            etPhone.setEnabled(false);
            etShopname.setEnabled(false);
            etVerificationCode.setEnabled(false);
            flVerifCode.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            etIdNumber01.setEnabled(false);
            llAddFacePhoto.setEnabled(false);
            ivAddFacePhoto.setEnabled(false);
            llAddNationalEmblemPhoto.setEnabled(false);
            ivAddNationalEmblemPhoto.setEnabled(false);
            llAddHoldPhoto.setEnabled(false);
            ivAddHoldPhoto.setEnabled(false);
            llAddBusinessLicense.setEnabled(false);
            flAddBusinessLicense.setEnabled(false);
            llAddFoodCirculationLicense.setEnabled(false);
            flAddFoodCirculationLicense.setEnabled(false);
            stbImmediatePurchase.setEnabled(false);
            tvStatus.setText("审核通过");
            rlVerificationCode.setVisibility(View.GONE);
            stbImmediatePurchase.setVisibility(View.GONE);
        } else if ("00B".equals(supplierStatus)) {
            llStatus.setVisibility(View.VISIBLE);
            tvReason01.setVisibility(View.GONE);
            tvReason02.setVisibility(View.GONE);
            etName.setEnabled(false);
            etPhone.setEnabled(false);
            etShopname.setEnabled(false);
            etVerificationCode.setEnabled(false);
            flVerifCode.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            etIdNumber01.setEnabled(false);
            llAddFacePhoto.setEnabled(false);
            ivAddFacePhoto.setEnabled(false);
            llAddNationalEmblemPhoto.setEnabled(false);
            ivAddNationalEmblemPhoto.setEnabled(false);
            llAddHoldPhoto.setEnabled(false);
            ivAddHoldPhoto.setEnabled(false);
            llAddBusinessLicense.setEnabled(false);
            flAddBusinessLicense.setEnabled(false);
            llAddFoodCirculationLicense.setEnabled(false);
            flAddFoodCirculationLicense.setEnabled(false);
            stbImmediatePurchase.setEnabled(false);
            tvStatus.setText("审核中");
            rlVerificationCode.setVisibility(View.GONE);
            stbImmediatePurchase.setVisibility(View.GONE);
        } else if ("00C".equals(supplierStatus)) {
            llStatus.setVisibility(View.VISIBLE);
            tvReason01.setVisibility(View.VISIBLE);
            tvReason02.setVisibility(View.VISIBLE);
            tvStatus.setText("审核失败");
            rlVerificationCode.setVisibility(View.VISIBLE);
            stbImmediatePurchase.setVisibility(View.VISIBLE);
        } else if ("00Z".equals(supplierStatus)) {
            llStatus.setVisibility(View.VISIBLE);
            tvReason01.setVisibility(View.VISIBLE);
            tvReason02.setVisibility(View.VISIBLE);
            tvStatus.setText("身份撤销");
            rlVerificationCode.setVisibility(View.VISIBLE);
            stbImmediatePurchase.setVisibility(View.VISIBLE);
        }
        // Runs for every status: the three identity slots always show their image views instead of
        // the add placeholders, because loadApplicationInfo loads the saved photos into those
        // views.
        llAddFacePhoto.setVisibility(View.GONE);
        ivAddFacePhoto.setVisibility(View.VISIBLE);
        llAddNationalEmblemPhoto.setVisibility(View.GONE);
        ivAddNationalEmblemPhoto.setVisibility(View.VISIBLE);
        llAddHoldPhoto.setVisibility(View.GONE);
        ivAddHoldPhoto.setVisibility(View.VISIBLE);



        // Only starts the request; its callback fills the fields after this method has returned.
        loadApplicationInfo();

        // The picker and the broadcast receiver are both ready before any tap can open the picker
        // or start the verification flow.
        photoPicker.init(this, TAG, 90, this);
        BroadCastReceiveUtils.register(this, AppConstants.BroadcastActions.LOGIN_VERIFIED, loginVerReceiver);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Without this listener the code button would stay hidden after the first countdown, since
        // only onCountdownEnd makes it visible again.
        cvVerifCode.setOnCountdownEndListener(this);

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the receiver is no longer called once the
        // screen is gone.
        BroadCastReceiveUtils.unregister(this, loginVerReceiver);
        if (picModels != null) {
            picModels.clear();
            picModels = null;
        }
    }

    @OnClick({R.id.fl_add_food_circulation_license, R.id.iv_add_business_license, R.id.iv_add_face_photo, R.id.iv_add_hold_photo, R.id.iv_add_national_emblem_photo, R.id.ll_add_business_license, R.id.ll_add_face_photo, R.id.ll_add_food_circulation_license, R.id.ll_add_hold_photo, R.id.ll_add_national_emblem_photo, R.id.rl_business_license_open_close, R.id.rl_food_circulation_license_open_close, R.id.rl_photo_open_close, R.id.stb_immediate_purchase, R.id.tv_verif_code})
    public void onViewClicked(View view) {
        // When the click helper rejects the tap, the handler returns before the switch, so no
        // picker, toggle or request starts for it.
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        switch (view.getId()) {
            // Each picture case stores its slot key before opening the picker, and that key
            // decides in onUploadSuccess which view and picModels entry get the new URL. The image
            // view and its placeholder frame route to the same slot.
            case R.id.iv_add_business_license:
            case R.id.ll_add_business_license:
                pendingPicIndex = 4;
                photoPicker.showPickerDialog("1", false);
                break;
            case R.id.fl_add_food_circulation_license:
            case R.id.ll_add_food_circulation_license:
                pendingPicIndex = 5;
                photoPicker.showPickerDialog("1", true);
                break;
            case R.id.iv_add_face_photo:
            case R.id.ll_add_face_photo:
                pendingPicIndex = 1;
                photoPicker.showPickerDialog("1", true);
                break;
            case R.id.iv_add_hold_photo:
            case R.id.ll_add_hold_photo:
                pendingPicIndex = 3;
                photoPicker.showPickerDialog("0", true);
                break;
            case R.id.iv_add_national_emblem_photo:
            case R.id.ll_add_national_emblem_photo:
                pendingPicIndex = 2;
                photoPicker.showPickerDialog("1", true);
                break;
            // The three collapse cases follow one pattern: the flag gives the current state, and
            // one tap hides or shows the section and swaps the arrow icon and label to match.
            case R.id.rl_business_license_open_close:
                if (businessLicenseExpanded) {
                    businessLicenseExpanded = false;
                    llBusinessLicensePhoto.setVisibility(View.GONE);
                    ivOpenCloseBg02.setImageResource(R.drawable.ic_pull_data_bg_02);
                    tvOpenCloseBg02.setText("展开");
                } else {
                    businessLicenseExpanded = true;
                    llBusinessLicensePhoto.setVisibility(View.VISIBLE);
                    ivOpenCloseBg02.setImageResource(R.drawable.ic_down_data_bg_02);
                    tvOpenCloseBg02.setText("收起");
                }
                break;
            case R.id.rl_food_circulation_license_open_close:
                if (foodLicenseExpanded) {
                    foodLicenseExpanded = false;
                    llFoodCirculationLicensePhoto.setVisibility(View.GONE);
                    ivOpenCloseBg03.setImageResource(R.drawable.ic_pull_data_bg_02);
                    tvOpenCloseBg03.setText("展开");
                } else {
                    foodLicenseExpanded = true;
                    llFoodCirculationLicensePhoto.setVisibility(View.VISIBLE);
                    ivOpenCloseBg03.setImageResource(R.drawable.ic_down_data_bg_02);
                    tvOpenCloseBg03.setText("收起");
                }
                break;
            case R.id.rl_photo_open_close:
                if (photoExpanded) {
                    photoExpanded = false;
                    rlPhoto.setVisibility(View.GONE);
                    ivOpenCloseBg.setImageResource(R.drawable.ic_pull_data_bg_02);
                    tvOpenCloseBg.setText("展开");
                } else {
                    photoExpanded = true;
                    rlPhoto.setVisibility(View.VISIBLE);
                    ivOpenCloseBg.setImageResource(R.drawable.ic_down_data_bg_02);
                    tvOpenCloseBg.setText("收起");
                }
                break;
            // The button is hidden for the locked statuses; all validation happens in
            // submitApplication.
            case R.id.stb_immediate_purchase:
                submitApplication();
                break;
            case R.id.tv_verif_code:
                // The phone is checked before verification because sendSmsCode reads the number
                // from this field when the broadcast arrives. Only emptiness and a minimum length
                // of 11 are tested, so a 12-digit entry also passes.
                if (com.obterel.compiler.utils.StringUtils2.isEmpty(etPhone.getText().toString().trim())) {
                    showShortToast("请输入手机号码");
                    return;
                }
                if (etPhone.getText().toString().trim().length() < 11) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                // No SMS is sent here; it goes out only after the verification screen broadcasts
                // its result to loginVerReceiver.
                LoginVerifiedActivity.launch(this);
                break;
        }
    }

    /**
     * Called from loginVerReceiver with the verification result. The phone is read again from the
     * field at this point, so the number sent is whatever the field holds when the broadcast
     * arrives.
     */
    public void sendSmsCode(LoginVerModel parcelableExtra) {
        SmsCodeModel.sendSmsCodeRequest(TAG, "1", etPhone.getText().toString().trim(), parcelableExtra, new CustomerJsonCallBack_v1<SmsCodeModel>() {
            @Override
            public void onRequestError(SmsCodeModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(SmsCodeModel returnData) {
                hideWaitDialog();
                showShortToast("发送成功");

                // The code button is swapped for a 60000 ms countdown, so no second code can be
                // requested until onCountdownEnd brings the button back.
                tvVerifCode.setVisibility(View.GONE);
                cvVerifCode.setVisibility(View.VISIBLE);
                cvVerifCode.start(60000L);
            }
        });

    }

    @Override
    public void onCountdownEnd(CountdownView cv) {

        // Reverses the swap made in sendSmsCode once the 60 seconds are up.
        tvVerifCode.setVisibility(View.VISIBLE);
        cvVerifCode.setVisibility(View.GONE);
    }

    /**
     * Loading requests from the callback interface are routed to the activity's shared wait
     * dialog.
     */
    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void onUploadSuccess(String watermarkPicUrl, int width, int height) {
        // A picture uploaded earlier on this screen is being replaced, so remove the old one
        if (picModels.get(String.valueOf(pendingPicIndex)) != null && "2".equals(picModels.get(String.valueOf(pendingPicIndex)).getType())) {
            // A null path is skipped, so deleteOssPic is never passed null. Pictures of type "1"
            // from the saved application get no delete call, only a new map entry below.
            if (picModels.get(String.valueOf(pendingPicIndex)).getImgPath() != null) {
                ServerRequests.deleteOssPic(picModels.get(String.valueOf(pendingPicIndex)).getImgPath());
            }
        }
        if (pendingPicIndex == 1) {
            llAddFacePhoto.setVisibility(View.GONE);
            ivAddFacePhoto.setVisibility(View.VISIBLE);
            // Identity slots use the horizontal placeholder and keep their fixed size; only the
            // licence slots below are resized.
            ImageLoader.loadImage(watermarkPicUrl, ivAddFacePhoto, R.drawable.ic_rectangle_placeholder_horizontal, R.drawable.ic_rectangle_placeholder_horizontal);
            picModels.put("1", new ApplySupplierPicModel(watermarkPicUrl, "2"));
        } else if (pendingPicIndex == 2) {
            llAddNationalEmblemPhoto.setVisibility(View.GONE);
            ivAddNationalEmblemPhoto.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(watermarkPicUrl, ivAddNationalEmblemPhoto, R.drawable.ic_rectangle_placeholder_horizontal, R.drawable.ic_rectangle_placeholder_horizontal);
            picModels.put("2", new ApplySupplierPicModel(watermarkPicUrl, "2"));
        } else if (pendingPicIndex == 3) {
            llAddHoldPhoto.setVisibility(View.GONE);
            ivAddHoldPhoto.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(watermarkPicUrl, ivAddHoldPhoto, R.drawable.ic_rectangle_placeholder_horizontal, R.drawable.ic_rectangle_placeholder_horizontal);
            picModels.put("3", new ApplySupplierPicModel(watermarkPicUrl, "2"));
        } else if (pendingPicIndex == 4) {
            llAddBusinessLicense.setVisibility(View.GONE);
            flAddBusinessLicense.setVisibility(View.VISIBLE);

            // Width is divided by height to 2 decimal places with rounding mode 4, BigDecimal's
            // ROUND_HALF_UP. For a 1200×800 picture the ratio is 1.50, so the view becomes 1.5
            // times the dp_300 dimension (in pixels) wide while its height stays as laid out.
            BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(width));
            BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(height));
            BigDecimal bigDecimal3 = bigDecimal1.divide(bigDecimal2, 2, 4);
            double doubleValue = bigDecimal3.doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivAddBusinessLicense.getLayoutParams();

            layoutParams.width = (int) (doubleValue * getResources().getDimension(R.dimen.dp_300));
            ivAddBusinessLicense.setLayoutParams(layoutParams);
            ImageLoader.loadImage(watermarkPicUrl, ivAddBusinessLicense, R.drawable.ic_rectangle_placeholder_vertical, R.drawable.ic_rectangle_placeholder_vertical);
            picModels.put("4", new ApplySupplierPicModel(watermarkPicUrl, "2"));
        } else if (pendingPicIndex == 5) {
            llAddFoodCirculationLicense.setVisibility(View.GONE);
            flAddFoodCirculationLicense.setVisibility(View.VISIBLE);
            // Same ratio sizing as the business licence; for an 800×1200 picture 0.666… rounds to
            // 0.67, giving a width of 0.67 times dp_300.
            BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(width));
            BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(height));
            BigDecimal bigDecimal3 = bigDecimal1.divide(bigDecimal2, 2, 4);
            double doubleValue = bigDecimal3.doubleValue();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivAddFoodCirculationLicense.getLayoutParams();

            layoutParams.width = (int) (doubleValue * getResources().getDimension(R.dimen.dp_300));
            ivAddFoodCirculationLicense.setLayoutParams(layoutParams);
            ImageLoader.loadImage(watermarkPicUrl, ivAddFoodCirculationLicense, R.drawable.ic_rectangle_placeholder_vertical, R.drawable.ic_rectangle_placeholder_vertical);
            picModels.put("5", new ApplySupplierPicModel(watermarkPicUrl, "2"));
        }
    }

    /**
     * Posts the form with the slot paths. Slots 1 to 3 are read without null checks because
     * submitApplication has already required them; licence slots 4 and 5 are optional and are sent
     * as empty strings when absent.
     */
    private void sendApplySupplier(Map<String, ApplySupplierPicModel> applySupplierPicModels) {
        ApplySupplierModel.sendApplySupplierRequest(TAG, etName.getText().toString().trim(), etPhone.getText().toString().trim(), etIdNumber01.getText().toString().trim(), etShopname.getText().toString().trim(), applySupplierPicModels.get("1").getImgPath(), applySupplierPicModels.get("2").getImgPath(), applySupplierPicModels.get("3").getImgPath(), applySupplierPicModels.get("4") != null ? applySupplierPicModels.get("4").getImgPath() : "", applySupplierPicModels.get("5") != null ? applySupplierPicModels.get("5").getImgPath() : "", etVerificationCode.getText().toString().trim(), new CustomerJsonCallBack_v1<ApplySupplierModel>() {
            @Override
            public void onRequestError(ApplySupplierModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ApplySupplierModel returnData) {
                // On success the screen closes; on error the server's message is shown and the
                // form stays as filled in.
                hideWaitDialog();
                showShortToast("提交成功");
                goFinish();
            }
        });

    }


    /**
     * Loads the saved application. The wait dialog shown here is hidden by both callbacks, and a
     * response without info leaves the form unfilled.
     */
    private void loadApplicationInfo() {
        showWaitDialog();
        SupplierApplicationInfoModel.sendSupplierApplicationInfoRequest(TAG, new CustomerJsonCallBack_v1<SupplierApplicationInfoModel>() {
            @Override
            public void onRequestError(SupplierApplicationInfoModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(SupplierApplicationInfoModel returnData) {
                hideWaitDialog();
                if (returnData.getInfo() != null) {
                    SupplierApplicationInfoModel.InfoBean info = returnData.getInfo();
                    etName.setText(com.obterel.compiler.utils.StringUtils2.nullToEmpty(info.getUsername()));
                    etPhone.setText(com.obterel.compiler.utils.StringUtils2.nullToEmpty(info.getPhone()));
                    etShopname.setText(com.obterel.compiler.utils.StringUtils2.nullToEmpty(info.getNickname()));
                    etIdNumber01.setText(com.obterel.compiler.utils.StringUtils2.nullToEmpty(info.getIdCard()));

                    // The identity slots are stored as type "1" even when the server path is
                    // missing; submitApplication's empty-path checks then make the user upload
                    // those photos before submitting.
                    ImageLoader.loadImage(info.getIdCard1(), ivAddFacePhoto);
                    picModels.put("1", new ApplySupplierPicModel(info.getIdCard1(), "1"));
                    ImageLoader.loadImage(info.getIdCard2(), ivAddNationalEmblemPhoto);
                    picModels.put("2", new ApplySupplierPicModel(info.getIdCard2(), "1"));
                    ImageLoader.loadImage(info.getHandCard(), ivAddHoldPhoto);
                    picModels.put("3", new ApplySupplierPicModel(info.getHandCard(), "1"));


                    // Licence pictures are optional, so only a non-empty path is loaded and
                    // stored. The map entry and placeholder swap happen at once, while the width
                    // and the image itself wait for getImageSize's callback, which sets the width
                    // to integerDivisor times dp_300.
                    if (!com.obterel.compiler.utils.StringUtils2.isEmpty(info.getBusinessLicence())) {
                        ImageLoader.getImageSize(ApplySupplier02Activity.this, info.getBusinessLicence(), new ImageLoader.SizeCallback() {
                            @Override
                            public void onSizeKnown(int width, int height, double integerDivisor) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivAddBusinessLicense.getLayoutParams();

                                layoutParams.width = (int) (integerDivisor * getResources().getDimension(R.dimen.dp_300));
                                ivAddBusinessLicense.setLayoutParams(layoutParams);
                                ImageLoader.loadImage(info.getBusinessLicence(), ivAddBusinessLicense);
                            }
                        });
                        picModels.put("4", new ApplySupplierPicModel(info.getBusinessLicence(), "1"));
                        llAddBusinessLicense.setVisibility(View.GONE);
                        flAddBusinessLicense.setVisibility(View.VISIBLE);
                    }

                    if (!com.obterel.compiler.utils.StringUtils2.isEmpty(info.getFoodLicence())) {
                        ImageLoader.getImageSize(ApplySupplier02Activity.this, info.getFoodLicence(), new ImageLoader.SizeCallback() {
                            @Override
                            public void onSizeKnown(int width, int height, double integerDivisor) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivAddFoodCirculationLicense.getLayoutParams();

                                layoutParams.width = (int) (integerDivisor * getResources().getDimension(R.dimen.dp_300));
                                ivAddFoodCirculationLicense.setLayoutParams(layoutParams);
                                ImageLoader.loadImage(info.getFoodLicence(), ivAddFoodCirculationLicense);
                            }
                        });
                        picModels.put("5", new ApplySupplierPicModel(info.getFoodLicence(), "1"));
                        llAddFoodCirculationLicense.setVisibility(View.GONE);
                        flAddFoodCirculationLicense.setVisibility(View.VISIBLE);
                    }
                    // Filled for every status, but it is only visible for 00C and 00Z, whose
                    // branches in initData show the reason rows.
                    tvReason02.setText(com.obterel.compiler.utils.StringUtils2.nullToEmpty(info.getReason()));
                }
            }
        });
    }

    /**
     * Checks run in the order the fields appear and stop at the first gap with a toast naming it.
     * The licence slots are not checked because they are optional.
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
        // Slots "1" to "3" are put by loadApplicationInfo or by an upload. This check catches a
        // slot that is absent or holds an empty path.
        if (picModels.get("1") == null || StringUtils2.isEmpty(picModels.get("1").getImgPath())) {
            showShortToast("请上传身份证人面像");
            return;
        }
        if (picModels.get("2") == null || StringUtils2.isEmpty(picModels.get("2").getImgPath())) {
            showShortToast("请上传身份证国徽像");
            return;
        }
        if (picModels.get("3") == null || StringUtils2.isEmpty(picModels.get("3").getImgPath())) {
            showShortToast("手持身份证照片");
            return;
        }


        // Shown before the request and hidden by either callback in sendApplySupplier.
        showWaitDialog();

        sendApplySupplier(picModels);

    }


    /**
     * Launch helper: the status given here is what initData reads to choose the editable or locked
     * layout.
     */
    public static void start(Context context, String supplierStatus) {
        Intent intent = new Intent(context, ApplySupplier02Activity.class);
        intent.putExtra("supplierStatus", supplierStatus);
        context.startActivity(intent);
    }
}
