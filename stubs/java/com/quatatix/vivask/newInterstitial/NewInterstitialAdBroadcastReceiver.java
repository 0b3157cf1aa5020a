// Stand-in for the vivasg SDK's new-interstitial receiver (com.quatatix.vivask): takes the ad
// activity's show, click and close broadcasts for one ad unit's uuid to the listener, and
// unregisters on close.
package com.quatatix.vivask.newInterstitial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.quatatix.vivask.SdkCore;
import com.quatatix.vivask.base.common.AdActivity;
import com.quatatix.vivask.base.models.BaseAdUnit;

public class NewInterstitialAdBroadcastReceiver extends BroadcastReceiver {

    private final BaseAdUnit adUnit;
    private final NewInterstitialListener listener;
    private final String uuid;

    public NewInterstitialAdBroadcastReceiver(BaseAdUnit adUnit, NewInterstitialListener listener, String uuid) {
        this.adUnit = adUnit;
        this.listener = listener;
        this.uuid = uuid;
    }

    public void register(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AdActivity.ACTION_SHOW);
        filter.addAction(AdActivity.ACTION_CLICK);
        filter.addAction(AdActivity.ACTION_CLOSE);
        Context context = SdkCore.getContext();
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!uuid.equals(intent.getStringExtra(AdActivity.EXTRA_UUID))) {
            return;
        }
        switch (intent.getAction()) {
            case AdActivity.ACTION_SHOW:
                listener.onAdShow(adUnit);
                break;
            case AdActivity.ACTION_CLICK:
                listener.onAdClick(adUnit);
                break;
            case AdActivity.ACTION_CLOSE:
                SdkCore.getContext().unregisterReceiver(this);
                listener.onAdClose(adUnit);
                break;
        }
    }
}
