/*
 * Lets the user edit the sharing rules for price marks: an optional prefix and suffix text, and a
 * price line built from a price type, an add-or-multiply operation with a number, a unit, a copy
 * text and a display position. On start it fetches the saved setting, fills the switches and
 * fields, then rebuilds the position tags. Which position tags exist depends on which of the
 * prefix and suffix switches are on. The switch listeners validate input and keep the selected
 * position consistent as tags appear and disappear. Pressing back submits every value, and the
 * page finishes only when the server accepts them.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.common.AppDataManager;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.model.SharedSettingModel;
import com.zalronor.super_warehouse.ui.seller.adapter.ReleaseAttributeAdapter;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseSortModel;
import com.zalronor.super_warehouse.utils.UserTypeChecker;
import com.zalronor.super_warehouse.widget.popup.SharedSettingPopup;

import java.util.ArrayList;

public class SharedSettingActivity extends BaseActivity {
    @BindView(R.id.sbt_prefix)
    SwitchButton sbtPrefix;
    @BindView(R.id.et_prefix_content)
    EditText etPrefixContent;
    @BindView(R.id.sbt_suffix)
    SwitchButton sbtSuffix;
    @BindView(R.id.et_suffix_content)
    EditText etSuffixContent;
    @BindView(R.id.sbt_price_setting)
    SwitchButton sbtPriceSetting;
    @BindView(R.id.crl_position)
    CustomeRecyclerView crlPosition;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_copywriting)
    EditText etCopywriting;
    @BindView(R.id.ll_price_type)
    LinearLayout llPriceType;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.iv_price_type)
    ImageView ivPriceType;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.et_price)
    EditText etPrice;

    /**
     * Holds only the most recently created picker, so onDestroy can dismiss whichever one is still
     * showing.
     */
    private SharedSettingPopup pickerPopup;
    private ReleaseAttributeAdapter attributeAdapter;
    /**
     * Only seeds updateAttributeList; the position that is submitted is read from the adapter's
     * selected tag, not from this field.
     */
    private int selectedPosition = -1; // -1-未选，1-前缀前面，2-前缀后面，3-后缀前面，4-后缀后面，5-前缀，6-后缀

    public static void start(Context context) {
        Intent intent = new Intent(context, SharedSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shared_setting;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // initAdapter runs first because both the request callback and the switch listeners push
        // data into attributeAdapter.
        initAdapter();
        requestSharedSetting();
    }

    @Override
    public void initEvent() {
        // 前缀开关监听
        sbtPrefix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // Turning the prefix on needs non-empty trimmed text; the switch is reset without
                // firing this listener again, so the tag list is left untouched.
                if (isChecked && StringUtils2.isEmpty(etPrefixContent.getText().toString().trim())) {
                    showShortToast("前缀内容不能为空");
                    sbtPrefix.setCheckedImmediatelyNoEvent(false);
                    return;
                }
                // With the prefix on, tags 1 and 2 split the prefix; with it off, tag 5 stands for
                // the whole prefix. This swaps the selection to its counterpart when the prefix
                // switch changes. Any other selected tag stays selected.
                String selectTag = attributeAdapter.getSelectedTag() == null ? "" : attributeAdapter.getSelectedTag().getTagId();
                // The current selection comes from the adapter, not from selectedPosition, so a
                // tag the user tapped is kept. Example: switching the prefix on while tag 5 is
                // selected gives 1, and the list becomes 1, 2 plus the suffix tags, with 1
                // selected.
                selectedPosition = StringUtils2.isEmpty(selectTag) ? -1 : Integer.parseInt(selectTag);
                if ("1".equals(selectTag) || "2".equals(selectTag)) {
                    selectedPosition = 5;
                }
                if ("5".equals(selectTag)) {
                    selectedPosition = 1;
                }
                updateAttributeList();
            }
        });

        // 后缀开关监听
        sbtSuffix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // Same rule as the prefix switch: the suffix cannot be turned on while its text is
                // empty.
                if (isChecked && StringUtils2.isEmpty(etSuffixContent.getText().toString().trim())) {
                    showShortToast("后缀内容不能为空");
                    sbtSuffix.setCheckedImmediatelyNoEvent(false);
                    return;
                }
                // Mirrors the prefix swap for the suffix tags: 3 or 4 become 6, and 6 becomes 3.
                // Example: turning the suffix off while tag 4 is selected gives 6, so the list
                // ends with the single suffix tag 6, selected.
                String selectTag = attributeAdapter.getSelectedTag() == null ? "" : attributeAdapter.getSelectedTag().getTagId();
                selectedPosition = StringUtils2.isEmpty(selectTag) ? -1 : Integer.parseInt(selectTag);
                if ("3".equals(selectTag) || "4".equals(selectTag)) {
                    selectedPosition = 6;
                }
                if ("6".equals(selectTag)) {
                    selectedPosition = 3;
                }
                updateAttributeList();
            }
        });

        // 价格设置开关监听
        sbtPriceSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // Checks run only when turning the switch on, in the order price number, selected
                // position, unit, copy text; the first failure shows its toast and turns the
                // switch back off. Turning it off, or clearing a field afterwards, is not checked
                // again.
                if (isChecked) {
                    if (StringUtils2.isEmpty(etPrice.getText().toString().trim())) {
                        showShortToast("请输入加或乘的数字");
                        // Unlike the other switches this resets with setChecked; if that notifies
                        // this listener, the call arrives with isChecked false and does nothing.
                        sbtPriceSetting.setChecked(false);
                        return;
                    }
                    if (attributeAdapter.getSelectedTag() == null) {
                        showShortToast("请选择展示的位置");
                        sbtPriceSetting.setChecked(false);
                        return;
                    }
                    if (StringUtils2.isEmpty(etCompany.getText().toString().trim())) {
                        showShortToast("单位不能为空");
                        sbtPriceSetting.setChecked(false);
                        return;
                    }
                    if (StringUtils2.isEmpty(etCopywriting.getText().toString().trim())) {
                        showShortToast("文案不能为空");
                        sbtPriceSetting.setChecked(false);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the page stays open until submitSetting succeeds and calls
        // finish; a failed submit only shows the error message.
        submitSetting();
    }

    // 初始化Adapter
    private void initAdapter() {
        attributeAdapter = new ReleaseAttributeAdapter();
        crlPosition.setHasFixedSize(true);
        // Positions are shown as a single horizontal row of tags.
        crlPosition.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        crlPosition.setAdapter(attributeAdapter);
    }

    // 请求共享设置
    private void requestSharedSetting() {
        SharedSettingModel.sendSharedSettingRequest(TAG, new CustomerJsonCallBack_v1<SharedSettingModel>() {
            @Override
            public void onRequestError(SharedSettingModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(SharedSettingModel returnData) {
                hideWaitDialog();
                SharedSettingModel.DataBean data = returnData.getData();
                // With no data the method returns before updateAttributeList, so the position row
                // stays empty; the error path leaves it empty as well.
                if (data == null) return;
                // Switch states are set without events because the listeners would reject them,
                // since the texts are filled only afterwards, and would also rewrite
                // selectedPosition.
                sbtPrefix.setCheckedImmediatelyNoEvent(data.isPrefix());
                etPrefixContent.setText(StringUtils2.nullToEmpty(data.getPrefixContent()));
                sbtSuffix.setCheckedImmediatelyNoEvent(data.isSuffix());
                etSuffixContent.setText(StringUtils2.nullToEmpty(data.getSuffixContent()));
                sbtPriceSetting.setCheckedImmediatelyNoEvent(data.isPrice());
                if (data.getPriceContent() != null) {
                    SharedSettingModel.DataBean.PriceContentBean priceContentBean = data.getPriceContent();
                    if (priceContentBean != null) {
                        SharedSettingModel.DataBean.PriceContentBean.MarkUpBean markUpBean = priceContentBean.getMarkUp();
                        if (markUpBean != null) {
                            // Codes become labels here: price type 1 is the sale price and any
                            // other value the supply price; operation 1 is add and any other value
                            // multiply. submitSetting maps the labels back to 1 and 2.
                            tvPriceType.setText(markUpBean.getPriceType() == 1 ? "销售价" : "供货价");
                            tvOperation.setText(markUpBean.getOperation() == 1 ? "加" : "乘");
                            etPrice.setText(StringUtils2.nullToEmpty(markUpBean.getRange()));
                        }
                        // The saved position becomes the tag marked in updateAttributeList;
                        // without priceContent the field keeps its current value.
                        selectedPosition = priceContentBean.getPosition();
                        etCompany.setText(StringUtils2.nullToEmpty(priceContentBean.getUnit()));
                        etCopywriting.setText(StringUtils2.nullToEmpty(priceContentBean.getPaperwork()));
                    }
                }
                updateAttributeList();
            }
        });
    }

    // 更新属性列表
    private void updateAttributeList() {
        // Builds six fresh tags on every call, marks at most one from selectedPosition, then adds
        // only the ones the switch states allow, and the whole list is replaced through
        // setNewData.
        ArrayList<ReleaseSortModel.DataBean.AttributesBean.TagsBean> attributes = new ArrayList<>();
        ReleaseSortModel.DataBean.AttributesBean.TagsBean attribute1 = new ReleaseSortModel.DataBean.AttributesBean.TagsBean("1", "1", "前缀前面", false);
        ReleaseSortModel.DataBean.AttributesBean.TagsBean attribute2 = new ReleaseSortModel.DataBean.AttributesBean.TagsBean("2", "2", "前缀后面", false);
        ReleaseSortModel.DataBean.AttributesBean.TagsBean attribute3 = new ReleaseSortModel.DataBean.AttributesBean.TagsBean("3", "3", "后缀前面", false);
        ReleaseSortModel.DataBean.AttributesBean.TagsBean attribute4 = new ReleaseSortModel.DataBean.AttributesBean.TagsBean("4", "4", "后缀后面", false);
        ReleaseSortModel.DataBean.AttributesBean.TagsBean attribute5 = new ReleaseSortModel.DataBean.AttributesBean.TagsBean("5", "5", "前缀", false);
        ReleaseSortModel.DataBean.AttributesBean.TagsBean attribute6 = new ReleaseSortModel.DataBean.AttributesBean.TagsBean("6", "6", "后缀", false);

        // A value outside 1 to 6 marks nothing.
        if (selectedPosition != -1) {
            switch (selectedPosition) {
                case 1:
                    attribute1.setSelect(true);
                    break;
                case 2:
                    attribute2.setSelect(true);
                    break;
                case 3:
                    attribute3.setSelect(true);
                    break;
                case 4:
                    attribute4.setSelect(true);
                    break;
                case 5:
                    attribute5.setSelect(true);
                    break;
                case 6:
                    attribute6.setSelect(true);
                    break;
            }
        }

        // A marked tag that is not added stays hidden, leaving no visible selection. Example:
        // prefix on, suffix off and selectedPosition 6 give the list 1, 2, 6 with 6 selected;
        // selectedPosition 5 with the prefix on gives 1, 2, 6 with nothing selected.
        if (sbtPrefix.isChecked()) {
            attributes.add(attribute1);
            attributes.add(attribute2);
        } else {
            attributes.add(attribute5);
        }

        if (sbtSuffix.isChecked()) {
            attributes.add(attribute3);
            attributes.add(attribute4);
        } else {
            attributes.add(attribute6);
        }

        attributeAdapter.setNewData(attributes);
    }

    // 提交共享设置
    private void submitSetting() {
        // Price type and operation exist only as the text shown in their views; they are mapped
        // back to codes 1 or 2, and any other text becomes an empty string.
        String priceTypeStr = "销售价".equals(tvPriceType.getText().toString().trim()) ? "1" :
                "供货价".equals(tvPriceType.getText().toString().trim()) ? "2" : "";
        String operationStr = "加".equals(tvOperation.getText().toString().trim()) ? "1" :
                "乘".equals(tvOperation.getText().toString().trim()) ? "2" : "";
        ReleaseSortModel.DataBean.AttributesBean.TagsBean selectedTag = attributeAdapter.getSelectedTag();
        // With no tag selected the position is sent as an empty string.
        String positionId = selectedTag != null ? selectedTag.getTagId() : "";

        // Every field is sent as trimmed text whether or not its switch is on; only a successful
        // reply finishes the page.
        BaseModel.setPriceMarkRule(TAG, sbtPrefix.isChecked(), etPrefixContent.getText().toString().trim(),
                sbtSuffix.isChecked(), etSuffixContent.getText().toString().trim(),
                sbtPriceSetting.isChecked(), priceTypeStr, operationStr,
                etPrice.getText().toString().trim(), positionId, etCompany.getText().toString().trim(),
                etCopywriting.getText().toString().trim(), new CustomerJsonCallBack_v1<BaseModel>() {
                    @Override
                    public void onRequestError(BaseModel returnData, String msg) {
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel returnData) {
                        finish();
                    }
                });
    }

    @OnClick({R.id.ll_price_type, R.id.tv_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_price_type:
                // Personal users cannot open the price-type picker; the arrow icon is hidden and
                // the label keeps its current value.
                if (UserTypeChecker.getInstance().isPersonalUser()) {
                    ivPriceType.setVisibility(View.INVISIBLE);
                    return;
                }
                // Type 0 tells showPicker to write the choice into the price-type label; type 1
                // below targets the operation label.
                showPicker(AppDataManager.getInstance().getPriceTypeList(), llPriceType, 0);
                ivPriceType.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_operation:
                showPicker(AppDataManager.getInstance().getOperationList(), tvOperation, 1);
                break;
        }
    }

    // 显示选择器
    private void showPicker(ArrayList<String> data, View location, final int type) {
        // A new popup is built on every click and replaces the previous reference. The listener's
        // argument is the chosen text, copied straight into the label, so submitSetting can map it
        // to a code only if it matches one of the labels it checks.
        pickerPopup = new SharedSettingPopup(this, location, data, -1, new SharedSettingPopup.ItemSelectListener() {
            @Override
            public void onItemSelected(String location) {
                if (type == 0) {
                    tvPriceType.setText(location);
                } else {
                    tvOperation.setText(location);
                }
            }
        });
        // Anchored to the clicked view with bottom gravity and no offset, with no animations and
        // no dimmed background.
        pickerPopup.gravity(Gravity.BOTTOM)
                .anchorView(location).offsetX(0f).offsetY(0f).showAnim(null)
                .dismissAnim((com.obterel.compiler.widget.popup.animation.PopupAnimation) null).dimEnabled(false).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a popup still on screen when the page is destroyed and drops the reference.
        if (pickerPopup != null) {
            pickerPopup.dismiss();
            pickerPopup = null;
        }
    }
}
