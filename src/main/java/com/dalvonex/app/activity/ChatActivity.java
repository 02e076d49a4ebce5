/*
 * Runs a one-to-one chat screen that shows either a static preview, before any conversation
 * exists, or a live message list backed by the Firebase Realtime Database. onCreate reads the
 * intent extras and calls setupChatView. Once a conversation id is known, initFirebase2 builds the
 * adapter, watches .info/connected for the offline banner and adds an auth listener. That listener
 * either calls getData directly or first fetches a custom token through ChatPresenter and signs
 * in. getData attaches ChatMessagesWatcher to the newest 10 messages, which feed onMessageAdded
 * and onMessageChanged, while onTopReached pages older messages through PreviousMessagesLoader
 * into onPreviousMessagesLoaded; both callbacks mutate chatMessages, the list given to the
 * adapter, and insert date items wherever the calendar day changes.
 */
package com.dalvonex.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.adapter.ChatAdapterRecyclerView;
import com.dalvonex.app.models.entities.FirebaseCustomToken;
import com.dalvonex.app.models.entities.ImagePathModel;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.enums.BuyVipTextType;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.StringEscapeUtils;

import unnamed.ChatPresenter;
import unnamed.ActivityRequestCodes;
import unnamed.ScreenDimens;
import unnamed.ConnectivityReceiver;
import com.google.firebase.storage.FirebaseStorage;
import unnamed.DismissHelper;
import unnamed.ChatHelpDialog;
import com.google.firebase.database.ServerValue;
import unnamed.FileUtils;
import io.realm.Realm;
import unnamed.LocaleContextWrapper;
import com.dalvonex.app.di.AppApplication;
import com.google.firebase.database.ValueEventListener;
import unnamed.ChatView;
import com.google.firebase.storage.UploadTask;
import com.bumptech.glide.Glide;
import unnamed.SwipeReplyCallback;
import androidx.core.content.ContextCompat;
import unnamed.MessageDialog;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import unnamed.DialogActionListener;
import unnamed.EventsCache;
import unnamed.ConfirmDialog;
import com.dalvonex.app.data.model.chat.FirebaseMessage;
import app.util.AppUtils;
import app.util.Logger;
import com.google.firebase.database.DataSnapshot;
import androidx.fragment.app.DialogFragment;
import unnamed.PreviousMessagesLoader;
import com.google.firebase.database.DatabaseError;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.ChatMessagesWatcher;
import com.google.firebase.database.DatabaseReference;
import unnamed.PromptDialog;
import com.google.firebase.database.FirebaseDatabase;
import unnamed.CircleTransform;
import com.google.firebase.database.Query;

/**
 * Chat screen for one conversation with the user passed as "refID". It runs in one of two modes.
 * When chatConversationId is -1 there is no conversation yet: a static preview is shown and the first
 * text goes through the presenter. Otherwise messages live in recyclerView, fed by
 * ChatMessagesWatcher for new items and PreviousMessagesLoader for older pages. On back it hands
 * result codes 877, 878 or 879 to the caller.
 */
