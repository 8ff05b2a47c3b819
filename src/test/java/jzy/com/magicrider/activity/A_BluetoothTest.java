/*
 * Checks the Bluetooth screen end to end: opening it starts discovery, announced devices are
 * listed once each, tapping one stops discovery and opens an SPP connection, and devices announced
 * afterwards are ignored.
 */
package jzy.com.magicrider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import java.util.UUID;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class A_BluetoothTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The adapter finds a device, as Android announces it. */
    private void found(String name, String address) {
        // Sets the name on the device object that the broadcast then carries to the receiver.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    @Test
    public void listsTheDevicesFoundAndConnectsToTheOneTapped() throws Exception {
        // Granted up front, so the screen's scan and connect calls are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        A_Bluetooth screen = Robolectric.buildActivity(A_Bluetooth.class).setup().get();
        assertTrue(adapter.isDiscovering());

        found("MagicBike-01", "00:11:22:33:44:01");
        found("HeartBand", "00:11:22:33:44:02");
        // The same name and address again, which must not add a row.
        found("MagicBike-01", "00:11:22:33:44:01");
        // A condition that is always true just idles the main looper once, which delivers the
        // broadcasts.
        Wait.until(() -> true);
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // The items are device names, in the order they were found.
        assertEquals("MagicBike-01", list.getAdapter().getItem(0));
        assertEquals("HeartBand", list.getAdapter().getItem(1));

        shadowOf(list).performItemClick(0);
        // Tapping a device stops discovery.
        assertFalse(adapter.isDiscovering());
        // Connecting runs on a background thread, so the test waits for the log line that
        // BluetoothSDK writes on success.
        Wait.until(() -> ShadowLog.getLogsForTag("BluetoothSDK").stream().anyMatch(log -> log.msg.equals("connected 00:11:22:33:44:01")));
        BluetoothDevice bike = adapter.getRemoteDevice("00:11:22:33:44:01");
        // Uses the same SPP UUID as BluetoothSDK, and expects the socket for that service to
        // report connected.
        assertTrue(bike.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")).isConnected());

        // Discovery has stopped: a device announced now is not listed.
        found("Treadmill", "00:11:22:33:44:03");
        Wait.until(() -> true);
        assertEquals(2, list.getAdapter().getCount());
    }
}
