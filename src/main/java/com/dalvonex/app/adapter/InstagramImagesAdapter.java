/*
 * Shows a grid of image URLs loaded with Picasso, blurred when showLock is set, and reports taps
 * back to the profile view by position. updateImages copies the URLs in, stores the lock flag and
 * redraws every row. onCreateViewHolder records the context that the blur transformation needs.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlurTransformation;
import unnamed.ProfileFragmentView;

public class InstagramImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;

  public List<String> images = new ArrayList<>();
  /**
   * Unboxed in bind. A null value throws inside the try there, so every row falls back to the grey
   * placeholder.
   */
  public Boolean showLock;
  public ProfileFragmentView fragmentView;

  public InstagramImagesAdapter(ProfileFragmentView profileFragmentView) {
    this.fragmentView=profileFragmentView;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof InstagramViewHolder) {
      final InstagramViewHolder viewHolder = (InstagramViewHolder) holder;
      viewHolder.bind(images.get(position),position);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_instagram_images, parent, false);
    context = view.getContext();
    return new InstagramViewHolder(view);
  }

  public void updateImages(List<String> images,Boolean showLock) {
    // Copies rather than keeping the caller's list, so later changes to that list do not reach the
    // grid.
    this.images.clear();
    this.images.addAll(images);
    this.showLock=showLock;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return images.size();
  }

  public class InstagramViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_instagram) public ImageView imInstagram;

    public InstagramViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(String url,int position) {
      try{
        List<Transformation> t=new ArrayList<>();
        // Locked images are shown blurred.
        if(showLock){
          t.add(new BlurTransformation(context,25));
        }
        // The placeholder shows while the image loads; fit and centerCrop scale the image to the
        // view's measured size and crop the overflow.
        Picasso.get().load(url).placeholder(R.color.btn_grey).transform(t).centerCrop().fit().into(imInstagram);
      }
      catch(Exception e){
        Picasso.get().cancelRequest(imInstagram);
        imInstagram.setImageResource(R.color.btn_grey);
      }
      imInstagram.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Reports the position passed to bind, not a position read at click time.
              fragmentView.onInstagramImageClicked(position);
            }
          });
    }
  }
}
