/*
 * Holds the date request form's state in fields: the venue id resId, the meal id mealId and the
 * chosen day. init seeds them, the select methods change them and submit reads them. loadData
 * fetches the form once and records the days, the venue list and whether verification is
 * mandatory. Choosing a venue resets the meal and reloads that venue's meal types. showMealTypes
 * is the only place mealTypes is replaced, and submit relies on it: a venue with no meal types can
 * be submitted with mealId 0.
 */
package unnamed;

import com.dalvonex.app.data.model.TitleMessageModel;
import com.dalvonex.app.models.entities.CreateDateRequestHash;
import com.dalvonex.app.models.entities.ItemValues;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the legacy date request form (meetup/create_data): the chosen day, venue (restaurant) and meal
 * type; a new venue loads its meal types (meetup/meal_types); submit saves the request (meetup/create).
 */
public class CreateDateRequestPresenter {
    public interface View {
        void showProgress();
        void hideProgress();
        void setTitleMessage(TitleMessageModel model);
        void getVerify();
        void showDays(List<String> days);
        void showMealTypes(List<ItemValues> mealTypes);
        void hideMealTypes();
        void hideVerifyLayout();
        void setVenueName(String venueName);
        void onSubmitSuccess(int reqId, String dayOfWeek, int mealTypeId);
    }

    private final View view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int resId;
    private int mealId;
    private String day;
    /**
     * Defaults to true, so unless the screen turns it off, the verify row is hidden and submit is
     * not blocked by verification.
     */
    private boolean verifyEnabled = true;
    private boolean verificationMandatory;
    private List<String> days = new ArrayList<>();
    private List<ItemValues> venues;
    /**
     * Starts empty, so no meal is required until meal types arrive.
     */
    private List<ItemValues> mealTypes = new ArrayList<>();

    public CreateDateRequestPresenter(View view) { this.view = view; }

    public void init(int resId, int mealId, String day) {
        this.resId = resId;
        this.mealId = mealId;
        this.day = day;
    }

    public void setVerifyEnabled(boolean enabled) { verifyEnabled = enabled; }

    /** The form's texts, days, venues and the chosen venue's meal types; the verify row goes when verification is not needed. */
    public void loadData() {
        view.showProgress();
        LegacyCall.run(disposables, AisleApiService.getInstance().getCreateDateRequestData(resId), r -> {
            if (r.getTitleMessageModel() != null) view.setTitleMessage(r.getTitleMessageModel());
            verificationMandatory = r.isIs_verification_mandatory();
            // The verify row stays only when verification is mandatory and verifyEnabled is false.
            // For example, mandatory true and enabled false keep it visible, and submit then
            // returns early.
            if (!verificationMandatory || verifyEnabled) view.hideVerifyLayout();
            days = r.getDaysList() != null ? r.getDaysList() : new ArrayList<>();
            view.showDays(days);
            venues = r.getRestaurantList();
            // The venue name is shown only when the resId passed to init is in the loaded list.
            ItemValues venue = findVenue(resId);
            if (venue != null) view.setVenueName(venue.getName());
            showMealTypes(r.getMealTypes());
            view.hideProgress();
        }, m -> view.hideProgress());
    }

    /** The venues to pick from; null until they are loaded. */
    public List<ItemValues> getSelectedVenue() { return venues; }

    public void selectVenue(int id) {
        resId = id;
        // Meal ids belong to the old venue, so the choice is cleared. A failed load clears the
        // meal types, and submit then needs no meal.
        mealId = 0;
        LegacyCall.run(disposables, AisleApiService.getInstance().getRestaurantMealTypes(id), r -> showMealTypes(r.getMealTypes()), m -> showMealTypes(null));
    }

    /**
     * this.day may be null, which gives false; the argument itself must not be null.
     */
    public boolean isDaySelected(String day) { return day.equals(this.day); }

    public void selectDay(String day) { this.day = day; }

    public boolean isMealTypeSelected(int id) { return id == mealId; }

    public void selectMealType(int id) { mealId = id; }

    /**
     * Keeps the loaded days and venues and only clears the choices, so the days list is shown
     * again unselected.
     */
    public void clearForm() {
        resId = 0;
        mealId = 0;
        day = null;
        view.setVenueName("");
        showMealTypes(null);
        view.showDays(days);
    }

    /** Sent once a day, a venue and (when it has any) a meal type are chosen, and verification allows it. */
    public void submit() {
        // findVenue also returns null before loadData succeeds, so an early submit does nothing.
        if (day == null || findVenue(resId) == null || (!mealTypes.isEmpty() && mealId == 0)) return;
        if (verificationMandatory && !verifyEnabled) return;
        view.showProgress();
        // Copies are taken so the success callback reports the values actually sent, even if the
        // user changes the form while the request runs.
        int venue = resId, meal = mealId;
        String chosenDay = day;
        LegacyCall.run(disposables, AisleApiService.getInstance().createDateRequest(new CreateDateRequestHash(venue, meal, chosenDay)),
                r -> view.onSubmitSuccess(venue, chosenDay, meal), m -> view.hideProgress());
    }

    public void onDestroy() { disposables.clear(); }

    private ItemValues findVenue(int id) {
        // A linear search. It returns null while venues are unloaded, when the id is absent, or
        // for venues with a null id.
        if (venues != null) for (ItemValues v : venues) if (v.getId() != null && v.getId() == id) return v;
        return null;
    }

    private void showMealTypes(List<ItemValues> list) {
        // A null list becomes empty and hides the meal section.
        mealTypes = list != null ? list : new ArrayList<>();
        if (mealTypes.isEmpty()) view.hideMealTypes();
        else view.showMealTypes(mealTypes);
    }
}
