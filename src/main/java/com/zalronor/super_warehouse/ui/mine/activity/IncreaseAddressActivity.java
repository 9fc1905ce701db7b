/*
 * Lets the user enter a shipping address, submits it to the server, and returns the saved address
 * to the calling screen as an activity result. The region can be chosen in a CityWheelPicker,
 * which loadDistricts fills one level at a time. It can also be filled in by requestOneKeyFilling,
 * which parses free text into region, name, phone and detail; that text is typed by the user or
 * taken from the clipboard on every resume. Both paths write the shared province, city and county
 * code and name fields, and submitAddress later sends those codes with the text fields and the
 * default switch. The one-key and submit callbacks hide the wait dialog and show server error
 * messages as toasts.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ClipboardUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.AddressModel;
import com.zalronor.super_warehouse.ui.mine.model.DistrictListModel;
import com.zalronor.super_warehouse.ui.mine.model.OneKeyFillingModel;
import com.zalronor.super_warehouse.ui.order.model.AddAddressModel;
import com.zalronor.super_warehouse.utils.CityWheelPicker;
import com.zalronor.super_warehouse.utils.TextTruncator;

public class IncreaseAddressActivity extends BaseActivity {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_consignee_name)
    EditText etConsigneeName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_postal_code)
    EditText etPostalCode;
    @BindView(R.id.et_one_key_filling)
    EditText etOneKeyFilling;
    @BindView(R.id.sb_default)
    SwitchButton sbDefault;
    /**
     * Reused each time the picker opens; its province, city and area lists are replaced by every
     * loadDistricts response.
     */
    private CityWheelPicker districtPicker;
    /**
     * Region codes and names start empty and are overwritten by picker confirmation or by one-key
     * filling. submitAddress sends only the codes; the names only go into the AddressBean returned
     * to the caller.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";
    /**
     * Caller-supplied value from the "type" extra, forwarded unchanged to the add-address request.
     */
    private String addressType;

    /**
     * Opens the screen for a result with requestCode passed through. On success the caller
     * receives RESULT_OK and the new AddressBean under the "seleteAddress" extra.
     */
    public static void start(Activity activity, String addressType, int requestCode) {
        Intent intent = new Intent(activity, IncreaseAddressActivity.class);
        intent.putExtra("type", addressType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_increase_address;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    public void initData() {
        // Read before super.initData(), so the field is already set when the base class's setup
        // runs.
        addressType = getIntent().getStringExtra("type");
        super.initData();
        setTitle("添加地址");
        districtPicker = new CityWheelPicker();

    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard read is posted to the decor view, so it runs after onResume returns rather
        // than inside it. Every resume with non-empty clipboard text overwrites the one-key field
        // and starts a parse request, without the wait dialog that the button path shows.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (ClipboardUtils.getText(IncreaseAddressActivity.this) != null) {
                    String filling = ClipboardUtils.getText(IncreaseAddressActivity.this).toString();
                    if (!StringUtils2.isEmpty(filling)) {
                        etOneKeyFilling.setText(filling);
                        requestOneKeyFilling();
                    }
                }
            }
        });
    }

    @OnClick({R.id.stb_one_key_filling, R.id.stb_sure, R.id.tv_address})
    public void onViewClicked(View view) {
        // A click is dropped before dispatch when ClickUtils.isValidClick(500) returns false.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_address:
                // The picker is shown first and filled afterwards. loadDistricts("1") fetches
                // provinces and cascades down to cities and counties, while scrolling the province
                // or city wheel reloads only the levels below it.
                districtPicker.show(this, new CityWheelPicker.CityChooseListener() {
                    @Override
                    public void onProvinceChanged(String provinceCode) {
                        loadDistricts("2", provinceCode);
                    }

                    @Override
                    public void onCityChanged(String cityCode) {
                        loadDistricts("3", cityCode);
                    }

                    @Override
                    public void onAddressConfirmed(int proIndex, DistrictListModel.DistrictsBean province, int cityIndex, DistrictListModel.DistrictsBean city, int countyIndex, DistrictListModel.DistrictsBean county) {
                        // Only a non-null level overwrites its stored code and name; a null level
                        // keeps the earlier value. The label, by contrast, shows only the names of
                        // non-null levels.
                        if (province != null) {
                            provinceCode = province.getAddr();
                            provinceName = province.getName();
                        }
                        if (city != null) {
                            cityCode = city.getAddr();
                            cityName = city.getName();
                        }
                        if (county != null) {
                            countyCode = county.getAddr();
                            countyName = county.getName();
                        }
                        tvAddress.setText((province == null ? "" : province.getName()) + (city == null ? "" : city.getName()) + (county == null ? "" : county.getName()));
                    }
                });
                loadDistricts("1", "");
                break;
            case R.id.stb_one_key_filling:

                // Empty text returns before the wait dialog is shown, so no request is sent.
                if (StringUtils2.isEmpty(etOneKeyFilling.getText().toString())) {
                    return;
                }
                showWaitDialog();
                requestOneKeyFilling();
                break;
            case R.id.stb_sure:
                submitAddress();
                break;
        }
    }

    /**
     * Fetches one level of districts under parentAddr: "1" for provinces, "2" for the cities of a
     * province, "3" for the counties of a city. Levels 1 and 2 chain the next call, so one level-1
     * call refreshes all three wheels.
     */
    private void loadDistricts(String level, String parentAddr) {
        DistrictListModel.sendDistrictListRequest(TAG, parentAddr, level, new CustomerJsonCallBack_v1<DistrictListModel>() {
            @Override
            public void onRequestError(DistrictListModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(DistrictListModel returnData) {
                // The wheel is moved to the entry whose addr equals the stored provinceCode. If
                // none matches, selected stays 0 and the first province's cities are loaded. For
                // example, a stored code matching index 4 selects that entry and loads level 2
                // with its addr.
                if ("1".equals(level)) {
                    districtPicker.setProvinceData(returnData.getDistricts());
                    int selected = 0;
                    for (int i = 0; i < returnData.getDistricts().size(); i++) {
                        if (provinceCode.equals(returnData.getDistricts().get(i).getAddr())) {
                            districtPicker.selectProvince(i);
                            selected = i;
                            break;
                        }
                    }
                    // An empty list stops the cascade, so the lower wheels keep their previous
                    // data.
                    if (!returnData.getDistricts().isEmpty()) {
                        loadDistricts("2", returnData.getDistricts().get(selected).getAddr());
                    }
                } else if ("2".equals(level)) {
                    // Matches against cityCode the same way as level 1, then loads the counties of
                    // the selected city, or of the first city when none matches.
                    districtPicker.setCityData(returnData.getDistricts());
                    int selected = 0;
                    for (int i = 0; i < returnData.getDistricts().size(); i++) {
                        if (cityCode.equals(returnData.getDistricts().get(i).getAddr())) {
                            districtPicker.selectCity(i);
                            selected = i;
                            break;
                        }
                    }
                    if (!returnData.getDistricts().isEmpty()) {
                        loadDistricts("3", returnData.getDistricts().get(selected).getAddr());
                    }
                } else if ("3".equals(level)) {
                    // Last level: the area wheel is moved only when countyCode matches, and no
                    // further request follows.
                    districtPicker.setAreaData(returnData.getDistricts());
                    for (int i = 0; i < returnData.getDistricts().size(); i++) {
                        if (countyCode.equals(returnData.getDistricts().get(i).getAddr())) {
                            districtPicker.selectArea(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    private void requestOneKeyFilling() {
        // The text is trimmed and its newlines removed before it is sent.
        OneKeyFillingModel.sendOneKeyFillingRequest(TAG, etOneKeyFilling.getText().toString().trim().replaceAll("\n", ""), new CustomerJsonCallBack_v1<OneKeyFillingModel>() {
            @Override
            public void onRequestError(OneKeyFillingModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OneKeyFillingModel returnData) {
                hideWaitDialog();
                // When there are no results every field stays unchanged; otherwise only the first
                // result is used.
                if (returnData.getData() == null || returnData.getData().isEmpty()) {
                    return;
                }
                OneKeyFillingModel.DataBean addressBean = returnData.getData().get(0);
                // All six region fields are replaced, with nulls turned into empty strings, so a
                // partial parse clears any level it did not return.
                provinceCode = StringUtils2.nullToEmpty(addressBean.getProvinceId());
                cityCode = StringUtils2.nullToEmpty(addressBean.getCityId());
                countyCode = StringUtils2.nullToEmpty(addressBean.getCountyId());
                provinceName = StringUtils2.nullToEmpty(addressBean.getProvinceName());
                cityName = StringUtils2.nullToEmpty(addressBean.getCityName());
                countyName = StringUtils2.nullToEmpty(addressBean.getCountyName());
                // The name goes through TextTruncator with limit 8, the same limit submitAddress
                // applies.
                etConsigneeName.setText(TextTruncator.getInstance().truncate(StringUtils2.nullToEmpty(addressBean.getName()), 8));
                etPhone.setText(StringUtils2.nullToEmpty(addressBean.getMobile()));
                tvAddress.setText(StringUtils2.nullToEmpty(addressBean.getProvinceName()) + StringUtils2.nullToEmpty(addressBean.getCityName()) + StringUtils2.nullToEmpty(addressBean.getCountyName()));
                etDetailAddress.setText(StringUtils2.nullToEmpty(addressBean.getDetail()));
            }
        });
    }

    private void submitAddress() {
        // Checks run in this order, and the first empty field shows a toast and stops. The region
        // is checked by the label text, not by the stored codes.
        if (StringUtils2.isEmpty(etConsigneeName.getText().toString().trim())) {
            showShortToast("请输入收货人姓名");
            return;
        }
        if (StringUtils2.isEmpty(etPhone.getText().toString().trim())) {
            showShortToast("请输入手机号码");
            return;
        }
        if (StringUtils2.isEmpty(tvAddress.getText().toString().trim())) {
            showShortToast("请选择地址");
            return;
        }
        if (StringUtils2.isEmpty(etDetailAddress.getText().toString().trim())) {
            showShortToast("请输入详细地址");
            return;
        }
        if (StringUtils2.isEmpty(etPostalCode.getText().toString().trim())) {
            showShortToast("请输入邮政编码");
            return;
        }
        showWaitDialog();
        // The default switch is sent as "1" when on and "0" when off.
        AddAddressModel.sendAddressRequest(TAG,
                TextTruncator.getInstance().truncate(etConsigneeName.getText().toString().trim(), 8),
                provinceCode,
                cityCode,
                countyCode,
                etPhone.getText().toString().trim(),
                etDetailAddress.getText().toString().trim(),
                etPostalCode.getText().toString().trim(),
                sbDefault.isChecked() ? "1" : "0",
                addressType,
                new CustomerJsonCallBack_v1<AddAddressModel>() {
                    @Override
                    public void onRequestError(AddAddressModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(AddAddressModel returnData) {
                        hideWaitDialog();
                        showShortToast("添加地址成功");
                        // Built from the current field values plus the addressId from the
                        // response. Here the default flag is "00B" when checked and "00A"
                        // otherwise, a different encoding from the request's "1"/"0".
                        AddressModel.AddressBean address = new AddressModel.AddressBean(
                                provinceCode,
                                provinceName,
                                cityCode,
                                cityName,
                                countyCode,
                                countyName,
                                etDetailAddress.getText().toString().trim(),
                                etPostalCode.getText().toString().trim(),
                                returnData.getData().getAddressId(),
                                TextTruncator.getInstance().truncate(etConsigneeName.getText().toString().trim(), 8),
                                etPhone.getText().toString().trim(),
                                sbDefault.isChecked() ? "00B" : "00A",
                                ""
                        );
                        // The result is set before goFinish closes the screen, so the caller of
                        // start receives it.
                        Intent intent = new Intent();
                        intent.putExtra("seleteAddress", address);
                        setResult(RESULT_OK, intent);
                        goFinish();
                    }
                });

    }
}
