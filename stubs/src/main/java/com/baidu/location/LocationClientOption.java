/*
 * Stand-in for com.baidu.location.LocationClientOption of the Baidu location SDK: the settings
 * of a LocationClient. Only the setters the app calls, with the real SDK's defaults.
 */
package com.baidu.location;

/**
 * What a LocationClient reports and how.
 */
public class LocationClientOption {

    /**
     * Which sources locate the device.
     */
    public enum LocationMode {
        /** GPS and network together (the default). */
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    /** "gcj02" (default) or "bd09ll"; any other value gives gcj02, as an unknown type does in the real SDK. */
    String coorType = "gcj02";
    boolean needAddress;
    boolean openGps;
    boolean needLocationDescribe;
    boolean needLocationPoiList;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException;
    boolean enableSimulateGps;

    public LocationClientOption() {
    }

    LocationClientOption(LocationClientOption o) {
        locationMode = o.locationMode;
        coorType = o.coorType;
        needAddress = o.needAddress;
        openGps = o.openGps;
        needLocationDescribe = o.needLocationDescribe;
        needLocationPoiList = o.needLocationPoiList;
        ignoreKillProcess = o.ignoreKillProcess;
        ignoreCacheException = o.ignoreCacheException;
        enableSimulateGps = o.enableSimulateGps;
    }

    public void setLocationMode(LocationMode mode) {
        if (mode != null) {
            locationMode = mode;
        }
    }

    /** The coordinate system of reported positions: "gcj02" (default) or "bd09ll". */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Whether fixes carry the address (getAddrStr, getProvince, getCity ...); default false. */
    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    /** Whether GPS is used; a fix is then a GPS fix (type 61) rather than a network one (161). */
    public void setOpenGps(boolean open) {
        openGps = open;
    }

    /** No effect: the device here reports once per start() or requestLocation(). */
    public void setLocationNotify(boolean notify) {
    }

    /** Whether fixes carry a description such as "在中关村广场附近". */
    public void setIsNeedLocationDescribe(boolean need) {
        needLocationDescribe = need;
    }

    /** Whether fixes carry the list of nearby places. */
    public void setIsNeedLocationPoiList(boolean need) {
        needLocationPoiList = need;
    }

    /** Whether stop() leaves the location service process alive; no effect on the stand-in. */
    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    /** Whether crash reports are not collected; no effect on the stand-in. */
    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }

    /** Whether simulated GPS positions are let through; the stand-in's position is always taken. */
    public void setEnableSimulateGps(boolean enable) {
        enableSimulateGps = enable;
    }
}
