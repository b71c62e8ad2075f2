// Stand-in for the 360 game SDK (not rebuilt): the activity that shows the SDK's screens; here a plain, empty one.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
