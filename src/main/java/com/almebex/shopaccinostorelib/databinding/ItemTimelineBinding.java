/*
 * Gives typed access to the item_timeline layout, a LinearLayout holding two AppCompatTextViews
 * and a TimelineView. inflate() builds the row and hands its root to bind(). bind() looks up the
 * three children in order and either returns a binding holding all of them or throws, naming the
 * first one missing. The fields are final, so the same views stay bound for the binding's
 * lifetime.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.helper.TimelineView;

public final class ItemTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textTimelineDate;

  @NonNull
  public final AppCompatTextView textTimelineTitle;

  @NonNull
  public final TimelineView timeline;

  private ItemTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textTimelineDate, @NonNull AppCompatTextView textTimelineTitle,
      @NonNull TimelineView timeline) {
    this.rootView = rootView;
    this.textTimelineDate = textTimelineDate;
    this.textTimelineTitle = textTimelineTitle;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then added to parent only when asked, so bind() always gets
    // this layout's root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the first missing view. For
    // example, if text_timeline_title and timeline are both absent, the error names
    // text_timeline_title.
    missingId: {
      id = R.id.text_timeline_date;
      AppCompatTextView textTimelineDate = ViewBindings.findChildViewById(rootView, id);
      if (textTimelineDate == null) {
        break missingId;
      }

      id = R.id.text_timeline_title;
      AppCompatTextView textTimelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTimelineTitle == null) {
        break missingId;
      }

      id = R.id.timeline;
      // The lookup assigns directly to a TimelineView, so a view under this id of another type
      // fails with ClassCastException rather than returning null.
      TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      // The row root must be a LinearLayout for this cast to succeed.
      return new ItemTimelineBinding((LinearLayout) rootView, textTimelineDate, textTimelineTitle,
          timeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
