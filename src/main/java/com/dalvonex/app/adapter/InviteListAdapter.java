/*
 * Feeds a RecyclerView of invite cards from a list of Invite objects, and shows a single empty or
 * loading placeholder row when that list is empty. For each card, onBindViewHolder fills the
 * header and picks the intro or message block by invitation type. It then rebuilds a scrolling
 * column of inflated sections (about, general info, photos, work, philosophy, Instagram rows)
 * through the add helpers. Swipe, click and selection events from SwipeCallback and the card's
 * views go to an optional InviteListListener, and removeInvite changes the shared list and reports
 * the outcome. isLoading and showButtonTop are flags set from outside that change what the next
 * bind shows.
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

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.GeneralInformation;
import com.dalvonex.app.models.entities.Invite;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.Preference;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.Work;
import com.dalvonex.app.viewholders.EmptyViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import unnamed.CircleTransform;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ScreenDimens;
import unnamed.SwipeCallback;

public class InviteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeCallback {

    /**
     * Held by reference, not copied: removeInvite deletes from this same list, so the caller's
     * list shrinks too. Every index check in this class compares against its current size.
     */
    public List<Invite> invites;
    public Context context;
    /**
     * View type codes. getItemViewType only ever returns these three, and onCreateViewHolder
     * treats any value other than empty and shimmer as the content card.
     */
    public int emptyViewType = 0;
    public int contentViewType = 2;
    public int shimmerViewType = 3;
    /**
     * Optional. Every use checks it for null, so without a listener swipes still remove invites
     * but nothing is reported.
     */
    public InviteListListener listener;
    public String userAvatar;
    /**
     * Pixel height from the constructor. It sets the card's top image area, the bottom tap zone
     * (30% of it) and the scroll target of animateScrollY.
     */
    public int itemHeight;
    /**
     * When the list is empty, true shows the shimmer row instead of the empty row. While true,
     * binding the last card does not call onListEnd.
     */
    public boolean isLoading = false;

    /**
     * Read only for date_reply and roses invites, where it decides whether buttonTop is shown.
     */
    public boolean showButtonTop = false;

    public InviteListAdapter(Context context, List<Invite> invites, int height) {
        this.context = context;
        this.invites = invites;
        // Read from Registration once, here; later changes there do not reach this adapter.
        userAvatar = Registration.getInstance().getAvatar();
        itemHeight = height;
    }

    /**
     * Inflated without a parent, so the XML root's layout attributes are not applied. The block is
     * appended below the sections already in linearLayout.
     */
    private void addAboutView(LinearLayout linearLayout, String about_section) {
        View sectionView = LayoutInflater.from(context).inflate(R.layout.invite_about_view, null);

        TextView about_section_view = sectionView.findViewById(R.id.about_section);
        about_section_view.setText(about_section);
        linearLayout.addView(sectionView);
    }

    /**
     * Builds the About section. Lines appear in a fixed order, and each optional attribute is
     * skipped when null.
     */
    private void addGeneralInfo(LinearLayout linearLayout, GeneralInformation general_information,
            int position, boolean isDistance) {

        View sectionView = LayoutInflater.from(context).inflate(R.layout.invite_list_info_header, null);

        TextView header_text = sectionView.findViewById(R.id.header_text);
        ImageView profile_dot = sectionView.findViewById(R.id.profile_dot);
        profile_dot.setVisibility(View.VISIBLE);

        // The dot reports the adapter position captured when this section was built, not the
        // holder's current position.
        profile_dot.setOnClickListener(view -> onDotClicked(position, view));

        header_text.setText("About");

        LinearLayout child_parent = sectionView.findViewById(R.id.child_parent);

        if (general_information.getSunSign() != null) {
            addInfoLine(child_parent, general_information.getSunSign().getName());
        }

        String current_location = "";

        if (general_information.getLocationModel() != null && general_information.getLocationModel().getFull() != null) {
            current_location = general_information.getLocationModel().getFull();
        }

        // Added even when it is the empty string.
        addInfoLine(child_parent, current_location);

        // Zero means no height. Other values are formatted by AppUtils.formatHeight.
        if (general_information.getHeight() != 0) {
            addInfoLine(child_parent, AppUtils.formatHeight(general_information.getHeight()));
        }

        // Religion and community

        String religion = general_information.getFaith() != null ? general_information.getFaith().getName() : "";
        // Community is appended unless it is missing or named none in any letter case. For
        // example, faith X with community None gives X, and with community Y gives X, Y. The
        // religion line is added even when empty.
        if (general_information.getCommunity() != null && general_information.getCommunity().getName() != null && !general_information.getCommunity().getName().toLowerCase().equals("none")) {
            religion += ", " + general_information.getCommunity().getName();
        }

        addInfoLine(child_parent, religion);

        if (general_information.getMotherTongue() != null) {
            addInfoLine(child_parent, "Mother Tongue, " + general_information.getMotherTongue().getName());
        }

        if (general_information.getMaritalStatus() != null) {
            addInfoLine(child_parent, general_information.getMaritalStatus().getName());
        }

        if (general_information.getDrinking() != null) {
            addInfoLine(child_parent, "Drinking, " + general_information.getDrinking());
        }

        if (general_information.getSmoking() != null) {
            addInfoLine(child_parent, "Smoking, " + general_information.getSmoking());
        }

        if (general_information.getKid() != null) {
            addInfoLine(child_parent, "Kids, " + general_information.getKid().getName());
        }

        if (general_information.getDiet() != null) {
            addInfoLine(child_parent, "Diet, " + general_information.getDiet().getName());
        }

        if (general_information.getPolitics() != null) {
            addInfoLine(child_parent, "Politics, " + general_information.getPolitics().getName());
        }

        if (general_information.getPet() != null) {
            addInfoLine(child_parent, "Pets, " + general_information.getPet().getName());
        }

        linearLayout.addView(sectionView);
    }

    // photos
    private void addPhoto(LinearLayout linearLayout, List<Photo> photos, int index, int marginTop) {
        View sectionView = LayoutInflater.from(context).inflate(R.layout.invite_list_image_item, null);

        ImageView image_view = sectionView.findViewById(R.id.image_view);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image_view.getLayoutParams();
        // Height is the screen width less 36dp. For example, a 1080 px screen where 36dp comes to
        // 108 px gives 972 px.
        layoutParams.height = ScreenDimens.screenWidth - AppUtils.dpToPixels(36, context);
        layoutParams.setMargins(0, marginTop, 0, 0);

        image_view.setLayoutParams(layoutParams);

        try {
            // Any exception while building or starting the request, including an out-of-range
            // index, is swallowed, so the section is still added without an image.
            Picasso.get().load(photos.get(index).getPhoto())
                    .centerCrop().fit()
                    .into(image_view);
        } catch (Exception ignored) {
        }

        // The click reports the whole photo list plus this photo's index.
        sectionView.setOnClickListener(view -> onPhotoClicked(photos, index, view));
        linearLayout.addView(sectionView);
    }

    // insta
    private void addInstagramImages(LinearLayout linearLayout, List<String> instagram_images, int position) {
        // Fewer than three images shows nothing, three to five fill one row, and six or more fill
        // two rows. Anything past the sixth image is dropped.
        if (instagram_images.size() < 3) {
            return; // ignore
        }

        addInstagramRow(linearLayout, instagram_images.subList(0, 3), false, position);

        if (instagram_images.size() < 6) {
            return;
        }

        // The second row gets a 1dp top gap through attach_padding.
        addInstagramRow(linearLayout, instagram_images.subList(3, 6), true, position);
    }

    private void addInstagramRow(LinearLayout linearLayout, List<String> images, boolean attach_padding,
            int position) {
        View instagram_view = LayoutInflater.from(context).inflate(R.layout.instagram_image_invite_layout, null);

        // The whole row reports the card's adapter position, not which image was tapped.
        instagram_view.setOnClickListener(view -> onInstagramClicked(position, view));

        ImageView image_first = instagram_view.findViewById(R.id.image_first);
        ImageView image_second = instagram_view.findViewById(R.id.image_second);
        ImageView image_third = instagram_view.findViewById(R.id.image_third);

        int screen_width = ScreenDimens.screenWidth;
        int fullWidth = screen_width - AppUtils.dpToPixels(36, context);

        // Integer division: a fullWidth of 1000 px makes each image 333 px high, and the leftover
        // pixel is unused.
        int iSize = fullWidth / 3;

        loadInstagramImage(image_first, images.get(0), iSize, attach_padding);
        loadInstagramImage(image_second, images.get(1), iSize, attach_padding);
        loadInstagramImage(image_third, images.get(2), iSize, attach_padding);

        linearLayout.addView(instagram_view);
    }

    // margin view
    private void addMarginView(LinearLayout linearLayout) {
        // Spacer placed before the last gallery photo in onBindViewHolder, which that photo
        // follows with a zero top margin.
        View sectionView = LayoutInflater.from(context).inflate(R.layout.margin_view_invite, null);

        linearLayout.addView(sectionView);
    }

    /**
     * Philosophy section: one line per preference, ordering the two choices by which one was
     * selected.
     */
    private void addPreferences(LinearLayout linearLayout, List<Preference> preferences) {
        View sectionView = LayoutInflater.from(context).inflate(R.layout.invite_list_info_header, null);

        TextView header_text = sectionView.findViewById(R.id.header_text);
        header_text.setText("Philosophy");

        LinearLayout child_parent = sectionView.findViewById(R.id.child_parent);

        for (int i = 0; i < preferences.size(); i++) {
            int selected_index = preferences.get(i).getSelectedIndex();
            String firstChoice = preferences.get(i).getPreferenceChoices().getFirst_choice();
            String secondChoice = preferences.get(i).getPreferenceChoices().getSecond_choice();

            String preference_string = "";

            // Index 0 puts the first choice ahead, and any other value, even a negative one,
            // reverses the order. For example, first Tea, second Coffee and index 1 give "Coffee
            // than Tea".
            if (selected_index == 0) {
                preference_string = firstChoice + " than " + secondChoice;
            } else {
                preference_string = secondChoice + " than " + firstChoice;
            }

            addInfoLine(child_parent, preference_string);
        }

        linearLayout.addView(sectionView);
    }

    /**
     * Each line is a freshly inflated row with its horizontal padding removed, the main text color
     * and a black dot drawable on its left.
     */
    private void addInfoLine(LinearLayout parentView, String string) {
        View infoView = LayoutInflater.from(context).inflate(R.layout.item_profile_list_child, null);

        infoView.setPadding(0, infoView.getPaddingTop(), 0, 0);

        TextView profile_list_child_text = infoView.findViewById(R.id.profile_list_child_text);
        profile_list_child_text.setPadding(0, 0, 0, 0);
        profile_list_child_text.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.text_color_main,
                null));
        profile_list_child_text.setText(string);
        profile_list_child_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.black_dot, 0, 0, 0);
        parentView.addView(infoView);
    }

    /**
     * Work section. Each field is skipped when null.
     */
    private void addWorkInfo(LinearLayout linearLayout, Work workInfo) {
        View sectionView = LayoutInflater.from(context).inflate(R.layout.invite_list_info_header, null);

        TextView header_text = sectionView.findViewById(R.id.header_text);
        header_text.setText("Work");

        LinearLayout child_parent = sectionView.findViewById(R.id.child_parent);

        if (workInfo.getIndustry() != null) {
            addInfoLine(child_parent, "Industry, " + workInfo.getIndustry());
        }

        if (workInfo.getMonthlyIncomeString() != null) {
            addInfoLine(child_parent, "Monthly Income, " + workInfo.getMonthlyIncomeString());
        }

        // Experience is a string. Null and "0" are hidden, "1" reads "1 year", and anything else,
        // such as "4", reads "4 years".
        if (workInfo.getExperience() != null && !workInfo.getExperience().equals("0")) {
            String yearsExp = workInfo.getExperience().equals("1") ? " year" : " years";
            addInfoLine(child_parent, "Experience, " + workInfo.getExperience() + yearsExp);
        }

        if (workInfo.getHighestQualification() != null) {
            addInfoLine(child_parent, "Qualification, " + workInfo.getHighestQualification());
        }

        if (workInfo.getFieldOfStudy() != null) {
            addInfoLine(child_parent, "Studied, " + workInfo.getFieldOfStudy());
        }

        linearLayout.addView(sectionView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item views are inflated against parent but not attached, because RecyclerView attaches
        // them itself.
        if (viewType == emptyViewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.empty_view_holder_invite, parent, false);

            return new EmptyViewHolder(itemView);
        } else if (viewType == shimmerViewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.progress_view_invite, parent, false);

            return new ShimmerHolder(itemView);
        }

        View itemView = LayoutInflater.from(context).inflate(R.layout.invitation_item_layout, parent, false);

        return new InviteListHolder(itemView);
    }

    @Override
    public void setHasStableIds(boolean stableIds) {
        // Stable ids are turned on whatever value the caller passes, and getItemId supplies the
        // position as the id.
        super.setHasStableIds(true);
    }

    @Override
    public void onItemClicked(int adapterPosition) {
        // The size check skips positions past the end, for example after a removal has shrunk the
        // list.
        if (invites.size() > adapterPosition && listener != null) {
            listener.onInviteClicked(invites.get(adapterPosition));
        }
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        if (listener != null && invites.size() > adapterPosition) {
            listener.onItemSelected(viewHolder, adapterPosition);
        }
    }

    @Override
    public void onItemSwiped(int adapterPosition, int direction) {
        if (invites.size() > adapterPosition) {
            removeInvite(adapterPosition, direction, false);
        }
    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        if (listener != null && invites.size() > adapterPosition) {
            listener.onItemCleared(viewHolder, adapterPosition);
        }
    }

    /**
     * Views for one invite card, filled by ButterKnife.bind in the constructor through the
     * InviteListHolder_ViewBinding class.
     */
    public class InviteListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_text) public TextView nameText;
        @BindView(R.id.city_text) public TextView cityText;
        @BindView(R.id.message_text) public TextView messageText;

        @BindView(R.id.image_view) public ImageView imageView;
        @BindView(R.id.top_image_parent) public RelativeLayout parentLayout;

        @BindView(R.id.pass_button) public Button passButton;
        @BindView(R.id.connect_button) public Button connectButton;

        @BindView(R.id.feed_bottom) public ImageView feed_bottom;
        @BindView(R.id.bottom_click_view) public View bottom_click_view;

        @BindView(R.id.user_image) public ImageView userImage;
        @BindView(R.id.user_message) public TextView userMessage;
        @BindView(R.id.self_message) public TextView selfMessage;
        @BindView(R.id.self_image) public ImageView selfImage;

        @BindView(R.id.image_parent_relative) public RelativeLayout image_parent_relative;
        @BindView(R.id.bottom_buttons) public LinearLayout bottom_buttons;
        @BindView(R.id.nested_scroll) public NestedScrollView nestedScrollView;
        @BindView(R.id.linear_layout_content) public LinearLayout linearLayout;

        @BindView(R.id.button_top) public Button buttonTop;
        @BindView(R.id.intro_parent) public LinearLayout introParentView;
        @BindView(R.id.question_text) public TextView introQuestionTextView;
        @BindView(R.id.intro_answer) public TextView introAnswerTextView;

        public InviteListHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Placeholder row shown while loading with an empty list. Only its card view is bound.
     */
    public class ShimmerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress_bar_layout) public CardView cardView;

        public ShimmerHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public int getItemCount() {
        // An empty list still reports one row, the empty or shimmer placeholder; otherwise there
        // is one row per invite.
        return invites.size() == 0 ? 1 : invites.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after removeInvite.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the empty case varies, where isLoading picks shimmer over empty. A non-empty list
        // uses the card type for every row.
        if (invites.size() == 0) {
            return isLoading ? shimmerViewType : emptyViewType;
        }

        return contentViewType;
    }

    /**
     * Removes the invite at index if it exists, refreshes the whole list, then calls
     * onInviteRemoved. Unless self_initiated, it also reports a like for a LEFT swipe and a skip
     * for any other direction, such as RIGHT. Out-of-range indexes do nothing.
     */
    public void removeInvite(int index, int swipeDirection, boolean self_initiated) {
        if (invites.size() > index) {
            Invite removedInvite = invites.remove(index);

            // A full refresh also lets getItemCount switch to the placeholder row when the last
            // invite goes.
            this.notifyDataSetChanged();

            if (listener != null) {
                listener.onInviteRemoved(removedInvite);
            }

            if (self_initiated) {
                return;
            }

            if (swipeDirection == ItemTouchHelper.LEFT) {
                if (listener != null) {
                    listener.onInviteLiked(removedInvite);
                }
            } else {
                if (listener != null) {
                    listener.onInviteSkipped(removedInvite);
                }
            }
        }
    }

    public void setListener(final InviteListListener listListener) {
        this.listener = listListener;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    /**
     * Host callbacks. onListEnd fires when the last card binds while not loading, and
     * onUnreadInvite fires when the first card is unread. Position arguments are adapter positions
     * captured at bind time.
     */
    public interface InviteListListener {
        void onInviteSkipped(Invite invite);
        void onInviteLiked(Invite invite);
        void onInviteRemoved(Invite invite);
        void onListEnd();
        void onInviteClicked(Invite invite);
        void onUnreadInvite(String type, Integer inviteId);
        void onItemSelected(RecyclerView.ViewHolder viewHolder, int adapterPosition);
        void onItemCleared(RecyclerView.ViewHolder viewHolder, int adapterPosition);
        void onPhotosClicked(List<Photo> photos, int index);
        void onInstagramImageClicked(int position);
        void onConnectClicked(RecyclerView.ViewHolder viewHolder, int position);
        void onPassClicked(RecyclerView.ViewHolder viewHolder, int position);
        void onButtonTopClicked(RecyclerView.ViewHolder viewHolder, int position);
        void onDotClicked(int position);
    }

    private void onDotClicked(int position, View view) {
        if (listener != null) {
            listener.onDotClicked(position);
        }
    }

    private void onPhotoClicked(List photos, int index, View view) {
        if (listener != null) {
            listener.onPhotosClicked(photos, index);
        }
    }

    private void onInstagramClicked(int position, View view) {
        if (listener != null) {
            listener.onInstagramImageClicked(position);
        }
    }

    private void onConnectClicked(InviteListHolder inviteListHolder, int position, View view) {
        if (listener != null) {
            listener.onConnectClicked(inviteListHolder, position);
        }
    }

    private void onPassClicked(InviteListHolder inviteListHolder, int position, View view) {
        if (listener != null) {
            listener.onPassClicked(inviteListHolder, position);
        }
    }

    private void animateScrollY(InviteListHolder inviteListHolder, View view) {
        // ObjectAnimator drives the scrollY property of the scroll view from its current offset to
        // itemHeight pixels over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(inviteListHolder.nestedScrollView, "scrollY", itemHeight);
        animator.setDuration(1000).start();
    }

    /**
     * Tapping the main image opens this invite's photo list at index 0.
     */
    private void onAvatarClicked(Invite invite, View view) {
        if (listener != null) {
            listener.onPhotosClicked(invite.getPhotos(), 0);
        }
    }

    private void onButtonTopClicked(InviteListHolder inviteListHolder, int position, View view) {
        if (listener != null) {
            listener.onButtonTopClicked(inviteListHolder, position);
        }
    }

    /**
     * Sets only the height and leaves the width to the layout. With attachMargin the top margin
     * becomes 1dp and the other three margins are kept.
     */
    private void loadInstagramImage(ImageView imageView, String image_url, int height, boolean attachMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = height;

        if (attachMargin) {
            int margin_top = AppUtils.dpToPixels(1, context);
            layoutParams.setMargins(layoutParams.leftMargin, margin_top, layoutParams.rightMargin,
                    layoutParams.bottomMargin);
        }

        imageView.setLayoutParams(layoutParams);

        try {
            Picasso.get().load(image_url)
                    .centerCrop().fit()
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    private void loadCircleImage(ImageView imageView, String url) {
        try {
            Picasso.get().load(url)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.circle_background)
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder layoutHolder, int position) {
        // Branches on the holder's view type, which matches the class created in
        // onCreateViewHolder, so the casts below hold.
        if (layoutHolder.getItemViewType() == emptyViewType) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) layoutHolder;
            emptyHolder.emptyImage.setImageResource(R.drawable.outofprofiles_illustration);
            emptyHolder.emptyImage.setVisibility(View.VISIBLE);
            emptyHolder.titleText.setText("Invites");
            emptyHolder.titleText.setVisibility(View.VISIBLE);

            // Clears the title's margins. The cast expects the title to sit in a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyHolder.titleText.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);

            emptyHolder.titleText.setLayoutParams(layoutParams);
        } else if (layoutHolder.getItemViewType() == shimmerViewType) {
            ShimmerHolder shimmerHolder = (ShimmerHolder)layoutHolder;
            // The row's card shows only while isLoading. If loading ended before the bind, the row
            // stays but its card is hidden.
            if (this.isLoading) {
                shimmerHolder.cardView.setVisibility(View.VISIBLE);
            } else {
                shimmerHolder.cardView.setVisibility(View.GONE);
            }
        } else {
            final InviteListHolder inviteListHolder = (InviteListHolder) layoutHolder;
            Invite invite = invites.get(position);

            // Binding the last invite asks for more through onListEnd, but not while a load is
            // already marked as running.
            if ((invites.size() - 1) == position) {
                if (listener != null && !isLoading) {
                    listener.onListEnd();
                }
            }

            inviteListHolder.nameText.setText(AppUtils.formatName(invite.getFirstName()) + ", " + invite.getAge());

            String cityText = null;

            boolean isDistance = false;

            // Subtitle order of preference: expiry days, then distance, then city with country
            // code. If all three are null, the text is not changed.
            if (invite.getExpiresInDays() != null) {
                cityText = "Expires in " + invite.getExpiresInDays() + " days";
                isDistance = false;

                inviteListHolder.cityText.setText(cityText);
            } else if (invite.getDistance() != null) {
                cityText = invite.getDistance() + " Kms Away";
                isDistance = true;
                inviteListHolder.cityText.setText(cityText);
            } else if (invite.getCity_name() != null && invite.getCountry_code() != null) {
                cityText = invite.getCity_name() + ", " + invite.getCountry_code();
                isDistance = false;

                inviteListHolder.cityText.setText(cityText);
            }

            // Only the first row reports unread, and it does so each time that row is bound.
            if (position == 0 && invite.isUnread() && listener != null) {
                listener.onUnreadInvite(invite.getInvitation_type(), invite.getInviteId());
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inviteListHolder.image_parent_relative
                    .getLayoutParams();
            // The top image area is itemHeight pixels tall.
            layoutParams.height = itemHeight;

            inviteListHolder.image_parent_relative.setLayoutParams(layoutParams);

            ArrayList<Transformation> transformations = new ArrayList<>();

            // Holders are recycled and every helper below appends, so the column is emptied first.
            // Without this, sections from a previous invite would remain.
            inviteListHolder.linearLayout.removeAllViews();

            // about

            if (invite.getStoryModel() != null && invite.getStoryModel().getAbout() != null && !invite.getStoryModel().getAbout().isEmpty()) {
                // Collapses runs of two or more newlines to exactly two, so a, four newlines, b
                // becomes a, two newlines, b. Single newlines are kept.
                String about_section = invite.getStoryModel().getAbout().replaceAll("\n\n\n*", "\n\n");
                addAboutView(inviteListHolder.linearLayout, about_section);
            }

            // Default height for the feed_bottom strip, replaced below when an intro or message
            // block is shown.
            int bottom_padding = AppUtils.dpToPixels(150, context);

            // Hidden by default; only an invite-type card with a reply shows it.
            inviteListHolder.messageText.setVisibility(View.INVISIBLE);

            // date_reply shows the question and answer block and follows showButtonTop. The strip
            // height becomes the block's measured height plus 50dp.
            if (invite.getInvitation_type() != null && invite.getInvitation_type().equals("date_reply")) {
                inviteListHolder.introParentView.setVisibility(View.VISIBLE);

                if (invite.getReply_message() != null) {
                    inviteListHolder.introAnswerTextView.setText(invite.getReply_message());
                } else {
                    inviteListHolder.introAnswerTextView.setText("");
                }

                if (invite.getMessage_v1() != null) {
                    inviteListHolder.introQuestionTextView.setText(invite.getMessage_v1());
                } else {
                    inviteListHolder.introQuestionTextView.setText("");
                }

                if (showButtonTop) {
                    inviteListHolder.buttonTop.setVisibility(View.VISIBLE);
                } else {
                    inviteListHolder.buttonTop.setVisibility(View.GONE);
                }

                bottom_padding = inviteListHolder.introParentView.getMeasuredHeight() + AppUtils.dpToPixels(50, context);
            } else if (invite.getInvitation_type() != null && invite.getInvitation_type().equals("roses")) {
                inviteListHolder.introParentView.setVisibility(View.INVISIBLE);

                if (showButtonTop) {
                    inviteListHolder.buttonTop.setVisibility(View.VISIBLE);
                } else {
                    inviteListHolder.buttonTop.setVisibility(View.GONE);
                }
            } else if (invite.getInvitation_type() != null &&
                    (invite.getInvitation_type().equals("introduction") || invite.getInvitation_type().equals("story"))) {
                inviteListHolder.introParentView.setVisibility(View.VISIBLE);
                inviteListHolder.buttonTop.setVisibility(View.GONE);

                if (invite.getReply_message() != null) {
                    inviteListHolder.introAnswerTextView.setText(invite.getReply_message());
                } else {
                    inviteListHolder.introAnswerTextView.setText("");
                }

                if (invite.getMessage_v1() != null) {
                    inviteListHolder.introQuestionTextView.setText(invite.getMessage_v1());
                } else {
                    inviteListHolder.introQuestionTextView.setText("");
                }

                bottom_padding = inviteListHolder.introParentView.getMeasuredHeight() + AppUtils.dpToPixels(50, context);
            } else if (invite.getInvitation_type() != null && invite.getInvitation_type().equals("invite")) {
                if (invite.getReply_message() != null) {
                    inviteListHolder.messageText.setText(invite.getReply_message());
                    inviteListHolder.messageText.setVisibility(View.VISIBLE);
                    bottom_padding = inviteListHolder.messageText.getMeasuredHeight() + AppUtils.dpToPixels(50, context);
                } else {
                    inviteListHolder.messageText.setText("");
                }

                inviteListHolder.buttonTop.setVisibility(View.GONE);
                inviteListHolder.introParentView.setVisibility(View.INVISIBLE);
            } else {
                inviteListHolder.buttonTop.setVisibility(View.GONE);
                inviteListHolder.introParentView.setVisibility(View.INVISIBLE);
                inviteListHolder.messageText.setVisibility(View.INVISIBLE);
            }

            RelativeLayout.LayoutParams feed_bottom_params = (RelativeLayout.LayoutParams) inviteListHolder.feed_bottom
                    .getLayoutParams();
            // Applies whichever strip height was chosen above.
            feed_bottom_params.height = bottom_padding;
            inviteListHolder.feed_bottom.setLayoutParams(feed_bottom_params);

            // The transformation list is empty, so only centre crop and fit apply. A null avatar
            // leaves the image view unchanged.
            if (invite.getAvatar() != null) {
                try {
                    Picasso.get().load(invite.getAvatar())
                            .placeholder(R.drawable.find_grid_background_image)
                            .centerCrop().fit()
                            .transform(transformations)
                            .into(inviteListHolder.imageView);
                } catch (Exception ignored) {

                }
            }

            if (invite.getGeneral_information() != null) {
                addGeneralInfo(inviteListHolder.linearLayout, invite.getGeneral_information(), position, isDistance);
            }

            // append_margin_top stays true only if neither the second gallery photo nor Instagram
            // rows are added. second_photo_index tracks the next photo to place and starts at 1,
            // because index 0 is not placed in the column.
            boolean append_margin_top = true;
            int second_photo_index = 1;

            // With 4 photos, index 1 goes after general info, index 2 after preferences and index
            // 3 after a spacer; any fifth and later photos are not shown. With 2 photos, only
            // index 1 appears.
            if (invite.getPhotos() != null && invite.getPhotos().size() > second_photo_index) {
                addPhoto(inviteListHolder.linearLayout, invite.getPhotos(), 1, AppUtils.dpToPixels(30, context));
                second_photo_index = 2;
            }

            if (invite.getWork() != null) {
                addWorkInfo(inviteListHolder.linearLayout, invite.getWork());
            }

            if (invite.getPreferences() != null && invite.getPreferences().size() > 0) {
                addPreferences(inviteListHolder.linearLayout, invite.getPreferences());
            }

            if (invite.getPhotos() != null && invite.getPhotos().size() > second_photo_index) {
                addPhoto(inviteListHolder.linearLayout, invite.getPhotos(), second_photo_index, AppUtils.dpToPixels(30, context));

                append_margin_top = false;

                second_photo_index = second_photo_index + 1;
            }

            // The third gallery photo follows a spacer and gets no top margin.
            if (invite.getPhotos() != null && invite.getPhotos().size() > second_photo_index) {
                addMarginView(inviteListHolder.linearLayout);
                addPhoto(inviteListHolder.linearLayout, invite.getPhotos(), second_photo_index, 0);
            }

            // More than two images, which matches addInstagramImages' minimum of three.
            if (invite.getInstagram_images() != null && invite.getInstagram_images().size() > 2) {
                addInstagramImages(inviteListHolder.linearLayout, invite.getInstagram_images(), position);
                append_margin_top = false;
            }

            // 20dp of bottom padding when neither the second gallery photo nor Instagram rows were
            // added, otherwise none.
            if (append_margin_top) {
                int pb = AppUtils.dpToPixels(20, context);
                inviteListHolder.linearLayout.setPadding(0, 0, 0, pb);
            } else {
                inviteListHolder.linearLayout.setPadding(0, 0, 0, 0);
            }

            // A recycled holder may keep an old scroll offset, so it is reset to the top.
            inviteListHolder.nestedScrollView.scrollTo(0, 0);

            // Listeners are replaced on every bind so they capture this bind's holder and
            // position.
            inviteListHolder.connectButton.setOnClickListener(view -> onConnectClicked(inviteListHolder, position, view));
            inviteListHolder.passButton.setOnClickListener(view -> onPassClicked(inviteListHolder, position, view));

            RelativeLayout.LayoutParams bottom_click_view_params = (RelativeLayout.LayoutParams) inviteListHolder.bottom_click_view
                    .getLayoutParams();

            // The tap zone is 30% of itemHeight, truncated: 1000 gives 300, and so does 1001.
            bottom_click_view_params.height = (int) (itemHeight * 0.3);
            inviteListHolder.bottom_click_view.setLayoutParams(bottom_click_view_params);

            inviteListHolder.bottom_click_view.setOnClickListener(view -> animateScrollY(inviteListHolder, view));
            // Captures this invite object, so the tap uses its photos even if the list changes
            // later.
            inviteListHolder.imageView.setOnClickListener(view -> onAvatarClicked(invite, view));
            inviteListHolder.buttonTop.setOnClickListener(view -> onButtonTopClicked(inviteListHolder, position, view));
        }
    }
}
