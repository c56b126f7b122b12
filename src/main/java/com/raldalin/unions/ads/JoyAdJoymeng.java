package com.raldalin.unions.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The full-screen ad that JoyAd.showAd starts, with the ad type in the extra "buttonValue".
 */
public class JoyAdJoymeng extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String sType = getIntent().getStringExtra("buttonValue");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// Each ad type gets its own dark colour, so white text stays readable.
		float hue = ((String.valueOf(sType).hashCode() % 360) + 360) % 360;
		layout.setBackgroundColor(Color.HSVToColor(new float[] { hue, 0.7f, 0.45f }));

		TextView text = new TextView(this);
		text.setText(sType);
		text.setTextColor(Color.WHITE);
		text.setTextSize(32);
		text.setGravity(Gravity.CENTER);
		layout.addView(text);

		Button close = new Button(this);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(close);
		setContentView(layout);
	}
}
