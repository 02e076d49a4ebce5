/*
 * Drives a fixed grid of four photo slots for a RecyclerView, where slot positions index into the
 * photos list, which may hold fewer entries. Binding picks one of three looks per slot: a filled
 * slot loading a remote or local image through Picasso, an empty slot showing a spinner when its
 * selection state is 1, or an empty slot offering an add button. User actions go out through
 * PhotoActionListener, long presses start drags through DragStartListener, and onItemMove swaps
 * entries in the shared list. The mutators addPhoto, replacePhoto, select and deselect do not
 * notify the adapter, so callers must refresh afterwards.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.Photo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtils;
import unnamed.DragStartListener;
import unnamed.ItemTouchAdapter;
import unnamed.ItemTouchViewHolder;
import unnamed.RoundedCornersTransform;

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.PhotoViewHolder> implements ItemTouchAdapter {


    public Context context;
    public PhotoActionListener listener;
    public List<Photo> photos;
    /**
     * Maps a slot index to a loading flag: 1 means a photo is pending for that empty slot and a
     * spinner replaces the add button, while 0 means idle.
     */
    public HashMap<Integer, Integer> selectionStates;
    public boolean showReplace = false;
    public boolean showPrompt = false;
    public boolean showAddPhoto = false;

    public boolean disabled = false;
    /**
     * Receives the holder when a filled slot is long-pressed, to begin a drag of that slot.
     */
    public final DragStartListener dragStartListener;


    public PhotoListAdapter(Context context, List<Photo> photoModels, DragStartListener dragStartListener, Boolean
            show_replace, Boolean show_prompt, Boolean show_add_photo) {
        this.dragStartListener = dragStartListener;
        this.context = context;
        this.photos = photoModels;
        selectionStates = new HashMap<>();
        showReplace = show_replace;
        showPrompt = show_prompt;
        showAddPhoto = show_add_photo;
        // Every slot key must exist, because binding an empty slot calls equals on
        // selectionStates.get(pos), and a missing key would throw a NullPointerException.
        selectionStates.put(0, 0);
        selectionStates.put(1, 0);
        selectionStates.put(2, 0);
        selectionStates.put(3, 0);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_appearance_image, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        // This copy is captured by the empty-slot click lambdas; the filled-slot handlers read the
        // holder's current position, since drags move photos without a rebind.
        int pos = position;
        // A slot counts as filled only when the list reaches this index and holds a non-null
        // photo, so positions from photos.size() up to 3 always render as empty slots.
        if (photos != null && photos.size() > pos && photos.get(pos) != null) {
            // Click handlers for filled slots are attached only while the adapter is enabled.
            if (!disabled) {
                holder.parentLayout.setOnLongClickListener(view -> onItemLongClick(holder, view));
                holder.selectPrompt.setOnClickListener(view -> onSelectPromptClick(holder.getAdapterPosition(), view));
                holder.promptAdded.setOnClickListener(view -> onPromptAddedClick(holder.getAdapterPosition(), view));
                holder.imageView.setOnClickListener(view -> onImageClick(holder.getAdapterPosition(), view));
            }
            holder.addImage.setVisibility(View.GONE);


            // Remote photo: keep the loader visible until Picasso reports back
            if (photos.get(pos).getPhoto().contains("http")) {

                // The image and the remove button stay hidden until onSuccess reveals them, and
                // onError brings back the add button instead so the slot can be refilled.
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                holder.removeImage.setVisibility(View.GONE);
                // Prompt labels are switched only in this remote branch: a non-empty prompt shows
                // promptAdded, otherwise selectPrompt asks the user to choose one.
                if (showPrompt) {
                    if (photos.get(pos).getPhotoPrompt() != null && !photos.get(pos).getPhotoPrompt().isEmpty()) {
                        holder.selectPrompt.setVisibility(View.GONE);
                        holder.promptAdded.setVisibility(View.VISIBLE);
                        holder.addPhoto.setVisibility(View.GONE);
                    } else {
                        holder.selectPrompt.setVisibility(View.VISIBLE);
                        holder.promptAdded.setVisibility(View.GONE);
                        holder.addPhoto.setVisibility(View.GONE);
                    }
                }
                // If building the request throws, the exception is dropped and the slot keeps
                // showing its spinner.
                try {
                    Picasso.get()
                            .load(photos.get(pos).getPhoto())
                            .placeholder(R.drawable.invite_image_background)
                            .resize(500, 500)
                            .transform(new RoundedCornersTransform(AppUtils.dpToPixels(10, context), 0))
                            .into(holder.imageView, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.imageView.setVisibility(View.VISIBLE);
                                    holder.progressBar.setVisibility(View.GONE);
                                    // disabled is read when the image arrives, not when the bind
                                    // started.
                                    if (disabled) {
                                        holder.removeImage.setVisibility(View.GONE);
                                    } else {
                                        holder.removeImage.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    holder.progressBar.setVisibility(View.GONE);
                                    holder.addImage.setVisibility(View.VISIBLE);

                                }
                            });
                } catch (Exception e) {

                }
            } else {
                // Any path without "http" is treated as a local file. It is shown at once with no
                // spinner, with the prompt labels hidden and the add-photo label visible.
                holder.progressBar.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.selectPrompt.setVisibility(View.GONE);
                holder.promptAdded.setVisibility(View.GONE);
                holder.addPhoto.setVisibility(View.VISIBLE);
                File imageFile = new File(photos.get(pos).getPhoto());

                try {
                    Picasso.get()
                            .load(imageFile)
                            .centerCrop()
                            .resize(500, 500)
                            .placeholder(R.drawable.invite_image_background)
                            .transform(new RoundedCornersTransform(AppUtils.dpToPixels(10, context), 0))
                            .into(holder.imageView);
                } catch (Exception e) {

                }
                if (disabled) {
                    holder.removeImage.setVisibility(View.GONE);
                } else {
                    holder.removeImage.setVisibility(View.VISIBLE);
                }
            }
            // Uses the holder's current position, so a removal after a drag targets the photo now
            // in that slot.
            if (!disabled) {
                holder.removeImage.setOnClickListener(view -> onRemoveClick(holder.getAdapterPosition(), view));
            }

        } else {


            // This is an empty slot with a pending photo, so only the spinner shows and no add
            // handlers are set.
            if (selectionStates.get(pos).equals(1)) {
                holder.addImage.setVisibility(View.GONE);
                holder.removeImage.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                if (!disabled) {
                    holder.addImage.setOnClickListener(view -> onAddImageClick(pos, view));
                    holder.addPhoto.setOnClickListener(view -> onAddPhotoClick(pos, view));
                }

                holder.addImage.setVisibility(View.VISIBLE);
                holder.removeImage.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);

            }
            holder.selectPrompt.setVisibility(View.GONE);
            holder.promptAdded.setVisibility(View.GONE);
            // Empty slots never show prompt labels, and the add-photo label follows showAddPhoto.
            holder.addPhoto.setVisibility(showAddPhoto ? View.VISIBLE : View.GONE);
        }

    }


    /**
     * Returning true consumes the long press so it does not also count as a click.
     */
    private boolean onItemLongClick(PhotoViewHolder holder, View view) {
        dragStartListener.onStartDrag(holder);
        return true;
    }

    /**
     * All three filled-slot taps open the photo at the tapped position with isProfile false. They
     * call listener without a null check, so setPhotoActionListener must run before the user can
     * tap.
     */
    private void onSelectPromptClick(int pos, View view) {
        listener.openPhoto(pos, photos.get(pos).getPhoto(), false);
    }

    private void onPromptAddedClick(int pos, View view) {
        listener.openPhoto(pos, photos.get(pos).getPhoto(), false);
    }

    private void onImageClick(int pos, View view) {
        listener.openPhoto(pos, photos.get(pos).getPhoto(), false);
    }

    /**
     * With showReplace set, the remove button acts as a replace action and reports onAddRequested
     * for the same slot instead of a removal.
     */
    private void onRemoveClick(int pos, View view) {
        if (listener != null) {
            if (!showReplace) {
                listener.onRemoveRequested(pos);
            } else {
                listener.onAddRequested(pos);
            }
        }
    }

    /**
     * Both empty-slot controls send the same add request for their slot.
     */
    private void onAddImageClick(int pos, View view) {
        if (listener != null) listener.onAddRequested(pos);
    }

    private void onAddPhotoClick(int pos, View view) {
        if (listener != null) listener.onAddRequested(pos);
    }

    /**
     * Counts the slots flagged 1 while resetting every flag to 0. For example, {0:0, 1:1, 2:1,
     * 3:0} returns 2 and leaves all four flags at 0.
     */
    private int resetSelectionCount() {
        int count = 0;
        for (Integer key : selectionStates.keySet()) {
            if (selectionStates.get(key) == 1) {
                count++;
            }
            selectionStates.put(key, 0);
        }
        return count;
    }

    /**
     * Flags selectedCount keys counting down from photos.size(). With 2 photos and a count of 2,
     * this sets keys 2 and 1.
     */
    private void markSelected(int selectedCount) {
        for (int i = 0; i < selectedCount; i++) {
            selectionStates.put(photos.size() - i, 1);
        }
    }


    /**
     * Appends without notifying the adapter, so the new photo appears only after a refresh.
     */
    public void addPhoto(Photo photoModel) {
        photos.add(photoModel);
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * Swaps in a new list reference, so later edits through getPhotos act on this list, and then
     * redraws every slot.
     */
    public void setPhotos(List<Photo> photoModels) {
        this.photos = photoModels;
        notifyDataSetChanged();
    }

    /**
     * Changes only the flag; callers must notify the adapter for the spinner to appear or
     * disappear.
     */
    public void select(int pos) {
        selectionStates.put(pos, 1);
    }


    public void deselect(int pos) {
        selectionStates.put(pos, 0);
    }

    /**
     * Removing and then inserting at the same index keeps the order of the other photos. id must
     * be below photos.size(), or the remove throws.
     */
    public void replacePhoto(Photo photo, int id) {
        photos.remove(id);
        photos.add(id, photo);
    }

    /**
     * Takes effect the next time each slot is bound.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setPhotoActionListener(PhotoActionListener photoListInterface) {
        this.listener = photoListInterface;
    }

    // Always four photo slots
    @Override
    public int getItemCount() {
        return 4;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // A photo can only move onto a filled slot. With three photos, a drag to position 3 is
        // refused and nothing changes.
        if (toPosition >= photos.size()) {
            return false;
        }
        try {
            Collections.swap(photos, fromPosition, toPosition);
            // Only the pairs 0-1 and 2-3 get an animated move. Any other swap, such as 1 to 2,
            // rebinds all four slots.
            if ((fromPosition == 0 && toPosition == 1) || (fromPosition == 1 && toPosition == 0)) {
                notifyItemMoved(fromPosition, toPosition);
            } else if ((fromPosition == 3 && toPosition == 2) || (fromPosition == 2 && toPosition == 3)) {
                notifyItemMoved(fromPosition, toPosition);
            } else {
                notifyDataSetChanged();
            }
            listener.onOrderChanged();
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public void setPromptForPhoto(ImagePrompt imagePrompt, int pos, int imagePos) {
        if (imagePos < photos.size()) {
            // Choice 0 or the "No prompt" entry clears both the prompt text and its id, and any
            // other choice copies both from the ImagePrompt. An imagePos beyond the list is
            // ignored.
            if (imagePrompt.getPrompt().equals("No prompt") || pos == 0) {
                photos.get(imagePos).setPhotoPrompt(null);
                photos.get(imagePos).setPromptId(null);
            } else {
                photos.get(imagePos).setPhotoPrompt(imagePrompt.getPrompt());
                photos.get(imagePos).setPromptId(imagePrompt.getPrompt_id());
            }
            notifyItemChanged(imagePos);
        }
    }

    /**
     * Its fields are filled from the item layout by id when ButterKnife.bind runs in the
     * constructor.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        @BindView(R.id.addimage_btn)
        public ImageButton addImage;
        @BindView(R.id.removeimage_btn)
        public ImageButton removeImage;
        @BindView(R.id.imageview)
        public ImageView imageView;
        @BindView(R.id.parent_layout)
        public ConstraintLayout parentLayout;
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;

        @BindView(R.id.prompt_added)
        public TextView promptAdded;

        @BindView(R.id.select_prompt)
        public TextView selectPrompt;


        @BindView(R.id.add_photo)
        public TextView addPhoto;


        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    /**
     * Callbacks to the screen that hosts the grid. onAddRequested covers empty-slot taps and, with
     * showReplace, replacing a photo. This adapter always passes isProfile false to openPhoto.
     */
    public interface PhotoActionListener {
        void onRemoveRequested(int position);

        void onAddRequested(int position);

        void onOrderChanged();

        void openPhoto(int position, String photo, boolean isProfile);
    }
}
