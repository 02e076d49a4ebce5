/*
 * Builds swipeable profile cards for a likes list, one GridUserModel per card. onBindViewHolder
 * resets a recycled card and rebuilds its scrollable body from scratch. It fills the name and the
 * distance or city line and loads the top photo. The body then gets About text, general info, more
 * photos, work, philosophy and Instagram rows, each added by its own helper. Taps and buttons go
 * to the LikesActionListener; swipes arrive through the SwipeListener methods and end in onSwiped,
 * which removes the card and reports a connect or a pass.
 */
package com.dalvonex.app.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.GeneralInformation;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.Preference;
import com.dalvonex.app.models.entities.Work;
import com.dalvonex.app.models.enums.ProfileVerifyState;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ScreenDimens;
import unnamed.SwipeListener;

public class LikesViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeListener {

    public Context context;
    public List<GridUserModel> users;
    /**
     * Each callback path checks this for null: with no listener, taps are dropped, and a swipe
     * still removes its card but reports nothing.
     */
    public LikesActionListener actionListener;
    /**
     * Holds the card height given to the constructor. It is used as the top image height and as the scroll
     * target of the bottom tap zone.
     */
    public int imageHeight;

    /**
     * Set through setLoading. While it is true, binding the last card does not call onLoadMore, so
     * rebinding that card during a fetch does not ask for the next page again.
     */
    public boolean isLoading = false;

    public LikesViewAdapter(Context context, List<GridUserModel> models, int imageHeight){
        this.context = context;
        this.users = models;
        this.imageHeight = imageHeight;
    }
    public int zeroValue = 0;
    public int twoValue = 2;
    public int threeValue = 3;
    public boolean showSkip = false;

