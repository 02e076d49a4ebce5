/*
 * Lets the user pick one personality type from grouped lists and save it to their profile.
 * onViewCreated starts MbtiPresenter, which reports back through the MbtiPresenter.MbtiView
 * callbacks for loading, content, error and a loaded list. The loaded groups are kept in mbtiLists
 * and shown through MbtiListAdapter. Tapping an item makes it the only selected item across every
 * group and restyles the add button, and pressing that button asks the presenter to save the
 * chosen id. On success a dialog appears; confirming it passes the chosen name to the listener and
 * sets a preference flag.
 */
package com.dalvonex.app.fragments.mbti;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.adapter.MbtiListAdapter;
import com.dalvonex.app.models.responses.FetchMbtiList;
import com.dalvonex.app.models.responses.MbtiItem;
import com.dalvonex.app.models.responses.MbtiList;

import java.util.List;

import app.util.AppUtils;
import unnamed.MbtiPresenter;
import unnamed.MessageDialog;
import unnamed.PrefsManager;

public class SelectPersonalityFragment extends Fragment implements MbtiPresenter.MbtiView,
        MbtiListAdapter.MbtiItemClickListener {

    @BindView(R.id.recyclerview_mbti_list)
    public RecyclerView rvMbtiList;

    @BindView(R.id.parent_layout)
    public ConstraintLayout rootLayout;

    @BindView(R.id.progressBar)
    public ProgressBar loader;

    @BindView(R.id.button_add_profile)
    public Button btAddProfile;

    /**
     * Created in onViewCreated, so it is null until the view exists.
     */
    public MbtiPresenter presenter;

    public MbtiListAdapter adapter;

    /**
     * Null until the user taps an item; while it is null, updateMbti sends nothing.
     */
    public MbtiItem selectedItem;

    public PersonalityNameListener listener;

    /**
     * The same list object is given to the adapter; onItemClick changes the selected flags in
     * place and passes it back.
     */
    public List<MbtiList> mbtiLists;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_select_personality,
                container,
                false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new MbtiPresenter(this);
        presenter.start();
        adapter = new MbtiListAdapter();
        adapter.setListener(this);
        // Vertical and not reversed, so groups appear top to bottom in list order.
        LinearLayoutManager llm =
                new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        rvMbtiList.setLayoutManager(llm);
        rvMbtiList.setAdapter(adapter);
    }

    @OnClick(R.id.back_button)
    public void onBackPressed() {
        // Pops the fragment back stack, so the user returns to the previous fragment rather than
        // leaving the activity.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showLoading() {
        // The list and add button are GONE while the loader shows, so the button cannot be pressed
        // during a request.
        rvMbtiList.setVisibility(View.GONE);
        btAddProfile.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdateSuccess() {
        showSuccessDialog();
    }

    private void showSuccessDialog() {
        MessageDialog deletedDialog =
                new MessageDialog();
        deletedDialog.setContent("Your personality type has been successfully added to your profile.",
                "Ok, Got It!", "");
        deletedDialog.setListener(new MessageDialog.MessageDialogListener() {

            @Override
            public void onPositiveClick(String message) {
                // The name comes from selectedItem as it is when the user confirms the dialog.
                if (listener != null) {
                    listener.onNameSelected(selectedItem.getName());
                }
                // The flag is written whether or not a listener is set.
                PrefsManager.getInstance().putBoolean("HAS_MBTI", true);
            }

        });
        try {
            deletedDialog.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onMbtiListLoaded(FetchMbtiList response) {
        adapter.setData(response.getmMbtiLists(), false);
        // Kept so onItemClick can walk every group and submit the same lists again.
        mbtiLists = response.getmMbtiLists();
    }

    @Override
    public void showError(String error) {
        AppUtils.showTemporaryMessage(null, rootLayout, error);
    }

    @Override
    public void showContent() {
        rvMbtiList.setVisibility(View.VISIBLE);
        btAddProfile.setVisibility(View.VISIBLE);
        loader.setVisibility(View.GONE);
    }

    public interface PersonalityNameListener {
        void onNameSelected(String mbtiName);
    }

    public void setListener(PersonalityNameListener showMbtiFragmentInterface) {
        this.listener = showMbtiFragmentInterface;
    }


    @OnClick(R.id.button_add_profile)
    public void updateMbti() {
        // Prevents a save request when no item has been chosen yet.
        if (selectedItem != null) {
            presenter.updateSelectedMbti(selectedItem.getId());
        }
    }

    @Override
    public void onItemClick(MbtiItem mbtiItem) {
        mbtiItem.getName();
        this.selectedItem = mbtiItem;
        // Once a selection exists, the button switches to white text on the indigo background.
        btAddProfile.setTextColor(requireContext().getResources().getColor(R.color.white));
        btAddProfile.setBackgroundResource(R.drawable.background_indigo_radius_10);
        // Mark only the chosen item as selected across all groups
        for (MbtiList mbtiList : mbtiLists) {
            List<MbtiItem> mbtiItemList = mbtiList.getMbtiItems();
            for (MbtiItem mbti : mbtiItemList) {
                // Example: with groups [A, B] and [C], tapping B marks B selected and A and C
                // unselected, so exactly one item across all groups shows as selected.
                if (mbti.getId() == selectedItem.getId()) {
                    mbti.setSelected(true);
                } else {
                    mbti.setSelected(false);
                }
            }

        }
        // Submits the whole list again so the adapter redraws the new selection state; the second
        // argument is the same false used on first load.
        adapter.setData(mbtiLists, false);
    }
}
