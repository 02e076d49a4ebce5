/*
 * Runs the hide-contacts calls for a view. Each public method tells the view a load began, hands
 * one request and the CompositeDisposable to LegacyCall.run, and reports success to the view;
 * every failure goes through onFailure. Importing first reads the device's phone contacts on an io
 * thread, grouping numbers under their contact, and the lists then shown come from the server's
 * reply. detach clears the CompositeDisposable that every call was given.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dalvonex.app.models.responses.ContactListInfo;
import com.dalvonex.app.models.responses.FetchContactList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * The hide-contacts screens' calls: the imported contacts (hidden and visible), importing the
 * phone's contacts, hiding and unhiding some, and disconnecting them all.
 */
public class ContactsPresenter {
    public interface View {
        void onLoadingRequested();
        void onDialogDismissed();
        void onSheetClosed();
        void onDialogClosed();
        void onContactsLoaded(List<ContactListInfo> hidden);
        void onContactsUpdated(List<ContactListInfo> visible, Boolean imported);
        void onStatusChanged(Boolean hidden);
        void onUnhideConfirmed(Boolean unhidden);
        void onUnhideResult(Boolean disconnected);
        void showMessage(String message);
    }

    private final View view;
    private final Context context;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ContactsPresenter(View view, Context context) {
        this.view = view;
        // The application context is kept rather than the caller's, and is used only to reach the
        // content resolver when reading contacts.
        this.context = context.getApplicationContext();
    }

    public void fetchContacts() {
        view.onSheetClosed();
        LegacyCall.run(disposables, AisleApiService.getApi().getContactsList(), list -> {
            view.onDialogClosed();
            // Boolean.TRUE.equals treats a null imported flag from the server as false.
            show(list, Boolean.TRUE.equals(list.getmContactImported()));
        }, this::onFailure);
    }

    /** Reads the phone's contacts (off the main thread) and sends them; the list shown is the server's answer. */
    public void importContacts() {
        view.onLoadingRequested();
        // fromCallable with subscribeOn(io) reads the contacts off the main thread; flatMap then
        // sends the resulting map as the upload request.
        Observable<Response<FetchContactList>> call = Observable.fromCallable(this::readPhoneContacts)
                .subscribeOn(Schedulers.io()).flatMap(params -> AisleApiService.getApi().sendContacts(params));
        LegacyCall.run(disposables, call, list -> {
            view.onDialogDismissed();
            // The lists are shown as imported whatever the reply's flag says, since the import has
            // just completed.
            show(list, true);
        }, this::onFailure);
    }

    public void hideContacts(HashMap<String, Object> params) {
        view.onLoadingRequested();
        LegacyCall.run(disposables, AisleApiService.getApi().sendHideContacts(params), response -> {
            view.onDialogDismissed();
            // Success is reported as true without reading the reply's body; unhide and disconnect
            // do the same.
            view.onStatusChanged(true);
        }, this::onFailure);
    }

    public void unhideContacts(HashMap<String, Object> params) {
        view.onLoadingRequested();
        LegacyCall.run(disposables, AisleApiService.getApi().sendUnhideContacts(params), response -> {
            view.onDialogDismissed();
            view.onUnhideConfirmed(true);
        }, this::onFailure);
    }

    /** Deletes every imported contact; the screen then closes. */
    public void disconnectContacts() {
        view.onLoadingRequested();
        LegacyCall.run(disposables, AisleApiService.getApi().deleteAllContacts(), response -> {
            view.onDialogDismissed();
            view.onUnhideResult(true);
        }, this::onFailure);
    }

    public void reloadContacts() {
        // Reloading deletes every imported contact, exactly as disconnectContacts does.
        disconnectContacts();
    }

    public void detach() { disposables.clear(); }

    private void show(FetchContactList list, boolean imported) {
        // A null list in the reply becomes an empty one, so the view never receives null; hidden
        // contacts are reported before visible ones.
        view.onContactsLoaded(list.getHiddenContacts() != null ? list.getHiddenContacts() : new ArrayList<>());
        view.onContactsUpdated(list.getVisibleContacts() != null ? list.getVisibleContacts() : new ArrayList<>(), imported);
    }

    private void onFailure(String message) {
        // Both dialog callbacks run whichever call failed, then the message is shown.
        view.onDialogDismissed();
        view.onDialogClosed();
        view.showMessage(message);
    }

    private HashMap<String, Object> readPhoneContacts() {
        List<HashMap<String, Object>> contacts = new ArrayList<>();
        // The query returns one row per phone number, sorted by display name; columns 0, 1 and 2
        // are contact id, name and number. Try-with-resources closes the cursor, and a null cursor
        // just skips the loop.
        try (Cursor cur = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            // Rows are grouped by contact id: two rows for id 7 with numbers A and B yield one
            // entry named from the first row, with phone_numbers [A, B]; contacts keeps first-seen
            // order, which is name order.
            HashMap<String, HashMap<String, Object>> byId = new HashMap<>();
            while (cur != null && cur.moveToNext()) {
                HashMap<String, Object> contact = byId.get(cur.getString(0));
                if (contact == null) {
                    contact = new HashMap<>();
                    contact.put("name", cur.getString(1));
                    contact.put("phone_numbers", new ArrayList<String>());
                    byId.put(cur.getString(0), contact);
                    contacts.add(contact);
                }
                ((List<String>) contact.get("phone_numbers")).add(cur.getString(2));
            }
        } catch (SecurityException ignored) {
            // Without the contacts permission nothing is read and an empty list is sent.
        }
        // The request body is {contact_data: [...]}, an empty list when nothing was read.
        HashMap<String, Object> params = new HashMap<>();
        params.put("contact_data", contacts);
        return params;
    }
}
