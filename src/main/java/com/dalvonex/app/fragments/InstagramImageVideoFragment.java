/*
 * Shows a single image full-screen in a zoomable view and closes the screen when the image is
 * dismissed. The caller sets the URL and the speed-dating flag before the view is created.
 * onCreateView then binds the view, attaches a gesture detector whose dismiss goes back, and loads
 * the image if a URL is set.
 */
package com.dalvonex.app.fragments;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import unnamed.ImageGestureDetector;

public class InstagramImageVideoFragment extends Fragment {

    @BindView(R.id.imageView)
    public ImageViewTouch imageView;

    public String imageUrl;

    public boolean isSpeedDating = false;

    private void loadImage() {

        // The screen width in pixels sets the target size when the image is resized.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int newSize = outMetrics.widthPixels;

        // FIT_IF_BIGGER scales the image down to fit the view only when it is larger than the
        // view.
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);

        try {
            // In speed-dating mode the image loads at its own size; otherwise it is resized to a
            // square as wide as the screen, for example 1080x1080 on a 1080px-wide display. Any
            // exception while building the request is swallowed, leaving the view empty.
            if (isSpeedDating)
                Picasso.get().load(imageUrl).into(imageView);
            else
                Picasso.get().load(imageUrl).resize(newSize, newSize).into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Only takes effect if called before onCreateView; a later call stores the URL without loading
     * it.
     */
    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setSpeedDating(boolean isSpeedDating) {
        this.isSpeedDating = isSpeedDating;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instagram_image_video, container, false);
        ButterKnife.bind(this, view);


        ImageGestureDetector imageGesture = new ImageGestureDetector(getActivity());
        imageGesture.setGestureListener(new ImageGestureDetector.ImageGestureListener() {
            @Override
            public void onDismiss() {
                // A dismiss gesture acts like pressing back on the host activity.
                getActivity().onBackPressed();
            }
        });

        imageView.setOnTouchListener(imageGesture);
        if (imageUrl != null)
            loadImage();

        return view;
    }
}
