// Stand-in for the vivasg SDK's ad activity (com.quatatix.vivask): shows the ad unit's page as a
// plain view with the privacy info and a close button, and broadcasts show, click and close with
// the unit's uuid. Nothing is fetched or drawn.
package com.quatatix.vivask.base.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatix.vivask.newInterstitial.SigAdPrivacyInfoView;

public class AdActivity extends Activity {

    public static final String ACTION_SHOW = "com.quatatix.vivask.ad.show";
    public static final String ACTION_CLICK = "com.quatatix.vivask.ad.click";
    public static final String ACTION_CLOSE = "com.quatatix.vivask.ad.close";
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_PAGE = "page";

    private String uuid;

    public static void launch(Context context, Class<?> activity, String uuid, Bundle args, String pageName) {
        Intent intent = new Intent(context, activity);
        if (args != null) {
            intent.putExtras(args);
        }
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_PAGE, pageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = getIntent().getStringExtra(EXTRA_UUID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView creative = new TextView(this);
        creative.setText(getIntent().getStringExtra(EXTRA_PAGE));
        creative.setOnClickListener(v -> send(ACTION_CLICK));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close);
        root.addView(creative);
        root.addView(new SigAdPrivacyInfoView(this));
        setContentView(root);
        send(ACTION_SHOW);
    }

    @Override
    protected void onDestroy() {
        send(ACTION_CLOSE);
        super.onDestroy();
    }

    private void send(String action) {
        sendBroadcast(new Intent(action).setPackage(getPackageName()).putExtra(EXTRA_UUID, uuid));
    }
}
