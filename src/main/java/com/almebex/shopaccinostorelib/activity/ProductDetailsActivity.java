/*
 * Shows one product's detail page and its purchase actions. onCreate takes the product id from the
 * launching intent, and bindActivity wires the views, adapters and listeners. Every onResume
 * stores the id in the local database and reloads the product. That reply fills the slider,
 * header, ratings, colors, content elements and prices, then queues separate requests for option
 * values, reviews, similar and recent products and coupons. The selection lives in shared fields:
 * productId, variantId and three option value ids, which variant picks change and the
 * option-values, cart and wishlist requests send back. The option-values reply reprices the page,
 * and one analytics item bundle built after each load is reused by later events.
 */
package com.almebex.shopaccinostorelib.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ColorsAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.CouponAdapterUpdated;
import com.almebex.shopaccinostorelib.adapter.ImageViewPagerAdapter;
import com.almebex.shopaccinostorelib.adapter.ProductAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductDetailSectionAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductPageAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductReviewAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.SingleVariantAdapterUpdated;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.CustomItemClickListener;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.helper.ToastManager;
import com.almebex.shopaccinostorelib.model.Coupon;
import com.almebex.shopaccinostorelib.model.CustomerReview;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.Section;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.model.Variant;
import com.almebex.shopaccinostorelib.updatedCodes.activities.CartActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.almebex.shopaccinostorelib.utils.MixedIndicator;
import com.almebex.shopaccinostorelib.utils.SearchableListDialog;
import com.almebex.shopaccinostorelib.utils.Utility;
import com.almebex.shopaccinostorelib.view.WrapContentHeightViewPager;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewLoginActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WishlistActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PhotoGalleryActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.AddProductReviewActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductReviewListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;

/**
 * Each request below is a Volley StringRequest that posts a JSON body built on AppConfig's default
 * object, with JSON accept and bearer app-token headers. Replies are parsed only when
 * response.success is true, and JSON parse failures surface as warning toasts or plain toasts. The
 * activity is its own click listener, so the quantity buttons, the quantity text, the three
 * variant fields and the pincode button all route through onClick.
 */
