/*
 * Shows a full-height bottom sheet listing labelled options, each paired with a selected flag,
 * where the first entry acts as an "all" option. Taps on rows edit the caller's items list in
 * place. Tapping the icon, or releasing the back key, passes the title and that same list to
 * onSaveClicked. Both save paths go through triggerSave, which does nothing while the
 * activity-scoped SharedViewModel reports readyState as false. The sheet cannot be dragged away
 * and is forced to its expanded state when shown.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OptionItemBinding
import app.binding.RecyclerPageBinding
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 選択肢を表示してユーザーに選ばせるためのボトムシートです。
 *
 * @property title ボトムシートのタイトル
 */
class OptionPickerSheet(
    var title: String = "",
    var items: MutableList<Pair<CharSequence, Boolean>> =
        mutableListOf<Pair<CharSequence, Boolean>>(),
    var onSaveClicked: ((title: String, list:MutableList<Pair<CharSequence,Boolean>>) -> Unit) = { _,_ -> }
) : HiltBottomSheetFragmentOne() {

    // Assigned in onViewCreated; reading it before then throws.
    private lateinit var binding: RecyclerPageBinding

    // Obtained from the activity, so the ready state is shared with anything else in the same
    // activity that uses this view model.
    private val viewModel: SharedViewModel by activityViewModels()

    /**
     * 保存のコールバックを呼び出す
     */
    private fun triggerSave() {
        if (!saveEnabled) return
        onSaveClicked.invoke(title, items)
    }

    // Starts true, so saving works until readyState first delivers a value; observeSaveEnabled
    // keeps it in sync afterwards.
    private var saveEnabled = true

    private fun observeSaveEnabled() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so this must run
        // once the view exists, as it does from onViewCreated.
        viewModel.readyState.observe(viewLifecycleOwner) { enabled ->
            saveEnabled = enabled!!
        }
    }

    override fun getTheme(): Int {
        return R.style.AisleBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // `theme` resolves through getTheme, so the dialog is built with the style returned above.
        val dialog = BottomSheetDialog(requireContext(), theme)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        // The sheet container is looked up only after the dialog is shown, so height and state are
        // applied in the show listener.
        dialog.setOnShowListener { onDialogShow(it) }
        return dialog
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheet)
            // ドラッグでの閉じを禁止
            bottomSheetBehavior.isHideable = false
            // Height is set to MATCH_PARENT before expanding, so the expanded sheet fills the
            // screen rather than wrapping its content.
            setFullHeight(bottomSheet)
            // 常に全画面表示
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Window features must be requested before the dialog's content is set, which is why this
        // happens while the view is being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.recycler_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = RecyclerPageBinding.bind(view)

        observeSaveEnabled()

        binding.label.text = title

        binding.icon.setOnClickListener {
            onSaveClick(it)
        }

        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            onBackKey(dialogInterface, keyCode, event)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Removes RecyclerView's default change animations for the rebinds that taps trigger.
            itemAnimator = null
            adapter = object : ListBindingAdapter() {
                // Returns the sheet's own list, so edits made in the click handlers are the same
                // ones later handed to onSaveClicked.
                override val items: MutableList<Pair<CharSequence, Boolean>>
                    get() = this@OptionPickerSheet.items
                // Each read of this getter inflates a new binding.
                override val binding: OptionItemBinding
                    get() = OptionItemBinding.inflate(layoutInflater)

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    (holder.binding as OptionItemBinding).apply {
                        label.text = items[position].first
                        label.isSelected = items[position].second
                        icon.isSelected = items[position].second
                        // The divider is hidden only under the last row.
                        seperator.visibility =
                            if (position < items.lastIndex) View.VISIBLE else View.GONE
                        root.setOnClickListener {
                            it.disableViewTemporarily()

                            //‘すべて’（＝ポジション0）がタップされたとき
                            if (position == 0) {
                                // 他の項目を全てオフにする．
                                for (n in 1..items.lastIndex) {
                                    items[n] = items[n].first to false
                                }
                                // 0の選択状態を反転する．
                                items[0] = items[0].first to !items[0].second
                                // Any row may have changed, so the whole list is rebound.
                                notifyDataSetChanged()


                            } else {
                                //選択状態を反転する
                                items[position] = items[position].first to !items[position].second
                                //すべては何もないときのみオン
                                items[0] = items[0].first to !items.any { it.second }
                                // Row 0 ends up true only when no flag is set, row 0 included.
                                // With "all" off and only row 2 selected, tapping row 2 clears it;
                                // nothing is set, so "all" turns on. With "all" on, selecting row
                                // 2 turns "all" off. Only the tapped row and row 0 can change, so
                                // just those two are rebound.
                                notifyItemChanged(position)
                                notifyItemChanged(0)
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * 全画面表示
     */
    private fun setFullHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    private fun onSaveClick(it: View) {
        triggerSave()
    }

    /**
     * Android端末のbackキーを押下された時
     * @return true:イベント解決済み.柱木的なものはこれ以上考慮しなくていい false:イベント未解決．デバイスの本来の動作に戻してくれ，的な
     */
    private fun onBackKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release is handled, so one back press saves once; the press-down event
        // returns false. While saving is disabled, back closes the sheet without saving.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && saveEnabled) {
            // Returning true consumes the release, so the dialog's own back handling, which would
            // cancel it, is skipped.
            triggerSave()
            return true
        }
        // Other keys, the press-down event, and back while saving is disabled fall through to the
        // dialog's default handling.
        return false
    }
}
