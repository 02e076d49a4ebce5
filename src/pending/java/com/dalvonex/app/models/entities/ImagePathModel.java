package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;
import unnamed.ContextInjectable;
import unnamed.BaseRealmObject;
import unnamed.PathProxy;

/**
 * The path is read and written through the realmGet$/realmSet$ pair, not the field directly, so a
 * PathProxy implementation that overrides them takes effect.
 */
public class ImagePathModel extends BaseRealmObject implements PathProxy {

    @SerializedName("path")
    private String path;

    public ImagePathModel() {
        // Runs only when the runtime object is a ContextInjectable subclass. A plain
        // ImagePathModel skips injection.
        if (this instanceof ContextInjectable) {
            ContextInjectable contextInjectable = (ContextInjectable) this;
            contextInjectable.injectContext();
        }
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public ImagePathModel(String path) {
        if (this instanceof ContextInjectable) {
            ContextInjectable contextInjectable = (ContextInjectable) this;
            contextInjectable.injectContext();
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
