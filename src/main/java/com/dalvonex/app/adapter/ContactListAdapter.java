/*
 * Shows a list of contacts, each with a name, its phone numbers joined by commas, and one of two
 * checkboxes for hiding or unhiding the contact. replaceContacts copies the given list in and
 * redraws. RecyclerView creates rows through onCreateViewHolder, which also records the context
 * that bind uses for colors, and fills them through onBindViewHolder. A checkbox tap flips the
 * contact's hide flag in place, recolors the name and reports the contact to the
 * HideContactsListener, while unhideMode, fixed at construction, picks which checkbox is shown and
 * which color marks a hidden contact.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.responses.ContactListInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.HideContactsListener;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Owned by the adapter; callers change it only through replaceContacts.
   */
  public List<ContactListInfo> contacts = new ArrayList<>();
  /**
   * Taken from an inflated row and used by the holders for color lookups, so it is null until the
   * first row has been created.
   */
  public Context context;
  public HideContactsListener hideContactsListener;
  /**
   * Unboxed in bind, so it must not be null once rows are bound.
   */
  public Boolean unhideMode;

  public ContactListAdapter(HideContactsListener hideContactsListener, Boolean unhideMode) {
    this.hideContactsListener = hideContactsListener;
    this.unhideMode = unhideMode;
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof RvContactViewHolder) {
      final RvContactViewHolder viewHolder = (RvContactViewHolder) holder;
      viewHolder.bind(contacts.get(position));
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).
        inflate(R.layout.row_contacts, parent, false);
    context = view.getContext();
    return new RvContactViewHolder(view);
  }

  /**
   * Clears before copying, so passing this adapter's own contacts list would leave it empty.
   */
  public void replaceContacts(List<ContactListInfo> contactInfoList) {
    contacts.clear();
    contacts.addAll(contactInfoList);
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return contacts.size();
  }

  public class RvContactViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textviewName) public TextView tvName;
    @BindView(R.id.textviewNumbers) public TextView tvNumbers;
    @BindView(R.id.checkBoxContacts) public CheckBox cbSelection ;
    @BindView(R.id.checkBoxContactsUnHide) public CheckBox cbSelectionUnHide ;

    public RvContactViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * With separator empty, only the comma goes between entries: {"555", "777"} gives "555, 777",
     * and a single number comes back unchanged.
     */
    public String formatNumbers(String[] numbers) {
      StringBuilder builder = new StringBuilder();
      String separator = "";
      for (String phoneNumber: numbers) {
        if (builder.length() > 0) {
          builder.append(", ");
        }
        builder.append(separator).append(phoneNumber).append(separator);
      }
      return builder.toString();
    }

    /**
     * Handles the hide-mode checkbox. The flag is flipped first, then the name color is set to
     * match bind's hide-mode scheme (text_color_base for hidden, black for shown), and the
     * listener receives the already updated contact.
     */
    private void onCheckboxClicked(final ContactListInfo contactInfo, View view) {
      if(!contactInfo.getHide()){
        contactInfo.setHide(!contactInfo.getHide());
        tvName.setTextColor(context.getResources().getColor(R.color.text_color_base));
        hideContactsListener.onContactHideToggled(contactInfo);
      }
      else{
        contactInfo.setHide(!contactInfo.getHide());
        tvName.setTextColor(context.getResources().getColor(R.color.black));
        hideContactsListener.onContactHideToggled(contactInfo);
      }
    }

    /**
     * Unhide-mode counterpart with the colors reversed to match bind's unhide branch: black when
     * the flag becomes true, text_color_base when it becomes false.
     */
    private void onUnhideCheckboxClicked(final ContactListInfo contactInfo, View view) {
      if(!contactInfo.getHide()){
        contactInfo.setHide(!contactInfo.getHide());
        tvName.setTextColor(context.getResources().getColor(R.color.black));
        hideContactsListener.onContactHideToggled(contactInfo);
      }
      else{
        contactInfo.setHide(!contactInfo.getHide());
        tvName.setTextColor(context.getResources().getColor(R.color.text_color_base));
        hideContactsListener.onContactHideToggled(contactInfo);
      }
    }

    private String joinWithComma(String[] numbers) {
      StringBuilder builder = new StringBuilder();
      for (String phoneNumber: numbers) {
        builder.append(phoneNumber);
        builder.append(", ");
      }
      String result = builder.substring(0, builder.length() - 1);
      return result;
    }

    public void bind(final ContactListInfo contactInfo) {
      tvName.setText(contactInfo.getName());
      tvNumbers.setText(formatNumbers(contactInfo.getPhoneNumber()));
      // In unhide mode a hidden contact is drawn black and checked; in hide mode it is drawn
      // text_color_base and checked.
      if(unhideMode){
        cbSelectionUnHide.setVisibility(View.VISIBLE);
        cbSelection.setVisibility(View.GONE);
        if(contactInfo.getHide()){
          tvName.setTextColor(context.getResources().getColor(R.color.black));
          cbSelectionUnHide.setChecked(true);
        }
        else{
          tvName.setTextColor(context.getResources().getColor(R.color.text_color_base));
          cbSelectionUnHide.setChecked(false);
        }
      }
      else{
        cbSelectionUnHide.setVisibility(View.GONE);
        cbSelection.setVisibility(View.VISIBLE);
        if(contactInfo.getHide()){
          tvName.setTextColor(context.getResources().getColor(R.color.text_color_base));
          cbSelection.setChecked(true);
        }
        else{
          tvName.setTextColor(context.getResources().getColor(R.color.black));
          cbSelection.setChecked(false);
        }
      }

      // Listeners are set again on every bind because holders are recycled, so each listener must
      // refer to the contact now shown and not the one the holder first displayed.
      cbSelection.setOnClickListener(view ->onCheckboxClicked(contactInfo,view));
      cbSelectionUnHide.setOnClickListener(view ->onUnhideCheckboxClicked(contactInfo,view));
    }
  }
}
