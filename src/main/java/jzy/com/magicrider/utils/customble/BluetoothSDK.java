/*
 * Runs classic Bluetooth discovery and SPP connections. Discovery results pass from the system's
 * found-device broadcast, through one shared receiver, to EventBus as M_Bluetooth events. The
 * receiver and the open socket are static, so any instance can start or stop the search, and a new
 * connection replaces the old one. Connecting happens on a new thread, and the socket is stored
 * only after connect succeeds.
 */
package jzy.com.magicrider.utils.customble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.UUID;

import jzy.com.magicrider.model.M_Bluetooth;
import jzy.com.magicrider.utils.LogUtils;

/**
 * 类的作用：蓝牙搜索与连接。搜到的设备以 M_Bluetooth 事件发到 EventBus。
 */
public class BluetoothSDK {

    /**
     * Log tag, also used by tests to find the connected message.
     */
    private static final String TAG = "BluetoothSDK";

    /** 串口（SPP）服务的 UUID */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * 搜索用的广播接收器。搜索和停止搜索可能由不同的 BluetoothSDK 实例调用，所以放在静态字段里，
     * 注册在 Application 上。
     */
    private static BroadcastReceiver foundReceiver;

    /** 当前的连接 */
    private static BluetoothSocket socket;

    private Activity activity;
    /**
     * Null on a device without Bluetooth, so the methods check it before using the adapter.
     */
    private BluetoothAdapter adapter;

    public BluetoothSDK(Activity activity) {
        this.activity = activity;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /** 开始搜索蓝牙设备，每找到一个就发一个 M_Bluetooth(名称, 地址) */
    public void FindBluetoothDevice() {
        if (adapter == null) {
            LogUtils.e(TAG, "no bluetooth adapter");
            return;
        }
        // Class-wide lock, shared with CloseFindDevice and the connect thread, that guards the
        // static fields.
        synchronized (BluetoothSDK.class) {
            // Registering only when no receiver is registered keeps repeated searches from adding
            // duplicate receivers that would post every device twice.
            if (foundReceiver == null) {
                foundReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            if (device != null) {
                                String name = device.getName();
                                String address = device.getAddress();
                                // 没有名称的设备用地址当名称，列表按名称去重
                                EventBus.getDefault().post(new M_Bluetooth(TextUtils.isEmpty(name) ? address : name, address));
                            }
                        }
                    }
                };
                // Registered on the application context, so it outlives the activity and stays
                // until CloseFindDevice removes it.
                activity.getApplicationContext().registerReceiver(foundReceiver,
                        new IntentFilter(BluetoothDevice.ACTION_FOUND));
            }
        }
        // A running scan is cancelled and restarted, so each call begins a fresh search.
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    /** 停止搜索 */
    public void CloseFindDevice() {
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        synchronized (BluetoothSDK.class) {
            if (foundReceiver != null) {
                // Unregistering clears the static slot so the next search can register again, and
                // the null check makes a second stop do nothing.
                activity.getApplicationContext().unregisterReceiver(foundReceiver);
                foundReceiver = null;
            }
        }
    }

    /** 按地址连接设备（SPP 串口），在后台线程里连接 */
    public void ConnectBluetooth(final String address) {
        if (adapter == null) {
            LogUtils.e(TAG, "no bluetooth adapter");
            return;
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed address, and it does so
        // on the caller's thread.
        final BluetoothDevice device = adapter.getRemoteDevice(address);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket newSocket = null;
                try {
                    // Discovery is stopped before connecting, because a running scan slows down
                    // connection setup.
                    adapter.cancelDiscovery();
                    newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    // connect blocks until the link is made or fails, which is why this work runs
                    // off the main thread.
                    newSocket.connect();
                    synchronized (BluetoothSDK.class) {
                        // Swapped under the class lock so only one socket is kept, and the
                        // previous one is closed first.
                        closeSocket(socket);
                        socket = newSocket;
                    }
                    LogUtils.e(TAG, "connected " + address);
                } catch (IOException e) {
                    LogUtils.e(TAG, "connect " + address + " failed: " + e);
                    // A socket that failed to connect is closed here and is never stored.
                    closeSocket(newSocket);
                }
            }
        }).start();
    }

    private static void closeSocket(BluetoothSocket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
