/*
 * Shows a full-screen bottom sheet for editing a date plan, which is a prefix picked from a list
 * followed by free text of at most 100 characters. The caller passes the prefixes, current prefix,
 * plan text, title, message and listener through setters before the dialog is created, because
 * onCreateDialog reads those fields only once. Picking a prefix writes its name at the start of
 * the text field and enables it. Save checks that the text still starts with that name, strips the
 * name, and passes the prefix id and the rest to SaveListener.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.ItemValues;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.ItemPickerDialog;
import unnamed.ItemPickerListener;
import unnamed.ScreenDimens;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class UpdateDatePlanDialog extends BaseDialogFragment {

    @BindView(R.id.button_right)
    public Button rightButton;

    @BindView(R.id.invite_message)
    public EditText datePlanText;

    @BindView(R.id.character_left)
    public TextView characterLeft;

    @BindView(R.id.prefix_message)
    public EditText prefixMessage;

    @BindView(R.id.bottom_text)
    public TextView bottomText;

    @BindView(R.id.bottom_buttons)
    public LinearLayout bottomButtons;

    @BindView(R.id.respondToInvite_heading)
    public TextView titleText;

    @BindView(R.id.message_text)
    public TextView messageText;

    public BottomSheetBehavior behavior;
    public SaveListener saveListener;
    /**
     * A null value means no prefix is chosen. This field decides whether the text field is enabled
     * and which save path runs.
     */
    public ItemValues selectedPrefix;
    /**
     * Shown only when a prefix is also set, placed after the prefix name and a space.
     */
    public String planMessage;
    public List<ItemValues> prefixes;
    public String title;
    public String message;

    /**
     * prefixId is null when the text is saved without a chosen prefix.
     */
    public interface SaveListener {
        void onSave(Integer prefixId, String message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        // The prefixes and the save listener are not kept across recreation, so a restored dialog
        // closes.
        if (savedInstance != null) {
            dismiss();
            return super.onCreateDialog(savedInstance);
        }
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstance);
        View view = View.inflate(getContext(), R.layout.update_date_plan, null);
        ButterKnife.bind(this, view);
        // The watcher is registered before the prefilled text is set, so the counter already
        // reflects that text when the sheet opens.
        setupCharacterCounter();
        // 'datePlanText' view requires Prefix to be selected and then a Date Plan has to be written.
        if (planMessage != null && selectedPrefix != null) {
            datePlanText.setText(selectedPrefix.getName() + " " + planMessage);
        }
        if (selectedPrefix != null) {
            prefixMessage.setText(selectedPrefix.getName());
            datePlanText.setEnabled(true);
        } else {
            datePlanText.setEnabled(false);
        }
        bottomButtons.setVisibility(View.VISIBLE);
        bottomText.setVisibility(View.GONE);
        characterLeft.setVisibility(View.VISIBLE);
        prefixMessage.setEnabled(true);

        if (title != null)
            titleText.setText(title);

        if (message != null)
            messageText.setText(message);

        // Matches the 100 used by the counter: 37 typed characters show "63 Left".
        datePlanText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(view);
        // The bottom sheet container is the parent of the view only after setContentView, so this
        // must follow it. Using the full screen height as the peek height, together with the
        // expanded state, opens the sheet fully.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight(ScreenDimens.screenHeight);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupCharacterCounter() {
        datePlanText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the whole text, including the prefix name and the space after it.
                characterLeft.setText(100 - editable.toString().length() + " Left");
            }
        });
    }

    private void resetState() {
    }

    private void showPrefixPicker() {
        ItemPickerDialog prefixPickerDialog = new ItemPickerDialog();
        prefixPickerDialog.setItemOptions(prefixes, "", "Pick a\nprefix", 0, null);
        prefixPickerDialog.setCustomInputEnabled(false);
        prefixPickerDialog.listener = new ItemPickerListener() {
            @Override
            public void onItemSelected(ItemValues item, String tag) {
                // Replaces any text already typed with the new prefix name and a space, then puts
                // the cursor after it.
                selectedPrefix = item;
                datePlanText.setEnabled(true);
                prefixMessage.setText(item.getName());
                datePlanText.setText(item.getName() + " ");
                focusAndShowKeyboard(datePlanText);
            }

            @Override
            public void onValueEntered(String newItem, String tag) {
            }
        };
        // If show throws, the picker does not appear and nothing is reported.
        try {
            prefixPickerDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception ignored) {

        }
    }

    @OnClick(R.id.prefix_message)
    public void onPrefixMessageClick() {
        showPrefixPicker();
    }

    /**
     * Must be called before the dialog is created, since onCreateDialog reads these values only at
     * that point. The list is what the prefix picker offers.
     */
    public void setDatePlanData(List<ItemValues> datePlanPrefixes, ItemValues selectedPrefix, String planMessage) {
        this.prefixes = datePlanPrefixes;
        this.selectedPrefix = selectedPrefix;
        this.planMessage = planMessage;
    }

    @OnClick(R.id.button_left)
    public void clearButtonClicked() {
        // Only the prefix and the field are reset. With selectedPrefix null, the next save goes
        // through the no-prefix path.
        selectedPrefix = null;
        prefixMessage.setText("");
        datePlanText.setText("");
        datePlanText.setEnabled(false);
    }

    @OnClick(R.id.button_right)
    public void onRightButtonClicked() {
        // send current text
        if (selectedPrefix != null) {
            // Selected from prefix list
            if (datePlanText.getText().toString().startsWith(selectedPrefix.getName())) {
                if (saveListener != null) {
                    String plainPlan = datePlanText.getText().toString();
                    // Only the name is removed, so the space after it stays and counts toward the
                    // minimum. For a prefix of length 6, "Dinner at ten" leaves " at ten", which
                    // is 7 characters, and the save is rejected.
                    plainPlan = plainPlan.substring(selectedPrefix.getName().length());
                    if (plainPlan.length() >= 10) {
                        saveListener.onSave(selectedPrefix.getId(), plainPlan);
                    } else {
                        showError("Enter a longer and more creative Date Plan to click Save.");
                    }
                }
            } else {
                // prefix is edited by user
                showError("Editing the prefix is not allowed");
            }

        } else {
            // no prefix selected
            if (saveListener != null) {
                // No length check applies here. The text field is disabled while no prefix is
                // chosen, so the text sent is whatever the field already holds.
                String plan = datePlanText.getText().toString();
                saveListener.onSave(null, plan);
            }
        }
    }

    private void showError(String s) {
    }

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void focusAndShowKeyboard(final EditText et) {
        // The Handler below is created without a looper argument, so it posts to the looper of the
        // calling thread. Placing the cursor at the end lets typing continue after the prefix.
        final InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus and open the keyboard after a short delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et.requestFocus();
                imm.showSoftInput(et, 0);
                et.setSelection(et.getText().toString().length());
            }
        }, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Fill the screen with the dialog window. Nothing changes when getDialog() returns null.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Read only in onCreateDialog, so it must be set before the dialog is shown.
     */
    public void setTitleText(String title) {
        this.title = title;
    }

    /**
     * Like the title, this is applied only when the dialog is created.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
