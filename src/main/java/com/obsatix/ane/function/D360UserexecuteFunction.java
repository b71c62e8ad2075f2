/*
 * Opens a game center screen in ContainerActivity with function code 2049, taking its orientation
 * from args[0]. call stores the context first because getBBSIntent reads its activity.
 * Matrix.invokeActivity gets a null callback, so no result is reported back. Only the four listed
 * exception types are caught and printed, and the method returns null.
 */
package com.obsatix.ane.function;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

public class D360UserexecuteFunction implements FREFunction {
	private  FREContext freContext;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
     	Log.e("Demo", "-------Start  D360UserexecuteFunction on  ----------");
		try {
			// Must come before getBBSIntent, which builds the intent from
			// freContext.getActivity().
			freContext=context;
			Intent intent = getBBSIntent(args[0].getAsBool());
			// Exceptions other than the four caught below, such as an empty args array, propagate
			// out of call.
			Matrix.invokeActivity(context.getActivity(), intent, null);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		Log.e("Demo", "-------D360UserexecuteFunction      over ----------");
		return result;
	}

	private Intent getBBSIntent(boolean landScape) {
		Bundle extras = new Bundle();
		extras.putBoolean("screen_orientation", landScape);
		extras.putInt("function_code", 2049);
		final Intent i = new Intent(freContext.getActivity(),
				ContainerActivity.class);
		i.putExtras(extras);
		return i;
	}

}
