/*
 * Binds the interest fragment's 25 views, which are eleven sliders, eleven matching labels, the
 * next button, the title and the scroll view. It looks each one up by id in the inflated root and
 * stores it in the fragment's public field. unbind nulls the same 25 fields and marks the binding
 * as cleared, so this object serves for a single bind and unbind cycle.
 */
package com.dalvonex.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class InterestsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
   */
  public InterestsFragment target;

  /**
   * Lookups run in order and each throws if its id is missing or the view has another type. A
   * layout lacking, say, the music label fails partway, after all eleven sliders and the books,
   * cooking and fitness labels are already set.
   */
  public InterestsFragment_ViewBinding(InterestsFragment target, View source) {
    this.target = target;

    // Each slider pairs by topic with a label bound below, for example seekBar_books with
    // textView_books.
    target.bookSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar_books, "field 'bookSeekbar'", SeekBar.class);
    target.cookingSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar_cooking, "field 'cookingSeekbar'", SeekBar.class);
    target.fitnessSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar_fitness, "field 'fitnessSeekbar'", SeekBar.class);
    target.musicSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar_music, "field 'musicSeekbar'", SeekBar.class);
    target.petsSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar_pets, "field 'petsSeekbar'", SeekBar.class);
    target.playsSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar_plays, "field 'playsSeekbar'", SeekBar.class);
    target.shoppingSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar_shopping, "field 'shoppingSeekbar'", SeekBar.class);
    target.sportsSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar_sports, "field 'sportsSeekbar'", SeekBar.class);
    target.travelSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar_travel, "field 'travelSeekbar'", SeekBar.class);
    target.televisionSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar_television, "field 'televisionSeekbar'", SeekBar.class);
    target.videoGamesSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar_video_games, "field 'videoGamesSeekbar'", SeekBar.class);
    target.booksTxt = Utils.findRequiredViewAsType(source, R.id.textView_books, "field 'booksTxt'", TextView.class);
    target.cookingTxt = Utils.findRequiredViewAsType(source, R.id.textView_cooking, "field 'cookingTxt'", TextView.class);
    target.fitnessTxt = Utils.findRequiredViewAsType(source, R.id.textView_fitness, "field 'fitnessTxt'", TextView.class);
    target.musicTxt = Utils.findRequiredViewAsType(source, R.id.textView_music, "field 'musicTxt'", TextView.class);
    target.petsTxt = Utils.findRequiredViewAsType(source, R.id.textView_pets, "field 'petsTxt'", TextView.class);
    target.playsTxt = Utils.findRequiredViewAsType(source, R.id.textView_plays, "field 'playsTxt'", TextView.class);
    target.shoppingTxt = Utils.findRequiredViewAsType(source, R.id.textView_shopping, "field 'shoppingTxt'", TextView.class);
    target.sportsTxt = Utils.findRequiredViewAsType(source, R.id.textView_sports, "field 'sportsTxt'", TextView.class);
    target.travelTxt = Utils.findRequiredViewAsType(source, R.id.textView_travel, "field 'travelTxt'", TextView.class);
    target.televisionTxt = Utils.findRequiredViewAsType(source, R.id.textView_television, "field 'televisionTxt'", TextView.class);
    target.videoGamesTxt = Utils.findRequiredViewAsType(source, R.id.textView_video_games, "field 'videoGamesTxt'", TextView.class);
    // The view with button_next must be a Button or a subclass, or binding fails here.
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'nextBtn'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // NestedScrollView comes from androidx, so the layout must use that class for this id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    InterestsFragment target = this.target;
    // Copying target to a local and then nulling the field makes a second call throw instead of
    // running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment holding views after unbind. A field added to the
    // constructor needs a matching line in this list, and removing one leaves a reference behind.
    target.bookSeekbar = null;
    target.cookingSeekbar = null;
    target.fitnessSeekbar = null;
    target.musicSeekbar = null;
    target.petsSeekbar = null;
    target.playsSeekbar = null;
    target.shoppingSeekbar = null;
    target.sportsSeekbar = null;
    target.travelSeekbar = null;
    target.televisionSeekbar = null;
    target.videoGamesSeekbar = null;
    target.booksTxt = null;
    target.cookingTxt = null;
    target.fitnessTxt = null;
    target.musicTxt = null;
    target.petsTxt = null;
    target.playsTxt = null;
    target.shoppingTxt = null;
    target.sportsTxt = null;
    target.travelTxt = null;
    target.televisionTxt = null;
    target.videoGamesTxt = null;
    target.nextBtn = null;
    target.title = null;
    target.scrollView = null;
  }
}
