package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.fitpolo.support.MokoSupport;
import com.fitpolo.support.callback.MokoConnStateCallback;
import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderTaskResponse;

import java.util.LinkedList;

/**
 * Bound service that connects the watch through MokoSupport and is the callback of every order
 * task. Connection changes and order results are passed on as ordered broadcasts
 * "com.fitpolo.demo.h707.ACTION_*", so the bound screen's receiver can abort them; order results
 * carry their OrderTaskResponse as EXTRA_KEY_RESPONSE_ORDER_TASK.
 */
public class MokoService extends Service implements MokoConnStateCallback, MokoOrderTaskCallback {

    private static final String ACTION_PREFIX = "com.fitpolo.demo.h707.";
    private static final String ACTION_DISCOVER_SUCCESS = ACTION_PREFIX + "ACTION_DISCOVER_SUCCESS";
    private static final String ACTION_CONN_STATUS_DISCONNECTED = ACTION_PREFIX + "ACTION_CONN_STATUS_DISCONNECTED";
    private static final String ACTION_ORDER_RESULT = ACTION_PREFIX + "ACTION_ORDER_RESULT";
    private static final String ACTION_ORDER_TIMEOUT = ACTION_PREFIX + "ACTION_ORDER_TIMEOUT";
    private static final String ACTION_ORDER_FINISH = ACTION_PREFIX + "ACTION_ORDER_FINISH";
    private static final String EXTRA_KEY_RESPONSE_ORDER_TASK = "EXTRA_KEY_RESPONSE_ORDER_TASK";

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<Intent> mQueue = new LinkedList<>();
    private boolean mSending;

    public class LocalBinder extends Binder {
        public MokoService getService() {
            return MokoService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void connectBluetoothDevice(String address) {
        MokoSupport.getInstance().connDevice(this, address, this);
    }

    @Override
    public void onConnectSuccess() {
        send(new Intent(ACTION_DISCOVER_SUCCESS));
    }

    @Override
    public void onDisConnected() {
        send(new Intent(ACTION_CONN_STATUS_DISCONNECTED));
    }

    @Override
    public void onOrderResult(OrderTaskResponse response) {
        Intent intent = new Intent(ACTION_ORDER_RESULT);
        intent.putExtra(EXTRA_KEY_RESPONSE_ORDER_TASK, response);
        send(intent);
    }

    @Override
    public void onOrderTimeout(OrderTaskResponse response) {
        Intent intent = new Intent(ACTION_ORDER_TIMEOUT);
        intent.putExtra(EXTRA_KEY_RESPONSE_ORDER_TASK, response);
        send(intent);
    }

    @Override
    public void onOrderFinish() {
        send(new Intent(ACTION_ORDER_FINISH));
    }

    /**
     * One ordered broadcast at a time, from the main thread: the next is sent from a message posted
     * behind the previous one's delivery, so a receiver never has two of them pending (callbacks
     * often come in pairs, such as a result followed by finish).
     */
    private synchronized void send(Intent intent) {
        intent.setPackage(getPackageName());
        mQueue.add(intent);
        if (!mSending) {
            mSending = true;
            mHandler.post(mSendNext);
        }
    }

    private final Runnable mSendNext = new Runnable() {
        @Override
        public void run() {
            Intent next;
            synchronized (MokoService.this) {
                next = mQueue.poll();
                mSending = next != null;
            }
            if (next != null) {
                sendOrderedBroadcast(next, null);
                mHandler.post(mSendNext);
            }
        }
    };
}
