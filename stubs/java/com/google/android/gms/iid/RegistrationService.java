// Stand-in for the token registration service of the Google Play services app (package
// com.google.android.gms), an outside host no test device has: only what firebase-iid's Rpc
// (play-services-cloud-messaging) asks of it.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * What Rpc binds to with action com.google.android.c2dm.intent.REGISTER: a Messenger that takes a
 * request (arg1 its id, data "pkg" and the request bundle "data" with "appid", "sender", "scope")
 * and answers to replyTo with the same arg1 and data "data" holding "registration_id": the app
 * instance's token for that sender and scope, made once ("appid:secret") and then kept.
 */
public class RegistrationService extends Service {
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::register));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private boolean register(Message request) {
        Bundle data = request.getData().getBundle("data");
        String appid = data.getString("appid");
        String key = request.getData().getString("pkg") + "|" + appid + "|" + data.getString("sender") + "|" + data.getString("scope");
        String token = tokens.get(key);
        if (token == null) {
            byte[] secret = new byte[32];
            random.nextBytes(secret);
            token = appid + ":" + Base64.encodeToString(secret, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            tokens.put(key, token);
        }
        Bundle reply = new Bundle();
        reply.putString("registration_id", token);
        Message answer = Message.obtain();
        answer.arg1 = request.arg1;
        answer.getData().putBundle("data", reply);
        try {
            request.replyTo.send(answer);
        } catch (RemoteException e) {
            // The asking app is gone: nobody waits for the token.
        }
        return true;
    }
}
