/*
 * Shows one ad entry held in an AddInfo, either as a single full-size image or as a two-option
 * poll, and picks the layout in onCreateView from the entry's type string. setAddInfo has to be
 * called before the view is created, because setupAddContent reads addInfo at that point and
 * returns early if it is null. For a poll, a vote click updates the local counts and sends the
 * option id through the API service on an IO thread. It then plays the bar animation at once,
 * without waiting for the reply. A poll already voted on plays the same animation after its first
 * layout. The continue button renders the share area to a PNG in the cache and offers it through a
 * share chooser, while the close controls remove the first PollFragment listed by the activity's
 * fragment manager.
 */
package com.dalvonex.app.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.PollMembersActivity;
import com.dalvonex.app.models.entities.AddInfo;
import com.dalvonex.app.models.enums.AddType;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import unnamed.AisleApiService;
import app.util.AppUtils;
import unnamed.CircleTransform;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import androidx.fragment.app.FragmentTransaction;
import unnamed.RoundedCornersTransform;
import unnamed.ScreenDimens;
public class PollFragment extends Fragment {

  /**
   * Called from onDestroy before the disposables are cleared, so the host hears about teardown
   * even while a vote request is still pending.
   */
  public interface DestroyListener {
    void onFragmentDestroyed();
  }

  @BindView(R.id.poll_end_text)
  public TextView pollEndText;

  @BindView(R.id.logo_image)
  public ImageView logoImage;

  @BindView(R.id.logo_text)
  public TextView logoText;

  @BindView(R.id.question_text)
  public TextView questionText;

  /**
   * Shown only when at least four voter avatars exist; clicking it goes to goToMembers.
   */
  @BindView(R.id.member_answered_parent)
  public RelativeLayout memberAnsweredParent;

  @BindView(R.id.image_first)
  public ImageView imageFirst;

  @BindView(R.id.image_second)
  public ImageView imageSecond;

  @BindView(R.id.image_third)
  public ImageView imageThree;

  @BindView(R.id.image_fourth)
  public ImageView imageFourth;

  @BindView(R.id.vote_image_first)
  public ImageView voteImageFirst;

  @BindView(R.id.vote_image_second)
  public ImageView voteImageSecond;

  @BindView(R.id.answered_members_text)
  public TextView answeredMembersText;

  @BindView(R.id.poll_vote_left_percentage)
  public TextView pollVoteLeftPercentage;

  @BindView(R.id.poll_vote_right_percentage)
  public TextView pollVoteRightPercentage;

  /**
   * Bar whose height resizeVoteBars sets from the first option's ratio; pollVoteRight is its
   * counterpart for the second option.
   */
  @BindView(R.id.poll_vote_left)
  public View pollVoteLeft;

  @BindView(R.id.poll_vote_right)
  public View pollVoteRight;

  @BindView(R.id.vote_name_left)
  public TextView voteNameLeft;

  @BindView(R.id.vote_name_right)
  public TextView voteNameRight;

  @BindView(R.id.button_vote_left)
  public Button buttonVoteLeft;

  @BindView(R.id.button_vote_right)
  public Button buttonVoteRight;

  @BindView(R.id.button_continue)
  public Button buttonContinue;

  @BindView(R.id.close_text)
  public TextView closeTextView;

  /**
   * typeImage and typePoll are alternative containers; setupAddContent decides which one the entry
   * uses.
   */
  @BindView(R.id.type_image)
  public RelativeLayout typeImage;

  @BindView(R.id.type_poll)
  public RelativeLayout typePoll;

  /**
   * Holds both vote buttons; it is hidden once a vote exists, so a second vote cannot be cast from
   * this screen.
   */
  @BindView(R.id.button_vote_parent)
  public LinearLayout buttonVoteParent;

  @BindView(R.id.vote_parent)
  public LinearLayout voteParentView;

  @BindView(R.id.image)
  public ImageView typeImageView;

  /**
   * The area drawn into the bitmap that getBitmapFromView shares.
   */
  @BindView(R.id.share_view)
  public LinearLayout shareView;

  /**
   * Created in onCreateView, fed by each vote subscription, and disposed in onDestroy.
   */
  public CompositeDisposable disposables;
  public AddInfo addInfo;
  public PollFragment.DestroyListener destroyListener;
  /**
   * Set true in onResume and false in onPause.
   */
  public boolean resumed = false;
  /**
   * Stays false for image entries and for any type string that matches neither enum name;
   * passImageClicked reads it through isPollShown.
   */
  public boolean isPollType;
  /**
   * Copied from addInfo and used as the source for the full image of image entries and for the
   * round poll logo.
   */
  public String logoUrl;

