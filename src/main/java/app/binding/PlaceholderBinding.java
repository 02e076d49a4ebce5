/*
 * Holds references to the 73 required views inside the placeholder layout, whose root is a
 * LinearLayout. inflate creates that root from the layout resource, optionally attaches it to a
 * parent, and hands it to bind. bind searches the root's descendants for each id in a fixed order
 * and stops at the first one that is missing. Only when all 73 are found does bind cast the root
 * and pass everything to the private constructor, which stores each view in a final public field
 * that callers read directly, with the root available through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dalvonex.app.R;
import com.masoudss.lib.WaveformSeekBar;

/** View binding of the layout placeholder. */
public final class PlaceholderBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to LinearLayout only after every child lookup
   * succeeds, and getRoot returns it with that narrower type.
   */
  private final LinearLayout rootView;

  /**
   * Every view field is final and is assigned once by the constructor. Because bind refuses to
   * build a binding when any lookup returns null, none of these fields is null on a binding that
   * bind returned.
   */
  public final ConstraintLayout contentLayout;

  public final ConstraintLayout replyLayout;

  public final ConstraintLayout inviteLayout;

  /**
   * This field is declared as ImageView despite its name, so the layout must put an ImageView, or
   * a subclass of ImageView, at this id.
   */
  public final ImageView imageLayout;

  public final ConstraintLayout audioLayout;

  public final ConstraintLayout likeLayout;

  public final ImageView messageImage;

  public final TextView imageQuestionText;

  public final TextView mediaReplyText;

  /**
   * pauseButton and playButton are two separate required ids. The binding sets no visibility,
   * listener or other state on either one; it only keeps the references.
   */
  public final Button pauseButton;

  public final Button playButton;

  public final TextView audioQuestionText;

  public final TextView inviteQuestionText;

  public final TextView inviteMessageText;

  public final TextView replyMessageText;

  public final ImageView forYouBadge;

  public final Button actionButton;

  /**
   * The field is typed with the WaveformSeekBar class from the com.masoudss.lib library, so this
   * binding, and any code that uses it, needs that library at compile time and at run time.
   */
  public final WaveformSeekBar waveformSeekBar;

  public final TextView nameText;

  public final TextView labelThree;

  public final ImageView photoImage;

  public final FrameLayout endFrame;

  public final TextView labelTwo;

  public final TextView labelOne;

  public final FrameLayout startFrame;

  public final LinearLayout generalLinearLayout;

  /**
   * Only the RecyclerView reference is held here. No adapter or layout manager is set, and a
   * RecyclerView shows no items until a caller supplies both.
   */
  public final RecyclerView recyclerView;

  public final TextView emptyText;

  public final LinearLayout workLinearLayout;

  public final ConstraintLayout playerLayout;

  public final TextView timeTotal;

  public final Button nextButton;

  /**
   * Typed as plain View, so a view of any class at this id passes bind; code that needs text or
   * image methods must cast it first.
   */
  public final View timeElapsed;

  public final TextView settleDownText;

  public final TextView goalMessageText;

  /**
   * Typed as EditText although named as a button, so the layout must declare an EditText, or a
   * subclass of EditText, at this id.
   */
  public final EditText editButton;

  public final Button likeButton;

  public final TextView storyText;

  /**
   * text1 and text2 are looked up with the app's own R.id values, so views tagged with the
   * platform ids android:id/text1 or android:id/text2 do not match them.
   */
  public final TextView text1;

  public final TextView text2;

  public final ImageView imageView;

  public final LinearLayout generalInterestLayout;

  public final LinearLayout generalTraitsLayout;

  public final TextView interestsTitle;

  public final TextView traitsTitle;

  /**
   * The five indicators are separate required fields rather than an array, so code that walks them
   * in order must name each field. Adding a sixth needs a new field, a constructor parameter, a
   * lookup step and a constructor argument.
   */
  public final ImageView indicatorOne;

  public final ImageView indicatorTwo;

  public final ImageView indicatorThree;

  public final ImageView indicatorFour;

  public final ImageView indicatorFive;

  public final TextView questionText;

  public final ViewPager2 viewPager;

  public final Button button;

  public final TextView titleText;

  public final ImageView avatarImage;

  public final TextView captionText;

  public final ConstraintLayout thirdContainer;

  public final ConstraintLayout fourthContainer;

  public final ImageView thirdImage;

  public final ImageView fourthImage;

  /**
   * imageOne and firstImage are different ids and are looked up separately. The id name firstImage
   * also appears in popup_dialog, but each binding searches only the root passed to its own bind,
   * so the two never mix.
   */
  public final ImageView imageOne;

  public final ImageView firstImage;

  public final TextView headerText;

  public final TextView descriptionText;

  public final ConstraintLayout infoLayout;

  public final ConstraintLayout knowMoreLayout;

  public final TextView infoText;

  public final TextView durationText;

  public final TextView knowMoreText;

  public final ImageView iconImage;

  public final ImageView imageContainer;

  public final ImageView profileImage;

  public final ImageView conciergeBadge;

  /**
   * The constructor is private, so bind is the only way to get an instance. Parameters must stay
   * in the same order as the argument list in bind: many neighbours share a type, such as TextView
   * or ImageView, so swapping two would still compile and would silently bind each field to the
   * other's view.
   */
  private PlaceholderBinding(LinearLayout rootView, ConstraintLayout contentLayout, ConstraintLayout replyLayout, ConstraintLayout inviteLayout, ImageView imageLayout, ConstraintLayout audioLayout, ConstraintLayout likeLayout, ImageView messageImage, TextView imageQuestionText, TextView mediaReplyText, Button pauseButton, Button playButton, TextView audioQuestionText, TextView inviteQuestionText, TextView inviteMessageText, TextView replyMessageText, ImageView forYouBadge, Button actionButton, WaveformSeekBar waveformSeekBar, TextView nameText, TextView labelThree, ImageView photoImage, FrameLayout endFrame, TextView labelTwo, TextView labelOne, FrameLayout startFrame, LinearLayout generalLinearLayout, RecyclerView recyclerView, TextView emptyText, LinearLayout workLinearLayout, ConstraintLayout playerLayout, TextView timeTotal, Button nextButton, View timeElapsed, TextView settleDownText, TextView goalMessageText, EditText editButton, Button likeButton, TextView storyText, TextView text1, TextView text2, ImageView imageView, LinearLayout generalInterestLayout, LinearLayout generalTraitsLayout, TextView interestsTitle, TextView traitsTitle, ImageView indicatorOne, ImageView indicatorTwo, ImageView indicatorThree, ImageView indicatorFour, ImageView indicatorFive, TextView questionText, ViewPager2 viewPager, Button button, TextView titleText, ImageView avatarImage, TextView captionText, ConstraintLayout thirdContainer, ConstraintLayout fourthContainer, ImageView thirdImage, ImageView fourthImage, ImageView imageOne, ImageView firstImage, TextView headerText, TextView descriptionText, ConstraintLayout infoLayout, ConstraintLayout knowMoreLayout, TextView infoText, TextView durationText, TextView knowMoreText, ImageView iconImage, ImageView imageContainer, ImageView profileImage, ImageView conciergeBadge) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.replyLayout = replyLayout;
    this.inviteLayout = inviteLayout;
    this.imageLayout = imageLayout;
    this.audioLayout = audioLayout;
    this.likeLayout = likeLayout;
    this.messageImage = messageImage;
    this.imageQuestionText = imageQuestionText;
    this.mediaReplyText = mediaReplyText;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.audioQuestionText = audioQuestionText;
    this.inviteQuestionText = inviteQuestionText;
    this.inviteMessageText = inviteMessageText;
    this.replyMessageText = replyMessageText;
    this.forYouBadge = forYouBadge;
    this.actionButton = actionButton;
    this.waveformSeekBar = waveformSeekBar;
    this.nameText = nameText;
    this.labelThree = labelThree;
    this.photoImage = photoImage;
    this.endFrame = endFrame;
    this.labelTwo = labelTwo;
    this.labelOne = labelOne;
    this.startFrame = startFrame;
    this.generalLinearLayout = generalLinearLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.workLinearLayout = workLinearLayout;
    this.playerLayout = playerLayout;
    this.timeTotal = timeTotal;
    this.nextButton = nextButton;
    this.timeElapsed = timeElapsed;
    this.settleDownText = settleDownText;
    this.goalMessageText = goalMessageText;
    this.editButton = editButton;
    this.likeButton = likeButton;
    this.storyText = storyText;
    this.text1 = text1;
    this.text2 = text2;
    this.imageView = imageView;
    this.generalInterestLayout = generalInterestLayout;
    this.generalTraitsLayout = generalTraitsLayout;
    this.interestsTitle = interestsTitle;
    this.traitsTitle = traitsTitle;
    this.indicatorOne = indicatorOne;
    this.indicatorTwo = indicatorTwo;
    this.indicatorThree = indicatorThree;
    this.indicatorFour = indicatorFour;
    this.indicatorFive = indicatorFive;
    this.questionText = questionText;
    this.viewPager = viewPager;
    this.button = button;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.captionText = captionText;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.imageOne = imageOne;
    this.firstImage = firstImage;
    this.headerText = headerText;
    this.descriptionText = descriptionText;
    this.infoLayout = infoLayout;
    this.knowMoreLayout = knowMoreLayout;
    this.infoText = infoText;
    this.durationText = durationText;
    this.knowMoreText = knowMoreText;
    this.iconImage = iconImage;
    this.imageContainer = imageContainer;
    this.profileImage = profileImage;
    this.conciergeBadge = conciergeBadge;
  }

  /**
   * Returns the same root object that bind received, typed as LinearLayout rather than as the View
   * the ViewBinding interface declares.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so its layout width and
   * height attributes are not applied; the root is returned unattached.
   */
  public static PlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with false so the inflater can build the root's layout params from it
   * without attaching the root. addView does the attaching, so attachToParent true needs a
   * non-null parent. In both cases bind runs on the inflated root, and that root, not the parent,
   * is what getRoot later returns.
   */
  public static PlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first required view that is not found stops binding and throws, so a layout
   * missing several ids reports only the earliest one in this lookup order, and nothing is
   * constructed. Each lookup walks the root's descendants afresh, so one call performs 73
   * searches; bind once per inflated root and keep the binding.
   */
  public static PlaceholderBinding bind(View rootView) {
    // Declared outside the labeled block so the code after the block can read which id was being
    // searched when the block was left.
    int id;
    // break missingId leaves this block and skips the return inside it, landing on the message
    // code below. The block cannot be left any other way, because its last statement returns.
    missingId: {
      // Each step assigns id before searching, and that is what keeps the message accurate.
      // Example: if replyLayout and likeLayout are both absent, contentLayout is found, id then
      // becomes R.id.replyLayout, that search returns null and the break fires with that id, so
      // likeLayout is never searched.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      ConstraintLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.inviteLayout;
      ConstraintLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      // A view of the wrong class at an id throws ClassCastException on this typed assignment
      // instead of taking the null path, so it is not reported with the missing-view message.
      id = R.id.imageLayout;
      ImageView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.audioLayout;
      ConstraintLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      ConstraintLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.messageImage;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.imageQuestionText;
      TextView imageQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (imageQuestionText == null) {
        break missingId;
      }

      id = R.id.mediaReplyText;
      TextView mediaReplyText = ViewBindings.findChildViewById(rootView, id);
      if (mediaReplyText == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      Button pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.audioQuestionText;
      TextView audioQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (audioQuestionText == null) {
        break missingId;
      }

      id = R.id.inviteQuestionText;
      TextView inviteQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (inviteQuestionText == null) {
        break missingId;
      }

      id = R.id.inviteMessageText;
      TextView inviteMessageText = ViewBindings.findChildViewById(rootView, id);
      if (inviteMessageText == null) {
        break missingId;
      }

      id = R.id.replyMessageText;
      TextView replyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (replyMessageText == null) {
        break missingId;
      }

      id = R.id.forYouBadge;
      ImageView forYouBadge = ViewBindings.findChildViewById(rootView, id);
      if (forYouBadge == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.waveformSeekBar;
      WaveformSeekBar waveformSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (waveformSeekBar == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // endFrame is searched before startFrame, and labelThree before labelTwo and labelOne. With
      // several of these missing, the message follows this lookup order, not the numbering in the
      // names.
      id = R.id.endFrame;
      FrameLayout endFrame = ViewBindings.findChildViewById(rootView, id);
      if (endFrame == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.startFrame;
      FrameLayout startFrame = ViewBindings.findChildViewById(rootView, id);
      if (startFrame == null) {
        break missingId;
      }

      id = R.id.generalLinearLayout;
      LinearLayout generalLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalLinearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.workLinearLayout;
      LinearLayout workLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (workLinearLayout == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.timeTotal;
      TextView timeTotal = ViewBindings.findChildViewById(rootView, id);
      if (timeTotal == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The result is assigned to View, so this step can fail only by returning null; a class
      // mismatch cannot happen here.
      id = R.id.timeElapsed;
      View timeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (timeElapsed == null) {
        break missingId;
      }

      id = R.id.settleDownText;
      TextView settleDownText = ViewBindings.findChildViewById(rootView, id);
      if (settleDownText == null) {
        break missingId;
      }

      id = R.id.goalMessageText;
      TextView goalMessageText = ViewBindings.findChildViewById(rootView, id);
      if (goalMessageText == null) {
        break missingId;
      }

      id = R.id.editButton;
      EditText editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // likeButton is a separate id from likeLayout and is checked much later, so a layout that
      // has likeLayout but no likeButton passes the earlier steps and fails only here.
      id = R.id.likeButton;
      Button likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.storyText;
      TextView storyText = ViewBindings.findChildViewById(rootView, id);
      if (storyText == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.generalInterestLayout;
      LinearLayout generalInterestLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalInterestLayout == null) {
        break missingId;
      }

      id = R.id.generalTraitsLayout;
      LinearLayout generalTraitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalTraitsLayout == null) {
        break missingId;
      }

      id = R.id.interestsTitle;
      TextView interestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestsTitle == null) {
        break missingId;
      }

      id = R.id.traitsTitle;
      TextView traitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (traitsTitle == null) {
        break missingId;
      }

      // The five indicators are checked from One to Five, so when several are absent, the message
      // names the lowest-numbered one that is missing.
      id = R.id.indicatorOne;
      ImageView indicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOne == null) {
        break missingId;
      }

      id = R.id.indicatorTwo;
      ImageView indicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTwo == null) {
        break missingId;
      }

      id = R.id.indicatorThree;
      ImageView indicatorThree = ViewBindings.findChildViewById(rootView, id);
      if (indicatorThree == null) {
        break missingId;
      }

      id = R.id.indicatorFour;
      ImageView indicatorFour = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFour == null) {
        break missingId;
      }

      id = R.id.indicatorFive;
      ImageView indicatorFive = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFive == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.thirdContainer;
      ConstraintLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.fourthContainer;
      ConstraintLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourthImage;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.knowMoreLayout;
      ConstraintLayout knowMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreLayout == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.knowMoreText;
      TextView knowMoreText = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // This is the last required id. Once it is found, every local is non-null and the block
      // reaches the return.
      id = R.id.conciergeBadge;
      ImageView conciergeBadge = ViewBindings.findChildViewById(rootView, id);
      if (conciergeBadge == null) {
        break missingId;
      }

      // The root cast happens here, after every lookup, so a missing child is reported even when
      // the root is not a LinearLayout. In that case a ClassCastException is thrown only once all
      // 73 children exist.
      return new PlaceholderBinding((LinearLayout) rootView, contentLayout, replyLayout, inviteLayout, imageLayout, audioLayout, likeLayout, messageImage, imageQuestionText, mediaReplyText, pauseButton, playButton, audioQuestionText, inviteQuestionText, inviteMessageText, replyMessageText, forYouBadge, actionButton, waveformSeekBar, nameText, labelThree, photoImage, endFrame, labelTwo, labelOne, startFrame, generalLinearLayout, recyclerView, emptyText, workLinearLayout, playerLayout, timeTotal, nextButton, timeElapsed, settleDownText, goalMessageText, editButton, likeButton, storyText, text1, text2, imageView, generalInterestLayout, generalTraitsLayout, interestsTitle, traitsTitle, indicatorOne, indicatorTwo, indicatorThree, indicatorFour, indicatorFive, questionText, viewPager, button, titleText, avatarImage, captionText, thirdContainer, fourthContainer, thirdImage, fourthImage, imageOne, firstImage, headerText, descriptionText, infoLayout, knowMoreLayout, infoText, durationText, knowMoreText, iconImage, imageContainer, profileImage, conciergeBadge);
    }
    // getResourceName turns the int id into its full resource name, of the form
    // package:id/entryName, so the message names the view as it is written in the layout rather
    // than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message is the fixed prefix joined to the name
    // by concat; the views already found are discarded with the failed call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
