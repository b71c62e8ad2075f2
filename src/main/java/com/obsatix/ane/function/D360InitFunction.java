/*
 * Initializes the game center SDK with the calling context's activity through Matrix.init, logging
 * before and after; any exception is printed and swallowed, and null is returned.
 */
package com.obsatix.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

public class D360InitFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		FREObject result = null;
    	Log.e("test", "-------Start  init on  ----------");
		try {
			Matrix.init(context.getActivity());

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("test", "-------init      over ----------");
		return result;
	}

}
