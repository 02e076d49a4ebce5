/*
 * Settings screen for match preferences: age range, distance, faith, mother tongue, marital
 * status, personality, smoking, drinking and height, with some of them locked unless the user has
 * a subscription. onCreate reads the shared SettingsModel and the HAS_SUBSCRIPTION extra, then
 * fills the row texts. Clicks open an InterestedInDialog, the MultiSelectActivity or the purchase
 * flow, and dialog listeners pass the chosen values to the presenter. The SettingsView callbacks
 * such as onDistanceChanged write the new values into the shared settings, re-render the rows and
 * set the refreshInterestedIn or ageChanged flags, which onBackPressed hands back to the caller. A
 * connectivity receiver is registered in onCreate and unregistered in onDestroy, and it drives the
 * online/offline banner.
 */
package com.dalvonex.app.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.dialogs.InterestedInDialog;
import com.dalvonex.app.models.entities.Interested;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.SettingsModel;
import com.dalvonex.app.models.responses.Height;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRequestCodes;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.ConfirmDialog2;
import unnamed.ConnectivityReceiver;
import unnamed.ProgressDialogFragment;
import unnamed.SettingsPresenter;
import unnamed.SettingsView;

public class SettingsActivity extends PaymentBaseActivity implements SettingsView, ConnectivityReceiver.ConnectivityListener {
	@BindView(R.id.root_layout)
	public ConstraintLayout rootLayout;
	@BindView(R.id.internet_layout)
	public ConstraintLayout layoutInternet;
	@BindView(R.id.faith_right_text)
	public TextView faithRightText;
	@BindView(R.id.faith_right_lock)
	public ImageView faithRightLock;
	@BindView(R.id.speaks_right_text)
	public TextView speaksRightText;
	@BindView(R.id.speak_right_lock)
	public ImageView speakRightLock;
	@BindView(R.id.marital_status_right)
	public TextView statusRightText;
	@BindView(R.id.personality_right_text)
	public TextView personalityRightText;
	@BindView(R.id.smoking_right_text)
	public TextView smokingRightText;
	@BindView(R.id.drinking_right_text)
	public TextView drinkingRightText;

	@BindView(R.id.personality_lock_image)
	public ImageView personalityLockImage;
	@BindView(R.id.marital_status_lock_image)
	public ImageView statusRightLock;
	@BindView(R.id.smoking_lock_image)
	public ImageView smokingRightLock;
	@BindView(R.id.drinking_lock_image)
	public ImageView drinkingRightLock;

	@BindView(R.id.height_lock_image)
	public ImageView heightLockImage;
	@BindView(R.id.age_tv41)
	public TextView ageRightText;
	@BindView(R.id.height_tv61)
	public TextView heightRightText;
	@BindView(R.id.distance_tv61)
	public TextView distanceRightText;
	public ConnectivityReceiver networkReceiver;
	public SettingsModel settings;
	public Registration registration;
	/**
	 * Set true by most preference changes and by a settings reload, and cleared by
	 * onInterestedUpdated, which sets ageChanged instead; both flags are reported in
	 * onBackPressed.
	 */
	public boolean refreshInterestedIn = false;
	public boolean ageChanged = false;
	/**
	 * Starts from the HAS_SUBSCRIPTION intent extra and only becomes true later, through
	 * onDatePlanPurchased; it decides whether a row shows its value text or its lock icon.
	 */
	public boolean hasSubscription = false;
	public ProgressDialogFragment optionsDialog;
	/**
	 * Becomes false when the connection drops, so onConnectionRestored shows the "back online"
	 * banner only after a loss. The delayed hide checks the flag so that a new loss within the 3
	 * seconds keeps the offline banner visible.
	 */
	public boolean internetVisible = true;
	public SettingsPresenter presenter;

	/**
	 * Opens the age-range dialog, seeded with the stored bounds, or with 18 and 75 for a missing
	 * bound or for any exception while reading them. The saved result goes to
	 * presenter.updateInterested.
	 */
	private void showInterestedDialog() {
		if (!AppUtils.isClickAllowed()) return;
		InterestedInDialog d = new InterestedInDialog();

		try {
			if (settings.getInterested() != null)
				d.setInitialYearRange(settings.getInterested().getAgeFrom() == null ? 18 : settings.getInterested().getAgeFrom(),
						settings.getInterested().getAgeTo() == null ? 75 : settings.getInterested().getAgeTo());
		} catch (Exception ex) {
			d.setInitialYearRange(18, 75);
		}

		if (settings.getInterested() != null) d.setInterested(settings.getInterested());

		d.setListener(new InterestedInDialog.InterestedInListener() {
			@Override
			public void onInterestedSaved(Interested interested) {
				presenter.updateInterested(interested);
			}
		});

		d.show(getSupportFragmentManager(), "");
	}

