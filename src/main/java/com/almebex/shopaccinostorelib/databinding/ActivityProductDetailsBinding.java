/*
 * Holds typed references to the views of the product details layout, so callers use fields instead
 * of looking views up by id themselves. A caller gets an instance in one of two ways: one of the
 * two inflate methods creates the layout, or bind is handed a root that was inflated elsewhere.
 * Both ways end in bind. bind looks up each required view under the root by its resource id. It
 * stops at the first view that is absent and throws a NullPointerException naming that id.
 * Otherwise it passes every found view to the private constructor, which stores them in final
 * fields that getRoot and direct field reads then expose.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.almebex.shopaccinostorelib.updatedCodes.library.readmoretextview.ReadMoreTextView;

/**
 * Instances come only from bind, because the constructor is private and bind calls it only after
 * every lookup succeeded. A caller that gets an object back therefore finds each field filled for
 * the whole life of that object.
 */
public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * The top view of the layout, reached only through getRoot. bind casts the root it receives to
   * CoordinatorLayout, so a layout whose top element is another class fails in bind with a
   * ClassCastException rather than here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * RecyclerView found under the id addOnsRecyclerView. Like the other public fields it is
   * non-null once bind returns, so callers need no null check before setting an adapter on it.
   */
  @NonNull
  public final RecyclerView addOnsRecyclerView;

  /**
   * RatingBar under the id averageRating. It is a separate view from productRating, so a value set
   * on one is not shown on the other unless the caller sets both.
   */
  @NonNull
  public final RatingBar averageRating;

  /**
   * LinearLayout under averageRatingLayout. The binding only holds the reference; showing or
   * hiding it is up to the caller.
   */
  @NonNull
  public final LinearLayout averageRatingLayout;

  /**
   * AdvancedWebView under awv_description. The field name is the id written in camel case, and the
   * same rule links the other field names to their ids, which helps when searching the layout for
   * a field.
   */
  @NonNull
  public final AdvancedWebView awvDescription;

  /**
   * A second AdvancedWebView, under awv_description_append. It is independent of awvDescription
   * and of txtDescription, which is also an AdvancedWebView, so content loaded into one appears in
   * no other.
   */
  @NonNull
  public final AdvancedWebView awvDescriptionAppend;

  /**
   * AdvancedWebView under awv_manufacturer. The layout must declare this library class or a
   * subclass under that id, or bind fails on the cast.
   */
  @NonNull
  public final AdvancedWebView awvManufacturer;

  /**
   * AdvancedWebView under awv_summary. It is distinct from txtSummery, which bind also requires as
   * an AdvancedWebView.
   */
  @NonNull
  public final AdvancedWebView awvSummary;

  @NonNull
  public final AdvancedWebView awvSummaryAppend;

  /**
   * Declared as a MaterialTextView, not a Button type. A click listener set on it is the general
   * View listener, and a Button placed under this id in the layout would fail the cast in bind.
   */
  @NonNull
  public final MaterialTextView btnAddToCart;

  /**
   * A second add-to-cart view, also a MaterialTextView. Nothing in the binding links it to
   * btnAddToCart, so enabling, labelling or hiding one leaves the other unchanged.
   */
  @NonNull
  public final MaterialTextView btnAddToCartBottom;

  /**
   * AppCompatButton under btnCheckPinCode. Because the field has this exact type, a plain
   * android.widget.Button under the id would not satisfy the cast in bind.
   */
  @NonNull
  public final AppCompatButton btnCheckPinCode;

  /**
   * AppCompatButton under btnLoginToViewPrice. Its type fixes what the layout must declare at this
   * id.
   */
  @NonNull
  public final AppCompatButton btnLoginToViewPrice;

  /**
   * AppCompatButton under btnNotifyMeWhenAvailable.
   */
  @NonNull
  public final AppCompatButton btnNotifyMeWhenAvailable;

  /**
   * Typed as a plain TextView even though the name begins with btn. Any TextView subclass in the
   * layout under btn_product_assembly_services_add_cart satisfies it.
   */
  @NonNull
  public final TextView btnProductAssemblyServicesAddCart;

  /**
   * TextView under btnShare. It is one of several btn fields that are text views rather than
   * buttons.
   */
  @NonNull
  public final TextView btnShare;

  /**
   * TextView under btnSizeChart.
   */
  @NonNull
  public final TextView btnSizeChart;

  /**
   * MaterialTextView under btnViewAllReview.
   */
  @NonNull
  public final MaterialTextView btnViewAllReview;

  /**
   * A RelativeLayout rather than a button type. Code that uses it as a control has only View-level
   * methods such as click listeners and visibility.
   */
  @NonNull
  public final RelativeLayout btnWishlist;

  /**
   * RelativeLayout under btnWishlistBottom. It is independent of btnWishlist, so a caller that
   * keeps both in step must update each one.
   */
  @NonNull
  public final RelativeLayout btnWishlistBottom;

  /**
   * MaterialTextView under btnWriteReview.
   */
  @NonNull
  public final MaterialTextView btnWriteReview;

  /**
   * LinearLayout under checkDeliveryLayout.
   */
  @NonNull
  public final LinearLayout checkDeliveryLayout;

  /**
   * Despite its name this is a ViewPager2, bound from child_recycler_view. Code must use
   * ViewPager2 methods on it, such as setAdapter and setCurrentItem, because ViewPager2 is not a
   * RecyclerView subclass.
   */
  @NonNull
  public final ViewPager2 childRecyclerView;

  /**
   * ConstraintLayout under cl_days_counter. It is one of four counter containers, with
   * cl_hours_counter, cl_mins_counter and cl_secs_counter, each bound separately.
   */
  @NonNull
  public final ConstraintLayout clDaysCounter;

  /**
   * ConstraintLayout under cl_description.
   */
  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final ConstraintLayout clHoursCounter;

  /**
   * ConstraintLayout under cl_mid.
   */
  @NonNull
  public final ConstraintLayout clMid;

  @NonNull
  public final ConstraintLayout clMinsCounter;

  @NonNull
  public final ConstraintLayout clSecsCounter;

  /**
   * LinearLayout under colorsLayout. The RecyclerView under colorsRecyclerView is a separate
   * field.
   */
  @NonNull
  public final LinearLayout colorsLayout;

  @NonNull
  public final RecyclerView colorsRecyclerView;

  /**
   * A ScrollView under container_body. In Android a ScrollView hosts a single direct child, so the
   * views it scrolls sit inside one container in the layout.
   */
  @NonNull
  public final ScrollView containerBody;

  /**
   * LinearLayout under couponLayout. The list shown under recycler_view_coupons is held in
   * recyclerViewCoupons.
   */
  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout descriptionLayout;

  /**
   * A ReadMoreTextView from this library's own readmoretextview package. The layout must use that
   * class or a subclass under descriptionText.
   */
  @NonNull
  public final ReadMoreTextView descriptionText;

  /**
   * Typed as plain View, the widest type, so any widget under divider_header_one passes the cast
   * in bind. Only its absence fails.
   */
  @NonNull
  public final View dividerHeaderOne;

  /**
   * Plain View under divider_one, with the same rule as dividerHeaderOne.
   */
  @NonNull
  public final View dividerOne;

  /**
   * A LinearLayout under dotsIndicator. Any children it shows are added by the caller; the binding
   * holds only the container.
   */
  @NonNull
  public final LinearLayout dotsIndicator;

  /**
   * LinearLayout under headerLayout.
   */
  @NonNull
  public final LinearLayout headerLayout;

  /**
   * ImageView under imgAdd. imgRemove is a separate view.
   */
  @NonNull
  public final ImageView imgAdd;

  /**
   * ImageView under imgFav. imgFavBottom is another view, so an icon change on one is not copied
   * to the other.
   */
  @NonNull
  public final ImageView imgFav;

  @NonNull
  public final ImageView imgFavBottom;

  @NonNull
  public final ImageView imgRemove;

  /**
   * An AppCompatEditText under inputPincode. The layout must provide that class or a subclass, or
   * bind fails on the cast.
   */
  @NonNull
  public final AppCompatEditText inputPincode;

  /**
   * ImageView under iv_product_assembly_services_image.
   */
  @NonNull
  public final ImageView ivProductAssemblyServicesImage;

  /**
   * A ShapeableImageView under iv_similar_products. Callers can reach its shape APIs directly
   * without a cast.
   */
  @NonNull
  public final ShapeableImageView ivSimilarProducts;

  /**
   * ImageView under iv_stop_watch.
   */
  @NonNull
  public final ImageView ivStopWatch;

  /**
   * LinearLayout under layoutAddToCart.
   */
  @NonNull
  public final LinearLayout layoutAddToCart;

  @NonNull
  public final LinearLayout layoutAvailability;

  /**
   * LinearLayout under layoutQuantity. The text under txtQty and the imgAdd and imgRemove views
   * are held as their own fields.
   */
  @NonNull
  public final LinearLayout layoutQuantity;

  /**
   * LinearLayout under layoutVariantOne. It is one of three containers with layoutVariantTwo and
   * layoutVariantThree, each with its own spinner and name fields.
   */
  @NonNull
  public final LinearLayout layoutVariantOne;

  @NonNull
  public final LinearLayout layoutVariantThree;

  @NonNull
  public final LinearLayout layoutVariantTwo;

  /**
   * LinearLayout under ll_add_ons.
   */
  @NonNull
  public final LinearLayout llAddOns;

  /**
   * LinearLayout under ll_assembly_services.
   */
  @NonNull
  public final LinearLayout llAssemblyServices;

  /**
   * LinearLayout under ll_counter.
   */
  @NonNull
  public final LinearLayout llCounter;

  /**
   * LinearLayout under ll_product_attributes.
   */
  @NonNull
  public final LinearLayout llProductAttributes;

  /**
   * LinearLayout under ll_product_description.
   */
  @NonNull
  public final LinearLayout llProductDescription;

  @NonNull
  public final LinearLayout llProductDescriptionAppend;

  @NonNull
  public final LinearLayout llProductManufacturer;

  /**
   * LinearLayout under ll_product_summary.
   */
  @NonNull
  public final LinearLayout llProductSummary;

  @NonNull
  public final LinearLayout llProductSummaryAppend;

  /**
   * LinearLayout under ll_product_upsell. The list under rv_product_upsell is held in
   * rvProductUpsell.
   */
  @NonNull
  public final LinearLayout llProductUpsell;

  /**
   * LinearLayout under ll_similar_products. It is a different view from similarProductsLayout,
   * which is bound from similar_products_layout.
   */
  @NonNull
  public final LinearLayout llSimilarProducts;

  /**
   * LinearLayout under ll_swatches. It is distinct from swatchesLayout, which comes from the id
   * swatchesLayout.
   */
  @NonNull
  public final LinearLayout llSwatches;

  /**
   * An AppBarLayout under mainAppBarLayout, from the Material library, held alongside the
   * CoordinatorLayout root.
   */
  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final LinearLayout mainLayoutOne;

  @NonNull
  public final LinearLayout mainReviewLayout;

  /**
   * LinearLayout under multiVariantsLayout. It sits beside singleVariantLayout; both are held at
   * once and the binding does not choose between them.
   */
  @NonNull
  public final LinearLayout multiVariantsLayout;

  /**
   * LinearLayout under priceLayout. The Bottom and Variant versions are separate views with their
   * own price text fields.
   */
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout priceLayoutBottom;

  @NonNull
  public final LinearLayout priceLayoutVariant;

  @NonNull
  public final LinearLayout proElementsLayout;

  /**
   * RecyclerView under proElementsRecyclerView.
   */
  @NonNull
  public final RecyclerView proElementsRecyclerView;

  /**
   * RatingBar under productRating.
   */
  @NonNull
  public final RatingBar productRating;

  /**
   * ProgressBar under progress_five. It is one of five bars, progressOne to progressFive, each a
   * separate field with its own progress value.
   */
  @NonNull
  public final ProgressBar progressFive;

  @NonNull
  public final ProgressBar progressFour;

  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final ProgressBar progressThree;

  @NonNull
  public final ProgressBar progressTwo;

  /**
   * LinearLayout under ratingLayout.
   */
  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final LinearLayout recentProductsLayout;

  /**
   * RecyclerView under recent_products_recycler_view.
   */
  @NonNull
  public final RecyclerView recentProductsRecyclerView;

  @NonNull
  public final RecyclerView recyclerViewCoupons;

  /**
   * RecyclerView under reviewRecyclerView.
   */
  @NonNull
  public final RecyclerView reviewRecyclerView;

  /**
   * LinearLayout under rewardPointsLayout. txtEarnPoints and txtSpendPoints are bound as separate
   * fields.
   */
  @NonNull
  public final LinearLayout rewardPointsLayout;

  /**
   * RecyclerView under rv_apps.
   */
  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final RecyclerView rvProductAttributes;

  /**
   * RecyclerView under rv_product_attributes_swatches. It is distinct from rvProductAttributes and
   * from swatchesRecyclerView.
   */
  @NonNull
  public final RecyclerView rvProductAttributesSwatches;

  /**
   * RecyclerView under rv_product_customizer.
   */
  @NonNull
  public final RecyclerView rvProductCustomizer;

  @NonNull
  public final RecyclerView rvProductUpsell;

  @NonNull
  public final LinearLayout sectionsLayout;

  /**
   * RecyclerView under sectionsRecyclerView.
   */
  @NonNull
  public final RecyclerView sectionsRecyclerView;

  /**
   * RelativeLayout under shipReturnLayout.
   */
  @NonNull
  public final RelativeLayout shipReturnLayout;

  @NonNull
  public final LinearLayout similarProductsLayout;

  @NonNull
  public final RecyclerView similarProductsRecyclerView;

  /**
   * RecyclerView under singleRecyclerView.
   */
  @NonNull
  public final RecyclerView singleRecyclerView;

  @NonNull
  public final LinearLayout singleVariantLayout;

  /**
   * ConstraintLayout under sliderLayout.
   */
  @NonNull
  public final ConstraintLayout sliderLayout;

  /**
   * Typed as EditText, not Spinner, despite the name. Code reaching it through this field gets
   * EditText methods and no Spinner API; the same holds for spinnerVariantTwo and
   * spinnerVariantThree.
   */
  @NonNull
  public final EditText spinnerVariantOne;

  @NonNull
  public final EditText spinnerVariantThree;

  @NonNull
  public final EditText spinnerVariantTwo;

  /**
   * LinearLayout under summeryLayout. The spelling matches the id, so a corrected name would need
   * the layout id changed as well.
   */
  @NonNull
  public final LinearLayout summeryLayout;

  @NonNull
  public final LinearLayout swatchesLayout;

  /**
   * RecyclerView under swatches_recycler_view.
   */
  @NonNull
  public final RecyclerView swatchesRecyclerView;

  /**
   * ConstraintLayout under timer_layout.
   */
  @NonNull
  public final ConstraintLayout timerLayout;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. That is the type
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * TextView under tv_add_ons_sub_title.
   */
  @NonNull
  public final TextView tvAddOnsSubTitle;

  @NonNull
  public final TextView tvAddOnsTitle;

  /**
   * TextView under tv_days. The unit label is tvDaysText; hours, minutes and seconds follow the
   * same pairing.
   */
  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysText;

  /**
   * MaterialTextView under tv_ends_in.
   */
  @NonNull
  public final MaterialTextView tvEndsIn;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvHoursText;

  /**
   * MaterialTextView under tv_limited_time_deal.
   */
  @NonNull
  public final MaterialTextView tvLimitedTimeDeal;

  @NonNull
  public final TextView tvMins;

  @NonNull
  public final TextView tvMinsText;

  /**
   * TextView under tv_mrp_and_label.
   */
  @NonNull
  public final TextView tvMrpAndLabel;

  /**
   * TextView under tv_product_assembly_services_description. It is one of four assembly services
   * text fields, with KnowMore, Text and Title.
   */
  @NonNull
  public final TextView tvProductAssemblyServicesDescription;

  @NonNull
  public final TextView tvProductAssemblyServicesKnowMore;

  @NonNull
  public final TextView tvProductAssemblyServicesText;

  @NonNull
  public final TextView tvProductAssemblyServicesTitle;

  /**
   * TextView under tv_product_attributes_description.
   */
  @NonNull
  public final TextView tvProductAttributesDescription;

  @NonNull
  public final TextView tvProductAttributesHeading;

  /**
   * TextView under tv_product_description_append_description. These text fields are distinct from
   * the AdvancedWebView fields for the same sections.
   */
  @NonNull
  public final TextView tvProductDescriptionAppendDescription;

  @NonNull
  public final TextView tvProductDescriptionAppendHeading;

  @NonNull
  public final TextView tvProductDescriptionDescription;

  @NonNull
  public final TextView tvProductDescriptionHeading;

  /**
   * TextView under tv_product_manufacturer_description.
   */
  @NonNull
  public final TextView tvProductManufacturerDescription;

  @NonNull
  public final TextView tvProductManufacturerHeading;

  @NonNull
  public final TextView tvProductSummaryAppendDescription;

  @NonNull
  public final TextView tvProductSummaryAppendHeading;

  /**
   * TextView under tv_product_summary_description.
   */
  @NonNull
  public final TextView tvProductSummaryDescription;

  @NonNull
  public final TextView tvProductSummaryHeading;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvSecsText;

  /**
   * MaterialTextView under tv_similar_products. It is separate from txtTitleSimilar, which is a
   * plain TextView.
   */
  @NonNull
  public final MaterialTextView tvSimilarProducts;

  /**
   * TextView under txtAvailability.
   */
  @NonNull
  public final TextView txtAvailability;

  /**
   * TextView under txtAverageRating. txtTotalAverageRating is a different view.
   */
  @NonNull
  public final TextView txtAverageRating;

  /**
   * TextView under txtBrandName.
   */
  @NonNull
  public final TextView txtBrandName;

  @NonNull
  public final TextView txtCategoryName;

  /**
   * Despite the txt prefix this is an AdvancedWebView. Callers must load content into it as a web
   * view, because TextView methods such as setText are not available on this field.
   */
  @NonNull
  public final AdvancedWebView txtDescription;

  /**
   * TextView under txtDiscount.
   */
  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtEarnPoints;

  /**
   * TextView under txtNetPrice. txtNetPriceBottom and txtNetPriceVariant are independent views
   * that a caller must fill separately.
   */
  @NonNull
  public final TextView txtNetPrice;

  @NonNull
  public final TextView txtNetPriceBottom;

  @NonNull
  public final TextView txtNetPriceVariant;

  /**
   * TextView under txtOption.
   */
  @NonNull
  public final TextView txtOption;

  @NonNull
  public final TextView txtPincodeHeading;

  /**
   * TextView under txtPincodeResult.
   */
  @NonNull
  public final TextView txtPincodeResult;

  /**
   * TextView under txtProductName.
   */
  @NonNull
  public final TextView txtProductName;

  /**
   * TextView under txtProductPrice. It is separate from txtNetPrice and from the Bottom and
   * Variant price fields.
   */
  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtProductPriceBottom;

  @NonNull
  public final TextView txtProductPriceVariant;

  /**
   * TextView under txtQty.
   */
  @NonNull
  public final TextView txtQty;

  @NonNull
  public final TextView txtReturnLabel;

  /**
   * TextView under txtReviewCount. txtTotalReviews is a different view.
   */
  @NonNull
  public final TextView txtReviewCount;

  /**
   * TextView under txtSectionHeading.
   */
  @NonNull
  public final TextView txtSectionHeading;

  @NonNull
  public final TextView txtShipLabel;

  /**
   * TextView under txtSingleVariantName.
   */
  @NonNull
  public final TextView txtSingleVariantName;

  @NonNull
  public final TextView txtSpendPoints;

  /**
   * An AdvancedWebView despite the txt prefix, bound from txtSummery, so it takes web content
   * rather than setText.
   */
  @NonNull
  public final AdvancedWebView txtSummery;

  /**
   * TextView under txtTaxLabel. The Bottom and Variant tax labels are separate views.
   */
  @NonNull
  public final TextView txtTaxLabel;

  @NonNull
  public final TextView txtTaxLabelBottom;

  @NonNull
  public final TextView txtTaxLabelVariant;

  /**
   * TextView under txtTitleSimilar.
   */
  @NonNull
  public final TextView txtTitleSimilar;

  @NonNull
  public final TextView txtTotalAverageRating;

  @NonNull
  public final TextView txtTotalReviews;

  /**
   * TextView under txtVariantOneName. It is one of three name labels matched by the three variant
   * layouts.
   */
  @NonNull
  public final TextView txtVariantOneName;

  @NonNull
  public final TextView txtVariantThreeName;

  @NonNull
  public final TextView txtVariantTwoName;

  /**
   * Stores its arguments unchanged and checks nothing itself; it relies on bind having rejected
   * missing views. Many parameters share a type, such as dozens of TextViews, so a reordered
   * argument in bind would still compile and silently put a view in the wrong field. The parameter
   * order and the argument order in bind must be kept aligned by hand.
   */
  private ActivityProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView addOnsRecyclerView, @NonNull RatingBar averageRating,
      @NonNull LinearLayout averageRatingLayout, @NonNull AdvancedWebView awvDescription,
      @NonNull AdvancedWebView awvDescriptionAppend, @NonNull AdvancedWebView awvManufacturer,
      @NonNull AdvancedWebView awvSummary, @NonNull AdvancedWebView awvSummaryAppend,
      @NonNull MaterialTextView btnAddToCart, @NonNull MaterialTextView btnAddToCartBottom,
      @NonNull AppCompatButton btnCheckPinCode, @NonNull AppCompatButton btnLoginToViewPrice,
      @NonNull AppCompatButton btnNotifyMeWhenAvailable,
      @NonNull TextView btnProductAssemblyServicesAddCart, @NonNull TextView btnShare,
      @NonNull TextView btnSizeChart, @NonNull MaterialTextView btnViewAllReview,
      @NonNull RelativeLayout btnWishlist, @NonNull RelativeLayout btnWishlistBottom,
      @NonNull MaterialTextView btnWriteReview, @NonNull LinearLayout checkDeliveryLayout,
      @NonNull ViewPager2 childRecyclerView, @NonNull ConstraintLayout clDaysCounter,
      @NonNull ConstraintLayout clDescription, @NonNull ConstraintLayout clHoursCounter,
      @NonNull ConstraintLayout clMid, @NonNull ConstraintLayout clMinsCounter,
      @NonNull ConstraintLayout clSecsCounter, @NonNull LinearLayout colorsLayout,
      @NonNull RecyclerView colorsRecyclerView, @NonNull ScrollView containerBody,
      @NonNull LinearLayout couponLayout, @NonNull LinearLayout descriptionLayout,
      @NonNull ReadMoreTextView descriptionText, @NonNull View dividerHeaderOne,
      @NonNull View dividerOne, @NonNull LinearLayout dotsIndicator,
      @NonNull LinearLayout headerLayout, @NonNull ImageView imgAdd, @NonNull ImageView imgFav,
      @NonNull ImageView imgFavBottom, @NonNull ImageView imgRemove,
      @NonNull AppCompatEditText inputPincode, @NonNull ImageView ivProductAssemblyServicesImage,
      @NonNull ShapeableImageView ivSimilarProducts, @NonNull ImageView ivStopWatch,
      @NonNull LinearLayout layoutAddToCart, @NonNull LinearLayout layoutAvailability,
      @NonNull LinearLayout layoutQuantity, @NonNull LinearLayout layoutVariantOne,
      @NonNull LinearLayout layoutVariantThree, @NonNull LinearLayout layoutVariantTwo,
      @NonNull LinearLayout llAddOns, @NonNull LinearLayout llAssemblyServices,
      @NonNull LinearLayout llCounter, @NonNull LinearLayout llProductAttributes,
      @NonNull LinearLayout llProductDescription, @NonNull LinearLayout llProductDescriptionAppend,
      @NonNull LinearLayout llProductManufacturer, @NonNull LinearLayout llProductSummary,
      @NonNull LinearLayout llProductSummaryAppend, @NonNull LinearLayout llProductUpsell,
      @NonNull LinearLayout llSimilarProducts, @NonNull LinearLayout llSwatches,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull LinearLayout mainLayoutOne,
      @NonNull LinearLayout mainReviewLayout, @NonNull LinearLayout multiVariantsLayout,
      @NonNull LinearLayout priceLayout, @NonNull LinearLayout priceLayoutBottom,
      @NonNull LinearLayout priceLayoutVariant, @NonNull LinearLayout proElementsLayout,
      @NonNull RecyclerView proElementsRecyclerView, @NonNull RatingBar productRating,
      @NonNull ProgressBar progressFive, @NonNull ProgressBar progressFour,
      @NonNull ProgressBar progressOne, @NonNull ProgressBar progressThree,
      @NonNull ProgressBar progressTwo, @NonNull LinearLayout ratingLayout,
      @NonNull LinearLayout recentProductsLayout, @NonNull RecyclerView recentProductsRecyclerView,
      @NonNull RecyclerView recyclerViewCoupons, @NonNull RecyclerView reviewRecyclerView,
      @NonNull LinearLayout rewardPointsLayout, @NonNull RecyclerView rvApps,
      @NonNull RecyclerView rvProductAttributes, @NonNull RecyclerView rvProductAttributesSwatches,
      @NonNull RecyclerView rvProductCustomizer, @NonNull RecyclerView rvProductUpsell,
      @NonNull LinearLayout sectionsLayout, @NonNull RecyclerView sectionsRecyclerView,
      @NonNull RelativeLayout shipReturnLayout, @NonNull LinearLayout similarProductsLayout,
      @NonNull RecyclerView similarProductsRecyclerView, @NonNull RecyclerView singleRecyclerView,
      @NonNull LinearLayout singleVariantLayout, @NonNull ConstraintLayout sliderLayout,
      @NonNull EditText spinnerVariantOne, @NonNull EditText spinnerVariantThree,
      @NonNull EditText spinnerVariantTwo, @NonNull LinearLayout summeryLayout,
      @NonNull LinearLayout swatchesLayout, @NonNull RecyclerView swatchesRecyclerView,
      @NonNull ConstraintLayout timerLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddOnsSubTitle, @NonNull TextView tvAddOnsTitle,
      @NonNull TextView tvDays, @NonNull TextView tvDaysText, @NonNull MaterialTextView tvEndsIn,
      @NonNull TextView tvHours, @NonNull TextView tvHoursText,
      @NonNull MaterialTextView tvLimitedTimeDeal, @NonNull TextView tvMins,
      @NonNull TextView tvMinsText, @NonNull TextView tvMrpAndLabel,
      @NonNull TextView tvProductAssemblyServicesDescription,
      @NonNull TextView tvProductAssemblyServicesKnowMore,
      @NonNull TextView tvProductAssemblyServicesText,
      @NonNull TextView tvProductAssemblyServicesTitle,
      @NonNull TextView tvProductAttributesDescription,
      @NonNull TextView tvProductAttributesHeading,
      @NonNull TextView tvProductDescriptionAppendDescription,
      @NonNull TextView tvProductDescriptionAppendHeading,
      @NonNull TextView tvProductDescriptionDescription,
      @NonNull TextView tvProductDescriptionHeading,
      @NonNull TextView tvProductManufacturerDescription,
      @NonNull TextView tvProductManufacturerHeading,
      @NonNull TextView tvProductSummaryAppendDescription,
      @NonNull TextView tvProductSummaryAppendHeading,
      @NonNull TextView tvProductSummaryDescription, @NonNull TextView tvProductSummaryHeading,
      @NonNull TextView tvSecs, @NonNull TextView tvSecsText,
      @NonNull MaterialTextView tvSimilarProducts, @NonNull TextView txtAvailability,
      @NonNull TextView txtAverageRating, @NonNull TextView txtBrandName,
      @NonNull TextView txtCategoryName, @NonNull AdvancedWebView txtDescription,
      @NonNull TextView txtDiscount, @NonNull TextView txtEarnPoints, @NonNull TextView txtNetPrice,
      @NonNull TextView txtNetPriceBottom, @NonNull TextView txtNetPriceVariant,
      @NonNull TextView txtOption, @NonNull TextView txtPincodeHeading,
      @NonNull TextView txtPincodeResult, @NonNull TextView txtProductName,
      @NonNull TextView txtProductPrice, @NonNull TextView txtProductPriceBottom,
      @NonNull TextView txtProductPriceVariant, @NonNull TextView txtQty,
      @NonNull TextView txtReturnLabel, @NonNull TextView txtReviewCount,
      @NonNull TextView txtSectionHeading, @NonNull TextView txtShipLabel,
      @NonNull TextView txtSingleVariantName, @NonNull TextView txtSpendPoints,
      @NonNull AdvancedWebView txtSummery, @NonNull TextView txtTaxLabel,
      @NonNull TextView txtTaxLabelBottom, @NonNull TextView txtTaxLabelVariant,
      @NonNull TextView txtTitleSimilar, @NonNull TextView txtTotalAverageRating,
      @NonNull TextView txtTotalReviews, @NonNull TextView txtVariantOneName,
      @NonNull TextView txtVariantThreeName, @NonNull TextView txtVariantTwoName) {
    // rootView arrives already typed as CoordinatorLayout; the cast that makes this possible
    // happens in bind.
    this.rootView = rootView;
    this.addOnsRecyclerView = addOnsRecyclerView;
    this.averageRating = averageRating;
    this.averageRatingLayout = averageRatingLayout;
    this.awvDescription = awvDescription;
    this.awvDescriptionAppend = awvDescriptionAppend;
    this.awvManufacturer = awvManufacturer;
    this.awvSummary = awvSummary;
    this.awvSummaryAppend = awvSummaryAppend;
    this.btnAddToCart = btnAddToCart;
    this.btnAddToCartBottom = btnAddToCartBottom;
    this.btnCheckPinCode = btnCheckPinCode;
    this.btnLoginToViewPrice = btnLoginToViewPrice;
    this.btnNotifyMeWhenAvailable = btnNotifyMeWhenAvailable;
    this.btnProductAssemblyServicesAddCart = btnProductAssemblyServicesAddCart;
    this.btnShare = btnShare;
    this.btnSizeChart = btnSizeChart;
    this.btnViewAllReview = btnViewAllReview;
    this.btnWishlist = btnWishlist;
    this.btnWishlistBottom = btnWishlistBottom;
    this.btnWriteReview = btnWriteReview;
    this.checkDeliveryLayout = checkDeliveryLayout;
    // A ViewPager2 is stored under a name that says RecyclerView. The field type, not the name,
    // decides which methods callers can use.
    this.childRecyclerView = childRecyclerView;
    this.clDaysCounter = clDaysCounter;
    this.clDescription = clDescription;
    this.clHoursCounter = clHoursCounter;
    this.clMid = clMid;
    this.clMinsCounter = clMinsCounter;
    this.clSecsCounter = clSecsCounter;
    this.colorsLayout = colorsLayout;
    this.colorsRecyclerView = colorsRecyclerView;
    this.containerBody = containerBody;
    this.couponLayout = couponLayout;
    this.descriptionLayout = descriptionLayout;
    this.descriptionText = descriptionText;
    this.dividerHeaderOne = dividerHeaderOne;
    this.dividerOne = dividerOne;
    this.dotsIndicator = dotsIndicator;
    this.headerLayout = headerLayout;
    this.imgAdd = imgAdd;
    this.imgFav = imgFav;
    this.imgFavBottom = imgFavBottom;
    this.imgRemove = imgRemove;
    this.inputPincode = inputPincode;
    this.ivProductAssemblyServicesImage = ivProductAssemblyServicesImage;
    this.ivSimilarProducts = ivSimilarProducts;
    this.ivStopWatch = ivStopWatch;
    this.layoutAddToCart = layoutAddToCart;
    this.layoutAvailability = layoutAvailability;
    this.layoutQuantity = layoutQuantity;
    this.layoutVariantOne = layoutVariantOne;
    this.layoutVariantThree = layoutVariantThree;
    this.layoutVariantTwo = layoutVariantTwo;
    this.llAddOns = llAddOns;
    this.llAssemblyServices = llAssemblyServices;
    this.llCounter = llCounter;
    this.llProductAttributes = llProductAttributes;
    this.llProductDescription = llProductDescription;
    this.llProductDescriptionAppend = llProductDescriptionAppend;
    this.llProductManufacturer = llProductManufacturer;
    this.llProductSummary = llProductSummary;
    this.llProductSummaryAppend = llProductSummaryAppend;
    this.llProductUpsell = llProductUpsell;
    this.llSimilarProducts = llSimilarProducts;
    this.llSwatches = llSwatches;
    this.mainAppBarLayout = mainAppBarLayout;
    this.mainLayoutOne = mainLayoutOne;
    this.mainReviewLayout = mainReviewLayout;
    this.multiVariantsLayout = multiVariantsLayout;
    this.priceLayout = priceLayout;
    this.priceLayoutBottom = priceLayoutBottom;
    this.priceLayoutVariant = priceLayoutVariant;
    this.proElementsLayout = proElementsLayout;
    this.proElementsRecyclerView = proElementsRecyclerView;
    this.productRating = productRating;
    this.progressFive = progressFive;
    this.progressFour = progressFour;
    this.progressOne = progressOne;
    this.progressThree = progressThree;
    this.progressTwo = progressTwo;
    this.ratingLayout = ratingLayout;
    this.recentProductsLayout = recentProductsLayout;
    this.recentProductsRecyclerView = recentProductsRecyclerView;
    this.recyclerViewCoupons = recyclerViewCoupons;
    this.reviewRecyclerView = reviewRecyclerView;
    this.rewardPointsLayout = rewardPointsLayout;
    this.rvApps = rvApps;
    this.rvProductAttributes = rvProductAttributes;
    this.rvProductAttributesSwatches = rvProductAttributesSwatches;
    this.rvProductCustomizer = rvProductCustomizer;
    this.rvProductUpsell = rvProductUpsell;
    this.sectionsLayout = sectionsLayout;
    this.sectionsRecyclerView = sectionsRecyclerView;
    this.shipReturnLayout = shipReturnLayout;
    this.similarProductsLayout = similarProductsLayout;
    this.similarProductsRecyclerView = similarProductsRecyclerView;
    this.singleRecyclerView = singleRecyclerView;
    this.singleVariantLayout = singleVariantLayout;
    this.sliderLayout = sliderLayout;
    this.spinnerVariantOne = spinnerVariantOne;
    this.spinnerVariantThree = spinnerVariantThree;
    this.spinnerVariantTwo = spinnerVariantTwo;
    this.summeryLayout = summeryLayout;
    this.swatchesLayout = swatchesLayout;
    this.swatchesRecyclerView = swatchesRecyclerView;
    this.timerLayout = timerLayout;
    this.toolbar = toolbar;
    this.tvAddOnsSubTitle = tvAddOnsSubTitle;
    this.tvAddOnsTitle = tvAddOnsTitle;
    this.tvDays = tvDays;
    this.tvDaysText = tvDaysText;
    this.tvEndsIn = tvEndsIn;
    this.tvHours = tvHours;
    this.tvHoursText = tvHoursText;
    this.tvLimitedTimeDeal = tvLimitedTimeDeal;
    this.tvMins = tvMins;
    this.tvMinsText = tvMinsText;
    this.tvMrpAndLabel = tvMrpAndLabel;
    this.tvProductAssemblyServicesDescription = tvProductAssemblyServicesDescription;
    this.tvProductAssemblyServicesKnowMore = tvProductAssemblyServicesKnowMore;
    this.tvProductAssemblyServicesText = tvProductAssemblyServicesText;
    this.tvProductAssemblyServicesTitle = tvProductAssemblyServicesTitle;
    this.tvProductAttributesDescription = tvProductAttributesDescription;
    this.tvProductAttributesHeading = tvProductAttributesHeading;
    this.tvProductDescriptionAppendDescription = tvProductDescriptionAppendDescription;
    this.tvProductDescriptionAppendHeading = tvProductDescriptionAppendHeading;
    this.tvProductDescriptionDescription = tvProductDescriptionDescription;
    this.tvProductDescriptionHeading = tvProductDescriptionHeading;
    this.tvProductManufacturerDescription = tvProductManufacturerDescription;
    this.tvProductManufacturerHeading = tvProductManufacturerHeading;
    this.tvProductSummaryAppendDescription = tvProductSummaryAppendDescription;
    this.tvProductSummaryAppendHeading = tvProductSummaryAppendHeading;
    this.tvProductSummaryDescription = tvProductSummaryDescription;
    this.tvProductSummaryHeading = tvProductSummaryHeading;
    this.tvSecs = tvSecs;
    this.tvSecsText = tvSecsText;
    this.tvSimilarProducts = tvSimilarProducts;
    this.txtAvailability = txtAvailability;
    this.txtAverageRating = txtAverageRating;
    this.txtBrandName = txtBrandName;
    this.txtCategoryName = txtCategoryName;
    this.txtDescription = txtDescription;
    this.txtDiscount = txtDiscount;
    this.txtEarnPoints = txtEarnPoints;
    this.txtNetPrice = txtNetPrice;
    this.txtNetPriceBottom = txtNetPriceBottom;
    this.txtNetPriceVariant = txtNetPriceVariant;
    this.txtOption = txtOption;
    this.txtPincodeHeading = txtPincodeHeading;
    this.txtPincodeResult = txtPincodeResult;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
    this.txtProductPriceBottom = txtProductPriceBottom;
    this.txtProductPriceVariant = txtProductPriceVariant;
    this.txtQty = txtQty;
    this.txtReturnLabel = txtReturnLabel;
    this.txtReviewCount = txtReviewCount;
    this.txtSectionHeading = txtSectionHeading;
    this.txtShipLabel = txtShipLabel;
    this.txtSingleVariantName = txtSingleVariantName;
    this.txtSpendPoints = txtSpendPoints;
    this.txtSummery = txtSummery;
    this.txtTaxLabel = txtTaxLabel;
    this.txtTaxLabelBottom = txtTaxLabelBottom;
    this.txtTaxLabelVariant = txtTaxLabelVariant;
    this.txtTitleSimilar = txtTitleSimilar;
    this.txtTotalAverageRating = txtTotalAverageRating;
    this.txtTotalReviews = txtTotalReviews;
    this.txtVariantOneName = txtVariantOneName;
    this.txtVariantThreeName = txtVariantThreeName;
    // This is the last assignment. All fields are final, so after the constructor returns none of
    // them can point at a different view, even if the layout is later changed at runtime.
    this.txtVariantTwoName = txtVariantTwoName;
  }

  /**
   * Returns the stored root as a CoordinatorLayout, a narrower type than the View that the
   * ViewBinding interface declares. Callers can therefore use CoordinatorLayout methods without a
   * cast. Each call returns the same object.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With a null parent, LayoutInflater does not
   * build layout params for the root from its layout_ attributes, so the container the root is
   * later added to, such as an activity content view, supplies them.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds its root to parent, and binds it. Any view missing from
   * the layout surfaces as the NullPointerException from bind, not as an inflation error.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true makes inflate return the layout's own root
    // instead of parent, and bind needs that root. A non-null parent still lets the inflater
    // create layout params for the root.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be
    // non-null, because addView is called on it directly and a null parent throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown after the
    // root has already been added to parent, and the partly usable layout stays attached.
    return bind(root);
  }

  /**
   * Builds the binding from an existing root. ViewBindings.findChildViewById searches the root's
   * descendants, not the root itself, and returns null when the root is not a ViewGroup. A view
   * that is present but of the wrong class fails differently: the generic result is cast on
   * assignment to each typed local, raising ClassCastException rather than the
   * NullPointerException at the end.
   */
  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // and its id is reported below.
    int id;
    // The labelled block lets one break reach the shared error path after it from any failed
    // check. Control cannot leave the block by falling through, because its last statement
    // returns.
    missingId: {
      // id is set before each lookup, not after. When a check breaks out, id still holds the id
      // just searched, and the error path reads it to name the missing view.
      id = R.id.addOnsRecyclerView;
      // With a root that has no children, or one that is not a ViewGroup, this first lookup
      // returns null and bind fails here, naming addOnsRecyclerView.
      RecyclerView addOnsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addOnsRecyclerView == null) {
        break missingId;
      }

      id = R.id.averageRating;
      RatingBar averageRating = ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.averageRatingLayout;
      LinearLayout averageRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingLayout == null) {
        break missingId;
      }

      // The web view ids use snake case, awv_description and the rest. Renaming the id in the
      // layout changes the R constant used on this line, so the line stops compiling until it is
      // updated to match.
      id = R.id.awv_description;
      AdvancedWebView awvDescription = ViewBindings.findChildViewById(rootView, id);
      if (awvDescription == null) {
        break missingId;
      }

      id = R.id.awv_description_append;
      AdvancedWebView awvDescriptionAppend = ViewBindings.findChildViewById(rootView, id);
      if (awvDescriptionAppend == null) {
        break missingId;
      }

      id = R.id.awv_manufacturer;
      AdvancedWebView awvManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (awvManufacturer == null) {
        break missingId;
      }

      id = R.id.awv_summary;
      AdvancedWebView awvSummary = ViewBindings.findChildViewById(rootView, id);
      if (awvSummary == null) {
        break missingId;
      }

      id = R.id.awv_summary_append;
      AdvancedWebView awvSummaryAppend = ViewBindings.findChildViewById(rootView, id);
      if (awvSummaryAppend == null) {
        break missingId;
      }

      // The local is a MaterialTextView. If the layout declares a plain Button under btnAddToCart,
      // this assignment throws ClassCastException, because Button is not a MaterialTextView
      // subclass.
      id = R.id.btnAddToCart;
      MaterialTextView btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnAddToCartBottom;
      MaterialTextView btnAddToCartBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCartBottom == null) {
        break missingId;
      }

      id = R.id.btnCheckPinCode;
      AppCompatButton btnCheckPinCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPinCode == null) {
        break missingId;
      }

      id = R.id.btnLoginToViewPrice;
      AppCompatButton btnLoginToViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginToViewPrice == null) {
        break missingId;
      }

      id = R.id.btnNotifyMeWhenAvailable;
      AppCompatButton btnNotifyMeWhenAvailable = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifyMeWhenAvailable == null) {
        break missingId;
      }

      // The ids mix naming styles, with btn_product_assembly_services_add_cart in snake case next
      // to camel case ones such as btnShare. The R constant must match the layout exactly either
      // way.
      id = R.id.btn_product_assembly_services_add_cart;
      TextView btnProductAssemblyServicesAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnProductAssemblyServicesAddCart == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSizeChart;
      TextView btnSizeChart = ViewBindings.findChildViewById(rootView, id);
      if (btnSizeChart == null) {
        break missingId;
      }

      id = R.id.btnViewAllReview;
      MaterialTextView btnViewAllReview = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllReview == null) {
        break missingId;
      }

      // A RelativeLayout is required under btnWishlist. Another class under that id fails the
      // cast, while a missing view breaks to the error path.
      id = R.id.btnWishlist;
      RelativeLayout btnWishlist = ViewBindings.findChildViewById(rootView, id);
      if (btnWishlist == null) {
        break missingId;
      }

      id = R.id.btnWishlistBottom;
      RelativeLayout btnWishlistBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnWishlistBottom == null) {
        break missingId;
      }

      id = R.id.btnWriteReview;
      MaterialTextView btnWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteReview == null) {
        break missingId;
      }

      id = R.id.checkDeliveryLayout;
      LinearLayout checkDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkDeliveryLayout == null) {
        break missingId;
      }

      // child_recycler_view must be a ViewPager2 in the layout. A RecyclerView under that id would
      // pass the null check only to fail the cast on this line.
      id = R.id.child_recycler_view;
      ViewPager2 childRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childRecyclerView == null) {
        break missingId;
      }

      id = R.id.cl_days_counter;
      ConstraintLayout clDaysCounter = ViewBindings.findChildViewById(rootView, id);
      if (clDaysCounter == null) {
        break missingId;
      }

      id = R.id.cl_description;
      ConstraintLayout clDescription = ViewBindings.findChildViewById(rootView, id);
      if (clDescription == null) {
        break missingId;
      }

      id = R.id.cl_hours_counter;
      ConstraintLayout clHoursCounter = ViewBindings.findChildViewById(rootView, id);
      if (clHoursCounter == null) {
        break missingId;
      }

      id = R.id.cl_mid;
      ConstraintLayout clMid = ViewBindings.findChildViewById(rootView, id);
      if (clMid == null) {
        break missingId;
      }

      id = R.id.cl_mins_counter;
      ConstraintLayout clMinsCounter = ViewBindings.findChildViewById(rootView, id);
      if (clMinsCounter == null) {
        break missingId;
      }

      id = R.id.cl_secs_counter;
      ConstraintLayout clSecsCounter = ViewBindings.findChildViewById(rootView, id);
      if (clSecsCounter == null) {
        break missingId;
      }

      id = R.id.colorsLayout;
      LinearLayout colorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorsLayout == null) {
        break missingId;
      }

      id = R.id.colorsRecyclerView;
      RecyclerView colorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorsRecyclerView == null) {
        break missingId;
      }

      // findChildViewById descends through nested groups, so views inside this ScrollView are
      // found from rootView directly, without going through containerBody.
      id = R.id.container_body;
      ScrollView containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      id = R.id.couponLayout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      ReadMoreTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The local has type View, so no class under divider_header_one can fail the cast here. Only
      // a missing view stops bind at this step.
      id = R.id.divider_header_one;
      View dividerHeaderOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeaderOne == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      LinearLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgFav;
      ImageView imgFav = ViewBindings.findChildViewById(rootView, id);
      if (imgFav == null) {
        break missingId;
      }

      id = R.id.imgFavBottom;
      ImageView imgFavBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgFavBottom == null) {
        break missingId;
      }

      id = R.id.imgRemove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      // The layout must provide an AppCompatEditText or a subclass under inputPincode for this
      // cast to succeed.
      id = R.id.inputPincode;
      AppCompatEditText inputPincode = ViewBindings.findChildViewById(rootView, id);
      if (inputPincode == null) {
        break missingId;
      }

      id = R.id.iv_product_assembly_services_image;
      ImageView ivProductAssemblyServicesImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductAssemblyServicesImage == null) {
        break missingId;
      }

      // ShapeableImageView is the required class here; a plain ImageView under iv_similar_products
      // would fail the cast.
      id = R.id.iv_similar_products;
      ShapeableImageView ivSimilarProducts = ViewBindings.findChildViewById(rootView, id);
      if (ivSimilarProducts == null) {
        break missingId;
      }

      id = R.id.iv_stop_watch;
      ImageView ivStopWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivStopWatch == null) {
        break missingId;
      }

      id = R.id.layoutAddToCart;
      LinearLayout layoutAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToCart == null) {
        break missingId;
      }

      id = R.id.layoutAvailability;
      LinearLayout layoutAvailability = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvailability == null) {
        break missingId;
      }

      id = R.id.layoutQuantity;
      LinearLayout layoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuantity == null) {
        break missingId;
      }

      id = R.id.layoutVariantOne;
      LinearLayout layoutVariantOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutVariantOne == null) {
        break missingId;
      }

      id = R.id.layoutVariantThree;
      LinearLayout layoutVariantThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutVariantThree == null) {
        break missingId;
      }

      id = R.id.layoutVariantTwo;
      LinearLayout layoutVariantTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVariantTwo == null) {
        break missingId;
      }

      id = R.id.ll_add_ons;
      LinearLayout llAddOns = ViewBindings.findChildViewById(rootView, id);
      if (llAddOns == null) {
        break missingId;
      }

      id = R.id.ll_assembly_services;
      LinearLayout llAssemblyServices = ViewBindings.findChildViewById(rootView, id);
      if (llAssemblyServices == null) {
        break missingId;
      }

      id = R.id.ll_counter;
      LinearLayout llCounter = ViewBindings.findChildViewById(rootView, id);
      if (llCounter == null) {
        break missingId;
      }

      id = R.id.ll_product_attributes;
      LinearLayout llProductAttributes = ViewBindings.findChildViewById(rootView, id);
      if (llProductAttributes == null) {
        break missingId;
      }

      id = R.id.ll_product_description;
      LinearLayout llProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (llProductDescription == null) {
        break missingId;
      }

      id = R.id.ll_product_description_append;
      LinearLayout llProductDescriptionAppend = ViewBindings.findChildViewById(rootView, id);
      if (llProductDescriptionAppend == null) {
        break missingId;
      }

      id = R.id.ll_product_manufacturer;
      LinearLayout llProductManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (llProductManufacturer == null) {
        break missingId;
      }

      id = R.id.ll_product_summary;
      LinearLayout llProductSummary = ViewBindings.findChildViewById(rootView, id);
      if (llProductSummary == null) {
        break missingId;
      }

      id = R.id.ll_product_summary_append;
      LinearLayout llProductSummaryAppend = ViewBindings.findChildViewById(rootView, id);
      if (llProductSummaryAppend == null) {
        break missingId;
      }

      id = R.id.ll_product_upsell;
      LinearLayout llProductUpsell = ViewBindings.findChildViewById(rootView, id);
      if (llProductUpsell == null) {
        break missingId;
      }

      id = R.id.ll_similar_products;
      LinearLayout llSimilarProducts = ViewBindings.findChildViewById(rootView, id);
      if (llSimilarProducts == null) {
        break missingId;
      }

      id = R.id.ll_swatches;
      LinearLayout llSwatches = ViewBindings.findChildViewById(rootView, id);
      if (llSwatches == null) {
        break missingId;
      }

      // The AppBarLayout is found by the same descendant search as the rest, regardless of its
      // depth under the CoordinatorLayout.
      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.main_layout_one;
      LinearLayout mainLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutOne == null) {
        break missingId;
      }

      id = R.id.mainReviewLayout;
      LinearLayout mainReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainReviewLayout == null) {
        break missingId;
      }

      id = R.id.multiVariantsLayout;
      LinearLayout multiVariantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiVariantsLayout == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceLayoutBottom;
      LinearLayout priceLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutBottom == null) {
        break missingId;
      }

      id = R.id.priceLayoutVariant;
      LinearLayout priceLayoutVariant = ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutVariant == null) {
        break missingId;
      }

      id = R.id.proElementsLayout;
      LinearLayout proElementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (proElementsLayout == null) {
        break missingId;
      }

      id = R.id.proElementsRecyclerView;
      RecyclerView proElementsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (proElementsRecyclerView == null) {
        break missingId;
      }

      id = R.id.productRating;
      RatingBar productRating = ViewBindings.findChildViewById(rootView, id);
      if (productRating == null) {
        break missingId;
      }

      // The lookups run in id order, so progress_five is checked before progress_four. The order
      // only decides which id is named when several views are missing: the earliest missing one in
      // this sequence.
      id = R.id.progress_five;
      ProgressBar progressFive = ViewBindings.findChildViewById(rootView, id);
      if (progressFive == null) {
        break missingId;
      }

      id = R.id.progress_four;
      ProgressBar progressFour = ViewBindings.findChildViewById(rootView, id);
      if (progressFour == null) {
        break missingId;
      }

      id = R.id.progress_one;
      ProgressBar progressOne = ViewBindings.findChildViewById(rootView, id);
      if (progressOne == null) {
        break missingId;
      }

      id = R.id.progress_three;
      ProgressBar progressThree = ViewBindings.findChildViewById(rootView, id);
      if (progressThree == null) {
        break missingId;
      }

      id = R.id.progress_two;
      ProgressBar progressTwo = ViewBindings.findChildViewById(rootView, id);
      if (progressTwo == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      // recent_products_layout and recent_products_recycler_view are checked one after the other.
      // If both are missing, only the layout's id appears in the message.
      id = R.id.recent_products_layout;
      LinearLayout recentProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentProductsLayout == null) {
        break missingId;
      }

      id = R.id.recent_products_recycler_view;
      RecyclerView recentProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_coupons;
      RecyclerView recyclerViewCoupons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCoupons == null) {
        break missingId;
      }

      id = R.id.reviewRecyclerView;
      RecyclerView reviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.rewardPointsLayout;
      LinearLayout rewardPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsLayout == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.rv_product_attributes;
      RecyclerView rvProductAttributes = ViewBindings.findChildViewById(rootView, id);
      if (rvProductAttributes == null) {
        break missingId;
      }

      id = R.id.rv_product_attributes_swatches;
      RecyclerView rvProductAttributesSwatches = ViewBindings.findChildViewById(rootView, id);
      if (rvProductAttributesSwatches == null) {
        break missingId;
      }

      id = R.id.rv_product_customizer;
      RecyclerView rvProductCustomizer = ViewBindings.findChildViewById(rootView, id);
      if (rvProductCustomizer == null) {
        break missingId;
      }

      id = R.id.rv_product_upsell;
      RecyclerView rvProductUpsell = ViewBindings.findChildViewById(rootView, id);
      if (rvProductUpsell == null) {
        break missingId;
      }

      id = R.id.sectionsLayout;
      LinearLayout sectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionsLayout == null) {
        break missingId;
      }

      id = R.id.sectionsRecyclerView;
      RecyclerView sectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.shipReturnLayout;
      RelativeLayout shipReturnLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipReturnLayout == null) {
        break missingId;
      }

      id = R.id.similar_products_layout;
      LinearLayout similarProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (similarProductsLayout == null) {
        break missingId;
      }

      id = R.id.similar_products_recycler_view;
      RecyclerView similarProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (similarProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.singleRecyclerView;
      RecyclerView singleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (singleRecyclerView == null) {
        break missingId;
      }

      id = R.id.singleVariantLayout;
      LinearLayout singleVariantLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleVariantLayout == null) {
        break missingId;
      }

      id = R.id.sliderLayout;
      ConstraintLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      // The layout must hold an EditText or a subclass under spinnerVariantOne. An
      // android.widget.Spinner there would fail the cast, because Spinner is not an EditText.
      id = R.id.spinnerVariantOne;
      EditText spinnerVariantOne = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVariantOne == null) {
        break missingId;
      }

      id = R.id.spinnerVariantThree;
      EditText spinnerVariantThree = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVariantThree == null) {
        break missingId;
      }

      id = R.id.spinnerVariantTwo;
      EditText spinnerVariantTwo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVariantTwo == null) {
        break missingId;
      }

      id = R.id.summeryLayout;
      LinearLayout summeryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summeryLayout == null) {
        break missingId;
      }

      id = R.id.swatchesLayout;
      LinearLayout swatchesLayout = ViewBindings.findChildViewById(rootView, id);
      if (swatchesLayout == null) {
        break missingId;
      }

      id = R.id.swatches_recycler_view;
      RecyclerView swatchesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swatchesRecyclerView == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      ConstraintLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      // If several views in the tree share the id toolbar, for example through included layouts,
      // the search returns the first match in depth-first child order, and that one is bound.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_ons_sub_title;
      TextView tvAddOnsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOnsSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_ons_title;
      TextView tvAddOnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOnsTitle == null) {
        break missingId;
      }

      // tv_days and tv_days_text are separate required views. A layout that merges the number and
      // its label into one view would fail at whichever of the two ids it drops.
      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_days_text;
      TextView tvDaysText = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysText == null) {
        break missingId;
      }

      id = R.id.tv_ends_in;
      MaterialTextView tvEndsIn = ViewBindings.findChildViewById(rootView, id);
      if (tvEndsIn == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_hours_text;
      TextView tvHoursText = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursText == null) {
        break missingId;
      }

      id = R.id.tv_limited_time_deal;
      MaterialTextView tvLimitedTimeDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTimeDeal == null) {
        break missingId;
      }

      id = R.id.tv_mins;
      TextView tvMins = ViewBindings.findChildViewById(rootView, id);
      if (tvMins == null) {
        break missingId;
      }

      id = R.id.tv_mins_text;
      TextView tvMinsText = ViewBindings.findChildViewById(rootView, id);
      if (tvMinsText == null) {
        break missingId;
      }

      id = R.id.tv_mrp_and_label;
      TextView tvMrpAndLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMrpAndLabel == null) {
        break missingId;
      }

      // The four assembly services text views are required one by one. Removing any one from the
      // layout makes bind throw, even if the surrounding ll_assembly_services container is still
      // there.
      id = R.id.tv_product_assembly_services_description;
      TextView tvProductAssemblyServicesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAssemblyServicesDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_assembly_services_know_more;
      TextView tvProductAssemblyServicesKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAssemblyServicesKnowMore == null) {
        break missingId;
      }

      id = R.id.tv_product_assembly_services_text;
      TextView tvProductAssemblyServicesText = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAssemblyServicesText == null) {
        break missingId;
      }

      id = R.id.tv_product_assembly_services_title;
      TextView tvProductAssemblyServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAssemblyServicesTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_attributes_description;
      TextView tvProductAttributesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAttributesDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_attributes_heading;
      TextView tvProductAttributesHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAttributesHeading == null) {
        break missingId;
      }

      // The append description and append heading are looked up in id order, with description
      // before heading. That order decides which id is reported if both are missing.
      id = R.id.tv_product_description_append_description;
      TextView tvProductDescriptionAppendDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescriptionAppendDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_description_append_heading;
      TextView tvProductDescriptionAppendHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescriptionAppendHeading == null) {
        break missingId;
      }

      id = R.id.tv_product_description_description;
      TextView tvProductDescriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescriptionDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_description_heading;
      TextView tvProductDescriptionHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescriptionHeading == null) {
        break missingId;
      }

      id = R.id.tv_product_manufacturer_description;
      TextView tvProductManufacturerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductManufacturerDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_manufacturer_heading;
      TextView tvProductManufacturerHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvProductManufacturerHeading == null) {
        break missingId;
      }

      id = R.id.tv_product_summary_append_description;
      TextView tvProductSummaryAppendDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSummaryAppendDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_summary_append_heading;
      TextView tvProductSummaryAppendHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSummaryAppendHeading == null) {
        break missingId;
      }

      id = R.id.tv_product_summary_description;
      TextView tvProductSummaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSummaryDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_summary_heading;
      TextView tvProductSummaryHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSummaryHeading == null) {
        break missingId;
      }

      id = R.id.tv_secs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tv_secs_text;
      TextView tvSecsText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecsText == null) {
        break missingId;
      }

      id = R.id.tv_similar_products;
      MaterialTextView tvSimilarProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarProducts == null) {
        break missingId;
      }

      // txtAvailability is looked up alone. The container under layoutAvailability was checked
      // earlier and does not need to be its parent for this search to succeed.
      id = R.id.txtAvailability;
      TextView txtAvailability = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailability == null) {
        break missingId;
      }

      id = R.id.txtAverageRating;
      TextView txtAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageRating == null) {
        break missingId;
      }

      id = R.id.txtBrandName;
      TextView txtBrandName = ViewBindings.findChildViewById(rootView, id);
      if (txtBrandName == null) {
        break missingId;
      }

      id = R.id.txtCategoryName;
      TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      // The local is an AdvancedWebView although the id starts with txt. A TextView under
      // txtDescription would pass the null check but fail this cast.
      id = R.id.txtDescription;
      AdvancedWebView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtEarnPoints;
      TextView txtEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtEarnPoints == null) {
        break missingId;
      }

      // The three net price views, txtNetPrice, txtNetPriceBottom and txtNetPriceVariant, are each
      // required. Missing any one throws, even if the other two exist.
      id = R.id.txtNetPrice;
      TextView txtNetPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtNetPrice == null) {
        break missingId;
      }

      id = R.id.txtNetPriceBottom;
      TextView txtNetPriceBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtNetPriceBottom == null) {
        break missingId;
      }

      id = R.id.txtNetPriceVariant;
      TextView txtNetPriceVariant = ViewBindings.findChildViewById(rootView, id);
      if (txtNetPriceVariant == null) {
        break missingId;
      }

      id = R.id.txtOption;
      TextView txtOption = ViewBindings.findChildViewById(rootView, id);
      if (txtOption == null) {
        break missingId;
      }

      id = R.id.txtPincodeHeading;
      TextView txtPincodeHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtPincodeHeading == null) {
        break missingId;
      }

      id = R.id.txtPincodeResult;
      TextView txtPincodeResult = ViewBindings.findChildViewById(rootView, id);
      if (txtPincodeResult == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductPrice;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      id = R.id.txtProductPriceBottom;
      TextView txtProductPriceBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPriceBottom == null) {
        break missingId;
      }

      id = R.id.txtProductPriceVariant;
      TextView txtProductPriceVariant = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPriceVariant == null) {
        break missingId;
      }

      id = R.id.txtQty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.txtReturnLabel;
      TextView txtReturnLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnLabel == null) {
        break missingId;
      }

      id = R.id.txtReviewCount;
      TextView txtReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewCount == null) {
        break missingId;
      }

      id = R.id.txtSectionHeading;
      TextView txtSectionHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionHeading == null) {
        break missingId;
      }

      id = R.id.txtShipLabel;
      TextView txtShipLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtShipLabel == null) {
        break missingId;
      }

      id = R.id.txtSingleVariantName;
      TextView txtSingleVariantName = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleVariantName == null) {
        break missingId;
      }

      id = R.id.txtSpendPoints;
      TextView txtSpendPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtSpendPoints == null) {
        break missingId;
      }

      // txtSummery must also be an AdvancedWebView, with the same cast rule as txtDescription.
      id = R.id.txtSummery;
      AdvancedWebView txtSummery = ViewBindings.findChildViewById(rootView, id);
      if (txtSummery == null) {
        break missingId;
      }

      id = R.id.txtTaxLabel;
      TextView txtTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxLabel == null) {
        break missingId;
      }

      id = R.id.txtTaxLabelBottom;
      TextView txtTaxLabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxLabelBottom == null) {
        break missingId;
      }

      id = R.id.txtTaxLabelVariant;
      TextView txtTaxLabelVariant = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxLabelVariant == null) {
        break missingId;
      }

      id = R.id.txtTitleSimilar;
      TextView txtTitleSimilar = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleSimilar == null) {
        break missingId;
      }

      id = R.id.txtTotalAverageRating;
      TextView txtTotalAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAverageRating == null) {
        break missingId;
      }

      id = R.id.txtTotalReviews;
      TextView txtTotalReviews = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalReviews == null) {
        break missingId;
      }

      // Variant names are checked in id order, One, Three, Two, not in numeric order. When several
      // are missing, txtVariantOneName is the id reported.
      id = R.id.txtVariantOneName;
      TextView txtVariantOneName = ViewBindings.findChildViewById(rootView, id);
      if (txtVariantOneName == null) {
        break missingId;
      }

      id = R.id.txtVariantThreeName;
      TextView txtVariantThreeName = ViewBindings.findChildViewById(rootView, id);
      if (txtVariantThreeName == null) {
        break missingId;
      }

      // This is the final check. Getting past it means every lookup in the block returned a view
      // of the declared class.
      id = R.id.txtVariantTwoName;
      TextView txtVariantTwoName = ViewBindings.findChildViewById(rootView, id);
      if (txtVariantTwoName == null) {
        break missingId;
      }

      // Reached only when no check broke out. The cast of rootView to CoordinatorLayout happens
      // here, after every child was found, so a layout with the wrong top element passes all the
      // lookups first and only then throws ClassCastException.
      return new ActivityProductDetailsBinding((CoordinatorLayout) rootView, addOnsRecyclerView,
          averageRating, averageRatingLayout, awvDescription, awvDescriptionAppend, awvManufacturer,
          awvSummary, awvSummaryAppend, btnAddToCart, btnAddToCartBottom, btnCheckPinCode,
          btnLoginToViewPrice, btnNotifyMeWhenAvailable, btnProductAssemblyServicesAddCart,
          btnShare, btnSizeChart, btnViewAllReview, btnWishlist, btnWishlistBottom,
          btnWriteReview, checkDeliveryLayout, childRecyclerView, clDaysCounter, clDescription,
          clHoursCounter, clMid, clMinsCounter, clSecsCounter, colorsLayout, colorsRecyclerView,
          containerBody, couponLayout, descriptionLayout, descriptionText, dividerHeaderOne,
          dividerOne, dotsIndicator, headerLayout, imgAdd, imgFav, imgFavBottom, imgRemove,
          inputPincode, ivProductAssemblyServicesImage, ivSimilarProducts, ivStopWatch,
          layoutAddToCart, layoutAvailability, layoutQuantity, layoutVariantOne, layoutVariantThree,
          layoutVariantTwo, llAddOns, llAssemblyServices, llCounter, llProductAttributes,
          llProductDescription, llProductDescriptionAppend, llProductManufacturer,
          llProductSummary, llProductSummaryAppend, llProductUpsell, llSimilarProducts, llSwatches,
          mainAppBarLayout, mainLayoutOne, mainReviewLayout, multiVariantsLayout, priceLayout,
          priceLayoutBottom, priceLayoutVariant, proElementsLayout, proElementsRecyclerView,
          productRating, progressFive, progressFour, progressOne, progressThree, progressTwo,
          ratingLayout, recentProductsLayout, recentProductsRecyclerView, recyclerViewCoupons,
          reviewRecyclerView, rewardPointsLayout, rvApps, rvProductAttributes,
          rvProductAttributesSwatches, rvProductCustomizer, rvProductUpsell, sectionsLayout,
          sectionsRecyclerView, shipReturnLayout, similarProductsLayout, similarProductsRecyclerView,
          singleRecyclerView, singleVariantLayout, sliderLayout, spinnerVariantOne,
          spinnerVariantThree, spinnerVariantTwo, summeryLayout, swatchesLayout,
          swatchesRecyclerView, timerLayout, toolbar, tvAddOnsSubTitle, tvAddOnsTitle, tvDays,
          tvDaysText, tvEndsIn, tvHours, tvHoursText, tvLimitedTimeDeal, tvMins, tvMinsText,
          tvMrpAndLabel, tvProductAssemblyServicesDescription, tvProductAssemblyServicesKnowMore,
          tvProductAssemblyServicesText, tvProductAssemblyServicesTitle,
          tvProductAttributesDescription, tvProductAttributesHeading,
          tvProductDescriptionAppendDescription, tvProductDescriptionAppendHeading,
          tvProductDescriptionDescription, tvProductDescriptionHeading,
          tvProductManufacturerDescription, tvProductManufacturerHeading,
          tvProductSummaryAppendDescription, tvProductSummaryAppendHeading,
          tvProductSummaryDescription, tvProductSummaryHeading, tvSecs, tvSecsText,
          tvSimilarProducts, txtAvailability, txtAverageRating, txtBrandName, txtCategoryName,
          txtDescription, txtDiscount, txtEarnPoints, txtNetPrice, txtNetPriceBottom,
          txtNetPriceVariant, txtOption, txtPincodeHeading, txtPincodeResult, txtProductName,
          txtProductPrice, txtProductPriceBottom, txtProductPriceVariant, txtQty, txtReturnLabel,
          txtReviewCount, txtSectionHeading, txtShipLabel, txtSingleVariantName, txtSpendPoints,
          txtSummery, txtTaxLabel, txtTaxLabelBottom, txtTaxLabelVariant, txtTitleSimilar,
          txtTotalAverageRating, txtTotalReviews, txtVariantOneName, txtVariantThreeName,
          txtVariantTwoName);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name, a string ending in something like id/toolbar, which is easier to read in a crash log
    // than the number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the absent view. For example, a layout lacking txtQty gets
    // past every earlier lookup and then fails here with a message ending in id/txtQty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
