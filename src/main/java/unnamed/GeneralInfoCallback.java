package unnamed;

/**
 * What the onboarding screen tells its basic-information step: the address found for the location,
 * and the MBTI type picked on its own screen. The step's own names are onAddressLoaded and onMbtiPicked.
 */
public interface GeneralInfoCallback {
    void onAddressLoaded(String address);
    void onMbtiPicked(String value);

    default void onAddressSelected(String address) { onAddressLoaded(address); }
    default void onMbtiSelected(String value) { onMbtiPicked(value); }
}
