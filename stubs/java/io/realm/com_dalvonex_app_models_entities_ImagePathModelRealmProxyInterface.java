package io.realm;

/** Stands in for the accessor interface Realm's annotation processor generates for ImagePathModel (the processor is not run). */
public interface com_dalvonex_app_models_entities_ImagePathModelRealmProxyInterface {
    String realmGet$path();
    void realmSet$path(String path);
}