  /**
   * Heights are a share of a 130dp bar: if 130dp comes to 390 px, ratios 0.75 and 0.25 give (int)
   * 292.5 = 292 px and (int) 97.5 = 97 px.
   */
  private void resizeVoteBars() {
    final LinearLayout.LayoutParams pollVoteLeftParams =
        (LinearLayout.LayoutParams) pollVoteLeft.getLayoutParams();
    final LinearLayout.LayoutParams pollVoteRightParams =
        (LinearLayout.LayoutParams) pollVoteRight.getLayoutParams();
    int fullBarHeight = AppUtils.dpToPixels(130, getActivity());
    double ratioFirst = addInfo.getRatioFirst();
    double ratioSecond = addInfo.getRatioSecond();
    pollVoteRightParams.height = (int) (fullBarHeight * ratioSecond);
    pollVoteLeftParams.height = (int) (fullBarHeight * ratioFirst);
    pollVoteLeft.setLayoutParams(pollVoteLeftParams);
    pollVoteRight.setLayoutParams(pollVoteRightParams);
    // The left value is rounded up and the right label is 100 minus it, so the two labels always
    // add to 100: 62.3 shows as 63% and 37%.
    int percentageLeft = (int) Math.ceil(addInfo.getPercentageFirst());
    pollVoteLeftPercentage.setText(percentageLeft + "%");
    pollVoteRightPercentage.setText((100 - percentageLeft) + "%");
  }

  private void setupAddContent() {
    int width = ScreenDimens.screenWidth;
    int height = ScreenDimens.screenHeight;
    // With no entry, both containers keep their layout defaults and isPollType stays false.
    if (addInfo == null) return;
    logoUrl = addInfo.getLogo_url();
    // The type is compared with the enum constant names, so the server string must match them
    // exactly, including case.
    if (addInfo.getAddType().equals(AddType.image.name())) {
      typeImage.setVisibility(View.VISIBLE);
      typePoll.setVisibility(View.GONE);
      isPollType = false;
      loadTypeImage();
    } else if (addInfo.getAddType().equals(AddType.poll.name())) {
      isPollType = true;
      typePoll.setVisibility(View.VISIBLE);
      bindPollContent();
      loadLogoImage();
      AppUtils.dpToPixels(80, getActivity());
      AppUtils.dpToPixels(80, getActivity());
    }
  }

  private void loadTypeImage() {
    try {
      Picasso.get().load(logoUrl).centerCrop().fit().into(typeImageView);
    } catch (Exception ignore) {
    }
  }

  private void loadLogoImage() {
    try {
      Picasso.get().load(logoUrl).transform(new CircleTransform()).centerCrop().fit().into(logoImage);
    } catch (Exception ignore) {
    }
  }

  private void bindPollContent() {
    // Color.parseColor throws on a string it cannot parse and nothing here catches that, so the
    // background color must be a valid color string.
    typePoll.setBackgroundColor(Color.parseColor(addInfo.getBackground_color()));
    pollEndText.setText(addInfo.getPollEndMessage());
    logoText.setText(addInfo.getPollNameFull());
    // All four avatar slots are filled or the whole row is hidden; avatars past the fourth are
    // ignored, and with three or fewer no avatar is shown.
    if (addInfo.getVoted_profiles_avatar() != null
        && addInfo.getVoted_profiles_avatar().size() >= 4) {
      loadAvatar(imageFirst, addInfo.getVoted_profiles_avatar().get(0));
      loadAvatar(imageSecond, addInfo.getVoted_profiles_avatar().get(1));
      loadAvatar(imageThree, addInfo.getVoted_profiles_avatar().get(2));
      loadAvatar(imageFourth, addInfo.getVoted_profiles_avatar().get(3));
      memberAnsweredParent.setVisibility(View.VISIBLE);
    } else {
      memberAnsweredParent.setVisibility(View.GONE);
    }
    questionText.setText(addInfo.getPoll_question() != null ? addInfo.getPoll_question() : "");
    answeredMembersText.setText(addInfo.getTotalAnswered());
    loadPollImage(voteImageFirst, addInfo.getPollImageFirst());
    loadPollImage(voteImageSecond, addInfo.getPollImageSecond());
    // Already voted: the continue and close controls are INVISIBLE, so they keep their space until
    // playVoteAnimation fades them in. Not voted: continue is GONE until a vote is cast.
    if (addInfo.isHas_voted()) {
      buttonContinue.setVisibility(View.INVISIBLE);
      buttonVoteParent.setVisibility(View.GONE);
      closeTextView.setVisibility(View.INVISIBLE);
    } else {
      buttonContinue.setVisibility(View.GONE);
      buttonVoteParent.setVisibility(View.VISIBLE);
      closeTextView.setVisibility(View.VISIBLE);
    }

    voteNameLeft.setText(addInfo.getPollNameFirst());
    voteNameRight.setText(addInfo.getPollNameSecond());

    // Waits for the first layout pass so the bars have layout params and a parent size before
    // resizing, and removes itself so it runs only once.
    typePoll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        typePoll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (addInfo.isHas_voted()) {
          // The Handler is created on the main thread here and posts the 500 ms delayed animation
          // back to it.
          new Handler().postDelayed(this::runVoteAnimation, 500);
        }
      }

