package sg.velmemex.zombie.rts;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity: the engine makes the GL surface view, then the helpers are set up
 * and follow the activity's lifecycle.
 */
public class MainActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidManager.setup(this);
		GooglePlay.setup(this, mGLSurfaceView);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ChartBoostHelper.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdColonyHelper.onResume();
		ApplifierImpactHelper.onResume();
		AdUnionHelper.onResume();
	}

	@Override
	protected void onPause() {
		AdColonyHelper.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		ChartBoostHelper.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		ChartBoostHelper.onDestroy();
		AdUnionHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Chartboost closes its own interstitial first.
		if (!ChartBoostHelper.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FacebookHelper.onActivityResult(requestCode, resultCode, data);
	}
}
