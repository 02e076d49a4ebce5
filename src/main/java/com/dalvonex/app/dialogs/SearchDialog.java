/*
 * Shows a full-screen search-filter dialog where the user picks profile criteria from option
 * lists, two range sliders and a switch, gathers them in a SearchModel and hands that model to a
 * SearchResultListener. The option lists come either from cacheFieldConstants, called before the
 * view exists, or from the onFieldConstantsLoaded callback; populateFields then turns the model's
 * stored ids into names on the selectors. Each pick opens through showListDialog and comes back in
 * onItemSelected, keyed by a tag string, where it is written into the model. setFieldValue
 * switches each selector between a dropdown icon and a clear button. Community depends on faith
 * and state depends on country, so those child lists are requested from the presenter on demand
 * and reset whenever their parent changes.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.Interested;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.SearchModel;
import com.dalvonex.app.models.responses.FieldConstantsResponse;
import com.dalvonex.app.models.responses.Height;
import com.google.android.material.slider.RangeSlider;

import java.util.ArrayList;
import java.util.List;

import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import unnamed.BaseDialogFragment;
import unnamed.ConfirmDialog2;
import unnamed.ItemSelectListener;
import unnamed.ListDialog;
import unnamed.MessageDialog;
import unnamed.PrerequisiteDialog;
import unnamed.ProgressDialogFragment;
import androidx.core.content.res.ResourcesCompat;
import unnamed.SearchPresenter;
import unnamed.SearchView;

/**
 * The dialog acts as the ItemSelectListener for every list dialog it opens and as the SearchView
 * for the SearchPresenter created in onViewCreated.
 */
public class SearchDialog extends BaseDialogFragment implements ItemSelectListener, SearchView {
    /**
     * ButterKnife.bind in onViewCreated fills every bound field below, so all of them are null
     * before that call; the EditText fields act as tappable selectors whose text holds the chosen
     * name.
     */
    @BindView(R.id.button_drinking)
    public EditText buttonDrinking;

    @BindView(R.id.btn_community)
    public EditText buttonCommunity;

    @BindView(R.id.button_smoking)
    public EditText buttonSmoking;

    @BindView(R.id.btn_state)
    public EditText stateButton;

    @BindView(R.id.btn_philosophy)
    public EditText philophyButton;

    @BindView(R.id.btn_faith)
    public EditText faithButton;

    @BindView(R.id.btn_marital_status)
    public EditText maritalStatusButton;

    @BindView(R.id.btn_country_code)
    public EditText countryCodeButton;

    @BindView(R.id.btn_mother_tongue)
    public EditText motherTongueButton;

    @BindView(R.id.btn_personality_type)
    public EditText personalityTypeButton;

    @BindView(R.id.button_bottom_parent)
    public FrameLayout bottomButtonParentView;

    @BindView(R.id.sort_by_activity)
    public SwitchCompat sortByActivity;

    @BindView(R.id.seekbar_height)
    public RangeSlider hSeekbarLayout;

    @BindView(R.id.seekbar_age)
    public RangeSlider hSeekbarAge;

