package com.telnenor.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fenrevan.mename.ActivationStatusProvider;
import com.fenrevan.mename.EventHandler;
import com.fenrevan.mename.NamedEvent;
import com.fenrevan.mename.SecurityChecksTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityFindingTest {

    @Test
    public void aRecordedFindingOpensTheSecurityIssueWindowOnAuthentication() throws Exception {
        SecurityChecksTest.noResumedActivity();
        Application app = RuntimeEnvironment.getApplication();
        TelnenorSecurity.mAppContext = app;
        TelnenorSecurity.mFindHackingTypes.clear();
        EventHandler handler = new EventHandler();

        // Nothing found: authentication opens no window.
        handler.handle(new NamedEvent("auth", ActivationStatusProvider.Status.SECURE_PROCESS_AUTHENTICATION));
        assertNull(shadowOf(app).getNextStartedActivity());

        TelnenorSecurity.addHackingType();
        handler.handle(new NamedEvent("auth", ActivationStatusProvider.Status.SECURE_PROCESS_AUTHENTICATION));
        Intent window = shadowOf(app).getNextStartedActivity();
        assertEquals(InsecureSettingsActivity.class.getName(), window.getComponent().getClassName());
        assertEquals(0, window.getIntExtra(SecurityUtils.decode("\u007F~v"), -1));
        assertEquals(true, TelnenorSecurity.mSecurityIssueWindow);
    }
}
