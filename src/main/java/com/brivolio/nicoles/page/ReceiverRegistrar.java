package com.brivolio.nicoles.page;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivolio.nicoles.page.address.AddressWebViewActivity;

public final class ReceiverRegistrar {
    public static Intent register(AddressMapActivity activity, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        return activity.registerReceiver(receiver, filter, exported);
    }

    public static Intent register(ScanActivity activity, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        return activity.registerReceiver(receiver, filter, exported);
    }

    public static Intent register(AddressWebViewActivity activity, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        return activity.registerReceiver(receiver, filter, exported);
    }
}
