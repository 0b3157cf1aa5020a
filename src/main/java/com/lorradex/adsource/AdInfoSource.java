package com.lorradex.adsource;

// An ad as a network hands it in; AdInfoWrapper makes a possibly missing one safe to read.
public interface AdInfoSource extends com.lorradex.adinfo.AdInfo {
}
