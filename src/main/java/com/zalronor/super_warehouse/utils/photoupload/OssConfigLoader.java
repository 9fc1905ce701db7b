/*
 * Supplies OSS upload credentials through a callback, preferring fresh ones from the server and
 * falling back to the copy saved in the local LitePal database. On a successful response the
 * encrypted payload is decrypted and parsed, stored as the saved row, and passed on. A request
 * error, or any failure to decrypt or parse, uses the saved row instead, and onError is called
 * only when no saved row exists.
 */
package com.zalronor.super_warehouse.utils.photoupload;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.CipherUtils;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel_table;
import com.zalronor.super_warehouse.ui.seller.model.OssTokenModel;

import org.litepal.LitePal;

/**
 * 取 OSS 账号（服务器给的是加密数据，这里解密），并存进数据库；取不到时用上次存的
 */
public class OssConfigLoader {

    private static final String TAG = "OssConfigLoader";
    private static final String OSS_DECRYPT_KEY = "YOUR_OSS_DECRYPT_KEY";
    private static final OssConfigLoader INSTANCE = new OssConfigLoader();

    public static OssConfigLoader getInstance() {
        return INSTANCE;
    }

    public void load(final OssCallback callback) {
        OssTokenModel.sendOssTokenRequest(TAG, new CustomerJsonCallBack_v1<OssTokenModel>() {
            @Override
            public void onRequestError(OssTokenModel data, String errMsg) {
                loadSaved(callback);
            }

            @Override
            public void onRequestSuccess(OssTokenModel data) {
                DecryOssDataModel ossData = null;
                try {
                    // Any exception from decrypting or parsing leaves ossData null, which sends
                    // the flow to the saved copy below.
                    ossData = JSON.parseObject(CipherUtils.decrypt(data.getData().getEncryptedData(), OSS_DECRYPT_KEY), DecryOssDataModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ossData == null) {
                    loadSaved(callback);
                    return;
                }
                DecryOssDataModel_table table = new DecryOssDataModel_table(ossData);
                // Earlier rows are deleted before saving, so the table keeps only the newest
                // account and findFirst returns it.
                LitePal.deleteAll(DecryOssDataModel_table.class);
                table.save();
                callback.onSuccess(table);
            }
        });
    }

    private void loadSaved(OssCallback callback) {
        // findFirst gives null on an empty table, which is the only case that reports onError.
        DecryOssDataModel_table saved = LitePal.findFirst(DecryOssDataModel_table.class);
        if (saved != null) {
            callback.onSuccess(saved);
        } else {
            callback.onError();
        }
    }

    public interface OssCallback {
        void onSuccess(DecryOssDataModel_table ossData);

        void onError();
    }
}
