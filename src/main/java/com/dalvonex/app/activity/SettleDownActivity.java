/*
 * Lets the user pick one relationship goal from a list passed in by the caller and optionally add
 * a comment of up to 150 characters, then returns the chosen item with result code 907. onCreate
 * reads the goal list from the "SETTLE_DOWN_LIST" extra and an optional preselection from
 * "EDIT_SETTLE_DOWN". It then sets up the adapter, comment box, character counter and save button,
 * and registers a connectivity receiver. Taps in the list arrive at onGoalSelected, which marks
 * exactly one goal by id and styles the save button as enabled. Network changes drive an offline
 * banner and a back-online banner that hides itself. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.application.RelationShipGoalSelectorAdapter;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.responses.FieldConstantsResponse;

import java.util.List;

import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.BaseActivity;
import androidx.core.content.ContextCompat;
import unnamed.ConnectivityReceiver;
import unnamed.LocaleContextWrapper;

public class SettleDownActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityListener {
    public RelationShipGoalSelectorAdapter goalAdapter;
    /**
     * Null until a goal is preselected by the caller or tapped; onSaveClicked does nothing while
     * it is null.
     */
    public ItemValues selectedGoal;
    public List<ItemValues> goals;
    public FieldConstantsResponse fieldConstants;
    @BindView(R.id.settleDownRecyclerView)
    public RecyclerView rvSettleDown;
    @BindView(R.id.button_next)
    public Button btSave;
    @BindView(R.id.layoutCommentBox)
    public ConstraintLayout layoutCommentBox;
    @BindView(R.id.character_left)
    public TextView charactersLeftView;
    @BindView(R.id.edit_text)
    public EditText editTextComment;
    /**
     * Used both as the input length limit and as the base of the "Characters left" counter, so the
     * two stay consistent.
     */
    public int maxCommentLength = 150;
    /**
     * Starts true so a connected broadcast on launch does not show the back-online banner; only a
     * change from offline to online does.
     */
    public boolean isConnected = true;
    public ConnectivityReceiver connectivityReceiver;
    @BindView(R.id.layout_internet)
    public ConstraintLayout layoutInternet;

    private void hideInternetView() {
        layoutInternet.setVisibility(View.GONE);
    }

    /**
     * The delayed task checks isConnected again, so if the link drops within the 3 seconds the
     * offline banner that replaced it stays visible.
     */
    private void showBackOnlineBanner() {

        if (!isConnected) {
            layoutInternet.setVisibility(View.VISIBLE);
            showConnectionStatus(true);
            isConnected = true;

            // Automatically hide in 3 seconds
            new Handler().postDelayed(() -> { if (isConnected) hideInternetView(); }, 3000);
        }

    }

    /**
     * No timer here: the offline banner stays until a connected broadcast arrives.
     */
    private void showOfflineBanner() {
        isConnected = false;
        layoutInternet.setVisibility(View.VISIBLE);
        showConnectionStatus(false);
    }

    /**
     * Goal id 6 hides the comment box with INVISIBLE, which keeps its space in the layout. The
     * selection is then taken from goals at position even when item is null, so the adapter's
     * positions must match the order of goals.
     */
    private void onGoalSelected(ItemValues item, int position) {

        if (item != null) {
            layoutCommentBox.setVisibility(item.getId() == 6 ? View.INVISIBLE : View.VISIBLE);
            editTextComment.requestFocus();
            for (ItemValues goal : goals) {
                // Matching by id rather than by object keeps exactly one entry flagged, even when
                // the selected object came from a different extra.
                if (goal.getId().equals(item.getId())) {
                    goal.setIs_selected(true);
                } else {
                    goal.setIs_selected(false);
                }
            }
        }
        selectedGoal = goals.get(position);
        // The updated flags are handed back to the adapter so the list redraws the new selection.
        goalAdapter.setItems(goals);
        // This is the same enabled styling that onCreate applies when a goal is preselected.
        btSave.setBackgroundResource(R.drawable.background_wine_radius_10);
        btSave.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            runOnUiThread(() -> showBackOnlineBanner());
        } else {
            runOnUiThread(() -> showOfflineBanner());
        }
    }

    @OnClick(R.id.back_button)
    public void onBackButton() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_down);
        // Binding must follow setContentView; before it the annotated views do not exist yet.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        getWindow().setNavigationBarColor(this.getResources().getColor(R.color.white));
        // The goal list extra must be present, because fieldConstants is dereferenced on the next
        // line.
        selectedGoal = (ItemValues) getIntent().getSerializableExtra("EDIT_SETTLE_DOWN");
        fieldConstants = (FieldConstantsResponse) this.getIntent().getSerializableExtra("SETTLE_DOWN_LIST");
        goals = fieldConstants.getRelationshipGoals();
        goalAdapter = new RelationShipGoalSelectorAdapter();
        goalAdapter.setListener((item, position) -> onGoalSelected(item, position));
        rvSettleDown.setLayoutManager(new LinearLayoutManager(this));
        rvSettleDown.setAdapter(goalAdapter);
        // With no preselection or no saved message the comment stays empty, so the counter starts
        // at "Characters left: 150".
        String comment = "";
        if (selectedGoal != null) {
            btSave.setBackgroundResource(R.drawable.background_wine_radius_10);
            btSave.setTextColor(ContextCompat.getColor(this, R.color.white));
            for (ItemValues goal : goals) {
                if (goal.getId().equals(selectedGoal.getId())) {
                    goal.setIs_selected(true);
                } else {
                    goal.setIs_selected(false);
                }
            }
            if (selectedGoal.getOptional_relationship_goal_message() != null) {
                comment = selectedGoal.getOptional_relationship_goal_message();
            }
            // For goal 6 the stored message is not shown, and the box is hidden as in
            // onGoalSelected.
            if (selectedGoal.getId() == 6) {
                editTextComment.setText("");
                layoutCommentBox.setVisibility(View.INVISIBLE);
            } else {
                editTextComment.setText(comment);
                layoutCommentBox.setVisibility(View.VISIBLE);
            }
        } else {
            btSave.setBackgroundResource(R.drawable.contacts_button_disable);
            btSave.setTextColor(ContextCompat.getColor(this, R.color.text_color_base));
        }
        // For example, a saved message of 40 characters gives 150 - 40 = 110, shown as "Characters
        // left: 110".
        int commentLength = comment.length();
        int charactersLeft = maxCommentLength - commentLength;
        InputFilter[] filterArray = new InputFilter[1];
        // LengthFilter rejects input beyond 150 characters, so typing cannot push the counter
        // below zero.
        filterArray[0] = new InputFilter.LengthFilter(maxCommentLength);
        editTextComment.setFilters(filterArray);
        charactersLeftView.setText("Characters left: " + charactersLeft);
        // The watcher is added after the initial setText, so loading the saved comment does not
        // trigger it; afterwards every edit recomputes the count from the full length.
        editTextComment.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                int value = maxCommentLength - (s.length());
                charactersLeftView.setText("Characters left: " + value);

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        goalAdapter.setItems(fieldConstants.getRelationshipGoals());
        goalAdapter.notifyDataSetChanged();
        btSave.setOnClickListener(view -> onSaveClicked(view));
        // The receiver calls back into onConnectivityChanged for each connectivity broadcast until
        // onDestroy unregisters it.
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Returns silently when offline or when nothing is selected. The message is null when the box
     * is empty or the goal is 6; otherwise it is the trimmed text. The emptiness check uses the
     * untrimmed length, so three spaces give an empty string rather than null. The chosen item
     * goes back under "SELECTED_SETTLE_DOWN" with result code 907.
     */
    private void onSaveClicked(View view) {
        if (!AppUtils.isNetworkAvailable()) return;
        // Nothing selected yet: the button is shown disabled
        if (selectedGoal == null) return;
        // A different analytics event name records whether the user typed a comment.
        if (editTextComment.getText().length() > 0) {
            AppApplication.instance.eventLogger.logEvent("relationship_goals_comment", null);
        } else {
            AppApplication.instance.eventLogger.logEvent("relationship_goals", null);
        }
        Intent intent = new Intent();
        selectedGoal.setOptional_relationship_goal_message((editTextComment.getText().length() == 0 || selectedGoal.getId() == 6) ? null : editTextComment.getText().toString().trim());
        intent.putExtra("SELECTED_SETTLE_DOWN", selectedGoal);
        setResult(907, intent);
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }


    /**
     * true shows the green "back online" style and false the black "offline" style; the banner's
     * child views are looked up again on each call.
     */
    public void showConnectionStatus(Boolean show) {
        Logger.log("showOfflineView:-" + show);
        LinearLayout layout = layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView toastMessageTv = layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView toastImage = layoutInternet.findViewById(R.id.custom_toast_image);
        toastMessageTv.setText(show ? "You are back online" : "You seem to be offline");
        toastImage.setImageResource(show ? R.drawable.network_online : R.drawable.network_offline);
        layout.setBackgroundResource(show ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(connectivityReceiver);
    }

}
