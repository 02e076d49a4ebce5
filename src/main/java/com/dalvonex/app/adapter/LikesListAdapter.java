/*
 * Feeds a RecyclerView with a likes screen made of fixed rows plus a user list. Position 0 is an
 * invites card and position 1 a likes header. These are followed by one row per liked user from
 * mUsers and a trailing load-more row, or by a single empty-state row when mUsers is empty. While
 * showProgress is set, the three leading positions show shimmer placeholders instead.
 * getItemViewType maps positions to the int type fields, onCreateViewHolder inflates one layout
 * per type, and onBindViewHolder fills each holder from shared state: the invite list and counts,
 * the like count, the plan, boost and loading flags. Taps and paging are reported through
 * LikesListener, and the setters that change boosting or plan post a full refresh through a
 * Handler.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.enums.BuyBoost;
import com.dalvonex.app.viewholders.FeedViewHolder;
import com.dalvonex.app.viewholders.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import unnamed.BlurTransformation;
import unnamed.CircleTransform;
import androidx.core.content.ContextCompat;
import unnamed.PrefsManager;
import androidx.core.content.res.ResourcesCompat;
import unnamed.RoundedCornersTransform;
import unnamed.ScreenDimens;

public class LikesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * The view-type ids are instance fields compared by value in getItemViewType,
    * onCreateViewHolder and onBindViewHolder, so each must stay distinct for the dispatch to pick
    * the right holder.
    */
   public int BTN_SHOW = 0;
   public int LIKE_ITEM = 1;
   public int LIKE_PROGRESS = 2;
   public int NO_LIKE = 3;
   public int INVITES_HEADING = 5;
   public int INVITES_PROGRESS = 6;
   public int LIKE_SHOW = 7;
   /**
    * boosting switches the boost button between a grey "Boosting" look and an indigo "Boost" look.
    * upgradePremium decides whether that button is shown at all; both start from saved preferences
    * in the constructor.
    */
   public boolean boosting = false;
   /**
    * Overwritten from AppUtils.isPremium() every time the likes header binds. Together with
    * updatedPremium, it decides whether user rows show real photos, names and distances or blurred
    * avatars with limited details.
    */
   public boolean hasPlan;
   public Context mContext;
   /**
    * Set from outside through setLoading. While it is true, the load-more row shows its spinner
    * and does not ask the listener for more.
    */
   public boolean mIsLoadingMore = false;
   public LikesListAdapter.LikesListener mLikesListener;
   /**
    * The counts are set separately from the lists, so they can differ from the list sizes, for
    * example ten invites with only two loaded. Counts of 1000 or more are displayed as 999+.
    */
   public int mTotalLikes;
   public List<GridUserModel> mUsers;
   public int mCornerRadius;
   public boolean showProgress = false;
   public int rowHeight;
   public int totalInvites;
   public boolean updatedPremium;
   public boolean upgradePremium = false;
   /**
    * The head item is the invite shown in the large card and passed to onInviteClick; items 1 to 3
    * become the small avatars beside it. A null list is treated like an empty one when binding.
    */
   public List<GridUserModel> usersInvites;
   public int invitesCardHeight;

   /**
    * The user list is held by reference, so later changes to the caller's list appear after the
    * next notify. rowHeight becomes the height of each user row, the shimmer and the empty
    * view.
    */
   public LikesListAdapter(Context context, List<GridUserModel> usersList, int rowHeight) {
      this.mContext = context;
      this.mUsers = usersList;
      this.mCornerRadius = AppUtils.dpToPixels(10, context);
      this.rowHeight = rowHeight;
      // For example, a screen height of 2000 px gives a card height of 840 px, with any fraction
      // truncated by the cast. ScreenDimens.screenHeight is read only here, so later changes to it
      // do not resize the card.
      this.invitesCardHeight = (int)(ScreenDimens.screenHeight * 0.42);
      // Both preference flags are read only at construction. Afterwards boosting changes through
      // setBoosting, and upgradePremium keeps its value unless the public field is written
      // directly.
      this.boosting = PrefsManager.getInstance().getBoolean("IS_BOOST_ACTIVE", Boolean.FALSE);
      this.upgradePremium = PrefsManager.getInstance().getBoolean("IS_BOOST_AVAILABLE", Boolean.FALSE);
   }

   /**
    * Opens the boost dialog only when the context is a HomeActivity; in any other host the tap
    * does nothing.
    */
   private void onBoostClick(View v) {
      Context context = this.mContext;
      if(context instanceof HomeActivity) {
         ((HomeActivity)context).showBoostDialog(BuyBoost.home_tab.toString());
      }

   }

   /**
    * The comment info icon reports onBoostClick to the listener rather than a separate callback;
    * with no listener set, the tap does nothing.
    */
   private void onCommentInfoClick(View v) {
      if(this.mLikesListener != null) {
         this.mLikesListener.onBoostClick();
      }

   }

   /**
    * This listener is attached only when usersInvites has at least one item, so index 0 exists
    * when the card is bound.
    */
   private void onInvitesClick(View v) {
      if(this.mLikesListener != null) {
         this.mLikesListener.onInviteClick(v, this.usersInvites.get(0));
      }

   }

   /**
    * position is the adapter position captured when the row was bound, and subtracting the two
    * header rows gives the mUsers index, so position 4 reports index 2. Without a plan, or with
    * updatedPremium set, the tap goes to onUpgradeClick instead.
    */
   private void onProfileClick(int position, View v) {
      if(this.hasPlan && !this.updatedPremium) {
         if(this.mLikesListener != null) {
            this.mLikesListener.onLikeProfileClick(v, position - 2);
         }
      } else if(this.mLikesListener != null) {
         this.mLikesListener.onUpgradeClick(v);
      }

   }

   /**
    * Same action as onBoostClick, used by the boost button of the placeholder invites row.
    */
   private void onProgressBoostClick(View v) {
      Context context = this.mContext;
      if(context instanceof HomeActivity) {
         ((HomeActivity)context).showBoostDialog(BuyBoost.home_tab.toString());
      }

   }

   private void onProgressCommentClick(View v) {
      if(this.mLikesListener != null) {
         this.mLikesListener.onBoostClick();
      }

   }

   private void onUpgradeClick(View v) {
      if(this.mLikesListener != null) {
         this.mLikesListener.onUpgradeClick(v);
      }

   }

   /**
    * A full refresh is used because the boost state is drawn in whichever invites row is showing.
    */
   private void refreshAfterBoostChange() {
      this.notifyDataSetChanged();
   }

   /**
    * The plan state changes the photo, name and distance of every user row and the header's
    * upgrade prompt, so every row is rebound.
    */
   private void refreshAfterPlanChange() {
      this.notifyDataSetChanged();
   }

   /**
    * Rebinds only position 0, the invites card, after its head item has changed.
    */
   private void refreshHeader() {
      this.notifyItemChanged(0);
   }

   /**
    * Rebuilds the small avatars under the invite card from scratch on each bind, since a recycled
    * holder would otherwise keep avatars from an earlier bind. Index 0 is skipped because that
    * invite is already shown large, so at most three avatars appear. For example, totalInvites 10
    * with five invites loaded gives avatarsSize 4 and avatars for items 1, 2 and 3.
    */
   public void addReviewAvatars(RelativeLayout reviewAvatars) {
      reviewAvatars.removeAllViews();
      int avatarsSize = Math.min(this.totalInvites, 4);

      for(int i = 1; i < avatarsSize; ++i) {
         // The count can exceed what is loaded. With totalInvites 10 but only two items loaded,
         // only item 1 is drawn, and since the last-avatar check below needs i equal to 3, that
         // avatar gets no extra end margin.
         if(i < this.usersInvites.size()) {
            ImageView avatar = new ImageView(this.mContext);
            avatar.setBackground(ResourcesCompat.getDrawable(this.mContext.getResources(), R.drawable.background_white_radius_100, null));
            avatar.setPadding(AppUtils.dpToPixels(1, this.mContext), AppUtils.dpToPixels(1, this.mContext), AppUtils.dpToPixels(1, this.mContext), AppUtils.dpToPixels(1, this.mContext));
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(AppUtils.dpToPixels(36, this.mContext), AppUtils.dpToPixels(36, this.mContext));
            // Avatars overlap, each shifted 24dp further than the previous one
            int offset = (i - 1) * 24;
            param.setMargins(AppUtils.dpToPixels(offset, this.mContext), 0, 0, 0);
            // The avatar at index avatarsSize - 1 also gets a 6dp right margin, keeping space
            // after the row.
            if(i + 1 == avatarsSize) {
               param.setMargins(AppUtils.dpToPixels(offset, this.mContext), 0, AppUtils.dpToPixels(6, this.mContext), 0);
            }

            avatar.setLayoutParams(param);

            // Failures while building or starting the request, such as a missing first photo,
            // leave the grey circle in place; load failures inside Picasso use the error drawable.
            try {
               Picasso.get().load(this.usersInvites.get(i).getPhotos().get(0).getPhoto()).placeholder(R.drawable.background_grey_radius_100).transform(new CircleTransform(AppUtils.dpToPixels(36, this.mContext), 0)).error(R.drawable.background_grey_radius_100).centerCrop().fit().into(avatar);
            } catch (Exception e) {
               avatar.setImageDrawable(ResourcesCompat.getDrawable(this.mContext.getResources(), R.drawable.background_grey_radius_100, null));
            }

            reviewAvatars.addView(avatar);
         }
      }

   }

   /**
    * Changes only the count; the header shows the new value after it is next bound.
    */
   public void decrementTotalLikes() {
      --this.mTotalLikes;
   }

   /**
    * Consumes the invite currently shown: it drops index 0, lowers totalInvites by one and returns
    * the next invite, or null when none is left or the list is null. The header refresh is posted
    * rather than called, so it runs after the current call returns, and it is posted even when
    * nothing was removed. new Handler() binds to the calling thread's looper, so this must be
    * called on a thread that has one.
    */
   public GridUserModel getFirstInvites() {
      if(this.usersInvites != null && this.usersInvites.size() > 0) {
         this.usersInvites.remove(0);
         --this.totalInvites;
      }

      (new Handler()).post(() -> this.refreshHeader());
      return this.usersInvites != null && this.usersInvites.size() > 0?this.usersInvites.get(0):null;
   }

   @Override
   public int getItemCount() {
      // With five users this gives 8 rows (two headers, five users and the load-more row), and
      // with no users it gives 3. While showProgress is set, the count is fixed at three
      // placeholder rows whatever mUsers holds.
      return this.showProgress?3:this.mUsers.size() + 3;
   }

   // Rows: invites header, likes header, then the liked users and a trailing progress row
   @Override
   public int getItemViewType(int position) {
      // In placeholder mode getItemCount allows only positions 0 to 2, so each of them returns in
      // this block.
      if(this.showProgress) {
         if(position == 0) {
            return this.INVITES_PROGRESS;
         }

         if(position == 1) {
            return this.BTN_SHOW;
         }

         if(position == 2) {
            return this.LIKE_SHOW;
         }
      }

      if(position == 0) {
         return this.INVITES_HEADING;
      } else if(position == 1) {
         return this.BTN_SHOW;
      } else if(this.mUsers.size() == 0) {
         return this.NO_LIKE;
      } else {
         // The last position, mUsers.size() + 2, is the load-more row. With five users, positions
         // 2 to 6 are users and position 7 is the load-more row.
         return position == this.mUsers.size() + 2?this.LIKE_PROGRESS:this.LIKE_ITEM;
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Dispatches on the holder's own view type and casts to the holder class that
      // onCreateViewHolder created for that type.
      if(holder.getItemViewType() == this.INVITES_HEADING) {
         InvitesHeaderViewHolder invitesHeaderViewHolder = (InvitesHeaderViewHolder)holder;
         // The card height is set on every bind so that the real card and the placeholder share
         // the same height. The cast requires bottomView's layout params to be
         // LinearLayout.LayoutParams.
         LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)invitesHeaderViewHolder.bottomView.getLayoutParams();
         params.height = this.invitesCardHeight;
         invitesHeaderViewHolder.bottomView.setLayoutParams(params);
         if(this.usersInvites != null && this.usersInvites.size() > 0) {
            invitesHeaderViewHolder.emptyInvites.setVisibility(View.GONE);
            invitesHeaderViewHolder.emptyInvitesMessage.setVisibility(View.GONE);
            invitesHeaderViewHolder.emptyInvitesImage.setVisibility(View.GONE);
            invitesHeaderViewHolder.invitesParentView.setVisibility(View.VISIBLE);
            invitesHeaderViewHolder.bottomView.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.background_white_10));
            ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams)invitesHeaderViewHolder.imageView.getLayoutParams();
            // The photo fills the card minus 74dp for the name row. For example, an 840 px card at
            // density 3 leaves 840 - 222 = 618 px.
            imageParams.height = this.invitesCardHeight - AppUtils.dpToPixels(74, this.mContext);
            invitesHeaderViewHolder.imageView.setLayoutParams(imageParams);

            try {
               Picasso.get().load(this.usersInvites.get(0).getPhotos().get(0).getPhoto()).transform(new RoundedCornersTransform(AppUtils.dpToPixels(10, this.mContext), 0)).placeholder(R.drawable.image_background_radius15).error(R.drawable.image_background_radius15).centerCrop(Gravity.TOP).fit().into(invitesHeaderViewHolder.imageView);
            } catch (Exception e) {
               invitesHeaderViewHolder.imageView.setImageDrawable(ResourcesCompat.getDrawable(this.mContext.getResources(), R.drawable.image_background_radius15, null));
            }

            invitesHeaderViewHolder.nameView.setText(this.usersInvites.get(0).getGeneral_information().getFirstName());
            invitesHeaderViewHolder.ageView.setText(" " + this.usersInvites.get(0).getGeneral_information().getAge());
            this.addReviewAvatars(invitesHeaderViewHolder.relativeLayout);
            TextView infoView = invitesHeaderViewHolder.infoView;
            StringBuilder builder = (new StringBuilder()).append("Tap to review ");
            Object count;
            // Counts of 1000 or more show as 999+, and only a count of 1 or less keeps the
            // singular. A count of 1 gives "Tap to review 1 Comment", and 1500 gives "Tap to
            // review 999+ Comments".
            if(this.totalInvites < 1000) {
               count = Integer.valueOf(this.totalInvites);
            } else {
               count = "999+";
            }

            infoView.setText(builder.append(count).append(" ").append(this.totalInvites > 1?"Comments":"Comment").toString());
            // The tap listener is set only in this non-empty branch; the empty branch hides
            // invitesParentView instead of clearing its listener.
            invitesHeaderViewHolder.invitesParentView.setOnClickListener(v -> this.onInvitesClick(v));
         } else {
            // For an empty or null invite list, the card background is removed and the empty-state
            // views take the place of the invite card.
            invitesHeaderViewHolder.bottomView.setBackground(null);
            invitesHeaderViewHolder.emptyInvites.setVisibility(View.VISIBLE);
            invitesHeaderViewHolder.emptyInvitesMessage.setVisibility(View.VISIBLE);
            invitesHeaderViewHolder.emptyInvitesImage.setVisibility(View.VISIBLE);
            invitesHeaderViewHolder.invitesParentView.setVisibility(View.GONE);
         }

         // The boost button is restyled from boosting on every bind. While a boost is active it
         // has grey text, icon and background with the label "Boosting"; otherwise it has white
         // text on indigo with the label "Boost". It is shown only when upgradePremium is set.
         invitesHeaderViewHolder.layoutBoost.setOnClickListener(v -> this.onBoostClick(v));
         invitesHeaderViewHolder.imageViewCommentInfo.setOnClickListener(v -> this.onCommentInfoClick(v));
         TextView boostTextView = invitesHeaderViewHolder.boostTextView;
         Resources resources = this.mContext.getResources();
         int textColor;
         if(this.boosting) {
            textColor = R.color.text_color_base;
         } else {
            textColor = R.color.white;
         }

         boostTextView.setTextColor(ResourcesCompat.getColor(resources, textColor, null));
         ImageView boostIcon = invitesHeaderViewHolder.boostIcon;
         int iconRes;
         if(this.boosting) {
            iconRes = R.drawable.ic_boost_grey;
         } else {
            iconRes = R.drawable.ic_boost;
         }

         boostIcon.setImageResource(iconRes);
         LinearLayout layoutBoost = invitesHeaderViewHolder.layoutBoost;
         Resources backgroundResources = this.mContext.getResources();
         int backgroundRes;
         if(this.boosting) {
            backgroundRes = R.drawable.background_grey_corner_8;
         } else {
            backgroundRes = R.drawable.background_indigo_radius_8;
         }

         layoutBoost.setBackground(ResourcesCompat.getDrawable(backgroundResources, backgroundRes, null));
         TextView boostLabel = invitesHeaderViewHolder.boostTextView;
         String boostText;
         if(this.boosting) {
            boostText = "Boosting";
         } else {
            boostText = "Boost";
         }

         boostLabel.setText(boostText);
         invitesHeaderViewHolder.layoutBoost.setVisibility(this.upgradePremium?View.VISIBLE:View.GONE);
      } else if(holder.getItemViewType() == this.INVITES_PROGRESS) {
         // The placeholder invites row uses the same card height and the same boost button rules
         // as the full card, so toggling showProgress changes neither the row's size nor the
         // button's look.
         ProgressInviteViewHolder progressInviteViewHolder = (ProgressInviteViewHolder)holder;
         progressInviteViewHolder.frameLayout.setVisibility(View.VISIBLE);
         LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)progressInviteViewHolder.frameLayout.getLayoutParams();
         params.height = this.invitesCardHeight;
         progressInviteViewHolder.frameLayout.setLayoutParams(params);
         progressInviteViewHolder.layoutBoost.setOnClickListener(v -> this.onProgressBoostClick(v));
         progressInviteViewHolder.imageViewCommentInfo.setOnClickListener(v -> this.onProgressCommentClick(v));
         TextView boostTextView = progressInviteViewHolder.boostTextView;
         Resources resources = this.mContext.getResources();
         int textColor;
         if(this.boosting) {
            textColor = R.color.text_color_base;
         } else {
            textColor = R.color.white;
         }

         boostTextView.setTextColor(ResourcesCompat.getColor(resources, textColor, null));
         ImageView boostIcon = progressInviteViewHolder.boostIcon;
         int iconRes;
         if(this.boosting) {
            iconRes = R.drawable.ic_boost_grey;
         } else {
            iconRes = R.drawable.ic_boost;
         }

         boostIcon.setImageResource(iconRes);
         LinearLayout layoutBoost = progressInviteViewHolder.layoutBoost;
         Resources backgroundResources = this.mContext.getResources();
         int backgroundRes;
         if(this.boosting) {
            backgroundRes = R.drawable.background_grey_corner_8;
         } else {
            backgroundRes = R.drawable.background_indigo_radius_8;
         }

         layoutBoost.setBackground(ResourcesCompat.getDrawable(backgroundResources, backgroundRes, null));
         TextView boostLabel = progressInviteViewHolder.boostTextView;
         String boostText;
         if(this.boosting) {
            boostText = "Boosting";
         } else {
            boostText = "Boost";
         }

         boostLabel.setText(boostText);
         progressInviteViewHolder.layoutBoost.setVisibility(this.upgradePremium?View.VISIBLE:View.GONE);
      } else if(holder.getItemViewType() == this.LIKE_SHOW) {
         // The likes placeholder takes rowHeight, matching the height of a real user row.
         ProgressLikesViewHolder progressLikesViewHolder = (ProgressLikesViewHolder)holder;
         progressLikesViewHolder.shimmerLayout.setVisibility(View.VISIBLE);
         FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)progressLikesViewHolder.shimmerLayout.getLayoutParams();
         params.height = this.rowHeight;
         progressLikesViewHolder.shimmerLayout.setLayoutParams(params);
      } else if(holder.getItemViewType() == this.NO_LIKE) {
         EmptyLikesViewHolder header = (EmptyLikesViewHolder)holder;
         header.parentView.setVisibility(View.VISIBLE);
         FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)header.parentView.getLayoutParams();
         params.height = this.rowHeight;
         header.parentView.setLayoutParams(params);
      } else if(holder.getItemViewType() == this.BTN_SHOW) {
         LikesHeaderViewHolder likesHeaderViewHolder = (LikesHeaderViewHolder)holder;
         // hasPlan is refreshed here from AppUtils.isPremium(). User rows bound after the header
         // use this value, while rows bound earlier keep what they read before.
         this.hasPlan = AppUtils.isPremium();
         TextView upgradeView = likesHeaderViewHolder.upgradeView;
         int upgradeVisibility;
         // The upgrade prompt is hidden only for a plan holder while updatedPremium is unset.
         if(this.hasPlan && !this.updatedPremium) {
            upgradeVisibility = View.GONE;
         } else {
            upgradeVisibility = View.VISIBLE;
         }

         upgradeView.setVisibility(upgradeVisibility);
         TextView likesCount = likesHeaderViewHolder.likesCount;
         String likesText;
         // Uses the same cap as the invites count, so 1234 likes shows 999+. A count of 0 or less
         // hides the count view below.
         if(this.mTotalLikes < 1000) {
            likesText = "" + this.mTotalLikes;
         } else {
            likesText = "999+";
         }

         likesCount.setText(likesText);
         TextView likesCountView = likesHeaderViewHolder.likesCount;
         int countVisibility;
         if(this.mTotalLikes > 0) {
            countVisibility = View.VISIBLE;
         } else {
            countVisibility = View.GONE;
         }

         likesCountView.setVisibility(countVisibility);
         TextView messageView = likesHeaderViewHolder.textViewMessage;
         String message;
         if(this.mTotalLikes > 0) {
            message = "Premium members can\nview all their likes at once";
         } else {
            message = "Likes sent to you\nwill be shown here";
         }

         messageView.setText(message);
         TextView messageLabel = likesHeaderViewHolder.textViewMessage;
         int messageVisibility;
         // The message is hidden only when the user has a plan and at least one like. Otherwise it
         // either prompts an upgrade or explains the empty list, depending on mTotalLikes.
         if(this.hasPlan && this.mTotalLikes > 0) {
            messageVisibility = View.GONE;
         } else {
            messageVisibility = View.VISIBLE;
         }

         messageLabel.setVisibility(messageVisibility);
         likesHeaderViewHolder.upgradeView.setOnClickListener(v -> this.onUpgradeClick(v));
      } else if(holder.getItemViewType() == this.LIKE_PROGRESS) {
         ProgressViewHolder progressViewHolder = (ProgressViewHolder)holder;
         // Binding this row is the paging trigger: when it is bound and no load is running,
         // onLoadMore is called. Until setLoading(true) is called, every bind of this row requests
         // again, and the spinner appears only after that call and a rebind.
         if(this.mIsLoadingMore) {
            progressViewHolder.progressBar.setVisibility(View.VISIBLE);
         } else {
            progressViewHolder.progressBar.setVisibility(View.GONE);
         }

         if(this.mLikesListener != null && !this.mIsLoadingMore) {
            this.mLikesListener.onLoadMore();
         }
      } else {
         // The remaining type is a liked user; position - 2 skips the two header rows, so position
         // 2 maps to mUsers index 0.
         FeedViewHolder feedViewHolder = (FeedViewHolder)holder;
         ViewGroup.LayoutParams layoutParams = feedViewHolder.parentLayout.getLayoutParams();
         layoutParams.height = this.rowHeight;
         feedViewHolder.parentLayout.setLayoutParams(layoutParams);
         GridUserModel model = this.mUsers.get(position - 2);
         ArrayList transformations = new ArrayList();
         String photoUrl;
         // With a plan and updatedPremium unset, the first profile photo and the
         // general-information first name are used. Otherwise the row uses the like-received
         // avatar and the model's own first name.
         if(this.hasPlan && !this.updatedPremium) {
            photoUrl = model.getPhotos().get(0).getPhoto();
         } else {
            photoUrl = model.getLikeReceivedAvatar();
         }

         feedViewHolder.dateRequestIconView.setVisibility(View.GONE);
         feedViewHolder.gradientBottom.setVisibility(View.VISIBLE);
         String firstname;
         if(this.hasPlan && !this.updatedPremium) {
            firstname = model.getGeneral_information().getFirstName();
         } else {
            firstname = model.getFirstName();
         }

         firstname = AppUtils.formatName(firstname);
         feedViewHolder.nameAgeText.setText(firstname);
         feedViewHolder.profilePic.setOnClickListener(v -> this.onProfileClick(position, v));
         String location;
         if(this.hasPlan && !this.updatedPremium) {
            feedViewHolder.distance.setVisibility(View.VISIBLE);
            // A distance string with a fraction is shown as it is, and one without a fraction as a
            // whole number: "12.0" gives "12 Kms Away" and "12.5" gives "12.5 Kms Away". Without a
            // distance, the location summary is shown, or empty text when that is missing.
            if(model.getDistance() != null && !model.getDistance().equals("")) {
               double distance = Double.valueOf(model.getDistance());
               int wholeKms = (int)distance;
               if(distance - wholeKms != 0.0D) {
                  feedViewHolder.distance.setText(model.getDistance() + " Kms Away");
               } else {
                  feedViewHolder.distance.setText(wholeKms + " Kms Away");
               }
            } else {
               if(model.getGeneral_information().getLocationModel() != null && model.getGeneral_information().getLocationModel().getSummary() != null) {
                  location = model.getGeneral_information().getLocationModel().getSummary();
               } else {
                  location = "";
               }

               feedViewHolder.distance.setText(location);
            }
         } else {
            // Without an active plan the avatar is shown blurred
            transformations.add(new BlurTransformation(this.mContext, 25));
            // The distance view is cleared and hidden for non-plan rows, because a recycled holder
            // may still carry text from a plan row.
            feedViewHolder.distance.setText("");
            feedViewHolder.distance.setVisibility(View.GONE);
         }

         // Rounded corners are added last, and Picasso applies transformations in list order, so
         // non-plan rows get corners on the already blurred image.
         transformations.add(new RoundedCornersTransform(this.mCornerRadius, 0));

         try {
            Picasso.get().load(photoUrl).placeholder(R.drawable.image_background_radius15).error(R.drawable.image_background_radius15).transform(transformations).centerCrop().fit().into(feedViewHolder.profilePic);
         } catch (Exception e) {
            feedViewHolder.profilePic.setImageDrawable(ResourcesCompat.getDrawable(this.mContext.getResources(), R.drawable.image_background_radius15, null));
         }
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Each type gets its own layout; LIKE_ITEM and any unlisted type fall through to the feed
      // user row.
      if(viewType == this.INVITES_PROGRESS) {
         return new ProgressInviteViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.progress_invite_header, parent, false));
      } else if(viewType == this.LIKE_SHOW) {
         return new ProgressLikesViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.likes_you_shimmer, parent, false));
      } else if(viewType == this.INVITES_HEADING) {
         return new InvitesHeaderViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.invites_header_view, parent, false));
      } else if(viewType == this.NO_LIKE) {
         return new EmptyLikesViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.empty_likes_view, parent, false));
      } else if(viewType == this.LIKE_PROGRESS) {
         return new ProgressViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.progress_view_bottom, parent, false));
      } else if(viewType == this.BTN_SHOW) {
         return new LikesHeaderViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.header_view_likes_you, parent, false));
      } else {
         return new FeedViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.feed_view_home_holder, parent, false));
      }
   }

   public boolean getHasPlan() {
      return this.hasPlan;
   }

   public boolean isLoadingMore() {
      return this.mIsLoadingMore;
   }

   @Override
   public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
      super.onViewAttachedToWindow(holder);
      if(holder instanceof ProgressViewHolder && this.hasPlan) {
      }

   }

   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
   }

   /**
    * Only a real change posts a refresh. The refresh runs through a Handler on the calling
    * thread's looper after the current call returns, so an unchanged value posts nothing.
    */
   public void setBoosting(boolean boosting) {
      if(this.boosting != boosting) {
         this.boosting = boosting;
         (new Handler()).post(() -> this.refreshAfterBoostChange());
      }

   }

   /**
    * Follows the same pattern as setBoosting, but the likes header overwrites hasPlan from
    * AppUtils.isPremium() whenever it binds.
    */
   public void setHasPlan(boolean plan) {
      if(this.hasPlan != plan) {
         this.hasPlan = plan;
         (new Handler()).post(() -> this.refreshAfterPlanChange());
      }

   }

   /**
    * The list is kept by reference, and getFirstInvites removes items from this same list, so the
    * caller's list shrinks too.
    */
   public void setInvitesUsers(List<GridUserModel> usersInvites) {
      this.usersInvites = usersInvites;
   }

   public void setListener(LikesListAdapter.LikesListener likesListAdapterInterface) {
      this.mLikesListener = likesListAdapterInterface;
   }

   /**
    * Stores the flag only; the load-more row reflects it at its next bind.
    */
   public void setLoading(boolean isLoading) {
      this.mIsLoadingMore = isLoading;
   }

   /**
    * Stores the flag without notifying; getItemCount and getItemViewType use the new value from
    * the next notify onward.
    */
   public void setShowProgress(boolean show_progress) {
      if(this.showProgress != show_progress) {
         this.showProgress = show_progress;
      }

   }

   /**
    * Like setTotalLikes, this stores the value without a refresh; it appears when the affected row
    * is next bound.
    */
   public void setTotalInvites(int totalInvites) {
      this.totalInvites = totalInvites;
   }

   public void setTotalLikes(int c) {
      this.mTotalLikes = c;
   }

   public class EmptyLikesViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.parent)
      public LinearLayout parentView;

      public EmptyLikesViewHolder(View itemView) {
         super(itemView);
         // ButterKnife.bind finds the class named after this holder's binary name plus
         // _ViewBinding and runs its constructor to fill the annotated fields. The returned
         // Unbinder is not kept, so the views stay bound for the holder's whole life.
         ButterKnife.bind(this, itemView);
      }
   }

   /**
    * Views of the full invites card; each field is required by its binding and is read by
    * onBindViewHolder without null checks.
    */
   public class InvitesHeaderViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.age)
      public TextView ageView;
      @BindView(R.id.boost_icon)
      public ImageView boostIcon;
      @BindView(R.id.boost_text)
      public TextView boostTextView;
      @BindView(R.id.bottom_parent)
      public ConstraintLayout bottomView;
      @BindView(R.id.empty_invites)
      public View emptyInvites;
      @BindView(R.id.empty_image)
      public ImageView emptyInvitesImage;
      @BindView(R.id.empty_message)
      public TextView emptyInvitesMessage;
      @BindView(R.id.image)
      public ImageView imageView;
      @BindView(R.id.imageViewCommentInfo)
      public ImageView imageViewCommentInfo;
      @BindView(R.id.info)
      public TextView infoView;
      @BindView(R.id.invite_name_layout)
      public ConstraintLayout inviteNameLayout;
      @BindView(R.id.invites_parent)
      public ConstraintLayout invitesParentView;
      @BindView(R.id.boost)
      public LinearLayout layoutBoost;
      @BindView(R.id.name)
      public TextView nameView;
      @BindView(R.id.review_layout)
      public RelativeLayout relativeLayout;

      public InvitesHeaderViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   public class LikedViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.user_place_text_label)
      public TextView distanceText;
      @BindView(R.id.user_name_text_label)
      public TextView nameAgeText;
      @BindView(R.id.shimmer_layout)
      public LinearLayout noVipView;
      @BindView(R.id.user_profile_image)
      public ImageView profilePic;
      @BindView(R.id.send_button)
      public ImageView sendImage;

      public LikedViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   public class LikesHeaderViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.likes_count)
      public TextView likesCount;
      @BindView(R.id.message)
      public TextView textViewMessage;
      @BindView(R.id.upgrade_now)
      public TextView upgradeView;

      public LikesHeaderViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   /**
    * Placeholder invites row. It shares the boost and comment info ids with the full invites card,
    * so onBindViewHolder styles both the same way.
    */
   public class ProgressInviteViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.boost_icon)
      public ImageView boostIcon;
      @BindView(R.id.boost_text)
      public TextView boostTextView;
      @BindView(R.id.shimmer)
      public RelativeLayout frameLayout;
      @BindView(R.id.header)
      public TextView headerView;
      @BindView(R.id.imageViewCommentInfo)
      public ImageView imageViewCommentInfo;
      @BindView(R.id.boost)
      public LinearLayout layoutBoost;

      public ProgressInviteViewHolder(View rootView) {
         super(rootView);
         ButterKnife.bind(this, rootView);
      }
   }

   public class ProgressLikesViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.shimmer)
      public LinearLayout shimmerLayout;

      public ProgressLikesViewHolder(View rootView) {
         super(rootView);
         ButterKnife.bind(this, rootView);
      }
   }

   /**
    * Callbacks the adapter raises for taps and paging. Every call site in the adapter checks
    * mLikesListener for null first, so leaving it unset makes those actions do nothing.
    */
   public interface LikesListener {
      void onBoostClick();

      void onInviteClick(View view, GridUserModel user);

      /**
       * position is the index into mUsers, already adjusted for the two header rows.
       */
      void onLikeProfileClick(View view, int position);

      void onLoadMore();

      void onLoadingChanged(boolean loading);

      void onUpgradeClick(View view);
   }
}
