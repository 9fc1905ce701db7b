/*
 * Shows a three-level province, city and area picker inside a dialog and reports the choices to a
 * listener. show inflates the layout, keeps the three wheels in fields and styles them. It then
 * wires province and city selection to the listener and opens the dialog; confirming passes each
 * wheel's selected position and item back. The wheels start empty: the caller fills them with
 * setProvinceData, setCityData and setAreaData, and can move them with the select methods. All of
 * these need show to have run first, because until then the wheel fields are null.
 */
package com.zalronor.super_warehouse.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.obterel.compiler.widget.dialog.CustomDialog;
import com.obterel.compiler.widget.dialog.DialogWrapper;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.obterel.compiler.widget.wheel.WheelView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.model.DistrictListModel;

import java.util.ArrayList;
import java.util.List;

public class CityWheelPicker {

    private CustomDialog dialog;
    private WheelView<DistrictListModel.DistrictsBean> provinceWheel;
    private WheelView<DistrictListModel.DistrictsBean> cityWheel;
    private WheelView<DistrictListModel.DistrictsBean> areaWheel;
    private String address = "";
    /**
     * Only the province and city wheels send change callbacks. The area wheel has no change
     * listener, so its value is reported only through onAddressConfirmed.
     */
    public interface CityChooseListener{
        /**省份选择改变监听**/
        void onProvinceChanged(String province);
        /**城市选择改变监听**/
        void onCityChanged(String city);
        /**选择确定监听**/
        void onAddressConfirmed(int provincePosition, DistrictListModel.DistrictsBean provinceData,int cityPosition, DistrictListModel.DistrictsBean cityData,int areaPosition, DistrictListModel.DistrictsBean areaData);
    }

    public void show(Context context,final CityChooseListener listener){
        View view = View.inflate(context, R.layout.layout_city_wheel_choose2, null);
        // A raw WheelView list, so that styleWheels can apply the shared settings to all three
        // wheels in one loop.
        ArrayList<WheelView> lists=new ArrayList<>();
        provinceWheel = (WheelView) view.findViewById(R.id.wv_province);
        cityWheel = (WheelView) view.findViewById(R.id.wv_city);
        areaWheel = (WheelView) view.findViewById(R.id.wv_area);
        lists.add(provinceWheel);
        lists.add(cityWheel);
        lists.add(areaWheel);
        styleWheels(context,lists);
        // Only the outer two wheels get a curved-arc direction and factor. The middle city wheel
        // keeps the wheel's default.
        provinceWheel.setCurvedArcDirection(0);
        provinceWheel.setCurvedArcDirectionFactor(0.65f);
        areaWheel.setCurvedArcDirection(2);
        areaWheel.setCurvedArcDirectionFactor(0.65f);
       provinceWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<DistrictListModel.DistrictsBean>() {
            @Override
            public void onItemSelected(final WheelView<DistrictListModel.DistrictsBean> wheelView, final DistrictListModel.DistrictsBean data, final int position) {
                // Passes only the item's addr string, not its position or the item itself.
                listener.onProvinceChanged(data.getAddr());
            }
        });
        cityWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<DistrictListModel.DistrictsBean>() {
            @Override
            public void onItemSelected(final WheelView<DistrictListModel.DistrictsBean> wheelView, final DistrictListModel.DistrictsBean data, final int position) {
                listener.onCityChanged(data.getAddr());
            }
        });

        // A new dialog replaces any earlier one held in the field, so dismiss acts only on the one
        // opened by the most recent show call.
        dialog = new CustomDialog(context);
        dialog.show(view, "地址",new CustomDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(DialogWrapper dialog) {
                listener.onAddressConfirmed(
                        provinceWheel==null?null:provinceWheel.getSelectedItemPosition(),
                        provinceWheel==null?null:provinceWheel.getSelectedItemData(),
                        cityWheel==null?null:cityWheel.getSelectedItemPosition(),
                        cityWheel==null?null:cityWheel.getSelectedItemData(),
                        areaWheel==null?null:areaWheel.getSelectedItemPosition(),
                        areaWheel==null?null:areaWheel.getSelectedItemData());
            }

            // Cancelling sends nothing to the listener.
            @Override
            public void onCancel(DialogWrapper dialog) {
            }
        });
    }

    /**
     * Before show the wheel is null, so the data is dropped and a toast asks the user to reopen
     * the page. The call does not throw.
     */
    public void setCityData(List<DistrictListModel.DistrictsBean> data) {
        if (cityWheel == null) {
            ToastUtils.showShort("数据有误,请重新打开页面！");
            return;
        }

        cityWheel.setData(data);
    }
    public void setProvinceData(List<DistrictListModel.DistrictsBean> data) {
        if (provinceWheel == null) {
            ToastUtils.showShort("数据有误,请重新打开页面！");
            return;
        }

        provinceWheel.setData(data);
    }
    public void setAreaData(List<DistrictListModel.DistrictsBean> data) {
        if (areaWheel == null) {
            ToastUtils.showShort("数据有误,请重新打开页面！");
            return;
        }

        areaWheel.setData(data);
    }

    public void selectProvince(int index){
        if (provinceWheel==null){
            return;
        }
        // Scrolls to the index with animation. Before show this returns silently, unlike the data
        // setters, which show a toast.
        provinceWheel.setSelectedItemPosition(index, true, 1000);
    }
    public void selectCity(int index){
        if (cityWheel==null){
            return;
        }
        cityWheel.setSelectedItemPosition(index,true,1000);
    }
    public void selectArea(int index){
        if (areaWheel==null){
            return;
        }
        areaWheel.setSelectedItemPosition(index,true,1000);
    }
    /**
     * Does nothing if show has never run.
     */
    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
    /**
     * Gives each wheel the same look: seven visible rows, auto-fitted text at size 18, grey
     * unselected text, a dark selected band, and a half-unit divider in the line02 colour. It also
     * turns on setResetSelectedPosition.
     */
    private void styleWheels(Context context, ArrayList<WheelView> lists) {
        for (WheelView wheelView:lists){// 共用属性风格设置
            wheelView.setVisibleItems(7);
            wheelView.setAutoFitTextSize(true);
            wheelView.setSelectedRectColor(Color.parseColor("#1e1e1e"));
            wheelView.setNormalItemTextColor(Color.parseColor("#808080"));
            wheelView.setTextSize(18, true);
            wheelView.setShowDivider(true);
            wheelView.setDividerType(0);
            wheelView.setDividerColor(context.getResources().getColor(R.color.line02));
            wheelView.setDividerPaddingForWrap(10, true);
            wheelView.setDividerHeight(0.5f, true);
            wheelView.setResetSelectedPosition(true);
        }
    }
}
