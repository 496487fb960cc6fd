/*
 * Maps the list_product_review layout, a review card, to typed fields: one button, a rating bar,
 * an image RecyclerView and three text views. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each required child by id and either returns a filled binding
 * or throws, naming the first id it could not find. The cardView field holds the root itself
 * rather than a child, so it and getRoot refer to one object.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListProductReviewBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to CardView, and returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnMore;

  /**
   * Not found by id: bind assigns the root here, so this is the same object as rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RatingBar customerRating;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtSubject;

  private ListProductReviewBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnMore,
      @NonNull CardView cardView, @NonNull RatingBar customerRating,
      @NonNull RecyclerView imageRecyclerView, @NonNull TextView txtComment,
      @NonNull TextView txtCustomerName, @NonNull TextView txtSubject) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.cardView = cardView;
    this.customerRating = customerRating;
    this.imageRecyclerView = imageRecyclerView;
    this.txtComment = txtComment;
    this.txtCustomerName = txtCustomerName;
    this.txtSubject = txtSubject;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are built from the root's XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProductReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root instead of the parent, so bind receives the
    // card itself.
    View root = inflater.inflate(R.layout.list_product_review, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProductReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the break carries the id of the first absent view. Example:
    // btnMore found, customerRating missing, so id ends as R.id.customerRating and only that name
    // is reported.
    missingId: {
      id = R.id.btnMore;
      AppCompatButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The cast sits between lookups. If the root is not a CardView, ClassCastException is thrown
      // here after btnMore was found, before customerRating and later views are checked.
      CardView cardView = (CardView) rootView;

      id = R.id.customerRating;
      RatingBar customerRating = ViewBindings.findChildViewById(rootView, id);
      if (customerRating == null) {
        break missingId;
      }

      id = R.id.imageRecyclerView;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtCustomerName;
      TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      // rootView is cast again here, so the first two constructor arguments are the same card.
      return new ListProductReviewBinding((CardView) rootView, btnMore, cardView, customerRating,
          imageRecyclerView, txtComment, txtCustomerName, txtSubject);
    }
    // Only reached through a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
