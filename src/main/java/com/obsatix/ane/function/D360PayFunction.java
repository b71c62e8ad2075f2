/*
 * Opens the game center payment screen from fourteen arguments. call copies arguments 0 to 12 as
 * strings into a new QihooPayInfo kept in an instance field and reads argument 13 as the
 * orientation flag. getPayIntent then copies those values into bundle extras for
 * ContainerActivity, and Matrix.invokeActivity starts it with mPayCallback. Because getPayIntent
 * reads qihooPay and payContext, both must be set in call before the intent is built. The callback
 * logs the raw response and reads error_code and error_msg from it.
 */
package com.obsatix.ane.function;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public class D360PayFunction implements FREFunction {
	private static final String TAG = "testPay";
	private QihooPayInfo qihooPay;
	private FREContext payContext;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject result = null;

		try {
			payContext = context;

			qihooPay = new QihooPayInfo();

			// The argument order is fixed: access token, user id, amount, rate, product name,
			// product id, notify URI, app name, app user name, app user id, two ext fields, app
			// order id. A missing or non-string argument throws, which is logged, and the screen
			// never opens.
			qihooPay.setAccessToken(args[0].getAsString());
			qihooPay.setQihooUserId(args[1].getAsString());
			qihooPay.setMoneyAmount(args[2].getAsString());
			qihooPay.setExchangeRate(args[3].getAsString());
			qihooPay.setProductName(args[4].getAsString());
			qihooPay.setProductId(args[5].getAsString());
			qihooPay.setNotifyUri(args[6].getAsString());
			qihooPay.setAppName(args[7].getAsString());
			qihooPay.setAppUserName(args[8].getAsString());
			qihooPay.setAppUserId(args[9].getAsString());
			qihooPay.setAppExt1(args[10].getAsString());
			qihooPay.setAppExt2(args[11].getAsString());
			qihooPay.setAppOrderId(args[12].getAsString());

			// 设置界面显示方向
			boolean landScape = args[13].getAsBool();
			Intent intent = getPayIntent(landScape);

			Matrix.invokeActivity(context.getActivity(), intent, mPayCallback);

		} catch (IllegalStateException e) {
			Log.e("test", e.toString());
		} catch (Exception e) {
			Log.e("test", e.toString());
		}

		return result;
	}

	private IDispatcherCallback mPayCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mPayCallback, data is " + data);

			try {

				JSONObject jsonRes = new JSONObject(data);

				// Unlike the optInt used in the login callbacks, getInt and getString throw
				// JSONException when the key is absent; that exception is printed here.
				int error_code = jsonRes.getInt("error_code");
				String error_msg = jsonRes.getString("error_msg");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 获取支付弹出的activity跳转的intent
	 * 
	 * @return intent
	 */
	private Intent getPayIntent(boolean screenOrientation) {

		Bundle extras = new Bundle();
		extras.putBoolean("screen_orientation", screenOrientation);
		extras.putString("access_token", qihooPay.getAccessToken());
		extras.putString("qihoo_user_id", qihooPay.getQihooUserId());
		extras.putString("amount", qihooPay.getMoneyAmount());
		extras.putString("rate", qihooPay.getExchangeRate());
		extras.putString("product_name", qihooPay.getProductName());
		extras.putString("product_id", qihooPay.getProductId());
		extras.putString("notify_uri", qihooPay.getNotifyUri());
		extras.putString("app_name", qihooPay.getAppName());
		extras.putString("app_user_name", qihooPay.getAppUserName());
		extras.putString("app_user_id", qihooPay.getAppUserId());
		extras.putString("app_ext_1", qihooPay.getAppExt1());
		extras.putString("app_ext_2", qihooPay.getAppExt2());
		extras.putString("app_order_id", qihooPay.getAppOrderId());
		// pay_type_definition is not filled from any call argument; its value comes from
		// getPayTypes on the new QihooPayInfo.
		extras.putStringArray("pay_type_definition", qihooPay.getPayTypes());
		// 1025 is the function code sent for payment, where login sends 257 and switch account
		// sends 258.
		extras.putInt("function_code", 1025);
		final Intent payIntent = new Intent(payContext.getActivity(),

				ContainerActivity.class);
		payIntent.putExtras(extras);
		return payIntent;
	}

}
