/*
 * Lets the user pick several plain strings passed in as MULTI_SELECT_STRING_LIST, with "Open to
 * all" put first and kept exclusive. The selection lives in the adapter's selected-values
 * collection, not in the list items. On back or done, a changed selection whose type maps to a
 * known key is sent through StringListPresenter.saveSelection, and onListSaved closes with code
 * 4513. Other cases just close, and a missing type or an empty array finishes the screen in
 * onCreate.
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

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.ItemListAdapter;
import unnamed.LocaleContextWrapper;
import unnamed.ProgressDialogFragment;
import unnamed.StringListPresenter;

public class MultiSelectStringActivity extends BaseActivity implements StringListPresenter.Callback {


    @BindView(R.id.parent_layout)
    public RelativeLayout rootLayout;
    @BindView(R.id.title_text)
    public TextView titleTextView;
    @BindView(R.id.list_view)
    public ListView listView;
    public ProgressDialogFragment loadingDialog;
    public ItemListAdapter adapter;
    public StringListPresenter presenter;

    public boolean changed = false;

    /**
     * onCreate replaces this default; a missing LIST_TYPE_SELECT extra finishes the activity
     * instead.
     */
    public String listType = "SHOW_FAITH_LIST";
    /**
     * Built in onCreate with "Open to all" at index 0, followed by the passed-in strings in order.
     */
    public List<String> items;

    /**
     * Returns the list type with code 4513 and closes with the slide-out animation.
     */
    private void returnResult() {
        Intent i = new Intent();
        i.putExtra("LIST_TYPE_SELECT", listType);
        setResult(4513, i);
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }


    private void setupList() {
        // Passes null for the ItemValues list and items as the string list, the reverse of
        // MultiSelectActivity.
        adapter = new ItemListAdapter(this, null, items);

        listView.setAdapter(adapter);


        listView.setOnItemClickListener((parent1, view, position, id) -> onItemSelected(parent1, view, position, id));

    }

    /**
     * Entries are matched by string value, so a passed-in string equal to "Open to all" also acts
     * as the exclusive entry. Example: from {Open to all}, tapping X gives {Open to all, X}, which
     * is not empty, so it becomes {X}. Tapping X again gives {}, which falls back to {Open to
     * all}.
     */
    private void onItemSelected(AdapterView parent1, View view, int position, long id) {
        if (items.get(position).equals("Open to all")) {
            adapter.getSelectedValues().clear();
            adapter.getSelectedValues().add(items.get(position));
        } else {
            String value = items.get(position);
            if (adapter.getSelectedValues().contains(value)) {
                adapter.getSelectedValues().remove(value);
            } else {
                adapter.getSelectedValues().add(value);
            }

            if (adapter.getSelectedValues().size() == 0) {
                adapter.getSelectedValues().add("Open to all");
            } else {
                adapter.getSelectedValues().remove("Open to all");
            }


        }
        adapter.notifyDataSetChanged();
        changed = true;

    }

    @Override
    public void showError(String errorMsg) {
        AppUtils.showTemporaryMessage(null, rootLayout, errorMsg);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /**
     * Ignores both arguments and closes; this class stores nothing locally.
     */
    @Override
    public void onListSaved(List<String> items, String listType) {
        returnResult();
    }

    /**
     * Dismisses only an attached dialog and swallows any exception from dismiss.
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
     * Replaces any earlier dialog with a new one that the user cannot cancel; errors when showing
     * it are swallowed.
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

    @Override
    public void onBackPressed() {
        if (changed) {
            // save changes
            if (listType != null) {
                String url = null;
                // These keys have no "_v1" suffix, unlike those in MultiSelectActivity, except
                // mbti_list, which is the same in both.
                switch (listType) {
                    case "SHOW_EXPERIENCE_LIST":
                        url = "work_experience";
                        break;
                    case "SHOW_INDUSTRY_LIST":
                        url = "work_industry";
                        break;
                    case "SHOW_QUALIFICATION_LIST":
                        url = "work_qualification";
                        break;
                    case "SHOW_PERSONALITY_LIST":
                        url = "mbti_list";
                        break;
                    case "SHOW_SMOKING_LIST":
                        url = "smoking";
                        break;
                    case "SHOW_DRINKING_LIST":
                        url = "drinking";
                        break;
                    case "SHOW_MARITAL_STATUS_LIST":
                        url = "marital_statuses";
                        break;
                }

                if (url != null) {
                    // Sends the adapter's current selection; closing waits for onListSaved.
                    presenter.saveSelection(url, adapter.getSelectedValues(), listType);
                } else {
                    // Calls super directly, because calling this override would run the save
                    // branch again while changed is true.
                    super.onBackPressed();
                    overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
                }

            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
            }

        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
        }


    }

    /**
     * A null type or an empty array finishes the screen and returns early, which leaves presenter
     * null; that is why onDestroy checks it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);

        setContentView(R.layout.activity_multi_select_string);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {

            listType = getIntent().getExtras().getString("LIST_TYPE_SELECT");
            if (listType == null) {
                finish();
                return;
            }
            String title = getIntent().getExtras().getString("ACB_TITLE", "");
            // When the array is non-empty, items is rebuilt from it; an empty array finishes the
            // screen.
            String strings[] = getIntent().getExtras().getStringArray("MULTI_SELECT_STRING_LIST");

            if (strings != null && strings.length > 0) {
                items = new ArrayList<>();
                items.add("Open to all");
                for (int index = 0; index < strings.length; index++) {
                    items.add(strings[index]);
                }

                //set title
                titleTextView.setText(title);
            } else {
                finish();
                return;
            }


        }

        // Created before setupList, so the presenter exists before any tap can mark the list as
        // changed.
        presenter = new StringListPresenter(this);

        setupList();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * The done and back buttons both call this through the generated binding.
     */
    @OnClick
    public void onDoneButtonClicked() {
        onBackPressed();
    }
}
