package com.fenrevan.mename;

import com.telnenor.security.TelnenorSecurity;

/**
 * Handles the framework's start-up events on the dispatcher's thread: activation installs the
 * crash handler and runs the app, device and secure checks; authentication shows the security
 * issue window and sends the protection report once a check has recorded a finding.
 */
public class EventHandler implements EventChannelHandler {

	@Override
	public void handle(NamedEvent event) {
		if (event.getStatusCode() == ActivationStatusProvider.Status.TELNENOR_ACTIVATION) {
			TelnenorSecurity.installCrashHandler();
			TelnenorSecurity.runAppCheck();
			TelnenorSecurity.runDeviceCheck();
			TelnenorSecurity.runSecureCheck();
		} else if (TelnenorSecurity.getHackingTypeCount() > 0) {
			TelnenorSecurity.showSecurityIssueWindow();
			TelnenorSecurity.sendProtectionReport();
		}
	}
}