    /**
     * The item id is the adapter position, used together with setHasStableIds below.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class LikesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_text)
        public TextView nameText;

        @BindView(R.id.city_text)
        public TextView cityText;

        @BindView(R.id.image_view)
        public ImageView imageView;

        @BindView(R.id.top_image_parent)
        public RelativeLayout parentLayout;

        @BindView(R.id.pass_button)
        public Button passButton;

        @BindView(R.id.connect_button)
        public Button connectButton;

        @BindView(R.id.bottom_click_view)
        public View bottom_click_view;

        @BindView(R.id.image_parent_relative)
        public RelativeLayout image_parent_relative;

        @BindView(R.id.nested_scroll)
        public NestedScrollView nestedScrollView;

        @BindView(R.id.linear_layout_content)
        public LinearLayout linearLayout;

        public LikesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.likes_view_item_layout, viewGroup, false);
        return new LikesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        LikesViewHolder likesHolder = (LikesViewHolder) holder;
        GridUserModel model = users.get(i);

        // Binding the last card triggers paging: with 10 users, binding position 9 calls
        // onLoadMore when a listener is set and no load is marked running.
        if (users.size() - 1 == i){
            if (actionListener != null && !isLoading){
                actionListener.onLoadMore();
            }
        }

        // Shows the formatted first name, a comma and the age; a model without general information
        // gets a blank name line.
        likesHolder.nameText.setText(model.getGeneral_information() == null ? "" : AppUtils.formatName(model.getGeneral_information().getFirstName()) + ", " + model.getGeneral_information().getAge());
        // Only a status equal to the verified enum's string gets the badge after the name. The
        // else branch clears both the badge and any click listener, because a recycled card may
        // still carry them from another user.
        if (model.getVerification_status() != null && model.getVerification_status().equals(ProfileVerifyState.verified.toString())) {
            likesHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, ResourcesCompat.getDrawable(context.getResources(), R.drawable.verified, null), null);
        } else {
            likesHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            likesHolder.nameText.setOnClickListener(null);
        }

        // Cleared first so a recycled card drops the previous user's line when the new user has
        // neither a distance nor a location summary. Distance wins over the summary, and
        // hasDistance is passed on to the general info section.
        likesHolder.cityText.setText("");
        boolean hasDistance = false;

        if (model.getDistance() != null) {
            likesHolder.cityText.setText((model.getDistance()) + " Kms Away");
            hasDistance = true;
        } else if (model.getGeneral_information() != null && model.getGeneral_information().getLocationModel() != null && model.getGeneral_information().getLocationModel().getSummary() != null) {
            likesHolder.cityText.setText(model.getGeneral_information().getLocationModel().getSummary());
        }

        // The cast relies on image_parent_relative sitting in a LinearLayout in the card layout;
        // the top image takes the full height given to the constructor.
        LinearLayout.LayoutParams updatedParams = (LinearLayout.LayoutParams) likesHolder.image_parent_relative.getLayoutParams();
        updatedParams.height = imageHeight;
        likesHolder.image_parent_relative.setLayoutParams(updatedParams);


        List<Transformation> transformations = new ArrayList<>();



        // The body is rebuilt on every bind; without this, the previous user's sections would stay
        // above the new ones.
        likesHolder.linearLayout.removeAllViews();


        if (model.getStoryModel() != null && model.getStoryModel().getAbout() != null && !model.getStoryModel().getAbout().isEmpty()){
            // Collapses each run of two or more line breaks into exactly two, so "a\n\n\n\nb"
            // becomes "a\n\nb".
            String correctedString = model.getStoryModel().getAbout().replaceAll("\n\n\n*", "\n\n");
            addAboutSection(likesHolder.linearLayout, correctedString);
        }

        // Cancelling the pending load on this recycled view stops an older user's photo from
        // landing on the new card. The background resource then shows until the new photo arrives,
        // or stays when there is none.
        Picasso.get().cancelRequest(likesHolder.imageView);
        likesHolder.imageView.setImageResource(R.drawable.find_grid_background_image);
        if (model.getPhotos() != null && model.getPhotos().size() > 0 && model.getPhotos().get(0) != null) {
            try {
                Picasso.get().load(model.getPhotos().get(0).getPhoto())
                        .placeholder(R.drawable.find_grid_background_image)
                        .centerCrop()
                        .fit()
                        .transform(transformations)
                        .into(likesHolder.imageView);
            } catch (Exception ignored) {
            }
        }

        // Index of the next photo to place, since photo 0 is the top image. With four or more
        // photos the body gets photo 1 after general info, photo 2 after work and philosophy, and
        // photo 3 after a spacer. Photos past index 3 are not shown.
        int currentIndex = 1;
        if (model.getGeneral_information() != null){
            addGeneralInfoSection(likesHolder.linearLayout, model.getGeneral_information(), i, hasDistance);
        }


        if (model.getPhotos() != null && model.getPhotos().size() > currentIndex){
            addPhotoItem(likesHolder.linearLayout, model.getPhotos(), currentIndex, AppUtils.dpToPixels(30, context));
            currentIndex++;
        }

        if (model.getWork() != null){
            addWorkSection(likesHolder.linearLayout, model.getWork());
        }

        if (model.getPreferences() != null && model.getPreferences().size() > 0){
            addPhilosophySection(likesHolder.linearLayout, model.getPreferences());
        }


        // Stays true only when neither photo 2 nor Instagram rows follow. In that case the body
        // gets 20dp of bottom padding; otherwise it gets none.
        boolean needsBottomPadding = true;
        if (model.getPhotos() != null && model.getPhotos().size() > currentIndex) {
            addPhotoItem(likesHolder.linearLayout, model.getPhotos(), currentIndex, AppUtils.dpToPixels(30, context));
            currentIndex++;
            needsBottomPadding = false;
        }

        if ((model.getPhotos() != null) && (model.getPhotos().size() > currentIndex)) {
            addSpacer(likesHolder.linearLayout);
            addPhotoItem(likesHolder.linearLayout, model.getPhotos(), currentIndex, 0);
        }


        // Instagram rows need at least three images. A margin view goes first only when photo 2
        // was not placed just before.
        if (model.getInstagram_images() != null && model.getInstagram_images().size() > 2) {
            if (needsBottomPadding){
                addInstagramMargin(likesHolder.linearLayout);
            }
            addInstagramRows(likesHolder.linearLayout, model.getInstagram_images(), i);
            needsBottomPadding = false;
        }

        if (needsBottomPadding) {
            // Padding is set on both branches, so a recycled layout never keeps the previous
            // card's value.
            likesHolder.linearLayout.setPadding(0, 0, 0, AppUtils.dpToPixels(20, context));
        } else {
            likesHolder.linearLayout.setPadding(0, 0, 0, 0);
        }

        // Resets the recycled card's scroll so each card opens at its top image.
        likesHolder.nestedScrollView.scrollTo(0, 0);
        // These listeners capture the position at bind time. onSwiped calls notifyDataSetChanged
        // after each removal, which rebinds the cards with fresh positions.
        likesHolder.connectButton.setOnClickListener(view -> onConnectClicked(likesHolder, i, view));
        likesHolder.passButton.setOnClickListener(view -> onPassClicked(likesHolder, i, view));

        RelativeLayout.LayoutParams tapZoneParams = (RelativeLayout.LayoutParams) likesHolder.bottom_click_view.getLayoutParams();
        // The bottom tap zone is 30% of the card height, truncated: an imageHeight of 1000 px
        // gives 300 px.
        tapZoneParams.height = (int)(imageHeight * 0.3);
        likesHolder.bottom_click_view.setLayoutParams(tapZoneParams);
        likesHolder.bottom_click_view.setOnClickListener(view -> onBottomClickScrolled(likesHolder, view));
        likesHolder.imageView.setOnClickListener(view -> onImageClicked(model, view));

    }

    private void addSpacer(LinearLayout linearLayout) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.margin_view_invite, null);
        linearLayout.addView(view);
    }

    /**
     * Adds a "Work" section with one line per non-null field. An experience of "0" is left out,
     * "1" reads "Experience, 1 year" and "3" reads "Experience, 3 years".
     */
    private void addWorkSection(LinearLayout linearLayout, Work workItem) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.invite_list_info_header, null);
        TextView headerTextView = view.findViewById(R.id.header_text);
        headerTextView.setText("Work");
        LinearLayout linearLayout2 = view.findViewById(R.id.child_parent);

        if (workItem.getIndustry() != null){
            addInfoLine(linearLayout2, "Industry, " + workItem.getIndustry());
        }
        if (workItem.getMonthlyIncomeString() != null){
            addInfoLine(linearLayout2, "Monthly Income, " + workItem.getMonthlyIncomeString());
        }

        if (workItem.getExperience() != null && !workItem.getExperience().equals("0")){
            addInfoLine(linearLayout2, "Experience, " + workItem.getExperience() + (workItem.getExperience().equals(Integer.toString(1))? " year": " years"));
        }

        if (workItem.getHighestQualification() != null){
            addInfoLine(linearLayout2, "Qualification, " + workItem.getHighestQualification());
        }

        if (workItem.getFieldOfStudy() != null){
            addInfoLine(linearLayout2, "Studied, " + workItem.getFieldOfStudy());
        }
        linearLayout.addView(view);
    }

    /**
     * Adds one line per preference, with the chosen side first. For choices "Cats" and "Dogs",
     * selectedIndex 0 reads "Cats than Dogs" and any other index reads "Dogs than Cats".
     */
    private void addPhilosophySection(LinearLayout linearLayout, List<Preference> preferenceList){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.invite_list_info_header, null);
        TextView headerTextView = view.findViewById(R.id.header_text);
        headerTextView.setText("Philosophy");
        LinearLayout linearLayout2 = view.findViewById(R.id.child_parent);


        int selectedIndex;
        String firstChoice;
        String secondChoice;
        for (int i = 0; i< preferenceList.size(); i++){

            selectedIndex = preferenceList.get(i).getSelectedIndex();
            firstChoice = preferenceList.get(i).getPreferenceChoices().getFirst_choice();
            secondChoice = preferenceList.get(i).getPreferenceChoices().getSecond_choice();

            if (selectedIndex == 0) {
                addInfoLine(linearLayout2, firstChoice + " than " + secondChoice);
            } else {
                addInfoLine(linearLayout2, secondChoice + " than " + firstChoice);
            }
        }

        linearLayout.addView(view);
    }

    /**
     * The photo is as tall as the screen width less 36dp. A tap reports the whole photo list with
     * this index. topMargin is 30dp for photos 1 and 2 and 0 for photo 3, which follows a spacer.
     */
    private void addPhotoItem(LinearLayout linearLayout, List<Photo> photos, int index, int topMargin){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.invite_list_image_item, null);
        ImageView imageView = view.findViewById(R.id.image_view);
        LinearLayout.LayoutParams updatedParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        updatedParams.height = ScreenDimens.screenWidth - AppUtils.dpToPixels(36, context);
        updatedParams.setMargins(0, topMargin, 0, 0);
        imageView.setLayoutParams(updatedParams);
        try {
            Picasso.get().load(photos.get(index).getPhoto())
                    .centerCrop()
                    .fit()
                    .into(imageView);
        } catch (Exception ignored) {

        }
        view.setOnClickListener(v -> onPhotosClicked(photos, index, v));
        linearLayout.addView(view);
    }

    /**
     * Adds the "About" section. Its profile dot is made visible and reports the card position
     * through onProfileTapped. After it come lines for each present attribute in a fixed order:
     * sun sign, full location, height when nonzero, faith, mother tongue, marital status,
     * drinking, smoking, kids, diet, politics and pets.
     */
    private void addGeneralInfoSection(LinearLayout linearLayout, GeneralInformation generalInformation, int position, boolean hasDistance) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.invite_list_info_header, null);
        TextView headerTextView = view.findViewById(R.id.header_text);
        ImageView imageView = view.findViewById(R.id.profile_dot);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(v -> onInfoDotClicked(position, v));
        headerTextView.setText("About");
        LinearLayout linearLayout2 = view.findViewById(R.id.child_parent);

        if (generalInformation.getSunSign() != null){
            addInfoLine(linearLayout2, generalInformation.getSunSign().getName());
        }

        if (generalInformation.getLocationModel() != null && generalInformation.getLocationModel().getFull() != null) {
            addInfoLine(linearLayout2, generalInformation.getLocationModel().getFull());
        }

        if (generalInformation.getHeight() != 0){
            addInfoLine(linearLayout2, AppUtils.formatHeight(generalInformation.getHeight()));
        }

        // Faith is always listed. A community is appended unless its name is "none" in any letter
        // case, so faith "A" with community "B" reads "A, B".
        String faithString = generalInformation.getFaith().getName();
        if (generalInformation.getCommunity() != null && generalInformation.getCommunity().getName() != null && !generalInformation.getCommunity().getName().toLowerCase().equals("none")) {
            faithString = faithString + ", " + generalInformation.getCommunity().getName();
        }
        addInfoLine(linearLayout2, faithString);
        if (generalInformation.getMotherTongue() != null){
            addInfoLine(linearLayout2, "Mother Tongue, " + generalInformation.getMotherTongue().getName());
        }
        if (generalInformation.getMaritalStatus() != null) {
            addInfoLine(linearLayout2, generalInformation.getMaritalStatus().getName());
        }
        if (generalInformation.getDrinking() != null) {
            addInfoLine(linearLayout2, "Drinking, " + generalInformation.getDrinking());
        }
        if (generalInformation.getSmoking() != null) {
            addInfoLine(linearLayout2, "Smoking, " + generalInformation.getSmoking());
        }
        if (generalInformation.getKid() != null) {
            addInfoLine(linearLayout2, "Kids, " + generalInformation.getKid().getName());
        }
        if (generalInformation.getDiet() != null) {
            addInfoLine(linearLayout2, "Diet, " + generalInformation.getDiet().getName());
        }
        if (generalInformation.getPolitics() != null) {
            addInfoLine(linearLayout2, "Politics, " + generalInformation.getPolitics().getName());
        }
        if (generalInformation.getPet() != null) {
            addInfoLine(linearLayout2, "Pets, " + generalInformation.getPet().getName());
        }

        linearLayout.addView(view);
    }

    /**
     * Adds one bulleted line: the side padding of the row and the padding of the text are zeroed,
     * and the text gets the main text colour with a black dot drawable on its left.
     */
    private void addInfoLine(LinearLayout linearLayout2, String text){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_profile_list_child, null);
        view.setPadding(0, view.getPaddingTop(), 0, 0);
        TextView textView = view.findViewById(R.id.profile_list_child_text);
        textView.setPadding(0, 0, 0, 0);
        textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.text_color_main, null));
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.black_dot, 0, 0, 0);
        linearLayout2.addView(view);
    }

    /**
     * Shows at most six images in rows of three. Three to five images give one row, six or more
     * give two, and images past the sixth are ignored.
     */
    private void addInstagramRows(LinearLayout linearLayout, List<String> instagramImages, int position){
        if (instagramImages.size() < 3){
            return;
        }

        List<String> images = instagramImages.subList(0, 3);
        addInstagramRow(linearLayout, images, false, position);
        if (instagramImages.size() < 6){
            return;
        }

        images = instagramImages.subList(3, 6);
        addInstagramRow(linearLayout, images, true, position);
    }

    /**
     * Fills the three cells from the first three URLs, and a tap anywhere on the row reports the
     * card position. Each cell is a third of the screen width less 36dp: on a 1080 px screen where
     * 36dp comes to 108 px, that is 324 px.
     */
    private void addInstagramRow(LinearLayout linearLayout, List<String> instagramImages, boolean withMargin, int position){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.instagram_image_invite_layout, null);
        view.setOnClickListener(v -> onInstagramClicked(position, v));
        ImageView first = view.findViewById(R.id.image_first);
        ImageView second = view.findViewById(R.id.image_second);
        ImageView third = view.findViewById(R.id.image_third);
        int width = (ScreenDimens.screenWidth - AppUtils.dpToPixels(36, context)) / 3;
        loadImage(first, instagramImages.get(0), width, withMargin);
        loadImage(second, instagramImages.get(1), width, withMargin);
        loadImage(third, instagramImages.get(2), width, withMargin);
        linearLayout.addView(view);
    }

    private void addInstagramMargin(LinearLayout linearLayout){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.margin_view_invite_instagram, null);
        linearLayout.addView(view);
    }

    private void addAboutSection(LinearLayout linearLayout, String aboutText) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.invite_about_view, null);
        TextView aboutSection = view.findViewById(R.id.about_section);
        aboutSection.setText(aboutText);
        linearLayout.addView(view);
    }

    private void onPhotosClicked(List photos, int index, View view){
        if (actionListener != null){
            actionListener.onPhotosRequested(photos, index);
        }
    }

    private void onInstagramClicked(int position, View view){
        if (actionListener != null){
            actionListener.onInstagramTapped(position);
        }
    }

    private void onInfoDotClicked(int position, View view){
        if (actionListener != null){
            actionListener.onProfileTapped(position);
        }
    }


    private void onConnectClicked(LikesViewHolder holder, int i, View view) {
        if(actionListener != null) {
            actionListener.onConnectRequested(holder, i);
        }
    }

    private void onPassClicked(LikesViewHolder holder, int i, View view){
        if (actionListener != null) {
            actionListener.onPassRequested(holder, i);
        }
    }

    /**
     * Animates the body's scrollY to imageHeight over 1000 ms, which moves the top image, whose
     * height is imageHeight, just out of view.
     */
    private void onBottomClickScrolled(LikesViewHolder holder, View view){
        ObjectAnimator animator = ObjectAnimator.ofInt(holder.nestedScrollView, "scrollY", this.imageHeight);
        animator.setDuration(1000);
        animator.start();
    }

    private void onImageClicked(GridUserModel model, View view){
        if (actionListener != null){
            actionListener.onPhotosRequested(model.getPhotos(), 0);
        }
    }

    /**
     * Makes each cell as tall as its computed width. Cells in the second row also get a 1dp top
     * margin, and their other margins are kept.
     */
    private void loadImage(ImageView imageView, String imageUrl, int width, boolean needsMargin){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.height = width;
        if (needsMargin){
            params.setMargins(params.leftMargin, AppUtils.dpToPixels(1, context), params.rightMargin, params.bottomMargin);
        }
        imageView.setLayoutParams(params);
        try {
            Picasso.get().load(imageUrl)
                    .centerCrop()
                    .fit()
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return users == null? 0: users.size();
    }

    /**
     * Ignores its argument and always turns stable ids on, keyed by getItemId.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    /**
     * The bounds checks in these SwipeListener callbacks ignore positions that no longer exist in
     * users.
     */
    @Override
    public void onItemClicked(int position) {
        if (users.size() > position) {
            if (actionListener != null){
                actionListener.onModelSelected(users.get(position));
            }
        }
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder holder, int position){
        if (actionListener != null && users.size() > position){
            actionListener.onItemSelected(holder, position);
        }
    }

    @Override
    public void onItemSwiped(int position, int direction) {
        if (users.size() > position) {
            onSwiped(position, direction);
        }
    }

    @Override
    public void onItemReleased(RecyclerView.ViewHolder holder, int position){
        if (actionListener != null && users.size() > position){
            actionListener.onItemReleased(holder, position);
        }
    }
    /**
     * Removes the swiped user and refreshes the whole list. It then reports, in order,
     * onModelSwiped, then the connect or pass callback, then closeButton once no users remain. A
     * position past the end does nothing.
     */
    public void onSwiped(int position, int direction) {
        if (users.size() > position) {
            GridUserModel model = users.remove(position);
            notifyDataSetChanged();

            if (actionListener != null) {
                actionListener.onModelSwiped(model);
            }

            // direction 4 connects, any other direction passes
            if(direction == 4) {
                if (actionListener != null) {
                    actionListener.onConnect(model);
                }
            }  else {
                if (actionListener != null) {
                    actionListener.onModelPassed(model);
                }
            }

            if (users.isEmpty()){
                if (actionListener != null) {
                    actionListener.closeButton();
                }
            }
        }
    }

    public void setActionListener(LikesActionListener likesActionListener) {
        this.actionListener = likesActionListener;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
    }

    /**
     * Receives the events the cards report; the adapter skips every call when no listener is set.
     * onItemSelected and onItemReleased come from the swipe callbacks. The button and photo taps
     * give the Requested methods. onSwiped gives onModelSwiped, onConnect, onModelPassed and
     * closeButton.
     */
    public interface LikesActionListener {
        void onItemSelected(RecyclerView.ViewHolder holder, int position);
        void onItemReleased(RecyclerView.ViewHolder holder, int position);

        void onHolderBound(RecyclerView.ViewHolder holder, int position);
        void onModelSelected(GridUserModel model);
        void onModelSwiped(GridUserModel model);
        void onProfileTapped(int position);
        void onInstagramTapped(int position);
        void onModelPassed(GridUserModel model);
        void onConnect(GridUserModel model);
        void onPhotosRequested(List<Photo> photos, int index);
        void onPassRequested(RecyclerView.ViewHolder holder, int position);
        void onConnectRequested(RecyclerView.ViewHolder holder, int position);
        void onLoadMore();
        void closeButton();
    }
}
