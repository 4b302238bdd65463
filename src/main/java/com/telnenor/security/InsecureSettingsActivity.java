package com.telnenor.security;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenrevan.mename.R;

/**
 * The security issue window: tells the user that the session ends because of insecure device
 * settings, with the reason code that TelnenorSecurity passes.
 */
public class InsecureSettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int reason = getIntent().getIntExtra(SecurityUtils.decode("\u007F~v"), 0);
		TextView message = new TextView(this);
		message.setText(getString(R.string.insecure_settings_message, reason));
		setContentView(message);
	}
}
