// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served). Sign-in is not
// rebuilt: a custom-token sign-in makes a local user whose uid is the token's "uid" claim (a token
// that is no JWT is the uid itself; no signature is checked), signOut clears it, and auth-state
// listeners are told of both.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return currentUser; }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) { listeners.remove(listener); }

    public Task<AuthResult> signInWithCustomToken(String token) {
        String[] jwt = token.split("\\.", -1);
        FirebaseUser user = new FirebaseUser(jwt.length != 3 ? token : com.google.gson.JsonParser.parseString(
                new String(java.util.Base64.getUrlDecoder().decode(jwt[1]), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().get("uid").getAsString());
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public void useAppLanguage() {}

    private void notifyListeners() {
        for (AuthStateListener l : new ArrayList<>(listeners)) l.onAuthStateChanged(this);
    }
}
