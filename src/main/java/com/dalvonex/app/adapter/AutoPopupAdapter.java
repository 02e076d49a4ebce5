/*
 * Drives a RecyclerView of popup cards that collect profile details: each entry in viewItems
 * carries a view type from 0 to 6 that picks one of seven holder classes in onCreateViewHolder and
 * the matching bindView call in onBindViewHolder. Each holder shows one kind of data (photo
 * prompt, settle choice, MBTI type, work details, interests, traits, or five either-or preference
 * rows) and reports the user's choice or save through AutoPopupAdapterListener together with its
 * adapter position. The preference rows keep their state in adapter-level fields that
 * AutoPopupPhilosophyViewHolder.bindView resets and the private row helpers at the end read and
 * update. Photo items get a prompt list with prompts already used by the other photos removed.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.GenericWebViewActivity;
import com.dalvonex.app.application.ListSelectorAdapterNew;
import com.dalvonex.app.models.entities.AutoPopupRecyclerViewType;
import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.domain.model.applicationFields.Interests;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.PartialWork;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.Preference;
import com.dalvonex.app.models.entities.Traits;
import com.dalvonex.app.models.responses.MbtiItem;
import com.dalvonex.app.models.responses.MbtiList;
import com.dalvonex.app.models.responses.PreferenceReponseModel;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import androidx.core.content.ContextCompat;
import app.util.CustomTypefaceSpan;
import unnamed.ScreenDimens;

public class AutoPopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Full question list from the last preference bind; selectedIndices holds positions into it.
     */
    public List<PreferenceReponseModel> preferenceList;
    /**
     * One entry per preference row, so row i shows preferenceList.get(selectedIndices.get(i)); the
     * list position is the row number, which is why shuffling replaces an entry in place instead
     * of appending.
     */
    public List<Integer> selectedIndices = new ArrayList<>();
    /**
     * Answer per row: -1 unanswered, 0 for the first radio button, 1 for the second; saving is
     * only accepted once all five slots are 0 or 1.
     */
    public int[] selectedAnswers = {-1, -1, -1, -1, -1};
    /**
     * Host callbacks; some holders call it without a null check, so it is expected to be set.
     */
    public AutoPopupAdapterListener listener;

    public List<AutoPopupRecyclerViewType> viewItems;
    public Context context;
    /**
     * Number of leading items checked when removing prompts already used by other photos;
     * onBindViewHolder reads photos from positions 0 to imageCount - 1.
     */
    public int imageCount;

    public AutoPopupAdapter(Context context, List<AutoPopupRecyclerViewType> viewItems, int imageCount,
                            AutoPopupAdapterListener autoPopupAdapterListener) {
        this.context = context;
        this.viewItems = viewItems;
        this.imageCount = imageCount;
        this.listener = autoPopupAdapterListener;
    }

    /**
     * Returns a random index into list that is not yet in selectedIndices, so rows never repeat an
     * entry. Finding a free index needs more entries in list than indices already picked; when
     * there are not (an empty list included), the fallback index skips the uniqueness check.
     */
    private int pickUniqueRandomIndex(List<PreferenceReponseModel> list) {
        int lastIndex;
        try {
            lastIndex = list.size() - 1;
            Random random = new Random();
            int index;
            // With every entry possibly taken the do-while below could loop forever, so this
            // returns early; with 3 entries and 3 picks it yields (int) (Math.random() * 2), that
            // is 0 or 1, and for an empty list the cast of a value in (-1, 0] gives 0.
            if (list.size() <= this.selectedIndices.size()) {
                return (int) (Math.random() * (list.size() - 1));
            }
            do {
                // nextInt(lastIndex + 1) draws from 0 to size - 1; with 8 entries and picks [2, 5]
                // it retries until it draws one of the six other values.
                index = random.nextInt(lastIndex + 1);
            } while (this.selectedIndices.contains(index));
            return index;
        } catch (Exception e) {
            e.printStackTrace();
            return (int) (Math.random() * (list.size() - 1));
        }
    }

    /**
     * Card for work and education text fields; Next only saves when hasAnyField holds, and the
     * button's look follows that check as the user types.
     */
    public class AutoPopupWorkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.work_title) public EditText workTitle;
        @BindView(R.id.industry) public EditText industry;
        @BindView(R.id.college) public EditText college;
        @BindView(R.id.graduation_year) public EditText graduationYear;
        @BindView(R.id.button_next) public Button buttonNext;
        /**
         * Set once the four TextWatchers are attached, so rebinding a recycled holder does not
         * stack a second set of watchers on the same fields.
         */
        private boolean watchersAdded;

        public AutoPopupWorkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * True if title, industry or college holds any character, or the graduation year is
         * exactly 4 characters long; with only 202 typed in the year and the rest empty it gives
         * false. The check runs on untrimmed text, so a title of spaces counts.
         */
        private boolean hasAnyField() {
            return workTitle.getText().toString().length() > 0
                    || industry.getText().toString().length() > 0
                    || college.getText().toString().length() > 0
                    || graduationYear.getText().length() == 4;
        }

        private void onNextClicked(View view) {
            // Clicks while every field fails the check do nothing, matching the disabled look.
            if (!hasAnyField()) return;
            savePartialWork();
        }

        /**
         * Each value is trimmed before sending, while hasAnyField looked at untrimmed text, so a
         * field of only spaces is sent as an empty string.
         */
        private void savePartialWork() {
            PartialWork work = new PartialWork();
            work.setWorkTitle(workTitle.getText().toString().trim());
            work.setIndustry(industry.getText().toString().trim());
            work.setCollege(college.getText().toString().trim());
            work.setGraduationYear(graduationYear.getText().toString().trim());
            listener.saveWork(work, getAdapterPosition());
        }

        public void bindView() {
            buttonNext.setText("Save & Close");
            // Sets the initial enabled or disabled look from whatever text the fields hold at bind
            // time; the watchers below keep it current afterwards.
            buttonNext.setBackgroundResource(hasAnyField() ? R.drawable.background_wine_radius_10 : R.drawable.contacts_button_disable);
            buttonNext.setTextColor(hasAnyField() ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.text_color_base));
            if (!watchersAdded) {
            watchersAdded = true;
            // Each watcher recomputes the check over all four fields, not just the one that
            // changed, so clearing one field keeps the button enabled while another still
            // qualifies.
            workTitle.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    buttonNext.setBackgroundResource(hasAnyField() ? R.drawable.background_wine_radius_10 : R.drawable.contacts_button_disable);
                    buttonNext.setTextColor(hasAnyField() ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.text_color_base));
                }
                public void afterTextChanged(Editable s) {}
            });
            industry.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    buttonNext.setBackgroundResource(hasAnyField() ? R.drawable.background_wine_radius_10 : R.drawable.contacts_button_disable);
                    buttonNext.setTextColor(hasAnyField() ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.text_color_base));
                }
                public void afterTextChanged(Editable s) {}
            });
            college.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    buttonNext.setBackgroundResource(hasAnyField() ? R.drawable.background_wine_radius_10 : R.drawable.contacts_button_disable);
                    buttonNext.setTextColor(hasAnyField() ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.text_color_base));
                }
                public void afterTextChanged(Editable s) {}
            });
            graduationYear.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    buttonNext.setBackgroundResource(hasAnyField() ? R.drawable.background_wine_radius_10 : R.drawable.contacts_button_disable);
                    buttonNext.setTextColor(hasAnyField() ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.text_color_base));
                }
                public void afterTextChanged(Editable s) {}
            });
            }
            // The click listener is set on every bind; unlike the watchers, setting it again
            // replaces the previous one rather than adding to it.
            buttonNext.setOnClickListener(this::onNextClicked);
        }
    }

    /**
     * Card showing one photo with its chosen prompt and a vertical list of prompt options.
     */
    public class AutoPopupPhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_first_parent) public ConstraintLayout imageLayout;
        @BindView(R.id.image_first) public ImageView imageFirst;
        @BindView(R.id.textViewImagePrompt) public TextView tvImagePrompt;
        @BindView(R.id.recyclerViewPromptList) public RecyclerView rvPromptList;

        public AutoPopupPhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(Photo photo, List<ImagePrompt> imagePrompts) {
            int width = ScreenDimens.screenWidth;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageLayout.getLayoutParams();
            // Height is the screen width minus 54% of it, truncated: a 1080-pixel width gives 1080
            // - 583 = 497.
            params.height = width - (int) (width * 0.54);
            imageLayout.setLayoutParams(params);

            // Picasso loads photo.getPhoto() into imageFirst, fitted and center-cropped, showing
            // the placeholder drawable until the image arrives.
            Picasso.get().load(photo.getPhoto()).centerCrop(Gravity.CENTER).placeholder(R.drawable.invite_image_background).fit().into(imageFirst);

            // Picks the first prompt whose id equals the photo's promptId; a photo without a
            // promptId never matches and keeps the Select prompt label.
            ImagePrompt selectedPrompt = null;
            for (ImagePrompt ip : imagePrompts) {
                if (photo.getPromptId() != null && photo.getPromptId() == ip.getPrompt_id()) {
                    selectedPrompt = ip;
                    break;
                }
            }

            if (selectedPrompt != null) {
                tvImagePrompt.setText(selectedPrompt.getPrompt());
            } else {
                tvImagePrompt.setText("Select prompt");
            }

            // A new options adapter is built on every bind, replacing the one from any earlier
            // bind of this holder.
            ImagePromptOptionsAdapter adapter = new ImagePromptOptionsAdapter(context, selectedPrompt, imagePrompts,
                    new ImagePromptOptionsAdapter.OnPromptSelectedListener() {
                        public void onPromptSelected(ImagePrompt imagePrompt) {
                            if (listener != null) {
                                // Choosing the list's first entry sends null instead of that
                                // prompt; any other entry is sent as chosen, with this card's
                                // current adapter position.
                                if (imagePrompts.indexOf(imagePrompt) == 0)
                                    listener.selectImagePrompt(null, AutoPopupPhotoViewHolder.this.getAdapterPosition());
                                else
                                    listener.selectImagePrompt(imagePrompt, AutoPopupPhotoViewHolder.this.getAdapterPosition());
                            }
                        }
                    });

            rvPromptList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            rvPromptList.setAdapter(adapter);
        }
    }

    /**
     * Card with a single-choice list of settle values laid out in wrapping rows by
     * FlexboxLayoutManager.
     */
    public class AutoPopupSettleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerViewSettle) public RecyclerView rvSettle;

        public AutoPopupSettleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(List<ItemValues> data) {
            ListSelectorAdapterNew adapter = new ListSelectorAdapterNew();
            // The click handler captures this bind's data list and adapter, so a later bind
            // installs fresh ones.
            adapter.setListener((model, position) -> onSettleValueClicked(adapter, data, model, position));
            rvSettle.setLayoutManager(new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP));
            rvSettle.setAdapter(adapter);
            adapter.setItems(data, true);
        }

        private void onSettleValueClicked(ListSelectorAdapterNew adapter, List<ItemValues> data, ItemValues model, int position) {
            // Both the report and the visual update are skipped when no listener is set.
            if (listener != null) {
                listener.selectSettleItem(model, getAdapterPosition());
                // Redraws the list with only the clicked value marked selected.
                adapter.setItems(markSelectedValue(data, model), true);
            }
        }

        /**
         * Sets is_selected true on every item whose id equals the clicked item's id and false on
         * all others, changing the items in place; with ids a, b, c and b clicked, only b ends up
         * selected.
         */
        private List<ItemValues> markSelectedValue(List<ItemValues> settleList, ItemValues model) {
            for (ItemValues value : settleList) {
                value.setIs_selected(value.getId().equals(model.getId()));
            }
            return settleList;
        }
    }

    /**
     * Card with grouped MBTI options and a description whose Tap here part opens a web page.
     */
    public class AutoPopupMbtiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerViewMbti) public RecyclerView rvMbti;
        @BindView(R.id.textViewDesc) public TextView tvDesc;

        public AutoPopupMbtiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(List<MbtiList> mbtiLists) {
            MbtiListAdapter adapter = new MbtiListAdapter();
            // A click reports the item first and then redraws the list with only that item
            // selected across all groups.
            adapter.setListener(new MbtiListAdapter.MbtiItemClickListener() {
                public void onItemClick(MbtiItem mbtiItem) {
                    listener.selectMbtiItem(mbtiItem, AutoPopupMbtiViewHolder.this.getAdapterPosition());
                    adapter.setData(updateMbtiSelection(mbtiLists, mbtiItem), true);
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rvMbti.setLayoutManager(layoutManager);
            rvMbti.setAdapter(adapter);
            adapter.setData(mbtiLists, true);

            // The description is an 83-character sentence followed by the 38-character tag, 121
            // characters in all.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("Make meaningful connections by adding MBTI-based personality type to your profile. ");

            String strTag = "Tap here to find your personality type";
            builder.append(strTag);

            Typeface fontTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ManropeExtraBold.ttf");
            // 83 is the length of the first appended sentence including its trailing space, so the
            // link covers 83 to 91, exactly the words Tap here.
            int startIndexOfLink = 83;
            int endIndexOfLink = startIndexOfLink + "Tap here".length();
            // Tapping the link opens GenericWebViewActivity with a title, a page address and
            // IS_FROM_PROFILE set to false.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setClass(context, GenericWebViewActivity.class);
                    intent.putExtra("ACB_TITLE", "Personality");
                    intent.putExtra("data", "https://www.16personalities.com/");
                    intent.putExtra("IS_FROM_PROFILE", false);
                    context.startActivity(intent);
                }
            }, startIndexOfLink, endIndexOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.indigo_color)),
                    startIndexOfLink, endIndexOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Black covers 92 to the end, one past the link end, so the space at 91 between the
            // link and the rest of the tag is skipped.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)),
                    endIndexOfLink + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The bold typeface spans the whole tag, 83 to 121; EXCLUSIVE_INCLUSIVE would also
            // stretch it over text inserted at its end.
            builder.setSpan(new CustomTypefaceSpan("", fontTypeface), startIndexOfLink,
                    "Make meaningful connections by adding MBTI-based personality type to your profile. ".length() + strTag.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            tvDesc.setText(builder);
            // LinkMovementMethod lets the TextView pass taps to the ClickableSpan; without it the
            // link text would not respond.
            tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Selects only items whose id equals the clicked item's id, across every group, and clears
         * all others, so the choice is single over the whole MBTI list; the list is changed in
         * place and returned.
         */
        private List<MbtiList> updateMbtiSelection(List<MbtiList> mbtiList, MbtiItem updatedItem) {
            for (MbtiList mbti : mbtiList) {
                for (MbtiItem item : mbti.getMbtiItems()) {
                    if (item.getId() == updatedItem.getId()) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
            }
            return mbtiList;
        }
    }

    /**
     * Card for picking up to five interests; the Save button stays hidden until one is picked and
     * then shows the count.
     */
    public class AutoPopupInterestsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.interestsRecyclerView) public RecyclerView rvInterestsList;
        @BindView(R.id.button_next) public Button saveButton;

        public AutoPopupInterestsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(List<ItemValues> data) {
            // Picks for this bind only: it starts empty each time bindView runs and is shared by
            // the click handler and the Save listener through their captures.
            List<ItemValues> selected = new ArrayList<>();
            ListSelectorAdapterNew adapter = new ListSelectorAdapterNew();
            adapter.setListener((model, position) -> onInterestClicked(selected, data, adapter, model, position));
            // Runs before any click so the button starts hidden.
            updateSaveButton(selected);
            rvInterestsList.setLayoutManager(new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP));
            rvInterestsList.setAdapter(adapter);
            adapter.setItems(data, true);
            saveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Save does nothing while nothing is picked.
                    if (!selected.isEmpty())
                        listener.saveInterests(getSelectedInterests(selected), AutoPopupInterestsViewHolder.this.getAdapterPosition());
                }
            });
        }

        /**
         * Toggles the clicked item: one already in selected, matched on interest id and name, is
         * removed and unmarked; a new one is added and marked only while fewer than 5 are picked,
         * so with 5 picked a sixth click changes nothing but still redraws.
         */
        private void onInterestClicked(List<ItemValues> selected, List<ItemValues> data, ListSelectorAdapterNew adapter, ItemValues model, int position) {
            if (selected.size() != 0) {
                Boolean contains = Boolean.FALSE;
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.get(i).getInterestId() == model.getInterestId() && selected.get(i).getName() == model.getName()) {
                        contains = Boolean.TRUE;
                        break;
                    }
                }
                if (contains) {
                    selected.remove(model);
                    // data.get(position) is the shown item at the clicked position, so flipping
                    // its flag is what the redraw below displays.
                    data.get(position).setIs_selected(false);
                } else if (selected.size() < 5) {
                    selected.add(model);
                    data.get(position).setIs_selected(true);
                }
            } else {
                // With nothing picked yet the search is skipped and the item is always added.
                selected.add(model);
                data.get(position).setIs_selected(true);
            }
            updateSaveButton(selected);
            adapter.setItems(data, true);
        }

        private void updateSaveButton(List<ItemValues> selected) {
            if (selected.size() == 0) {
                saveButton.setVisibility(View.GONE);
            } else {
                saveButton.setVisibility(View.VISIBLE);
                saveButton.setBackgroundResource(R.drawable.background_wine_radius_10);
                saveButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                // Three picks read Save (3/5); the 5 matches the cap in onInterestClicked.
                saveButton.setText("Save (" + selected.size() + "/5)");
            }
        }

        /**
         * Converts each pick to an Interests object, passing its interest id as both the third and
         * fourth constructor arguments and 0 as the second and fifth.
         */
        private List<Interests> getSelectedInterests(List<ItemValues> selected) {
            List<Interests> interestItems = new ArrayList<>();
            for (int i = 0; i < selected.size(); i++) {
                ItemValues itemValues = selected.get(i);
                Interests interests = new Interests(itemValues.getName(), 0, itemValues.getInterestId(), itemValues.getInterestId(), 0);
                interestItems.add(interests);
            }
            return interestItems;
        }
    }

    /**
     * Card for picking up to five traits, with the same toggle, cap and Save button rules as the
     * interests card but matched on trait id.
     */
    public class AutoPopupTraitsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.traitsRecyclerView) public RecyclerView rvTraitsList;
        @BindView(R.id.button_next) public Button saveButton;

        public AutoPopupTraitsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(List<ItemValues> data) {
            // Starts empty on every bind, so earlier picks are not carried into a rebind.
            List<ItemValues> selected = new ArrayList<>();
            ListSelectorAdapterNew adapter = new ListSelectorAdapterNew();
            adapter.setListener((model, position) -> onTraitClicked(selected, data, adapter, model, position));
            updateSaveButton(selected);
            rvTraitsList.setLayoutManager(new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP));
            rvTraitsList.setAdapter(adapter);
            adapter.setItems(data, true);
            saveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!selected.isEmpty())
                        listener.saveTraits(getSelectedTraits(selected), AutoPopupTraitsViewHolder.this.getAdapterPosition());
                }
            });
        }

        /**
         * Matches a click against picks on trait id and name; a match is removed and unmarked,
         * otherwise the item is added only while fewer than 5 are picked.
         */
        private void onTraitClicked(List<ItemValues> selected, List<ItemValues> data, ListSelectorAdapterNew adapter, ItemValues model, int position) {
            if (selected.size() != 0) {
                Boolean contains = Boolean.FALSE;
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.get(i).getTraitId() == model.getTraitId() && selected.get(i).getName() == model.getName()) {
                        contains = Boolean.TRUE;
                        break;
                    }
                }
                if (contains) {
                    selected.remove(model);
                    data.get(position).setIs_selected(false);
                } else if (selected.size() < 5) {
                    selected.add(model);
                    data.get(position).setIs_selected(true);
                }
            } else {
                selected.add(model);
                data.get(position).setIs_selected(true);
            }
            updateSaveButton(selected);
            adapter.setItems(data, true);
        }

        private void updateSaveButton(List<ItemValues> selected) {
            if (selected.size() == 0) {
                saveButton.setVisibility(View.GONE);
            } else {
                saveButton.setVisibility(View.VISIBLE);
                saveButton.setBackgroundResource(R.drawable.background_wine_radius_10);
                saveButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                // Two picks read Save (2/5).
                saveButton.setText("Save (" + selected.size() + "/5)");
            }
        }

        /**
         * Each pick becomes a Traits object carrying only its name and trait id.
         */
        private List<Traits> getSelectedTraits(List<ItemValues> selected) {
            List<Traits> traitsItems = new ArrayList<>();
            for (int i = 0; i < selected.size(); i++) {
                ItemValues itemValues = selected.get(i);
                Traits traits = new Traits();
                traits.setName(itemValues.getName());
                traits.setId(itemValues.getTraitId());
                traitsItems.add(traits);
            }
            return traitsItems;
        }
    }

    /**
     * Card with five either-or preference rows drawn at random from the question list; its state
     * lives in the adapter fields so the private row helpers can reach it.
     */
    public class AutoPopupPhilosophyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.preferences_row1) public RelativeLayout preferenceLayout1;
        @BindView(R.id.preferences_row2) public RelativeLayout preferenceLayout2;
        @BindView(R.id.preferences_row3) public RelativeLayout preferenceLayout3;
        @BindView(R.id.preferences_row4) public RelativeLayout preferenceLayout4;
        @BindView(R.id.preferences_row5) public RelativeLayout preferenceLayout5;
        @BindView(R.id.button_next) public Button nextBtn;

        public AutoPopupPhilosophyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(List<PreferenceReponseModel> data) {
            // Binding resets all preference state, so answers from an earlier bind are dropped and
            // new random questions are drawn.
            preferenceList = data;
            selectedIndices = new ArrayList<>();
            selectedAnswers = new int[]{-1, -1, -1, -1, -1};
            // Each pick sees the indices added before it, so with at least 5 questions the rows
            // get 5 distinct ones; with 3 questions the fourth and fifth picks take the fallback
            // and may repeat.
            for (int i = 0; i < 5; i++)
                selectedIndices.add(pickUniqueRandomIndex(data));
            // Rows are bound only after selectedIndices is filled, since bindPreferenceRow reads
            // its entry from it.
            bindPreferenceRow(0, preferenceLayout1, nextBtn);
            bindPreferenceRow(1, preferenceLayout2, nextBtn);
            bindPreferenceRow(2, preferenceLayout3, nextBtn);
            bindPreferenceRow(3, preferenceLayout4, nextBtn);
            bindPreferenceRow(4, preferenceLayout5, nextBtn);
            nextBtn.setOnClickListener(view -> onNextClicked(data, view));
        }

        private void onNextClicked(List<PreferenceReponseModel> fullList, View view) {
            // Any row still at -1 blocks saving and shows a message instead.
            if (!allAnswersSelected()) {
                listener.showMessage("All fields are mandatory");
                return;
            }
            List<Preference> preferences = new ArrayList<>();
            // Pairs each row's question id with its answer: with selectedIndices [4, 0, 2, 7, 1]
            // and answers [1, 0, 0, 1, 0], the first Preference gets the id of fullList.get(4) and
            // index 1.
            for (int i = 0; i < selectedIndices.size(); i++) {
                Preference pref = new Preference();
                pref.setId(fullList.get(selectedIndices.get(i)).getId());
                pref.setSelectedIndex(selectedAnswers[i]);
                preferences.add(pref);
            }
            listener.savePreferences(preferences, getAdapterPosition());
        }
    }

    /**
     * Maps view type to holder and layout: 0 photo, 1 settle, 2 MBTI, 3 work, 4 interests, 5
     * traits, 6 preferences; this mapping must match the switch in onBindViewHolder, and any other
     * type leaves viewHolder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new AutoPopupPhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.row_photo_auto_popup, parent, false));
                break;
            case 1:
                viewHolder = new AutoPopupSettleViewHolder(LayoutInflater.from(context).inflate(R.layout.row_settle_auto_popup, parent, false));
                break;
            case 2:
                viewHolder = new AutoPopupMbtiViewHolder(LayoutInflater.from(context).inflate(R.layout.row_mbti_auto_popup, parent, false));
                break;
            case 3:
                viewHolder = new AutoPopupWorkViewHolder(LayoutInflater.from(context).inflate(R.layout.row_work_auto_popup, parent, false));
                break;
            case 4:
                viewHolder = new AutoPopupInterestsViewHolder(LayoutInflater.from(context).inflate(R.layout.row_interests_auto_popup, parent, false));
                break;
            case 5:
                viewHolder = new AutoPopupTraitsViewHolder(LayoutInflater.from(context).inflate(R.layout.row_traits_auto_popup, parent, false));
                break;
            case 6:
                viewHolder = new AutoPopupPhilosophyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_philosophy_auto_popup, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the type again and casts holder to the class onCreateViewHolder made for that
        // type, then passes that item's data.
        switch (getItemViewType(position)) {
            case 0:
                // Copying the prompts into a new list keeps the removals below from changing the
                // list held by the item.
                List<ImagePrompt> imagePromptList = new ArrayList<>();
                imagePromptList.addAll(viewItems.get(position).getImagePromptList());
                try {
                    // Drop prompts already used by the other photos
                    for (int i = 0; i < imageCount; i++) {
                        // Only the other photos among the first imageCount items are checked, and
                        // a prompt is dropped when its id equals that photo's promptId, so each
                        // photo keeps its own prompt as an option.
                        if (i != position && viewItems.get(i).getPhotoList().getPromptId() != null) {
                            for (ImagePrompt item : imagePromptList) {
                                if (viewItems.get(i).getPhotoList().getPromptId() == item.getPrompt_id()) {
                                    // Removes at most one prompt per other photo; breaking right
                                    // after remove stops the for-each before its iterator runs on
                                    // the changed list, which would throw
                                    // ConcurrentModificationException.
                                    imagePromptList.remove(item);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // If the filtering throws, the item's full prompt list is appended to what
                    // imagePromptList already holds before binding.
                    imagePromptList.addAll(viewItems.get(position).getImagePromptList());
                }
                ((AutoPopupPhotoViewHolder) holder).bindView(viewItems.get(position).getPhotoList(), imagePromptList);
                break;
            case 1:
                ((AutoPopupSettleViewHolder) holder).bindView(viewItems.get(position).getSettleList());
                break;
            case 2:
                ((AutoPopupMbtiViewHolder) holder).bindView(viewItems.get(position).getMbtiList());
                break;
            case 3:
                ((AutoPopupWorkViewHolder) holder).bindView();
                break;
            case 4:
                ((AutoPopupInterestsViewHolder) holder).bindView(viewItems.get(position).getInterestsList());
                break;
            case 5:
                ((AutoPopupTraitsViewHolder) holder).bindView(viewItems.get(position).getTraitsList());
                break;
            case 6:
                ((AutoPopupPhilosophyViewHolder) holder).bindView(viewItems.get(position).getPhilosophyList());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the item, so both switches rely on it being 0 to 6.
        return viewItems.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // One card per entry in viewItems.
        return viewItems.size();
    }

    /**
     * Host callbacks; those with itemPosition receive the holder's getAdapterPosition at the time
     * of the event.
     */
    public interface AutoPopupAdapterListener {
        void showMessage(String message);
        void selectImagePrompt(ImagePrompt imagePrompt, int itemPosition);
        void selectSettleItem(ItemValues item, int itemPosition);
        void selectMbtiItem(MbtiItem item, int itemPosition);
        void saveInterests(List<Interests> interests, int itemPosition);
        void saveTraits(List<Traits> traits, int itemPosition);
        void savePreferences(List<Preference> preferences, int itemPosition);
        void saveWork(PartialWork workDetail, int itemPosition);
    }

    /**
     * True only when the array has at least 5 slots and none is -1; [0, 1, 1, 0, -1] gives false.
     */
    private boolean allAnswersSelected() {
        if (selectedAnswers.length < 5) {
            return false;
        }
        for (int i = 0; i < selectedAnswers.length; i++) {
            if (selectedAnswers[i] == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills one preference row from the question at selectedIndices.get(index) and wires its radio
     * group and shuffle control; onShuffleClicked calls it again to redraw a row.
     */
    private void bindPreferenceRow(int index, View view, Button nextButton) {
        int preferenceIndex = selectedIndices.get(index);
        View layout = null;
        // Only rows 0 to 4 get a layout; any other index leaves layout null and binds nothing.
        if (index == 0 || index == 1 || index == 2 || index == 3 || index == 4) {
            layout = view;
        }

        if (layout != null) {
            // The row number goes in the radio group's tag so the shared onPreferenceChecked knows
            // which selectedAnswers slot to write.
            layout.findViewById(R.id.pref_radiogroup).setTag(index);
            ((RadioGroup) layout.findViewById(R.id.pref_radiogroup)).setOnCheckedChangeListener((group, checkedId) -> onPreferenceChecked(nextButton, group, checkedId));

            ((RadioButton) layout.findViewById(R.id.pref_radiobutton_1)).setText(preferenceList.get(preferenceIndex).getAnswers().get(0));
            ((RadioButton) layout.findViewById(R.id.pref_radiobutton_2)).setText(preferenceList.get(preferenceIndex).getAnswers().get(1));
            // Restores the radio state from selectedAnswers; the checked listener is set above
            // first, so setChecked and clearCheck feed back through onPreferenceChecked when the
            // state changes and restyle Next.
            if (selectedAnswers != null) {
                if (selectedAnswers[index] == 0) {
                    ((RadioButton) layout.findViewById(R.id.pref_radiobutton_1)).setChecked(true);
                } else if (selectedAnswers[index] == 1) {
                    ((RadioButton) layout.findViewById(R.id.pref_radiobutton_2)).setChecked(true);
                } else {
                    ((RadioGroup) layout.findViewById(R.id.pref_radiogroup)).clearCheck();
                }
            }

            final View finalLayout = layout;
            // Tapping the or_text view swaps this row's question for another random one.
            layout.findViewById(R.id.or_text).setOnClickListener(clicked -> onShuffleClicked(index, finalLayout, nextButton, clicked));
        }
    }

    /**
     * Records the answer for the row in the group's tag: first button 0, second 1, anything else,
     * as when the group is cleared, -1; then restyles Next from allAnswersSelected.
     */
    private void onPreferenceChecked(Button nextButton, RadioGroup radioGroup, int checkedId) {
        int index = (Integer) radioGroup.getTag();
        // Recreates an all-unanswered array if it is null, so the write below has a target.
        if (selectedAnswers == null) {
            selectedAnswers = new int[]{-1, -1, -1, -1, -1};
        }
        if (checkedId == R.id.pref_radiobutton_1) {
            selectedAnswers[index] = 0;
        } else if (checkedId == R.id.pref_radiobutton_2) {
            selectedAnswers[index] = 1;
        } else {
            selectedAnswers[index] = -1;
        }
        nextButton.setBackgroundResource(allAnswersSelected() ? R.drawable.background_wine_radius_10 : R.drawable.contacts_button_disable);
        nextButton.setTextColor(allAnswersSelected() ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.text_color_base));
    }

    /**
     * Clears the row's answer and draws a new question before removing the old index, so the draw
     * still avoids this row's current question as well as the other four.
     */
    private void onShuffleClicked(int index, View view, Button nextButton, View clicked) {
        selectedAnswers[index] = -1;
        int newIndex = pickUniqueRandomIndex(preferenceList);
        // remove(int) drops the entry at position index and add puts the new one back at the same
        // position, keeping list position equal to row number.
        selectedIndices.remove(index);
        selectedIndices.add(index, newIndex);
        // Redrawing with the answer at -1 shows the new answer texts with the radio group cleared.
        bindPreferenceRow(index, view, nextButton);
    }
}
