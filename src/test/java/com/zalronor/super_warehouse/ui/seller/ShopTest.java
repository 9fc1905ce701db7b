package com.zalronor.super_warehouse.ui.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.mine.activity.AddressActivity;
import com.zalronor.super_warehouse.ui.mine.activity.LoginVerifiedActivity;
import com.zalronor.super_warehouse.ui.mine.model.LoginVerModel;
import com.zalronor.super_warehouse.ui.mine.model.MineModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.activity.ApplySupplier02Activity;
import com.zalronor.super_warehouse.ui.seller.activity.ApplySupplierActivity;
import com.zalronor.super_warehouse.ui.seller.activity.ShopSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/** Applying to become a supplier, the application's state and resubmission, the shop settings. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends SellerTestBase {

    /**
     * The screen takes the application state as the "supplierStatus" extra, in the same coded form
     * stored on the user row.
     */
    private static ApplySupplier02Activity application(String state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplySupplier02Activity.class)
                .putExtra("supplierStatus", state);
        return Seller.open(ApplySupplier02Activity.class, intent);
    }

    @Test
    public void anApprovedApplicationIsShownReadOnly() throws Exception {
        // "00A" is the approved state.
        ApplySupplier02Activity activity = application("00A");
        EditText name = activity.findViewById(R.id.et_name);
        // The form is filled by a request, so the test waits until the name appears.
        Seller.runUntil(() -> "王经理".equals(name.getText().toString()));
        assertEquals("审核通过", Seller.withText(activity, "审核通过").getText().toString());
        // An approved form cannot be edited, and its submit button is not shown at all.
        assertFalse(name.isEnabled());
        assertFalse(activity.findViewById(R.id.stb_immediate_purchase).isShown());
    }

    @Test
    public void aRefusedApplicationIsFiledAgainForReview() throws Exception {
        // The seed seller and its filed application are changed to the refused state "00C" before
        // the screen loads them.
        JSONObject seller = server.db.find("users", "id", "2");
        seller.put("supplierStatus", "00C");
        JSONObject filed = server.db.find("supplierApplications", "userId", "2");
        // Stored card photo paths stand for the photos already filed; the resubmission must keep
        // them.
        filed.put("idCard1", "/card/front.jpg");
        filed.put("idCard2", "/card/back.jpg");
        filed.put("handCard", "/card/hand.jpg");
        filed.put("reason", "手持照片不清晰");
        ApplySupplier02Activity activity = application("00C");
        EditText shopName = activity.findViewById(R.id.et_shopname);
        Seller.runUntil(() -> "好货源批发".equals(shopName.getText().toString()));
        // The refusal reason is loaded along with the form and shown as text, so the test waits
        // for it separately.
        Seller.runUntil(() -> Seller.withText(activity, "手持照片不清晰") != null);

        shopName.setText("好货源批发旗舰店");
        // A resubmission needs a fresh texted code.
        typeTextedCode(activity, "13800000002");
        Seller.tap(activity.findViewById(R.id.stb_immediate_purchase));
        // "00B" is the under-review state the server sets on a filed application.
        Seller.runUntil(() -> "00B".equals(seller.getString("supplierStatus")));
        assertEquals("好货源批发旗舰店", filed.getString("nickname"));
        // No new hand photo was picked, so the stored path is sent again unchanged.
        assertEquals("/card/hand.jpg", filed.getString("handCard"));
    }

    /** The captcha screen reports its result, then the code texted to the phone is typed. */
    private void typeTextedCode(Activity activity, String phone) throws Exception {
        // The code button first opens the captcha screen, started without a result.
        Seller.tap(activity.findViewById(R.id.tv_verif_code));
        assertEquals(LoginVerifiedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The captcha screen is never run; its result is faked with the broadcast the screen
        // listens for, carrying a LoginVerModel.
        LoginVerModel verified = new LoginVerModel();
        verified.setSessionId("session-1");
        verified.setSig("sig-1");
        verified.setToken("captcha-token");
        verified.setScene("nc_message");
        BroadCastReceiveUtils.sendBroadcast(activity, new Intent(AppConstants.BroadcastActions.LOGIN_VERIFIED_ACTION)
                .putExtra("loginVerModel", verified));
        // The server records the texted code in smsCodes, so the test waits for that row and types
        // its code.
        Seller.runUntil(() -> server.db.find("smsCodes", "phone", phone) != null);
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText(server.db.find("smsCodes", "phone", phone).getString("code"));
    }

    /** Taps a photo slot, takes 从相册选择 and answers the system picker with one picture. */
    private static void pickPhoto(Activity activity, int slot, int shownPhoto) throws Exception {
        // The slot opens a chooser dialog whose first entry starts the system picker for a result.
        Seller.tap(activity.findViewById(slot));
        LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.compiler_dialog_container);
        Seller.tap(items.getChildAt(0));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File file = File.createTempFile("card", ".png");
        ImageIO.write(new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The slot's image view becomes visible only once the picture is taken in, so it marks
        // that the pick is done.
        Seller.runUntil(() -> activity.findViewById(shownPhoto).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aUserAppliesWithNameShopIdCardPhotosAndTheTextedCode() throws Exception {
        // Logs in as user 1, who is not a supplier yet, replacing the seed seller logged in by
        // setUp.
        Seller.logIn("token-u10001");
        ApplySupplierActivity activity = Seller.open(ApplySupplierActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplySupplierActivity.class));
        ((EditText) activity.findViewById(R.id.et_name)).setText("张小明");
        ((EditText) activity.findViewById(R.id.et_shopname)).setText("小张优品");
        ((EditText) activity.findViewById(R.id.et_id_number_01)).setText("330106199001010012");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        typeTextedCode(activity, "13800000001");
        // The three photo slots are front, emblem side and the hand-held photo, each with its own
        // image view.
        pickPhoto(activity, R.id.ll_add_face_photo, R.id.iv_add_face_photo);
        pickPhoto(activity, R.id.ll_add_national_emblem_photo, R.id.iv_add_national_emblem_photo);
        pickPhoto(activity, R.id.ll_add_hold_photo, R.id.iv_add_hold_photo);
        Seller.tap(activity.findViewById(R.id.stb_immediate_purchase));

        Seller.runUntil(() -> "00B".equals(server.db.find("users", "id", "1").getString("supplierStatus")));
        JSONObject filed = server.db.find("supplierApplications", "userId", "1");
        assertEquals("小张优品", filed.getString("nickname"));
        // The hand-held photo is uploaded under a path containing "/watermark/".
        assertTrue(filed.getString("handCard").contains("/watermark/"));
    }

    private ShopSettingActivity settings() throws Exception {
        // The callback runs on the main looper; AtomicReference gives the lambda a holder to fill
        // and the poll below a value to read.
        AtomicReference<MineModel.DataBean.InfoBean> mine = new AtomicReference<>();
        MineModel.sendMineRequest("test", "token-u10002", new CustomerJsonCallBack_v1<MineModel>() {
            @Override
            public void onRequestSuccess(MineModel data) {
                mine.set(data.getData().getInfo());
            }

            @Override
            public void onRequestError(MineModel data, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        Seller.runUntil(() -> mine.get() != null);
        // ShopSettingActivity.start needs an activity to start from, so a bare Activity serves as
        // host and the intent it sends is opened.
        Activity host = Robolectric.setupActivity(Activity.class);
        ShopSettingActivity.start(host, mine.get());
        return Seller.open(ShopSettingActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void fixedSupplierSwitchIsSavedForTheShop() throws Exception {
        ShopSettingActivity activity = settings();
        // The deposit label shows the paid state from the Mine info.
        assertEquals("已缴纳", Seller.withText(activity, "已缴纳").getText().toString());
        Seller.tap(activity.findViewById(R.id.sb_default));
        // The switch changes at once on the tap, before the server answers.
        assertFalse(((SwitchButton) activity.findViewById(R.id.sb_default)).isChecked());
        // Switching off stores "0" in the user's fixedSupplier field.
        Seller.runUntil(() -> "0".equals(server.db.find("users", "id", "2").getString("fixedSupplier")));
    }

    @Test
    public void receivingAddressOpensTheShopsAddress() throws Exception {
        ShopSettingActivity activity = settings();
        Seller.tap(activity.findViewById(R.id.rl_receive_address));
        // The address screen is started for a result; the test opens it with that intent.
        Activity addresses = Seller.open(AddressActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        // The shop's stored address must be listed by its full text.
        Seller.runUntil(() -> Seller.withText(addresses, "广东省 广州市 白云区 三元里大道 8 号仓库") != null);
    }

    @Test
    public void logoutForgetsTheUserAndGoesBackToTheHomeTab() throws Exception {
        ShopSettingActivity activity = settings();
        Seller.tap(activity.findViewById(R.id.sbtn_exit_account));
        // Logout asks for confirmation in a dialog; its confirm button is found by text in the
        // dialog's window.
        Seller.tap(Seller.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        Seller.runUntil(activity::isFinishing);
        // Logging out removes the local user row from the LitePal store.
        assertNull(LitePal.findFirst(UserInfoModel.class));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
