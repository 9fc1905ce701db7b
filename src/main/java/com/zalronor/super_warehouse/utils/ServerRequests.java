/*
 * Sends three requests whose results are discarded, each through a static BaseModel helper. Every
 * method passes its arguments, plus a fixed key for the last two, with a CustomerJsonCallBack_v1
 * whose success and error handlers are both empty, so callers get neither data nor any sign of
 * failure.
 */
package com.zalronor.super_warehouse.utils;

import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;

public class ServerRequests {

	/**
	 *
	 *向服务器发送请求，结果忽略
	 */

	public static void submitForm(final String key,String userId,String token,String shopId,String uid) {

		// The key comes from the caller unchanged, so each call site picks which event gets
		// reported.
		BaseModel.reportEvent(key, userId, token, shopId, uid,new CustomerJsonCallBack_v1<BaseModel>() {
			@Override
			public void onRequestSuccess(BaseModel data) {

			}

			@Override
			public void onRequestError(BaseModel msg, String errorInfo) {


			}



		});

	}

	public static void deleteOssPic(String type) {

		// The fixed "DELETE_OSS_PIC" key goes first and the caller's type goes second.
		BaseModel.uploadFile("DELETE_OSS_PIC",type,new CustomerJsonCallBack_v1<BaseModel>() {
			@Override
			public void onRequestSuccess(BaseModel data) {

			}

			@Override
			public void onRequestError(BaseModel msg, String errorInfo) {


			}



		});

	}


	public static void reportSensitiveChat(String chatRoomId,String sensitiveChatString) {

		// The room id goes before the text, after the fixed "SensitiveChat" key.
		BaseModel.sendMessage("SensitiveChat",chatRoomId,sensitiveChatString,new CustomerJsonCallBack_v1<BaseModel>() {
			@Override
			public void onRequestSuccess(BaseModel data) {

			}

			@Override
			public void onRequestError(BaseModel msg, String errorInfo) {


			}

		});

	}




}
