/*
 * Gives typed, non-null access to the views of the activity_new_login layout. Both inflate
 * overloads create the view tree and hand it to bind, which looks up every required child by id in
 * a fixed order. The views are passed to the private constructor only after all of them have been
 * found, so a binding never holds a partial set of views. If any id is absent, bind throws instead
 * of returning, and names the first missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Immutable holder: every field is final and is set once in the constructor, so callers can keep a
 * binding for as long as its root view lives without the references changing.
 */
public final class ActivityNewLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout btnFacebookLogin;

  @NonNull
  public final MaterialTextView btnForgotPassword;

  @NonNull
  public final MaterialCardView btnGoogleSignIn;

  @NonNull
  public final MaterialTextView btnLogin;

  @NonNull
  public final MaterialCardView btnMobileLogin;

  @NonNull
  public final LinearLayout btnSignUp;

  @NonNull
  public final MaterialCardView cardLogo;

  @NonNull
  public final CheckBox cbAccountManager;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clForgotPasswordAccountManager;

  @NonNull
  public final ConstraintLayout clPassword;

  /**
   * Both guidelines are required lookups like any interactive view, so removing one from the
   * layout makes bind throw even though nothing else in this class uses it.
   */
  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ShapeableImageView imgIcon;

  /**
   * The layout must contain both inputEmail and inputEmail1 under separate ids, with inputEmail1
   * typed as TextInputEditText; each gets its own lookup, and a missing one fails bind
   * independently.
   */
  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final TextInputEditText inputEmail1;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  /**
   * As with the email pair, inputPassword and inputPassword1 are separate required views with
   * different declared types, and each must exist for bind to succeed.
   */
  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextInputEditText inputPassword1;

  @NonNull
  public final ShapeableImageView ivPasswordToggle;

  @NonNull
  public final LinearLayout layoutSocialLogin;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RelativeLayout orText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvTextEmail;

  @NonNull
  public final MaterialTextView tvTextPassword;

  /**
   * Reached only from bind, after every argument has passed a null check, which is what makes the
   * NonNull annotations on the fields hold in practice.
   */
  private ActivityNewLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout btnFacebookLogin, @NonNull MaterialTextView btnForgotPassword,
      @NonNull MaterialCardView btnGoogleSignIn, @NonNull MaterialTextView btnLogin,
      @NonNull MaterialCardView btnMobileLogin, @NonNull LinearLayout btnSignUp,
      @NonNull MaterialCardView cardLogo, @NonNull CheckBox cbAccountManager,
      @NonNull ConstraintLayout clEmail, @NonNull ConstraintLayout clForgotPasswordAccountManager,
      @NonNull ConstraintLayout clPassword, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull ShapeableImageView imgIcon,
      @NonNull EditText inputEmail, @NonNull TextInputEditText inputEmail1,
      @NonNull TextInputLayout inputLayoutEmail, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull EditText inputPassword, @NonNull TextInputEditText inputPassword1,
      @NonNull ShapeableImageView ivPasswordToggle, @NonNull LinearLayout layoutSocialLogin,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull RelativeLayout orText,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView tvTextEmail,
      @NonNull MaterialTextView tvTextPassword) {
    this.rootView = rootView;
    this.btnFacebookLogin = btnFacebookLogin;
    this.btnForgotPassword = btnForgotPassword;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnLogin = btnLogin;
    this.btnMobileLogin = btnMobileLogin;
    this.btnSignUp = btnSignUp;
    this.cardLogo = cardLogo;
    this.cbAccountManager = cbAccountManager;
    this.clEmail = clEmail;
    this.clForgotPasswordAccountManager = clForgotPasswordAccountManager;
    this.clPassword = clPassword;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.imgIcon = imgIcon;
    this.inputEmail = inputEmail;
    this.inputEmail1 = inputEmail1;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputPassword = inputPassword;
    this.inputPassword1 = inputPassword1;
    this.ivPasswordToggle = ivPasswordToggle;
    this.layoutSocialLogin = layoutSocialLogin;
    this.mainAppBarLayout = mainAppBarLayout;
    this.orText = orText;
    this.toolbar = toolbar;
    this.tvTextEmail = tvTextEmail;
    this.tvTextPassword = tvTextPassword;
  }

  /**
   * Returns the same CoordinatorLayout that was passed to bind, typically used as the argument to
   * setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for the activity case: with no parent and attachToParent false, the returned
   * root has no layout params from a container and is not attached to anything.
   */
  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the parent only
    // supplies layout params here; the attach step follows on its own.
    View root = inflater.inflate(R.layout.activity_new_login, parent, false);
    // Adding the view after inflation, rather than letting the inflater attach it, keeps root
    // pointing at the inflated layout root instead of at the parent, which bind needs for its
    // lookups and cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through the same lookup and validation as an externally supplied
    // view.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, for example one inflated elsewhere. The root
   * itself must be a CoordinatorLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityNewLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code with id still
    // set. Falling out of the block therefore always means a lookup returned null.
    missingId: {
      id = R.id.btnFacebookLogin;
      // ViewBindings.findChildViewById returns null when no matching child exists, and that null
      // is the only failure signal checked. A view found under the right id but with a different
      // class would fail on the assignment instead.
      RelativeLayout btnFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookLogin == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      MaterialTextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btn_google_sign_in;
      MaterialCardView btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnMobileLogin;
      MaterialCardView btnMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileLogin == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      LinearLayout btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.card_logo;
      MaterialCardView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cb_account_manager;
      CheckBox cbAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (cbAccountManager == null) {
        break missingId;
      }

      id = R.id.cl_email;
      ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.cl_forgot_password_account_manager;
      ConstraintLayout clForgotPasswordAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (clForgotPasswordAccountManager == null) {
        break missingId;
      }

      id = R.id.cl_password;
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ShapeableImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputEmail1;
      TextInputEditText inputEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail1 == null) {
        break missingId;
      }

      id = R.id.inputLayoutEmail;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutPassword;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputPassword1;
      TextInputEditText inputPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword1 == null) {
        break missingId;
      }

      id = R.id.iv_password_toggle;
      ShapeableImageView ivPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordToggle == null) {
        break missingId;
      }

      id = R.id.layoutSocialLogin;
      LinearLayout layoutSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialLogin == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.orText;
      RelativeLayout orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_text_email;
      MaterialTextView tvTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTextEmail == null) {
        break missingId;
      }

      id = R.id.tv_text_password;
      MaterialTextView tvTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPassword == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a CoordinatorLayout, which is a different failure from the missing-id path.
      return new ActivityNewLoginBinding((CoordinatorLayout) rootView, btnFacebookLogin,
          btnForgotPassword, btnGoogleSignIn, btnLogin, btnMobileLogin, btnSignUp, cardLogo,
          cbAccountManager, clEmail, clForgotPasswordAccountManager, clPassword, guidelineBegin,
          guidelineEnd, imgIcon, inputEmail, inputEmail1, inputLayoutEmail, inputLayoutPassword,
          inputPassword, inputPassword1, ivPasswordToggle, layoutSocialLogin, mainAppBarLayout,
          orText, toolbar, tvTextEmail, tvTextPassword);
    }
    // The id variable still holds the id of the lookup that failed. For example, if cl_email is
    // missing, the lookups for the first eight fields succeed, the break fires with id equal to
    // R.id.cl_email, and getResourceName yields its full package:id/cl_email style name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because later lookups never run. A layout lacking
    // several ids fails on whichever comes earliest in bind's order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
