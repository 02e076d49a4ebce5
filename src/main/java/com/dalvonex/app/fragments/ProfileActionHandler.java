/*
 * Routes the profile screen's adapter callbacks to ProfileBaseFragment. Each callback first
 * returns early when AppUtils.isClickAllowed refuses the click. Editing callbacks open an editor
 * only when the fragment's ownInfo holds the needed list; for photos and audio prompts they ask
 * the presenter to reload own info instead. Comment callbacks map the tapped item's question,
 * answer and ids onto fragment.requestComment. Report and block go through a PromptDialog whose
 * ReportBlockCallback reads this handler's fragment and gridUserModel.
 */
package com.dalvonex.app.fragments;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.dalvonex.app.activity.InterestsAndTraitsActivity;
import com.dalvonex.app.activity.MyStoryActivity;
import com.dalvonex.app.activity.OnBoardActivity;
import com.dalvonex.app.activity.SettleDownActivity;
import com.dalvonex.app.adapter.ProfileAdapter;
import com.dalvonex.app.models.entities.AudioPrompt;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.enums.MessageType;
import com.dalvonex.app.models.responses.Exclusivity;
import com.dalvonex.app.models.responses.FieldConstantsResponse;
import com.dalvonex.app.profile.IcebreakerActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityRequestCodes;
import app.util.AppUtils;
import unnamed.PrefsManager;
import unnamed.PromptDialog;

public class ProfileActionHandler implements ProfileAdapter.ProfileActionListener {
    public final GridUserModel gridUserModel;
    public final ProfileBaseFragment fragment;

    public final Exclusivity exclusivity;

    public ProfileActionHandler(final ProfileBaseFragment fragment,
			 final GridUserModel gridUserModel,
			 final Exclusivity exclusivity) {
	this.fragment = fragment;
	this.gridUserModel = gridUserModel;
	this.exclusivity = exclusivity;
    }

    @Override
    public void onAddTraits() {
	if (!AppUtils.isClickAllowed())
	    return;

	// Without ownInfo or its traits list, the tap does nothing; the info is passed through
	// PrefsManager under USER_OWN_INFO rather than as an extra.
	if (((fragment.ownInfo != null) && (fragment.ownInfo.getTraitsList() != null))) {
	    Intent i = new Intent();
	    i.setClass(fragment.requireContext(), InterestsAndTraitsActivity.class);
	    // OPTION false selects the traits variant of InterestsAndTraitsActivity; onAddInterests
	    // passes true.
	    i.putExtra("OPTION", false);
	    i.putExtra("ACTIVITY", false);

	    PrefsManager.getInstance().put("USER_OWN_INFO", fragment.ownInfo);
	    fragment.startActivityForResult(i, 901);
	}
    }

    @Override
    public void onAddPhotos() {
	if (!AppUtils.isClickAllowed())
	    return;

	if ((fragment.ownInfo != null) && (fragment.ownInfo.getImagePromptList() != null)) {
	    fragment.openImagePromptEditor(fragment.ownInfo.getImagePromptList());
	} else {
	    // Missing photo data triggers a reload with false, while onAddAudioPrompt passes true for
	    // the same call.
	    fragment.presenter.loadOwnInfo(false);
	}
    }

    @Override
    public void onAddMyStory() {
	if (!AppUtils.isClickAllowed())
	    return;

	// The request is started from the activity rather than the fragment, so Android delivers the
	// result to the activity's onActivityResult.
	fragment.requireActivity().startActivityForResult(
		new Intent(fragment.requireContext(),
			MyStoryActivity.class),
		ActivityRequestCodes.MY_STORY_REQUEST);
    }

    @Override
    public void onReportClicked() { // REPORT AND BLOCK
	if (!AppUtils.isClickAllowed())
	    return;

	PromptDialog promptDialog = new PromptDialog();
	// The first button ("Report") and the second ("Block") map to ReportBlockCallback's first and
	// second option callbacks.
	promptDialog.setButtons("Report", "Block");
	promptDialog.setListener(new ReportBlockCallback(this));
	try {
	    // Any exception while showing, including a null activity, is swallowed, so the dialog
	    // simply does not appear.
	    promptDialog.show(fragment.getActivity().getSupportFragmentManager(), "");
	} catch (Exception ignored) {
	}
    }

    @Override
    public void onExclusivityClicked() { // OPEN EXCLUSIVITY PROMPT
	if (!AppUtils.isClickAllowed())
	    return;

	fragment.openExclusivity(exclusivity);
    }

    @Override
    public void onInstagramClicked(final int pos) {
	if (!AppUtils.isClickAllowed()) return;
	fragment.presenter.selectItem(pos);
    }

    @Override
    public void onInviteMyStory(final IntroQuestion story) { // ANSWER STORY
	if (!AppUtils.isClickAllowed()) return;

	// Position argument 0 and a null file are passed because a story comment carries no image or
	// audio.
	fragment.requestComment(story.getInvitation_type(), story.getQuestion(), story.getAnswer(), story.getQuestion_id(), story.getAnswer_id(), 0, null, "");
    }

    @Override
    public void onImageClicked(int imagePosition) {
	if (!AppUtils.isClickAllowed()) return;
	fragment.showPhotoFullscreen(imagePosition);
    }

