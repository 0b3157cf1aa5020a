/*
 * Holds one bid record as nine string fields and persists it to SharedPreferences. A record is
 * either restored from a map keyed by single letters or created from an AdStrategy. After that,
 * update keeps the highest eCPM and a second price. Both the strategy constructor and update end
 * by calling cacheData. It writes every field back into the same map under the same letters and
 * stores the map's toString under StrategyKeys.PREFIX plus the placement id, so the keys used for
 * reading and writing must stay matched.
 */
package com.quatatix.vivatb.models;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.strategy.AdStrategy;
import com.quatatix.vivatb.strategy.StrategyKeys;
import com.quatatix.vivatb.utils.ReflectionPriceFinder;

import java.util.HashMap;
import java.util.Map;

public class BidInfo{

    /**
     * When passed to the first constructor, this is the caller's own map, and cacheData writes
     * into it. For records built from a strategy it stays null until the first cache write.
     */
    private Map<String,String> option;

    //中标方
    private String winner = "5";

    //中标价格
    private String eCPM = "0";

    //竞价类型
    private String bidType = "4";

    //是否有曝光
    private String exposureStatus = "2";

    private String clickStatus = "2";

    //竞价失败原因
    private String failReason = "5";

    //第二名价格
    private String secondPrice = "0";

    //竞价时间
    private String bidTime = "";

    //request_id
    private String requestId = "未知";

    /**
     * A null map keeps every default. A key missing from the map sets its field to null rather
     * than the default, and a null price later makes parseDouble in update throw; that exception
     * is caught there.
     */
    public BidInfo(Map<String,String> option){
        if (option != null) {
            this.option = option;
            winner = option.get("A");
            eCPM = option.get("B");
            bidType = option.get("C");
            exposureStatus = option.get("S");
            clickStatus = option.get("D");
            failReason = option.get("H");
            secondPrice = option.get("I");
            bidTime = option.get("J");
            requestId = option.get("K");
        }
    }

    /**
     * Channel 21 sets winner "2" and failReason "5" and keeps a non-empty requestId. Other
     * channels set winner "5" and failReason "2" and reset requestId to its default. An exposure
     * of 1 maps to "1" and anything else to "2"; a bidType of 1 maps to "3" and anything else to
     * "2". bidTime is whole seconds, so 12345678 ms becomes "12345". A null strategy leaves the
     * defaults and saves nothing.
     */
    public BidInfo(int exposure, String requestId, AdStrategy adStrategy){
        if(adStrategy!=null){
            //渠道 21 胜出
            if(adStrategy.getChannelId() == 21) {
                winner = "2";
                failReason = "5";
                if(!TextUtils.isEmpty(requestId)){
                    this.requestId = requestId;
                }
            }else {
                winner = "5";
                failReason = "2";
                this.requestId = "未知";
            }
            if(exposure == 1){
                exposureStatus = "1";
            }else {
                exposureStatus = "2";
            }
            if(!TextUtils.isEmpty(adStrategy.getEcpm())){
                eCPM = adStrategy.getEcpm();
                secondPrice = "0";
            }
            if(adStrategy.getBidType() == 1){
                bidType = "3";
            }else {
                bidType = "2";
            }
            //竞价时间
            bidTime = String.valueOf(System.currentTimeMillis()/1000);
            //存到sp
            cacheData(adStrategy);
        }
    }