	/**
	 * Used only by the delayed task in onConnectionRestored, so the banner disappears 3000 ms
	 * after the "back online" state is shown.
	 */
	private void hideInternetLayout() {
		layoutInternet.setVisibility(View.GONE);
	}

	private void onConnectionRestored() {
		if (!internetVisible) {
			layoutInternet.setVisibility(View.VISIBLE);
			showConnectionState(true);
			internetVisible = true;

			new Handler().postDelayed(() -> { if (internetVisible) hideInternetLayout(); }, 3000);
		}
	}

	private void onConnectionLost2() {
		internetVisible = false;
		layoutInternet.setVisibility(View.VISIBLE);
		showConnectionState(false);
	}

	/**
	 * Needs settings.getInterested() to be non-null and leaves the text unchanged if either bound
	 * is null. Upper bounds above 54 show as "55+", so 25 and 60 give "25-55+", while 25 and 40
	 * give "25-40".
	 */
	private void updateAgeText() {
		if (settings.getInterested().getAgeFrom() != null && settings.getInterested().getAgeTo() != null) {
			String ageTo = "";

			if (settings.getInterested().getAgeTo() > 54) ageTo = "55+";
			else {
				ageTo = settings.getInterested().getAgeTo() + "";
			}

			ageRightText.setText(settings.getInterested().getAgeFrom() + "-" + ageTo);
		}
	}

	/**
	 * Without a subscription, the marital status, personality, smoking and drinking rows show only
	 * their lock icons. Mother tongue and faith are locked only when the server's lock flags say
	 * so. For example, a non-subscriber with getLockFaithPreference false still sees the faith
	 * text and no faith lock.
	 */
	private void updateLockedFields() {

		setSelectionText(statusRightText, settings.getInterested().getMarital_statuses());
		setSelectionText(personalityRightText, settings.getInterested().getMbti_list());
		setSelectionText(smokingRightText, settings.getInterested().getSmoking());
		setSelectionText(drinkingRightText, settings.getInterested().getDrinking());

		personalityRightText.setVisibility(hasSubscription ? View.VISIBLE : View.GONE);
		statusRightText.setVisibility(hasSubscription ? View.VISIBLE : View.GONE);
		smokingRightText.setVisibility(hasSubscription ? View.VISIBLE : View.GONE);
		drinkingRightText.setVisibility(hasSubscription ? View.VISIBLE : View.GONE);

		personalityLockImage.setVisibility(!hasSubscription ? View.VISIBLE : View.GONE);
		statusRightLock.setVisibility(!hasSubscription ? View.VISIBLE : View.GONE);
		smokingRightLock.setVisibility(!hasSubscription ? View.VISIBLE : View.GONE);
		drinkingRightLock.setVisibility(!hasSubscription ? View.VISIBLE : View.GONE);

		if (!hasSubscription) {
			speaksRightText.setVisibility(settings.getLockMotherTonguePreference() ? View.GONE : View.VISIBLE);
			speakRightLock.setVisibility(settings.getLockMotherTonguePreference() ? View.VISIBLE : View.GONE);
		} else {
			speaksRightText.setVisibility(View.VISIBLE);
			speakRightLock.setVisibility(View.GONE);
		}

		if (!hasSubscription) {
			faithRightText.setVisibility(settings.getLockFaithPreference() ? View.GONE : View.VISIBLE);
			faithRightLock.setVisibility(!settings.getLockFaithPreference() ? View.GONE : View.VISIBLE);
		} else {
			faithRightText.setVisibility(View.VISIBLE);
			faithRightLock.setVisibility(View.GONE);
		}
	}

	private void updateDistanceText() {
		// -1 means no limit
		if (settings.getDistance_limit() > 49 || settings.getDistance_limit() == -1) {
			distanceRightText.setText("50+ Kms");
		} else {
			if (settings.getDistance_limit() > 0)
				distanceRightText.setText(settings.getDistance_limit() + " Kms");
		}
	}

	/**
	 * Uses the same rule as setSelectionText: with three faiths selected and the first named "A",
	 * the text becomes "A +2". If nothing is selected, or the first selected name is empty, the
	 * text is not touched.
	 */
	private void updateFaithText() {
		String name = "";
		int count = 0;

		if (settings.getInterested().getFaiths() != null) {
			for (ItemValues v : settings.getInterested().getFaiths()) {
				if (v.isIs_selected()) {
					if (count == 0) name = v.getName();
					count++;
				}
			}
		}

		if (!name.isEmpty()) faithRightText.setText(name + (count > 1 ? " +" + (count - 1) : ""));
	}

