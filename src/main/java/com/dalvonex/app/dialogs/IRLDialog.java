/*
 * Shows a full-window dialog with a title, a message and a swipeable strip of rounded photos that
 * pages itself every five seconds, plus buttons that either report interest to a listener or
 * simply close. The caller sets the model and listener before the view is created; onCreateView
 * fills the views from the model, treating null fields as empty, and starts a Timer whose ticks
 * are posted to a main-thread Handler to advance the pager. onDestroyView cancels that timer. The
 * view fields and click methods are wired by IRLDialog_ViewBinding through ButterKnife.bind.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import me.relex.circleindicator.CircleIndicator;
import com.dalvonex.app.models.entities.IRLDialogModel;
import com.dalvonex.app.utils.WrapContentViewPager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util.AppUtils;
import unnamed.BaseDialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.RoundedCornersTransform;
import unnamed.ScreenDimens;

public class IRLDialog extends BaseDialogFragment {

    @BindView(R.id.circular_indicator)
    public CircleIndicator circlePageIndicator;

    @BindView(R.id.message)
    public TextView messageTextView;

    @BindView(R.id.view_pager_parent)
    public RelativeLayout viewPagerParentView;

    @BindView(R.id.view_pager)
    public WrapContentViewPager viewPager;

    @BindView(R.id.title)
    public TextView titleView;

    /**
     * Read only in onCreateView, so setModel must be called before the view is created; a null
     * model is replaced by an empty one there.
     */
    public IRLDialogModel model;
    public IRLDialogListener listener;

    /**
     * Belongs to the current view: created in onCreateView, then cancelled and cleared in
     * onDestroyView so no further ticks are scheduled.
     */
    private Timer pageTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View parentView = inflater.inflate(R.layout.irl_dialog , null);
        ButterKnife.bind(this , parentView);

        if (model == null)
            model = new IRLDialogModel();

        titleView.setText(model.getTitle() != null ? model.getTitle() : "");
        messageTextView.setText(model.getMessage() != null ? model.getMessage() : "");

        List<String> imageList = model.getPhotos() != null ? model.getPhotos() : new ArrayList<>();
        PhotoAdapter adapter = new PhotoAdapter(getContext() ,  imageList);
        viewPager.setAdapter(adapter);
        circlePageIndicator.setViewPager(viewPager);

        // Created on the main thread in onCreateView, so runnables posted from the Timer's
        // background thread run on the main thread, where the pager may be touched.
        final Handler handler = new Handler();
        // A one-element array lets the anonymous Runnable change it; the first tick at 500 ms is
        // dropped, so the first page change comes at 5500 ms and then every 5000 ms.
        final boolean[] skipFirstRun = {true};
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                if (skipFirstRun[0]) {
                    skipFirstRun[0] = false;
                    return;
                }
                // Example: with three photos, item 2 goes back to 0; with no photos getCount() - 1
                // is -1, so the item stays at 0.
                int currItem = viewPager.getCurrentItem();
                // wrap around to the first photo after the last one
                if (currItem >= adapter.getCount() - 1)
                    currItem = 0;
                else
                    currItem++;
                viewPager.setCurrentItem(currItem , true);
            }
        };
        pageTimer = new Timer();
        pageTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(r);
            }
        } , 500 , 5000);

        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return parentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sized to the ScreenDimens width and height rather than MATCH_PARENT; the dialog
            // window is available by onStart.
            dialog.getWindow().setLayout(ScreenDimens.screenWidth , ScreenDimens.screenHeight);
        }
    }

    @Override
    public void onDestroyView() {
        if (pageTimer != null) {
            pageTimer.cancel();
            pageTimer = null;
        }
        super.onDestroyView();
    }

    public void setModel(IRLDialogModel model) {
        this.model = model;
    }

    public void setListener(IRLDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The binding class attaches this to the view with id parent, so a tap there closes the dialog
     * without telling the listener.
     */
    @OnClick
    public void onParentClicked(){
        dismiss();
    }

    /**
     * Bound to the view with id inside; giving that view a click listener makes it handle taps
     * itself, and here they do nothing.
     */
    @OnClick
    public void insideClicked(){

    }

    /**
     * Notifies the listener, if one is set, before closing.
     */
    @OnClick
    public void knowMoreClicked(){
        if (listener != null)
            listener.onKnowMore();
        dismiss();
    }

    @OnClick
    public void notInterestedClicked(){
        dismiss();
    }

    /**
     * Pages over the list of photo paths it is given; each page is an ImageView with corners
     * rounded using a 20 dp value, and that view is also the key object that isViewFromObject
     * compares.
     */
    public class PhotoAdapter extends PagerAdapter {

        public Context context;
        public List<String> photos;
        public int margin;

        public PhotoAdapter(Context context, List<String> photos){
            this.context = context;
            this.photos = photos;
            margin = AppUtils.dpToPixels(20, context);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView photoView = (ImageView) LayoutInflater.from(context).inflate(R.layout.irl_dialog_image, null);
            try {
                // Any exception while building or starting the Picasso request is swallowed, so
                // the page is still added, only without an image.
                Picasso.get().load(photos.get(position)).centerCrop().fit().transform(new RoundedCornersTransform(margin, 0)).into(photoView);
            }
            catch (Exception ignored){}

            container.addView(photoView);
            return photoView;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        /**
         * Removes the view that instantiateItem added; the pager calls this for pages it no longer
         * keeps.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface IRLDialogListener {
        void onKnowMore();
    }

}
