// Stand-in for the 360 game SDK (a sign-in and billing service, not rebuilt). It starts the SDK's screen and
// answers as that screen would: sign-in succeeds with a new random authorization code, payment never goes through.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.UUID;

public class Matrix {
    private static final long EXPIRES_IN_SECONDS = 36000;
    private static boolean ready;
    private static String lastAnswer;

    public static void init(Activity activity) {
        ready = true;
    }

    public static void destroy(Context context) {
        ready = false;
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        if (!ready) {
            throw new IllegalStateException("Matrix is not initialised: call Matrix.init first");
        }
        context.startActivity(intent);
        if (callback == null) {
            return;
        }
        int functionCode = intent.getIntExtra("function_code", 0);
        if (functionCode == 257 || functionCode == 258) {
            // the callers ask for response_type "code": the authorization code comes under "code"
            lastAnswer = "{\"error_code\":0,\"data\":{\"code\":\"" + UUID.randomUUID().toString().replace("-", "")
                    + "\",\"expires_in\":" + EXPIRES_IN_SECONDS + "}}";
        } else if (functionCode == 1025) {
            lastAnswer = "{\"error_code\":1,\"error_msg\":\"not paid: this stand-in takes no payment\"}";
        } else {
            return;
        }
        callback.onFinished(lastAnswer);
    }

    /** The last answer given to a callback, for tests to compare with what the extension made of it. */
    public static String getLastAnswer() {
        return lastAnswer;
    }
}
