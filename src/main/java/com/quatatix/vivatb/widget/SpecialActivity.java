package com.quatatix.vivatb.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivatb.R;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.custom.IWMCustomSplashEvent;
import com.quatatix.vivatb.custom.WMCustomSplashAdapter;
import com.quatatix.vivatb.models.BidPrice;
import com.quatatix.vivatb.utils.ViewUtil;

/**
 * Full-screen host for a splash ad. It builds an empty container tagged with the event callback
 * and hands it to the static listener on the first resume.
 */
public class SpecialActivity extends Activity {
    private String className = getClass().getSimpleName();

    /**
     * The listener is static, and onDestroy clears it, so setListener has to be called again
     * before each launch.
     */
    private static SplashViewListener listener;

    public FrameLayout container;
    private boolean viewAttached = false;
    private boolean ready = false;

    private String adnName = "";

    public interface SplashViewListener {
        void attachToContainer(Activity activity, ViewGroup container);

        void onSplashDismissed();
    }


    public static void setListener(SplashViewListener listener) {
        SpecialActivity.listener = listener;
    }

    /**
     * Back is swallowed. The page closes only on splash skip, close, show error, or a
     * configuration change while a listener is set.
     */
    @Override
    public void onBackPressed() {
        // do不处理
    }

    /**
     * 屏幕配置变化时通知监听者并关闭页面
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // ready turns true only near the end of onCreate, so a change during an earlier failure
        // does not dismiss.
        if (ready) {
            if (listener != null) {
                listener.onSplashDismissed();
                finish();
            }
        }
    }

    private IWMCustomSplashEvent splashEvent;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setTheme(com.quatatix.vivatb.R.style.tobid_page);
            adnName = getIntent().getStringExtra("adnName");

            splashEvent = new IWMCustomSplashEvent() {
                @Override
                public void callLoadSuccess() {

                }

                @Override
                public void callLoadFail(WMAdapterError error) {

                }

                @Override
                public void callLoadBiddingSuccess(BidPrice price) {

                }

                @Override
                public void callSplashAdShow() {
                    SigmobLog.i(className + "-----" + "callSplashAdShow");
                }

                @Override
                public void callSplashAdSkipped() {
                    SigmobLog.i(className + "-----" + "callSplashAdSkipped");
                    finish();
                }

                @Override
                public void callSplashAdClick() {
                    SigmobLog.i(className + "-----" + "callSplashAdClick");
                }

                @Override
                public void callSplashAdClosed() {
                    SigmobLog.i(className + "-----" + "callSplashAdClosed");
                    finish();
                }


                @Override
                public void callSplashAdShowError(WMAdapterError error) {
                    finish();
                }


            };
            ready = true;
            container = new FrameLayout(this);
            setContentView(container);
            // The tag carries splashEvent, so code holding the container can fire skip or close
            // events that finish this activity.
            container.setTag(splashEvent);

            WMLogUtil.i("----" + "adnName: GDT kuaishou");
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (this.container != null) {
                ViewUtil.removeChildFromParent(container);
                // Replacing the tag drops the callback's reference to this activity.
                container.setTag("");
                container = null;
            }

            if (listener != null) {
                listener = null;
            }

            // Also clears the shared static page group held by WMCustomSplashAdapter.
            if (WMCustomSplashAdapter.aPageVGroup != null) {
                WMCustomSplashAdapter.aPageVGroup.setTag("");
                WMCustomSplashAdapter.aPageVGroup = null;
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            setTheme(com.quatatix.vivatb.R.style.tobid_page);
            if (listener != null) {
                // viewAttached makes the attach run once per activity. If the listener is null on
                // the first resume, it is tried again on later resumes.
                if (!viewAttached) {
                    listener.attachToContainer(this, container);
                    viewAttached = true;
                }
            }
        } catch (Exception e) {
            SigmobLog.i(className + "-----" + "attachToContainer failed: " + e.getMessage());
            if (listener != null) {
                listener.onSplashDismissed();
            }
            finish();
        }
    }

}
