/*
 * Static setters that write injected values directly into PhotoFragment fields. setCallback
 * supplies the event logger, and setImageLoader stores a PhotoUploadFragment as imagesFragment
 * rather than an image loader.
 */
package app.di.injectors;

import app.util.EventLogger;


import com.dalvonex.app.data.dataStore.DataStore;
import com.dalvonex.app.presentation.features.onBoarding.ui.PhotoFragment;

import app.photo.upload.PhotoUploadFragment;

public abstract class PhotoInjections {

    public static void setDataStore(PhotoFragment instance, DataStore dataStore) {
        instance.dataStore = dataStore;
    }

    public static void setCallback(PhotoFragment instance, EventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }

    public static void setImageLoader(PhotoFragment instance, PhotoUploadFragment imagesFragment) {
        instance.imagesFragment = imagesFragment;
    }
}
