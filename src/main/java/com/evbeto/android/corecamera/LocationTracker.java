/*
 * Tracks device location for the camera through one provider chosen by providerMode.
 * refreshProvider picks the provider and seeds lastLocation from the last known fix. It then
 * re-registers updates, and the latitude, longitude, altitude and time getters read from that fix.
 * Each start, stop and new fix is reported to a LocationStateListener as stage 0, 1 or 2. A
 * do-nothing listener is used until setListener installs a real one.
 */
package com.evbeto.android.corecamera;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * LocationTracker.java
 */

public final class LocationTracker implements LocationListener {

    /**
     * Minimum interval (milliseconds) and distance (metres) handed to requestLocationUpdates.
     */
    private long   minTime;
    private float  minDistance;
    private Context context;
    private Location lastLocation;
    private String   provider;
    private boolean  updating = false;
    private LocationManager        locationManager;
    private LocationStateListener  listener;
    private int    providerMode;

    public LocationTracker(Context context) {

        this.context = context;
        // The null-object listener is installed before any provider refresh, so the stage
        // callbacks fired during construction have a non-null target.
        this.listener = new NullLocationStateListener(this);

        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);

        this.minTime = 10000;
        this.minDistance = 10  ;

        // Mode 0 matches no provider case, so construction ends with an empty provider, no fix,
        // and no updates until setProviderMode picks a real mode.
        this.setProviderMode(0);
        this.refreshProvider();
    }

    @Override
    public final void onLocationChanged(Location location) {
        this.lastLocation = location;
        // Stage 2 marks a new fix.
        this.listener.onStateChanged(2);
    }

    public final double getLatitude() {
        // Without a fix these getters return 0, which cannot be told apart from a real zero
        // reading; check hasLocation first.
        return this.hasLocation()? lastLocation.getLatitude() : 0;
    }

    public final double getLongitude() {
        return this.hasLocation()? lastLocation.getLongitude() : 0;
    }

    public final double getAltitude() {
        return this.hasLocation()? lastLocation.getAltitude() : 0;
    }

    public final long getFixTime() {
        return this.hasLocation()? lastLocation.getTime() : 0;
    }

    public final boolean hasLocation() { return this.lastLocation != null; }

    public final void setListener(LocationStateListener listener) {
        this.listener = listener;
    }

    private void refreshProvider() {

        String p = "";
        if (this.locationManager != null) {
            // 1: GPS only, 2: GPS falling back to network, 3: network only
            switch (this.providerMode) {
                case 3:
                    p = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)?
                            LocationManager.NETWORK_PROVIDER : "";
                    break;
                case 1:
                    p = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)?
                            LocationManager.GPS_PROVIDER : "";
                    break;
                case 2:
                    p =  this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)?
                            LocationManager.GPS_PROVIDER :
                            (this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)? LocationManager.NETWORK_PROVIDER : "");
                    break;
            }
        }

        this.provider = p;

        // The last known fix seeds the getters before the first update arrives. Updates are
        // re-registered so the new provider takes effect; without a provider, running ones stop.
        if (this.provider.length() > 0) {
            try {
                // getLastKnownLocation can throw, for example without location permission; the fix
                // is then cleared.
                this.lastLocation = this.locationManager.getLastKnownLocation(this.provider);
            } catch (Exception e) {
                e.printStackTrace();
                this.lastLocation = null;
            }
            // Stopping first removes any registration on the previous provider before registering
            // on the new one.
            this.stopUpdates();
            this.startUpdates();
        } else {
            this.lastLocation = null;
            if (this.updating)
                this.stopUpdates();
        }
    }

    public final void startUpdates() {
        // An empty provider still passes this check. If requestLocationUpdates throws, updating
        // stays false, yet the listener still receives stage 0.
        if (this.provider != null) {
            try {
                this.locationManager.requestLocationUpdates(this.provider, this.minTime, this.minDistance, this);
                this.updating = true;
            } catch (Exception e) { e.printStackTrace(); }

            this.listener.onStateChanged(0);
        }
    }

    public final void stopUpdates() {
        // Removes this listener from every provider, then reports stage 1 even if no updates were
        // running.
        this.locationManager.removeUpdates(this);

        this.listener.onStateChanged(1);
        this.updating = false;
    }

    public final boolean isUpdating() {
        return this.updating;
    }

    /**
     * Provider enable/disable events are ignored. A provider change is picked up only through
     * setProviderMode.
     */
    @Override
    public final void onProviderDisabled(String arg0) {
    }

    @Override
    public final void onProviderEnabled(String arg0)  {
    }

    @Override
    public final void onStatusChanged(String arg0, int arg1, Bundle arg2) {
    }

    /**
     * Every call re-runs provider selection, which also restarts or stops updates.
     */
    public final void setProviderMode(int mode) {
        this.providerMode = mode;
        this.refreshProvider();
    }
    
}
