// Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry): takes one fix from Android's LocationManager (GPS and network, first answer wins, 30 s limit) and its address from Geocoder; results come on the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final long TIMEOUT_MS = 30000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private AMapLocationListener locationListener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public AMapLocationClientOption getLocationOption() {
        return locationOption;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        locationOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        locationListener = listener;
    }

    /**
     * Each call here gives exactly one result and then stops. The real AMap client keeps reporting
     * at an interval until it is stopped, unless the option asks for a single fix. This stub reads
     * neither that option nor the location mode.
     */
    public void startLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission"));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> enabled = new ArrayList<>();
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        Location last = lastKnown(manager, enabled);
        if (locationOption.isLocationCacheEnable() && last != null) {
            resolve(last);
        } else if (enabled.isEmpty()) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "location providers are off"));
        } else {
            new SingleFix(manager, enabled).start();
        }
    }

    private static Location lastKnown(LocationManager manager, List<String> providers) {
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    private void resolve(final Location location) {
        // The latitude and longitude pass through from Android's providers unchanged. The real SDK
        // reports GCJ-02 coordinates by default, so these fixes will not line up exactly with AMap
        // maps in China.
        final AMapLocation result = new AMapLocation(location);
        if (!locationOption.isNeedAddress() || !Geocoder.isPresent()) {
            deliver(result);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address a = addresses.get(0);
                        result.setAddress(a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                                a.getFeatureName() != null ? a.getFeatureName() : a.getThoroughfare());
                    }
                } catch (IOException e) {
                    // No address service: the fix goes out with empty address parts.
                }
                deliver(result);
            }
        }, "AMapLocationClient").start();
    }

    private void deliver(final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (locationListener != null) {
                    locationListener.onLocationChanged(location);
                }
            }
        });
    }

    private class SingleFix implements LocationListener, Runnable {
        private final LocationManager manager;
        private final List<String> providers;
        private boolean done;

        SingleFix(LocationManager manager, List<String> providers) {
            this.manager = manager;
            this.providers = providers;
        }

        void start() {
            for (String provider : providers) {
                manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            }
            main.postDelayed(this, TIMEOUT_MS);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (done) {
                return;
            }
            done = true;
            manager.removeUpdates(this);
            main.removeCallbacks(this);
            resolve(location);
        }

        /** The time limit: falls back to the last known fix. */
        @Override
        public void run() {
            if (done) {
                return;
            }
            done = true;
            manager.removeUpdates(this);
            Location last = lastKnown(manager, providers);
            if (last != null) {
                resolve(last);
            } else {
                deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix"));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
