package com.dalvonex.app.models.entities;

/**
 * Keeps one process-wide holder for the ProfileModel being edited, created lazily the first time
 * getInstance is called. Every call to getInstance takes the class lock before checking and
 * returning the instance.
 */
public class ProfileModelSingleton {
    private volatile static ProfileModelSingleton instance;
    /**
     * Starts as a new empty ProfileModel; setProfileModel swaps in another reference without
     * copying, and may set it to null.
     */
    private ProfileModel profileModel = new ProfileModel();

    private ProfileModelSingleton() { }

    public static ProfileModelSingleton getInstance() {
        synchronized (ProfileModelSingleton.class) {
            // Only the first call creates the holder; later calls return the same object, so every
            // caller shares one ProfileModel.
            if (instance == null) {
                synchronized (ProfileModelSingleton.class) {
                    if (instance == null) {
                        instance = new ProfileModelSingleton();
                    }
                }
            }
            return instance;
        }
    }

    public ProfileModel getProfileModel() {
        return profileModel;
    }

    public void setProfileModel(ProfileModel profileModel) {
        this.profileModel = profileModel;
    }
}
