/*
 * Shows one of the partner-preference lists from the shared Interested model, chosen by the
 * LIST_TYPE_SELECT extra, and lets the user tick several entries while an "open to all" entry
 * stays exclusive. Taps change the selection flags on the ItemValues objects and set changed. On
 * back or done, an unchanged list just closes. A changed list is saved through
 * MultiSelectPresenter: faiths and mother tongues use their own save calls and the other types use
 * updateList with a key. The screen closes only when a MultiSelectView callback stores the list
 * back into Interested and sets result code 4512 or 4513.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.Interested;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.SettingsModel;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.ItemListAdapter;
import unnamed.LocaleContextWrapper;
import unnamed.MultiSelectPresenter;
import unnamed.MultiSelectView;
import unnamed.ProgressDialogFragment;

public class MultiSelectActivity extends BaseActivity implements MultiSelectView {


    @BindView(R.id.root_layout)
    public RelativeLayout rootLayout;
    @BindView(R.id.title_text)
    public TextView titleTextView;
    @BindView(R.id.list_view)
    public ListView listView;
    public ProgressDialogFragment loadingDialog;
    public ItemListAdapter adapter;
    public MultiSelectPresenter presenter;

    /**
     * Set by every tap in onItemSelected; onBackPressed saves only when this is true, so closing
     * without a tap sets no result.
     */
    public boolean changed = false;

    /**
     * Starts empty and onCreate replaces it with the list read from SettingsModel for the current
     * type; setupList gives it to the adapter, so that choice must come first.
     */
    public List<ItemValues> items = new ArrayList<>();

    /**
     * Default type; onCreate overwrites it from the LIST_TYPE_SELECT extra and falls back to this
     * same value when that extra is absent.
     */
    public String listType = "SHOW_FAITH_LIST";

    /**
     * Used after faiths or mother tongues are saved: it returns listType with code 4512, which
     * differs from the 4513 that onListSaved sets for the other types, then closes with the
     * slide-out animation.
     */
    private void returnResult() {
        Intent i = new Intent();
        i.putExtra("LIST_TYPE_SELECT", listType);
        setResult(4512, i);
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    /**
     * Maps each of the seven attribute types to the key passed to presenter.updateList. Any other
     * type leaves the key null and the screen closes without saving, and a null listType does
     * nothing.
     */
    private void submitSelection() {
        String url = null;
        if (listType != null) {
            switch (listType) {
                case "SHOW_EXPERIENCE_LIST":
                    url = "work_experience_v1";
                    break;
                case "SHOW_INDUSTRY_LIST":
                    url = "work_industry_v1";
                    break;
                case "SHOW_QUALIFICATION_LIST":
                    url = "work_qualification_v1";
                    break;
                case "SHOW_PERSONALITY_LIST":
                    url = "mbti_list";
                    break;
                case "SHOW_SMOKING_LIST":
                    url = "smoking_v1";
                    break;
                case "SHOW_DRINKING_LIST":
                    url = "drinking_v1";
                    break;
                case "SHOW_MARITAL_STATUS_LIST":
                    url = "marital_statuses_v1";
                    break;
            }

            if (url != null) {
                // Closing is left to onListSaved, so the screen stays open while the save runs.
                presenter.updateList(url, items, listType);
            } else {
                // Calls super so that this class's own onBackPressed, which would come back here
                // while changed is true, is skipped.
                super.onBackPressed();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
            }


        }


    }

    /**
     * Reads from the Interested model with the same type-to-field mapping as submitSelection, and
     * unknown types get a new empty list. A switch on a null String throws, so listType must be
     * non-null.
     */
    private List<ItemValues> loadCurrentList() {
        Interested interested = SettingsModel.getInstance().getInterested();
        switch (listType) {
            case "SHOW_EXPERIENCE_LIST":
                return interested.getWork_experience();
            case "SHOW_INDUSTRY_LIST":
                return interested.getWork_industry();
            case "SHOW_QUALIFICATION_LIST":
                return interested.getWork_qualification();
            case "SHOW_PERSONALITY_LIST":
                return interested.getMbti_list();
            case "SHOW_SMOKING_LIST":
                return interested.getSmoking();
            case "SHOW_DRINKING_LIST":
                return interested.getDrinking();
            case "SHOW_MARITAL_STATUS_LIST":
                return interested.getMarital_statuses();
        }
        return new ArrayList<>();
    }

    /**
     * Passes items as the ItemValues list and null for the string list; MultiSelectStringActivity
     * passes the reverse.
     */
    private void setupList() {
        adapter = new ItemListAdapter(this, items, null);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener((parent1, view, position, id) -> onItemSelected(parent1, view, position, id));

    }

    /**
     * Tapping an open-to-all entry selects it and clears every other entry, and tapping it again
     * leaves it selected. Any other entry toggles, then every open-to-all entry is cleared and the
     * remaining selections are counted. Example: with [Open to all, A, B] and only A selected,
     * tapping A deselects it, the count is 0, and index 0 is reselected.
     */
    private void onItemSelected(AdapterView parent1, View view, int position, long id) {
        if (items.get(position).isIs_open_to_all()) {
            for (int index = 0; index < items.size(); index++) {
                if (position != index) {
                    items.get(index).setIs_selected(false);
                }
            }
            items.get(position).setIs_selected(true);


        } else {
            items.get(position).setIs_selected(!items.get(position).isIs_selected());

            int totalSelectedValues = 0;
            // When several entries carry the open-to-all flag, the last one found is the one
            // reselected.
            int openToAllIndex = 0;
            for (int index = 0; index < items.size(); index++) {

                if (items.get(index).isIs_open_to_all()) {
                    // Clearing the flag here keeps open-to-all entries out of the count below.
                    items.get(index).setIs_selected(false);
                    openToAllIndex = index;
                } else if (items.get(index).isIs_selected()) {
                    totalSelectedValues++;
                }

            }

            // Fall back to "open to all" when nothing else is selected
            if (totalSelectedValues == 0) {

                items.get(openToAllIndex).setIs_selected(true);

            }
        }
        // Redraws the rows from the changed flags and marks the list so that back or done saves
        // it.
        adapter.notifyDataSetChanged();
        changed = true;

    }


    /**
     * Stores the returned list as mother tongues in the shared Interested model before closing
     * with 4512.
     */
    @Override
    public void onLanguagesUpdated(List<ItemValues> list) {
        SettingsModel.getInstance().getInterested().setMother_tongues(list);
        returnResult();
    }

    /**
     * Same as onLanguagesUpdated but for the faith list.
     */
    @Override
    public void onFaithsUpdated(List<ItemValues> list) {
        SettingsModel.getInstance().getInterested().setFaiths(list);
        returnResult();

    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void showError(String errorMsg) {
        AppUtils.showTemporaryMessage(null, rootLayout, errorMsg);

    }

    /**
     * Writes the list into the Interested field for the given type, for the seven types that
     * submitSelection knows; any other type stores nothing. It still closes with 4513 and the type
     * attached.
     */
    @Override
    public void onListSaved(List<ItemValues> items, String listType) {
        switch (listType) {
            case "SHOW_EXPERIENCE_LIST":
                SettingsModel.getInstance().getInterested().setWork_experience(items);
                break;
            case "SHOW_INDUSTRY_LIST":
                SettingsModel.getInstance().getInterested().setWork_industry(items);
                break;
            case "SHOW_QUALIFICATION_LIST":
                SettingsModel.getInstance().getInterested().setWork_qualification(items);
                break;
            case "SHOW_PERSONALITY_LIST":
                SettingsModel.getInstance().getInterested().setMbti_list(items);
                break;
            case "SHOW_SMOKING_LIST":
                SettingsModel.getInstance().getInterested().setSmoking(items);
                break;
            case "SHOW_DRINKING_LIST":
                SettingsModel.getInstance().getInterested().setDrinking(items);
                break;
            case "SHOW_MARITAL_STATUS_LIST":
                SettingsModel.getInstance().getInterested().setMarital_statuses(items);
                break;
        }

        Intent i = new Intent();
        i.putExtra("LIST_TYPE_SELECT", listType);
        setResult(4513, i);
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    /**
     * Dismisses only a dialog that is attached; any exception thrown by dismiss is swallowed.
     */
    @Override
    public void hideLoading() {
        try {

            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Clears any earlier dialog first. The new one cannot be cancelled by the user, so it stays
     * until hideLoading, and failures when showing it are swallowed.
     */
    @Override
    public void showLoading() {
        hideLoading();
        loadingDialog = new ProgressDialogFragment();

        try {
            loadingDialog.setCancelable(false);
            loadingDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {

        }


    }


    /**
     * This is the single exit path, also reached from both buttons. In every save branch the
     * screen stays open until a presenter callback finishes it.
     */
    @Override
    public void onBackPressed() {
        if (changed) {
            if (listType.equals("SHOW_FAITH_LIST")) {
                presenter.saveFaiths(items);
            } else if (listType.equals("SHOW_LANGUAGES_LIST")) {
                presenter.saveMotherTongues(items);
            } else {
                submitSelection();
            }
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
        }


    }

    /**
     * ButterKnife.bind must run before titleTextView is used. Faith and language lists get fixed
     * titles, and other types use ACB_TITLE, which defaults to "". With no extras at all, items
     * stays empty and the title is not set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_select);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("ACB_TITLE", "");
            listType = getIntent().getExtras().getString("LIST_TYPE_SELECT", "SHOW_FAITH_LIST");

            if (listType.equals("SHOW_FAITH_LIST")) {
                items = SettingsModel.getInstance().getInterested().getFaiths();
                titleTextView.setText("Faith");

            } else if (listType.equals("SHOW_LANGUAGES_LIST")) {
                items = SettingsModel.getInstance().getInterested().getMother_tongues();

                titleTextView.setText("Speaks");
            } else if (title != null) {

                items = loadCurrentList();
                titleTextView.setText(title);
            }

        }


        // Must follow the items choice above, because the adapter is built from items at this
        // point.
        setupList();
        presenter = new MultiSelectPresenter(this);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    /**
     * The generated binding attaches this to both the done and back buttons, so either button runs
     * the same save-or-close logic.
     */
    @OnClick
    public void onDoneButtonClicked() {
        onBackPressed();
    }
}
