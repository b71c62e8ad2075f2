/*
 * Maps the function names the AIR side calls to their handler objects: SDK init, login, pay, a
 * user screen, destroy and switch login. Each getFunctions call builds a new map with new handler
 * instances, so the handlers the runtime receives are not reused from an earlier call.
 */
package com.obsatix.ane.context;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.obsatix.ane.function.D360InitFunction;
import com.obsatix.ane.function.D360LoginFunction;
import com.obsatix.ane.function.D360PayFunction;
import com.obsatix.ane.function.D360SwitchLoginFunction;
import com.obsatix.ane.function.D360UserexecuteFunction;
import com.obsatix.ane.function.D360onDestoryFunction;

import java.util.HashMap;
import java.util.Map;

public class D360Context extends FREContext {

  
    /**
     * Nothing to release here, because this context keeps no fields of its own.
     */
    @Override
    public void dispose() {

    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put("D360Init", new D360InitFunction());
        functions.put("D360Login", new D360LoginFunction());
        functions.put("D360Pay", new D360PayFunction());
        functions.put("D360Userexecute", new D360UserexecuteFunction());
        functions.put("D360onDestory", new D360onDestoryFunction());
        functions.put("D360SwitchLogin", new D360SwitchLoginFunction());
    	Log.e("Demo", "-------Start  init ----------");


        return functions;
    }

}