    @Override
    public void onAddInterests() {
	if (!AppUtils.isClickAllowed())
	    return;

	if (((fragment.ownInfo != null) && (fragment.ownInfo.getInterestsList() != null))) {
	    Intent i = new Intent();
	    i.setClass(fragment.requireContext(), InterestsAndTraitsActivity.class);

	    PrefsManager.getInstance().put("USER_OWN_INFO", fragment.ownInfo);
	    i.putExtra("OPTION", true);
	    i.putExtra("ACTIVITY", false);

	    fragment.startActivityForResult(i, 901);
	}
    }

    @Override
    public void onInviteSettleDown(final ItemValues itemValue) { // COMMENT ON RELATIONSHIP GOALS
	if (!AppUtils.isClickAllowed()) return;

	// The prefix stands in as the question and the name as the answer, with question id 0; a null
	// optional message becomes an empty string.
	fragment.requestComment(MessageType.relationship_goal.toString(), itemValue.getPrefix(), itemValue.getName(), 0, itemValue.getId(), 0, null, itemValue.getOptional_relationship_goal_message() != null ? itemValue.getOptional_relationship_goal_message() : "");
    }

    @Override
    public void onAddSettleDown() {
	if (!AppUtils.isClickAllowed())
	    return;

	// The settle-down editor opens only for a non-empty list, wrapped in a FieldConstantsResponse
	// sent as the SETTLE_DOWN_LIST extra.
	if ((fragment.ownInfo != null) && (fragment.ownInfo.getSettleList() != null) && (fragment.ownInfo.getSettleList().size() > 0)) {
	    FieldConstantsResponse settles = new FieldConstantsResponse();
	    settles.setRelationshipGoals(fragment.ownInfo.getSettleList());
	    Intent i = new Intent();
	    i.setClass(fragment.requireContext(), SettleDownActivity.class);
	    i.putExtra("SETTLE_DOWN_LIST", settles);
	    fragment.startActivityForResult(i, 901);
	}
    }

    @Override
    public void onAddIceBreaker() {
	if (!AppUtils.isClickAllowed())
	    return;

	if ((fragment.ownInfo != null) && (fragment.ownInfo.getIntroQuestionList() != null)) {
	    Intent intent = new Intent();
	    intent.setClass(fragment.requireContext(), IcebreakerActivity.class);
	    // The cast requires the list to be an ArrayList at runtime; any other List type throws
	    // ClassCastException.
	    intent.putParcelableArrayListExtra("com.dalvonex.app.intro_questions",
		    (ArrayList<? extends Parcelable>) fragment.ownInfo.getIntroQuestionList());
	    fragment.startActivityForResult(intent, ActivityRequestCodes.ICEBREAKER_REQUEST);
	}
    }

    @Override
    public void onAddAudioPrompt() {
	if (!AppUtils.isClickAllowed())
	    return;

	if (fragment.ownInfo != null && fragment.ownInfo.getIntroQuestionList() != null) {
	    fragment.openVoicePromptPicker(fragment.ownInfo.getIntroQuestionList());
	} else {
	    fragment.presenter.loadOwnInfo(true);
	}
    }

    @Override
    public void onInviteImage(int imagePosition, View view) {
	if (!AppUtils.isClickAllowed())
	    return;

	// Image comments use the fixed prompt "Send Comment" with -1 ids, and only here is the image
	// position passed through.
	fragment.requestComment(MessageType.image_message.toString(), "Send Comment", "", -1, -1, imagePosition, null, "");
    }

    @Override
    public void onAddPhilosophy() {
	if (!AppUtils.isClickAllowed())
	    return;

	try {
	    Intent i = new Intent();
	    i.setClass(fragment.requireContext(), OnBoardActivity.class);
	    // Reopens onboarding in edit mode, with EDIT_PREFERENCES set and 3 passed as the position;
	    // failures to start are only printed.
	    i.putExtra("EDIT_PROFILE_POSITION", 3);
	    i.putExtra("EDIT_PROFILE", true);
	    i.putExtra("EDIT_PREFERENCES", true);
	    fragment.startActivityForResult(i, 901);
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    @Override
    public void onInviteIceBreaker(final IntroQuestion introQuestion) {
	if (!AppUtils.isClickAllowed()) return;

	fragment.requestComment(introQuestion.getInvitation_type(), introQuestion.getQuestion(), introQuestion.getAnswer(), introQuestion.getQuestion_id(), introQuestion.getAnswer_id(), 0, null, "");
    }

    @Override
    public void onInviteAudioPrompt(final AudioPrompt audioPrompt, final File file) {
	if (!AppUtils.isClickAllowed()) return;

	fragment.requestComment(MessageType.audio_prompt.toString(), audioPrompt.getQuestion(), audioPrompt.getAudioUrl(), audioPrompt.getQuestion_id(), audioPrompt.getAudio_id(), 0, file, "");
    }

    @Override
    public void onInvitePhilosophy(IntroQuestion introQuestion, final int pos) {
	if (!AppUtils.isClickAllowed()) return;

	// pos selects one entry of the question's preferences list, which supplies the answer and both
	// ids, while the question text comes from the outer IntroQuestion.
	fragment.requestComment(introQuestion.getInvitation_type(), introQuestion.getQuestion(), introQuestion.getPreferences().get(pos).getAnswer(), introQuestion.getPreferences().get(pos).getQuestion_id(), introQuestion.getPreferences().get(pos).getAnswer_id(), 0, null, "");
    }
}
