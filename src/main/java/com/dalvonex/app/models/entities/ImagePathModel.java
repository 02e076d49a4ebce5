package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_dalvonex_app_models_entities_ImagePathModelRealmProxyInterface;

/**
 * The path is read and written through the realmGet$/realmSet$ pair, not the field directly, so a
 * Realm proxy that overrides them takes effect.
 */
public class ImagePathModel extends RealmObject implements com_dalvonex_app_models_entities_ImagePathModelRealmProxyInterface {

    @SerializedName("path")
    private String path;

    public ImagePathModel() {
        // Runs only when the runtime object is a RealmObjectProxy subclass. A plain
        // ImagePathModel skips injection.
        if (this instanceof RealmObjectProxy) {
            RealmObjectProxy contextInjectable = (RealmObjectProxy) this;
            contextInjectable.realm$injectObjectContext();
        }
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public ImagePathModel(String path) {
        if (this instanceof RealmObjectProxy) {
            RealmObjectProxy contextInjectable = (RealmObjectProxy) this;
            contextInjectable.realm$injectObjectContext();
        }
        // The path is set after injection and through the accessor, matching setPath.
        realmSet$path(path);
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }
}
