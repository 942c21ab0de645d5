/*
 * Receives the GATT events for one VPosBluetoothBLE link and drives it from connection to a usable
 * state. Along the way it writes the owner's connectionState, mtuSize and writeCharacteristic
 * fields, which isOpen and writeData read. A connect event starts service discovery, and discovery
 * picks the write, notify and config characteristics inside the matching service. The config
 * characteristic then decides between finishing at once or reading it and handing off to
 * MtuRequestTask, which waits for onCharacteristicRead to deliver the value 1 before it may
 * request a larger MTU that onMtuChanged completes. Notifications from the device are appended to
 * the owner's receive buffer.
 */
package com.gardazo.xpos;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import java.util.List;

class BleGattCallback extends BluetoothGattCallback
{
    /**
     * First byte of the last config characteristic read, reset to -1 before each read; volatile
     * because onCharacteristicRead writes it on a callback thread while MtuRequestTask polls it on
     * its own thread.
     */
    private volatile int lastValue;
    /**
     * Chosen during service discovery; notifications on it are switched on only at the moment the
     * link is declared connected.
     */
    private BluetoothGattCharacteristic notifyCharacteristic;
    final VPosBluetoothBLE ble;

    BleGattCallback(VPosBluetoothBLE ble)
    {
        super();
        this.ble = ble;
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status)
    {
        super.onMtuChanged(gatt, mtu, status);
        // Reached after MtuRequestTask called requestMtu; success enables notifications and sets
        // the state isOpen is polling for, failure sets the state that ends isOpen's wait with
        // false.
        if(status == BluetoothGatt.GATT_SUCCESS)
        {
            Logger.d("onMtuChanged success MTU = " + mtu);
            ble.bluetoothGatt.setCharacteristicNotification(notifyCharacteristic, true);
            ble.connectionState = VPosBluetoothBLE.BlutoothBLEStatus.ACTION_GATT_CONNECTED;
        }
        else
        {
            Logger.d("onMtuChanged fail ");
            ble.connectionState = VPosBluetoothBLE.BlutoothBLEStatus.ACTION_GATT_CONNECTFAIL;
            ble.qposService.onDisconnected();
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
    {
        if(newState == BluetoothProfile.STATE_CONNECTED)
        {
            Logger.d("\u84DD\u7259\u8FDE\u63A5\u6210\u529F");
            // Discovery runs on the owner's stored handle, so nothing starts if closeGatt has
            // already cleared it.
            if(ble.bluetoothGatt != null)
            {
                Logger.d("\u53D1\u73B0\u670D\u52A1");
                ble.bluetoothGatt.discoverServices();
            }
        }
        else
        if(newState == BluetoothProfile.STATE_DISCONNECTED)
        {
            // A disconnect tears down fully: state change, service notification, then closeGatt,
            // so a later connectDevice must open a new handle.
            ble.connectionState = VPosBluetoothBLE.BlutoothBLEStatus.ACTION_GATT_DISCONNECTED;
            ble.posService.onDisconnected();
            ble.closeGatt();
            Logger.i("Disconnected from GATT server.");
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status)
    {
        if(status == BluetoothGatt.GATT_SUCCESS)
        {
            Logger.d("onServicesDiscovered");
            List<BluetoothGattService> gattServices = ble.bluetoothGatt.getServices();
            // Only the service whose UUID string equals ble.serviceUuid is examined; UUID.toString
            // yields lowercase text, matching the lowercase constants.
            for(BluetoothGattService gattService : gattServices)
            {
                String service_uuid = gattService.getUuid().toString();
                Logger.e("service_uuid " + service_uuid);
                if(!service_uuid.equals(ble.serviceUuid))
                    continue;
                Logger.d("service_uuid");
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                // This first pass finds the notify characteristic so it is already known when the
                // config characteristic is handled below, whatever order the characteristics are
                // listed in.
                for(BluetoothGattCharacteristic characteristic : gattCharacteristics)
                {
                    if(characteristic.getUuid().toString().equals(ble.notifyUuid))
                        notifyCharacteristic = characteristic;
                }
                for(BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics)
                {
                    Logger.i("gattCharacteristic: " + gattCharacteristic.getUuid().toString());
                    if(gattCharacteristic.getUuid().toString().equals(ble.writeUuid))
                    {
                        Logger.i("write_uuid");
                        ble.writeCharacteristic = gattCharacteristic;
                    }
                    if(gattCharacteristic.getUuid().toString().equals(ble.notifyUuid))
                    {
                        Logger.i("AAAAAnotify_uuid");
                        notifyCharacteristic = gattCharacteristic;
                        Logger.i("BBBBBnotify_uuid");
                    }
                    // The rest of the loop body runs only for the config characteristic.
                    if(!gattCharacteristic.getUuid().toString().equals(ble.configUuid))
                        continue;
                    Logger.i("properties:" + gattCharacteristic.getProperties());
                    // A properties value of exactly 10 takes the short path: 16-byte chunks,
                    // notifications on and connected at once, with no read and no MTU request.
                    if(gattCharacteristic.getProperties() == 10)
                    {
                        Logger.i("onServicesDiscovered:\u8001\u84DD\u7259");
                        ble.mtuSize = 16;
                        ble.bluetoothGatt.setCharacteristicNotification(notifyCharacteristic, true);
                        ble.connectionState = VPosBluetoothBLE.BlutoothBLEStatus.ACTION_GATT_CONNECTED;
                        continue;
                    }
                    Logger.i("onServicesDiscovered:\u65B0\u84DD\u7259");
                    // Any other properties value reads the characteristic; the result arrives in
                    // onCharacteristicRead, and MtuRequestTask waits for it on its own thread so
                    // this callback can return.
                    ble.bluetoothGatt.readCharacteristic(gattCharacteristic);
                    lastValue = -1;
                    (new Thread(new MtuRequestTask())).start();
                }
            }
        } else
        {
            Logger.e("onServicesDiscovered received: " + status);
            ble.connectionState = VPosBluetoothBLE.BlutoothBLEStatus.ACTION_GATT_CONNECTFAIL;
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
    {
        if(status == BluetoothGatt.GATT_SUCCESS)
        {
            byte data[] = characteristic.getValue();
            Logger.i("onCharacteristicRead" + Util.byteArray2Hex(data));
            // Only the first byte is kept, which MtuRequestTask compares with 1; an empty value
            // leaves lastValue unchanged.
            if(data.length > 0)
                lastValue = data[0];
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        Logger.i("onCharacteristicChanged+getValue" + Util.byteArray2Hex(data));
        // Each notification chunk is appended to the owner's buffer, which may complete and
        // dispatch a frame.
        if (data != null && data.length > 0) {
            ble.appendReceivedData(data);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        byte[] data = characteristic.getValue();
        Logger.i("onCharacteristicWrite" + Util.byteArray2Hex(data));
    }

    /**
     * Waits for the config read to yield 1, then settles the chunk size and either finishes the
     * connection or asks for a bigger MTU; about 15000 one-millisecond sleeps without a 1 end in
     * CONNECTFAIL.
     */
    class MtuRequestTask implements Runnable {
        @Override
        public void run() {
            boolean isTime = false;
            int j = 0;
            while (true) {
                if (lastValue == 1) {
                    isTime = true;
                    break;
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }
                if (j++ < 15000) {//如果15秒后lastValue还没变为1，就退出，代表失败
                    continue;
                } else {
                    ble.connectionState = VPosBluetoothBLE.BlutoothBLEStatus.ACTION_GATT_CONNECTFAIL;
                    break;
                }
            }
            // After a timeout isTime stays false, so only the CONNECTFAIL state set above remains.
            if (isTime) {
                // requestMtu needs API 21 and is used only while updating; mtuSize 182 is set at
                // once but the connected state waits for onMtuChanged, whereas the other branch
                // uses 20-byte chunks and counts as connected now.
                if (ble.isUpdating() && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Logger.d("set MTU");
                    ble.bluetoothGatt.requestMtu(185);
                    ble.mtuSize = 182;
                } else {
                    ble.mtuSize = 20;
                    ble.bluetoothGatt.setCharacteristicNotification(notifyCharacteristic, true);
                    ble.connectionState = VPosBluetoothBLE.BlutoothBLEStatus.ACTION_GATT_CONNECTED;
                }
            }
        }
    }
}
