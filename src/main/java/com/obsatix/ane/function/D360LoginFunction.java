/*
 * Opens the game center login screen and turns its result into an XML status event for the AIR
 * side. call reads two boolean arguments, stores the context in a static field, builds an intent
 * for ContainerActivity and passes it to Matrix.invokeActivity with mLoginCallback. When the SDK
 * finishes, the callback hands the JSON string to parseAuthorizationCode. On error_code 0 that
 * method calls parseJson, which builds the XML and dispatches it as a "login_result" event on the
 * stored context. Empty data, bad JSON and other error codes only log and dispatch nothing.
 */
package com.obsatix.ane.function;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

public class D360LoginFunction implements FREFunction {
	private static final String AUTH_CODE = "code";
	protected static final String RESPONSE_TYPE_CODE = "code";

	public static Boolean isLandscape;
	public static Boolean isBgTransparent;
	/**
	 * Holds the context of the most recent call; getLoginIntent and the static parseJson both read
	 * it, so call must assign it before either of them runs.
	 */
	public static FREContext freContext;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject result = null;

		try {

			Log.e("test", "-------Login----------");
			// Both arguments must be present and boolean; otherwise an exception is thrown, logged
			// by the catch blocks below, and no login screen opens.
			isLandscape = args[0].getAsBool();
			isBgTransparent = args[1].getAsBool();
			freContext = context;
			Intent intent = getLoginIntent(isLandscape, isBgTransparent);
			Matrix.invokeActivity(context.getActivity(), intent,
					mLoginCallback);

			Log.e("test", "-------Login  call over----------");

		} catch (IllegalStateException e) {
			Log.e("test", e.toString());

		} catch (Exception e) {
			Log.e("test", e.toString());

		}

		return result;
	}

	// 登录接口回调
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			Log.d("test", "mLoginCallback finished");

			parseAuthorizationCode(data);
		}
	};

	private void parseAuthorizationCode(String data) {

		boolean isCallbackParseOk = false;
		if (!TextUtils.isEmpty(data)) {
			try {

				JSONObject jsonRes = new JSONObject(data);
				// optInt gives 0 when error_code is absent, so a response with no such key is
				// handled as a success and its "data" is parsed.
				int errorCode = jsonRes.optInt("error_code");

				switch (errorCode) {
				case 0:
					parseJson(jsonRes.optString("data"));
					isCallbackParseOk = true;
					break;
				case -1:
					Log.d("test", "mLoginCallback, data is null!!! ");
					return;
				default:
					/**
					 * 360账号登录失败
					 */
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (!isCallbackParseOk) {
			Log.d("test", "mLoginCallback, data is null!!! ");
			/**
			 * authorization code 获取失败
			 */
		}
	}

	public static void parseJson(String jsonString) {
		String authorizationCode = "";
		Long expires_in = 0L;
		if (!TextUtils.isEmpty(jsonString)) {
			try {

				JSONObject dataJsonObj = new JSONObject(jsonString);
				// A missing code becomes an empty string, and the event is still sent with an
				// empty authorizationCode element.
				authorizationCode = dataJsonObj.optString(AUTH_CODE);
				// A missing expires_in becomes 0. Example: code "abc" with expires_in 7200 gives
				// <root><authorizationCode>abc</authorizationCode><expiresIn>7200</expiresIn></root>
				// after the XML declaration.
				expires_in = dataJsonObj.optLong("expires_in");

				try {
					XmlSerializer serializer = Xml.newSerializer();
					StringWriter writer = new StringWriter();
					serializer.setOutput(writer);
					String ns = "";

					serializer.startDocument("utf-8", null);
					serializer.startTag(ns, "root");

					serializer.startTag(ns, "authorizationCode");
					serializer.text(authorizationCode);
					serializer.endTag(ns, "authorizationCode");

					serializer.startTag(ns, "expiresIn");
					serializer.text(expires_in.toString());
					serializer.endTag(ns, "expiresIn");

					serializer.endTag(ns, "root");
					serializer.endDocument();
					// The XML text goes out asynchronously as the event level, with "login_result"
					// as the code, on the context saved by the last call.
					freContext.dispatchStatusEventAsync("login_result", writer.toString());

				} catch (Exception e) {
					Log.e("test", e.toString());
					e.printStackTrace();

				}
			} catch (JSONException e) {
				e.printStackTrace();

			}
		}
	}

	/**
	 * 获取登录弹出的activity跳转的intent
	 * 
	 * @return intent
	 */
	private Intent getLoginIntent(boolean screenOrientation,
			boolean isBgTransparent) {
		Bundle extras = new Bundle();
		extras.putBoolean("screen_orientation", screenOrientation);
		extras.putBoolean("login_bg_transparent", isBgTransparent);
		// 目前使用authorization code方式完成登录,其它参数均可忽略
		extras.putString("response_type", RESPONSE_TYPE_CODE);
		// 257 is the function code this login intent sends; the switch-account function sends 258
		// with otherwise identical extras.
		extras.putInt("function_code", 257);
		final Intent loginIntent = new Intent(freContext.getActivity(),
				ContainerActivity.class);
		loginIntent.putExtras(extras);
		return loginIntent;
	}

}
