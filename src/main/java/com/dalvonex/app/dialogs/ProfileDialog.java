/*
 * Shows another user's profile in a bottom sheet that opens to 80% of the screen height. A
 * ProfilePresenter2 feeds it data through the ProfileDialogView callbacks implemented here.
 * onCreateDialog inflates the layout, binds the views, sizes the photo slots, then creates the
 * presenter and calls init with the reference id, so setReferenceId has to be called before the
 * dialog is created. The presenter then fills the general and work rows, interests, up to four
 * photos, six Instagram thumbnails, three intro boxes and a poll card, and swaps the shimmer
 * placeholder for the content. The report and Instagram-connect flows start activities, and a
 * report-deleted result dismisses the dialog; onDestroyView tears the presenter down.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.InstagramIntegration.InstagramWebLoginActivity;
import com.dalvonex.app.R;
import com.dalvonex.app.activity.InstagramUserViewPagerActivity;
import com.dalvonex.app.activity.ReportDeleteActivity;
import com.dalvonex.app.domain.model.applicationFields.Interests;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.PollInfo;
import com.dalvonex.app.models.entities.Traits;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import unnamed.ScreenDimens;
import unnamed.BlurTransformation;
import unnamed.PreferencePagerAdapter;
import unnamed.ActivityRequestCodes;
import unnamed.RoundedCornersTransform;
import app.util.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.content.res.ResourcesCompat;
import unnamed.BaseDialogFragment;
import unnamed.ProfilePresenter2;

public class ProfileDialog extends BaseDialogFragment implements ProfilePresenter2.ProfileDialogView {
    @BindView(R.id.scroll_view)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.scroll_parent_view)
    public LinearLayout scrollParentView;

    @BindView(R.id.image_first)
    public ImageView imageFirst;
    @BindView(R.id.image_second)
    public ImageView imageSecond;
    @BindView(R.id.image_third)
    public ImageView imageThird;
    @BindView(R.id.image_fourth)
    public ImageView imageFourth;
    @BindView(R.id.general_linear_layout)
    public LinearLayout generalLinearLayout;
    @BindView(R.id.work_linear_layout)
    public LinearLayout workLinearLayout;
    @BindView(R.id.instagram_image_parent)
    public LinearLayout instagramImageParent;
    @BindView(R.id.instagram_parent_top)
    public LinearLayout instagramParentTop;
    @BindView(R.id.instagram_parent_bottom)
    public LinearLayout instagramParentBottom;
    @BindView(R.id.image_first_parent)
    public RelativeLayout imageFirstParent;
    @BindView(R.id.user_name_text_below)
    public TextView userNameBelow;
    @BindView(R.id.user_age)
    public TextView userAgeText;
    @BindView(R.id.interests_scroll)
    public HorizontalScrollView interestsScroll;
    @BindView(R.id.interests_linear_layout)
    public LinearLayout interestsLinearLayout;
    @BindView(R.id.interests_line)
    public View interestsLineView;
    @BindView(R.id.work_line)
    public View workLineView;
    @BindView(R.id.image_second_parent)
    public RelativeLayout imageSecondParent;
    @BindView(R.id.image_parent_third)
    public RelativeLayout imageThirdParent;
    @BindView(R.id.image_parent_fourth)
    public RelativeLayout imageFourthParent;
    @BindView(R.id.poll_view)
    public RelativeLayout pollView;
    @BindView(R.id.poll_view_line)
    public View pollLineView;
    @BindView(R.id.poll_question)
    public TextView pollQuestionView;
    @BindView(R.id.poll_choice)
    public TextView pollChoiceView;
    @BindView(R.id.poll_name)
    public TextView pollNameView;
    @BindView(R.id.poll_image)
    public ImageView pollImageView;
    @BindView(R.id.box_1)
    public LinearLayout box1;
    @BindView(R.id.box_2)
    public LinearLayout box2;
    @BindView(R.id.box_3)
    public LinearLayout box3;
    @BindView(R.id.image_first_parent_demo)
    public RelativeLayout imageFirstDemoParent;
    @BindView(R.id.shimmer_layout)
    public LinearLayout shimmerLayoutView;

    /**
     * Created in onCreateDialog and null before then, so onReportClicked, setPollInfo and
     * onDestroyView depend on onCreateDialog having run first.
     */
    public ProfilePresenter2 presenter;
    /**
     * Taken from the host activity and used by addListItem and setInterests to inflate rows. It is
     * set before presenter.init, so callbacks fired during init can already use it.
     */
    public LayoutInflater inflater;
    /**
     * Passed to presenter.init. It stays null if setReferenceId is not called before the dialog is
     * created.
     */
    public String referenceId;

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires BaseDialogFragment to build a BottomSheetDialog; any other Dialog type
        // throws ClassCastException here.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.profile_dialog, null);
        ButterKnife.bind(this, view);
        inflater = LayoutInflater.from(getActivity());
        // Runs after bind because it reads the bound parents' layout params, and before init so
        // photos load into slots that are already sized.
        applyImageHeights();
        presenter = new ProfilePresenter2(this);
        presenter.init(referenceId);
        // setContentView must come before BottomSheetBehavior.from, because the view only gets the
        // sheet container as its parent once it is placed in the dialog.
        dialog.setContentView(view);
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: with screenHeight 2000 the sheet is 1600 px tall, and the peek height uses the
        // same 1600, so the sheet opens at that size.
        layoutParams.height = (int) (ScreenDimens.screenHeight * 0.8);
        view.setLayoutParams(layoutParams);
        mBehavior.setPeekHeight((int) (ScreenDimens.screenHeight * 0.8));
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    /**
     * Inflates one icon-plus-text row and appends it to the given layout. Rows accumulate, so
     * calling twice with the same text shows two rows.
     */
    private void addListItem(LinearLayout linearLayout, String text, int iconId) {
        View child = inflater.inflate(R.layout.item_profile_list_child_profile_fragment, null);
        TextView textView = child.findViewById(R.id.profile_list_child_text);
        ImageView imageView = child.findViewById(R.id.image);
        // iconId must be a drawable resource id, and the fragment must still be attached for
        // getActivity() to return the resources.
        imageView.setImageDrawable(ResourcesCompat.getDrawable(getActivity().getResources(), iconId, null));
        textView.setText(text);
        linearLayout.addView(child);
    }

    @OnClick(R.id.report_discover)
    public void onReportClicked() {
        // When the presenter has no report options, the tap does nothing and no screen opens.
        if (presenter.getReportOptions() != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ReportDeleteActivity.class);
            // The raw cast needs the options list to actually be an ArrayList of Parcelable items;
            // any other List type throws ClassCastException.
            intent.putParcelableArrayListExtra("com.dalvonex.app.report_options", (ArrayList) presenter.getReportOptions());
            intent.putExtra("IS_REPORT", true);
            intent.putExtra("refID", presenter.getReferenceId());
            // onActivityResult dismisses the dialog when this request comes back with
            // REPORT_DELETED_RESULT_CODE.
            startActivityForResult(intent, ActivityRequestCodes.REPORT_REQUEST);
        }
    }

    /**
     * Forwards the tapped thumbnail index (0 to 5) to the presenter, which can respond by calling
     * openInstagramViewer.
     */
    private void onInstagramImageClicked(int id, View view) {
        presenter.selectInstagramImage(id);
    }

    /**
     * Fills one intro box in one of two modes. A non-null preference list shows the paged
     * preference view with dot indicators; otherwise the box shows a plain question and answer,
     * with the other mode hidden. A null question shows as empty text, but the answer is read
     * without a null check, so getAnswer must be non-null in this branch.
     */
    private void bindIntroQuestion(LinearLayout linearLayout, IntroQuestion introQuestion) {
        RelativeLayout introView = linearLayout.findViewById(R.id.intro_parent);
        RelativeLayout preferenceView = linearLayout.findViewById(R.id.philosophy_parent);
        if (introQuestion.getPreferences() != null) {
            introView.setVisibility(View.GONE);
            preferenceView.setVisibility(View.VISIBLE);
            ((TextView) preferenceView.findViewById(R.id.philosophy_header)).setText(introQuestion.getQuestion());
            ViewPager viewPager = preferenceView.findViewById(R.id.philosophy_view_layout);
            viewPager.setAdapter(new PreferencePagerAdapter(introQuestion.getPreferences(), getActivity(), (position, positionOffset, positionOffsetPixels) -> {
            }));
            CircleIndicator indicator = preferenceView.findViewById(R.id.circular_indicator);
            indicator.setViewPager(viewPager);
        } else {
            preferenceView.setVisibility(View.GONE);
            introView.setVisibility(View.VISIBLE);
            ((TextView) introView.findViewById(R.id.question)).setText(introQuestion.getQuestion() != null ? introQuestion.getQuestion() : "");
            TextView answerTextView = introView.findViewById(R.id.answer);
            answerTextView.setText(introQuestion.getAnswer());
            View.OnClickListener imageListener = (view) -> {
            };
            answerTextView.setOnClickListener(null);
            // The pattern matches two or more newlines and replaces them with exactly two, so any
            // run of three or more collapses to one blank line. Example: "a\n\n\n\nb" becomes
            // "a\n\nb".
            answerTextView.setText(introQuestion.getAnswer().replaceAll("\n\n\n*", "\n\n"));
            introView.findViewById(R.id.into_image).setOnClickListener(imageListener);
        }
    }

    /**
     * The cast means the given layout must be a direct child of a LinearLayout; otherwise
     * getLayoutParams returns another type and the cast throws.
     */
    private void setViewHeight(RelativeLayout relativeLayout, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.height = height;
        relativeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Gives the four photo slots and the demo slot the same ScreenDimens.imageHeight. The two
     * Instagram rows are split 0.66 and 0.33 of that height. Example: imageHeight 900 gives a 594
     * px top row and a 297 px bottom row.
     */
    private void applyImageHeights() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageFirstParent.getLayoutParams();
        int imageHeight = ScreenDimens.imageHeight;
        layoutParams.height = imageHeight;
        imageFirstParent.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageFirstDemoParent.getLayoutParams();
        layoutParams2.height = imageHeight;
        imageFirstDemoParent.setLayoutParams(layoutParams2);
        setViewHeight(imageSecondParent, imageHeight);
        setViewHeight(imageThirdParent, imageHeight);
        setViewHeight(imageFourthParent, imageHeight);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) instagramParentTop.getLayoutParams();
        layoutParams3.height = (int) (ScreenDimens.imageHeight * 0.66);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) instagramParentBottom.getLayoutParams();
        layoutParams4.height = (int) (ScreenDimens.imageHeight * 0.33);
        instagramParentTop.setLayoutParams(layoutParams3);
        instagramParentBottom.setLayoutParams(layoutParams4);
    }

    /**
     * Sets the click listener before loading, so a thumbnail stays tappable even if the load
     * fails. A locked profile adds a blur of radius 25. Any exception from Picasso is caught,
     * leaving the grey placeholder or an empty view.
     */
    private void loadInstagramImage(ImageView instaImage, String imageURL, int position, boolean lockProfile) {
        instaImage.setOnClickListener(view -> {
            onInstagramImageClicked(position, view);
        });
        try {
            List<Transformation> transformations = new ArrayList<>();
            if (lockProfile) transformations.add(new BlurTransformation(getActivity(), 25));
            Picasso.get().load(imageURL).placeholder(R.color.btn_grey).transform(transformations).centerCrop().fit().into(instaImage);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 401 is the Instagram login started from showInstagramPrompt. Only the report
        // request with the deleted result code closes the dialog.
        if (requestCode == 401 && resultCode == 402) {
        } else if (requestCode == ActivityRequestCodes.REPORT_REQUEST && resultCode == ActivityRequestCodes.REPORT_DELETED_RESULT_CODE) {
            dismiss();
        }
    }

    @Override
    public void addGeneralItem(String item, int iconId) {
        addListItem(generalLinearLayout, item, iconId);
    }

    @Override
    public void addWorkItem(String item, int iconId) {
        addListItem(workLinearLayout, item, iconId);
    }

    /**
     * Reads indexes 0 to 5 without checking the size, so a list shorter than six throws
     * IndexOutOfBoundsException. Positions run left to right across the top row, then the bottom
     * row.
     */
    @Override
    public void setInstagramImages(List<String> images, boolean lockProfile) {
        loadInstagramImage(instagramParentTop.findViewById(R.id.instagram_image_top_1), images.get(0), 0, lockProfile);
        loadInstagramImage(instagramParentTop.findViewById(R.id.instagram_image_top_2), images.get(1), 1, lockProfile);
        loadInstagramImage(instagramParentTop.findViewById(R.id.instagram_image_top_3), images.get(2), 2, lockProfile);
        loadInstagramImage(instagramParentBottom.findViewById(R.id.instagram_image_bottom_1), images.get(3), 3, lockProfile);
        loadInstagramImage(instagramParentBottom.findViewById(R.id.instagram_image_bottom_2), images.get(4), 4, lockProfile);
        loadInstagramImage(instagramParentBottom.findViewById(R.id.instagram_image_bottom_3), images.get(5), 5, lockProfile);
    }

    @Override
    public void setInterests(List<Interests> interests) {
        for (int i = 0; i < interests.size(); i++) {
            View child = inflater.inflate(R.layout.intersts_item_list_view, null);
            ((TextView) child.findViewById(R.id.value_text)).setText("" + interests.get(i).getValue());
            ((TextView) child.findViewById(R.id.name_text)).setText(interests.get(i).getName());
            interestsLinearLayout.addView(child);
        }
        // Resets the horizontal scroll to the start after the chips are added.
        interestsScroll.fullScroll(HorizontalScrollView.FOCUS_LEFT);
    }

    @Override
    public void setTraits(List<Traits> traits) {
    }

    @Override
    public void openInstagramViewer(int selectedPosition, String referenceID, String firstName, List<String> imageUrl) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), InstagramUserViewPagerActivity.class);
        intent.putExtra("refID", referenceID);
        intent.putExtra("USER_NAME", firstName);
        intent.putExtra("INSTAGRAM_VIEW_PAGER_POSITION", selectedPosition);
        intent.putStringArrayListExtra("IMAGE_LIST", (ArrayList<String>) imageUrl);
        startActivity(intent);
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showShimmer() {
        shimmerLayoutView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onDestroyView() {
        // Destroys the presenter before the views go away. This throws if onCreateDialog never
        // created it.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void showProfileContent(ProfileTransition profileTransition) {
        // Replaces the shimmer placeholder with the scrollable profile content.
        shimmerLayoutView.setVisibility(View.GONE);
        scrollParentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBox1Intro(IntroQuestion introQuestion) {
        // A box is shown only when it has a question; a null question hides the box and leaves its
        // old contents untouched.
        box1.setVisibility(introQuestion != null ? View.VISIBLE : View.GONE);
        if (introQuestion != null) {
            bindIntroQuestion(box1, introQuestion);
        }
    }

    @Override
    public void hideIntroImages() {
        // Hides both the intro image and the preference image in each of the three boxes.
        box1.findViewById(R.id.into_image).setVisibility(View.GONE);
        box1.findViewById(R.id.philosophy_image).setVisibility(View.GONE);
        box2.findViewById(R.id.into_image).setVisibility(View.GONE);
        box2.findViewById(R.id.philosophy_image).setVisibility(View.GONE);
        box3.findViewById(R.id.into_image).setVisibility(View.GONE);
        box3.findViewById(R.id.philosophy_image).setVisibility(View.GONE);
    }

    @Override
    public void setBox2Intro(IntroQuestion introQuestion) {
        box2.setVisibility(introQuestion != null ? View.VISIBLE : View.GONE);
        if (introQuestion != null) {
            bindIntroQuestion(box2, introQuestion);
        }
    }

    @Override
    public void setBox3Intro(IntroQuestion introQuestion) {
        box3.setVisibility(introQuestion != null ? View.VISIBLE : View.GONE);
        if (introQuestion != null) {
            bindIntroQuestion(box3, introQuestion);
        }
    }

    @Override
    public void hideInstagram() {
        instagramImageParent.setVisibility(View.GONE);
    }

    @Override
    public void showInstagram() {
        instagramImageParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void hideInterests() {
        interestsScroll.setVisibility(View.GONE);
        interestsLineView.setVisibility(View.GONE);
    }

    @Override
    public void hideWork() {
        workLinearLayout.setVisibility(View.GONE);
        workLineView.setVisibility(View.GONE);
    }

    @Override
    public void showWork() {
        workLinearLayout.setVisibility(View.VISIBLE);
        workLineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInterests() {
        interestsScroll.setVisibility(View.VISIBLE);
        interestsLineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInviteSent(boolean hideInvite) {
    }

    @Override
    public void hideImage(int position) {
        // Slot 0 hides only the image and keeps its parent and reserved height. Slots 1 to 3 hide
        // the image and its parent. Any other position changes nothing.
        switch (position) {
            case 0:
                imageFirst.setVisibility(View.GONE);
                break;
            case 1:
                imageSecond.setVisibility(View.GONE);
                imageSecondParent.setVisibility(View.GONE);
                break;
            case 2:
                imageThird.setVisibility(View.GONE);
                imageThirdParent.setVisibility(View.GONE);
                break;
            case 3:
                imageFourth.setVisibility(View.GONE);
                imageFourthParent.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showInstagramPrompt() {
        // Builds the connect prompt; submitting it starts the web login with request code 401.
        FullScreenDialog dialogCompose = new FullScreenDialog();
        dialogCompose.setContent(R.drawable.instagram_purple, "Add Instagram\nto your profile", getString(R.string.message_instagram_connect), R.drawable.instagram_illustration_new, "Add Now", true, true);
        dialogCompose.setListener(new FullScreenDialog.FullScreenDialogListener() {
            @Override
            public void onClosed(Boolean closeReferer) {
            }

            @Override
            public void onSubmitted(Boolean closeReferer) {
                startActivityForResult(new Intent(getActivity(),
                        InstagramWebLoginActivity.class), 401);
            }
        });
        // Any exception from show is caught, so the prompt is skipped silently rather than
        // crashing the dialog.
        try {
            dialogCompose.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showAvatarImage(String imageUrl, int position, boolean lockProfile) {
        // These defaults are used when a case leaves them unset: position 1 keeps
        // imageSecondParent, and a position outside 0 to 3 keeps both defaults.
        ImageView imageView = imageFirst;
        RelativeLayout relativeLayout = imageSecondParent;
        switch (position) {
            case 0:
                imageView = imageFirst;
                relativeLayout = imageFirstParent;
                break;
            case 1:
                imageView = imageSecond;
                break;
            case 2:
                imageView = imageThird;
                relativeLayout = imageThirdParent;
                break;
            case 3:
                imageView = imageFourth;
                relativeLayout = imageFourthParent;
                break;
        }
        try {
            List<Transformation> transformations = new ArrayList<>();
            // A locked profile blurs the photo with radius 25, the same as the Instagram
            // thumbnails.
            if (lockProfile) transformations.add(new BlurTransformation(getActivity(), 25));
            Picasso.get().load(imageUrl).centerCrop().fit().transform(transformations).placeholder(R.drawable.invite_image_background).into(imageView);
        } catch (Exception ignored) {
        }
        // Both views are made visible even if loading threw, which reverses an earlier hideImage
        // for that slot.
        imageView.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserInfo(String name, String age, boolean verifiedSelfie) {
        userNameBelow.setText(name);
        // The leading space separates the age from the name. Example: age "27" displays as " 27".
        userAgeText.setText(" " + age);
        if (verifiedSelfie) {
            // The verified badge sits at the right end of the age text. The else branch clears the
            // drawables, so a badge from an earlier call does not stay.
            userAgeText.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.selfie_verified, null), null);
        } else {
            userAgeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog can be null when the fragment is not shown as a dialog, hence the check.
            // The window is widened to the full screen width.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setPollInfo(PollInfo pollInfo) {
        // A null poll hides both the card and its divider line.
        if (pollInfo != null) {
            pollView.setVisibility(View.VISIBLE);
            pollLineView.setVisibility(View.VISIBLE);
            // The picker name gets a possessive suffix, e.g. "X" shows as "X's Pick"; if there is
            // no name, the text is empty.
            pollChoiceView.setText(presenter.getPickerName() != null ? presenter.getPickerName() + "'s Pick" : "");
            pollNameView.setText(pollInfo.getOption_name() != null ? pollInfo.getOption_name() : "");
            pollQuestionView.setText(pollInfo.getPoll_question() != null ? pollInfo.getPoll_question() : "");
            try {
                // The image corners are rounded by 10 dp converted to pixels for the current
                // screen. Load exceptions are caught, leaving the image view unchanged.
                Picasso.get().load(pollInfo.getOption_image_url()).transform(new RoundedCornersTransform(AppUtils.dpToPixels(10, getActivity()), 0)).centerCrop().fit().into(pollImageView);
            } catch (Exception ignored) {
            }
            pollView.setOnClickListener((view) -> {
            });
        } else {
            pollLineView.setVisibility(View.GONE);
            pollView.setVisibility(View.GONE);
        }
    }
}
