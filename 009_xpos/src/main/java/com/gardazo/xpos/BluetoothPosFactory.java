package com.gardazo.xpos;

/** The fingerprint SDK's classic Bluetooth link: the SDK's BluetoothVpos. */
public class BluetoothPosFactory extends DelegatingVpos {
    private static BluetoothPosFactory instance;

    private BluetoothPosFactory() {
        super(BluetoothVpos.getInstance());
    }

    public static synchronized BluetoothPosFactory getInstance() {
        if (instance == null) {
            instance = new BluetoothPosFactory();
        }
        return instance;
    }
}
