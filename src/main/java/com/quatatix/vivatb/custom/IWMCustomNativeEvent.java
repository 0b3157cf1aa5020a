/*
 * Native ad callbacks. Unlike the other formats, each event names the WMNativeAdData it concerns,
 * and load success delivers a list of ads rather than a single one.
 */
package com.quatatix.vivatb.custom;

import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.natives.WMNativeAdData;

import java.util.List;

public interface IWMCustomNativeEvent extends IWMCustomBaseEvent {

    void callNativeAdShow(WMNativeAdData adData);

    void callNativeAdClick(WMNativeAdData adData);

    void callNativeAdLangPageShow(WMNativeAdData adData);

    void callNativeAdShowError(WMNativeAdData adData, WMAdapterError error);

    void callLoadSuccess(List<WMNativeAdData> adDataList);

}
