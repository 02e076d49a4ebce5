package unnamed;

import com.dalvonex.app.models.entities.Photo;

import java.util.List;

/**
 * The home screen tells the legacy profile screen what the own profile now holds (icebreaker,
 * interests, traits, philosophy, relationship goal, voice prompt, story) and whether location is on.
 * The set* names are the home screen's; each is the profile screen's on*Updated.
 */
public interface OwnInfoInterface {
    void onIceBreakerUpdated(Boolean has);
    void onInterestsUpdated(Boolean has);
    void onTraitsUpdated(Boolean has);
    void onPhilosophyUpdated(Boolean has);
    void onSettleDownUpdated(Boolean has);
    void onAudioPromptUpdated(Boolean has);
    void onLocationStateChanged(Boolean isEnabled);
    void onMyStoryUpdated(Boolean showStoryAlert, Boolean hasStory, Boolean showImageAlert, List<Photo> photos);

    default void setIceBreaker(boolean has) { onIceBreakerUpdated(has); }
    default void setInterests(boolean has) { onInterestsUpdated(has); }
    default void setTraits(boolean has) { onTraitsUpdated(has); }
    default void setPhilosophy(boolean has) { onPhilosophyUpdated(has); }
    default void setRelationship(boolean has) { onSettleDownUpdated(has); }
    default void setVoicePrompt(boolean has) { onAudioPromptUpdated(has); }
    default void setLocationEnabled(boolean enabled) { onLocationStateChanged(enabled); }
    default void updateAlerts(boolean showStoryAlert, boolean hasStory, boolean showImageAlert, List<Photo> photos) {
        onMyStoryUpdated(showStoryAlert, hasStory, showImageAlert, photos);
    }
}
