/*
 * Shuts down the game center SDK with Matrix.destroy on the calling context's activity, logging
 * before and after. Nothing is caught here, so an exception from destroy leaves call, and
 * otherwise null is returned.
 */
package com.obsatix.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

public class D360onDestoryFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
    	Log.e("test", "-------Start  D360onDestoryFunction on  ----------");
		Matrix.destroy(context.getActivity());
		Log.e("test", "-------D360onDestoryFunction      over ----------");
		return result;
	}

}