public class ChatActivity extends PaymentBaseActivity implements ChatView,
        ChatAdapterRecyclerView.MessageActionListener, PreviousMessagesLoader.Callback,
        ChatAdapterRecyclerView.ScrollToTopListener, ChatMessagesWatcher.Callback, DialogActionListener, ConnectivityReceiver.ConnectivityListener {


    /**
     * The views below are bound by ButterKnife.bind in onCreate, so each is null until that call
     * returns and nothing may touch them earlier.
     */
    @BindView(R.id.chat_text)
    public EditText chatText;
    @BindView(R.id.chat_text_view)
    public TextView chatTextView;
    @BindView(R.id.root_layout)
    public RelativeLayout rootLayout;
    @BindView(R.id.send_button)
    public ImageView sendButton;
    @BindView(R.id.user_image_view)
    public ImageView userImageView;
    @BindView(R.id.image_parent_relative)
    public RelativeLayout imageParentRelative;
    @BindView(R.id.preferred_member_txt)
    public TextView preferredMemberTextView;
    @BindView(R.id.chat_layout)
    public RelativeLayout chatLayout;
    @BindView(R.id.learn_more_button)
    public Button learnMoreButton;
    @BindView(R.id.or_text_parent)
    public LinearLayout orTextParent;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.date_reply_layout)
    public LinearLayout dateLayoutParent;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.footor_view)
    public LinearLayout footorView;
    @BindView(R.id.header_description_view)
    public TextView headerDescriptionView;
    @BindView(R.id.chat_help)
    public ImageView chatHelp;
    @BindView(R.id.download_image_layout)
    public RelativeLayout downloadImageLayout;
    @BindView(R.id.save_image_button)
    public Button saveImageButton;
    @BindView(R.id.save_image_progress)
    public ProgressBar saveImageBar;
    @BindView(R.id.save_image_view)
    public ImageView saveImageView;
    @BindView(R.id.layoutReply)
    public ConstraintLayout layoutReply;
    @BindView(R.id.textViewReplyName)
    public TextView textViewReplyName;
    @BindView(R.id.imReplyClose)
    public ImageView imReplyClose;
    @BindView(R.id.textViewReplyMessage)
    public TextView textViewReplyMessage;
    @BindView(R.id.layout_internet_check)
    public ConstraintLayout layoutInternetCheck;
    @BindView(R.id.imageViewGif)
    public ImageView imageViewGif;
    @BindView(R.id.internet_text_txt)
    public TextView internetText;
    @BindView(R.id.layout_internet)
    public LinearLayout layoutInternet;

    /**
     * canCall, callEnabled and videoCallMessage start from the intent extras and are replaced by
     * onCallStatusReceived. onBackPressed hands them back to the caller with result 879.
     */
    public boolean canCall;
    public boolean callEnabled;
    /**
     * Read from the IS_INITIATOR extra and used here only as an argument to the adapter
     * constructor in initFirebase2.
     */
    public boolean isInitiator = false;


    public FirebaseStorage databaseManager;
    public DatabaseReference databaseRootRef;
    public StorageReference storageRef;
    public StorageReference imageUploadRef;
    public DatabaseReference conversationRef;
    /**
     * Rebuilt by every loadMessages call; each query covers one page of older messages ending at
     * lastMessageKey.
     */
    public Query messagesQuery;
    /**
     * Covers the newest 10 messages of the conversation and is built once in getData; older ones
     * arrive only through paging.
     */
    public Query latestMessagesQuery;
    /**
     * Besides watching new messages, a non-null value is the guard that stops getData from
     * attaching a second watcher.
     */
    public ChatMessagesWatcher pagingHelper;
    public FirebaseDatabase firebaseDatabase;
    public Boolean connectedFlag = false;
    public FirebaseAuth firebaseAuth2;
    public FirebaseAuth.AuthStateListener authStateListener2;
    public ProgressBar progressBar;
    public ChatAdapterRecyclerView chatAdapter;
    /**
     * Ref of the other user, from the refID extra; it is used as the message receiver, in report
     * and block actions, and in the back-press close call.
     */
    public String receiverRef;
    public String receiverAvatar;
    /**
     * Chosen in onCreate: the EventsCache avatar when one is present, otherwise the registration
     * avatar.
     */
    public String ownAvatar;
    /**
     * Set by onImageClicked, stored in Realm by saveImagePath, and matched by loadPreviewImage to
     * decide whether the preview shows "Saved".
     */
    public String imagePath;
    // action bar
    public ImageView wingmanButton;
    public String planMessage;
    public String videoCallMessage;
    public String connectionType;
    /**
     * Calendar day of the newest date item appended by onMessageAdded; null until the first dated
     * message arrives, which forces a header for it.
     */
    public String messageLinkType, lastDateString;
    public String replyMessageText;
    /**
     * Key of the oldest loaded message and the endAt bound of the next page; null stops
     * onTopReached from loading more.
     */
    public String lastMessageKey;
    public String userName;
    public Bitmap savedBitmap;
    /**
     * chatConversationId is -1 while no conversation exists. showUnmatchDialog additionally requires
     * it to be above 0.
     */
    public int chatConversationId, faceCoordinates;
    /**
     * False until the first page of older messages is merged. It changes how
     * onPreviousMessagesLoaded treats a page that holds only the message already on screen.
     */
    public boolean initialMessagesLoaded = false;
    /**
     * Becomes true after a successful write in sendChatMessage and is one condition for result 877
     * on back press.
     */
    public boolean messageSent = false;
    /**
     * Mirrors the .info/connected value; while false, sendChatMessage writes nothing and leaves
     * the typed text in place. onCancelled sets it false with no later reset in this class.
     */
    public boolean canSend = true;
    /**
     * When true, onBackPressed skips chatPresenter.closeChat.
     */
    public boolean suppressLastMessageUpdate = false;
    /**
     * Comes from CAN_SEND_MESSAGE and is set true by onConversationCreated and onVipPurchased. In
     * the preview branch without canStartConversation, false replaces the input with a tap target
     * that opens the purchase flow.
     */
    public boolean canSendMessage = false;


    public ChatPresenter chatPresenter;

    public ArrayList<ReportOptions> reportOptions;
    /**
     * Created in initFirebase2, so it stays null in preview mode; onBackPressed and onDestroy
     * check for that. It holds real messages plus synthetic items whose type is "date".
     */
    public List<FirebaseMessage> chatMessages;
    public PreviousMessagesLoader messagesListener;
    public Registration registration;

    public boolean loadingData = true;
    public boolean isDateReplyReceiver = false;
    /**
     * Set by onConversationCreated; on back press it takes priority and yields result 878.
     */
    public boolean conversationStarted = false;
    /**
     * Set by onVipPurchased; while true, onBackPressed sets no result code at all.
     */
    public boolean userMatched = false;
    public boolean callInfoReceived = false;
    /**
     * Set true by showSoftKeyboard and false by onReplyClose, so onReplyMessage only requests
     * focus when the keyboard was not already raised here.
     */
    public boolean keyboardShown = false;
    /**
     * The message being replied to. sendChatMessage reads it whenever the reply text view is
     * non-empty, so the two must be set and cleared together.
     */
    public FirebaseMessage replyTarget;

    public ConnectivityReceiver connectivityReceiver;

    /**
     * Seven-second countdown built by createOfflineTimer. It starts when the database connection
     * drops and is cancelled when it returns; if it runs out, onFinish swaps the waiting loader
     * for an error text.
     */
    public CountDownTimer offlineTimer = null;
    private ValueEventListener connectedListener;
    /**
     * Starts true, and showOfflineView sets it false. showOnlineView acts only while it is false,
     * so the "back online" banner follows an offline one: online at start does nothing, then
     * offline, then online shows green for 3000 ms.
     */
    public boolean offlineViewShown = true;

    @OnClick(R.id.learn_more_button)
    public void onLearnMoreButton() {
        // Opens the premium purchase flow tagged chat_page; the placeholder text view and the
        // unlock dialog reuse this path.
        startPremiumPurchase(BuyVipFrom.chat_page.name());
    }


    @OnClick(R.id.chat_help)
    public void onChatHelpClicked() {
        // Any exception from showing the dialog is swallowed, so a failed show simply leaves the
        // screen unchanged.
        DialogFragment dialogChatHelp = new ChatHelpDialog();
        try {
            dialogChatHelp.show(getSupportFragmentManager(), "");
        } catch (Exception exp) {

        }
    }

    /**
     * Delegates to markConversationRead, which marks by chatConversationId; the ref passed in
     * plays no part in the result.
     */
    public void markRead(String refId) {
        markConversationRead(refId);
    }

    @Override
    public void onReplyMessage(int position) {

        // Messages with empty content cannot be replied to. Both branches below set the same name
        // and text; the only difference is that the hidden reply bar is made visible first.
        if (!chatMessages.get(position).getContent().isEmpty()) {
            replyTarget = chatMessages.get(position);
            // The keyboard is raised only if this screen has not already shown it.
            if (!keyboardShown) {
                chatText.requestFocus();
                showSoftKeyboard(chatText);
            }
            if (layoutReply.getVisibility() == View.VISIBLE) {
                String others = "";
                // The label reads "You" when the quoted message was sent by the current user, and
                // the other user's name otherwise.
                if (!replyTarget.getSender_ref_id().equals(registration.getRef())) {
                    others = userName;
                } else {
                    others = "You";
                }
                textViewReplyName.setText(others);
                textViewReplyMessage.setText(replyTarget.getContent());

            } else {
                layoutReply.setVisibility(View.VISIBLE);
                String others = "";
                if (!replyTarget.getSender_ref_id().equals(registration.getRef())) {
                    others = userName;
                } else {
                    others = "You";
                }
                textViewReplyName.setText(others);
                textViewReplyMessage.setText(replyTarget.getContent());
            }
        }
    }

    @Override
    public void onLikeChanged(FirebaseMessage message) {
        // like message


        if (message.getMessageKey() != null) {
            // The like flag is written straight to this message's node so the other client sees it
            // through its own watcher, and the presenter is told as well. Items without a key,
            // such as date items, skip both writes.
            conversationRef.child(message.getMessageKey()).child("has_receiver_liked").setValue(message.getHas_receiver_liked());
            chatPresenter.likeMessage(message.getHas_receiver_liked(), message.getMessageKey());
        }
        // Vibration runs even when no write happened.
        vibrate();
    }


    @Override
    public void onSecondaryActionClicked() {

    }

    @Override
    public void onPrimaryActionClicked() {

    }

    @Override
    public void dismissClicked() {
        DismissHelper.dismiss(this);
    }

    @Override
    public void onConnectivityChanged(boolean isNetworkAvailable) {
        // Connectivity callbacks are moved onto the UI thread because both branches change views.
        if (isNetworkAvailable) {
            runOnUiThread(() -> showOnlineView());
        } else {
            runOnUiThread(() -> showOfflineView());
        }
    }

    private void hideOfflineView() {
        layoutInternetCheck.setVisibility(View.GONE);
    }

    private void showOfflineView() {
        // The flag is cleared first so that the next online callback knows an offline banner is
        // up.
        offlineViewShown = false;
        layoutInternetCheck.setVisibility(View.VISIBLE);
        updateOfflineView(false);
    }

    private void showOnlineView() {
        if (!offlineViewShown) {
            layoutInternetCheck.setVisibility(View.VISIBLE);
            updateOfflineView(true);
            offlineViewShown = true;
            // The Handler is created on the UI thread via runOnUiThread, and the banner is hidden
            // 3000 ms after it turned green.
            new Handler().postDelayed(() -> {
                hideOfflineView();
            }, 3000);
        }
    }

    /**
     * Fills the shared toast layout inside layoutInternetCheck: green background and online icon
     * when connected, black background and offline icon otherwise.
     */
    public void updateOfflineView(Boolean connected){
        Logger.log("showOfflineView:-"+connected);
        LinearLayout layout = layoutInternetCheck.findViewById(R.id.custom_toast_layout);
        TextView text = layoutInternetCheck.findViewById(R.id.custom_toast_message);
        ImageView img = layoutInternetCheck.findViewById(R.id.custom_toast_image);
        if (connected) {
            text.setText("You are back online");
        } else {
            text.setText("You seem to be offline");
        }

        img.setImageResource(connected ? R.drawable.network_online : R.drawable.network_offline);
        layout.setBackgroundResource(connected ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onTitleClicked(View view) {
        openUserProfile();
    }

    private void onUserImageClicked(View view) {
        openUserProfile();
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    /**
     * View after save button click
     */
    @OnClick(R.id.save_image_button)
    public void saveImageButton(View view) {

        // From Android 13 (TIRAMISU) READ_MEDIA_IMAGES is needed, before that
        // READ_EXTERNAL_STORAGE, and below Android 10 (Q) WRITE_EXTERNAL_STORAGE for the insert.
        int storVersion = Build.VERSION.SDK_INT;
        // Example: on API 28, which is below Q (29), WRITE_EXTERNAL_STORAGE is used; on API 33 or
        // above (TIRAMISU) READ_MEDIA_IMAGES is used; on API 30 neither test matches and
        // READ_EXTERNAL_STORAGE stays.
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (storVersion < Build.VERSION_CODES.Q)
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (storVersion >= Build.VERSION_CODES.TIRAMISU)
            permission = Manifest.permission.READ_MEDIA_IMAGES;

        // Without the permission it asks with request code 12121 and returns, so nothing is saved
        // on this tap.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 12121);
            return;
        }

        saveImageBar.setVisibility(View.VISIBLE);
        saveImageButton.setVisibility(View.GONE);
        // The cast expects the BitmapDrawable that Picasso placed in loadPreviewImage. The save
        // button only becomes visible after that load succeeds.
        savedBitmap = ((BitmapDrawable) saveImageView.getDrawable()).getBitmap();
        // The bitmap is inserted into the device gallery with the title "Title" and no
        // description.
        MediaStore.Images.Media.insertImage(getContentResolver(), savedBitmap, "Title", null);
      Realm realm =  Realm.getDefaultInstance();
      try {
          // The path is recorded in Realm so later previews of the same image open in the "Saved"
          // state. Errors are ignored and the instance is always closed in finally.
          realm.executeTransaction(realm1 -> saveImagePath(realm1));
      } catch (Exception ex) {

      }finally {
          realm.close();
      }

        // The button ends in the same disabled "Saved" look that loadPreviewImage shows for an
        // already saved path.
        saveImageBar.setVisibility(View.GONE);
        saveImageButton.setVisibility(View.VISIBLE);
        saveImageButton.setClickable(false);
        saveImageButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_background_aislecolor_corner5, null));
        saveImageButton.setText("Saved");
    }

    private void saveImagePath(final Realm realm) {
        ImagePathModel imagePathModel;
        // createObject needs an open Realm transaction; it is only called inside
        // executeTransaction.
        imagePathModel = realm.createObject(ImagePathModel.class);
        imagePathModel.setPath(imagePath);
    }

    @OnClick(R.id.send_button)
    public void sendButtonClicked(View view) {

        // Whitespace-only input is ignored, and the trimmed text is what gets sent: "  hi "
        // becomes "hi".
        if (!chatText.getText().toString().trim().equals("")) {

            String message = chatText.getText().toString().trim();
            // With no conversation (-1) the first message goes through the presenter, which
            // reports back through onConversationCreated.
            if (chatConversationId != -1) {
                sendChatMessage(message, null, "client_message", null);
            } else {
                chatPresenter.sendFirstMessage(message, receiverRef);
            }
        }
    }


    @Override
    public void onConversationCreated(int conversationId) {
        // Replacing -1 with the real id makes setupChatView take the live branch and start
        // initFirebase2.
        this.chatConversationId = conversationId;

        canSendMessage = true;
        conversationStarted = true;
        // The first message was already delivered by the presenter, so the input is cleared here
        // rather than in sendChatMessage.
        chatText.setText("");
        setupChatView();

    }

    @Override
    public void onCallStatusReceived(boolean canCall, String videoCallMessage, boolean callEnabled) {
        this.canCall = canCall;
        this.videoCallMessage = videoCallMessage;
        this.callEnabled = callEnabled;
        callInfoReceived = true;
    }

    @Override
    public void onFirebaseTokenReceived(FirebaseCustomToken firebaseCustomToken) {
        // Reached when the auth listener found no signed-in user and the presenter fetched a
        // token.
        signInWithCustomToken(firebaseCustomToken.getFirebaseToken());
    }

    @Override
    public void onUserRemoved() {
        // 877 tells the caller to treat this user as gone before the screen closes.
        setResult(877);
        finish();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showError(String message) {
        AppUtils.showTemporaryMessage(null, rootLayout, message);
    }


    /**
     * The else-if repeats the success test, so exactly one of the two branches runs for any task.
     */
    private void onAuthComplete(Task task) {
        if (!task.isSuccessful()) {
            AppUtils.showTemporaryMessage(null, rootLayout, "Authentication failed.");
        } else if (task.isSuccessful()) {
            getData();
        }
    }

    private void getData() {
        // Both onAuthStateChanged2 and onAuthComplete can reach this method; the non-null watcher
        // ensures the queries and watcher are set up once.
        if (pagingHelper != null) {
            return;
        }
        loadingData = false;
        // The conversation node path is conversations/<id>; for id 42 the child key is the string
        // "42".
        conversationRef = databaseRootRef.child("conversations").child(chatConversationId + "");
        // Uploads go under chatImages/<own ref>, with one file per upload named in uploadImage.
        imageUploadRef = storageRef.child("chatImages").child("" + registration.getRef());
        // limitToLast(10) means the watcher first delivers at most the newest 10 messages;
        // anything older comes only from loadMessages.
        latestMessagesQuery = conversationRef.limitToLast(10);
        pagingHelper = new ChatMessagesWatcher(latestMessagesQuery);
        pagingHelper.attach(this);
    }

    private void onImageUploaded(UploadTask.TaskSnapshot taskSnapshot) {
        progressBar.setVisibility(View.GONE);
        // After the upload the spinner hides, the download URL is fetched, and only then is an
        // image_message sent with the fixed text "📷 photo" and that URL.
        taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(uri -> sendChatMessage("📷 photo", uri.toString(), "image_message", taskSnapshot.getMetadata().getPath()));
    }


    @Override
    public void onPreviousMessagesLoaded(DataSnapshot dataSnapshot) {
        // The loader is cancelled as soon as its page arrives, so each page is handled once.
        if (messagesListener != null) {
            messagesListener.cancel();
        }
        boolean dateAdded = false, firstAudio = false;
        String lastDate = null;
        Iterable<DataSnapshot> snapshotList = dataSnapshot.getChildren();
        List<FirebaseMessage> chatMessages1 = new ArrayList<>();
        int count = 0;
        for (DataSnapshot messageSnapshot : snapshotList) {
            // Children arrive oldest first, so the first key becomes the endAt bound of the next
            // page; pages therefore overlap by one message.
            if (count == 0) {
                lastMessageKey = messageSnapshot.getKey();
                //save values of last key
            }
            FirebaseMessage chatMessage = messageSnapshot.getValue(FirebaseMessage.class);
            // Each audio prompt with a URL is downloaded into a new timestamped file; firstAudio
            // is false only for the first such prompt in this page.
            if (chatMessage.getMessage_type() != null && chatMessage.getMessage_type().equals("audio_prompt")&&chatMessage.getAudio_url()!=null) {
                File outputFile = FileUtils.createFile(this, "aisle_audio_" + Calendar.getInstance().getTimeInMillis());
                chatPresenter.downloadAudio(chatMessage.getAudio_url(), outputFile, firstAudio);
                firstAudio = true;
            }
            // The four listed message types get no date item, but they are still added to the page
            // below.
            if (chatMessage.getMessage_type() == null || (!chatMessage.getMessage_type().equals("top_message") && !chatMessage.getMessage_type().equals("bottom_message")
                    && !chatMessage.getMessage_type().equals("top_image") && !chatMessage.getMessage_type().equals("audio_prompt"))) {
                try {
                    // If the date cannot be worked out, the header is skipped and the message is
                    // still added.
                    String calenderDate = AppUtils.getCalendarDate(chatMessage.getCreated_at(), chatMessage.getServer_time());
                    if (!calenderDate.equals(lastDate)) {
                        lastDate = calenderDate;
                        dateAdded = true;
                        // A synthetic item of type "date" carries the message's created_at and has
                        // no key.
                        FirebaseMessage chatMessage1 = new FirebaseMessage();
                        chatMessage1.setType("date");
                        chatMessage1.setCreated_at(chatMessage.getCreated_at());
                        chatMessages1.add(chatMessage1);
                    }
                } catch (Exception e) {
                }
            }
            chatMessage.setMessageKey(messageSnapshot.getKey());
            chatMessages1.add(chatMessage);
            count++;
        }
        // Only before the first merge: if the list already starts with a date item on the same day
        // as the page's last, already shown message, that item is removed so the page's own header
        // does not repeat the day.
        if (!initialMessagesLoaded && dateAdded && this.chatMessages != null && this.chatMessages.size() > 0 && this.chatMessages.get(0).getType() != null && this.chatMessages.get(0).getType().equals("date")) {

            if (chatMessages1.size() > 0 ) {
                FirebaseMessage message = chatMessages1.get(chatMessages1.size() - 1);
                try {
                    String calenderDate = AppUtils.getCalendarDate(message.getCreated_at(), message.getServer_time());
                    String prevCalenderDate = AppUtils.getCalendarDate(chatMessages.get(0).getCreated_at(), chatMessages.get(0).getServer_time());
                    if (calenderDate.equals(prevCalenderDate)) {
                        chatMessages.remove(0);
                        chatAdapter.notifyItemRemoved(0);
                    }
                } catch (Exception exp) {


                }
            }

        }

        // the last loaded item is the message that is already shown
        if (dateAdded && chatMessages1.size() == 2 || chatMessages1.size() == 1) {
            //only initial message is visible, or the end of pagination is reached
            if (initialMessagesLoaded) {
                // Reached when the page held only the shown message (size 1), or that message plus
                // its date item (dateAdded and size 2). After the first merge this means no older
                // history exists, so paging stops and the key is cleared.
                chatAdapter.setScrollToTopListener(null);
                chatAdapter.setLoading(false);
                lastMessageKey = null;
            } else {
                // On the first merge the overlapping message is dropped and what remains, such as
                // a lone date item, is inserted at the top.
                chatMessages1.remove(chatMessages1.size() - 1);
                chatMessages.addAll(0, chatMessages1);
                chatAdapter.setLoading(false);
                chatAdapter.notifyDataSetChanged();
                // Example: after the removal one item is left, so the list scrolls to position 0.
                recyclerView.smoothScrollToPosition(chatMessages1.size() - 1);
                initialMessagesLoaded = true;
            }
        } else {
            // Normal page: 20 messages plus 3 date items give 23 entries; the last one is the
            // message already shown, so 22 are inserted at index 0 and notifyItemRangeInserted(0,
            // 22) is sent.
            chatMessages1.remove(chatMessages1.size()-1);
            chatMessages.addAll(0, chatMessages1);
            chatAdapter.setLoading(false);
            chatAdapter.notifyItemRangeInserted(0, chatMessages1.size());
        }
    }

    @Override
    public void onTopReached() {
        // Once the history end has cleared lastMessageKey, reaching the top no longer loads
        // anything.
        if (lastMessageKey != null) {
            loadMessages(lastMessageKey);
        }
    }


    /**
     * Send chat message with composition
     *
     * @param message message composition
     */

    private void sendChatMessage(String message, String url, String type, String imagePath) {

        // Sending needs the user's own ref and conversationRef; the latter only exists after
        // getData has run following auth.
        if (registration.getRef() != null) {

            if (conversationRef != null) {

                HashMap<String, String> postData = new HashMap<>();
                postData.put("ref", receiverRef);
                Calendar currentDate = Calendar.getInstance(); //Get the current date
                // created_at is the device time in UTC with a literal Z. server_time carries the
                // ServerValue.TIMESTAMP placeholder, which the database replaces with its own time
                // when it stores the message.
                SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                String date=formatter.format(currentDate.getTime());

                FirebaseMessage chatMessage = new FirebaseMessage();
                chatMessage.setContent(message);
                chatMessage.setCreated_at(date);
                chatMessage.setSender_ref_id(registration.getRef());
                chatMessage.setReceiver_ref_id(receiverRef);
                chatMessage.setSender_avatar(registration.getAvatar());
                chatMessage.setReceiver_avatar(receiverAvatar);
                chatMessage.setType(type);
                chatMessage.setHas_receiver_liked(false);
                chatMessage.setHas_sender_liked(false);
                chatMessage.setServer_time(ServerValue.TIMESTAMP);
                // Reply mode is detected from the reply text view, not from replyTarget.
                // own_message is true when the quoted message was the current user's own.
                if (textViewReplyMessage.length() > 0) {
                    chatMessage.setPrevious_message(textViewReplyMessage.getText().toString());
                    chatMessage.setOwn_message(replyTarget.getSender_ref_id().equals(registration.getRef()));
                    chatMessage.setReply_firebase_message_id(replyTarget.getMessageKey());
                    postData.put("reply_firebase_message_id",replyTarget.getMessageKey());
                }
                if (url != null) {
                    chatMessage.setUrl(url);
                    postData.put("url", url);

                }
                try {
                    StringEscapeUtils.escapeJava(message);
                } catch (Exception ex) {

                }
                // postData is the presenter's copy of the message: ref, text, type, the flag
                // chat_through_firebase set to "true", and the url and reply id when present.
                postData.put("text", message);
                postData.put("chat_through_firebase", "true");
                postData.put("type", type);
                // push() creates a unique, time-ordered key on the client; that ordering is what
                // orderByKey in loadMessages pages through.
                String key = conversationRef.push().getKey();
                // While disconnected nothing is written, the input keeps its text, and the
                // presenter is not called.
                if (canSend) {
                    conversationRef.child(key).setValue(chatMessage);
                    chatText.setText("");

                    messageSent = true;
                    AppApplication.instance.eventLogger.logEvent("chat_sent", null);
                    chatPresenter.sendMessage(postData);
                    // The reply bar and its quoted text are cleared only after a write, so a
                    // failed send keeps the reply context.
                    if (layoutReply.getVisibility() == View.VISIBLE) {
                        textViewReplyMessage.setText("");
                        layoutReply.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The pair 1123/1124 asks the presenter to reload the conversation for the current id.
        if (requestCode == 1123 && resultCode == 1124) {

            chatPresenter.refreshConversation(chatConversationId);

        } else if ((requestCode == 10001 || requestCode == 10002) && resultCode == RESULT_OK) {
            // 10001/10002 with RESULT_OK carry a picked image URI. The whole stream is read
            // into memory in 1024-byte chunks and then uploaded.
            if (data.getData() != null) {

                // try-with-resources closes the stream. Example: a 3000-byte image is read as
                // 1024, 1024 and then 952 bytes before read returns -1.
                try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                    int nRead;
                    byte[] dataArray = new byte[1024];

                    while ((nRead = stream.read(dataArray)) != -1) {
                        buffer.write(dataArray, 0, nRead);
                    }

                    // The whole image goes up as one byte array; any read error is printed and
                    // nothing is uploaded.
                    uploadImage(buffer.toByteArray());

                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

        } else if (requestCode == 876 && resultCode == 881) {
            // 876 is the request code of openUserProfile; 881 from the profile closes the chat
            // with 877.
            setResult(877);
            finish();

        } else if (requestCode == ActivityRequestCodes.REPORT_REQUEST && resultCode == ActivityRequestCodes.REPORT_RESULT) {
            // A completed report closes the chat with the same 877 result.
            setResult(877);
            finish();
        }
    }

    private void uploadImage(byte[] dataArray) {

        progressBar.setVisibility(View.VISIBLE);

        // Each upload is named with the current time in milliseconds; a failure only hides the
        // toolbar spinner.
        imageUploadRef.child("" + System.currentTimeMillis())
                .putBytes(dataArray)
                .addOnFailureListener(this::hideProgressOnError)
                .addOnSuccessListener(this::onImageUploaded);
    }

    private void setupToolbar() {
        // Wires the toolbar from the activity layout: back calls onBackPressed, title and avatar
        // open the profile, and the three-dots button opens the options dialog.
        final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.toolbar_instagram);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.app_background));
        final ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.back_button);
        imageView.setOnClickListener(this::onBackClicked);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        relativeParams.leftMargin = AppUtils.dpToPixels(18, this);
        imageView.setLayoutParams(relativeParams);
        final TextView textView = (TextView) relativeLayout.findViewById(R.id.toolbar_title);
        relativeParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        relativeParams.addRule(13, -1);
        textView.setLayoutParams(relativeParams);
        textView.setOnClickListener(this::onTitleClicked);
        userImageView.setOnClickListener(this::onUserImageClicked);
        // The spinner used for image uploads lives in this toolbar, so setupToolbar must run
        // before any upload can start.
        progressBar = (ProgressBar) relativeLayout.findViewById(R.id.circular_progress_view);
        wingmanButton = (ImageView) relativeLayout.findViewById(R.id.wingman_layout);
        wingmanButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_dots, null));
        wingmanButton.setOnClickListener(this::showOptionsDialog);
        wingmanButton.setVisibility(View.VISIBLE);
        // The title needs userName, which onCreate reads from the extras before this call.
        textView.setText((CharSequence) userName);
    }

    /**
     * Called from onCreate, onConversationCreated and onVipPurchased; it picks the live list or
     * one of the preview layouts each time.
     */
    private void setupChatView() {

        // A tap on the read-only placeholder opens the purchase flow.
        chatTextView.setOnClickListener(this::onChatTextClicked);

        // The editable input is the default; the upsell branch below swaps it back for
        // chatTextView.
        chatText.setVisibility(View.VISIBLE);
        chatTextView.setVisibility(View.GONE);

        if (chatConversationId!=-1) {
            scrollView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            chatHelp.setVisibility(View.GONE);
            chatText.setHint("Send a message");
            chatText.setEnabled(true);
            // Live mode builds the list, adapter and database listeners.
            initFirebase2();
        } else  {

            // Preview when the current user may write first: the two plan bubbles if both texts
            // exist, otherwise the other user's avatar.
            if (AppUtils.canStartConversation()) {
                String headerText = "You get to start\nthe conversation";
                if (planMessage != null && replyMessageText != null) {
                    scrollView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    dateLayoutParent.setVisibility(View.VISIBLE);
                    imageParentRelative.setVisibility(View.GONE);
                    orTextParent.setVisibility(View.GONE);
                    learnMoreButton.setVisibility(View.GONE);
                    preferredMemberTextView.setVisibility(View.GONE);
                    showPlanMessages();
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                    orTextParent.setVisibility(View.GONE);
                    learnMoreButton.setVisibility(View.GONE);
                    preferredMemberTextView.setVisibility(View.GONE);
                    imageParentRelative.setVisibility(View.VISIBLE);
                    loadUserImage();
                }

                headerDescriptionView.setText(headerText);
                headerDescriptionView.setVisibility(View.VISIBLE);
                chatHelp.setVisibility(View.VISIBLE);
                chatText.setHint("Send a message");
                chatText.setEnabled(true);
            } else {
                scrollView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                String headerText = "You get to start\nthe conversation";
                chatHelp.setVisibility(View.VISIBLE);
                // Without a link type the header is blanked and neither the plan bubbles nor the
                // avatar are switched on here.
                if (messageLinkType != null) {
                    if (planMessage != null && replyMessageText != null) {
                        dateLayoutParent.setVisibility(View.VISIBLE);
                        imageParentRelative.setVisibility(View.GONE);

                        headerDescriptionView.setVisibility(View.VISIBLE);
                        if (!canSendMessage) {
                            // When the user cannot send, the header says the other user writes
                            // first, for example "Sam gets to\nmessage first".
                            headerText = userName + " gets to\nmessage first";
                        }
                        showPlanMessages();
                    } else {
                        imageParentRelative.setVisibility(View.VISIBLE);
                        dateLayoutParent.setVisibility(View.GONE);
                        headerDescriptionView.setVisibility(View.VISIBLE);
                        if (!canSendMessage) {
                            headerText = userName + " gets to\nmessage first";
                        }
                        loadUserImage();
                    }
                } else {
                    headerText = "";
                }

                headerDescriptionView.setText(headerText);

                // canSendMessage decides between the normal input and the upsell row with the
                // learn-more button.
                if (canSendMessage) {
                    orTextParent.setVisibility(View.GONE);
                    learnMoreButton.setVisibility(View.GONE);
                    preferredMemberTextView.setVisibility(View.GONE);
                    chatText.setEnabled(true);
                } else {
                    orTextParent.setVisibility(View.VISIBLE);
                    learnMoreButton.setVisibility(View.VISIBLE);
                    preferredMemberTextView.setVisibility(View.VISIBLE);
                    // The input is disabled and hidden, and chatTextView shows the same hint text
                    // while routing taps to purchase.
                    chatText.setEnabled(false);
                    chatText.setVisibility(View.GONE);
                    chatTextView.setText("Send a message");
                    chatTextView.setVisibility(View.VISIBLE);
                }
                chatText.setHint("Send a message");

            }
        }
    }

    private void onChatTextClicked(View view) {
        onLearnMoreButton();
    }


    /**
     * Signed in: messages load straight away. Signed out: the presenter fetches a custom token,
     * which leads to signInWithCustomToken.
     */
    private void onAuthStateChanged2(FirebaseAuth firebaseAuth2) {

        if (firebaseAuth2.getCurrentUser() != null) {
            getData();
        } else {
            chatPresenter.fetchFirebaseToken();
        }
    }

    private void signInWithCustomToken(String token) {

        // The completion listener is tied to this activity, so its result arrives through
        // onAuthComplete.
        firebaseAuth2
                .signInWithCustomToken(token)
                .addOnCompleteListener(this, this::onAuthComplete);
    }


    private void hideProgressOnError(Exception e) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The query returns the 20 messages whose keys sort up to and including messageId: with keys
     * k1..k50 and messageId k31, it returns k12..k31.
     */
    private void loadMessages(final String messageId) {

        if (messagesListener != null) {
            messagesListener.cancel();
        }

        conversationRef = databaseRootRef.child("conversations").child(chatConversationId + "");
        messagesQuery = conversationRef.orderByKey().endAt(messageId).limitToLast(20);
        messagesListener = new PreviousMessagesLoader(messagesQuery);
        messagesListener.setCallback(this);
        messagesListener.load();
    }

    public void vibrate() {
        // O_MR1 is API 27; from there the root view plays haptic feedback, below that the Vibrator
        // runs for 30 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            getWindow().getDecorView().getRootView().performHapticFeedback(6);
        } else {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel(); //for old API
            vibrator.vibrate(30); //for old API
        }
    }

    private void initFirebase2() {

        // The carrier name is only used in the error analytics bundle and stays empty without a
        // TelephonyManager.
        TelephonyManager telephonyManager =  ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        String carrierName = "";
        if(telephonyManager!=null) {
             carrierName = telephonyManager.getNetworkOperatorName();
        }
        final String finalCarrierName = carrierName;
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseManager = FirebaseStorage.getInstance();


        databaseRootRef = firebaseDatabase.getReference().getRoot();

        databaseRootRef.keepSynced(false);

        // .info/connected is the Realtime Database location that reports whether this client is
        // connected to the backend.
        DatabaseReference connectedRef =  FirebaseDatabase.getInstance().getReference(".info/connected");
        connectedListener = connectedRef.addValueEventListener( new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError tr7Error) {
               // On cancellation sending stays disabled, the error text replaces the loader, and
               // chat_error is logged with the conversation id, other user, error message, own ref
               // and carrier; the bundle is empty when no error object came with it.
               canSend = false;
                layoutInternet.setVisibility(View.VISIBLE);
                imageViewGif.setVisibility(View.GONE);
                internetText.setText("Something went wrong. Our team is working on a solution, please come back later.");

                Bundle bundle = new Bundle();
                if(tr7Error!=null) {
                    int conversationId = getConversationId(ChatActivity.this);
                    bundle.putInt("conversation_id", conversationId);
                    bundle.putString("connected_user",getReceiverRef(ChatActivity.this)!=null?getReceiverRef(ChatActivity.this):"");
                    bundle.putString("message",tr7Error.getMessage());
                    bundle.putString("own_ref",Registration.getInstance()!=null && Registration.getInstance().getRef()!=null?Registration.getInstance().getRef():"");
                    bundle.putString("carrier_name", finalCarrierName !=null? finalCarrierName :"");
                }
              AppApplication.instance.eventLogger.logEvent("chat_error", bundle);

            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The connection flag drives canSend and the offline countdown together.
                boolean connected = dataSnapshot.getValue(Boolean.class);

                canSend = connected;

                if (canSend) {
                    Logger.log("canSend connection");
                    layoutInternet.setVisibility(View.GONE);
                    // Coming back within the seven seconds cancels the countdown, so the error
                    // text never appears.
                    offlineTimer.cancel();
                } else {
                    layoutInternet.setVisibility(View.VISIBLE);
                    Logger.log("else connection");
                    internetText.setText("Hang in there");
                    imageViewGif.setVisibility(View.VISIBLE);
                    // Each drop restarts the full seven-second wait before the error text.
                    offlineTimer.start();
                }

            }
        });


        storageRef = databaseManager.getReference().getRoot();

        firebaseAuth2 = FirebaseAuth.getInstance();

        authStateListener2 = this::onAuthStateChanged2;

        // The list is created here, so in preview mode chatMessages stays null.
        chatMessages = new ArrayList<>();
        chatAdapter = new ChatAdapterRecyclerView(this, chatMessages, ownAvatar, receiverRef, receiverAvatar, userName, isInitiator,connectionType,faceCoordinates);

        recyclerView.setAdapter(chatAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        chatAdapter.setListener(this);
        chatAdapter.setScrollToTopListener(this);
        // SwipeReplyCallback receives this activity twice and is attached to the list rows through
        // an ItemTouchHelper.
        SwipeReplyCallback swipeTouchHelperCallback = new SwipeReplyCallback(this, this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeTouchHelperCallback);

        //attaching the touch helper to the recyclerView
        touchHelper.attachToRecyclerView(recyclerView);
        // The auth listener is added after the adapter exists, so messages delivered through
        // getData already have a list to land in.
        firebaseAuth2.addAuthStateListener(authStateListener2);

        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
    }

    private void scrollToBottom() {
        // Scrolls to the end of the list; onLayoutChanged posts it after a shrink.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount());
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A smaller bottom means the list lost height at the bottom; for example, bottom going
        // from 1800 to 1100 posts a scroll to the end after 100 ms, once relayout has finished.
        if (bottom < oldBottom) {
            recyclerView.postDelayed(this::scrollToBottom, 100);
        }
    }

    @Override
    public void onAudioDownloaded(File audioFile) {
        // The downloaded file goes to the adapter and every row is rebound; nothing happens before
        // the adapter exists.
        if (chatAdapter != null) {
            chatAdapter.setAudioFile(audioFile);
            chatAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The pending ref is cleared before refreshing, so one pending entry for this user causes
        // exactly one refresh.
        if (AisleApplication.getInstance().getPendingChatRef() != null && AisleApplication.getInstance().getPendingChatRef().equals(receiverRef)) {
            AisleApplication.getInstance().setPendingChatRef(null);
            chatPresenter.refreshConversation(chatConversationId);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onCreate.
        unregisterReceiver(connectivityReceiver);
        Handler handler = new Handler();
        // Presence is cleared through the presenter 3000 ms after destroy, on the main thread's
        // Handler.
        handler.postDelayed(this::clearPresence, 3000);
        super.onDestroy();
        if (chatAdapter != null) {
            chatAdapter.release();
        }

        if (authStateListener2 != null) {
            firebaseAuth2.removeAuthStateListener(authStateListener2);
        }
        if (chatMessages != null) {
            chatMessages.clear();
        }
        if (databaseRootRef != null) {

            // Listeners and queries are detached so no database callback reaches the destroyed
            // activity.
            databaseRootRef.keepSynced(false);
        }
        if (pagingHelper != null) {
            pagingHelper.detach();
        }
        if (messagesListener != null) {
            messagesListener.cancel();
        }
        if (connectedListener != null) {
            // The connection listener was added to this same path in initFirebase2 and must be
            // removed by reference.
            FirebaseDatabase.getInstance().getReference(".info/connected").removeEventListener(connectedListener);
        }
        if (offlineTimer != null) {
            offlineTimer.cancel();
        }
    }

    private void clearPresence() {

        chatPresenter.clearPresence();
    }

    @Override
    public void onBackPressed() {

        // While the full-size image is open, back only closes it and restores the chat.
        if (downloadImageLayout.getVisibility() == View.VISIBLE) {
            downloadImageLayout.setVisibility(View.GONE);
            chatLayout.setVisibility(View.VISIBLE);
        } else {
            // closeChat runs only with a non-empty receiver ref and when suppression is off.
            if (receiverRef != null && !receiverRef.isEmpty() && !suppressLastMessageUpdate) {
                chatPresenter.closeChat(receiverRef);
            }
            Intent returnIntent = new Intent();
            // Result priority: 878 if a conversation was created here, else 879 with call data and
            // last message, else 877 if something was sent and the list is non-empty. With no
            // match, or after a VIP purchase, no code is set.
            if (!userMatched) {
                if (conversationStarted) {
                    setResult(878, returnIntent);
                    finish();
                } else if (callInfoReceived) {
                    returnIntent.putExtra("CHAT_LAST_MESSAGE", getLastMessageText());
                    returnIntent.putExtra("CALL_ENABLED", callEnabled);
                    returnIntent.putExtra("VIDEO_CALL_MESSAGE", videoCallMessage);
                    returnIntent.putExtra("CAN_CALL", canCall);
                    setResult(879, returnIntent);
                    finish();
                } else if (messageSent && chatMessages != null && !chatMessages.isEmpty()) {
                    returnIntent.putExtra("CHAT_LAST_MESSAGE", getLastMessageText());
                    setResult(877, returnIntent);
                    finish();
                }
            }
            if (chatAdapter != null) {
                chatAdapter.release();
            }
            hideSoftKeyboard(chatText);
            super.onBackPressed();
            // The exit slides the screen out to the right while the screen underneath stays still.
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
        }
    }

    private String getLastMessageText() {

        String messageText = null;

        int size = chatMessages.size();
        boolean messageFound = false;
        // Walks from the newest item down to index 1. Example: [date, "hi" client_message, date,
        // image_message] skips the image and date items and returns "hi".
        for (int index = size - 1; index > 0; index--) {
            if (chatMessages.get(index).getType() == null || chatMessages.get(index).getType().equals("client_message")) {
                // regular message
                messageText = chatMessages.get(index).getContent().trim();
                messageFound = true;
                break;
            } else if (chatMessages.get(index).getType() != null && chatMessages.get(index).getType().equals("admin_message")) {
                // Admin messages carry two texts; the caller text is chosen when ref_id differs
                // from receiverRef, the receiver text otherwise.
                if (!receiverRef.equals(chatMessages.get(index).getRef_id())) {
                    messageText = chatMessages.get(index).getCaller_message();
                } else {
                    messageText = chatMessages.get(index).getReceiver_message();
                }
                messageFound = true;
                break;
            }
        }

        // Returns null when no client or admin message was found.
        return messageFound ? messageText : null;
    }

    private void markConversationRead(String referenceId) {

        chatPresenter.markAsRead(chatConversationId);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The locale wrapper must be applied before super so that this activity's resources use
        // the chosen language.
        final Context langContext = LocaleContextWrapper.wrap(newBase);
        super.attachBaseContext(langContext);
    }


    private void loadUserImage() {
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) userImageView.getLayoutParams();
        // A square half the screen width: on a 1080-pixel-wide screen the avatar is 540 by 540.
        relativeParams.height = ScreenDimens.screenWidth / 2;
        relativeParams.width = ScreenDimens.screenWidth / 2;
        userImageView.setLayoutParams(relativeParams);
        try {
            Picasso picasso = Picasso.get();
            // The avatar is center-cropped and masked to a circle; load errors are ignored.
            picasso.load(receiverAvatar).centerCrop().fit().transform(new CircleTransform()).placeholder(R.drawable.circle_background).into(userImageView);
        } catch (Exception exp) {
        }
    }

    private void addOtherUserMessage(final String messageDescription, final String avatarURL) {

        // Builds a partner bubble with its time hidden and appends it to dateLayoutParent; addView
        // supplies the layout params, since inflate got no parent.
        View otherUserLayout = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_message_chatlist_otheruser, null);
        ImageView imageView = (ImageView) otherUserLayout.findViewById(R.id.profile_pic_partner);
        TextView textView = (TextView) otherUserLayout.findViewById(R.id.message_txt_partner);
        textView.setText((CharSequence) messageDescription);
        TextView timeTextView = (TextView) otherUserLayout.findViewById(R.id.time_txt_partner);
        timeTextView.setVisibility(View.GONE);
        try {
            Glide.with(ChatActivity.this).load(avatarURL).placeholder(R.drawable.circle_background).into(imageView);
        } catch (Exception exp) {
        }
        dateLayoutParent.addView(otherUserLayout);

    }

    private void addMyMessage(final String messageDescription, final String avatar) {

        // Same as addOtherUserMessage but with the current user's bubble layout.
        View myLayout = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_message_chatlist_me, null);
        ImageView myImageView = (ImageView) myLayout.findViewById(R.id.profile_pic_initiator);
        TextView myTextView = (TextView) myLayout.findViewById(R.id.message_txt_initiator);
        myTextView.setText((CharSequence) messageDescription);
        TextView timeTextView = (TextView) myLayout.findViewById(R.id.time_txt_initiator);
        timeTextView.setVisibility(View.GONE);

        try {
            Glide.with(ChatActivity.this).load(avatar).placeholder(R.drawable.circle_background).into(myImageView);
        } catch (Exception exp) {
        }
        dateLayoutParent.addView(myLayout);

    }

    private void showPlanMessages() {

        // Cleared first so repeated setupChatView calls do not stack the bubbles. The receiver of
        // a date reply sees their own plan first, then the partner's reply; everyone else sees the
        // reverse, with a 20 dp spacer between.
        dateLayoutParent.removeAllViews();
        if (isDateReplyReceiver) {
            addMyMessage(planMessage, ownAvatar);
            View viewLayout = new View(ChatActivity.this);
            viewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPixels(20, ChatActivity.this)));
            dateLayoutParent.addView(viewLayout);
            addOtherUserMessage(replyMessageText, receiverAvatar);
        } else {
            addOtherUserMessage(planMessage, receiverAvatar);
            View viewLayout = new View(ChatActivity.this);
            viewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPixels(20, ChatActivity.this)));
            dateLayoutParent.addView(viewLayout);
            addMyMessage(replyMessageText, ownAvatar);
        }
    }

    private void disableChatLongClick() {
        // Long-press on the input is turned off.
        chatText.setLongClickable(false);
    }

    private void showUnlockCallDialog() {
        MessageDialog messageDialog = new MessageDialog();
        String message = videoCallMessage;
        // A null call message shows as empty text; the button opens the purchase flow.
        messageDialog.setContent(message == null ? "" : message, "Unlock Now", "");
        messageDialog.setListener(tag -> onLearnMoreButton());
        try {
            messageDialog.show(getSupportFragmentManager(), "");
        } catch (Exception exp) {

        }
    }

    private void showCallMessageDialog() {
        MessageDialog messageDialog = new MessageDialog();
        String message = videoCallMessage;
        // Same dialog with only a Close button and no listener.
        messageDialog.setContent(message == null ? "" : message, "Close", "");
        try {
            messageDialog.show(getSupportFragmentManager(), "");
        } catch (Exception exp) {

        }
    }

    private void showOptionsDialog(View view) {
        // Report, Block and Unmatch route through the static helpers below.
        PromptDialog unmatchDialog = new PromptDialog();
        unmatchDialog.setButtons("Report", "Block");
        unmatchDialog.setShowRemoveOption(true);
        unmatchDialog.setRemoveText("Unmatch");
        unmatchDialog.setListener(new PromptDialog.PromptDialogListener() {
            @Override
            public void onFirstOptionClicked() {
                reportFromMenu(ChatActivity.this);
            }

            @Override
            public void onSecondOptionClicked() {
                blockFromMenu(ChatActivity.this, getReceiverRef(ChatActivity.this));
            }

            @Override
            public void onRemoveClicked() {
                unmatchFromMenu(ChatActivity.this);
            }
        });

        try {
            unmatchDialog.show(getSupportFragmentManager(), "");
        } catch (Exception exp) {

        }
    }

    /**
     * The static helpers take the activity explicitly and are used from anonymous listeners;
     * setCanSend returns the value it stored.
     */
    public static void reportFromMenu(ChatActivity chatActivity) {
        chatActivity.openReportActivity();
    }

    public static void blockFromMenu(ChatActivity chatActivity, String receiverRef) {
        chatActivity.showBlockDialog(receiverRef);
    }

    public static void unmatchFromMenu(ChatActivity chatActivity) {
        chatActivity.showUnmatchDialog();
    }

    public static String getReceiverRef(ChatActivity chatActivity) {
        return chatActivity.receiverRef;
    }

    public static boolean setCanSend(ChatActivity chatActivity, boolean canSend) {
        chatActivity.canSend = canSend;
        return canSend;
    }

    public static int getConversationId(ChatActivity chatActivity) {
        return chatActivity.chatConversationId;
    }

    public static ChatPresenter getChatPresenter(ChatActivity chatActivity) {
        return chatActivity.chatPresenter;
    }
    public static boolean isCanSend(ChatActivity chatActivity) {
        return chatActivity.canSend;
    }
    private void showBlockDialog(String ref_id) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setContent(getString(R.string.block_user_alert), "Block Now", "Cancel");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(Boolean accepted) {
                //confirmed
                chatPresenter.blockUser(ref_id);
            }


            @Override
            public void onCancel(Boolean accepted) {

            }
        });
        try {
            dialog.show(getSupportFragmentManager(), "");
        } catch (Exception exp) {

        }
    }


    private void showUnmatchDialog() {
        // The dialog is shown only for a positive conversation id.
        if (chatConversationId > 0) {
            ConfirmDialog unmatchDialog = new ConfirmDialog();
            unmatchDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(Boolean accepted) {
                    //confirmed
                    chatPresenter.unmatch(chatConversationId);
                }


                @Override
                public void onCancel(Boolean accepted) {

                }
            });
            unmatchDialog.setContent(getString(R.string.unmatch_dialog_text), "Unmatch Now",
                    "Cancel");

            try {
                unmatchDialog.show(getSupportFragmentManager(), "");
            } catch (Exception exp) {

            }
        }

    }

    private void openReportActivity() {

        // Without report options from the extras, the report screen does not open.
        if (reportOptions != null) {
            final Intent reportLink = new Intent();
            reportLink.setClass(ChatActivity.this, ReportDeleteActivity.class);
            reportLink.putParcelableArrayListExtra("com.dalvonex.app.report_options", reportOptions);
            reportLink.putExtra("IS_REPORT", true);
            reportLink.putExtra("refID", receiverRef);
            startActivityForResult(reportLink, ActivityRequestCodes.REPORT_REQUEST);
        }
    }

    private void openUserProfile() {
        AppApplication.instance.eventLogger.logEvent("chat_profile_open", null);
        Intent i = new Intent();
        i.setClass(ChatActivity.this, UserProfileActivity.class);
        i.putExtra("refID", receiverRef);
        i.putExtra("CONVERSATION_ID", chatConversationId);
        i.putExtra("USER_NAME", userName);
        i.putExtra("BOTTOM_BAR_NAME","Chat");
        i.putExtra("FROM_CHAT_ACTIVITY", true);
        // Opened for result 876, so a profile result of 881 closes the chat.
        startActivityForResult(i, 876);
    }

    @Override
    public void onImageClicked(String imagePath, String imageURL, final boolean isOwnProfile) {


        AppUtils.hideKeyboard(ChatActivity.this.getWindow().getDecorView());
        // The old bitmap and "Saved" state are cleared and the save button hidden until the new
        // image loads.
        saveImageView.setImageBitmap(null);
        savedBitmap = null;
        this.imagePath = imagePath;
        downloadImageLayout.setVisibility(View.VISIBLE);
        chatLayout.setVisibility(View.GONE);
        saveImageBar.setVisibility(View.GONE);
        saveImageButton.setVisibility(View.GONE);
        saveImageButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_background_black_corner5, null));
        saveImageButton.setClickable(true);
        saveImageButton.setText("Save");

        Realm realm = Realm.getDefaultInstance();
        try {
            // The Realm query runs inside a transaction. The Picasso callback fires later, after
            // close, so it only uses the boolean computed here.
            realm.executeTransaction(realm1 -> loadPreviewImage(imageURL, isOwnProfile, realm1));
        }catch (Exception ex) {

        }finally {
            realm.close();
        }
    }

    private void loadPreviewImage(String imageURL, final boolean isOwnProfile, Realm realm) {
        final List<ImagePathModel> savedPaths = realm.where(ImagePathModel.class).equalTo("path", imagePath).findAll();
        // An image counts as saved when any stored path equals imagePath.
        final boolean pathSaved = savedPaths != null && !savedPaths.isEmpty();
        Picasso.get().load(imageURL).into(saveImageView, new Callback() {
            @Override
            public void onSuccess() {
                // The current user's own images never get a save button.
                if (!isOwnProfile) {
                    if (pathSaved) {
                        // display saved and make unclickable
                        saveImageButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_background_aislecolor_corner5, null));
                        saveImageButton.setClickable(false);
                        saveImageButton.setText("Saved");
                        saveImageButton.setVisibility(View.VISIBLE);
                    } else {
                        //display save button
                        saveImageButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_background_black_corner5, null));
                        saveImageButton.setClickable(true);
                        saveImageButton.setText("Save");
                        saveImageButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    @Override
    public void onAvatarClicked(int id) {
        // Any id other than 1 opens the other user's profile.
        if (id == 1) {
            registration.getRef();
        } else {
            openUserProfile();
        }
    }

    private void setupTextWatcher() {


        chatText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void showSoftKeyboard(final View view) {
        try {
            // keyboardShown is set only if the view actually took focus.
            if (view.requestFocus()) {
                keyboardShown = true;
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @OnClick(R.id.imReplyClose)
    public void onReplyClose() {
        // Clearing the reply text ends reply mode for the next send, since sendChatMessage tests
        // that text.
        layoutReply.setVisibility(View.GONE);
        textViewReplyName.setText("");
        textViewReplyMessage.setText("");
        keyboardShown = false;

        hideSoftKeyboard(chatText);
    }

    public void hideSoftKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void createOfflineTimer() {

        // 7000 ms in total with 1000 ms ticks that do nothing; only onFinish changes the screen.
        offlineTimer = new CountDownTimer(7000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                layoutInternet.setVisibility(View.VISIBLE);
                imageViewGif.setVisibility(View.GONE);
                internetText.setText("Something went wrong. Our team is working on a solution, please come back later.");


            }
        };
    }

    @Override
    public void onMessageChanged(DataSnapshot dataSnapshot) {

        // Finds the loaded message with the same key and copies the like flag only if it differs,
        // giving one refresh and one vibration; an exception on one item is printed and the scan
        // goes on.
        FirebaseMessage chatMessage = dataSnapshot.getValue(FirebaseMessage.class);
        for (FirebaseMessage message : chatMessages) {
            try {

                if (message.getMessageKey().equals(dataSnapshot.getKey()) && message.getHas_receiver_liked() != chatMessage.getHas_receiver_liked()) {
                    message.setHas_receiver_liked(chatMessage.getHas_receiver_liked());
                    chatAdapter.notifyDataSetChanged();
                    vibrate();
                    break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onMessageAdded(DataSnapshot dataSnapshot) {
        try {
            FirebaseMessage chatMessage = dataSnapshot.getValue(FirebaseMessage.class);



            // In an empty list the first delivery is the oldest of the newest 10, so its key
            // starts paging.
            if (chatMessages.size() == 0){
                lastMessageKey = dataSnapshot.getKey();
            }
            boolean dateAdded = false;
            if (chatMessage.getMessage_type() == null || (!chatMessage.getMessage_type().equals("top_message") && !chatMessage.getMessage_type().equals("bottom_message")
                    && !chatMessage.getMessage_type().equals("top_image") &&!chatMessage.getMessage_type().equals("audio_prompt"))) {
                try {
                    // Example: messages on days A, A, B become date A, m1, m2, date B, m3.
                    if(lastDateString == null){
                        String calenderDate = AppUtils.getCalendarDate(chatMessage.getCreated_at(), chatMessage.getServer_time());
                        // add date chat item
                        dateAdded = true;
                        lastDateString = calenderDate;
                        FirebaseMessage chatMessage1 = new FirebaseMessage();
                        chatMessage1.setCreated_at(chatMessage.getCreated_at());
                        chatMessage1.setType("date");
                        chatMessages.add(chatMessage1);
                    }else {
                        String calenderDate = AppUtils.getCalendarDate(chatMessage.getCreated_at(), chatMessage.getServer_time());
                        if (!calenderDate.equals(lastDateString)) {
                            // add date chat item
                            dateAdded = true;
                            lastDateString = calenderDate;
                            FirebaseMessage chatMessage1 = new FirebaseMessage();
                            chatMessage1.setCreated_at(chatMessage.getCreated_at());
                            chatMessage1.setType("date");
                            chatMessages.add(chatMessage1);
                        }
                    }
                } catch (Exception e) {

                }
            }

            chatMessage.setMessageKey(dataSnapshot.getKey());
            chatMessages.add(chatMessage);

            // A new date item forces a full refresh; otherwise the new row is inserted and the
            // previous row rebound.
            if (dateAdded)
                chatAdapter.notifyDataSetChanged();
            else {
                chatAdapter.notifyItemInserted(chatMessages.size() - 1);
                if (chatMessages.size() > 1) {
                    chatAdapter.notifyItemChanged(chatMessages.size() - 2);
                }
            }
            // Every added message scrolls to the newest item; errors in this callback are
            // swallowed.
            recyclerView.smoothScrollToPosition(chatMessages.size() - 1);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onVipPurchased() {
        // The purchase is recorded app-wide, sending is allowed, and the view is rebuilt;
        // userMatched also stops onBackPressed from setting a result.
        AisleApplication.setHasBoughtSubscription(true);

        canSendMessage = true;
        userMatched = true;
        setupChatView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Preparation runs before super.onCreate.
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        setContentView(R.layout.activity_chat);


        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        receiverRef = bundle.getString("refID");
        userName = bundle.getString("USER_NAME");
        // A missing CONVERSATION_ID gives -1, which selects preview mode.
        chatConversationId = bundle.getInt("CONVERSATION_ID", -1);
        faceCoordinates = bundle.getInt("FACE_CORDINATES",0);
        receiverAvatar = bundle.getString("RECEIVER_AVATAR");
        messageLinkType = bundle.getString("MESSAGE_LINK_TYPE");
        connectionType = bundle.getString("CONNECTION_TYPE");
        planMessage = bundle.getString("MESSAGE_PLAN_MESSAGE");
        replyMessageText = bundle.getString("MESSAGE_REPLY_MESSAGE");
        canSendMessage = bundle.getBoolean("CAN_SEND_MESSAGE");
        isInitiator = bundle.getBoolean("IS_INITIATOR");
        isDateReplyReceiver = bundle.getBoolean("IS_DATE_REPLY_RECEIVER");
        bundle.getBoolean("SHOW_CALL_BUTTON");
        canCall = bundle.getBoolean("CAN_CALL");
        callEnabled = bundle.getBoolean("CALL_ENABLED");
        videoCallMessage = bundle.getString("VIDEO_CALL_MESSAGE");
        reportOptions = getIntent().getParcelableArrayListExtra("com.dalvonex.app.report_options");
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
        setupToolbar();
        // registration and ownAvatar must be set before setupChatView, since live mode uses them
        // for the adapter and getData.
        registration = Registration.getInstance();
        if (EventsCache.getEventsResponse() != null && EventsCache.getEventsResponse().getAvatar() != null) {
            ownAvatar = EventsCache.getEventsResponse().getAvatar();
        } else {
            ownAvatar = registration.getAvatar();
        }
        // The presenter must exist before setupChatView, because the auth listener may call
        // fetchFirebaseToken.
        chatPresenter = new ChatPresenter(this);
        setupChatView();
        setVipPagerStartType(BuyVipTextType.conversation.toString());
        disableChatLongClick();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
        // The timer is created after setupChatView; the connection listener starts and cancels it.
        createOfflineTimer();
        // The waiting animation is loaded as a GIF and kept out of Glide's memory cache.
        Glide.with(this).asGif().load(R.drawable.loader_wave).skipMemoryCache(true).into(imageViewGif);
    }

}
