// Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry): a fix with its address parts, or an error code (0 success, 4 no location, 12 no permission).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String district = "";
    private String aoiName = "";

    /**
     * Package-private here, so only this package can build a fix; the SDK's constructors are
     * public.
     */
    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /**
     * The SDK sets these through separate public setters instead of one package-private call.
     */
    void setAddress(String province, String city, String district, String aoiName) {
        this.province = province != null ? province : "";
        this.city = city != null ? city : "";
        this.district = district != null ? district : "";
        this.aoiName = aoiName != null ? aoiName : "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAoiName() {
        return aoiName;
    }
}
