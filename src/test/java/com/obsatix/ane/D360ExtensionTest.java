/*
 * Drives the extension through its function map as the runtime would, on a Robolectric activity,
 * with Matrix answering in place of the SDK's screens. Each test checks which ContainerActivity
 * intent a function starts, by its function_code and extras, and which status events or log lines
 * follow: 257 for login, 258 for switch login, 1025 for pay and 2049 for the user screen. Setup
 * runs D360onDestory first because Matrix keeps its ready flag in a static field.
 */
package com.obsatix.ane;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import air.com.uuzu.mjhapk.A360.GetVersionCode;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.obsatix.ane.function.QihooPayInfo;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class D360ExtensionTest {
    /**
     * Listed in the order of D360Pay's thirteen string arguments: the i-th string must arrive
     * under the i-th key.
     */
    private static final String[] PAY_EXTRAS = { "access_token", "qihoo_user_id", "amount", "rate", "product_name",
            "product_id", "notify_uri", "app_name", "app_user_name", "app_user_id", "app_ext_1", "app_ext_2",
            "app_order_id" };

    private Activity activity;
    private FREContext context;
    private Map<String, FREFunction> functions;

    @Before
    public void startAsTheRuntimeDoes() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new D360Extension().createContext("");
        context.setActivity(activity);
        functions = context.getFunctions();
        call("D360onDestory"); // the SDK's state outlives a test; each starts before D360Init
    }

    /**
     * Booleans become Boolean objects and everything else is cast to String, so any other argument
     * type throws ClassCastException.
     */
    private FREObject call(String name, Object... args) {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            objects[i] = args[i] instanceof Boolean ? FREObject.newObject((Boolean) args[i])
                    : FREObject.newObject((String) args[i]);
        }
        return functions.get(name).call(context, objects);
    }

    /**
     * Takes the next started intent off Robolectric's queue, so each intent is checked once; if
     * nothing was started, started is null and the test fails. A missing function_code reads as 0
     * and fails the match.
     */
    private Bundle startedExtras(int functionCode) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(functionCode, started.getIntExtra("function_code", 0));
        return started.getExtras();
    }

    @Test
    public void descriptorNamesTheInitializerWhoseContextHoldsTheSixFunctions() throws Exception {
        String descriptor = new String(Files.readAllBytes(new File("extension.xml").toPath()), "UTF-8");
        // The (?s) flag lets .* cross line breaks, and the lazy group between the two \\s* keeps
        // the class name without the whitespace around it.
        String initializer = descriptor.replaceAll("(?s).*<initializer>\\s*(.*?)\\s*</initializer>.*", "$1");
        FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
        assertEquals(new HashSet<String>(Arrays.asList("D360Init", "D360Login", "D360SwitchLogin", "D360Pay",
                "D360Userexecute", "D360onDestory")), extension.createContext("").getFunctions().keySet());
    }

    @Test
    public void initLetsTheSdkOpenScreens() {
        // Before D360Init nothing opens, yet the call does not throw, so the function handles
        // Matrix's refusal itself.
        call("D360Userexecute", false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(call("D360Init"));
        call("D360Userexecute", false);
        startedExtras(2049);
    }

    /**
     * The two Booleans become screen_orientation true and login_bg_transparent false. The expected
     * XML is built from Matrix's answer, which is read after the call because each login gets a
     * new random code; with Matrix's 36000 the XML holds <expiresIn>36000</expiresIn>.
     */
    private void assertLogin(String name, int functionCode) throws Exception {
        call("D360Init");
        call(name, true, false);
        Bundle extras = startedExtras(functionCode);
        assertTrue(extras.getBoolean("screen_orientation"));
        // The default of true makes an absent extra fail, rather than pass as false.
        assertEquals(false, extras.getBoolean("login_bg_transparent", true));
        assertEquals("code", extras.getString("response_type"));
        JSONObject data = new JSONObject(Matrix.getLastAnswer()).getJSONObject("data");
        assertEquals(1, context.getStatusEvents().size());
        assertEquals("login_result", context.getStatusEvents().get(0)[0]);
        assertEquals("<?xml version='1.0' encoding='utf-8' ?><root><authorizationCode>" + data.getString("code")
                + "</authorizationCode><expiresIn>" + data.getLong("expires_in") + "</expiresIn></root>",
                context.getStatusEvents().get(0)[1]);
    }

    @Test
    public void loginOpensTheSignInScreenAndReportsItsAuthorizationCode() throws Exception {
        assertLogin("D360Login", 257);
    }

    @Test
    public void switchLoginOpensTheSwitchScreenAndReportsItsAuthorizationCode() throws Exception {
        assertLogin("D360SwitchLogin", 258);
    }

    @Test
    public void payHandsEachStringToItsOwnExtraAndHearsTheReply() {
        call("D360Init");
        // Thirteen strings, "value 0" to "value 12", then true for screen orientation.
        Object[] args = new Object[14];
        for (int i = 0; i < 13; i++) {
            args[i] = "value " + i;
        }
        args[13] = true;
        call("D360Pay", args);
        Bundle extras = startedExtras(1025);
        for (int i = 0; i < 13; i++) {
            assertEquals(PAY_EXTRAS[i], args[i], extras.getString(PAY_EXTRAS[i]));
        }
        assertTrue(extras.getBoolean("screen_orientation"));
        assertArrayEquals(new QihooPayInfo().getPayTypes(), extras.getStringArray("pay_type_definition"));
        // Matrix always refuses payment, and the function only logs that answer under testPay,
        // dispatching no status event.
        assertEquals("mPayCallback, data is " + Matrix.getLastAnswer(), ShadowLog.getLogsForTag("testPay").get(0).msg);
        assertTrue(context.getStatusEvents().isEmpty());
    }

    @Test
    public void userexecuteOpensTheUserScreenWithoutCallback() {
        call("D360Init");
        // Matrix answers only codes 257, 258 and 1025, so nothing answers this screen and no event
        // follows.
        call("D360Userexecute", true);
        assertTrue(startedExtras(2049).getBoolean("screen_orientation"));
        assertTrue(context.getStatusEvents().isEmpty());
    }

    @Test
    public void onDestoryStopsTheSdkFromOpeningScreens() {
        call("D360Init");
        call("D360onDestory");
        call("D360Login", true, false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After destroy, Matrix throws IllegalStateException, and the function logs it under the
        // tag test instead of passing it on.
        assertTrue(ShadowLog.getLogsForTag("test").stream().anyMatch(l -> l.msg.startsWith("java.lang.IllegalStateException")));
    }

    @Test
    public void getVersionCodePrintsTheVersion() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The finally block restores System.out, so a failing main does not leave later output
        // captured.
        System.setOut(new PrintStream(printed));
        try {
            GetVersionCode.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("4.1.0", printed.toString().trim());
    }

    @Test
    public void callsThatCannotRunOpenNothingAndReportNothing() {
        call("D360Init");
        // Too few arguments: login with one Boolean and pay with three of its fourteen values;
        // each call returns without opening a screen or dispatching an event.
        call("D360Login", true);
        call("D360SwitchLogin", true);
        call("D360Pay", "token", "user", "100");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(context.getStatusEvents().isEmpty());
    }
}
