package com.elnora.blissapp.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.android.gms.iid.RegistrationService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A device with Google Play services: the package com.google.android.gms (a version that serves
 * tokens by binding, 12.0.0 or later, holding the c2dm SEND permission firebase-iid checks for),
 * whose registration service is the stand-in RegistrationService.
 */
public final class PlayServices {
    private static final String PACKAGE = "com.google.android.gms";

    private PlayServices() {
    }

    /**
     * Installs Play services and waits until it has given the app its push token in the
     * background, as on a device before the user reaches the login screen; returns that token.
     */
    public static String installAndWaitForToken() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = PACKAGE;
        gms.versionCode = 12_000_000;
        gms.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        gms.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(gms);

        Intent register = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage(PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(register,
                new ComponentName(PACKAGE, RegistrationService.class.getName()),
                Robolectric.setupService(RegistrationService.class).onBind(register));

        String[] token = new String[1];
        AppTest.waitFor("the push token from Play services",
                () -> (token[0] = FirebaseInstanceId.getInstance().getToken()) != null);
        return token[0];
    }
}
