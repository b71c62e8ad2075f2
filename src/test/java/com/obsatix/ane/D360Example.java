/*
 * Plays the AIR runtime on a Robolectric activity: it reads the initializer class from
 * extension.xml, builds it by reflection, asks it for a context and hands that context the
 * activity. Each call in the calls property then goes through the context's function map. For each
 * call it prints the result, any activity the call started with that activity's extras, and the
 * status events the call added.
 */
package com.obsatix.ane;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the AIR runtime's part, with Robolectric as the Android host:
 * mvn -q test -Dtest=D360Example -Dcalls="D360Init; D360Login true false; D360onDestory"
 */
@RunWith(RobolectricTestRunner.class)
public class D360Example {

    @Test
    public void run() throws Exception {
        // Sends Android log output to the console, so what the extension logs appears among the
        // printed calls.
        ShadowLog.stream = System.out;
        String initializer = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("extension.xml"))
                .getElementsByTagName("initializer").item(0).getTextContent().trim();
        FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
        extension.initialize();
        FREContext context = extension.createContext("");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.setActivity(activity);
        Map<String, FREFunction> functions = context.getFunctions();
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            // Skips empty pieces, such as the one after a trailing semicolon or the single piece
            // that an unset property gives.
            if (words[0].isEmpty()) {
                continue;
            }
            List<FREObject> args = new ArrayList<FREObject>();
            for (int i = 1; i < words.length; i++) {
                // Only the exact words true and false become Boolean values: "D360Login true
                // false" passes two Booleans, while "100" stays a String.
                boolean bool = words[i].equals("true") || words[i].equals("false");
                args.add(bool ? FREObject.newObject(Boolean.parseBoolean(words[i])) : FREObject.newObject(words[i]));
            }
            // Counted before the call, so only the events this call dispatched are printed below.
            int events = context.getStatusEvents().size();
            System.out.println("> " + call.trim());
            // A name missing from the map gives null here, and the run stops with a
            // NullPointerException.
            FREObject result = functions.get(words[0]).call(context, args.toArray(new FREObject[0]));
            System.out.println("  returned: " + result);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("  started: " + started.getComponent().getClassName());
                Bundle extras = started.getExtras();
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    System.out.println("    " + key + " = "
                            + (value instanceof String[] ? String.join(",", (String[]) value) : value));
                }
            }
            for (String[] event : context.getStatusEvents().subList(events, context.getStatusEvents().size())) {
                System.out.println("  status event: " + event[0] + " " + event[1]);
            }
        }
        context.dispose();
        extension.dispose();
    }
}