	/**
	 * The displayed strings come from the Height getters. The text is always set, but it is hidden
	 * behind the lock icon for non-subscribers.
	 */
	private void updateHeightText() {
		Height h = new Height(settings.getInterested().getMin_height(), settings.getInterested().getMax_height());

		heightRightText.setText(h.getMinHeight() + "-" + h.getMaxHeight());
		heightRightText.setVisibility(hasSubscription ? View.VISIBLE : View.GONE);
		heightLockImage.setVisibility(hasSubscription ? View.GONE : View.VISIBLE);
	}

	/**
	 * Same first-name-plus-count logic as updateFaithText, applied to the mother tongues and
	 * written to the speaks row.
	 */
	private void updateLanguageText() {
		String name = "";
		int count = 0;

		if (settings.getInterested().getMother_tongues() != null) {
			for (ItemValues v : settings.getInterested().getMother_tongues()) {
				if (v.isIs_selected()) {
					if (count == 0) name = v.getName();
					count++;
				}
			}
		}

		if (!name.isEmpty()) speaksRightText.setText(name + (count > 1 ? " +" + (count - 1) : ""));
	}

	// Shows the first selected item's name followed by "+n" for the remaining selections.
	private void setSelectionText(TextView textView, List<ItemValues> list) {
		String name = "";
		int count = 0;

		// A null list, or a list with no selected item, leaves the previous text of the view
		// unchanged.
		if (list != null) {
			for (ItemValues v : list) {
				if (v.isIs_selected()) {
					if (count == 0) name = v.getName();
					count++;
				}
			}
		}

		if (!name.isEmpty()) textView.setText(name + (count > 1 ? " +" + (count - 1) : ""));
	}

	/**
	 * The intent carries only the list type. The result comes back to onActivityResult under
	 * request code 4511.
	 */
	private void startMultiSelect(List<ItemValues> list, String type, String title) {
		Intent intent = new Intent();
		intent.setClass(this, MultiSelectActivity.class);
		intent.putExtra("LIST_TYPE_SELECT", type);

		startActivityForResult(intent, 4511);
	}

	@Override
	public void onDatePlanPurchased() {
		hasSubscription = true;
		AisleApplication.setRefreshOwnInfo(true);
		updateLockedFields();
		updateHeightText();
	}

	@Override
	public void onDistanceChanged(int distance) {
		settings.setDistance_limit(distance);
		refreshInterestedIn = true;
		updateDistanceText();
	}

	@Override
	public void onLanguagesChanged(List<ItemValues> list) {
		settings.getInterested().setMother_tongues(list);
		refreshInterestedIn = true;
	}

	@Override
	public void onFaithsChanged(List<ItemValues> list) {
		settings.getInterested().setFaiths(list);
		refreshInterestedIn = true;
	}

	@OnClick
	public void belowItemClicked(View v) {
		if (!AppUtils.isClickAllowed()) return;

		if (!hasSubscription) {
			startPremiumPurchase("FROM_HOME_SCREEN");
		} else {
			List<ItemValues> selectedList = new ArrayList<>();
			String type = null;
			String title = null;
			Intent intent;

			switch (v.getId()) {
				case R.id.marital_status:
					type = "SHOW_MARITAL_STATUS_LIST";
					title = "Marital Status";
					break;
				case R.id.personality_status:
					type = "SHOW_PERSONALITY_LIST";
					title = "Personality Type";
					break;
				case R.id.smoking_status:
					type = "SHOW_SMOKING_LIST";
					title = "Smoking";
					break;
				case R.id.drinking_status:
					type = "SHOW_DRINKING_LIST";
					title = "Drinking";
					break;
			}

			if (type != null) {
				intent = new Intent();
				intent.setClass(this, MultiSelectActivity.class);
				intent.putExtra("LIST_TYPE_SELECT", type);
				intent.putExtra("ACB_TITLE", title);

				startActivityForResult(intent, 4511);
			}
		}
	}

	@Override
	public void showMessage(String msg) {
		AppUtils.showTemporaryMessage(null, rootLayout, msg);
	}

