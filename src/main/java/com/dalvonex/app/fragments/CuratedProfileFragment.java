/*
 * Shows up to nine users as a three-by-three grid of photo cells, tracks which users are selected,
 * and reports taps and choices to a CuratedProfileInterface listener. The caller hands in the list
 * with setUsers and the listener with setListener before the view is laid out. On the first layout
 * pass, onCreateView's layout listener sizes the three rows and calls updateGrid. removeUser later
 * changes the same list, redraws, and tells the listener which user comes next. The continue and
 * close buttons both end in onSelectionsConfirmed: continue sends the selected users' refIds, and
 * close sends an empty list.
 */
package com.dalvonex.app.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import unnamed.RoundedCornersTransform;

public class CuratedProfileFragment extends Fragment {

    /**
     * The list passed to setUsers, held by reference, so removeUser also removes entries from the
     * caller's list; only the first nine are drawn, but onContinueClicked scans all of them.
     */
    public List<GridUserModel> users;

    @BindView(R.id.linear_layout_parent_1) public LinearLayout linearLayout1;
    @BindView(R.id.linear_layout_parent_2) public LinearLayout linearLayout2;
    @BindView(R.id.linear_layout_parent_3) public LinearLayout linearLayout3;

    @BindView(R.id.view_1) public RelativeLayout view1;
    @BindView(R.id.view_2) public RelativeLayout view2;
    @BindView(R.id.view_3) public RelativeLayout view3;
    @BindView(R.id.view_4) public RelativeLayout view4;
    @BindView(R.id.view_5) public RelativeLayout view5;
    @BindView(R.id.view_6) public RelativeLayout view6;
    @BindView(R.id.view_7) public RelativeLayout view7;
    @BindView(R.id.view_8) public RelativeLayout view8;
    @BindView(R.id.view_9) public RelativeLayout view9;

    @BindView(R.id.center_layout)
    public LinearLayout centerLayout;

    /**
     * Maps a grid index 0-8 to its cell, row by row; any index outside that range falls back to
     * the first cell.
     */
    private RelativeLayout getCellView(int position)
    {
        switch (position)
        {
            case 0:
                return view1;
            case 1:
                return view2;
            case 2:
                return view3;
            case 3:
                return view4;
            case 4:
                return view5;
            case 5:
                return view6;
            case 6:
                return view7;
            case 7:
                return view8;
            case 8:
                return view9;
            default:
                return view1;
        }
    }

