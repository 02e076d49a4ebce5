package io.realm;

/** Stands in for the accessor interface Realm's annotation processor generates for MessagesList (the processor is not run); nothing calls through it. */
public interface com_dalvonex_app_models_entities_MessagesListRealmProxyInterface {
}