    @BindView(R.id.parent_layout)
    public RelativeLayout rootLayout;

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.progressBarLayout)
    public ConstraintLayout progressLayout;

    @BindView(R.id.progress)
    public ProgressBar progressBar;

    @BindView(R.id.textView_min_height)
    public TextView minHeightText;

    @BindView(R.id.textView_max_height)
    public TextView maxHeightText;

    @BindView(R.id.textView_min_age)
    public TextView minAgeText;

    @BindView(R.id.textView_max_age)
    public TextView maxAgeText;

    /**
     * Each clear icon belongs to one selector, and setFieldValue makes it visible only while that
     * selector holds text.
     */
    @BindView(R.id.btn_country_code_clear)
    public ImageView countryCodeButtonClear;

    @BindView(R.id.btn_personality_type_clear)
    public ImageView personalityTypeButtonClear;

    @BindView(R.id.btn_marital_status_clear)
    public ImageView maritalStatusButtonClear;

    @BindView(R.id.btn_faith_clear)
    public ImageView faithButtonClear;

    @BindView(R.id.btn_philosophy_clear)
    public ImageView philophyButtonClear;

    @BindView(R.id.btn_state_clear)
    public ImageView stateButtonClear;

    @BindView(R.id.btn_mother_tongue_clear)
    public ImageView motherTongueButtonClear;

    @BindView(R.id.button_smoking_clear)
    public ImageView buttonSmokingClear;

    @BindView(R.id.button_drinking_clear)
    public ImageView buttonDrinkingClear;

    @BindView(R.id.btn_community_clear)
    public ImageView buttonCommunityClear;

    /**
     * The option lists are null until field constants are stored; the selector handlers other than
     * drinking and smoking check for null before opening a list.
     */
    public List<ItemValues> communities;
    /**
     * communities and states hold the child lists for the current faith and country; setupViews
     * makes them empty, and an empty list means they must be loaded before they can be shown.
     */
    public List<ItemValues> states;
    public List<ItemValues> countries;
    public List<ItemValues> faiths;
    public List<ItemValues> languages;
    public List<ItemValues> mbtiTypes;
    public List<ItemValues> philosophies;
    public List<ItemValues> maritalStatuses;
    public SearchPresenter presenter;
    public SearchResultListener resultListener;
    /**
     * These are the slider values in use. The starting numbers apply only until setupViews reads
     * the model's values, and after that the slider listeners keep them current.
     */
    public int minHeight = 53;
    public int minAge = 18;
    public int maxAge = 75;
    public int maxHeight = 89;
    public List<ItemValues> industries;
    public List<ItemValues> experiences;
    public List<ItemValues> qualifications;
    public List<ItemValues> studies;
    public List<ItemValues> drinkings;
    public List<ItemValues> smokings;
    /**
     * The chosen faith's id is used to load communities; null means no faith is chosen, so a
     * Community tap opens the prerequisite dialog instead.
     */
    public ItemValues selectedFaith;
    /**
     * The chosen country's id is used to load states; null means no country is chosen, so a State
     * tap opens the prerequisite dialog instead.
     */
    public ItemValues selectedCountry;
    /**
     * The switch listener updates this flag, but the model receives it only in onSearchClicked.
     */
    public boolean sortByActivityChecked = false;
    /**
     * This model holds the working criteria, and -1 in an id field means no choice for that field.
     * setupViews and the click handlers read it, so setSearchModel is expected to run before the
     * view is created.
     */
    public SearchModel searchModel;
    /**
     * Only cacheFieldConstants sets this flag; when it is true, onViewCreated fills the fields
     * from the stored lists instead of asking the presenter for them.
     */
    public boolean fieldsCached;
    public ProgressDialogFragment progressDialog;

    public SearchDialog() {
    }

    /**
     * A null model gives a fresh SearchModel; otherwise the dialog keeps the result of cloneModel
     * rather than the passed object itself.
     */
    public void setSearchModel(SearchModel model) {
        if (model == null)
            this.searchModel = new SearchModel();
        else
            this.searchModel = model.cloneModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_dialog, null);
    }

    @Override
    public void onDestroyView() {
        // onViewCreated assigns presenter before its possible early return, so presenter is
        // non-null here on both paths.
        presenter.detach();
        super.onDestroyView();
    }

    /**
     * This handler covers the country, mother tongue, personality, philosophy and state selectors;
     * each one passes the model's current id so the list can mark the active item.
     */
    @OnClick
    public void showListButtonClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_country_code:
                if (countries != null) {
                    showListDialog(countries, "SHOW_COUNTRIES_LIST", "Country",
                            R.drawable.country_state_purple_new, searchModel.getCountry());
                }
                break;
            case R.id.btn_mother_tongue:
                if (languages != null)
                    showListDialog(languages, "SHOW_LANGUAGES_LIST", "Mother\nTongue", R.drawable.mothertongue_purple_new, searchModel.getMotherTongue());
                break;
            case R.id.btn_personality_type:
                if (mbtiTypes != null)
                    showListDialog(mbtiTypes, "SHOW_PERSONALITY_LIST", "Personality\nType", R.drawable.mbti_purple_new, searchModel.getMbti_id());
                break;
            case R.id.btn_philosophy:
                if (philosophies != null)
                    showListDialog(philosophies, "SHOW_PHILOSOPHY_LIST", "Philosophy", R.drawable.philosophy_purple_new, searchModel.getTag_id());
                break;
            // A non-empty states list opens directly. If a country is chosen but no states are
            // loaded, the presenter is asked for that country's states. With no country, a
            // prerequisite dialog offers the Country list instead.
            case R.id.btn_state:
                if (states != null && !states.isEmpty())
                    showListDialog(states, "SHOW_STATES_LIST", "State", R.drawable.country_state_purple_new, searchModel.getState());
                else if (selectedCountry != null)
                    presenter.loadStates("" + selectedCountry.getId(), true);
                else
                    showPrerequisiteDialog("State", "Pick a Country preference to select State", false);

                break;
        }
    }

    @OnClick
    public void onButtonClick(View view) {
        switch (view.getId()) {

            case R.id.button_drinking:
                showListDialog(drinkings, "SHOW_DRINKING_LIST", "Drinking", R.drawable.drinking_purple_new, searchModel.getDrinking());
                break;
            case R.id.button_smoking:
                showListDialog(smokings, "SHOW_SMOKING_LIST", "Smoking", R.drawable.smoking_purple_new, searchModel.getSmoking());
                break;
        }
    }

    /**
     * Resets a field that has no child field to -1 and blanks its selector.
     */
    @OnClick
    public void onStringClearClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_marital_status_clear:
                searchModel.setStatus(-1);
                setFieldValue(maritalStatusButton, maritalStatusButtonClear, "");
                break;
            case R.id.button_smoking_clear:
                buttonSmoking.setText("");
                searchModel.setSmoking(-1);
                buttonSmokingClear.setVisibility(View.GONE);
                break;
            case R.id.button_drinking_clear:
                buttonDrinking.setText("");
                searchModel.setDrinking(-1);
                buttonDrinkingClear.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick
    public void onClearListItemClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_community_clear:
                buttonCommunity.setText("");
                searchModel.setCommunity(-1);
                buttonCommunityClear.setVisibility(View.GONE);
                break;
            case R.id.btn_philosophy_clear:
                philophyButton.setText("");
                searchModel.setTag_id(-1);
                philophyButtonClear.setVisibility(View.GONE);
                break;
            case R.id.btn_personality_type_clear:
                searchModel.setMbti_id(-1);
                setFieldValue(personalityTypeButton, personalityTypeButtonClear, "");
                break;
            case R.id.btn_mother_tongue_clear:
                searchModel.setMotherTongue(-1);
                setFieldValue(motherTongueButton, motherTongueButtonClear, "");
                break;
            // Clearing faith also clears community and empties the communities list, so a later
            // Community tap reaches the prerequisite dialog instead of showing the previous
            // faith's communities.
            case R.id.btn_faith_clear:
                searchModel.setFaith(-1);
                setFieldValue(faithButton, faithButtonClear, "");
                searchModel.setCommunity(-1);
                setFieldValue(buttonCommunity, buttonCommunityClear, "");
                selectedFaith = null;
                communities.clear();
                break;
            // Clearing country also clears state and empties the states list, for the same reason
            // as clearing faith: a later State tap has to go through the country first.
            case R.id.btn_country_code_clear:
                searchModel.setCountry(-1);
                setFieldValue(countryCodeButton,countryCodeButtonClear,"");
                searchModel.setState(-1);
                setFieldValue(stateButton,stateButtonClear, "");
                selectedCountry = null;
                states.clear();
                break;
            case R.id.btn_state_clear:
                searchModel.setState(-1);
                setFieldValue(stateButton, stateButtonClear,"");
                break;
        }
    }


    /**
     * This handler covers marital status, faith and community; community follows the same
     * three-way rule as state, with faith as its parent.
     */
    @OnClick
    public void onFaithClick(View view) {
        switch (view.getId()) {
            case R.id.btn_marital_status:
                if (maritalStatuses != null)
                    showListDialog(maritalStatuses, "SHOW_MARITAL_STATUS_LIST", "Status", R.drawable.status_purple_new, searchModel.getStatus());
                break;
            case R.id.btn_faith:
                if (faiths != null)
                    showListDialog(faiths, "SHOW_FAITH_LIST", "Faith", R.drawable.faith_purple_new, searchModel.getFaith());
                break;
            case R.id.btn_community:
                // A non-empty list opens directly, a chosen faith triggers a load for its id, and
                // with no faith the prerequisite dialog offers the Faith list.
                if (communities != null && !communities.isEmpty())
                    showListDialog(communities, "SHOW_COMMUNITY_LIST", "Community", R.drawable.community_purple, searchModel.getCommunity());
                else if (selectedFaith != null)
                    presenter.loadCommunities("" + selectedFaith.getId(), true);
                else
                    showPrerequisiteDialog("Community", "Pick a Faith preference to select Community", true);


                break;
        }

    }


    /**
     * Copies the slider values and the switch flag into the model, then searches with save set to
     * true.
     */
    @OnClick
    public void onSearchClicked() {
        try {
            searchModel.setMin_height(minHeight);
            searchModel.setMax_height(maxHeight);

            searchModel.setAge_from(minAge);
            // Ages above 55 collapse to 100: the slider at 56, labelled 55+, sends age_to 100,
            // while a slider at 40 sends 40.
            searchModel.setAge_to(maxAge > 55 ? 100 : maxAge);

            searchModel.setSort_by_activity(sortByActivityChecked);
            performSearch(true);
        } catch (Exception e) {
            // If an exception is thrown, the stack trace is printed and the dialog stays open,
            // because performSearch is never reached.
            e.printStackTrace();
        }
    }


    /**
     * Replaces the model with a new SearchModel and drops both parents. Re-running setupViews and
     * populateFields then shows the new model's values on the sliders, labels and selectors.
     */
    @OnClick
    public void onButtonClear() {
        searchModel = new SearchModel();
        communities.clear();
        states.clear();
        selectedFaith = null;
        selectedCountry = null;

        setupViews();
        populateFields();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding has to come first, because setupViews and this class's callbacks use the bound
        // views.
        ButterKnife.bind(this, view);
        presenter = new SearchPresenter(this);
        // The search model and the result listener are not kept across recreation, so a restored
        // search closes (onDestroyView still detaches the presenter).
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        setupViews();
        if (fieldsCached) { // field constants were cached beforehand, so only populate the fields
            populateFields();
        } else {
            // Without cached constants, onFieldConstantsLoaded is the callback that stores the
            // lists and fills the fields.
            presenter.loadFieldConstants();
        }
    }

    @Override
    public int getTheme() {
        return R.style.Theme_Concierge;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        if (dialog != null) {
            // A width and height of -1 equal MATCH_PARENT, so the dialog fills the window.
            dialog.getWindow().setLayout(-1, -1);
        }
    }

    @OnClick
    public void closeClicked() {
        dismiss();
    }

    /**
     * Logs a member_search event, then passes the model, its isClearAdvanceSearch flag and the
     * save flag to the listener if one is set. The dialog is dismissed whether or not a listener
     * exists.
     */
    private void performSearch(boolean save) {
        AppApplication.instance.eventLogger.logEvent("member_search", null);
        if (resultListener != null)
            resultListener.onSearchRequested(searchModel, searchModel.isClearAdvanceSearch(), save);
        dismiss();
    }

    /**
     * This is the sortByActivity switch listener; it only records the value for onSearchClicked.
     */
    private void onSortByActivityChanged(CompoundButton buttonView, boolean isChecked) {
        System.out.println("sort_by_activity:-" + isChecked);
        this.sortByActivityChecked = isChecked;
    }


    /**
     * Syncs the sliders and labels with the model, attaches the slider and switch listeners, and
     * resets both child lists to empty.
     */
    private void setupViews() {
        // consumes clicks on the progress overlay so they don't reach the views below it.
        progressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { }
        });

        try {
            this.minHeight = searchModel.getMin_height();
            this.maxHeight = searchModel.getMax_height();
            this.minAge = searchModel.getAge_from();
            // age_to is capped at 56 so the top of the slider stands for 55+: a stored 100 becomes
            // 56, and a stored 40 stays 40.
            this.maxAge = Math.min(searchModel.getAge_to(), 56);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A Height built from the two ints supplies the text for each end label.
        Height height = new Height(minHeight, maxHeight);

        minHeightText.setText(height.getMinHeight());
        maxHeightText.setText("-" + height.getMaxHeight());

        hSeekbarLayout.setValues((float) minHeight, (float) maxHeight);
        // A minimum separation of 2 keeps the two thumbs at least 2 units apart; the age slider
        // below uses the same value.
        hSeekbarLayout.setMinSeparationValue(2);
        hSeekbarLayout.setHaloRadius(0);
        hSeekbarLayout.setTrackHeight(AppUtils.dpToPixels(2, getContext()));
        hSeekbarLayout.addOnChangeListener((slider, value, fromUser) -> onHeightSliderChanged(slider, value, fromUser));

        hSeekbarAge.setValues((float) minAge, (float) maxAge);
        hSeekbarAge.setMinSeparationValue(2);
        hSeekbarAge.setHaloRadius(0);
        hSeekbarAge.setTrackHeight(AppUtils.dpToPixels(2, getContext()));
        hSeekbarAge.addOnChangeListener((slider, value, fromUser) -> onAgeSliderChanged(slider, value, fromUser));
        // Any maximum above 55 reads as 55+, so the capped 56 is shown as 55+.
        if (maxAge > 55)
            maxAgeText.setText("55+");
        else
            maxAgeText.setText("" + maxAge);

        minAgeText.setText(minAge > 55 ?
                "55+" : "" + minAge);


        // These fresh empty lists are what make the Community and State selectors load their items
        // before showing them.
        this.communities = new ArrayList<>();
        this.states = new ArrayList<>();


        sortByActivity.setOnCheckedChangeListener((button, sortBy) -> onSortByActivityChanged(button, sortBy));
    }

    /**
     * Reads both thumbs from getValues instead of using the single changed value v, truncating
     * each float to an int (60.0 gives 60), then redraws both labels.
     */
    private void onHeightSliderChanged(RangeSlider slider, float v, boolean fromUser) {
        List<Float> values = slider.getValues();
        minHeight = values.get(0).intValue();
        maxHeight = values.get(1).intValue();

        Height height = new Height(minHeight, maxHeight);
        minHeightText.setText(height.getMinHeight());
        maxHeightText.setText("-" + height.getMaxHeight());
    }

    /**
     * Reads both thumbs in the same way as the height slider; either end above 55 is labelled 55+.
     */
    private void onAgeSliderChanged(RangeSlider slider, float value, boolean fromUser) {
        List<Float> values = slider.getValues();
        minAge = values.get(0).intValue();
        maxAge = values.get(1).intValue();
        minAgeText.setText(minAge > 55 ? "55+" : "" + minAge);
        if (maxAge > 55)
            maxAgeText.setText("55+");
        else
            maxAgeText.setText("" + maxAge);
    }


    /**
     * The flag picks the message: true for an empty community list, false for an empty state list.
     */
    private void showEmptyListMessage(boolean communities) {
        MessageDialog dialog = new MessageDialog();
        dialog.setContent(communities ? "There are no communities for the selected faith." :
                "There are no states in the selected country.", "Okay", "");
        try {

            // Errors while showing, such as a missing activity, are swallowed.
            dialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    private void showPrerequisiteDialog(String community, String message, Boolean isFaith) {
        PrerequisiteDialog prerequisiteDialog = new PrerequisiteDialog();
        // The callback opens the Faith list when isFaith is true and the Country list otherwise,
        // so the user can pick the missing parent first.
        prerequisiteDialog.setData(community, message, isFaith, showList -> showPrerequisiteList(isFaith, showList));
        try {
            prerequisiteDialog.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
        }
    }

    /**
     * Each branch opens its list only when that list is loaded; otherwise nothing happens.
     */
    private void showPrerequisiteList(Boolean isFaith, boolean showList) {
        if (isFaith) {
            if (faiths != null)
                showListDialog(faiths, "SHOW_FAITH_LIST", "Faith", R.drawable.faith_purple_new, searchModel.getFaith());
        } else if (countries != null)
            showListDialog(countries, "SHOW_COUNTRIES_LIST", "Country", R.drawable.country_state_purple_new, searchModel.getCountry());

    }

    /**
     * findItemById returns the first item whose id equals activeId, or null, and that item is
     * passed as the current selection. The tag doubles as the fragment tag and comes back with the
     * pick in onItemSelected, because this dialog is the listener.
     */
    private void showListDialog(List<ItemValues> translatables, String tag, String title, int icon, int activeId) {
        ListDialog dialog = new ListDialog();
        dialog.setData(translatables, tag, title, icon, findItemById(translatables, activeId));
        dialog.listener = this;
        try {
            dialog.show(getActivity().getSupportFragmentManager(), tag);
        } catch (Exception e) {

        }
    }

    /**
     * Asks whether to save the search parameters: onConfirm runs performSearch(true) and onCancel
     * runs performSearch(false), and both of them dismiss this dialog.
     */
    private void showSaveSearchPrompt() {
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2();
        confirmDialog2.setContent("", "Would you like to save your search parameters?", "No", "Yes");
        confirmDialog2.setOptionEnabled(true);
        confirmDialog2.setListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                performSearch(true);
            }

            @Override
            public void onCancel() {
                performSearch(false);
            }
        });
        try {
            confirmDialog2.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
        }
    }


    @Override
    public void showProgress() {
        // Showing progressLayout covers the form, and setupViews' empty click listener stops
        // touches from passing through it.
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, rootLayout, message);
    }

    @Override
    public void onStringSelected(String selectedValue, String tag) {
        switch (tag) {
        }
    }

    /**
     * The tag strings must match the ones passed to showListDialog; an unknown tag does nothing.
     */
    @Override
    public void onItemSelected(ItemValues item, String tag) {
        switch (tag) {
            case "SHOW_MARITAL_STATUS_LIST":
                searchModel.setStatus(item.getId());
                setFieldValue(maritalStatusButton, maritalStatusButtonClear, item.getName());
                break;
            case "SHOW_LANGUAGES_LIST":
                setFieldValue(motherTongueButton, motherTongueButtonClear, item.getName());
                searchModel.setMotherTongue(item.getId());
                break;
            case "SHOW_PERSONALITY_LIST":
                setFieldValue(personalityTypeButton, personalityTypeButtonClear, item.getName());
                searchModel.setMbti_id(item.getId());
                break;
            case "SHOW_PHILOSOPHY_LIST":
                setFieldValue(philophyButton, philophyButtonClear, item.getName());
                searchModel.setTag_id(item.getId());
                break;
            // Choosing a faith resets community and swaps in an empty communities list, so the
            // next Community tap loads communities for this faith's id.
            case "SHOW_FAITH_LIST":
                searchModel.setFaith(item.getId());
                setFieldValue(faithButton, faithButtonClear, item.getName());
                // clear the community
                searchModel.setCommunity(-1);
                buttonCommunity.setText("");
                faithButtonClear.setVisibility(View.VISIBLE);
                buttonCommunityClear.setVisibility(View.GONE);
                selectedFaith = item;
                communities = new ArrayList<>();
                break;
            case "SHOW_COMMUNITY_LIST":
                setFieldValue(buttonCommunity, buttonCommunityClear, item.getName());
                searchModel.setCommunity(item.getId());
                break;
            // Choosing a country resets state and swaps in an empty states list, so the next State
            // tap loads states for this country's id.
            case "SHOW_COUNTRIES_LIST":
                searchModel.setCountry(item.getId());
                setFieldValue(countryCodeButton, countryCodeButtonClear, item.getName());
                // clear the state
                searchModel.setState(-1);
                stateButton.setText("");
                countryCodeButtonClear.setVisibility(View.VISIBLE);
                stateButtonClear.setVisibility(View.GONE);
                selectedCountry = item;
                states = new ArrayList<>();
                break;
            case "SHOW_STATES_LIST":
                searchModel.setState(item.getId());
                setFieldValue(stateButton, stateButtonClear, item.getName());
                break;
            case "SHOW_SMOKING_LIST":
                setFieldValue(buttonSmoking, buttonSmokingClear, item.getName());
                searchModel.setSmoking(item.getId());
                break;
            case "SHOW_DRINKING_LIST":
                setFieldValue(buttonDrinking, buttonDrinkingClear, item.getName());
                searchModel.setDrinking(item.getId());
                break;
        }
    }

    @Override
    public void onInterestedSelected(Interested interested) {

    }

    @Override
    public void onDataRefreshed() {

    }

    @Override
    public void onFieldConstantsLoaded(FieldConstantsResponse fieldConstantsResponse) {
        // This stores the same lists as cacheFieldConstants, but afterwards it also fills the
        // fields and notifies the listener.
        this.faiths = fieldConstantsResponse.getFaiths();
        this.languages = fieldConstantsResponse.getLanguages();
        this.countries = fieldConstantsResponse.getCountries();
        this.philosophies = fieldConstantsResponse.getTags();
        this.maritalStatuses = fieldConstantsResponse.getMarital_statuses();
        this.industries = fieldConstantsResponse.getIndustries();
        this.qualifications = fieldConstantsResponse.getQualifications();
        this.drinkings = fieldConstantsResponse.getDrinkings();
        this.smokings = fieldConstantsResponse.getSmokings();
        this.industries = fieldConstantsResponse.getIndustries();
        this.experiences = fieldConstantsResponse.getExperiences();
        this.studies = fieldConstantsResponse.getStudies();
        this.mbtiTypes = fieldConstantsResponse.getMbtiList();

        // populateFields has to run after the lists are stored, because it looks the names up in
        // them.
        populateFields();

        if (resultListener != null)
            resultListener.onFieldsLoaded(fieldConstantsResponse);

    }

    @Override
    public void onCommunitiesLoaded(List<ItemValues> values) {
        // clear() empties the previous list object before the field is pointed at values.
        this.communities.clear();
        this.communities = values;
        if (values.isEmpty())
            showEmptyListMessage(true);
        else {
            // When a community id is stored, its name is shown; an id of 0, or any id missing from
            // the list, gives an empty field. When the id is -1, the list opens so the user can
            // pick one.
            if (searchModel.getCommunity() != -1) {
                if (searchModel.getCommunity() > 0)
                    setFieldValue(buttonCommunity, buttonCommunityClear, getNameById(communities, searchModel.getCommunity()));
                else
                    setFieldValue(buttonCommunity, buttonCommunityClear, "");
            } else
                showListDialog(this.communities, "SHOW_COMMUNITY_LIST", "Community", R.drawable.community_purple, searchModel.getCommunity());
        }
    }

    @Override
    public void onStatesLoaded(List<ItemValues> values) {
        // This mirrors onCommunitiesLoaded, using state and country in place of community and
        // faith.
        this.states.clear();
        this.states = values;
        if (values.isEmpty())
            showEmptyListMessage(false);
        else {
            // When a state id is stored, its name is shown, or an empty field if the id is 0 or
            // missing from the list; when the id is -1, the State list opens.
            if (searchModel.getState() != -1) {
                if (searchModel.getState() > 0)
                    setFieldValue(stateButton, stateButtonClear, getNameById(states, searchModel.getState()));
                else
                    setFieldValue(stateButton,stateButtonClear, "");
            } else
                showListDialog(states, "SHOW_STATES_LIST", "State", R.drawable.country_state_purple_new, searchModel.getState());
        }
    }

    /**
     * Dismisses any earlier progress dialog first, so only the newest one is referenced. It is not
     * cancelable, so it stays until dismissProgressDialog runs.
     */
    public void showProgressDialog() {
        dismissProgressDialog();
        progressDialog = new ProgressDialogFragment();
        try {
            progressDialog.setCancelable(false);
            progressDialog.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
        }

    }


    public void dismissProgressDialog() {
        try {
            Fragment fragment = progressDialog;
            // Dismisses only when a dialog exists and isAdded() returns true. Exceptions are dropped.
            if (fragment != null && fragment.isAdded())
                progressDialog.dismiss();
        } catch (Exception e) {

        }
    }


    public void setResultListener(SearchResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Maps each stored id to its name in the matching list, and blanks the selector when the id is
     * -1 or the list is null or empty.
     */
    private void populateFields() {
        try {

            if (searchModel.getStatus() != -1 && maritalStatuses != null
                    && !maritalStatuses.isEmpty()) {
                setFieldValue(maritalStatusButton, maritalStatusButtonClear, getNameById(maritalStatuses, searchModel.getStatus()));
            } else
                setFieldValue(maritalStatusButton, maritalStatusButtonClear, "");

            if (searchModel.getMotherTongue() != -1 && languages != null
                    && !languages.isEmpty()) {
                setFieldValue(motherTongueButton, motherTongueButtonClear, getNameById(languages, searchModel.getMotherTongue()));

            } else
                setFieldValue(motherTongueButton, motherTongueButtonClear, "");

            if (searchModel.getMbti_id() != -1 && mbtiTypes != null
                    && !mbtiTypes.isEmpty()) {
                setFieldValue(personalityTypeButton, personalityTypeButtonClear, getNameById(mbtiTypes, searchModel.getMbti_id()));
            } else
                setFieldValue(personalityTypeButton, personalityTypeButtonClear, "");

            if (searchModel.getTag_id() != -1 && philosophies != null
                    && !philosophies.isEmpty()) {
                philophyButton.setText(getNameById(philosophies, searchModel.getTag_id()));
                setFieldValue(philophyButton, philophyButtonClear, getNameById(philosophies, searchModel.getTag_id()));
            } else
                setFieldValue(philophyButton, philophyButtonClear, "");

            if (searchModel.getFaith() != -1 && faiths != null
                    && !faiths.isEmpty()) {
                setFieldValue(faithButton, faithButtonClear, getNameById(faiths, searchModel.getFaith()));
                // selectedFaith is the last item with the stored id, so a Community tap can later
                // load communities for it.
                selectedFaith = findLastItemById(faiths, searchModel.getFaith());
            } else {
                // With no usable faith, the community selector is blanked along with it.
                setFieldValue(faithButton, faithButtonClear, "");
                setFieldValue(buttonCommunity, buttonCommunityClear, "");
            }
            // A stored community triggers a load for the stored faith id, so the community's name
            // can be shown once a list is received in onCommunitiesLoaded.
            if (searchModel.getCommunity() != -1){
                presenter.loadCommunities(searchModel.getFaith() + "", true);
            }

            // A stored state triggers a load for the stored country id, which onStatesLoaded then
            // resolves into the state's name.
            if (searchModel.getState() != -1)
                presenter.loadStates(searchModel.getCountry() + "", false);

            if (searchModel.getCountry() != -1 && countries != null
                    && !countries.isEmpty()) {
                setFieldValue(countryCodeButton, countryCodeButtonClear, getNameById(countries, searchModel.getCountry()));
                // selectedCountry is the last item with the stored country id, so a State tap can
                // later load states for it.
                selectedCountry = findLastItemById(countries, searchModel.getCountry());
            } else {
                setFieldValue(countryCodeButton, countryCodeButtonClear, "");
                setFieldValue(stateButton, stateButtonClear, "");
            }

            if (searchModel.getSmoking() != -1
                    && smokings != null && !smokings.isEmpty()) {
                setFieldValue(buttonSmoking, buttonSmokingClear, getNameById(smokings, searchModel.getSmoking()));
            } else
                setFieldValue(buttonSmoking, buttonSmokingClear, "");

            if (searchModel.getDrinking() != -1
                    && drinkings != null && !drinkings.isEmpty()) {
                setFieldValue(buttonDrinking, buttonDrinkingClear, getNameById(drinkings, searchModel.getDrinking()));
            } else
                setFieldValue(buttonDrinking, buttonDrinkingClear, "");

            if (searchModel.getSort_by_activity()) {
                sortByActivity.setChecked(true);
            } else
                sortByActivity.setChecked(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "1" gives "1 Year Experience" and "3" gives "3 Years Experience". Non-numeric text such as
     * "abc" fails to parse, so the plural form "abc Years Experience" is kept.
     */
    private String formatExperience(String experience) {
        StringBuilder builder = new StringBuilder();
        builder.append(experience);
        builder.append(" Years Experience");
        try {
            int value = Integer.parseInt(experience);
            if (value == 1) {
                builder = new StringBuilder();
                builder.append(experience);
                builder.append(" Year Experience");
            }
        } catch (Exception e) {
        }
        return builder.toString();
    }

    /**
     * Returns the last item with a matching id, or null if none matches; populateFields checks
     * that the list is non-null before calling it.
     */
    private ItemValues findLastItemById(List<ItemValues> translatables, int id) {
        ItemValues item = null;

        for (ItemValues translatable : translatables) {
            if (id == translatable.getId()) {
                item = translatable;
            }
        }

        return item;
    }

    /**
     * Returns the first item with a matching id, or null when the list is null or nothing matches;
     * for example, an activeId of -1 usually yields null.
     */
    private ItemValues findItemById(List<ItemValues> translatables, int id) {
        ItemValues item = null;

        if (translatables != null) {
            for (ItemValues translatable : translatables) {
                if (id == translatable.getId()) {
                    item = translatable;
                    break;
                }
            }
        }

        return item;
    }

    /**
     * Returns "" when no item has the id, and setFieldValue treats that as an unset selector.
     */
    private String getNameById(List<ItemValues> values, int id) {
        for (ItemValues item : values) {
            if (id == item.getId()) {
                return item.getName();
            }
        }
        return "";
    }


    /**
     * value must not be null, because isEmpty is called on it; an empty string gives the selector
     * its unset look.
     */
    public void setFieldValue(EditText textView, ImageView clearButton, String value) {
        textView.setText(value);
        if (value.isEmpty()) {
            // when no value is selected, hide the clear button
            // and instead show the dropdown icon in the compoundDrawableEnd.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    ResourcesCompat.getDrawable(
                            requireContext().getResources(), R.drawable.concierge_search_drop_down_grey,
                            null), null);
            clearButton.setVisibility(View.GONE);
        } else {
            // when a value is shown, remove the dropdown icon and show the clear button.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the finished search and, when the dialog loaded the field constants itself, the
     * loaded response.
     */
    public interface SearchResultListener {
        /**
         * clear carries the model's isClearAdvanceSearch flag; save is true from Search and from
         * the save prompt's confirm path, and false from its cancel path.
         */
        void onSearchRequested(SearchModel model, boolean clear, boolean save);

        void onFieldsLoaded(FieldConstantsResponse fieldConstantsResponse);
    }


    /**
     * Stores the field constants ahead of time, so the fields are populated
     * when the view is created instead of loading them again.
     */
    public void cacheFieldConstants(FieldConstantsResponse fieldConstantsResponse) {
        // Must run before onViewCreated so that fieldsCached is seen there; it neither fills the
        // fields nor calls onFieldsLoaded.
        this.fieldsCached = true;
        this.faiths = fieldConstantsResponse.getFaiths();
        this.languages = fieldConstantsResponse.getLanguages();
        this.countries = fieldConstantsResponse.getCountries();
        this.philosophies = fieldConstantsResponse.getTags();
        this.maritalStatuses = fieldConstantsResponse.getMarital_statuses();
        this.industries = fieldConstantsResponse.getIndustries();
        this.qualifications = fieldConstantsResponse.getQualifications();
        this.drinkings = fieldConstantsResponse.getDrinkings();
        this.smokings = fieldConstantsResponse.getSmokings();
        this.industries = fieldConstantsResponse.getIndustries();
        this.experiences = fieldConstantsResponse.getExperiences();
        this.studies = fieldConstantsResponse.getStudies();
        this.mbtiTypes = fieldConstantsResponse.getMbtiList();
    }
}
