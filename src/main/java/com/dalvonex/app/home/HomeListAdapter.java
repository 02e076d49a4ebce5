/*
 * Drives the home feed RecyclerView. The rows come from gridUsers together with the flags
 * showHomeShimmer, showLoader and bottomMessageHidden, which decide the item count and each row's
 * view type. onCreateViewHolder and onBindViewHolder turn those types into title, header message,
 * feed profile, speed-dating card, poll, image ad, shimmer, empty-state and trailing progress
 * rows. When the list has entries, the title sits at position 0 and the header at 1, so every user
 * row is offset by two. Events go out through HomeListCallback or straight to HomeActivity, and
 * several paths cast context to HomeActivity. A separate audio adapter and its grid layout manager
 * are also owned here and fed through setLiveUsers.
 */
package com.dalvonex.app.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.GenericWebViewActivity;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.audio.AudioHomeAdapter;
import com.dalvonex.app.dfh.DFHActivity;
import com.dalvonex.app.fragments.PollFragment;
import com.dalvonex.app.models.entities.AddInfo;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.LiveUser;
import com.dalvonex.app.models.enums.AddType;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.viewholders.FeedViewHolder;
import com.dalvonex.app.viewholders.HomeMessageViewHolder;
import com.dalvonex.app.viewholders.ProgressViewExploreHolder;
import com.dalvonex.app.viewholders.TitleViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import unnamed.CircleTransform;
import app.util.CustomTypefaceSpan;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.res.ResourcesCompat;
import unnamed.RoundedCornersTransform;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Text for the header row and for the progress row's bottom text. While it is null the header
     * row is hidden.
     */
    public String boxMessage;
    public boolean showHomeShimmer;
    public boolean showBottomView;
    public String knowMoreMessage;
    //Show loader
    public boolean showLoader = false;
    /**
     * When true, onBindViewHolder hides the header text even if boxMessage is set.
     * setBottomMessage writes the same value into this field and into showBottomView.
     */
    public boolean bottomMessageHidden;
    public boolean pendingRefresh = false;
    public boolean ready = false;
    /**
     * Pixel height used directly for the shimmer placeholders, and through resolveItemHeight for
     * feed, speed-dating and poll rows.
     */
    public int shimmerHeight;

    public GridLayoutManager gridLayoutManager;

    /**
     * Falls back to 270dp converted to pixels when shimmerHeight is zero or negative. The
     * constructor already guards this, but the field is public and can be changed later.
     */
    private int resolveItemHeight() {
        if(shimmerHeight <= 0) {
            return AppUtils.dpToPixels(270, context);
        }
        else {
            return shimmerHeight;
        }
    }

    /**
     * Events the adapter forwards to its host. Every call site checks for a null listener first,
     * so events raised before setListener are dropped.
     */
    public interface HomeListCallback {
        void onNearEnd();
        void searchButton();
        void onWatchClipClicked();
        /**
         * The position argument is the index into gridUsers, not the adapter position.
         */
        void onProfileClicked(View v, GridUserModel user, int position);
        void onFirstItemDetached();
        void onFirstItemAttached();
    }

    public HomeListCallback listener;
    public Context context;
    public List<GridUserModel> gridUsers;
    public boolean displayWatchClip;
    //view Types
    public int viewTypeHeader = 0;
    public int viewTypeFeed = 1;
    public int viewTypeProgress = 2;
    public int viewTypeEmpty = 3;
    public int viewTypeTitle = 5;
    public int viewTypePoll = 6;
    public int viewTypeImageAd = 7;
    public int viewTypeDfh = 8;
    public int viewTypeShimmer = 9;

    /**
     * Built over the same liveUsers list object that setLiveUsers refills in place.
     */
    public AudioHomeAdapter audioAdapter;
    public List<LiveUser> liveUsers;

    /**
     * height is the pixel height for grid rows; a value of zero or less is replaced with 270dp.
     * displayWatchClipOption picks what the header link does.
     */
    public HomeListAdapter(Context c, List<GridUserModel> gridUserModels, int height, boolean displayWatchClipOption) {
        context = c;
        gridUsers = gridUserModels;

        shimmerHeight = height <= 0 ? AppUtils.dpToPixels(270, c) : height;

        liveUsers = new ArrayList<>();

        // The cast succeeds because liveUsers was just created as an ArrayList.
        audioAdapter = new AudioHomeAdapter(c, (ArrayList<LiveUser>) liveUsers);

        this.displayWatchClip = displayWatchClipOption;

        // Must run after audioAdapter is assigned, because the span lookup queries it.
        setupGridSpanLookup();
    }

    /**
     * Opens the link with ACTION_VIEW. If no installed app can handle it, the
     * ActivityNotFoundException is swallowed and nothing happens.
     */
    private void openUrl(String s) {
        Uri uriUrl = Uri.parse(s);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        try {
            context.startActivity(launchBrowser);
        }
        catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Any failure is ignored, including a ClassCastException when context is not a HomeActivity.
     */
    private void openBuyVipPage() {
        try {
            ((HomeActivity)context).startPremiumPurchase(BuyVipFrom.discover_tab.name());
        }
        catch (Exception e) {
        }
    }

    /**
     * Hands the string to GenericWebViewActivity as the "data" extra, with a single-space title
     * extra. Launch failures are ignored.
     */
    private void openWebPage(String s) {
        Intent intent = new Intent();
        intent.putExtra("data", s);
        intent.putExtra("ACB_TITLE", " ");

        try {
            intent.setClass(context, GenericWebViewActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Builds a three-column grid whose span sizes come from the audio adapter's view type at each
     * position, not from this adapter's, so the lookup matches the audio list's items.
     */
    private void setupGridSpanLookup() {
        gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Audio items of view type 2 take two columns
                if(audioAdapter.getItemViewType(i) == 2) {
                    return 2;
                }
                else {
                    return 1;
                }
            }
        });
    }

    private void refreshAudioUsers() {
        audioAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first live user whose room id matches. It returns null when
     * none matches or the list is empty.
     */
    public LiveUser findLiveUserByRoomId(int room_id){
        for (LiveUser lu : liveUsers){
            if (lu.getRoom_id() == room_id){
                return lu;
            }
        }
        return null;
    }

    private void onSearchClicked(View v) {
        if (listener != null) {
            listener.searchButton();
        }
    }

    /**
     * Does nothing unless context is a HomeActivity.
     */
    private void onBottomViewClicked(View v) {
        if (context instanceof HomeActivity) {
            ((HomeActivity)context).startPremiumPurchase(BuyVipFrom.discover_tab.name());
        }
    }

    /**
     * Needs a HomeActivity context and non-null speed-dating info on the user. The event id
     * travels as the "EVENT_ID" extra, and the result returns to the activity under this request
     * code.
     */
    private void openDfhEvent(GridUserModel user, View v) {
        Intent intent = new Intent();
        intent.setClass(context, DFHActivity.class);
        intent.putExtra("EVENT_ID", user.getSpeed_dating_info().getEvent_id());

        ((HomeActivity) context).startActivityForResult(intent, 11211);
    }

    /**
     * Turns the adapter position into a gridUsers index by removing the title and header rows; for
     * example, adapter position 2 becomes user 0.
     */
    private void onProfileClicked(GridUserModel user, int position, View v) {
        if (listener != null) {
            listener.onProfileClicked(v, user, position - 2);
        }
    }

    private void refreshItemAt(int position) {
        notifyItemChanged(position);
    }

    /**
     * Shows PollFragment in place of R.id.frame_layout with a slide-up animation, and needs a
     * HomeActivity context. When the fragment is destroyed, the row at the position captured at
     * bind time is redrawn from its current AddInfo.
     */
    private void openPoll(AddInfo info, int position, View v) {
        PollFragment fragment = new PollFragment();
        fragment.setAddInfo(info);
        fragment.setDestroyListener(() -> refreshItemAt(position));
        FragmentTransaction transaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_up, R.anim.nothing);
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }

    /**
     * new Handler() with no argument uses the calling thread's Looper, so this must be called from
     * a thread that has one, such as the main thread. The audio notify then runs on that thread.
     */
    public void refreshAdapter() {
        (new Handler()).post(this::refreshAudioUsers);
    }

    public void updateSpokenCount(int numberOfPeopleSpoken) {
        audioAdapter.onSpeakersChanged(numberOfPeopleSpoken);
    }

    public void resetAudio() {
        audioAdapter.onUpdate();
    }

    public void joinAudioRoom(int roomid) {
        audioAdapter.enterRoomById(roomid);
    }

    public void setListener(HomeListCallback homeListAdapterInterface) {
        listener = homeListAdapterInterface;
    }

    /**
     * Refills the existing list instead of replacing it, so the list object handed to the audio
     * adapter in the constructor holds the new entries. The notify is then posted through
     * refreshAdapter.
     */
    public void setLiveUsers(List<LiveUser> liveUserList) {
        liveUsers.clear();
        liveUsers.addAll(liveUserList);
        refreshAdapter();
    }

    /**
     * Loads a circle-cropped, center-cropped image sized to the view. Any exception while building
     * the request is ignored.
     */
    private void loadImage(ImageView imageView, String url) {
        try{
            Picasso.get()
                    .load(url)
                    .transform(new CircleTransform())
                    .centerCrop()
                    .fit()
                    .into(imageView);
        }
        catch (Exception e) {
        }
    }

    /**
     * Only stores the values, so rows pick them up on their next bind; callers must notify the
     * adapter themselves.
     */
    public void setBottomMessage(String messageString,boolean showBottom,String knowMoreMessage) {
        this.boxMessage = messageString;
        this.showBottomView = showBottom;
        this.bottomMessageHidden = showBottom;
        this.knowMoreMessage = knowMoreMessage;
    }

    public boolean isShowBottomView() {
        return showBottomView;
    }

    public boolean isShowLoader() {
        return showLoader;
    }

    public void setShowBottomView(boolean showBottomView) {
        this.showBottomView = showBottomView;
    }

    public void setShowLoader(boolean showLoader) {
        this.showLoader = showLoader;
    }

    /**
     * Switches getItemCount and getItemViewType to the two-row loading layout. Nothing is notified
     * here.
     */
    public void setShowHomeShimmer(boolean show_home_shimmer) {
        this.showHomeShimmer = show_home_shimmer;
    }

    /**
     * Dispatches on the holder's view type. Rows that read gridUsers use position-2 as their
     * index, because the title and header take positions 0 and 1.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == viewTypeEmpty) {
            ((EmptyViewHolderDiscover)holder).search.setOnClickListener(this::onSearchClicked);
        }
        else if (holder.getItemViewType() == viewTypeHeader) {
            HomeMessageViewHolder homeMessageViewHolder = (HomeMessageViewHolder) holder;
            // The header shows only when it is not hidden and a message exists. The link text is
            // the know-more message unless displayWatchClip is on or that message is null; in
            // those cases the fixed watch-clip text is used.
            if (!bottomMessageHidden && this.boxMessage != null) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // Example: with boxMessage "Hi" and know-more "More", msg1 is "Hi " (3 chars) and
                // msg2 is " More" (5 chars). The clickable bold range then runs from 3 to 8 and
                // covers only msg2.
                String msg1 = this.boxMessage + " ";
                String msg2;
                if (this.knowMoreMessage != null && !this.displayWatchClip) {
                    msg2 = " " + this.knowMoreMessage;
                }
                else {
                    msg2 = "Watch this clip.";
                }
                spannableStringBuilder.append(msg1);
                spannableStringBuilder.append(msg2);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Taps are ignored while no network is available.
                        if(!AppUtils.isNetworkAvailable()) {
                            return;
                        }

                        if (displayWatchClip) {
                            if (listener != null) {
                                listener.onWatchClipClicked();
                            }
                        }
                        else {
                            if (context instanceof HomeActivity) {
                                ((HomeActivity) context).startPremiumPurchase(BuyVipFrom.discover_tab.name());
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(true);
                    }
                };
                spannableStringBuilder.setSpan(clickableSpan, msg1.length(), (msg1+msg2).length(), 0);
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ManropeExtraBold.ttf");
                // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the bold
                // face too.
                spannableStringBuilder.setSpan(new CustomTypefaceSpan("", typeface), msg1.length(), (msg1+msg2).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                homeMessageViewHolder.headerTextView.setText(spannableStringBuilder);
                homeMessageViewHolder.headerTextView.setVisibility(View.VISIBLE);
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                homeMessageViewHolder.headerTextView.setMovementMethod(LinkMovementMethod.getInstance());
                homeMessageViewHolder.headerTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            }
            else {
                homeMessageViewHolder.headerTextView.setVisibility(View.GONE);
            }
        }
        else if (holder.getItemViewType() == viewTypeTitle) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.titleText.setText("Concierge");

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleViewHolder.titleText.getLayoutParams();
            // Overwrites whatever top margin the layout defined with zero, and needs the title to
            // sit in a ConstraintLayout for the cast.
            layoutParams.setMargins(0, AppUtils.dpToPixels(0, context), 0, 0);

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/RgStandardBold.ttf");
            titleViewHolder.titleText.setTextSize(34);
            titleViewHolder.titleText.setGravity(Gravity.START);
            titleViewHolder.titleText.setTypeface(typeface);
            titleViewHolder.titleText.setLayoutParams(layoutParams);
        }
        else if (holder.getItemViewType() == viewTypeProgress) {
            ProgressViewExploreHolder progressViewExploreHolder = (ProgressViewExploreHolder) holder;
            // The spinner shows only while showLoader is true. listEndText is hidden in both
            // branches.
            if (showLoader) {
                progressViewExploreHolder.progressBar.setVisibility(View.VISIBLE);
                progressViewExploreHolder.listEndText.setVisibility(View.GONE);
            }
            else {
                progressViewExploreHolder.progressBar.setVisibility(View.GONE);
                progressViewExploreHolder.listEndText.setVisibility(View.GONE);
            }
            View.OnClickListener onClickListener = this::onBottomViewClicked;
            progressViewExploreHolder.bottomLinearLayout.setOnClickListener(onClickListener);
            progressViewExploreHolder.knowMoreView.setOnClickListener(onClickListener);
            progressViewExploreHolder.bottomTextView.setText(boxMessage != null ? boxMessage : "");
            progressViewExploreHolder.bottomLinearLayout.setVisibility(View.GONE);
        }
        else if(holder.getItemViewType() == viewTypeShimmer) {
            ShowShimmerHolder mShowShimmerHolder = (ShowShimmerHolder) holder;
            // Both casts need the two frames to sit in a LinearLayout. They take shimmerHeight
            // directly, without resolveItemHeight's 270dp fallback.
            LinearLayout.LayoutParams feedLayoutParams = (LinearLayout.LayoutParams) mShowShimmerHolder.shimmerLayoutFirst.getLayoutParams();
            LinearLayout.LayoutParams audioLayoutParams = (LinearLayout.LayoutParams) mShowShimmerHolder.shimmerLayoutSecond.getLayoutParams();
            feedLayoutParams.height = shimmerHeight;
            audioLayoutParams.height = shimmerHeight;
            mShowShimmerHolder.shimmerLayoutFirst.setLayoutParams(feedLayoutParams);
            mShowShimmerHolder.shimmerLayoutSecond.setLayoutParams(audioLayoutParams);
        }
        else {
            if (holder.getItemViewType() == viewTypeDfh) {
                DFHViewHolder dfhViewHolder = (DFHViewHolder) holder;
                ViewGroup.LayoutParams viewGroupParams = dfhViewHolder.parentLayout.getLayoutParams();
                // Every speed-dating row is forced to the shared grid height, whatever height its
                // layout declares.
                viewGroupParams.height = resolveItemHeight();
                dfhViewHolder.parentLayout.setLayoutParams(viewGroupParams);
                GridUserModel user = gridUsers.get(position-2);
                // If the info is null at bind time, both texts are blanked and no click listener
                // is set in this bind.
                if (user.getSpeed_dating_info() != null) {
                    dfhViewHolder.headerView.setText(user.getSpeed_dating_info().getTitle() != null ? user.getSpeed_dating_info().getTitle() : "");
                    dfhViewHolder.subTextView.setText(user.getSpeed_dating_info().getMessage() != null ? user.getSpeed_dating_info().getMessage() : "");
                    dfhViewHolder.parentLayout.setOnClickListener(v -> openDfhEvent(user, v));
                }
                else {
                    dfhViewHolder.headerView.setText("");
                    dfhViewHolder.subTextView.setText("");
                }
            }
            else if (holder.getItemViewType() == viewTypeFeed) {
                FeedViewHolder feedViewHolder = (FeedViewHolder) holder;

                ViewGroup.LayoutParams viewGroupParams = feedViewHolder.parentLayout.getLayoutParams();
                viewGroupParams.height = resolveItemHeight();
                feedViewHolder.parentLayout.setLayoutParams(viewGroupParams);

                GridUserModel model = this.gridUsers.get(position-2);

                // The name line shows only the formatted first name.
                String name = AppUtils.formatName(model.getGeneral_information().getFirstName());

                // A non-empty distance is shown as a number with a unit. For example, "12.5" gives
                // 12.5 minus 12, which is non-zero, so the raw string "12.5 Kms Away" is shown,
                // while "12.0" prints as "12 Kms Away". Without a distance, the location summary
                // or an empty string is shown.
                if (model.getDistance() != null && !model.getDistance().equals("")) {
                    double doubleDistanceTemp = new Double(model.getDistance());
                    int intDistanceTemp = (int)doubleDistanceTemp;
                    if ((doubleDistanceTemp-intDistanceTemp) != 0) {
                        feedViewHolder.distance.setText(model.getDistance()+" Kms Away");
                    }
                    else {
                        feedViewHolder.distance.setText(intDistanceTemp+" Kms Away");
                    }
                }
                else {
                    String location = (model.getGeneral_information().getLocationModel() != null && model.getGeneral_information().getLocationModel().getSummary() != null) ? model.getGeneral_information().getLocationModel().getSummary() : "";
                    feedViewHolder.distance.setText(location);
                }

                // The date-request icon shows only when the user has a meet-up model.
                feedViewHolder.dateRequestIconView.setVisibility(model.getMeetUpModel() != null ? View.VISIBLE : View.GONE);
                feedViewHolder.nameAgeText.setText(name);

                // The adapter position captured here is converted to a user index inside
                // onProfileClicked.
                feedViewHolder.profilePic.setOnClickListener(v -> onProfileClicked(model, position, v));
                try {
                    // A null or empty photo list throws here and lands in the outer catch, which
                    // logs it and shows the default background.
                    if(model.getPhotos().get(0).getPhoto()!=null){
                        try{
                            Picasso
                                    .get()
                                    .load(model.getPhotos().get(0).getPhoto())
                                    .centerCrop()
                                    .fit()
                                    .error(R.drawable.image_background_radius15)
                                    .placeholder(R.drawable.image_background_radius15)
                                    .transform(new RoundedCornersTransform(AppUtils.dpToPixels(10, context), 0))
                                    .into(feedViewHolder.profilePic);
                        }
                        catch (Exception e){
                            // Failures while building the Picasso request fall back to the plain
                            // grid background.
                            feedViewHolder.profilePic.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.home_grid_background, null));

                        }

                    }
                    else {
                        feedViewHolder.profilePic.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.home_grid_background, null));
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                    // Cancelling any earlier load for this recycled view stops a late result from
                    // replacing the fallback drawable.
                    Picasso.get().cancelRequest(feedViewHolder.profilePic);
                    feedViewHolder.profilePic.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.home_grid_background, null));
                }

                // Notify the listener when nearing the end of the list
                if ((position-1) ==(gridUsers.size()-2) && !showLoader) {
                    if (listener != null) {
                        listener.onNearEnd();
                    }
                }
            }
            else if (holder.getItemViewType() == viewTypePoll) {
                PollViewHolder pollViewHolder = (PollViewHolder) holder;

                ViewGroup.LayoutParams viewGroupParams = pollViewHolder.itemView.getLayoutParams();
                // Poll cards get the same row height as feed rows, applied to the whole item view.
                viewGroupParams.height = resolveItemHeight();
                pollViewHolder.itemView.setLayoutParams(viewGroupParams);

                AddInfo info = gridUsers.get(position-2).getAddInfo();

                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(AppUtils.dpToPixels(10, context));
                // background_color must be a string Color.parseColor accepts, such as #RRGGBB.
                shape.setColor(Color.parseColor(info.getBackground_color()));
                pollViewHolder.itemView.setBackground(shape);

                if (info.isHas_voted()) {
                    pollViewHolder.answerTextView.setVisibility(View.GONE);

                    // Only the first four avatars are shown; with fewer than four, the whole
                    // avatar row is hidden.
                    if (info.getVoted_profiles_avatar() != null
                            && info.getVoted_profiles_avatar().size()>=4) {
                        loadImage(pollViewHolder.imageFirst, info.getVoted_profiles_avatar().get(0));
                        loadImage(pollViewHolder.imageSecond, info.getVoted_profiles_avatar().get(1));
                        loadImage(pollViewHolder.imageThird, info.getVoted_profiles_avatar().get(2));
                        loadImage(pollViewHolder.imageFourth, info.getVoted_profiles_avatar().get(3));
                        pollViewHolder.profileLayoutView.setVisibility(View.VISIBLE);
                    }
                    else {
                        pollViewHolder.profileLayoutView.setVisibility(View.GONE);
                    }
                }
                else {
                    pollViewHolder.answerTextView.setVisibility(View.VISIBLE);
                    pollViewHolder.answerTextView.setText("Answer Now");
                    pollViewHolder.profileLayoutView.setVisibility(View.GONE);
                }
                pollViewHolder.questionTextView.setText(info.getPoll_question()!=null ? info.getPoll_question() : "");
                // Unlike the question, the poll name is set without a null fallback.
                pollViewHolder.titleTextView.setText(info.getPollName());
                pollViewHolder.itemView.setOnClickListener(v -> openPoll(info, position, v));
                loadImage(pollViewHolder.logoImageView, info.getLogo_url());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType == viewTypeEmpty) {
            View view = LayoutInflater.from(context).inflate(R.layout.empty_view_holder_discover, viewGroup, false);
            return new EmptyViewHolderDiscover(view);
        }
        else if(viewType == viewTypeProgress) {
            View view = LayoutInflater.from(context).inflate(R.layout.progress_view_bottom_explore, viewGroup, false);
            return new ProgressViewExploreHolder(view);
        }
        else if (viewType == viewTypeHeader) {
            View view = LayoutInflater.from(context).inflate(R.layout.header_view_home_layout, viewGroup, false);
            return new HomeMessageViewHolder(view);
        }
        else if (viewType == viewTypeTitle) {
            View view = LayoutInflater.from(context).inflate(R.layout.title_view_holder, viewGroup, false);
            return new TitleViewHolder(view);
        }
        else if (viewType == viewTypePoll) {
            View view = LayoutInflater.from(context).inflate(R.layout.poll_view_holder, viewGroup, false);
            return new PollViewHolder(view);
        }
        else if (viewType == viewTypeImageAd) {
            View view = LayoutInflater.from(context).inflate(R.layout.image_ad_view, viewGroup, false);
            return new ImageAdViewHolder(view);
        }
        else if (viewType == viewTypeDfh) {
            View view = LayoutInflater.from(context).inflate(R.layout.dfh_explore_view, viewGroup, false);
            return new DFHViewHolder(view);
        }
        else if (viewType == viewTypeShimmer) {
            View view = LayoutInflater.from(context).inflate(R.layout.show_home_shimmer, viewGroup, false);
            return new ShowShimmerHolder(view);
        }
        { // default: feed item
            View view = LayoutInflater.from(context).inflate(R.layout.feed_view_home_holder, viewGroup, false);
            return new FeedViewHolder(view);
        }
    }

    /**
     * The listener hears about this only for a holder whose getAdapterPosition() is 0, and only once a listener has
     * been set.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder.getAdapterPosition() == 0) {
            if (listener != null) {
                listener.onFirstItemAttached();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Mirrors the attach hook: only the holder at adapter position 0 reports. That holder is
        // the title row, except in the empty state, where it is the empty row.
        super.onViewDetachedFromWindow(holder);

        if (holder.getAdapterPosition() == 0) {
            if (listener != null) {
                listener.onFirstItemDetached();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Shimmer mode is checked first and gives a title plus one shimmer row. An empty list
        // gives a single empty-state row. Otherwise the count is the title, the header, each user
        // and one progress row; for example, 5 users give 8 items.
        if(showHomeShimmer) {
            return 2;
        }
        if (gridUsers.size() == 0) {
            return 1;
        }
        else {
            return gridUsers.size() + 3;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount. With 5 users, positions 2 to 6 map to users 0 to 4, and
        // position 7 (size+2) is the progress row.
        if(showHomeShimmer) {
            if (position == 0) {
                return viewTypeTitle;
            }
            return viewTypeShimmer;
        }
        // In the empty state every position gets the empty type, so no title row appears.
        if (gridUsers.size() == 0)
            return viewTypeEmpty;
        else if (position == 0) {
            return viewTypeTitle;
        }
        else if (position == 1) {
            return viewTypeHeader;
        }
        else if (position == (gridUsers.size() + 2))
            return viewTypeProgress;
        else if (gridUsers.get(position-2).getAddInfo() != null
                && gridUsers.get(position-2).getAddInfo().getAddType() != null) {
            if (gridUsers.get(position-2).getAddInfo().getAddType().equals(AddType.image.name())) {
                return viewTypeImageAd;
            }
            else if (gridUsers.get(position-2).getAddInfo().getAddType().equals(AddType.poll.name())){
                return viewTypePoll;
            }
        }

        if (gridUsers.get(position-2).getSpeed_dating_info() != null) {
            return viewTypeDfh;
        }

        return viewTypeFeed;
    }

    /**
     * Has no bound fields, and onBindViewHolder has no branch for its type, so the row shows
     * image_ad_view exactly as inflated.
     */
    public class ImageAdViewHolder extends RecyclerView.ViewHolder {

        public ImageAdViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * ButterKnife.bind in the constructor fills these annotated fields from the item view. Each id
     * must exist in poll_view_holder, or construction fails.
     */
    public class PollViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.logo_image)
        public ImageView logoImageView;
        @BindView(R.id.question_text)
        public TextView questionTextView;
        @BindView(R.id.title)
        public TextView titleTextView;
        @BindView(R.id.answer)
        public TextView answerTextView;
        @BindView(R.id.profile_layout)
        public RelativeLayout profileLayoutView;
        @BindView(R.id.image_first)
        public ImageView imageFirst;
        @BindView(R.id.image_second)
        public ImageView imageSecond;
        @BindView(R.id.image_third)
        public ImageView imageThird;
        @BindView(R.id.image_fourth)
        public ImageView imageFourth;

        public PollViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * parentLayout's height is overwritten on every bind with resolveItemHeight, and its click
     * opens the event when speed-dating info exists.
     */
    public class DFHViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header)
        public TextView headerView;
        @BindView(R.id.sub_text)
        public TextView subTextView;
        @BindView(R.id.parent_layout_user)
        public RelativeLayout parentLayout;

        public DFHViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its search button is wired to onSearchClicked each time the row is bound.
     */
    public class EmptyViewHolderDiscover extends RecyclerView.ViewHolder {
        @BindView(R.id.search)
        public Button search;

        public EmptyViewHolderDiscover(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both frames must be children of a LinearLayout, because onBindViewHolder casts their layout
     * params to LinearLayout.LayoutParams.
     */
    public class ShowShimmerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shimmer_layout_first)
        public FrameLayout shimmerLayoutFirst;
        @BindView(R.id.shimmer_layout_second)
        public FrameLayout shimmerLayoutSecond;

        public ShowShimmerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
