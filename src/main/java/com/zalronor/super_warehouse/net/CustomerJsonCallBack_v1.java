/*
 * Base string callback that turns the server's JSON envelope into a typed result for subclasses.
 * parseNetworkResponse reads and logs the raw body, then onResponse reads result.success, code and
 * message and parses the whole body again into the subclass's type argument T. Success goes to
 * onRequestSuccess. Failure goes to onRequestError with the server message and the parsed entity,
 * or null if that parse fails. Codes 5002 and 5004 also delete the stored user record and
 * broadcast a logged-out state. Transport errors reach onRequestError with a null entity.
 */
package com.zalronor.super_warehouse.net;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obterel.compiler.json.JsonUtils;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.LogUtils;
import com.obterel.compiler.utils.NetworkUtils;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

public abstract class CustomerJsonCallBack_v1<T> extends StringCallback {

    @Override
    public void onError(Call call, Exception e, int id) {
        // With no connection a toast is shown before onRequestError is called.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show("请开启网络!");
        }
        // The exception message may be null and is passed on as is.
        onRequestError(null,e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // An empty body only shows a toast, and neither subclass hook is called.
        if (TextUtils.isEmpty(response)) {
            ToastUtils.show("服务器开小差，请联系客服!");
        } else {
            String message = "";
            try {
                JSONObject object = JSON.parseObject(response);
                JSONObject result = JSON.parseObject(object.get("result").toString());
                boolean success = result.getBoolean("success");
                message = result.getString("message");
                String stateCode = result.getString("code");
                if (!success) {
                    //登录状态失效
                    if ("5002".equals(stateCode)) {
                        LitePal.deleteAll(UserInfoModel.class);//清除数据库信息
                        //发送广播，更新上部分。清除信息,1 登录状态，0未登录状态
                        Intent intent = new Intent(AppConstants.BroadcastActions.LOGIN_STATE_CHANGED);
                        intent.putExtra("type", "0");
                        BroadCastReceiveUtils.sendBroadcast(ClickUtils.getApp(), intent);
                        //更个人中心的数据
                        Intent intentFrag = new Intent(AppConstants.BroadcastActions.CLEAR_TIPS_PERSONAL);
                        intentFrag.putExtra("type", "1");
                        BroadCastReceiveUtils.sendBroadcast(ClickUtils.getApp(), intentFrag);
                    } else if ("5004".equals(stateCode)) { //没有登录的
                        LitePal.deleteAll(UserInfoModel.class);//清除数据库信息
                        //发送广播，更新上部分。清除信息,1 登录状态，0未登录状态
                        Intent intent = new Intent(AppConstants.BroadcastActions.LOGIN_STATE_CHANGED);
                        intent.putExtra("type", "0");
                        BroadCastReceiveUtils.sendBroadcast(ClickUtils.getApp(), intent);
                        //更个人中心的数据
                        Intent intentFrag = new Intent(AppConstants.BroadcastActions.CLEAR_TIPS_PERSONAL);
                        intentFrag.putExtra("type", "0");
                        BroadCastReceiveUtils.sendBroadcast(ClickUtils.getApp(), intentFrag);
                    }
                    // Even on failure the body is parsed into T, so subclasses can read fields
                    // from the error payload.
                    Object entity;
                    try {
                        // T comes from the direct subclass's generic superclass. An anonymous
                        // subclass declared as CustomerJsonCallBack_v1<ResultModel> parses into
                        // ResultModel. A raw subclass makes the cast throw, which lands in the
                        // catch and yields onRequestError(null, message).
                        Type entityClass = ((ParameterizedType) getClass().getGenericSuperclass())
                                .getActualTypeArguments()[0];
                        entity = JsonUtils.parse(response, entityClass);
                    } catch (Exception e) {
                        LogUtils.print(e.getMessage());
                        onRequestError(null,message);
                        return;
                    }
                    onRequestError((T) entity,message);
                    return;
                }

                Object entity;
                try {
                    Type entityClass = ((ParameterizedType) getClass().getGenericSuperclass())
                            .getActualTypeArguments()[0];
                    entity = JsonUtils.parse(response, entityClass);
                } catch (Exception e) {
                    onRequestError(null,message);
                    return;
                }
                onRequestSuccess((T) entity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // The body can be consumed only once, so its string is kept and returned instead of being
        // read again later.
        String string = response.body().string();

        // Closing releases the response after its body is read. response.request() still works
        // afterwards.
        response.close();
        Request request = response.request();
        LogUtils.log(6, "Url:" + request.url(), string);
        return string;
    }

    public abstract void onRequestError(T data,String errMsg);

    public abstract void onRequestSuccess(T data);
}
