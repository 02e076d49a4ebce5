/*
 * Collects one device location when the job starts and uploads it. onStartJob registers listeners
 * for the network and GPS providers. The first fix to reach sendLocation posts its latitude and
 * longitude through AisleApiService when an auth token is stored, then removes every listener and
 * calls jobFinished without rescheduling. Both listeners share the flags locationSent and
 * sendInProgress, so only one upload is started. onStopJob removes the listeners if the scheduler
 * ends the job first.
 */
package com.dalvonex.app.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dalvonex.app.models.entities.UserLocation;
import com.dalvonex.app.models.responses.BooleanResponse;

import retrofit2.Response;

import unnamed.AisleApiService;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.PrefsManager;
public class LocationJobService extends JobService {

    /**
     * Index 0 is GPS and index 1 is network, and onStartJob registers them by these indices. The
     * provider name passed to each listener is not kept.
     */
    public ProviderListener[] locationListeners = {
            new ProviderListener(LocationManager.GPS_PROVIDER),
            new ProviderListener(LocationManager.NETWORK_PROVIDER),
    };

    public LocationManager locationManager = null;
    /**
     * Set only after a response arrives; from then on, every later fix on this instance is
     * ignored.
     */
    public boolean locationSent = false;

    public JobParameters jobParams;
    /**
     * True while an upload is pending, so that a fix from the other provider does not start a
     * second upload.
     */
    public boolean sendInProgress = false;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        this.jobParams = jobParameters;

        initLocationManager();

        try {
            // A SecurityException or an IllegalArgumentException skips only this provider, and the
            // GPS registration below is still attempted.
            this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    1215752192L, 500.0F, locationListeners[1]);
        } catch (SecurityException ex) {
        } catch (IllegalArgumentException ex) {
            String error = "network provider does not exist, " + ex.getMessage();
        }

        try {
            this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    1215752192L, 500.0F, locationListeners[0]);
        } catch (SecurityException ex) {
        } catch (IllegalArgumentException ex) {
            String error = "gps provider does not exist " + ex.getMessage();
        }

        // Reports ongoing work to the scheduler; the listeners registered above stay active
        // until stopLocationUpdates.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        stopLocationUpdates();
        // Returning false tells the scheduler not to reschedule the stopped job.
        return false;
    }


    private void initLocationManager() {
        if (locationManager == null) {
            locationManager = (LocationManager) this.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
        }
    }

    private void sendLocation(final Location location) {
        // A fix that arrives while an upload is pending ends the job at once: listeners are
        // removed and jobFinished is called, and the pending callback later calls both again.
        if (this.sendInProgress) {
            stopLocationUpdates();
            jobFinished(jobParams, false);
            return;
        }
        try {
            // Uploads only when a non-empty auth token is stored; otherwise nothing is sent and
            // the job ends.
            if (!PrefsManager.getInstance().getString("AUTH_TOKEN", "").equals("")) {

                sendInProgress = true;
                UserLocation userLocation = new UserLocation();
                userLocation.setLatitude(location.getLatitude());
                userLocation.setLongitude(location.getLongitude());

                // If no api instance exists, sendInProgress stays true and the job is not finished
                // here. The next fix then takes the early branch above, which ends the job.
                if (AisleApiService.getInstance() != null) {
                    AisleApiService.getInstance().sendlocation(userLocation)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Response<BooleanResponse>>() {
                                @Override
                                public void onError(Throwable e) {
                                    // On a network or conversion error locationSent stays false,
                                    // but the job still ends without a retry.
                                    sendInProgress = false;

                                    stopLocationUpdates();
                                    jobFinished(jobParams, false);
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }

                                @Override
                                public void onNext(Response<BooleanResponse> booleanResponse) {
                                    // A Response wraps any HTTP reply, error statuses included, so
                                    // any reply marks the location as sent and ends the job.
                                    locationSent = true;
                                    sendInProgress = false;

                                    stopLocationUpdates();
                                    jobFinished(jobParams, false);
                                }
                            });
                }
            } else {
                stopLocationUpdates();
                jobFinished(jobParams, false);
            }
        } catch (Exception e) {
            String str = e.toString();
            stopLocationUpdates();

            jobFinished(jobParams, false);
        }
    }


    public void stopLocationUpdates() {
        try {
            // Exceptions are ignored so that this can run from every exit path, including more
            // than once.
            if (locationManager != null && locationListeners != null) {
                for (int i = 0; i < locationListeners.length; i++) {
                    locationManager.removeUpdates(locationListeners[i]);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public class ProviderListener implements LocationListener {
        public ProviderListener(String str) {

        }

        @Override
        public void onLocationChanged(Location location) {
            if (!locationSent) {
                sendLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    }
}