	/**
	 * The banner's layout, message and icon are looked up inside layoutInternet on every call, and
	 * all three switch together between the green online and the black offline styles.
	 */
	public void showConnectionState(Boolean isConnected) {

		Logger.log("showOfflineView:-" + isConnected);

		LinearLayout linearLayout = layoutInternet.findViewById(R.id.custom_toast_layout);
		TextView textView = layoutInternet.findViewById(R.id.custom_toast_message);
		ImageView img = layoutInternet.findViewById(R.id.custom_toast_image);

		textView.setText(isConnected ? "You are back online" : "You seem to be offline");

		img.setImageResource(isConnected ? R.drawable.network_online : R.drawable.network_offline);

		linearLayout.setBackgroundResource(isConnected ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);
	}

	@OnClick
	public void dotLayoutClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, com.dalvonex.app.activity.PauseAccountActivity.class);
		intent.putParcelableArrayListExtra("com.dalvonex.app.report_options", (ArrayList) settings.getDeleteReasons());
		intent.putExtra("IS_REPORT", false);
		startActivityForResult(intent, ActivityRequestCodes.PAUSE_ACCOUNT);
	}

	@Override
	public void onConnectivityChanged(boolean isConnected) {
		// Both banner updates are posted through runOnUiThread, because they change views.
		if (isConnected) {
			runOnUiThread(this::onConnectionRestored);
		} else {
			runOnUiThread(this::onConnectionLost2);
		}
	}

	@OnClick
	public void faithClicked() {
		if (!AppUtils.isClickAllowed()) return;

		if (settings.getInterested() != null && settings.getInterested().getFaiths() != null) {
			if (!settings.getInterested().getFaiths().isEmpty()) {
				if (!hasSubscription) {
					if (settings.getLockFaithPreference())
						startPremiumPurchase("FROM_HOME_SCREEN");
					else {
						startMultiSelect(settings.getInterested().getFaiths(), "SHOW_FAITH_LIST", "Faith");
					}
				} else {
					startMultiSelect(settings.getInterested().getFaiths(), "SHOW_FAITH_LIST", "Faith");
				}
			}
		}
	}

	@Override
	public void dismissCurrentDialog() {
		// Dismisses only a progress dialog that is currently added, and any exception during the
		// dismissal is ignored.
		try {
			if (optionsDialog != null && optionsDialog.isAdded())
				optionsDialog.dismissDialog();
		} catch (Exception ex) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// prepareActivity runs before super.onCreate. ButterKnife.bind must follow setContentView,
		// or the bound views would not be found.
		AppUtils.prepareActivity(this);

		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
		setContentView(R.layout.activity_settings);

		ButterKnife.bind(this);

		presenter = new SettingsPresenter(this);
		registration = Registration.getInstance();
		settings = SettingsModel.getInstance();

		hasSubscription = getIntent().getBooleanExtra("HAS_SUBSCRIPTION", false);

		// The update helpers dereference getInterested(), so the rows are rendered only when it
		// exists.
		if (settings.getInterested() != null) {
			updateAgeText();
			updateDistanceText();
			updateFaithText();
			updateLanguageText();
			updateLockedFields();
			updateHeightText();
		}

		getWindow().setNavigationBarColor(getResources().getColor(R.color.white));


		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		networkReceiver = new ConnectivityReceiver(this);
		IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(networkReceiver, intentFilter);
	}

	@Override
	public void onInterestedUpdated(Interested obj) {
		refreshInterestedIn = false;
		ageChanged = true;
		if (settings != null && settings.getInterested() != null) {
			settings.getInterested().setAgeFrom(obj.getAgeFrom());
			settings.getInterested().setAgeTo(obj.getAgeTo());
			updateAgeText();
		}

		AisleApplication.setRefreshInterestedIn(true);
	}

	@OnClick
	public void heightCLicked() {
		if (!AppUtils.isClickAllowed()) return;

		if (!hasSubscription) {
			startPremiumPurchase("FROM_HOME_SCREEN");
			return;
		}

		InterestedInDialog d = new InterestedInDialog();
		d.setHeightRange(true, settings.getInterested().getMin_height(), settings.getInterested().getMax_height());
		d.setListener(new InterestedInDialog.InterestedInListener() {
			@Override
			public void onHeightSelected(int minHeight, int maxHeight) {
				System.out.println("Min:-" + minHeight + " -Max:-" + maxHeight);
				presenter.updateHeight(minHeight, maxHeight);
			}
		});

		d.show(getSupportFragmentManager(), "");
	}

	@Override
	public void onDestroy() {
		// The presenter is detached first, so no view callback arrives while the activity is being
		// torn down.
		presenter.detachView();
		unregisterReceiver(networkReceiver);
		super.onDestroy();
	}

	@OnClick
	public void onMenuClicked(View v) {
		showInterestedDialog();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (AisleApplication.getHasBoughtSubscription() && !hasSubscription)
			onDatePlanPurchased();
	}

	@OnClick
	public void resetClicked() {
		if (!AppUtils.isClickAllowed()) return;

		ConfirmDialog2 c = new ConfirmDialog2();
		c.setContent("", "Are you sure you want to reset your preferences?", "Yes", "Cancel");
		c.setListener(new ConfirmDialog2.ConfirmListener() {
			@Override
			public void onConfirm() {
				presenter.resetPreferences();
			}

			@Override
			public void onCancel() {
			}
		});

		try {
			c.show(getSupportFragmentManager(), "");
		} catch (Exception ex) {
		}
	}

	@OnClick
	public void showDistanceDialog() {
		if (!AppUtils.isClickAllowed()) return;
		// For example, a stored 5 opens the picker at 10, while 30 and -1 are passed through
		// unchanged.
		InterestedInDialog d = new InterestedInDialog();
		// Distances below 10 start the picker at 10, except -1 (no limit)
		d.setDistance(settings.getDistance_limit() == -1 || settings.getDistance_limit() >= 10 ? settings.getDistance_limit() : 10);
		d.setDistanceMode(true);
		d.setListener(new InterestedInDialog.InterestedInListener() {
			@Override
			public void onDistanceSelected(int distance) {
				presenter.updateDistance(distance);
			}
		});

		try {
			d.show(getSupportFragmentManager(), "");
		} catch (Exception e) {
		}
	}

	@OnClick
	public void onBackButton() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Stores the edited settings back into the shared model and sets the application refresh
		// flag if either flag is set. For example, after only an age change,
		// IS_INTERESTED_IN_UPDATED is false and IS_INTERESTED_IN_AGE_CHANGE is true.
		SettingsModel.setSettingsModel(settings);
		AisleApplication.setRefreshInterestedIn((refreshInterestedIn || ageChanged));
		Intent i = new Intent();
		i.putExtra("IS_INTERESTED_IN_UPDATED", refreshInterestedIn);
		i.putExtra("IS_INTERESTED_IN_AGE_CHANGE", ageChanged);
		setResult(909, i);
		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
	}

	@Override
	public void showOptionsDialog() {
		// Any earlier progress dialog is dismissed first, so only one is tracked in optionsDialog.
		// The new dialog cannot be cancelled by the user.
		dismissCurrentDialog();

		optionsDialog = new ProgressDialogFragment();

		try {
			optionsDialog.setCancelable(false);
			optionsDialog.show(getSupportFragmentManager(), "");
		} catch (Exception ex) {
		}
	}

	@Override
	public void onSettingsLoaded(SettingsModel responseObj) {
		// Replaces the shared model and reads it back through getInstance, so this screen and the
		// shared copy refer to the same object. All rows are then re-rendered and the change is
		// marked for the caller.
		SettingsModel.setSettingsModel(responseObj);
		settings = SettingsModel.getInstance();

		updateAgeText();
		updateDistanceText();
		updateFaithText();
		updateLanguageText();
		updateLockedFields();
		updateHeightText();

		refreshInterestedIn = true;
	}

	@Override
	public void onHeightChanged(int min, int max) {
		settings.getInterested().setHeight(min, max);


		refreshInterestedIn = true;
		updateHeightText();
	}


	@OnClick
	public void languageClicked() {
		if (!AppUtils.isClickAllowed()) return;

		if (settings.getInterested() != null && settings.getInterested().getMother_tongues() != null) {
			if (!settings.getInterested().getMother_tongues().isEmpty()) {
				if (!hasSubscription) {
					if (settings.getLockMotherTonguePreference())
						startPremiumPurchase("FROM_HOME_SCREEN");
					else {
						startMultiSelect(settings.getInterested().getMother_tongues(), "SHOW_LANGUAGES_LIST", "Mother Tongue");
					}
				} else {
					startMultiSelect(settings.getInterested().getMother_tongues(), "SHOW_LANGUAGES_LIST", "Mother Tongue");
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		// Results are matched only for request code 4511. Result code 4512 re-renders the faith
		// and language rows, and 4513 re-renders the four rows handled by updateLockedFields. Any
		// other combination, including the pause-account result, goes only to super.
		if (requestCode == 4511 && resultCode == 4512) {
			refreshInterestedIn = true;
			updateFaithText();
			updateLanguageText();
		} else if (requestCode == 4511 && resultCode == 4513) {
			refreshInterestedIn = true;
			updateLockedFields();
		}
	}
}
