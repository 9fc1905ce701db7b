/*
 * Shows a product card message with a picture, a title and a price chosen by the stored user's
 * type, and opens the product detail page on tap. onSetUpView parses the message data into the
 * productModel field. onBubbleClick then reads the goods id and shop address from that field, so a
 * tap relies on a completed setup. A long press offers two actions through a pop-up activity.
 */
package com.zalronor.super_warehouse.ui.im.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.StringUtils;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.activity.ProductDetailActivity;
import com.zalronor.super_warehouse.ui.im.activity.ChatRowLongClickFunctionPopActivity;
import com.zalronor.super_warehouse.ui.im.model.FunctionModel;
import com.zalronor.super_warehouse.ui.im.model.IMProductModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.litepal.LitePal;

public class ChatRowProduct extends EaseChatRow {

    private IMProductModel productModel;
    private RadiusImageView productIcon;
    private TextView titleView;
    private TextView moneyView;

    public ChatRowProduct(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected View onInflateView() {
        return inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_item_product_left :
                R.layout.chat_item_product_right, null);
    }

    @Override
    protected void onFindViewById() {
        productIcon = (RadiusImageView) findViewById(R.id.riv_product_icon);
        titleView = (TextView) findViewById(R.id.tv_product_title);
        moneyView = (TextView) findViewById(R.id.tv_product_money);
    }

    @Override
    protected void onSetUpView() {
        // Serializing and re-parsing maps the payload onto IMProductModel; a null result hides the
        // row and leaves productModel unset.
        productModel = JSON.parseObject(JSON.
                toJSONString(mMyMsg.getData()), IMProductModel.class);
        if (productModel == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // The same drawable serves as both placeholder and error image, so a failed load still
        // fills the square.
        ImageLoader.loadImage(productModel.headimg, productIcon, R.drawable.ic_square_placeholder02, R.drawable.ic_square_placeholder02);

        titleView.setText(StringUtils.clean(productModel.title));
        // Without a stored UserInfoModel row, price is shown. A user type of "0" sees price, and every other type
        // sees agentPrice.
        UserInfoModel userInfo = LitePal.findFirst(UserInfoModel.class);
        if (userInfo == null || "0".equals(userInfo.getType())) {
            // This is plain string concatenation, so a null price renders as the text null after
            // the sign.
            moneyView.setText("¥" + productModel.price);
        } else {
            moneyView.setText("¥" + productModel.agentPrice);
        }

        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }
    }

    @Override
    protected void onBubbleClick() {
        // Passes the goods id, the shop address and a fixed "0" to the detail activity.
        ProductDetailActivity.launch(context, productModel.goodsId, productModel.shopUri, "0");

    }

    @Override
    protected void onBubbleLongClick() {
        int[] location = new int[2];
        rlContent.getLocationOnScreen(location);

        // The bubble's screen rectangle as left, top, right, bottom, handed to the pop-up with the
        // allowed action types.
        int[] bounds = {location[0], location[1], location[0] + rlContent.getWidth(), location[1] + rlContent.getHeight()};
        // 1 = delete, 3 = withdraw
        ChatRowLongClickFunctionPopActivity.start(getContext(), message, bounds, new int[]{1,
                        3},
                new ChatRowLongClickFunctionPopActivity.FunctionClickListener() {
                    @Override
                    public void onFunctionSelected(FunctionModel functionModel) {
                        switch (functionModel.getType()) {
                            case 1:
                                onDeleteMessage();
                                break;
                            case 3:
                                onWithdrawMessage();
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onUpdateView(boolean refresh) {
        // Rebinding goes through the adapter, so every visible row is refreshed, not only this
        // one.
        adapter.notifyDataSetChanged();
    }
}
