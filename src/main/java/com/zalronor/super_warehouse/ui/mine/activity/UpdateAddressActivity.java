/*
 * Edits an existing address passed in the intent and returns the edited version to the caller.
 * initData copies the original's region codes, names and fields into the form. The region picker,
 * the one-key fill and submit all work on the same six province, city and county fields. The
 * picker is fed one level at a time by loadDistricts: each loaded level preselects the stored
 * code, then requests its child level. After a successful save, a new AddressBean is built from
 * the form and set as the RESULT_OK data.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.AddressModel;
import com.zalronor.super_warehouse.ui.mine.model.DistrictListModel;
import com.zalronor.super_warehouse.ui.mine.model.OneKeyFillingModel;
import com.zalronor.super_warehouse.utils.CityWheelPicker;
import com.zalronor.super_warehouse.utils.TextTruncator;

/**
 * 编辑地址：表单与添加地址相同，带入原地址，保存后把修改后的地址以 "seleteAddress" 返回
 */
public class UpdateAddressActivity extends BaseActivity {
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
    @BindView(R.id.rl_default)
    RelativeLayout rlDefault;
    @BindView(R.id.sb_default)
    SwitchButton sbDefault;
    /**
     * Created once in initData and reused each time the region label is tapped.
     */
    private CityWheelPicker districtPicker;
    private AddressModel.AddressBean addressBean;
    /**
     * These six fields hold the current region. They start from the original address, and a picker
     * confirmation or a one-key fill overwrites them. submitAddress sends the codes, and the
     * returned bean carries both codes and names.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";

    public static void start(Activity activity, AddressModel.AddressBean address, int requestCode) {
        Intent intent = new Intent(activity, UpdateAddressActivity.class);
        intent.putExtra("address", address);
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
        addressBean = getIntent().getParcelableExtra("address");
        super.initData();
        setTitle("编辑地址");
        districtPicker = new CityWheelPicker();
        // Nulls become empty strings, so the equals calls on these codes in loadDistricts cannot
        // throw.
        provinceCode = StringUtils2.nullToEmpty(addressBean.getAddr1());
        cityCode = StringUtils2.nullToEmpty(addressBean.getAddr2());
        countyCode = StringUtils2.nullToEmpty(addressBean.getAddr3());
        provinceName = StringUtils2.nullToEmpty(addressBean.getAddr1Name());
        cityName = StringUtils2.nullToEmpty(addressBean.getAddr2Name());
        countyName = StringUtils2.nullToEmpty(addressBean.getAddr3Name());
        etConsigneeName.setText(StringUtils2.nullToEmpty(addressBean.getLinkman()));
        etPhone.setText(StringUtils2.nullToEmpty(addressBean.getPhone()));
        tvAddress.setText(provinceName + cityName + countyName);
        etDetailAddress.setText(StringUtils2.nullToEmpty(addressBean.getAddress()));
        etPostalCode.setText(StringUtils2.nullToEmpty(addressBean.getCode()));
        //默认地址(00B)不能取消默认，不显示开关
        if ("00B".equals(addressBean.getStatus())) {
            // The switch stays checked while hidden, so saving a default address always submits
            // "1" and keeps its default status.
            sbDefault.setChecked(true);
            rlDefault.setVisibility(View.GONE);
        } else {
            sbDefault.setChecked(false);
            rlDefault.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.stb_one_key_filling, R.id.stb_sure, R.id.tv_address})
    public void onViewClicked(View view) {
        // Taps rejected by ClickUtils.isValidClick(500) return early, and the check covers all
        // three buttons.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_address:
                // The callbacks reload lower levels when the wheel moves. The initial chain starts
                // with the province load just after the picker is shown.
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
                        // Each level is applied only when it is non-null, so a missing level keeps
                        // its earlier code and name. The label below shows only the levels passed
                        // to this call.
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
                // Starts the province, city, county chain that preselects the codes currently
                // held.
                loadDistricts("1", "");
                break;
            case R.id.stb_one_key_filling:
                // An empty paste box does nothing, and no wait dialog is shown.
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
     * Level "1" loads provinces with an empty parent, "2" loads cities under a province code, and
     * "3" loads counties under a city code. For levels 1 and 2 the entry matching the stored code
     * is selected, or index 0 if none matches, and that entry's code requests the next level. For
     * example, if provinceCode is not in the list, the first province's cities are loaded. An
     * empty list stops the chain, and level 3 ends it.
     */
    private void loadDistricts(String level, String parentAddr) {
        DistrictListModel.sendDistrictListRequest(TAG, parentAddr, level, new CustomerJsonCallBack_v1<DistrictListModel>() {
            @Override
            public void onRequestError(DistrictListModel returnData, String msg) {
                // Errors only toast, and the picker keeps whatever data it already had.
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(DistrictListModel returnData) {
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
                    if (!returnData.getDistricts().isEmpty()) {
                        // With no match, selected stays 0 and the picker's selection is left
                        // unchanged while the first province's cities load.
                        loadDistricts("2", returnData.getDistricts().get(selected).getAddr());
                    }
                } else if ("2".equals(level)) {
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
        // The pasted text is trimmed and its line breaks removed before it is sent.
        OneKeyFillingModel.sendOneKeyFillingRequest(TAG, etOneKeyFilling.getText().toString().trim().replaceAll("\n", ""), new CustomerJsonCallBack_v1<OneKeyFillingModel>() {
            @Override
            public void onRequestError(OneKeyFillingModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OneKeyFillingModel returnData) {
                hideWaitDialog();
                // An empty result leaves the form untouched. Otherwise only the first match is
                // used.
                if (returnData.getData() == null || returnData.getData().isEmpty()) {
                    return;
                }
                OneKeyFillingModel.DataBean filling = returnData.getData().get(0);
                provinceCode = StringUtils2.nullToEmpty(filling.getProvinceId());
                cityCode = StringUtils2.nullToEmpty(filling.getCityId());
                countyCode = StringUtils2.nullToEmpty(filling.getCountyId());
                provinceName = StringUtils2.nullToEmpty(filling.getProvinceName());
                cityName = StringUtils2.nullToEmpty(filling.getCityName());
                countyName = StringUtils2.nullToEmpty(filling.getCountyName());
                // Uses the same truncate(..., 8) that submitAddress applies, so the shown name
                // matches what will be sent. The postal code and the default switch are not
                // changed by the fill.
                etConsigneeName.setText(TextTruncator.getInstance().truncate(StringUtils2.nullToEmpty(filling.getName()), 8));
                etPhone.setText(StringUtils2.nullToEmpty(filling.getMobile()));
                tvAddress.setText(provinceName + cityName + countyName);
                etDetailAddress.setText(StringUtils2.nullToEmpty(filling.getDetail()));
            }
        });
    }

    /**
     * Checks run in field order and stop at the first empty value: name, phone, region label,
     * detail, postal code. The region is judged by its label text, not by the codes.
     */
    private void submitAddress() {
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
        final String linkman = TextTruncator.getInstance().truncate(etConsigneeName.getText().toString().trim(), 8);
        // The original address id is sent with the form values, and the switch state is sent as
        // "1" or "0".
        BaseModel.saveAddress(TAG, addressBean.getId(), linkman, provinceCode, cityCode, countyCode,
                etPhone.getText().toString().trim(),
                etDetailAddress.getText().toString().trim(),
                etPostalCode.getText().toString().trim(),
                sbDefault.isChecked() ? "1" : "0",
                new CustomerJsonCallBack_v1<BaseModel>() {
                    @Override
                    public void onRequestError(BaseModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel returnData) {
                        hideWaitDialog();
                        showShortToast("修改地址成功");
                        // The returned bean mirrors what was sent, with the switch mapped to
                        // status "00B" when checked and "00A" otherwise. It keeps the original id
                        // and type.
                        AddressModel.AddressBean address = new AddressModel.AddressBean(
                                provinceCode,
                                provinceName,
                                cityCode,
                                cityName,
                                countyCode,
                                countyName,
                                etDetailAddress.getText().toString().trim(),
                                etPostalCode.getText().toString().trim(),
                                addressBean.getId(),
                                linkman,
                                etPhone.getText().toString().trim(),
                                sbDefault.isChecked() ? "00B" : "00A",
                                addressBean.getType()
                        );
                        Intent intent = new Intent();
                        intent.putExtra("seleteAddress", address);
                        setResult(RESULT_OK, intent);
                        goFinish();
                    }
                });
    }
}
