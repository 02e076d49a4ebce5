package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactItemBinding
import app.listener.HideContactsListener
import com.dalvonex.app.R
import com.dalvonex.app.data.response.contacts.ContactListInfo

/**
 * RecyclerView adapter that displays a list of contacts and lets the user hide/show them.
 *
 * It decides whether to render **Hide** or **Show** checkboxes based on [hideMode] and
 * forwards toggle events to a [HideContactsListener].
 *
 * @param context Hosting context used for resolving resources (e.g., colors).
 * @param hideContactsListner Callback invoked when a contact’s hidden state changes.
 * @param hideMode `true` to display “Hide” checkboxes, `false` to display “Show” checkboxes.
 */
class ContactHideAdapter(
    private val context: Context,
    private val hideContactsListner: HideContactsListener,
    private val hideMode: Boolean
) : RecyclerView.Adapter<ContactHideAdapter.ContactViewHolder>() {

    /** Backing list of contacts displayed by this adapter. */
    private val contacts = mutableListOf<ContactListInfo>()

    /**
     * Replaces the current contact list with [contactInfoList] and refreshes the UI.
     *
     * @param contactInfoList New list of contacts to show.
     */
    fun updateContacts(contactInfoList: List<ContactListInfo>) {
        // Copies the element references into the adapter's own list, so later changes to the
        // caller's list don't shift rows. Each ContactListInfo is still shared, so isHide changes
        // made here are visible to whoever holds the same objects.
        contacts.clear()
        contacts.addAll(contactInfoList)
        // Rebinds every row. There are no per-item change notifications, so no item animations
        // run.
        notifyDataSetChanged()
    }

    /**
     * Inflates the row layout for each contact item.
     *
     * @param parent Parent [ViewGroup] used for inflation.
     * @param viewType View type (unused; single type).
     * @return New [ContactViewHolder] instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the row the right layout params.
        val binding = ContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ContactViewHolder(binding)
    }

    /**
     * Binds the item at [position] to the given [holder].
     *
     * @param holder The item’s [ContactViewHolder].
     * @param position Adapter position.
     */
    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contactInfo = contacts[position]
        holder.bind(contactInfo)
    }

    /**
     * @return Number of contacts currently displayed.
     */
    override fun getItemCount(): Int {
        return contacts.size
    }

    /**
     * ViewHolder that renders a single [ContactListInfo] and manages its hidden state UI.
     *
     * @property binding Inflated view binding for the contact row.
     */
    inner class ContactViewHolder(private val binding: ContactItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds display texts and checkbox states for [contactInfo], and wires
         * click handlers for hide/show toggles.
         *
         * @param contactInfo The contact item data to bind.
         */
        fun bind(contactInfo: ContactListInfo) {
            binding.nameText.text = contactInfo.name
            // For example, phone numbers [123, 456] render as "123, 456", and an empty list
            // renders empty text.
            binding.phoneText.text = contactInfo.phone_numbers.joinToString(", ") { "$it" }

            // Both checkboxes are checked when isHide is true, but the name color is inverted. In
            // hide mode a hidden contact is gray, and in show mode a hidden contact is
            // light_black.
            if (hideMode) {
                binding.hideCheckBox.visibility = View.VISIBLE
                binding.showCheckBox.visibility = View.GONE

                if (contactInfo.isHide) {
                    binding.nameText.setTextColor(context.resources.getColor(R.color.gray))
                    binding.hideCheckBox.isChecked = true
                } else {
                    binding.nameText.setTextColor(context.resources.getColor(R.color.light_black))
                    binding.hideCheckBox.isChecked = false
                }
            } else {
                binding.hideCheckBox.visibility = View.GONE
                binding.showCheckBox.visibility = View.VISIBLE

                if (contactInfo.isHide) {
                    binding.nameText.setTextColor(context.resources.getColor(R.color.light_black))
                    binding.showCheckBox.isChecked = true
                } else {
                    binding.nameText.setTextColor(context.resources.getColor(R.color.gray))
                    binding.showCheckBox.isChecked = false
                }
            }

            // Toggles the hidden state from the checkbox shown when hide mode is off.
            binding.showCheckBox.setOnClickListener { it ->
                if (!contactInfo.isHide) {
                    // The listener is reassigned on every bind, so it always targets this row's
                    // current contactInfo. The flip mutates the shared item before the listener
                    // receives it. The next rebind recomputes the color from isHide.
                    contactInfo.isHide = !contactInfo.isHide
                    binding.nameText.setTextColor(context.resources.getColor(R.color.light_black))
                    hideContactsListner.onContactHideChanged(contactInfo)
                } else {
                    contactInfo.isHide = !contactInfo.isHide
                    binding.nameText.setTextColor(context.resources.getColor(R.color.gray))
                    hideContactsListner.onContactHideChanged(contactInfo)
                }
            }

            // Toggles the hidden state from the checkbox shown in hide mode.
            binding.hideCheckBox.setOnClickListener { it ->
                if (!contactInfo.isHide) {
                    // This mirrors the show checkbox with the colors swapped: a contact that
                    // becomes hidden turns gray.
                    contactInfo.isHide = !contactInfo.isHide
                    binding.nameText.setTextColor(context.resources.getColor(R.color.gray))
                    hideContactsListner.onContactHideChanged(contactInfo)
                } else {
                    contactInfo.isHide = !contactInfo.isHide
                    binding.nameText.setTextColor(context.resources.getColor(R.color.light_black))
                    hideContactsListner.onContactHideChanged(contactInfo)
                }
            }
        }
    }
}
