/*
 * Runs the splash ad's combined shake-and-slide interaction, turning a phone shake, a slide
 * gesture, a tap on the action button and a tap on the shake icon into click reports to the ad
 * host, each with its own code. onBind records layout timing, registers this presenter as a
 * lifecycle listener and wires the slide gesture layer. initView inflates the combo layout and,
 * after layout, records the button's screen bounds. A tap is only checked against the button once
 * both posted measurements have run, which buttonReady and slidePathReady track. A shake plays an
 * animation, vibrates and stops detection, and the click is reported when the animation ends.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ad.splashscreen.ActionTextHelper;
import com.kwad.components.ad.splashscreen.SplashAdHost;
import com.kwad.components.ad.splashscreen.widget.KsButtonBorderSpreadView;
import com.kwad.components.ad.splashscreen.widget.KsShakeView;
import com.kwad.components.ad.splashscreen.widget.KsSlideArrowView;
import com.kwad.components.ad.splashscreen.widget.KsSlidePopUpView;
import com.kwad.components.ad.splashscreen.widget.KsSplashSlidePathView;
import com.kwad.sdk.R;
import com.kwad.sdk.common.ui.DisplayUtils;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParams;
import com.kwad.sdk.core.log.LogUtil;
import com.kwad.sdk.core.response.helper.SlideConvertHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.SafeRunnable;
import com.kwad.sdk.utils.VibrateUtils;

public final class SplashShakeComboPresenter extends SplashComboBasePresenter implements View.OnClickListener,
		com.kwad.components.ad.splashscreen.SplashLifecycleListener, com.kwad.sdk.core.shake.ShakeListener {
	private static final String TAG = "SplashShakeComboPresenter";

	/**
	 * Elapsed time at the start of onBind; the runnable posted on the root view subtracts it to
	 * store mLayoutDelay on the host.
	 */
	private long mStartTime;

	private AdInfo mAdInfo;
	private AdMatrixInfo.SplashSlideInfo slideInfo;
	private ActionTextHelper comboHelper;

	/**
	 * Set by runnables posted after layout; until both are true, onTap skips the button hit test
	 * because the bounds below are still zero.
	 */
	private boolean buttonReady = false;
	private boolean slidePathReady = false;
	/**
	 * Button bounds and the slide view's origin, all in screen pixels, so a tap on the slide view
	 * can be compared with the button.
	 */
	private float buttonLeft, buttonTop, buttonWidth, mActionBarHeight, viewScreenX, viewScreenY;
	private double convertDistance;

	// 组合态 View
	private View rootView;
	private KsSlidePopUpView slidePopUpView;
	private TextView mainText;
	private TextView subText;
	private KsShakeView shakeView;
	private KsSlideArrowView topArrowView;
	private KsSlideArrowView bottomArrowView;
	private KsButtonBorderSpreadView buttonSpreadView;
	private ImageView buttonBackground;

	private KsSplashSlidePathView slidePathView;
	/**
	 * Created on the first setupShake call and reused after that.
	 */
	private com.kwad.sdk.core.shake.ShakeDetector shakeHelper;
	private Vibrator vibrator;

	@Override
	public final void onCreate() {
		super.onCreate();
	}

	@Override
	public final void onBind() {
		mStartTime = SystemClock.elapsedRealtime();
		super.onBind();
		if (mAdHost == null) {
			return;
		}
		final View rootView = getRootView();
		if (rootView == null) {
			return;
		}
		// Posted so it runs after the pending layout pass; the stored delay is the time from bind
		// start to that point.
		rootView.post(new SafeRunnable() {
			@Override
			public final void doTask() {
				if (mAdHost != null) {
					mAdHost.mLayoutDelay = SystemClock.elapsedRealtime() - mStartTime;
				}
			}
		});
		mAdHost.addLifecycleListener(this);
		mAdInfo = com.kwad.sdk.core.response.helper.AdTemplateHelper.getAdInfo(mAdHost.mAdTemplate);

		// 绑定滑动
		try {
			// If any level of this chain is null, the NullPointerException is caught below, so the
			// slide layer is left unbound but bind still finishes.
			slideInfo = mAdInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.slideInfo;
			convertDistance = slideInfo.convertDistance;
			// On the first bind the stub is inflated; once it has been inflated, the stub id no
			// longer finds it, so the inflated root is looked up by its own id.
			final ViewStub stub = (ViewStub) findViewById(R.id.ksad_splash_slideTouchView);
			if (stub != null) {
				slidePathView = (KsSplashSlidePathView) stub.inflate();
			} else {
				slidePathView = (KsSplashSlidePathView) findViewById(R.id.ksad_splash_slideview_root);
			}
			if (slidePathView != null) {
				slidePathView.setOnSlideTouchListener(new KsSplashSlidePathView.OnSlideTouchListener() {
					@Override
					public final void onSlide(float startX, float startY, float endX, float endY) {
						// Straight-line distance in pixels, e.g. from (0,0) to (300,400) it is 500
						// px; the dip value is only written into the log params.
						final double distance = Math.sqrt(
								Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
						final float distanceDip = DisplayUtils.px2dip(getSafeContext(), (float) distance);
						// SlideConvertHelper decides whether the gesture counts as a conversion; a
						// slide that doesn't convert reports nothing.
						if (mAdHost != null && SlideConvertHelper.shouldConvert(mAdHost.mAdTemplate, startX, startY,
								endX, endY)) {
							mAdHost.handleClickWithParams(1, getSafeContext(), 153, 1,  new SplashAdHost.SplashReportCallback() {
								@Override
								public final void fillParams(final AdLogParams adLogParams) {
									adLogParams.setSlideStyle(slideInfo.style);
									adLogParams.setSlideDistance((int) distanceDip);
								}
							});
						}
					}

					@Override
					public final void onTap(final MotionEvent ev) {
						if (buttonReady && slidePathReady) {
							// Event coordinates are relative to slidePathView, so its screen
							// origin is added. E.g. view at (0,200) and tap at (100,50) gives
							// (100,250), a hit for a button at left 50, width 200, top 220, height
							// 60.
							float x = ev.getX() + viewScreenX;
							float y = ev.getY() + viewScreenY;
							if (x >= buttonLeft && x <= buttonLeft + buttonWidth
									&& y >= buttonTop && y <= buttonTop + mActionBarHeight) {
								trackSlideClick();
								return;
							};
						}
						// A tap that misses the button, or one made before the bounds are ready,
						// is reported as a miss only when the ad info allows outside clicks.
						if (SplashAdHost.isOutsideClickEnabled(mAdInfo)) {
							trackSlideMiss();
						}
					}
				});
				slidePathView.post(new SafeRunnable() {
					@Override
					public final void doTask() {
						final int[] viewScreenLocation = new int[2];
						slidePathView.getLocationOnScreen(viewScreenLocation);
						viewScreenX = viewScreenLocation[0];
						viewScreenY = viewScreenLocation[1];
						slidePathReady = true;
					}
				});
			}
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
		}
	}

	/**
	 * Code 53 is shared with trackSlideMiss; the last argument, 1 here and 2 there, tells a button
	 * hit from a miss.
	 */
	private void trackSlideClick() {
		if (mAdHost != null) {
			mAdHost.handleClick(1, getSafeContext(), 53, 1);
		}
	}

	private void trackSlideMiss() {
		if (mAdHost != null) {
			mAdHost.handleClick(1, getSafeContext(), 53, 2);
		}
	}

	@Override
	public final void onUnbind() {
		super.onUnbind();
		LogUtil.d(TAG, "onUnbind");
		if (mAdHost != null) {
			mAdHost.removeLifecycleListener(this);
		}
		if (shakeView != null) {
			shakeView.stopAnimation();
		}
	}

	/**
	 * getContext may throw here, so the inflated combo root's context is used instead; that is
	 * still null before initView runs, so callers can receive null.
	 */
	protected final Context getSafeContext() {
		Context context = null;
		try {
			context = getContext();
		} catch (Throwable e) {
			LogUtil.printStackTrace(e);
		}
		if (context == null && rootView != null) {
			context = rootView.getContext();
		}
		return context;
	}

	@Override
	public final void onClick(final View v) {
		if (mAdHost != null) {
			mAdHost.handleClick(1, getSafeContext(), 158, 1);
		}
	}

	@Override
	public final void onDetachedFromPage() {
		// Stops sensor detection when the page is detached.
		if (shakeHelper != null) {
			shakeHelper.stopDetect(getSafeContext());
		}
	}

	@Override
	public final void onCountdown(int countdownSeconds) {}

	@Override
	protected final void initView() {
		Context context = getSafeContext();
		if (context != null) {
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		}
		final ViewStub stub = (ViewStub) findViewById(R.id.ksad_shake_combo_layout);
		if (stub != null) {
			rootView = stub.inflate();
		} else {
			rootView = findViewById(R.id.ksad_shake_combo_root);
		}
		slidePopUpView = (KsSlidePopUpView) findViewById(R.id.ksad_shake_combo_slide_popup_view);
		mainText = (TextView) findViewById(R.id.ksad_shake_combo_shake_main_text);
		subText = (TextView) findViewById(R.id.ksad_shake_combo_sub_text);
		shakeView = (KsShakeView) findViewById(R.id.ksad_shake_combo_shake_icon);
		topArrowView = (KsSlideArrowView) findViewById(R.id.ksad_shake_combo_slide_arrow_top);
		bottomArrowView = (KsSlideArrowView) findViewById(R.id.ksad_shake_combo_slide_arrow_bottom);
		buttonSpreadView = (KsButtonBorderSpreadView) findViewById(R.id.ksad_shake_combo_button_spread);
		buttonBackground = (ImageView) findViewById(R.id.ksad_shake_combo_button_background);
		// Posted so the button is measured after layout gives it a size and position.
		buttonBackground.post(new SafeRunnable() {
			@Override
			public final void doTask() {
				final int[] buttonScreenLocation = new int[2];
				buttonBackground.getLocationOnScreen(buttonScreenLocation);
				buttonLeft = buttonScreenLocation[0];
				buttonTop = buttonScreenLocation[1];
				buttonWidth = buttonBackground.getWidth();
				mActionBarHeight = buttonBackground.getHeight();
				buttonReady = true;
			}
		});
		// The arrows get a 500 ms animation delay on top of the delays used in startAnimations.
		topArrowView.setAnimationDelayTime(500);
		bottomArrowView.setAnimationDelayTime(500);
	}

	@Override
	protected final void bindAdInfo() {
		final AdTemplate mAdTemplate = mAdHost.mAdTemplate;
		final AdInfo info = com.kwad.sdk.core.response.helper.AdTemplateHelper.getAdInfo(mAdTemplate);
		// The helper supplies the sub text's initial action text; setButtonText can replace it
		// later.
		comboHelper = ActionTextHelper.create(mAdTemplate, info, mAdHost.mApkDownloadHelper, 9);
		if (mainText != null) {
			mainText.setText(com.kwad.sdk.core.response.helper.AdInfoHelper.getShakeTitle(info));
		}
		if (subText != null) {
			subText.setText(comboHelper.getActionText());
		}
	}

	@Override
	protected final void showComboView() {
		if (rootView != null && mAdHost != null) {
			rootView.setVisibility(View.VISIBLE);
			// The show action 199 goes both to the ad log and to the shared action notifier.
			AdLogReporter.reportAction(mAdHost.mAdTemplate, 199, null);
			com.kwad.components.core.webview.tachikoma.event.ActionNotifier.getInstance().notifyAction(199);
		}
	}

	@Override
	protected final void setupShake() {
		final float shakeDistance = com.kwad.sdk.core.response.helper.AdInfoHelper.getShakeDistance(mAdHost.mAdTemplate);
		final boolean shakeReverse = com.kwad.sdk.core.response.helper.AdInfoHelper.isShakeReverse(
				com.kwad.sdk.core.response.helper.AdTemplateHelper.getAdInfo(mAdHost.mAdTemplate));
		final boolean swayEnable = com.kwad.sdk.core.response.helper.AdInfoHelper.isSwayEnabled(
				com.kwad.sdk.core.response.helper.AdTemplateHelper.getAdInfo(mAdHost.mAdTemplate));
		// Reverse and sway settings are read only when the detector is first created; later calls
		// change only the shake distance.
		if (shakeHelper == null) {
			shakeHelper = new com.kwad.sdk.core.shake.ShakeDetector(shakeReverse, shakeDistance);
			shakeHelper.setSwayEnabled(swayEnable);
			shakeHelper.setShakeListener(this);
		} else {
			shakeHelper.updateShakeDistance(shakeDistance);
		}
		if (shakeView != null) {
			shakeView.setOnClickListener(this);
		}
	}

	@Override
	protected final void startShakeDetect() {
		if (shakeHelper != null) {
			shakeHelper.startDetect(getSafeContext());
		}
	}

	@Override
	protected final void stopShakeDetect() {
		if (shakeHelper != null) {
			shakeHelper.stopDetect(getSafeContext());
		}
	}

	/**
	 * Starts are staggered: the shake icon and popup on the next frame, the button spread after
	 * 300 ms, the bottom arrow after 800 ms and the top arrow after 1000 ms.
	 */
	@Override
	protected final void startAnimations() {
		if (shakeView != null) {
			shakeView.post(new SafeRunnable() {
				@Override
				public final void doTask() {
					shakeView.startAnimation();
				}
			});
		}
		if (slidePopUpView != null) {
			slidePopUpView.post(new SafeRunnable() {
				@Override
				public final void doTask() {
					slidePopUpView.startAnimation();
				}
			});
		}
		if (buttonSpreadView != null) {
			buttonSpreadView.postDelayed(new SafeRunnable() {
				@Override
				public final void doTask() {
					buttonSpreadView.startAnimation();
				}
			}, 300);
		}
		if (topArrowView != null) {
			topArrowView.postDelayed(new SafeRunnable() {
				@Override
				public final void doTask() {
					topArrowView.startAnimation();
				}
			}, 1000);
		}
		if (bottomArrowView != null) {
			bottomArrowView.postDelayed(new SafeRunnable() {
				@Override
				public final void doTask() {
					bottomArrowView.startAnimation();
				}
			}, 800);
		}
	}

	@Override
	protected final void setButtonText(int dspState, String buttonText) {
		if (subText != null) {
			// For any state other than 2, "或点击" is put in front so the text reads as an
			// alternative to shaking, e.g. "下载" becomes "或点击下载".
			if (dspState != 2) {
				buttonText = "或点击" + buttonText;
			}
			subText.setText(buttonText);
		}
	}

	@Override
	public final void onShakeTriggered(final double shakeForce) {
		// When interaction is blocked or the splash is not interactive, the shake is ignored
		// entirely, with no animation, vibration or stop of detection.
		final boolean isLight = com.kwad.components.core.interaction.state.InteractionBlocker.isBlocked();

		if (!mAdHost.mSplashState.isInteractive() || isLight) {
			return;
		}

		// The click with the shake force is reported only after the shake animation ends; the idle
		// icon animation then restarts.
		shakeView.playShakeAnimation(new AnimatorListenerAdapter() {
			@Override
			public final void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (mAdHost != null) {
					mAdHost.handleClickWithParams(1, getSafeContext(), 157, 1, new SplashAdHost.SplashReportCallback() {
						@Override
						public final void fillParams(final AdLogParams adLogParams) {
							adLogParams.setShakeForce(shakeForce);
						}
					});
				}
				shakeView.startAnimation();
			}
		});

		VibrateUtils.vibrate(getSafeContext(), vibrator);
		// Detection stops at once so that shaking during the animation can't report a second
		// click; nothing in this class restarts it after a shake.
		stopShakeDetect();
	}

	@Override
	public final void reportShowEvent() {
		// Reports the show event for the host's ad template.
		AdLogReporter.reportShowEvent(mAdHost.mAdTemplate);
	}
}
