/*
 * Lists report reasons as a single-choice group between a title row at the top and a submit form
 * at the bottom, and hands the typed text to a ReportSubmitListener on submit. Positions map to
 * three view types, and reason rows are offset by one into the list. selectedId holds the chosen
 * reason's id, and tapping a reason rebinds every row so only the matching one shows as selected.
 * setHeader only stores the title and form settings, so it must run before the rows bind or be
 * followed by a refresh.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FormBinding4
import app.binding.IconLabelItemBinding
import app.binding.IconLabelRowBinding
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.dalvonex.app.data.response.discover.DeleteReportReasons

class ReportReasonAdapter(
    private val list: List<DeleteReportReasons>,
    private val reportListAdapterInterface: ReportSubmitListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so no reason shows as selected unless one has id 0. Outside code can read it,
     * but only a reason tap changes it.
     */
    var selectedId = 0
        private set
    private var titleText: String? = null
    private var buttonText: String? = null
    private val titleViewType = 0
    private val reasonViewType = 1
    private val customViewType = 2
    private var titleFlag = false
    private var customEnabled = false

    fun setHeader(titleFlag: Boolean, titleText: String, buttonText: String, customEnabled: Boolean) {
        this.titleFlag = titleFlag
        this.titleText = titleText
        this.buttonText = buttonText
        this.customEnabled = customEnabled
    }

    /**
     * Adds one title row and one form row around the reasons: three reasons give five rows, with
     * the form at position 4. An empty list still shows both the title and the form.
     */
    override fun getItemCount(): Int = list.size + 2
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> titleViewType
            list.size + 1 -> customViewType
            else -> reasonViewType
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            titleViewType -> (viewHolder as TitleViewHolder).bindTitle(titleText, titleFlag)
            customViewType -> (viewHolder as CustomViewHolder).bindCustom(buttonText)
            else -> {
                // Reason rows come after the title row, so position 1 reads list[0].
                val reasonOptions = list[viewHolder.adapterPosition - 1]
                (viewHolder as ReasonViewHolder).bindReason(reasonOptions, viewHolder.adapterPosition - 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            titleViewType -> TitleViewHolder(IconLabelItemBinding.inflate(inflater))
            customViewType -> CustomViewHolder(FormBinding4.inflate(inflater))
            else -> ReasonViewHolder(IconLabelRowBinding.inflate(inflater))
        }
    }

    private inner class TitleViewHolder(private val binding: IconLabelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(text: String?, flag: Boolean) {
            binding.label.text = text
            binding.icon.setImageResource(if (flag) R.drawable.ic_checked_24 else R.drawable.ic_unchecked_24)
        }
    }

    private inner class CustomViewHolder(private val binding: FormBinding4) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindCustom(buttonText: String?) {
            binding.submitButton.text = buttonText
            // The extra label is shown only when custom input is enabled and the title flag is
            // off.
            binding.labelText.visibility = if (customEnabled && !titleFlag) View.VISIBLE else View.GONE

            binding.submitButton.setOnClickListener {
                reportListAdapterInterface?.onSubmit(binding.inputField.text.toString())
            }
        }
    }

    private inner class ReasonViewHolder(private val binding: IconLabelRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindReason(reasonOptions: DeleteReportReasons, position: Int) {
            binding.label.text = list[position].name
            // Recomputed from selectedId on every bind, and this icon state is the only selection
            // mark a row carries.
            binding.icon.isSelected = list[position].id == selectedId

            binding.root.setOnClickListener {
                it.disableViewTemporarily()
                selectedId = list[position].id
                // A full refresh makes the previously selected row rebind and lose its mark.
                notifyDataSetChanged()
            }
        }
    }

    interface ReportSubmitListener {
        fun onSubmit(reason: String)
    }
}
