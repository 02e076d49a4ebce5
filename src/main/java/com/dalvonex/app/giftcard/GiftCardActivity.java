/*
 * Lists the user's gift cards and handles back navigation. onCreate reads whether the activity was
 * opened from the side menu, gives the adapter a list the activity owns, and starts
 * GiftCardPresenter. The presenter's callbacks toggle the progress bar and replace the list
 * contents, and onDestroy stops the presenter. Back, from either the toolbar button or the system,
 * returns to LeftSlideActivity when the side-menu flag is set; otherwise it behaves normally.
 */
package com.dalvonex.app.giftcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.LeftSlideActivity;
import com.dalvonex.app.models.responses.GiftCardResponse;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.GiftCardPresenter;
import unnamed.LocaleContextWrapper;

public class GiftCardActivity extends BaseActivity implements GiftCardPresenter.GiftCardView {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    public GiftCardAdapter adapter;

    /**
     * Shared with the adapter by reference, so it is filled in place and never replaced.
     */
    public List<GiftCardResponse.GiftCard> giftCards;

    public GiftCardPresenter presenter;

    /**
     * Stays false when the intent has no extras or lacks the key, because getBoolean defaults to
     * false.
     */
    public boolean goToLeftMenu=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);
        ButterKnife.bind(this);
        if(getIntent().getExtras()!=null){
            goToLeftMenu = getIntent().getExtras().getBoolean("GO_TO_LEFT_MENU");
        }
        // Created before the adapter and presenter so the loaded callback always has a list to
        // fill.
        giftCards = new ArrayList<>();
        adapter=new GiftCardAdapter(this,giftCards);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter=new GiftCardPresenter(this);
        presenter.start();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onGiftCardsLoaded(GiftCardResponse giftCardResponse) {
        // Clearing and refilling the same list keeps the adapter's reference valid;
        // notifyDataSetChanged then redraws every row.
        giftCards.clear();
        giftCards.addAll(giftCardResponse.getGiftCards());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Every resource lookup in this activity goes through the context returned by
        // LocaleContextWrapper.wrap.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }


    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreate always creates the presenter, so it exists here to be stopped.
        presenter.stop();
    }



    @OnClick(R.id.back_button)
    public void onBackClicked() {
        onBackPressed();
    }

    // When opened from the side menu, going back reopens that menu
    @Override
    public void onBackPressed() {
        if (goToLeftMenu) {
            // Reopens the side menu with the same flag set, and finishes this activity so it does
            // not stay on the back stack.
            Intent in = new Intent();
            in.setClass(GiftCardActivity.this, LeftSlideActivity.class);
            in.putExtra("GO_TO_LEFT_MENU",true);
            startActivity(in);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