public class ProductDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag for every request and response dump, also used as the tag when the searchable option
     * dialog is shown.
     */
    private static final String TAG = ProductDetailsActivity.class.getSimpleName();
    /**
     * Source of login state, currency symbol and code, cart and wishlist counts, the QR flag and
     * the stored store info; the colors and single-variant adapters created in bindActivity
     * receive this same instance.
     */
    public SessionManager session;
    /**
     * Set to this activity in onCreate before bindActivity, so the (Activity) casts in click
     * handlers and dialogs resolve to this screen.
     */
    public Context mContext;
    public Toolbar mToolbar;
    private NestedScrollView scrollView;
    private AppBarLayout appBar;
    /**
     * priceLayoutBottom is the sticky price bar; the scroll, layout and app bar callbacks toggle
     * it depending on whether priceLayoutVariant, the inline price row, is on screen.
     */
    private LinearLayout priceLayoutBottom, priceLayoutVariant;
    private MaterialTextView btnAddToCartBottom;

    /**
     * Shows imagesList; it is given a fresh ImageViewPagerAdapter on every product load.
     */
    public WrapContentHeightViewPager sliderViewPager;
    public WormDotsIndicator wormDotsIndicator;

    /**
     * Replaced on each product load; slider taps are handled by the instance from the latest load.
     */
    public ImageViewPagerAdapter imageViewPagerAdapter;

    private ProgressDialog pDialog;
    private ToastManager toastManager;

    /**
     * Product id sent as product_id by the detail, options, sections, reviews, similar, wishlist
     * and cart requests. It stays "0" when the launching intent carries no productId extra, and it
     * also decides which color swatch is marked selected.
     */
    private String productId = "0";
    /**
     * Backs colorsAdapter; cleared and refilled by each product load, and a tap on an entry
     * restarts this screen with that entry's id as the product.
     */
    public ArrayList<Masters> colorsList = new ArrayList<>();
    /**
     * Holds every slider entry, images and videos alike, while gallaryList below holds only the
     * big image URLs of image entries and is handed as a whole to the photo gallery screen.
     */
    public ArrayList<Masters> imagesList = new ArrayList<>();
    public ArrayList<String> gallaryList = new ArrayList<>();

    /**
     * Option values for the first level; this same list instance backs singleAdapter, so it must
     * be refilled in place (clear then add) and followed by notifyDataSetChanged for the chips to
     * update.
     */
    private ArrayList<Masters> optionValueList1 = new ArrayList<>();
    /**
     * Second-level values, rebuilt by each option-values reply; besides feeding its pick dialog,
     * whether it is empty decides between the single-level chips and the three-field layout.
     */
    private ArrayList<Masters> optionValueList2 = new ArrayList<>();
    /**
     * Third-level values, rebuilt by each option-values reply; like level two, its emptiness takes
     * part in choosing the chips or the three fields.
     */
    private ArrayList<Masters> optionValueList3 = new ArrayList<>();

    /**
     * variantId is seeded from product_info, replaced by each option-values reply, and is the
     * variant sent to the cart. The three option ids start as the product's own selection, change
     * when the user picks a value, and are posted back in the option-values request, whose reply
     * supplies the new variantId and prices. categoryId stays empty until the first load, which
     * keeps the category link inert.
     */
    private String variantId = "0", variantOneId = "0", variantTwoId = "0", variantThreeId = "0", categoryId = "";

    LinearLayout headerLayout;
    LinearLayout priceLayout;
    /**
     * Hidden when both the shipping and the return texts render empty.
     */
    RelativeLayout shipReturnLayout;

    /**
     * Shown only when the product reply lists at least one color variant.
     */
    LinearLayout colorsLayout;
    ColorsAdapterUpdated colorsAdapter;
    LinearLayout ratingLayout;
    TextView txtReviewCount;
    TextView txtAverageRating;
    RatingBar productRating;
    RatingBar averageRating;
    TextView txtTotalReviews;

    TextView txtCategoryName;
    TextView txtProductName;
    TextView txtBrandName;

    //Pricing
    TextView txtProductPrice;
    TextView txtNetPrice;
    TextView txtProductPriceVariant;
    TextView txtNetPriceVariant;
    TextView txtTaxLabelVariant;

    TextView txtProductPriceBottom;
    TextView txtNetPriceBottom;
    TextView txtTaxLabelBottom;

    TextView txtDiscount;
    TextView txtTaxLabel;
    TextView txtReturnLabel;
    TextView txtShipLabel;
    RecyclerView colorsRecyclerView;

    /**
     * Chips for products whose options exist only at level one; the multi layout below shows three
     * pick fields when level two or three has values, and both hide when no level has any.
     */
    LinearLayout singleVariantLayout;
    LinearLayout multiVariantsLayout;

    LinearLayout layoutVariantOne;
    LinearLayout layoutVariantTwo;
    LinearLayout layoutVariantThree;

    /**
     * Hidden whenever the availability text is empty.
     */
    LinearLayout layoutAvailability;

    /**
     * Hidden when both reward point texts are empty or both read as zero.
     */
    LinearLayout rewardPointsLayout;
    LinearLayout summeryLayout;
    LinearLayout descriptionLayout;

    AdvancedWebView txtDescription;
    AdvancedWebView txtSummery;
    /**
     * Shown only when the product reply has delivery_enable equal to 1.
     */
    LinearLayout checkDeliveryLayout;
    LinearLayout layoutQuantity;

    TextView txtAvailability;
    /**
     * The only place the chosen quantity lives, as text: the cart request and the cart analytics
     * event read it, while plus, minus, the entry dialog and updatePricing write it.
     */
    private TextView txtQty;
    private ImageView imgRemove;
    private ImageView imgAdd;

    private TextView txtVariantOneName;
    private TextView txtVariantTwoName;
    private TextView txtVariantThreeName;
    private TextView txtSingleVariantName;

    /**
     * Title and HTML body of the first size chart from the product load; the size chart button
     * passes them to the web view screen.
     */
    private String sizeTitle, sizeContent;

    private TextView btnSizeChart;

    /**
     * Edit fields used as tap targets for the pick dialogs; their text comes from a dialog pick or
     * from the resolved variant's value names in the option-values reply.
     */
    private EditText spinnerVariantOne;
    private EditText spinnerVariantTwo;
    private EditText spinnerVariantThree;

    public RecyclerView singleRecyclerView;

    public SingleVariantAdapterUpdated singleAdapter;

    TextView txtEarnPoints;
    TextView txtSpendPoints;

    TextView txtPincodeHeading;
    TextView txtPincodeResult;
    AppCompatButton btnCheckPinCode;
    EditText inputPincode;

    private MaterialTextView btnAddToCart;

    /**
     * Heart icons in the header and in the sticky bar, painted from isWishList after each load and
     * after each successful toggle.
     */
    private ImageView imgFav;
    private ImageView imgFavBottom;

    private RelativeLayout btnWishlist;
    private RelativeLayout btnWishlistBottom;

    LinearLayout sectionsLayout;
    private TextView txtSectionHeading;
    private RecyclerView sectionsRecyclerView;
    private ProductDetailSectionAdapterUpdated productDetailSectionAdapter;
    /**
     * Course-style sections, requested only for products whose service type id is 5; rebuilt on
     * each sections reply.
     */
    private ArrayList<Section> sectionList = new ArrayList<>();

    private LinearLayout proElementsLayout;
    private RecyclerView proElementsRecyclerView;
    private ProductPageAdapterUpdated productPageAdapter;

    private LinearLayout mSimilarProductsSectionLayout;

    public RecyclerView mSimilarProductsRecyclerView;
    private TextView txtTitleSimilar;

    private LinearLayout mRecentProductsSectionLayout;

    /**
     * Filled in place by parseAndUpdateRelatedProducts; the adapter built in bindActivity keeps a
     * reference to this same list.
     */
    private ArrayList<NewProduct> relatedProductList = new ArrayList<>();
    public ProductAdapter mRelatedProductAdapter;

    public RecyclerView mRecentProductsRecyclerView;

    /**
     * Filled in place by the recent-products reply; the adapter built in bindActivity keeps a
     * reference to this same list.
     */
    private ArrayList<NewProduct> recentProductList = new ArrayList<>();
    public ProductAdapter mRecentProductAdapter;

    /**
     * Shown together with the rating row only when the product's average rating is above zero.
     */
    private LinearLayout averageRatingLayout;
    private LinearLayout mainReviewLayout;
    private TextView txtTotalAverageRating;

    /**
     * One bar per star level, each set from the review summary's percentage for that level.
     */
    private ProgressBar progress_five;
    private ProgressBar progress_four;
    private ProgressBar progress_three;
    private ProgressBar progress_two;
    private ProgressBar progress_one;

    private MaterialTextView btnWriteReview;
    private MaterialTextView btnViewAllReview;

    private RecyclerView reviewRecyclerView;
    private ProductReviewAdapterUpdated reviewAdapter;
    public ArrayList<CustomerReview> reviewList = new ArrayList<>();

    /**
     * Shown only when at least one coupon parsed from the coupons reply.
     */
    private LinearLayout couponLayout;

    private RecyclerView couponsRecyclerView;

    private CouponAdapterUpdated mCouponAdapter;
    private ArrayList<Coupon> couponList = new ArrayList<>();

    /**
     * Local database used to record this product id on resume and to supply the product ids sent
     * by the recent-products request.
     */
    public SQLiteHandler db;

    /**
     * Content blocks parsed from product_elements; backs productPageAdapter and is cleared at the
     * start of each product reply.
     */
    private ArrayList<HomeElement> productElementList = new ArrayList<>();

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Single analytics item bundle, filled by addItemToLogBundle after each product load and
     * reused rather than rebuilt by the select, view, cart and wishlist events; the cart event
     * also adds the quantity to it.
     */
    Bundle item = new Bundle();

    /**
     * Custom page indicator row, shown only when the slider has two or more entries.
     */
    private LinearLayout llIndicator;

    /**
     * Lowest quantity allowed; starts at 1 and is read from product_info and, when present, from
     * the selected variant. It seeds txtQty in updatePricing, is the floor for the minus button
     * and is the lower bound in isValidQuantity.
     */
    private int minimumOrderQuantity = 1;

    /**
     * Set from hide_price on each load; while true, isViewVisible reports true, which keeps the
     * sticky price bar hidden in all three visibility callbacks.
     */
    private boolean isHidePrice;

    /**
     * Set from add_cart_visibility; when false both add-to-cart buttons turn INVISIBLE.
     */
    private boolean isBtnAddCartDisplay;

    /**
     * Stays false until updatePricing reads available, so both add-to-cart buttons ignore taps
     * before the first load finishes and while the product is sold out.
     */
    private boolean isAvailable = false;

    /**
     * Link from product_link_url; sharing does nothing while it is null, as before the first load,
     * or empty.
     */
    private String productUrl;

    /**
     * Order matters here: mContext, the session, the database and the toolbar must exist before
     * bindActivity, because adapters built there take the session and listeners cast mContext to
     * Activity. Data loading is left to onResume, which runs after this on first start and again
     * whenever the screen returns to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // With orientation locked to portrait, turning the device does not recreate the activity,
        // so the state held in the fields is not rebuilt by rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_product_details);

        // Without the extra, productId keeps its default "0", and that is the value every request
        // then sends.
        if (getIntent().hasExtra("productId")) {

            // extract product ID
            productId = getIntent().getStringExtra("productId");
        }

        mContext = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        pDialog = new ProgressDialog(mContext);

        toastManager = new ToastManager(mContext);

        session = new SessionManager(mContext, StoreConfig.getSessionName());

        db = new SQLiteHandler(mContext, StoreConfig.getDbName());

        mToolbar = findViewById(R.id.toolbar);
        // A zero start inset lets the toolbar content begin right after the up arrow.
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);

        // The action bar exists at this point because setSupportActionBar just ran; the empty
        // title leaves the toolbar to the up arrow and the actions inflated in
        // onCreateOptionsMenu.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("");

        bindActivity();
    }

    /**
     * Looks up every view and creates each RecyclerView adapter over the field lists declared
     * above. Because the adapters hold those exact list objects, later replies must clear and add
     * to them in place rather than assign new lists, then notify. It needs setContentView and
     * mContext first; otherwise findViewById returns null and the adapters get a null context.
     */
    private void bindActivity() {

        scrollView = findViewById(R.id.container_body);

        appBar = findViewById(R.id.app_bar);

        priceLayoutBottom = findViewById(R.id.priceLayoutBottom);

        priceLayoutVariant = findViewById(R.id.priceLayoutVariant);

        btnAddToCartBottom = findViewById(R.id.btnAddToCartBottom);

        sliderViewPager = findViewById(R.id.sliderViewPager);

        wormDotsIndicator = findViewById(R.id.wormDotsIndicator);

        llIndicator = findViewById(R.id.llIndicator);

        headerLayout = findViewById(R.id.headerLayout);
        priceLayout = findViewById(R.id.priceLayout);
        shipReturnLayout = findViewById(R.id.shipReturnLayout);
        colorsLayout = findViewById(R.id.colorsLayout);
        ratingLayout = findViewById(R.id.ratingLayout);
        txtReviewCount = findViewById(R.id.txtReviewCount);
        txtAverageRating = findViewById(R.id.txtAverageRating);
        productRating = findViewById(R.id.productRating);
        averageRating = findViewById(R.id.averageRating);
        txtTotalReviews = findViewById(R.id.txtTotalReviews);
        txtCategoryName = findViewById(R.id.txtCategoryName);
        txtProductName = findViewById(R.id.txtProductName);
        txtBrandName = findViewById(R.id.txtBrandName);
        txtProductPrice = findViewById(R.id.txtProductPrice);
        txtNetPrice = findViewById(R.id.txtNetPrice);
        txtProductPriceVariant = findViewById(R.id.txtProductPriceVariant);
        txtNetPriceVariant = findViewById(R.id.txtNetPriceVariant);
        txtTaxLabelVariant = findViewById(R.id.txtTaxLabelVariant);
        txtProductPriceBottom = findViewById(R.id.txtProductPriceBottom);
        txtNetPriceBottom = findViewById(R.id.txtNetPriceBottom);
        txtTaxLabelBottom = findViewById(R.id.txtTaxLabelBottom);
        txtDiscount = findViewById(R.id.txtDiscount);
        txtTaxLabel = findViewById(R.id.txtTaxLabel);
        txtReturnLabel = findViewById(R.id.txtReturnLabel);
        txtShipLabel = findViewById(R.id.txtShipLabel);
        colorsRecyclerView = findViewById(R.id.colorsRecyclerView);

        colorsAdapter = new ColorsAdapterUpdated(mContext, colorsList, session);
        colorsRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager colorsLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        colorsRecyclerView.setLayoutManager(colorsLayoutManager);
        colorsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        colorsRecyclerView.setAdapter(colorsAdapter);
        colorsRecyclerView.setNestedScrollingEnabled(true);
        // A swatch tap finishes this screen before starting a new one for the swatch's product id,
        // so back does not return to the previous color; the fade replaces the default transition.
        colorsRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext, colorsRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                String id = colorsList.get(position).getId();

                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("productId", id);
                finish();
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        singleVariantLayout = findViewById(R.id.singleVariantLayout);

        multiVariantsLayout = findViewById(R.id.multiVariantsLayout);

        layoutVariantOne = findViewById(R.id.layoutVariantOne);

        layoutVariantTwo = findViewById(R.id.layoutVariantTwo);

        layoutVariantThree = findViewById(R.id.layoutVariantThree);

        layoutAvailability = findViewById(R.id.layoutAvailability);

        rewardPointsLayout = findViewById(R.id.rewardPointsLayout);
        summeryLayout = findViewById(R.id.summeryLayout);
        descriptionLayout = findViewById(R.id.descriptionLayout);
        txtDescription = findViewById(R.id.txtDescription);
        txtSummery = findViewById(R.id.txtSummery);
        layoutQuantity = findViewById(R.id.layoutQuantity);
        txtAvailability = findViewById(R.id.txtAvailability);

        imgRemove = findViewById(R.id.imgRemove);
        imgRemove.setOnClickListener(this);
        imgAdd = findViewById(R.id.imgAdd);
        imgAdd.setOnClickListener(this);
        txtQty = findViewById(R.id.txtQty);
        txtQty.setOnClickListener(this);

        txtVariantOneName = findViewById(R.id.txtVariantOneName);
        txtVariantTwoName = findViewById(R.id.txtVariantTwoName);
        txtVariantThreeName = findViewById(R.id.txtVariantThreeName);
        txtSingleVariantName = findViewById(R.id.txtSingleVariantName);

        btnSizeChart = findViewById(R.id.btnSizeChart);
        // sizeTitle and sizeContent are read at tap time, so the web view shows whatever the
        // latest product load stored.
        btnSizeChart.setOnClickListener(view -> {

            Intent intent = new Intent(mContext, WebViewActivityUpdated.class);
            intent.putExtra("title", sizeTitle);
            intent.putExtra("content", sizeContent);
            startActivity(intent);

            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
        });

        spinnerVariantOne = findViewById(R.id.spinnerVariantOne);
        spinnerVariantTwo = findViewById(R.id.spinnerVariantTwo);
        spinnerVariantThree = findViewById(R.id.spinnerVariantThree);

        spinnerVariantOne.setOnClickListener(this);
        spinnerVariantTwo.setOnClickListener(this);
        spinnerVariantThree.setOnClickListener(this);

        singleRecyclerView = findViewById(R.id.singleRecyclerView);

        // First-level chips share optionValueList1 with the level-one pick dialog; which of the
        // two the user sees depends on whether levels two and three are empty.
        singleAdapter = new SingleVariantAdapterUpdated(mContext, optionValueList1, session);
        singleRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager singleViewLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        singleRecyclerView.setLayoutManager(singleViewLayoutManager);
        singleRecyclerView.setItemAnimator(new DefaultItemAnimator());
        singleRecyclerView.setAdapter(singleAdapter);
        singleRecyclerView.setNestedScrollingEnabled(false);
        // A chip tap only changes variantOneId and re-requests option values; the reply rebuilds
        // list one with the new selected flag, swaps variantId and reprices the page. Example:
        // chips S (id 11) and M (id 12), tap M, variantOneId becomes "12" and the request posts
        // option_value_id_1 "12" with the current ids for levels two and three.
        singleRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext, singleRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                variantOneId = optionValueList1.get(position).getId();

                getProductVariants();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        txtEarnPoints = findViewById(R.id.txtEarnPoints);
        txtSpendPoints = findViewById(R.id.txtSpendPoints);

        txtPincodeHeading = findViewById(R.id.txtPincodeHeading);
        txtPincodeResult = findViewById(R.id.txtPincodeResult);

        checkDeliveryLayout = findViewById(R.id.checkDeliveryLayout);

        btnCheckPinCode = findViewById(R.id.btnCheckPinCode);
        btnCheckPinCode.setOnClickListener(this);

        inputPincode = findViewById(R.id.inputPincode);

        btnAddToCart = findViewById(R.id.btnAddToCart);

        imgFav = findViewById(R.id.imgFav);
        imgFavBottom = findViewById(R.id.imgFavBottom);

        btnWishlistBottom = findViewById(R.id.btnWishlistBottom);
        btnWishlist = findViewById(R.id.btnWishlist);

        // The quantity is sent as the trimmed text of txtQty without being parsed again; plus,
        // minus and the quantity dialog are what keep that text a whole number at or above the
        // minimum.
        btnAddToCart.setOnClickListener(view -> {

            if(isAvailable) {

                addProductToCart(txtQty.getText().toString().trim());
            }
        });

        btnAddToCartBottom.setOnClickListener(view -> {

            if(isAvailable) {

                addProductToCart(txtQty.getText().toString().trim());
            }
        });

        // All four wishlist controls behave the same: logged-in users toggle the wishlist through
        // addRemoveWishlist, others go to the login screen; coming back from login resumes this
        // screen, and onResume reloads the product with its real wishlist state.
        btnWishlist.setOnClickListener(view -> {

            if(session.isLoggedIn()) {
                addRemoveWishlist();
            } else {
                Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                mContext.startActivity(intent);

                //For animation
                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });

        btnWishlistBottom.setOnClickListener(view -> {

            if(session.isLoggedIn()) {
                addRemoveWishlist();
            } else {
                Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                mContext.startActivity(intent);

                //For animation
                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });

        imgFav.setOnClickListener(view -> {

            if(session.isLoggedIn()) {
                addRemoveWishlist();
            } else {
                Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                mContext.startActivity(intent);

                //For animation
                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });

        imgFavBottom.setOnClickListener(view -> {

            if(session.isLoggedIn()) {
                addRemoveWishlist();
            } else {
                Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                mContext.startActivity(intent);

                //For animation
                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });

        sectionsLayout = findViewById(R.id.sectionsLayout);
        txtSectionHeading = findViewById(R.id.txtSectionHeading);
        sectionsRecyclerView = findViewById(R.id.sectionsRecyclerView);

        // The sections adapter receives the activity lifecycle along with the list it shows.
        productDetailSectionAdapter = new ProductDetailSectionAdapterUpdated(mContext, sectionList, getLifecycle());
        sectionsRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager sectionsLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        sectionsRecyclerView.setLayoutManager(sectionsLayoutManager);
        sectionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        sectionsRecyclerView.setAdapter(productDetailSectionAdapter);
        sectionsRecyclerView.setNestedScrollingEnabled(false);

        proElementsLayout = findViewById(R.id.proElementsLayout);
        proElementsRecyclerView = findViewById(R.id.proElementsRecyclerView);

        // Content elements render inside the outer scroll view, so nested scrolling is off and the
        // whole page scrolls as one.
        productPageAdapter = new ProductPageAdapterUpdated(mContext, productElementList);
        proElementsRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager elementsLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        proElementsRecyclerView.setLayoutManager(elementsLayoutManager);
        proElementsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        proElementsRecyclerView.setAdapter(productPageAdapter);
        proElementsRecyclerView.setNestedScrollingEnabled(false);

        mSimilarProductsSectionLayout = findViewById(R.id.similar_products_layout);
        mSimilarProductsRecyclerView = findViewById(R.id.similar_products_recycler_view);
        txtTitleSimilar = findViewById(R.id.txtTitleSimilar);

        mSimilarProductsRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager similarProductsLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mSimilarProductsRecyclerView.setLayoutManager(similarProductsLayoutManager);
        mSimilarProductsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSimilarProductsRecyclerView.setNestedScrollingEnabled(false);

        if (mRelatedProductAdapter == null) {
            // A tap on a similar product opens another detail screen on top of this one, unlike
            // the swatch tap which replaces it, so back returns here.
            mRelatedProductAdapter = new ProductAdapter(mContext, relatedProductList, session, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    // get selected product data
                    String pDetailsId = relatedProductList.get(position).getProductId();

                    // open product details activity
                    Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                    intent.putExtra("productId", pDetailsId);
                    startActivity(intent);

                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }, true, false);
        }

        mSimilarProductsRecyclerView.setAdapter(mRelatedProductAdapter);

        mRecentProductsSectionLayout = findViewById(R.id.recent_products_layout);
        mRecentProductsRecyclerView = findViewById(R.id.recent_products_recycler_view);

        mRecentProductsRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager recentLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecentProductsRecyclerView.setLayoutManager(recentLayoutManager);
        mRecentProductsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecentProductsRecyclerView.setNestedScrollingEnabled(false);

        if (mRecentProductAdapter == null) {
            // Same behavior for recent products; positions index recentProductList, which the
            // recent-products reply refills.
            mRecentProductAdapter = new ProductAdapter(mContext, recentProductList, session, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    // get selected product data
                    String pDetailsId = recentProductList.get(position).getProductId();

                    // open product details activity
                    Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                    intent.putExtra("productId", pDetailsId);
                    startActivity(intent);

                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }, true, false);
        }

        mRecentProductsRecyclerView.setAdapter(mRecentProductAdapter);

        averageRatingLayout = findViewById(R.id.averageRatingLayout);
        mainReviewLayout = findViewById(R.id.mainReviewLayout);
        txtTotalAverageRating = findViewById(R.id.txtTotalAverageRating);

        progress_five = findViewById(R.id.progress_five);
        progress_four = findViewById(R.id.progress_four);
        progress_three = findViewById(R.id.progress_three);
        progress_two = findViewById(R.id.progress_two);
        progress_one = findViewById(R.id.progress_one);

        btnWriteReview = findViewById(R.id.btnWriteReview);
        btnViewAllReview = findViewById(R.id.btnViewAllReview);

        // Writing a review requires login; the review screen receives productId, and returning
        // from either screen triggers onResume and a fresh load that includes reviews.
        btnWriteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.isLoggedIn()) {
                    Intent intent = new Intent(mContext, AddProductReviewActivityUpdated.class);
                    intent.putExtra("productId", productId);
                    startActivity(intent);

                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                    startActivity(intent);

                    //For animation
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });

        // Opens the full review list; the inline list holds at most the five reviews that
        // getProductReviews asks for.
        btnViewAllReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProductReviewListActivityUpdated.class);
                intent.putExtra("productId", productId);
                startActivity(intent);

                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        reviewRecyclerView = findViewById(R.id.reviewRecyclerView);

        reviewAdapter = new ProductReviewAdapterUpdated(mContext, reviewList);
        reviewRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager reviewsLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        reviewRecyclerView.setLayoutManager(reviewsLayoutManager);
        reviewRecyclerView.setItemAnimator(new DefaultItemAnimator());
        reviewRecyclerView.setAdapter(reviewAdapter);
        reviewRecyclerView.setNestedScrollingEnabled(false);

        couponLayout = findViewById(R.id.couponLayout);
        couponsRecyclerView = findViewById(R.id.recycler_view_coupons);

        mCouponAdapter = new CouponAdapterUpdated(mContext, couponList, true);
        couponsRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager couponsLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        couponsRecyclerView.setLayoutManager(couponsLayoutManager);
        couponsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        couponsRecyclerView.setAdapter(mCouponAdapter);

        // Tapping the rating row scrolls to the review block; the post defers the scroll until
        // pending layout is done, so getTop reflects the block's current position.
        ratingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainReviewLayout != null) {
                    Log.d("ScrollView", "Layout to scroll found");

                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ScrollView", "Smooth scrolling to layout");
                            scrollView.smoothScrollTo(0, mainReviewLayout.getTop());
                        }
                    });

                }
            }
        });

        // Shared rule for the sticky bar: it hides while the inline price row is visible and shows
        // otherwise. Layout passes and app bar offset changes apply this rule as is, since neither
        // knows the scroll direction.
        layoutListener = () -> {
            if (isViewVisible(priceLayoutVariant)) {
                priceLayoutBottom.setVisibility(View.GONE);
            } else {
                priceLayoutBottom.setVisibility(View.VISIBLE);
            }
        };

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Check if the variant price layout is visible
            if (isViewVisible(priceLayoutVariant)) {
                priceLayoutBottom.setVisibility(View.GONE);
            } else {
                priceLayoutBottom.setVisibility(View.VISIBLE);
            }
        });

        // The scroll rule adds direction: once the bar is gone it stays gone while the page
        // scrolls down, and any scroll that is not downward shows it again. Example: row off
        // screen, bar GONE, scrollY 400 then 450 keeps it GONE; a later 420 shows it.
        // previousScrollY only updates in this branch.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isViewVisible(priceLayoutVariant)) {
                    priceLayoutBottom.setVisibility(View.GONE);
                } else {
                    if (priceLayoutBottom.getVisibility() == View.GONE && scrollY > previousScrollY) {
                        priceLayoutBottom.setVisibility(View.GONE);
                    } else {
                        priceLayoutBottom.setVisibility(View.VISIBLE);
                    }
                    previousScrollY = scrollY;
                }
            }
        });

        // The category link works only after a load has stored a non-empty categoryId; it opens
        // the product list with that id and the displayed category name.
        txtCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!categoryId.isEmpty()) {

                    Intent intent = new Intent(mContext, ProductListActivity.class);
                    intent.putExtra("catId", categoryId);
                    intent.putExtra("catName", txtCategoryName.getText().toString());

                    mContext.startActivity(intent);

                    //For animation
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });
    }

    /**
     * Last scroll offset seen while the inline price row was off screen; the next offset is
     * compared with it to tell the scroll direction.
     */
    int previousScrollY = 0;

    /**
     * Global layout callback for the sticky bar, created in bindActivity and attached to the
     * scroll view's tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics()));
    }

    /**
     * Accepts only whole numbers above zero and at or above minimumOrderQuantity. Examples with
     * minimum 2: "3" and "2" pass, "1" and "0" fail, "2.5" and "abc" fail through
     * NumberFormatException, and a value past int range such as "3000000000" fails the same way.
     */
    private boolean isValidQuantity(String quantity) {
        try {
            int value = Integer.parseInt(quantity);
            return value > 0 && value >= minimumOrderQuantity;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Reports whether any part of the view is currently on screen, through getLocalVisibleRect,
     * which also fills the passed rect with the visible part. With prices hidden it answers true
     * without measuring, and every caller then hides the sticky bar.
     */
    private boolean isViewVisible(View view) {
        Log.d(TAG, "isViewVisible");

        if(isHidePrice) {
            return true;
        } else {
            Rect rect = new Rect();
            scrollView.getHitRect(rect);
            return view.getLocalVisibleRect(rect);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    /**
     * Each return to the front records this product id again in the local database, deleting
     * before adding, and reloads the whole page; screens opened from here, such as login, review,
     * cart and gallery, therefore come back to fresh wishlist, price and review data.
     */
    @Override
    public void onResume() {
        super.onResume();

        db.deleteProduct(productId);
        db.addProduct(productId);

        getProductDetailsById();
    }

    /**
     * Main load. On success it fills the header, media, colors, content elements and prices in
     * that order, then queues the option-values, reviews, similar, recent and coupon requests and
     * logs the view events. Those follow-ups are all queued at once and their replies can arrive
     * in any order; of them, only the option-values reply touches the prices again.
     */
    private void getProductDetailsById() {

        String hitUrl = StoreConfig.getDomainUrl() + AppConfig.GET_PRODUCT_BY_ID;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                hitUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response);

                // Cleared before parsing, so each load rebuilds these lists from scratch instead
                // of appending to the previous product's entries.
                imagesList.clear();
                gallaryList.clear();

                colorsList.clear();
                productElementList.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject resultObj = jObj.getJSONObject("response");

                    // Check for error node in json
                    if (resultObj.getBoolean("success")) {

                        JSONObject dataObj = resultObj.getJSONObject("data");

                        JSONObject proObj = dataObj.getJSONObject("product_info");

                        // Read before pricing because updatePricing writes this minimum into
                        // txtQty.
                        minimumOrderQuantity = proObj.getInt("minimum_order_quantity");

                        //Image
                        JSONArray imagesArray = proObj.getJSONArray("product_images");

                        // Entries map to slider types: object_type 1 becomes type "1" and its URL
                        // also joins the gallery list; any other object_type is a video, typed "3"
                        // when video_type is 1 and "2" otherwise. Example: image, video with
                        // video_type 1, image gives types 1, 3, 1 and two gallery URLs.
                        if (imagesArray.length() > 0) {
                            for (int i = 0; i < imagesArray.length(); i++) {
                                JSONObject imageObj = imagesArray.getJSONObject(i);

                                Masters masters = new Masters();

                                masters.setVideoCode(imageObj.getString("video_code"));

                                masters.setImgUrl(imageObj.getString("big_image_url"));

                                if (imageObj.getInt("object_type") == 1) {
                                    //Image
                                    masters.setType("1");

                                    gallaryList.add(imageObj.getString("big_image_url"));

                                } else {
                                    //Video
                                    if (imageObj.getInt("video_type") == 1) {
                                        masters.setType("3");

                                    } else {
                                        masters.setType("2");

                                    }
                                }

                                imagesList.add(masters);
                            }
                        }

                        // A new adapter is built on each load over the refilled list; a tap opens
                        // the gallery with the whole gallaryList and the tapped slider position.
                        imageViewPagerAdapter = new ImageViewPagerAdapter(mContext, imagesList, getLifecycle(), false, true, true, new CustomItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {

                                //open Photo Gallery activity
                                Intent intent = new Intent(mContext, PhotoGalleryActivityUpdated.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("imageList", gallaryList);
                                intent.putExtras(bundle);
                                intent.putExtra("position", position);
                                startActivity(intent);

                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        });

                        sliderViewPager.setAdapter(imageViewPagerAdapter);

                        wormDotsIndicator.setViewPager(sliderViewPager);

                        // The worm indicator is hidden in both branches; the custom indicator row
                        // appears only with two or more entries, so a single image shows no dots.
                        if(imagesList.size() > 1) {
                            wormDotsIndicator.setVisibility(View.GONE);
                            llIndicator.setVisibility(View.VISIBLE);
                        } else {
                            wormDotsIndicator.setVisibility(View.GONE);
                            llIndicator.setVisibility(View.GONE);
                        }


                        MixedIndicator mixedIndicator = new MixedIndicator(mContext, llIndicator, sliderViewPager, imagesList);
                        sliderViewPager.addOnPageChangeListener(mixedIndicator);

                        // categoryId is stored alongside the displayed name so the category text
                        // becomes a working link.
                        txtCategoryName.setText(proObj.getString("category_name"));
                        categoryId = proObj.getString("category_id");

                        txtProductName.setText(proObj.getString("product_name"));

                        // This line shows variant_count_text; it is hidden further down when that
                        // text is empty.
                        txtBrandName.setText(proObj.getString("variant_count_text"));

                        // Both rating bars and the rating text show average_rating, which arrives
                        // as a string and is parsed as a float.
                        productRating.setRating(Float.parseFloat(proObj.getString("average_rating")));

                        averageRating.setRating(Float.parseFloat(proObj.getString("average_rating")));

                        txtAverageRating.setText(proObj.getString("average_rating"));

                        // Example: total_reviews "12" shows "(12)" beside the stars and "12
                        // reviews" in the review block.
                        txtReviewCount.setText("(" + proObj.getString("total_reviews") + ")");
                        txtTotalReviews.setText(proObj.getString("total_reviews") + " reviews");

                        // A rating above 0 shows the compact rating row and the average block, so
                        // "0" or "0.0" hides both.
                        if (Float.parseFloat(proObj.getString("average_rating")) > 0) {

                            ratingLayout.setVisibility(View.VISIBLE);

                            averageRatingLayout.setVisibility(View.VISIBLE);

                        } else {
                            ratingLayout.setVisibility(View.GONE);

                            averageRatingLayout.setVisibility(View.GONE);
                        }

                        if (txtBrandName.getText().toString().isEmpty()) {
                            txtBrandName.setVisibility(View.GONE);
                        } else {
                            txtBrandName.setVisibility(View.VISIBLE);
                        }

                        // The view-all button appears only above five reviews, matching the limit
                        // of 5 that getProductReviews sends; with five or fewer, the inline
                        // request already asks for all of them.
                        if (proObj.getInt("total_reviews") > 5) {
                            btnViewAllReview.setVisibility(View.VISIBLE);
                        } else {
                            btnViewAllReview.setVisibility(View.GONE);
                        }

                        // Both values are HTML; the row hides only when both render to empty text.
                        txtShipLabel.setText(Html.fromHtml(proObj.getString("estimated_shipping_days")));

                        txtReturnLabel.setText(Html.fromHtml(proObj.getString("days_allowed_to_return")));

                        if (txtShipLabel.getText().toString().isEmpty() && txtReturnLabel.getText().toString().isEmpty()) {

                            shipReturnLayout.setVisibility(View.GONE);

                        } else {
                            shipReturnLayout.setVisibility(View.VISIBLE);
                        }

                        //Colors - Product Color Variants
                        JSONArray colorsArray = proObj.getJSONArray("product_color_variants");

                        // Each swatch is marked selected when its id equals productId, which
                        // highlights the current product among its color variants. Example:
                        // productId "42" and swatch ids "41", "42", "43" select only the second.
                        if (colorsArray.length() > 0) {

                            colorsLayout.setVisibility(View.VISIBLE);

                            for (int i = 0; i < colorsArray.length(); i++) {
                                JSONObject colorObj = colorsArray.getJSONObject(i);

                                Masters masters = new Masters();
                                masters.setId(colorObj.getString("id"));
                                masters.setName(colorObj.getString("color_name"));
                                masters.setColorCode(colorObj.getString("color_code"));
                                masters.setImgUrl(colorObj.getString("thumb_image_url"));

                                if(productId.equals(colorObj.getString("id"))) {
                                    masters.setSelected(true);
                                } else {
                                    masters.setSelected(false);
                                }

                                colorsList.add(masters);
                            }

                            colorsAdapter.notifyDataSetChanged();

                        } else {
                            colorsLayout.setVisibility(View.GONE);
                        }

                        // These seed the option selection from the product itself;
                        // getProductVariants, queued below, sends them, so its reply matches the
                        // variant the page opened with.
                        variantId = proObj.getString("product_variant_id");
                        variantOneId = proObj.getString("option_value_id_1");
                        variantTwoId = proObj.getString("option_value_id_2");
                        variantThreeId = proObj.getString("option_value_id_3");

                        // is_wishlist is compared as the string "1", and any other value counts as
                        // not wishlisted. A filled heart tinted red or a black outline is then set
                        // on both the header and the bottom icon.
                        isWishList = proObj.getString("is_wishlist").equals("1");

                        // Stored for the share action; an empty value leaves sharing inert.
                        productUrl = proObj.getString("product_link_url");

                        if (isWishList) {

                            int color = ContextCompat.getColor(mContext, R.color.colorRed);

                            imgFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));

                            imgFav.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

                            imgFavBottom.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));

                            imgFavBottom.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

                        } else {
                            int color = ContextCompat.getColor(mContext, R.color.black);

                            imgFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));

                            imgFav.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);


                            imgFavBottom.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));

                            imgFavBottom.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        }

                        //Quantity
                        if (proObj.getInt("product_service_type_id") != 5) {
                            layoutQuantity.setVisibility(View.VISIBLE);

                            sectionsLayout.setVisibility(View.GONE);
                        } else {
                            layoutQuantity.setVisibility(View.GONE);
                            //Sections
                            sectionsLayout.setVisibility(View.VISIBLE);

                            //Get product sections
                            getProductSections();
                        }

                        //Delivery
                        txtPincodeHeading.setText(proObj.getString("pincode_check_heading"));

                        // The pincode check row is shown only when delivery_enable is 1.
                        if (proObj.getInt("delivery_enable") == 1) {
                            checkDeliveryLayout.setVisibility(View.VISIBLE);
                        } else {
                            checkDeliveryLayout.setVisibility(View.GONE);
                        }


                        //Size Chart
                        JSONArray sizeChartArray = proObj.getJSONArray("product_size_charts");

                        // Only the first size chart is used; INVISIBLE rather than GONE keeps the
                        // button's space in its row.
                        if (sizeChartArray.length() > 0) {

                            JSONObject sizeObj = sizeChartArray.getJSONObject(0);

                            sizeTitle = sizeObj.getString("size_chart_name");
                            sizeContent = sizeObj.getString("size_chart_description");

                            btnSizeChart.setVisibility(View.VISIBLE);
                        } else {
                            btnSizeChart.setVisibility(View.INVISIBLE);
                        }

                        // Each content element is handled by its file_name. The five text kinds
                        // keep their summary HTML and are added only when it is non-empty, and key
                        // attributes are added when they have at least one name/value pair. Upsell
                        // items are added when they list products, and any other name is dropped.
                        JSONArray elementsArray = dataObj.getJSONArray("product_elements");
                        for (int i = 0; i < elementsArray.length(); i++) {

                            JSONObject elementObj = elementsArray.getJSONObject(i);

                            HomeElement homeElement = new HomeElement();
                            homeElement.setElementName(elementObj.getString("file_name"));

                            JSONObject itemConfigObj = elementObj.getJSONObject("item_config");

                            homeElement.setHeading(itemConfigObj.getString("heading_text"));
                            homeElement.setDescription(itemConfigObj.getString("heading_descripiom"));

                            // items holds key attribute pairs or upsell groups; the text kinds do
                            // not read it.
                            JSONArray configArray = elementObj.getJSONArray("items");

                            switch (homeElement.getElementName()) {

                                case "product_summary":
                                case "product_summary_append":
                                case "product_description":
                                case "product_description_append":
                                case "product_manufacturer_packer":

                                    // All five text kinds take their body from
                                    // item_config.summary; they differ only by the element name
                                    // stored above.
                                    homeElement.setContent(itemConfigObj.getString("summary"));

                                    if(!homeElement.getContent().isEmpty()) {

                                        productElementList.add(homeElement);
                                    }

                                    break;

                                case "product_key_attributes":
                                    ArrayList<Masters> keyAttributeList = new ArrayList<>();

                                    for (int j = 0; j < configArray.length(); j++) {

                                        JSONObject innerObject = configArray.getJSONObject(j);

                                        Masters masters = new Masters();

                                        masters.setName(innerObject.getString("key_attribute_name"));
                                        masters.setDescription(innerObject.getString("key_attribute_value_name"));

                                        keyAttributeList.add(masters);
                                    }

                                    if (keyAttributeList.size() > 0) {

                                        // Name/value pairs travel in the testimonial list slot of
                                        // HomeElement.
                                        homeElement.setTestimonialList(keyAttributeList);

                                        productElementList.add(homeElement);
                                    }

                                    break;

                                // For upsell, each inner item overwrites the element's heading and
                                // description with its own before its products are attached; an
                                // item with no products adds nothing.
                                case "product_upsell":

                                    for (int j = 0; j < configArray.length(); j++) {

                                        JSONObject innerObject = configArray.getJSONObject(j);

                                        homeElement.setHeading(innerObject.getString("attribute_name"));
                                        homeElement.setDescription(innerObject.getString("attribute_description"));

                                        ArrayList<NewProduct> productList = new ArrayList<>();

                                        //Products
                                        JSONArray productsArray = innerObject.getJSONArray("product_attribute_values");
                                        if (productsArray.length() > 0) {

                                            for (int k = 0; k < productsArray.length(); k++) {
                                                JSONObject productObj = productsArray.getJSONObject(k);

                                                NewProduct product = new NewProduct();

                                                product.setProductId(productObj.getString("product_id"));
                                                product.setProductName(productObj.getString("attribute_value_name"));
                                                product.setProductImageUrl(productObj.getString("attribute_big_image"));
                                                product.setNetPrice(productObj.getString("net_price"));

                                                // Upsell products get a fixed minimum quantity of 1,
                                                // since no minimum is read for them.
                                                product.setMinimumOrderQuantity(1);

                                                productList.add(product);
                                            }

                                            homeElement.setProductList(productList);

                                            productElementList.add(homeElement);
                                        }
                                    }

                                    break;
                            }
                        }

                        // The content section shows only when at least one element survived the
                        // filters above.
                        if (productElementList.size() > 0) {

                            productPageAdapter.notifyDataSetChanged();

                            proElementsLayout.setVisibility(View.VISIBLE);
                        } else {
                            proElementsLayout.setVisibility(View.GONE);
                        }

                        // Pricing Section
                        isHidePrice = proObj.getBoolean("hide_price");

                        // Hidden prices remove the inline, sticky and variant price rows and the
                        // quantity stepper; isHidePrice also makes isViewVisible keep the sticky
                        // bar hidden afterwards.
                        if(isHidePrice) {
                            priceLayout.setVisibility(View.GONE);
                            priceLayoutBottom.setVisibility(View.GONE);
                            priceLayoutVariant.setVisibility(View.GONE);
                            layoutQuantity.setVisibility(View.GONE);
                        } else {
                            priceLayout.setVisibility(View.VISIBLE);
                            priceLayoutBottom.setVisibility(View.VISIBLE);
                            priceLayoutVariant.setVisibility(View.VISIBLE);
                            layoutQuantity.setVisibility(View.VISIBLE);
                        }

                        isBtnAddCartDisplay = proObj.getBoolean("add_cart_visibility");

                        // INVISIBLE keeps the buttons' space in their rows, so the layout does not
                        // shift when they disappear.
                        if(isBtnAddCartDisplay) {
                            btnAddToCart.setVisibility(View.VISIBLE);
                            btnAddToCartBottom.setVisibility(View.VISIBLE);
                        } else {
                            btnAddToCart.setVisibility(View.INVISIBLE);
                            btnAddToCartBottom.setVisibility(View.INVISIBLE);
                        }

                        // Prices come first from product_info. When the product has options, the
                        // option-values reply queued next calls updatePricing again with the
                        // selected variant's data, and those values replace these.
                        updatePricing(proObj);

                        //Get Product Variants
                        getProductVariants();

                        //Get Reviews
                        getProductReviews();

                        //Get Similar Products
                        getSimilarProducts();

                        //Get Recent Products
                        getRecentProducts();

                        //Get Coupons
                        getCoupons();

                        // Must follow updatePricing, because the item bundle reads the displayed
                        // name and the net price text. Example: symbol "$" and text "$499 " become
                        // "499 ", which Double.parseDouble trims and reads as 499.0.
                        addItemToLogBundle();

                        logSelectAndViewEvent();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    // A parse failure shows the message as a warning; fields already set before
                    // the failing key keep their new values.
                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                // Only server errors that carry a body are logged; timeouts and connection
                // failures end here without any message to the user.
                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        // Now you can use any deserializer to make sense of data
                        Log.d(TAG, "onErrorResponse: " + res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                // Every request on this screen sends these same three headers, with the app token
                // as a bearer credential.
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonBody = new JSONObject();
                try {
                    // The body starts from AppConfig's default object and adds product_id; if that
                    // fails, the request goes out with a null body.
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    jsonBody.put("product_id", productId);

                    String requestBody = jsonBody.toString();

                    Log.d(TAG, hitUrl);
                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // disabling volley cache
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * Runs again on every invalidateOptionsMenu call, which the cart and wishlist replies make, so
     * the cart badge shows session.getCartCount() after each add. The QR item follows the session
     * flag and search is always shown. The cart item shows only when the stored store info marks
     * e-commerce as "1".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_product_detail, menu);

        MenuItem qrItem = menu.findItem(R.id.action_scan_qr_code);
        
        if (session.isQRCodeEnabled()) {
            qrItem.setVisible(true);
        } else {
            qrItem.setVisible(false);
        }

        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);

        StoreInfo storeInfo = session.getObject("store_info", StoreInfo.class);

        cartItem.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));

        // The cart icon must be a LayerDrawable for the badge to be drawn into it;
        // AppConfig.setBadgeCount receives the count stored in the session.
        LayerDrawable icon = (LayerDrawable) cartItem.getIcon();
        AppConfig.setBadgeCount(this, icon, session.getCartCount());

        return true;
    }

    /**
     * Home goes through onBackPressed to get the slide-out animation; wishlist opens the wishlist
     * for logged-in users and the login screen otherwise; cart opens the cart directly. Unhandled
     * ids fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            onBackPressed();

            return true;

        } else if (id == R.id.action_wishlist) {

            Intent loginIntent = new Intent(mContext, NewLoginActivityUpdated.class);
            Intent wishlistIntent = new Intent(mContext, WishlistActivityUpdated.class);
            Intent tempIntent = (session.isLoggedIn())?wishlistIntent:loginIntent;
            startActivity(tempIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            return true;

        } else if (id == R.id.action_cart) {

            startActivity(new Intent(mContext, CartActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            return true;

        } else if (id == R.id.action_share) {

            // Share first copies the product link to the clipboard, then opens the system share
            // sheet. The text reads "Check this out <name> <link> on <app name>". Nothing happens
            // while the link is missing or empty.
            if(productUrl != null && !productUrl.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", productUrl);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, productUrl + " copied", Toast.LENGTH_SHORT).show();

                String shareTitle = "Check this out ";

                shareTitle += txtProductName.getText().toString();
                shareTitle += " " + productUrl;
                shareTitle += " on " + StoreConfig.getAppName();

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The slide transition is set after super.onBackPressed, so it applies to this closing screen.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    private boolean isWishList = false;

    /**
     * Runs once with product_info and again with the selected variant's product_info, so every key
     * read here must be present in both objects. A missing key throws into the catch below, which
     * only prints, and every later field keeps the previous call's value. For example, without
     * tax_label the reward points, quantity and availability styling are not updated.
     */
    private void updatePricing(JSONObject proObj) {

        try {
            // The availability row hides when this text is empty.
            txtAvailability.setText(proObj.getString("availability"));

            if (txtAvailability.getText().toString().isEmpty()) {
                layoutAvailability.setVisibility(View.GONE);
            } else {
                layoutAvailability.setVisibility(View.VISIBLE);
            }

            String productPrice = proObj.getString("product_price");
            String netPrice = proObj.getString("net_price");

            // Prices are compared as strings. Example: product_price "999" and net_price "799"
            // show 999 struck through, the discount in parentheses and the net price; equal
            // strings hide the struck price and the discount. "799.00" and "799" count as
            // different.
            if (!productPrice.equals(netPrice)) {

                txtProductPrice.setText(productPrice);
                txtProductPrice.setPaintFlags(txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                txtProductPriceVariant.setText(productPrice);
                txtProductPriceVariant.setPaintFlags(txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                txtProductPriceBottom.setText(productPrice);
                txtProductPriceBottom.setPaintFlags(txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                txtDiscount.setText("(" + proObj.getString("discount_percent") + ")");

                txtProductPrice.setVisibility(View.VISIBLE);
                txtProductPriceVariant.setVisibility(View.VISIBLE);
                txtProductPriceBottom.setVisibility(View.VISIBLE);

                txtDiscount.setVisibility(View.VISIBLE);

            } else {
                txtProductPrice.setVisibility(View.GONE);
                txtProductPriceVariant.setVisibility(View.GONE);
                txtProductPriceBottom.setVisibility(View.GONE);

                txtDiscount.setVisibility(View.GONE);
            }
            // The net price gets the currency symbol and a trailing space; the analytics methods
            // later strip the symbol from this text to read a number, so the format here and there
            // must match.
            txtNetPrice.setText(session.getCurrencySymbol() + netPrice + " ");
            txtNetPriceVariant.setText(session.getCurrencySymbol() + netPrice + " ");
            txtNetPriceBottom.setText(session.getCurrencySymbol() + netPrice + " ");

            txtTaxLabel.setText(proObj.getString("tax_label"));
            txtTaxLabelVariant.setText(proObj.getString("tax_label"));
            txtTaxLabelBottom.setText(proObj.getString("tax_label"));

            // The main tax label's text decides the visibility of all three copies.
            if (txtTaxLabel.getText().toString().isEmpty()) {
                txtTaxLabel.setVisibility(View.GONE);
                txtTaxLabelVariant.setVisibility(View.GONE);
                txtTaxLabelBottom.setVisibility(View.GONE);
            } else {
                txtTaxLabel.setVisibility(View.VISIBLE);
                txtTaxLabelVariant.setVisibility(View.VISIBLE);
                txtTaxLabelBottom.setVisibility(View.VISIBLE);
            }

            txtEarnPoints.setText(proObj.getString("earn_reward_points"));
            txtSpendPoints.setText(proObj.getString("spend_reward_points"));

            // Reward points hide when both texts are empty or both read as 0, with an empty text
            // treated as "0". Example: earn "10" and spend "" read as 10 and 0, so the row shows;
            // earn "0" and spend "0" hide it.
            if ((txtSpendPoints.getText().toString().isEmpty() && txtEarnPoints.getText().toString().isEmpty())
                    || (Integer.parseInt(txtSpendPoints.getText().toString().isEmpty() ? "0" : txtSpendPoints.getText().toString()) == 0
                    && Integer.parseInt(txtEarnPoints.getText().toString().isEmpty() ? "0" : txtEarnPoints.getText().toString()) == 0)) {

                rewardPointsLayout.setVisibility(View.GONE);

            } else {
                rewardPointsLayout.setVisibility(View.VISIBLE);
            }

            // Resets the stepper to the minimum each time prices update, so picking another
            // variant also resets any quantity the user chose.
            txtQty.setText(String.valueOf(minimumOrderQuantity));

            // available drives both the tap guard on the add-to-cart buttons and the button
            // styling below.
            isAvailable = proObj.getBoolean("available");

            // The red background is applied only in the sold-out branch. The available branch
            // puts back the layout's background and sets the text.
            if (isAvailable) {
                btnAddToCart.setBackgroundResource(R.drawable.bg_rounded_accent);
                btnAddToCartBottom.setBackgroundResource(R.drawable.bg_rounded_accent);
                btnAddToCart.setText("Add To Cart");
                btnAddToCartBottom.setText("Add To Cart");
            } else {
                btnAddToCart.setBackgroundColor(getResources().getColor(R.color.colorRed));
                btnAddToCartBottom.setBackgroundColor(getResources().getColor(R.color.colorRed));
                btnAddToCart.setText("Sold Out");
                btnAddToCartBottom.setText("Sold Out");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the controls registered with this activity as listener: the three variant fields
     * open their pick dialogs with the level number, plus and minus change the quantity, the
     * quantity text opens the entry dialog, and the pincode button starts a delivery check.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.spinnerVariantOne) {

            showVariantSpinner(optionValueList1, spinnerVariantOne, 1);

        } else if (id == R.id.spinnerVariantTwo) {

            showVariantSpinner(optionValueList2, spinnerVariantTwo, 2);

        } else if (id == R.id.spinnerVariantThree) {

            showVariantSpinner(optionValueList3, spinnerVariantThree, 3);

        } else if (id == R.id.imgAdd) {

            // Plus adds one with no upper bound; the text is parsed back each time, so it relies
            // on txtQty holding a whole number.
            int i = Integer.parseInt(txtQty.getText().toString().trim()) + 1;

            txtQty.setText(String.valueOf(i));

        } else if (id == R.id.imgRemove) {

            // Minus stops at the minimum. Example with minimum 2: 3 becomes 2, and 2 stays 2.
            int i = Integer.parseInt(txtQty.getText().toString().trim());

            if (i > minimumOrderQuantity) {
                txtQty.setText(String.valueOf(i - 1));
            }
        } else if (id == R.id.txtQty) {

            displayQuantityDialog();

        } else if (id == R.id.btnCheckPinCode) {

            // The previous result hides first, so an empty pincode or a failed check leaves no
            // stale message on screen.
            txtPincodeResult.setVisibility(View.GONE);

            if (inputPincode.getText().toString().isEmpty()) {

                toastManager.showInfoMessage("Please enter a valid pincode");

            } else {

                checkDeliveryPincode();

            }

        }
    }

    /**
     * Bottom dialog that cannot be cancelled; only Save or Cancel close it. Save closes it first,
     * then copies the entry into txtQty only if isValidQuantity accepts it. Example with minimum
     * 3: "2" is ignored and "5" becomes the new quantity.
     */
    private void displayQuantityDialog() {

        final View quantityView = getLayoutInflater().inflate(R.layout.dialog_enter_quantity, null);

        EditText inputQuantity = quantityView.findViewById(R.id.inputQuantity);

        Button btnSave = quantityView.findViewById(R.id.btnSave);
        Button btnCancel = quantityView.findViewById(R.id.btnCancel);

        final DialogPlus dialog = DialogPlus.newDialog(mContext)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(quantityView))
                .setExpanded(false)
                .create();

        dialog.show();

        btnCancel.setOnClickListener(view -> dialog.dismiss());

        btnSave.setOnClickListener(v -> {
            dialog.dismiss();

            // An empty entry leaves the quantity unchanged
            if (!inputQuantity.getText().toString().isEmpty()
                    && isValidQuantity(inputQuantity.getText().toString())) {
                // The entry has passed isValidQuantity here, so later plus and minus taps can
                // parse it.
                txtQty.setText(inputQuantity.getText());
            }
        });
    }

    /**
     * Posts the product id and the three current option ids and rebuilds all three value lists
     * from the reply; each level's row shows only when it has values. When any level has values,
     * the reply's product_info supplies the resolved variant id, an optional new minimum, the
     * level names and the prices. When all three are empty, both variant layouts hide and prices
     * stay as the product load set them.
     */
    private void getProductVariants() {

        String hitUrl = StoreConfig.getDomainUrl() + AppConfig.GET_PRODUCT_OPTION_VALUES;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                hitUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject resultObj = jObj.getJSONObject("response");

                    // Check for error node in json
                    if (resultObj.getBoolean("success")) {

                        JSONObject dataObj = resultObj.getJSONObject("data");

                        //Option Value 1
                        optionValueList1.clear();

                        // Each reply rebuilds the lists from scratch, so values from an earlier
                        // combination do not linger.
                        JSONArray optionValues1 = dataObj.getJSONArray("option_values_1");

                        if (optionValues1.length() > 0) {

                            for (int i = 0; i < optionValues1.length(); i++) {
                                JSONObject optionValueObj = optionValues1.getJSONObject(i);

                                Masters masters = new Masters();
                                masters.setId(optionValueObj.getString("id"));
                                // Names pass through Html.fromHtml, so HTML entities in option
                                // names display as text.
                                masters.setName(String.valueOf(Html.fromHtml(optionValueObj.getString("option_value_name"))));

                                masters.setCustom(false);

                                // A value whose name is "custom" in any letter case is flagged as
                                // custom; only level one sets this flag.
                                if(masters.getName().equalsIgnoreCase("custom")) {
                                    masters.setCustom(true);
                                }

                                // Only level one records which value is selected, for the chips;
                                // levels two and three show their choice through the field text
                                // set further down.
                                if(variantOneId.equals(masters.getId()) ) {
                                    masters.setSelected(true);
                                } else {
                                    masters.setSelected(false);
                                }

                                optionValueList1.add(masters);
                            }

                            layoutVariantOne.setVisibility(View.VISIBLE);

                        } else {
                            layoutVariantOne.setVisibility(View.GONE);
                        }

                        //Option Value 2
                        optionValueList2.clear();

                        JSONArray optionValues2 = dataObj.getJSONArray("option_values_2");

                        if (optionValues2.length() > 0) {

                            for (int i = 0; i < optionValues2.length(); i++) {
                                JSONObject optionValueObj = optionValues2.getJSONObject(i);

                                Masters masters = new Masters();
                                masters.setId(optionValueObj.getString("id"));
                                masters.setName(String.valueOf(Html.fromHtml(optionValueObj.getString("option_value_name"))));

                                optionValueList2.add(masters);
                            }

                            layoutVariantTwo.setVisibility(View.VISIBLE);

                        } else {
                            layoutVariantTwo.setVisibility(View.GONE);
                        }

                        //Option Value 3
                        optionValueList3.clear();

                        JSONArray optionValues3 = dataObj.getJSONArray("option_values_3");

                        if (optionValues3.length() > 0) {

                            for (int i = 0; i < optionValues3.length(); i++) {
                                JSONObject optionValueObj = optionValues3.getJSONObject(i);

                                Masters masters = new Masters();
                                masters.setId(optionValueObj.getString("id"));
                                masters.setName(String.valueOf(Html.fromHtml(optionValueObj.getString("option_value_name"))));

                                optionValueList3.add(masters);
                            }

                            layoutVariantThree.setVisibility(View.VISIBLE);
                        } else {
                            layoutVariantThree.setVisibility(View.GONE);
                        }

                        // With no values at any level, variantId keeps the value seeded by the
                        // product load.
                        if (optionValueList1.isEmpty() && optionValueList2.isEmpty() && optionValueList3.isEmpty()) {
                            multiVariantsLayout.setVisibility(View.GONE);
                            singleVariantLayout.setVisibility(View.GONE);
                        } else {

                            // This product_info describes the variant matching the posted option
                            // ids.
                            JSONObject selectVariant = dataObj.getJSONObject("product_info");
                            variantId = selectVariant.getString("product_variant_id");

                            // The minimum is optional in this object; without it the product-level
                            // minimum stays in force.
                            if (selectVariant.has("minimum_order_quantity")) {
                                minimumOrderQuantity = selectVariant.getInt("minimum_order_quantity");
                            }

                            // Level one's name labels both the chips and the first field, since
                            // only one of the two layouts is visible.
                            txtVariantOneName.setText(selectVariant.getString("option_name_1"));
                            txtSingleVariantName.setText(selectVariant.getString("option_name_1"));
                            txtVariantTwoName.setText(selectVariant.getString("option_name_2"));
                            txtVariantThreeName.setText(selectVariant.getString("option_name_3"));

                            // With only level one populated the chips show; otherwise the three
                            // fields show the resolved variant's value names. Example: sizes only
                            // gives chips, sizes plus colors gives fields.
                            if (optionValueList2.isEmpty() && optionValueList3.isEmpty()) {

                                multiVariantsLayout.setVisibility(View.GONE);

                                singleVariantLayout.setVisibility(View.VISIBLE);

                                singleAdapter.notifyDataSetChanged();

                            } else {
                                spinnerVariantOne.setText(selectVariant.getString("option_value_name_1"));
                                spinnerVariantTwo.setText(selectVariant.getString("option_value_name_2"));
                                spinnerVariantThree.setText(selectVariant.getString("option_value_name_3"));

                                multiVariantsLayout.setVisibility(View.VISIBLE);

                                singleVariantLayout.setVisibility(View.GONE);
                            }

                            // Reprices from the resolved variant; as a side effect the quantity
                            // returns to its minimum.
                            updatePricing(selectVariant);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        // Now you can use any deserializer to make sense of data
                        Log.d(TAG, "onErrorResponse: " + res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    jsonBody.put("product_id", productId);
                    // The ids are the latest user picks or, where none was made, the values seeded
                    // from product_info.
                    jsonBody.put("option_value_id_1", variantOneId);
                    jsonBody.put("option_value_id_2", variantTwoId);
                    jsonBody.put("option_value_id_3", variantThreeId);

                    String requestBody = jsonBody.toString();

                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // disabling volley cache
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * Opens a searchable list of the given level's value names; position is the level number 1 to
     * 3, not a list index. The pick is mapped back through indexOf on the names, so duplicated
     * names resolve to the first one. Example: level 2 with names S, M, L and a pick of M gives
     * index 1, writes M into the field and stores that value's id in variantTwoId before
     * re-requesting option values.
     */
    private void showVariantSpinner(ArrayList<Masters> masterList, final EditText tempSpinner, int position) {

        /*Build Pass List*/
        final ArrayList<String> passList = new ArrayList<>();

        for (int i = 0; i < masterList.size(); i++) {

            passList.add(masterList.get(i).getName());
        }

        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(passList);
        searchableListDialog.setTitle("Select Option Value");
        searchableListDialog.setOnSearchableItemClickListener((selectedItem, pos) -> {

            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);

            // The field is an EditText, so the keyboard is dismissed after a pick.
            inputMethodManager.hideSoftInputFromWindow(tempSpinner.getWindowToken(), 0);

            int index = passList.indexOf(selectedItem);

            tempSpinner.setText(masterList.get(index).getName());

            switch (position) {
                case 1:
                    variantOneId = masterList.get(index).getId();
                    break;
                case 2:
                    variantTwoId = masterList.get(index).getId();
                    break;
                case 3:
                    variantThreeId = masterList.get(index).getId();
                    break;
            }

            // Every pick triggers a fresh option-values request, and the reply can change the
            // lists of all three levels.
            getProductVariants();
        });
        searchableListDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Disables the check button until a reply or an error arrives, and both paths enable it again,
     * so a second tap cannot start a parallel check. Only the pincode and the default fields are
     * posted, not the product. On success the server's delivery message is shown; a false success
     * leaves the result hidden.
     */
    private void checkDeliveryPincode() {

        btnCheckPinCode.setEnabled(false);

        String hitUrl = StoreConfig.getDomainUrl() + AppConfig.CHECK_DELIVERY;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                hitUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response);

                // Re-enabled before parsing, so the button works again even when the reply fails
                // to parse.
                btnCheckPinCode.setEnabled(true);

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject resultObj = jObj.getJSONObject("response");

                    // Check for error node in json
                    if (resultObj.getBoolean("success")) {

                        JSONObject dataObj = resultObj.getJSONObject("data");

                        txtPincodeResult.setText(dataObj.getString("delivery_message"));

                        txtPincodeResult.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                btnCheckPinCode.setEnabled(true);

                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        // Now you can use any deserializer to make sense of data
                        Log.d(TAG, "onErrorResponse: " + res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    jsonBody.put("shipping_pincode", inputPincode.getText().toString());

                    String requestBody = jsonBody.toString();

                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // disabling volley cache
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    private void getProductSummeryDescription() {

        String hitUrl = StoreConfig.getDomainUrl() + AppConfig.GET_PRODUCT_DESCRIPTION;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                hitUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject resultObj = jObj.getJSONObject("response");

                    // Check for error node in json
                    if (resultObj.getBoolean("success")) {

                        JSONObject dataObj = resultObj.getJSONObject("data");

                        JSONObject productObj = dataObj.getJSONObject("product_info");

                        String summary = productObj.getString("product_summary");
                        String summaryAppend = productObj.getString("product_summary_append");

                        if (summary.isEmpty() && summaryAppend.isEmpty()) {
                            summeryLayout.setVisibility(View.GONE);
                        } else {
                            String content = summary + "<br/>" + summaryAppend;

                            txtSummery.loadHtml(content);

                            summeryLayout.setVisibility(View.VISIBLE);
                        }

                        String description = productObj.getString("product_description");

                        String descriptionAppend = productObj.getString("product_description_append");

                        if (description.isEmpty() && descriptionAppend.isEmpty()) {
                            descriptionLayout.setVisibility(View.GONE);
                        } else {
                            String content = description + "<br/>" + descriptionAppend;

                            txtDescription.loadHtml(content);

                            descriptionLayout.setVisibility(View.VISIBLE);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        // Now you can use any deserializer to make sense of data
                        Log.d(TAG, "onErrorResponse: " + res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    jsonBody.put("product_id", productId);

                    String requestBody = jsonBody.toString();

                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // disabling volley cache
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * The current isWishList decides between the remove and add endpoints, and the flag flips only
     * after a successful reply, so a failed call leaves the icons and the flag as they were. The
     * add analytics event is logged before the request is sent, whatever its outcome. On success
     * the hearts repaint, the stored wishlist total updates and the menu is rebuilt.
     */
    public void addRemoveWishlist() {

        String url;
        if(isWishList) {
            url = StoreConfig.getDomainUrl() + AppConfig.REMOVE_WISHLIST;
        } else {
            url = StoreConfig.getDomainUrl() + AppConfig.ADD_WISHLIST;

            logAddToWishlistEvent();
        }

        final String hitUrl = url;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                hitUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Login Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject resultObj = jObj.getJSONObject("response");

                    // Check for error node in json
                    if (resultObj.getBoolean("success")) {


                        // Flipping here keeps the flag matching the server's state for the next
                        // tap's endpoint choice.
                        isWishList = !isWishList;

                        if (isWishList) {

                            int color = ContextCompat.getColor(mContext, R.color.colorRed);

                            imgFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));

                            imgFav.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

                            imgFavBottom.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));

                            imgFavBottom.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

                        } else {

                            int color = ContextCompat.getColor(mContext, R.color.black);

                            imgFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));

                            imgFav.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);


                            imgFavBottom.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));

                            imgFavBottom.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        }

                        JSONObject dataObj = resultObj.getJSONObject("data");

                        // The reply's wishlist total is saved to the session, and
                        // invalidateOptionsMenu then rebuilds the menu.
                        session.setWishlistCount(dataObj.getString("total_wishlist_products"));

                        invalidateOptionsMenu();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // Failures show the Volley error message as an error toast.
                toastManager.showErrorMessage(error.getMessage());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    jsonBody.put("product_id", productId);

                    String requestBody = jsonBody.toString();

                    Log.d(TAG, hitUrl);
                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // disabling volley cache
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * Posts the product id, the current variantId and the quantity text. On success it stores the
     * cart order id and product count in the session, logs the cart event and shows the
     * confirmation dialog with the server's message. The menu is rebuilt after any parsed reply,
     * so the cart badge reads the stored count. Example: variant "77" and quantity "3" post
     * product_variant_id "77" and quantity "3".
     */
    public void addProductToCart(String itemQuantity) {

        String hitUrl = StoreConfig.getDomainUrl() + AppConfig.ADD_TO_CART;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                hitUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Cart Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject resultObj = jObj.getJSONObject("response");

                    // Check for error node in json
                    if (resultObj.getBoolean("success")) {

                        JSONObject dataObj = resultObj.getJSONObject("data");

                        JSONObject cartObj = dataObj.getJSONObject("cart");

                        session.setCartOrderId(cartObj.getString("order_id"));

                        session.setCartCount(cartObj.getString("total_products"));

                        // Logged after the session update and before the dialog, reading txtQty
                        // and the net price text as they are at that moment.
                        logAddToCartEvent();

                        String message = resultObj.getString("message");

                        displayConfirmDialog(message);
                    }

                    ((Activity) mContext).invalidateOptionsMenu();

                } catch (JSONException e) {
                    e.printStackTrace();

                    Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    jsonBody.put("product_id", productId);
                    // variantId is the one from the latest option-values reply, or the product's
                    // own when it has no options.
                    jsonBody.put("product_variant_id", variantId);

                    jsonBody.put("quantity", itemQuantity);

                    String requestBody = jsonBody.toString();

                    Log.d(TAG, hitUrl);
                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // disabling volley cache
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_reset_password");
    }

    /**
     * Centered confirmation that cannot be cancelled and shows the server message; Continue
     * Shopping just closes it, while Go To Cart closes it and opens the cart with a slide-up
     * transition.
     */
    private void displayConfirmDialog(String message) {

        final View confirmView = getLayoutInflater().inflate(R.layout.dialog_product_confirm, null);

        TextView txtHeader = confirmView.findViewById(R.id.txtHeader);

        txtHeader.setText(message);

        Button btnGoToCart = confirmView.findViewById(R.id.btnGoToCart);

        Button btnContinueShopping = confirmView.findViewById(R.id.btnContinueShopping);

        final DialogPlus dialog = DialogPlus.newDialog(mContext)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(confirmView))
                .setExpanded(false)
                .create();
        dialog.show();

        btnContinueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnGoToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                Intent intent = new Intent(mContext, CartActivityUpdated.class);
                mContext.startActivity(intent);

                //For animation
                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });
    }

    /**
     * Requested only for service type id 5. Headings are numbered from 1, so the third section
     * named Basics becomes "3 - Basics". Content and demo video fields come from each section's
     * first lesson. A section whose lesson array is empty makes getJSONObject(0) throw, and the
     * reply ends in the catch. Sections start collapsed.
     */
    private void getProductSections() {

        String hitUrl = StoreConfig.getDomainUrl() + AppConfig.GET_PRODUCT_SECTION;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                hitUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response);

                // Cleared on every reply; the notify below runs whenever parsing reaches it,
                // including when success is false, which then shows an empty list.
                sectionList.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject resultObj = jObj.getJSONObject("response");

                    // Check for error node in json
                    if (resultObj.getBoolean("success")) {

                        JSONObject dataObj = resultObj.getJSONObject("data");

                        txtSectionHeading.setText(dataObj.getString("product_sections_heading"));

                        JSONArray sectionArray = dataObj.getJSONArray("product_sections");

                        for (int i = 0; i < sectionArray.length(); i++) {

                            JSONObject sectionObj = sectionArray.getJSONObject(i);

                            Section section = new Section();

                            section.setId(sectionObj.getString("id"));
                            section.setHeading((i + 1) + " - " + sectionObj.getString("section_name"));

                            JSONArray lessonsArray = sectionObj.getJSONArray("section_lessons");

                            JSONObject lessonObj = lessonsArray.getJSONObject(0);

                            section.setContent(lessonObj.getString("lesson_summary"));

                            section.setVideoDuration(lessonObj.getString("video_duration"));
                            section.setVideoType(lessonObj.getInt("demo_video_type"));
                            section.setVideoCode(lessonObj.getString("demo_video_code"));

                            section.setExpanded(false);

                            sectionList.add(section);
                        }
                    }

                    productDetailSectionAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();

                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        // Now you can use any deserializer to make sense of data
                        Log.d(TAG, "onErrorResponse: " + res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    jsonBody.put("product_id", productId);

                    String requestBody = jsonBody.toString();

                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // disabling volley cache
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * Posts the product id; on success sets the section title and hands the products array to
     * parseAndUpdateRelatedProducts, whose JSONException is caught here.
     */
    private void getSimilarProducts() {

        String hitUrl = StoreConfig.getDomainUrl() + AppConfig.GET_RELATED_PRODUCT;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                hitUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject resultObj = jObj.getJSONObject("response");

                    // Check for error node in json
                    if (resultObj.getBoolean("success")) {

                        JSONObject dataObj = resultObj.getJSONObject("data");

                        txtTitleSimilar.setText(dataObj.getString("section_title"));

                        JSONArray productsArray = dataObj.getJSONArray("products");

                        parseAndUpdateRelatedProducts(productsArray);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        // Now you can use any deserializer to make sense of data
                        Log.d(TAG, "onErrorResponse: " + res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    jsonBody.put("product_id", productId);

                    String requestBody = jsonBody.toString();

                    Log.d(TAG, hitUrl);
                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // disabling volley cache
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * Unlike the other loaders, its body carries no product_id. It sends product_ids, the list the
     * local database returns for this product id, as a JSON array. The reply's products are mapped
     * with the same rules as parseAndUpdateRelatedProducts, and an empty array hides the section
     * without clearing the old list.
     */
    private void getRecentProducts() {

        String hitUrl = StoreConfig.getDomainUrl() + AppConfig.GET_RECENT_PRODUCT;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                hitUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject resultObj = jObj.getJSONObject("response");

                    // Check for error node in json
                    if (resultObj.getBoolean("success")) {

                        JSONObject dataObj = resultObj.getJSONObject("data");

                        JSONArray productsArray = dataObj.getJSONArray("products");

                        if(productsArray != null && productsArray.length() > 0) {
                            recentProductList.clear();

                            int maxIndex = productsArray.length();;

                            for (int index = 0; index < maxIndex; ++index) {

                                JSONObject productObj = productsArray.getJSONObject(index);

                                NewProduct product = new NewProduct();
                                product.setProductId(productObj.getString("id"));
                                product.setVariantId(productObj.getString("product_variant_id"));
                                product.setProductName(productObj.getString("product_name"));
                                product.setProductImageUrl(productObj.getString("medium_image_url"));
                                product.setShortSummery(productObj.getString("variant_count_text"));

                                product.setProductPrice(productObj.getString("product_price"));
                                product.setNetPrice(productObj.getString("net_price"));

                                product.setLabel("");
                                // The minimum defaults to 1 and is replaced only when the product
                                // object carries one.
                                product.setMinimumOrderQuantity(1);

                                if (productObj.has("minimum_order_quantity")) {
                                    product.setMinimumOrderQuantity(productObj.getInt("minimum_order_quantity"));
                                }

                                // Label checks run in order and each overwrites the last, so
                                // precedence is custom tag, then New, then Popular, then Sold Out.
                                // Example: out of stock and new with no custom tag gives "New";
                                // adding custom_tag "Sale" gives "Sale".
                                if (productObj.getString("is_out_of_stock").equals("1")) {
                                    product.setLabel("Sold Out");
                                }

                                if (productObj.getString("is_popular").equals("1")) {
                                    product.setLabel("Popular");
                                }

                                if (productObj.getString("is_new").equals("1")) {
                                    product.setLabel("New");
                                }

                                String customTag = productObj.getString("custom_tag");

                                if(!customTag.isEmpty()) {
                                    product.setLabel(customTag);
                                }

                                product.setDiscount(productObj.getString("discount_percent"));

                                // Here is_wishlist is read as a boolean, unlike the string
                                // comparison in the main product load.
                                product.setWishlisted(productObj.getBoolean("is_wishlist"));

                                // Rating and review text stay empty unless above zero. Example:
                                // average_rating "0.0" gives "" and "4.5" gives "4.5";
                                // total_reviews "0" gives "".
                                product.setRating("");
                                if (Double.valueOf(productObj.getString("average_rating")) > 0) {
                                    product.setRating(productObj.getString("average_rating"));
                                }

                                product.setReview("");
                                if (Integer.parseInt(productObj.getString("total_reviews")) > 0) {
                                    product.setReview(productObj.getString("total_reviews"));
                                }

                                product.setGiftCard(productObj.getBoolean("is_gift_card"));
                                product.setHidePrice(productObj.getBoolean("hide_price"));

                                product.setDisplayAddToCart(productObj.getBoolean("add_cart_visibility"));

                                //Variants
                                ArrayList<Variant> variantList = new ArrayList<>();

                                JSONArray variantsArray = productObj.getJSONArray("product_option_values");

                                for (int i = 0; i < variantsArray.length(); i++) {

                                    JSONObject variantObj = variantsArray.getJSONObject(i);

                                    Variant variant = new Variant();

                                    variant.setId(variantObj.getString("id"));
                                    variant.setName(variantObj.getString("name"));
                                    variant.setPrice(variantObj.getString("product_price"));
                                    variant.setDiscount(variantObj.getString("discount_percent"));
                                    variant.setNetprice(variantObj.getString("net_price"));

                                    variant.setMain(variantObj.getString("show_as_main").equals("1"));

                                    // A variant with show_as_main "1" becomes the card's selected
                                    // value and replaces the product's variant id; if several are
                                    // marked, the last one wins.
                                    if (variant.isMain()) {
                                        product.setSelectedVariantValue(variantObj.getString("name"));

                                        product.setVariantId(variantObj.getString("id"));
                                    }

                                    variantList.add(variant);
                                }

                                product.setOptionName(productObj.getString("option_name"));

                                product.setVariantList(variantList);

                                recentProductList.add(product);
                            }

                            mRecentProductsSectionLayout.setVisibility(View.VISIBLE);
                            mRecentProductAdapter.notifyDataSetChanged();
                        } else {
                            mRecentProductsSectionLayout.setVisibility(View.GONE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        // Now you can use any deserializer to make sense of data
                        Log.d(TAG, "onErrorResponse: " + res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);

                    JSONArray productsArray = new JSONArray();

                    // The ids the database returns for this product go out as a JSON array of
                    // strings.
                    final ArrayList<String> productIds = db.getProductIds(productId);

                    for (int i = 0; i < productIds.size(); i++) {
                        productsArray.put(productIds.get(i));
                    }

                    jsonBody.put("product_ids", productsArray);

                    String requestBody = jsonBody.toString();

                    Log.d(TAG, hitUrl);
                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // disabling volley cache
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * Applies the same product-card mapping as the recent-products reply, here to
     * relatedProductList, so a change to one mapping needs the same change in the other to keep
     * both rows consistent. Non-empty input replaces the list and shows the similar section; empty
     * input hides the section and leaves the list as it was. JSON errors propagate to the caller.
     */
    private void parseAndUpdateRelatedProducts(JSONArray productsArray) throws JSONException {

        if (productsArray != null && productsArray.length() > 0) {
            relatedProductList.clear();

            int maxIndex = productsArray.length();;

            for (int index = 0; index < maxIndex; ++index) {

                JSONObject productObj = productsArray.getJSONObject(index);

                NewProduct product = new NewProduct();
                product.setProductId(productObj.getString("id"));
                product.setVariantId(productObj.getString("product_variant_id"));
                product.setProductName(productObj.getString("product_name"));
                product.setProductImageUrl(productObj.getString("medium_image_url"));
                product.setShortSummery(productObj.getString("variant_count_text"));

                product.setProductPrice(productObj.getString("product_price"));
                product.setNetPrice(productObj.getString("net_price"));

                product.setLabel("");
                product.setMinimumOrderQuantity(1);

                if (productObj.has("minimum_order_quantity")) {
                    product.setMinimumOrderQuantity(productObj.getInt("minimum_order_quantity"));
                }

                // Same label precedence as the recent list: a non-empty custom tag beats New,
                // which beats Popular, which beats Sold Out.
                if (productObj.getString("is_out_of_stock").equals("1")) {
                    product.setLabel("Sold Out");
                }

                if (productObj.getString("is_popular").equals("1")) {
                    product.setLabel("Popular");
                }

                if (productObj.getString("is_new").equals("1")) {
                    product.setLabel("New");
                }

                String customTag = productObj.getString("custom_tag");

                if(!customTag.isEmpty()) {
                    product.setLabel(customTag);
                }

                product.setDiscount(productObj.getString("discount_percent"));

                product.setWishlisted(productObj.getBoolean("is_wishlist"));

                product.setRating("");
                if (Double.valueOf(productObj.getString("average_rating")) > 0) {
                    product.setRating(productObj.getString("average_rating"));
                }

                product.setReview("");
                if (Integer.parseInt(productObj.getString("total_reviews")) > 0) {
                    product.setReview(productObj.getString("total_reviews"));
                }

                product.setGiftCard(productObj.getBoolean("is_gift_card"));
                product.setHidePrice(productObj.getBoolean("hide_price"));

                product.setDisplayAddToCart(productObj.getBoolean("add_cart_visibility"));

                //Variants
                ArrayList<Variant> variantList = new ArrayList<>();

                JSONArray variantsArray = productObj.getJSONArray("product_option_values");

                for (int i = 0; i < variantsArray.length(); i++) {

                    JSONObject variantObj = variantsArray.getJSONObject(i);

                    Variant variant = new Variant();

                    variant.setId(variantObj.getString("id"));
                    variant.setName(variantObj.getString("name"));
                    variant.setPrice(variantObj.getString("product_price"));
                    variant.setDiscount(variantObj.getString("discount_percent"));
                    variant.setNetprice(variantObj.getString("net_price"));

                    variant.setMain(variantObj.getString("show_as_main").equals("1"));

                    // As in the recent list, the last variant marked show_as_main "1" sets the
                    // selected value and the variant id.
                    if (variant.isMain()) {
                        product.setSelectedVariantValue(variantObj.getString("name"));

                        product.setVariantId(variantObj.getString("id"));
                    }

                    variantList.add(variant);
                }

                product.setOptionName(productObj.getString("option_name"));

                product.setVariantList(variantList);

                relatedProductList.add(product);
            }

            mSimilarProductsSectionLayout.setVisibility(View.VISIBLE);
            mRelatedProductAdapter.notifyDataSetChanged();
        } else {
            mSimilarProductsSectionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for at most five reviews, with limit "5", plus the rating summary. The list is cleared
     * when any reply arrives, and the adapter is notified after parsing whether or not it
     * succeeded, so a failed or unsuccessful reply shows an empty review list.
     */
    private void getProductReviews() {

        String hitUrl = StoreConfig.getDomainUrl() + AppConfig.GET_PRODUCT_REVIEWS;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                hitUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response);

                //Review
                reviewList.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject resultObj = jObj.getJSONObject("response");

                    // Check for error node in json
                    if (resultObj.getBoolean("success")) {

                        JSONObject dataObj = resultObj.getJSONObject("data");

                        JSONObject summaryObject = dataObj.getJSONObject("review_summary");
                        txtTotalAverageRating.setText(summaryObject.getString("average_rating"));

                        // Each bar takes its star level's percentage from the summary as its
                        // progress.
                        progress_one.setProgress(summaryObject.getInt("rating_percentage_1"));
                        progress_two.setProgress(summaryObject.getInt("rating_percentage_2"));
                        progress_three.setProgress(summaryObject.getInt("rating_percentage_3"));
                        progress_four.setProgress(summaryObject.getInt("rating_percentage_4"));
                        progress_five.setProgress(summaryObject.getInt("rating_percentage_5"));

                        JSONArray reviewsArray = dataObj.getJSONArray("reviews");

                        for (int i = 0; i < reviewsArray.length(); i++) {

                            JSONObject reviewObj = reviewsArray.getJSONObject(i);

                            CustomerReview review = new CustomerReview();

                            review.setCustomerName(reviewObj.getString("full_name"));
                            review.setSubject(reviewObj.getString("subject"));
                            review.setComment(reviewObj.getString("comment"));

                            // The rating arrives as a string and is parsed as a float for each
                            // review.
                            review.setRating(Float.parseFloat(reviewObj.getString("rating")));

                            // Each review image URL is stored twice: as a plain string in one list
                            // and as an unnamed, unselected Masters entry in the other.
                            JSONArray imagesArray = Utility.getJSONArray(reviewObj,"images");
                            ArrayList<String> imageList = new ArrayList<>();
                            ArrayList<Masters> masterList = new ArrayList<>();

                            if(imagesArray.length() > 0) {

                                for (int j = 0; j < imagesArray.length(); j++) {

                                    Masters masters = new Masters();

                                    imageList.add(imagesArray.getString(j));
                                    masters.setName("");
                                    masters.setImgUrl(imagesArray.getString(j));
                                    masters.setSelected(false);

                                    masterList.add(masters);
                                }
                            }

                            review.setReviewImageList(imageList);
                            review.setImageList(masterList);

                            reviewList.add(review);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }

                // Runs after the try, so whatever the list holds at this point, even nothing, is
                // displayed.
                reviewAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        // Now you can use any deserializer to make sense of data
                        Log.d(TAG, "onErrorResponse: " + res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    jsonBody.put("product_id", productId);
                    // The limit of five matches the view-all threshold checked in the product
                    // load.
                    jsonBody.put("limit", "5");

                    String requestBody = jsonBody.toString();

                    Log.d(TAG, hitUrl);
                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // disabling volley cache
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * Loads store-wide coupons; only the default fields are posted, with no product id. A false
     * success toasts the server message and leaves the list empty, and the coupon row shows only
     * when at least one coupon parsed.
     */
    private void getCoupons() {

        String url = StoreConfig.getDomainUrl() + AppConfig.GET_COUPONS;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "API Response: " + response.toString());

                couponList.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject resultObj = jObj.getJSONObject("response");

                    // Check for error node in json
                    if (resultObj.getBoolean("success")) {

                        JSONObject dataObj = resultObj.getJSONObject("data");

                        JSONArray couponsArray = dataObj.getJSONArray("store_coupons");

                        if (couponsArray.length() > 0) {

                            for (int i = 0; i < couponsArray.length(); i++) {

                                JSONObject couponObj = couponsArray.getJSONObject(i);

                                Coupon coupon = new Coupon();

                                coupon.setCouponCode(couponObj.getString("coupon_code"));
                                coupon.setExpiryDate(couponObj.getString("expiry_date"));
                                coupon.setCouponTitle(couponObj.getString("coupon_title"));
                                coupon.setShortDesc(couponObj.getString("short_description"));
                                coupon.setTermsCondition(couponObj.getString("terms_and_conditions"));

                                couponList.add(coupon);
                            }
                        }

                    } else {
                        String message = resultObj.getString("message");

                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    }

                    mCouponAdapter.notifyDataSetChanged();

                    if (couponList.isEmpty())
                        couponLayout.setVisibility(View.GONE);
                    else
                        couponLayout.setVisibility(View.VISIBLE);

                } catch (JSONException e) {
                    e.printStackTrace();

                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);

                    String requestBody = jsonBody.toString();

                    Log.d(TAG, url);
                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // disabling volley cache
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_change_password");

    }

    /**
     * Fills the shared item with the id, the displayed name, the current variantId and the net
     * price parsed from its text with the currency symbol removed. It runs after each product
     * load, so later loads overwrite these keys.
     */
    private void addItemToLogBundle() {

        item.putString(FirebaseAnalytics.Param.ITEM_ID, productId);

        item.putString(FirebaseAnalytics.Param.ITEM_NAME, txtProductName.getText().toString());

        item.putString(FirebaseAnalytics.Param.ITEM_VARIANT, variantId);

        item.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(
                txtNetPrice.getText().toString().replace(session.getCurrencySymbol(),"")));
    }

    /**
     * The select and view events are logged with the same bundle, which holds the item as a
     * one-element array.
     */
    private void logSelectAndViewEvent() {

        Bundle bundle = new Bundle();

        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{item});

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);

        // This event signifies that an item was viewed.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    /**
     * Adds the quantity to the shared item, where it remains afterwards, and logs value as
     * quantity times net price. Example: txtQty "3" and net price text "$199 " give 3 × 199 =
     * 597.0, tagged with the session's currency code.
     */
    private void logAddToCartEvent() {

        item.putLong(FirebaseAnalytics.Param.QUANTITY, Long.parseLong(txtQty.getText().toString()));

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CURRENCY, session.getCurrencyCode());

        bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(txtQty.getText().toString())
                * Double.parseDouble(txtNetPrice.getText().toString().replace(session.getCurrencySymbol(), "")));

        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{item});

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
    }

    /**
     * The value is the net price text with every character but digits and dots removed, so
     * "$1,299.50 " becomes "1299.50" and 1299.5 is logged with the session's currency code.
     */
    private void logAddToWishlistEvent() {

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CURRENCY, session.getCurrencyCode());

        bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(txtNetPrice.getText().toString().replaceAll("[^\\d.]",""))
                );

        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{item});

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle);
    }
}