      private void runVoteAnimation() {
        // The delay can outlast the fragment, so the animation is skipped once the fragment is no
        // longer added.
        if (PollFragment.this.isAdded()) {
          PollFragment.this.playVoteAnimation();
        }
      }
    });
  }

  /**
   * Picasso failures are swallowed, which leaves the slot empty rather than crashing the screen.
   */
  private void loadAvatar(ImageView imageView, String avatarUrl) {
    try {
      Picasso.get().load(avatarUrl).transform(new CircleTransform()).centerCrop().fit().into(imageView);
    } catch (Exception ignore) {
    }
  }

  private void loadPollImage(ImageView imageView, String imageUrl) {
    try {
      // Rounded corners use a 10dp radius converted to pixels for the current screen.
      Picasso.get().load(imageUrl)
          .transform(new RoundedCornersTransform(AppUtils.dpToPixels(10, getActivity()), 0))
          .centerCrop().fit().into(imageView);
    } catch (Exception ignore) {
    }
  }

  /**
   * Shared by buttonClicked and the already-voted layout path. It sizes the bars, grows them from
   * height zero over 1 s, and then fades in continue and close over another 1 s.
   */
  private void playVoteAnimation() {
    resizeVoteBars();
    buttonVoteParent.setVisibility(View.GONE);
    buttonContinue.setVisibility(View.INVISIBLE);
    closeTextView.setVisibility(View.VISIBLE);
    // Continue ends VISIBLE but with alpha 0, so it takes its space while the fade-in waits for
    // the bars to finish.
    buttonContinue.setVisibility(View.VISIBLE);
    buttonContinue.setAlpha(0);
    closeTextView.setAlpha(0);
    pollVoteLeftPercentage.setAlpha(0);
    pollVoteRightPercentage.setAlpha(0);
    // X stays at full scale while Y grows from 0 to 1, with the pivot at the view's bottom edge,
    // so each bar rises upward.
    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
    scaleAnimation.setDuration(1000);
    scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        buttonContinue.animate().alpha(1).setDuration(1000);
        closeTextView.animate().alpha(1).setDuration(1000);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    // One animation instance is started on both bars, so they grow in step and the end listener
    // fires from that one instance.
    pollVoteLeft.startAnimation(scaleAnimation);
    pollVoteRight.startAnimation(scaleAnimation);
    // The percentage labels fade in at the same time as the bars, using the default animator
    // duration.
    pollVoteLeftPercentage.animate().alpha(1);
    pollVoteRightPercentage.animate().alpha(1);
    // Marking the entry voted lets goToMembers open the members screen afterward.
    addInfo.setHas_voted(true);
    answeredMembersText.setText(addInfo.getTotalAnswered());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_poll, container, false);
    // Binding has to happen before setupAddContent, because that method writes into the bound view
    // fields.
    ButterKnife.bind(this, view);
    disposables = new CompositeDisposable();
    setupAddContent();
    return view;
  }

  @Override
  public void onDestroy() {
    if (destroyListener != null) {
      destroyListener.onFragmentDestroyed();
    }
    if (disposables != null) {
      disposables.dispose();
    }
    super.onDestroy();
  }

  @OnClick
  public void onImageClicked() {
  }

  public boolean isPollShown() {
    return isPollType;
  }

  public void setAddInfo(AddInfo addInfo) {
    this.addInfo = addInfo;
  }

  public void setDestroyListener(PollFragment.DestroyListener destroyListener) {
    this.destroyListener = destroyListener;
  }

  /**
   * Any view other than the left button counts as the second option, so this handler should only
   * be attached to the two vote buttons.
   */
  @OnClick
  public void buttonClicked(View v) {
    int pollId;
    if (v.getId() == R.id.button_vote_left) {
      // The local count rises before the request is sent, so the animation already includes this
      // user's vote whatever the server answers.
      addInfo.increasePollInfoFirst();
      pollId = addInfo.getPollIdFirst();
    } else {
      addInfo.increasePollInfoSecond();
      pollId = addInfo.getPollIdSecond();
    }
    HashMap<String, Object> params = new HashMap<>();
    params.put("option_id", pollId);
    // With no service instance, no request is sent, but the animation below still plays and the
    // local count stays raised.
    if (AisleApiService.getInstance() != null) {
      AisleApiService.getInstance().submitVote(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BooleanResponse>>(){

        @Override
        public void onSubscribe(Disposable d) {
          // Registering the subscription lets the dispose in onDestroy drop a request still in flight
          // when the fragment goes away.
          disposables.add(d);
        }

        @Override
        public void onNext(Response<BooleanResponse> booleanResponse) {

        }

        @Override
        public void onError(Throwable t) {

        }

        @Override
        public void onComplete() {
        }
      });
    }
    playVoteAnimation();
  }

  /**
   * The bitmap takes shareView's current size, and Bitmap.createBitmap throws for a width or
   * height of zero, so the view must already be laid out; this call sits outside the try.
   */
  @OnClick
  public void getBitmapFromView() {
    LinearLayout view = shareView;
    Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
        view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(returnedBitmap);
    // The poll color is painted first so transparent parts of the view keep that color in the PNG.
    canvas.drawColor(Color.parseColor(addInfo.getBackground_color()));
    view.draw(canvas);
    try {
      File cachePath = new File(getActivity().getCacheDir(), "images");
      cachePath.mkdirs(); // don't forget to make the directory
      FileOutputStream stream = new FileOutputStream(cachePath + "/image.png"); // overwrites this image every time
      returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      stream.close();

      // Rebuilds the same cache path for FileProvider; the authority string must match the
      // provider declared for the app or getUriForFile throws.
      File imagePath = new File(getActivity().getCacheDir(), "images");
      File newFile = new File(imagePath, "image.png");
      Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.dalvonex.app.fileprovider", newFile);

      if (contentUri != null) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
        // The MIME type comes from the provider for that content URI.
        shareIntent.setDataAndType(contentUri, getActivity().getContentResolver().getType(contentUri));
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        getActivity().startActivity(Intent.createChooser(shareIntent, "Choose an app"));
      }
    } catch (Exception e) {
      Log.e("PollFragment", "Sharing the poll image failed", e);
    }
  }

  /**
   * Both flags must be set, so members stay hidden until a vote exists, either from the server or
   * from playVoteAnimation.
   */
  @OnClick
  public void goToMembers() {
    if (addInfo.isShow_poll_members() && addInfo.isHas_voted()) {
      Intent intent = new Intent();
      intent.setClass(getActivity(), PollMembersActivity.class);
      intent.putExtra("POLL_LOGO_URL", addInfo.getLogo_url());
      intent.putExtra("POLL_QUESTION", addInfo.getPoll_question());
      startActivity(intent);
    }
  }

  @Override
  public void onPause() {
    resumed = false;
    super.onPause();
  }

  @Override
  public void onResume() {
    resumed = true;
    super.onResume();
  }

  /**
   * Removes the first PollFragment the manager lists, which is not necessarily this instance when
   * several are attached.
   */
  @OnClick
  public void passImageClicked() {
    List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
    for (Fragment fragment : fragments) {
      if (fragment instanceof PollFragment) {
        FragmentTransaction remove = getActivity().getSupportFragmentManager().beginTransaction();
        // Only poll entries get the custom slide-down exit; image entries are removed with no
        // custom animation.
        if (isPollShown()) {
          remove.setCustomAnimations(R.anim.nothing, R.anim.slide_down);
        }
        remove.remove(fragment).commit();
        break;
      }
    }
  }

}