    /**
     * Nothing is saved when the placement id is empty. A HashMap is created if no map exists yet.
     * apply() queues the write without blocking. Any exception is printed and swallowed, so a
     * failed save still leaves the in-memory fields changed.
     */
    private void cacheData(AdStrategy adStrategy){
        try {
            if(adStrategy!=null && !TextUtils.isEmpty(adStrategy.getPlacementId())){
                if(option == null){
                    option = new HashMap<>();
                }
                option.put("A",winner);
                option.put("B",eCPM);
                option.put("C",bidType);
                option.put("S",exposureStatus);
                option.put("D",clickStatus);
                option.put("H",failReason);
                option.put("I",secondPrice);
                option.put("J",bidTime);
                option.put("K",requestId);
                SharedPreferences sharedPreferences = ReflectionPriceFinder.getSharedPreferences(WindMillAd.sharedAds().getContext(), "wm_bid_info");
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(StrategyKeys.PREFIX + adStrategy.getPlacementId(), option.toString());
                edit.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 价格更高或曝光状态不为 0 时更新竞价信息并缓存，否则只更新 requestId。
     */
    public void  update(int exposure, String requestId, AdStrategy adStrategy){
        if(adStrategy!=null){
            boolean isUpdate = false;
            // A null or non-numeric price makes parseDouble throw. The catch keeps isUpdate as it
            // was set so far and skips the remaining comparisons.
            try {
                if(!TextUtils.isEmpty(adStrategy.getEcpm())){
                    // Example with eCPM "10" and secondPrice "0": a new "15" moves secondPrice to
                    // "10" and then eCPM to "15". A new "8" becomes secondPrice and eCPM stays. An
                    // equal "10" changes neither price but still counts as an update.
                    if(Double.parseDouble(adStrategy.getEcpm()) > Double.parseDouble(secondPrice)){
                        if(Double.parseDouble(adStrategy.getEcpm()) > Double.parseDouble(eCPM)){
                            secondPrice = eCPM;
                        }
                        if(Double.parseDouble(adStrategy.getEcpm()) < Double.parseDouble(eCPM)) {
                            secondPrice = adStrategy.getEcpm();
                        }

                        isUpdate = true;
                    }
                    //更新中标价格
                    if(Double.parseDouble(adStrategy.getEcpm()) > Double.parseDouble(eCPM)){
                        eCPM = adStrategy.getEcpm();
                        isUpdate = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike the constructor, a channel other than 21 leaves requestId unchanged here.
            if(exposure != 0 || isUpdate){
                //渠道 21 胜出
                if(adStrategy.getChannelId() == 21) {
                    winner = "2";
                    failReason = "5";
                    if(!TextUtils.isEmpty(requestId)){
                        this.requestId = requestId;
                    }
                }else {
                    winner = "5";
                    failReason = "2";
                }

                if(exposure == 1){
                    exposureStatus = "1";
                }else {
                    exposureStatus = "2";
                }

                if(adStrategy.getBidType() == 1){
                    bidType = "3";
                }else {
                    bidType = "2";
                }
                //竞价时间
                bidTime = String.valueOf(System.currentTimeMillis()/1000);
                //存到sp
                cacheData(adStrategy);
            }else {
                //更新 requestId
                if(adStrategy.getChannelId() == 21 && !TextUtils.isEmpty(requestId)){
                    // With no exposure and no price change, the cache is rewritten only when
                    // channel 21 supplies a non-empty request id.
                    this.requestId = requestId;
                    cacheData(adStrategy);
                }

            }
        }
    }

    public String getWinner() {
        return winner;
    }

    public String getECpm() {
        return eCPM;
    }

    public String getBidType() {
        return bidType;
    }

    public String getExposureStatus() {
        return exposureStatus;
    }

    public String getClickStatus() {
        return clickStatus;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getSecondPrice() {
        return secondPrice;
    }

    public String getBidTime() {
        return bidTime;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * The backing option map is not printed.
     */
    @Override
    public String toString() {
        return "{" +
                "winner='" + winner + '\'' +
                ", eCPM='" + eCPM + '\'' +
                ", bidType='" + bidType + '\'' +
                ", exposureStatus='" + exposureStatus + '\'' +
                ", clickStatus='" + clickStatus + '\'' +
                ", failReason='" + failReason + '\'' +
                ", secondPrice='" + secondPrice + '\'' +
                ", bidTime='" + bidTime + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }

}
