/*
 * Checks that login sends the device's push token. PlayServices supplies the token, the seeded
 * patient signs in through CoreTest's patientSignsIn, and the user row's deviceid must then equal
 * that token.
 */
package com.elnora.blissapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.testutil.PlayServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Seed;

/** The login sends the device's push token (FirebaseInstanceId's, from Play services) as deviceid. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest extends CoreTest {

    @Test
    public void loginSendsThePushToken() {
        // The token has to exist before the login begins, so it is awaited and checked to be
        // non-empty first.
        String token = PlayServices.installAndWaitForToken();
        assertFalse(token.isEmpty());

        LoginActivity login = patientSignsIn();
        assertEquals(DashboardActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals(token, backend.store().first("users", "id", Seed.PATIENT_ID).get("deviceid"));
    }
}
