/*
 * A fragment for the invitations list screen, with a recycler list, a progress card, a header with
 * title, and a swipe-to-refresh container. It keeps paging and loading state in public fields,
 * which other code sets through the setters or directly. onAttach stores the context and
 * onCreateView inflates and binds the views.
 */
package com.dalvonex.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;

public class InvitationFragment extends Fragment {


    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.progress_bar_layout)
    public CardView progressBarLayout;
    @BindView(R.id.header)
    public RelativeLayout headerLayout;
    @BindView(R.id.header_title)
    public TextView headerTitle;

    public Context context;
    /**
     * Starts at -1; nothing in this class changes it.
     */
    public int selectedIndex = -1;

    @BindView(R.id.swipe_container)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Paging starts with pageCount 1, totalPages 1 and currentPage 0; the setters below change
     * only the first two.
     */
    public int pageCount = 1, totalPages = 1, currentPage = 0;
    public boolean loading = false;
    public int totalInvites = 0;
    public boolean hasMore = false;
    public boolean refreshing = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on each attach and never cleared here, so it keeps the last attached context.
        this.context = context;
    }

    public InvitationFragment() {
        // Required empty public constructor
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotalInvites(int totalInvites) {
        this.totalInvites = totalInvites;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_invitation, container, false);
        // The bound fields are null until this runs, so code using them must wait for the view to
        // be created.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
