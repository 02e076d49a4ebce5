/*
 * Connects an IntroductionUpdateBottomFragment to its bottom-sheet layout. Four view fields are
 * looked up by id, and three views get debounced click listeners that call selectPrefix, onClear
 * and onSaveButtonClicked. References to the clicked views are kept so unbind can detach those
 * listeners, and unbind may run only once.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class IntroductionUpdateBottomFragment_ViewBinding implements Unbinder {
    public IntroductionUpdateBottomFragment target;

    public View prefixMessageView;

    public View clearButton;

    public View saveButton;

    public IntroductionUpdateBottomFragment_ViewBinding(final IntroductionUpdateBottomFragment target, View source) {
        this.target = target;

        View view;
        target.editText =
                Utils.findRequiredViewAsType(source, R.id.invite_message, "field 'editText'", EditText.class);
        target.characterLeft =
                Utils.findRequiredViewAsType(source, R.id.character_left, "field 'characterLeft'", TextView.class);
        // The prefix field is both a bound EditText and a click target; tapping it opens the
        // question picker through selectPrefix.
        view = Utils.findRequiredView(source, R.id.prefix_message, "field 'prefixMessage' and method 'selectPrefix'");
        target.prefixMessage = Utils.castView(view, R.id.prefix_message, "field 'prefixMessage'", EditText.class);
        prefixMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPrefix();
            }
        });
        target.suggestionsText =
                Utils.findRequiredViewAsType(source, R.id.suggestions_text, "field 'suggestionsText'", TextView.class);
        // The left and right buttons have no fields in the fragment; only their clicks are bound.
        view = Utils.findRequiredView(source, R.id.button_left, "method 'onClear'");
        clearButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_right, "method 'onSaveButtonClicked'");
        saveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        IntroductionUpdateBottomFragment target = this.target;
        // A second call fails here, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.characterLeft = null;
        target.prefixMessage = null;
        target.suggestionsText = null;

        // Listeners are detached through the stored views, because the fragment's fields were
        // already nulled above.
        prefixMessageView.setOnClickListener(null);
        prefixMessageView = null;
        clearButton.setOnClickListener(null);
        clearButton = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
