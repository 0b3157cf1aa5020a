/*
 * Loads a strategy answer bundled with the app. init reads the context and asset path that
 * StrategyManager.setLocalStrategyAssetPath stored, and decodes that asset as a WaterfallResponse
 * into this singleton.
 */
package com.quatatix.vivatb.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.quatatix.vivatb.models.WaterfallResponse;

import java.io.IOException;
import java.io.InputStream;

/**
 * The strategy shipped in the app's assets (a WaterfallResponse): init reads it from the path set
 * through WindMillAd.setLocalStrategyAssetPath.
 */
public class LocalStrategyManager {

    private static final LocalStrategyManager instance = new LocalStrategyManager();
    private WaterfallResponse localStrategy;

    public static LocalStrategyManager getInstance() {
        return instance;
    }

    public void init() throws IOException {
        Context context = StrategyManager.getInstance().getLocalStrategyContext();
        String path = StrategyManager.getInstance().getLocalStrategyAssetPath();
        // Nothing is read until both a context and a non-empty path are set; until then the call
        // simply returns.
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        // The stream is closed even when decoding fails; a read or decode IOException reaches the
        // caller and leaves any earlier result in place.
        try (InputStream in = context.getAssets().open(path)) {
            localStrategy = WaterfallResponse.ADAPTER.decode(in);
        }
    }
}
