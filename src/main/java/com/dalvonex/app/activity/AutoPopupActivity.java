/*
 * Shows a horizontal carousel of profile prompt pages: photo prompts, work, traits, philosophy,
 * interests and MBTI. It builds the pages from data the presenter loads and collects the user's
 * answers in selectionMap. onCreate binds the views and asks the presenter to load. onDataLoaded
 * turns the prompt order into adapter items and supplies a listener. Each listener callback
 * records an answer, then either scrolls to the next page or, after the last page, hands the map
 * to the presenter to save. Back or close saves pending answers first. onSaveComplete clears the
 * map, sets a result and calls back again, which now closes the screen.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.adapter.AutoPopupAdapter;
import com.dalvonex.app.models.entities.AutoPopupRecyclerViewType;
import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.domain.model.applicationFields.Interests;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.PartialWork;
import com.dalvonex.app.models.entities.Preference;
import com.dalvonex.app.models.entities.Traits;
import com.dalvonex.app.models.responses.AutoPopupData;
import com.dalvonex.app.models.responses.MbtiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtils;
import unnamed.AutoPopupPresenter;
import unnamed.BaseActivity;
import androidx.recyclerview.widget.PagerSnapHelper;
import android.app.ProgressDialog;
import unnamed.LocaleContextWrapper;
import unnamed.ProgressDialogFragment;
import unnamed.ScreenDimens;
import app.util.EdgeSpacingDecoration;

public class AutoPopupActivity extends BaseActivity implements AutoPopupPresenter.AutoPopupView{

    @BindView(R.id.parent_layout)
    public ConstraintLayout rootLayout;

    @BindView(R.id.imageClose)
    public ImageView imClose;

    @BindView(R.id.recyclerView)
    public RecyclerView rvAutoPopup;


    /**
     * Answers are stored under the field names the presenter saves. An empty map means nothing is
     * pending, which lets back close the screen at once.
     */
    public HashMap<String, Object> selectionMap = new HashMap<>();


    // Recycler view items data
    public ArrayList<AutoPopupRecyclerViewType> items = new ArrayList<>();
    // Page position of each image page mapped to its index in the photo list
    private final HashMap<Integer, Integer> pagePhotoIndex = new HashMap<>();
    public AutoPopupData autoPopupData;
    public AutoPopupAdapter adapter;

    public AutoPopupPresenter presenter;

    public ProgressDialogFragment loadingDialog;
    public ProgressDialog loadingController;

    public int viewMode = ScreenDimens.defaultViewMode;

    // Scroll data on user swipe changes
    public boolean userTouching = true;
    public int scrollPosition = 0;
    public int pendingPosition = 0;


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prepareActivity runs before super.onCreate, ahead of any of the activity's own setup.
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        loadingController = new ProgressDialog(getBaseContext());
        loadingController.setCancelable(false);
        // The screen enters by sliding up; onBackPressed plays slide_down when it closes.
        overridePendingTransition(R.anim.slide_up, R.anim.nothing);
        setContentView(R.layout.activity_auto_popup);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout and a missing required view makes binding throw.
        ButterKnife.bind(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        presenter = new AutoPopupPresenter(this);

        imClose.setOnClickListener(this::onCloseClicked);

        // Called last because loading leads to onDataLoaded, which configures the bound
        // RecyclerView.
        presenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingController.dismiss();
        // Dismisses the progress dialog and detaches this view from the presenter as the activity
        // is destroyed.
        presenter.detach();
    }

    @Override
    public void onBackPressed() {
        // With no answers the screen finishes immediately. Otherwise the answers go to the
        // presenter and closing waits for onSaveComplete, which empties the map and calls this
        // method again.
        if (selectionMap.isEmpty()) {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        } else {
            presenter.saveSelections(selectionMap);
        }
    }

    private void onCloseClicked(View view) {
        // The close icon behaves exactly like back, including saving pending answers.
        onBackPressed();
    }

    // Presenter Methods
    @Override
    public void onDataLoaded(AutoPopupData data) {
        autoPopupData = data;
        // A null result adds no pages and sets no adapter.
        if (autoPopupData != null) {
            // Populate items
            int imageNumber = 0;
            // Each recognised entry adds one page in the given order. Strings matching no case are
            // skipped, so page positions count only recognised entries.
            for (String type : autoPopupData.getAutoPromptOrder()) {
                switch (type) {
                    case "image_1":
                        // The key is items.size() taken before the add, which equals this page's
                        // adapter position. selectImagePrompt uses it to find the photo to edit.
                        // The photo list must hold a photo at every index an image_N entry asks
                        // for.
                        pagePhotoIndex.put(items.size(), 0);
                        items.add(new AutoPopupRecyclerViewType(0,
                                autoPopupData.getPhotoList().get(0),
                                autoPopupData.getImagePromptList(), null, null, null, null, null));
                        imageNumber = 1;
                        break;
                    case "image_2":
                        pagePhotoIndex.put(items.size(), 1);
                        items.add(new AutoPopupRecyclerViewType(0,
                                autoPopupData.getPhotoList().get(1),
                                autoPopupData.getImagePromptList(), null, null, null, null, null));
                        imageNumber = 2;
                        break;
                    case "image_3":
                        pagePhotoIndex.put(items.size(), 2);
                        items.add(new AutoPopupRecyclerViewType(0,
                                autoPopupData.getPhotoList().get(2),
                                autoPopupData.getImagePromptList(), null, null, null, null, null));
                        imageNumber = 3;
                        break;
                    case "image_4":
                        pagePhotoIndex.put(items.size(), 3);
                        items.add(new AutoPopupRecyclerViewType(0,
                                autoPopupData.getPhotoList().get(3),
                                autoPopupData.getImagePromptList(), null, null, null, null, null));
                        imageNumber = 4;
                        break;

                    case "work":
                        // Pages use fixed type codes: 0 image, 2 MBTI, 3 work, 4 interests, 5
                        // traits, 6 philosophy. Each non-image page fills only the constructor
                        // slot for its own list; the work page carries none.
                        items.add(new AutoPopupRecyclerViewType(3,
                                null, null, null, null, null, null, null));
                        break;

                   case "traits":
                        items.add(new AutoPopupRecyclerViewType(5,
                                null, null, null, null, autoPopupData.getTraitsList(), null, null));
                        break;

                   case "philosophy":
                        items.add(new AutoPopupRecyclerViewType(6,
                                null, null, null, null, null, null, autoPopupData.getPhilosophyList()));
                        break;

                   case "interests":
                        items.add(new AutoPopupRecyclerViewType(4,
                                null, null, null, null, null, autoPopupData.getInterestsList(), null));
                        break;

                   case "mbti":
                        items.add(new AutoPopupRecyclerViewType(2,
                                null, null, null, autoPopupData.getMbtiList(), null, null, null));
                        break;
                }
            }

            // Every save callback follows one rule: store the answer under its key, then scroll to
            // mPosition + 1 if that page exists, or else save the whole map. With 4 pages, an
            // answer on page 3 gives 4, which is not below 4, so the map is saved.
            adapter = new AutoPopupAdapter(this, items, imageNumber, new AutoPopupAdapter.AutoPopupAdapterListener() {
                @Override
                public void showMessage(String message) {
                    AutoPopupActivity.this.showMessage(message);
                }

                @Override
                public void saveWork(PartialWork partialWork, int mPosition) {
                    selectionMap.put("partial_work", partialWork);
                    int position = mPosition + 1;
                    if (position < items.size()) {
                        // userTouching is cleared before a programmatic scroll so this move can be
                        // told apart from a user swipe; the touch listener sets it back to true.
                        userTouching = false;
                        rvAutoPopup.scrollToPosition(position);
                    } else {
                        presenter.saveSelections(selectionMap);
                    }
                }

                @Override
                public void saveInterests(List<Interests> interests, int mPosition) {
                    selectionMap.put("user_interests_v2", interests);
                    int position = mPosition + 1;
                    if (position < items.size()) {
                        userTouching = false;
                        rvAutoPopup.scrollToPosition(position);
                    } else {
                        presenter.saveSelections(selectionMap);
                    }
                }

                @Override
                public void selectMbtiItem(MbtiItem mbtiItem, int mPosition) {
                    // Only the item's id is stored, not the MBTI item itself.
                    selectionMap.put("mbti_id", mbtiItem.getId());
                    int position = mPosition + 1;
                    if (position < items.size()) {
                        userTouching = false;
                        rvAutoPopup.scrollToPosition(position);
                    } else {
                        presenter.saveSelections(selectionMap);
                    }
                }

                @Override
                public void selectSettleItem(ItemValues settleDowm, int mPosition) {
                    selectionMap.put("settle_id", settleDowm.getId());
                    int position = mPosition + 1;
                    if (position < items.size()) {
                        userTouching = false;
                        rvAutoPopup.scrollToPosition(position);
                    } else {
                        presenter.saveSelections(selectionMap);
                    }
                }

                @Override
                public void selectImagePrompt(ImagePrompt imagePrompt, int mPosition) {
                    // mPosition must be an image page's position. The mapping turns it into a
                    // photo list index; in the example above, page 2 maps to photo 1.
                    int photoIndex = pagePhotoIndex.get(mPosition);
                    // A null prompt clears both the prompt text and its id on that photo.
                    if (imagePrompt != null){
                        autoPopupData.getPhotoList().get(photoIndex).setPhotoPrompt(imagePrompt.getPrompt());
                        autoPopupData.getPhotoList().get(photoIndex).setPromptId(imagePrompt.getPrompt_id());
                    }
                    else {
                        autoPopupData.getPhotoList().get(photoIndex).setPhotoPrompt(null);
                        autoPopupData.getPhotoList().get(photoIndex).setPromptId(null);
                    }


                    // A full refresh so the edited photo page redraws with its new prompt.
                    adapter.notifyDataSetChanged();
                    // The whole photo list is stored under photos, including photos that were not
                    // edited, and it replaces any earlier value.
                    selectionMap.put("photos", autoPopupData.getPhotoList());
                    int position = mPosition + 1;
                    if (position < items.size()) {
                        userTouching = false;
                        rvAutoPopup.scrollToPosition(position);
                    } else {
                        presenter.saveSelections(selectionMap);
                    }
                }

                @Override
                public void saveTraits(List<Traits> traits, int mPosition) {
                    selectionMap.put("user_traits", traits);
                    int position = mPosition + 1;
                    if (position < items.size()) {
                        userTouching = false;
                        rvAutoPopup.scrollToPosition(position);
                    } else {
                        presenter.saveSelections(selectionMap);
                    }
                }

                @Override
                public void savePreferences(List<Preference> preferences, int mPosition) {
                    selectionMap.put("preferences", preferences);
                    int position = mPosition + 1;
                    if (position < items.size()) {
                        userTouching = false;
                        rvAutoPopup.scrollToPosition(position);
                    } else {
                        presenter.saveSelections(selectionMap);
                    }
                }
            });


            rvAutoPopup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            int leftMargin = AppUtils.dpToPixels(40, this);
            // 40 dp is converted to pixels and the same value is passed as both edge spacings.
            rvAutoPopup.addItemDecoration(new EdgeSpacingDecoration(leftMargin, leftMargin));

            rvAutoPopup.setAdapter(adapter);
            // PagerSnapHelper settles each fling on a single page, so the list behaves like a
            // pager.
            new PagerSnapHelper().attachToRecyclerView(rvAutoPopup);
            rvAutoPopup.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    userTouching = true;
                    // Returning false leaves the touch unconsumed, so the RecyclerView still
                    // scrolls. The listener only marks the movement as user driven.
                    return false;
                }
            });

        }
    }

    @Override
    public void onSaveComplete() {
        // Clearing first makes the following onBackPressed take the close branch instead of saving
        // again.
        selectionMap.clear();

        Intent i = new Intent();
        i.putExtra("update_own_info", true);
        // The caller receives result code 1324 with update_own_info set to true once this activity
        // finishes.
        setResult(1324, i);

        onBackPressed();

    }

    @Override
    public void showLoading() {
        // Dismisses any dialog still showing before the field is replaced by a new one.
        hideLoading();
        loadingDialog = new ProgressDialogFragment();
        // Any exception from showing the dialog is caught and ignored, so the screen carries on
        // without one.
        try {
            loadingDialog.setCancelable(false);
            loadingDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    @Override
    public void hideLoading() {

        try {
            // The isAdded check skips a dialog that was never shown or has already been removed.
            if (loadingDialog != null && loadingDialog.isAdded())
                loadingDialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void showMessage(String message) {
        // Shows the message anchored on the root layout, passing null as the first argument.
        AppUtils.showTemporaryMessage(null, rootLayout, message);
    }
}
