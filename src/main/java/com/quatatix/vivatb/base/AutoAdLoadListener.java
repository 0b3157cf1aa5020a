package com.quatatix.vivatb.base;

import com.quatatix.vivatb.WindMillError;

/**
 * Hears the result of a load the SDK starts by itself (the next ad, loaded while one plays).
 */
public interface AutoAdLoadListener {

    void onAutoAdLoadSuccess(String placementId);

    void onAutoAdLoadFail(WindMillError error, String placementId);
}
