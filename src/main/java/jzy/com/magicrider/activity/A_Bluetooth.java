/*
 * Lets the user pick a Bluetooth device and connect to it. initData starts a device search through
 * BluetoothSDK. Each M_Bluetooth event delivered to onEventMainThread adds a new device to devices
 * and its name to bluName, which backs the list. Tapping a row stops the search and connects to
 * that row's address.
 */
package jzy.com.magicrider.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.model.M_Bluetooth;
import jzy.com.magicrider.utils.customble.BluetoothSDK;

public class A_Bluetooth extends BaseActivity {
    private ListView listView;

    @Override
     void initView() {
        setContentView(R.layout.a_bluetooth);
        BaseTitle.setTitle(this, true, "选择蓝牙", false, false);
        listView = (ListView) findViewById(R.id.listview);
        devices = new ArrayList<>();
        bluName = new ArrayList<>();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new BluetoothSDK is made for each tap. position indexes devices directly
                // because devices and bluName grow in step, one entry each per accepted event.
                BluetoothSDK sdk = new BluetoothSDK(A_Bluetooth.this);
                sdk.CloseFindDevice();
                sdk.ConnectBluetooth(devices.get(position).getAddress());
            }
        });
    }

    private ArrayList<M_Bluetooth> devices;
    private ArrayList<String> bluName;
    private ArrayAdapter<String> arrayAdapter;

    @Override
     void initData() {
        BluetoothSDK sdk = new BluetoothSDK(this);
        sdk.FindBluetoothDevice();
    }

    @Subscribe
    public void onEventMainThread(M_Bluetooth event) {
        if (event != null) {
            // Duplicates are detected by name only: of two devices reporting the same name, only
            // the first is kept and later reports are ignored.
            if (!bluName.contains(event.getName())) {
                bluName.add(event.getName());
                devices.add(event);
            } else {
                return;
            }
        } else {
            return;
        }
        // The adapter wraps bluName itself, so once the first device creates it, later additions
        // only need notifyDataSetChanged.
        if (arrayAdapter == null) {
            arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, bluName);
            listView.setAdapter(arrayAdapter);
        } else {
            arrayAdapter.notifyDataSetChanged();
        }
    }
}