    private void updateGrid()
    {
        // The row views are null before onCreateView binds them and after onDestroyView unbinds
        // them, so drawing is skipped then.
        if(linearLayout1==null)
            return;

        if(users==null || users.isEmpty())
        {
            linearLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout3.setVisibility(View.GONE);
        }
        else
        {
            // One row per three users, up to three rows
            if(users.size()<=3)
            {
                linearLayout1.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.GONE);
            }
            else if(users.size()<=6)
            {
                linearLayout1.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.VISIBLE);
                linearLayout3.setVisibility(View.GONE);
            }
            else
            {
                linearLayout1.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.VISIBLE);
                linearLayout3.setVisibility(View.VISIBLE);
            }

            // Cells beyond the user count are made INVISIBLE rather than GONE, so they keep their
            // space; with 5 users, rows 1 and 2 show, cells 0-4 are filled and cells 5-8 stay
            // blank but keep the layout even.
            for(int i=0;i<9;i++)
            {
                RelativeLayout view = getCellView(i);

                if(users.size()>i) {
                    view.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView)view.findViewById(R.id.image_view);

                    final GridUserModel user = users.get(i);

                    try {
                        // A user with no photos makes get(0) throw; the catch cancels any pending
                        // load for this ImageView and clears it, so the cell does not show another
                        // user's photo. cornerRadius must already be set here, which
                        // onGlobalLayout does before calling updateGrid.
                        Picasso.get().load(user.getPhotos().get(0).getPhoto()).centerCrop().fit().placeholder(R.drawable.image_background_radius6).transform(new RoundedCornersTransform(cornerRadius,0)).into(imageView);
                    }catch(Exception e) {
                        Picasso.get().cancelRequest(imageView);
                        imageView.setImageDrawable(null);
                    }

                    final ImageView likesIcon = (ImageView)view.findViewById(R.id.likes_icon);
                    if(user.isIs_selected()) {
                        likesIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        likesIcon.setVisibility(View.INVISIBLE);
                    }

                    // Each redraw replaces the previous click listeners; the lambda captures this
                    // cell's user, so flipping the flag changes the model object that
                    // onContinueClicked later reads.
                    likesIcon.setOnClickListener(v -> {
                        user.setIs_selected(!user.isIs_selected());

                        if(user.isIs_selected()) {
                            likesIcon.setVisibility(View.VISIBLE);
                        }
                        else {
                            likesIcon.setVisibility(View.GONE);
                        }
                    });

                    // The loop variable is copied into a final local so the lambda can capture the
                    // index of this cell.
                    final int currentIndex = i;
                    imageView.setOnClickListener(v -> onUserClicked(user,currentIndex,v));
                }
                else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void onUserClicked(GridUserModel user, final int currentIndex, View view)
    {
        if(this.listener!=null)
            this.listener.onUserSelected(user,currentIndex, ProfileTransition.none);
    }

    /**
     * The cast assumes each row's parent is a LinearLayout; setting the params again is what makes
     * the new height take effect on the next layout.
     */
    private void setLayoutHeight(LinearLayout linearLayoutParent,int height)
    {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)linearLayoutParent.getLayoutParams();
        layoutParams.height = height;
        linearLayoutParent.setLayoutParams(layoutParams);
    }

    /**
     * Corner radius in pixels for the photo transform; it stays 0 until the first global layout
     * sets it.
     */
    public int cornerRadius;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curated_profile,container,false);
        unbinder = ButterKnife.bind(this, view);

        // Row heights depend on centerLayout's measured height, which is only known after layout,
        // so sizing and the first draw wait for this callback.
        centerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each row takes a third of the measured grid height
                int height = (centerLayout.getHeight()/3) - AppUtils.dpToPixels(10, getActivity());

                setLayoutHeight(linearLayout1,height);
                setLayoutHeight(linearLayout2,height);
                setLayoutHeight(linearLayout3,height);

                cornerRadius = AppUtils.dpToPixels(6, getActivity());

                updateGrid();

                // The listener is removed after its first run; otherwise the row height changes
                // would trigger another layout pass and this callback again. The older method name
                // is used below API 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    centerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                else
                {
                    centerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing unbinder keeps a second call from reaching the binding's unbind, which throws
        // once its bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public CuratedProfileInterface listener;
    /**
     * Positions at or past the end are ignored. After removal, the user who moved into that
     * position is announced with a bottom transition. For example, with 3 users, removing 1
     * announces the user formerly at index 2, while removing 2 leaves 2 users and calls
     * onNextUnavailable. Removing the last user calls onAllRemoved. A null list is not checked
     * here.
     */
    public void removeUser(int position)
    {
        if(users.size()>position)
        {
            users.remove(position);

            updateGrid();

            if(users.size()==0) {
                if(listener!=null)
                    listener.onAllRemoved();
            }
            else if(users.size()>position) {
                if(listener!=null)
                    listener.onUserSelected(users.get(position),position, ProfileTransition.bottom);
            }
            else {
                if(listener!=null)
                    listener.onNextUnavailable();
            }
        }
    }

    public void setListener(CuratedProfileInterface listener) {
        this.listener = listener;
    }

    public void setUsers(List<GridUserModel> users) {
        this.users = users;
    }

    /**
     * The callbacks the host gets from the grid: a user chosen (by tap or after a removal), the
     * list emptied, the final selection, and no next user after a removal.
     */
    public interface CuratedProfileInterface
    {
        void onUserSelected(GridUserModel user,int position, ProfileTransition transition);

        void onAllRemoved();

        void onSelectionsConfirmed(ArrayList<String> refIds);

        void onNextUnavailable();
    }

    @OnClick(R.id.continue_button)
    public void onContinueClicked()
    {
        // Collects refIds in list order for every selected user, including any past the ninth that
        // are never shown; with nothing selected the listener gets an empty list.
        ArrayList<String> refIds = new ArrayList<>();
        if(users!=null && !users.isEmpty())
        {
            for(GridUserModel user:users)
            {
                if(user.isIs_selected())
                {
                    refIds.add(user.getGeneral_information().getRefId());
                }
            }
        }

        if(listener!=null)
            listener.onSelectionsConfirmed(refIds);
    }

    @OnClick(R.id.close_button)
    public void onCloseButton()
    {
        // Sends the same empty list that onContinueClicked sends when nothing is selected, so the
        // listener cannot tell closing apart from confirming no selections.
        if(listener!=null)
            listener.onSelectionsConfirmed(new ArrayList<>());
    }
}
