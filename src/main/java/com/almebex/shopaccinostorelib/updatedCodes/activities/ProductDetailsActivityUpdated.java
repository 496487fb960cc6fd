/*
 * Shows one store product, chosen by the productId intent extra, and lets the shopper pick
 * variants, set a quantity, fill a customizer form, add the product to the cart or wishlist, check
 * a delivery pincode and share it. Loading starts from onResume: when the network listener set
 * there reports a connection, getProductDetailsById parses the product, fills the shared lists and
 * views, and then chains the variant, review, cart, coupon, similar-product and recent-product
 * requests. The parsed product JSON is held in proObj and rootProObj, and updatePricing derives
 * stock, availability, minimum order and the quantity already in the cart from it. The quantity
 * buttons, quantity dialog and add-to-cart paths recheck that stock before acting. setAdapter runs
 * in onCreate before any request, because every response callback writes into the adapters it
 * creates.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.appcompat.app.AppCompatActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityProductDetailsBinding;
import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerUploadBinding;
import com.almebex.shopaccinostorelib.model.AddOn;
import com.almebex.shopaccinostorelib.model.Coupon;
import com.almebex.shopaccinostorelib.model.CustomerReview;
import com.almebex.shopaccinostorelib.model.FilesUploader;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.Section;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.SearchableListDialogHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.AddOnAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ColorsAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.CouponAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductCustomizerAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductDetailSectionAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductPageAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductReviewAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.SingleVariantAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.SlideShowAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.StoreAppsAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.SwatchesAttributeAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.UpsellSwatchesAttributeAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.updatedCodes.models.SwatchesAttribute;
import com.almebex.shopaccinostorelib.updatedCodes.models.SwatchesUpsell;
import com.almebex.shopaccinostorelib.utils.FilePicker;
import com.almebex.shopaccinostorelib.utils.Utility;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONObject;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import org.json.JSONException;
import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerDropdownBinding;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.SearchableListBottomSheet;
import com.almebex.shopaccinostorelib.updatedCodes.dropdown.ProductCustomizerDropdownTextWithImage;
import android.graphics.PorterDuff;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.updatedCodes.helper.TimerUtil;
import android.view.MenuItem;
import com.almebex.shopaccinostorelib.adapter.MasterAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductDetailsUpsellAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.models.ProductUpsellElement;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.EditText;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import androidx.core.content.res.ResourcesCompat;
import android.os.Parcelable;
import android.widget.Toast;
import com.facebook.appevents.AppEventsConstants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.almebex.shopaccinostorelib.bottomsheet.SimilarProductsBottomSheet;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.util.HashMap;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.almebex.shopaccinostorelib.databinding.LayoutSizeChartDialogBinding;
import com.orhanobut.dialogplus.ViewHolder;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements AdvancedWebView.Listener so the summary and description web views can report page
 * events to this screen; all five listener callbacks at the end of the class take no action.
 */
public class ProductDetailsActivityUpdated extends AppCompatActivity implements AdvancedWebView.Listener {

    /**
     * Inflated first in onCreate; every view read or write in this class goes through this
     * binding, so nothing may touch views before onCreate sets it.
     */
    private ActivityProductDetailsBinding activityProductDetailsBinding;
    /**
     * Holds the color-variant products of the current product; each entry's id is another product
     * id, and tapping one finishes this screen and opens a new one for that id.
     */
    private final ArrayList<Masters> colorsList = new ArrayList<>();
    /**
     * Slides for the image pager, cleared and rebuilt on each product load; the dot indicator has
     * one dot per entry and reads each entry's video code to pick a video or plain dot.
     */
    private final ArrayList<Masters> imagesList = new ArrayList<>();
    /**
     * Big image URLs of the slides whose object_type is 1 only, handed to the slideshow adapter
     * beside imagesList.
     */
    private final ArrayList<String> galleryList = new ArrayList<>();
    /** The deal's countdown: one per page, so a reload restarts it, and it stops at onDestroy. */
    private final TimerUtil timerUtil = new TimerUtil();
    /**
     * Values of the first option. It is not final because getSingleProductVariant replaces the
     * list object with a new one, while getProductVariants clears and refills it. An empty list is
     * how the add-to-cart handler recognises a product without variants.
     */
    private ArrayList<Masters> optionValueList1 = new ArrayList<>();
    /**
     * Values of the second option, filled only by getProductVariants and offered by the second
     * picker; empty hides that picker row.
     */
    private final ArrayList<Masters> optionValueList2 = new ArrayList<>();
    /**
     * Values of the third option, filled only by getProductVariants and offered by the third
     * picker; empty hides that picker row.
     */
    private final ArrayList<Masters> optionValueList3 = new ArrayList<>();
    /**
     * Stays null until onResume's connected callback reads it from the session;
     * getProductDetailsById reads it at the end of a successful load, which runs after that
     * assignment inside the same callback.
     */
    private TemplateSettingInfo templateSettingInfo = null;
    /**
     * The server's product_variant_id for the current selection, sent with add-to-cart and
     * notify-me; "0" until a load or an option response sets it.
     */
    private String variantId = "0";
    /**
     * option_value_id_1 sent with every option-values request; set from the product on load and
     * changed by the single-variant chips or the first picker.
     */
    private String variantOneId = "0";
    /**
     * option_value_id_2 for the option-values request; forced to "0" for single-variant products.
     */
    private String variantTwoId = "0";
    /**
     * option_value_id_3 for the option-values request; forced to "0" for single-variant products.
     */
    private String variantThreeId = "0";
    /**
     * Category of the product; while blank, tapping the category name does nothing.
     */
    private String categoryId = "";
    /**
     * Description of the first size chart, passed as the web content of the size chart dialog;
     * stays null when the product has no chart, in which case the button is INVISIBLE.
     */
    private String sizeContent;
    private String sizeTitle;
    /**
     * Mirrors is_wishlist equal to "1". addRemoveWishlist picks the remove or add endpoint from it
     * and flips it only after a non-empty response, so a failed request leaves icon and flag in
     * step.
     */
    private boolean isWishList = false;
    private SlideShowAdapter slideShowAdapter;
    /**
     * When true, isViewVisible reports every view as visible, which keeps the bottom price bar
     * hidden on every layout and scroll.
     */
    private boolean isHidePrice;
    /**
     * Course sections shown when product_service_type_id is 5; cleared and refilled by
     * getProductSections.
     */
    private final ArrayList<Section> sectionList = new ArrayList<>();
    /**
     * Similar products; cleared before each conversion and refilled in its callback, and also
     * handed to the bottom sheet opened from the similar-products header.
     */
    private ArrayList<NewProduct> relatedProductList = new ArrayList<>();
    private ProductAdapterUpdated upsellProductAdapter;
    private ProductAdapterUpdated mRecentProductAdapter;
    int previousScrollY = 0;
    private ArrayList<NewProduct> recentProductList = new ArrayList<>();
    /**
     * Product shown by this screen; stays "0" when the intent lacks the productId extra, and every
     * request then asks for product 0.
     */
    private String productId = "0";
    private ProductDetailSectionAdapterUpdated productDetailSectionAdapterUpdated;
    private ProductAdapterUpdated mRelatedProductAdapter;
    private final ArrayList<CustomerReview> reviewList = new ArrayList<>();
    private final ArrayList<Coupon> couponList = new ArrayList<>();
    private SingleVariantAdapterUpdated singleVariantAdapterUpdated;
    private final ArrayList<HomeElement> productElementList = new ArrayList<>();
    /**
     * Set to this in onCreate, after filePicker is built and before setAdapter; click handlers
     * cast it to Activity to set transitions.
     */
    private Context mContext;
    private AddOnAdapter addOnAdapter;
    /**
     * Store apps kept for the apps row: at most one entry, the first with app_id "47".
     */
    private JSONArray storeAppsArray;
    /**
     * Smallest quantity the shopper may order. Paths that read it with getIntValue turn a 0 into
     * 1; the minus button never goes below it and add-to-cart rejects smaller quantities.
     */
    private int minimumOrderQuantity = 1;
    /**
     * Stock flag of the current selection, recomputed with productQuantity before each quantity
     * check.
     */
    private boolean isAvailable = false;
    /**
     * Shown by onResume's listener when the connection drops and dismissed when it returns.
     */
    private DialogPlus noNetworkDialog;
    private CouponAdapterUpdated couponAdapterUpdated;
    private ProductReviewAdapterUpdated productReviewAdapterUpdated;
    /**
     * Analytics item bundle reused by every event: addItemToLogBundle fills id, name, variant and
     * price after a load, and logAddToCartEvent adds the quantity to the same bundle.
     */
    private final Bundle item = new Bundle();
    /**
     * Raw questions from product_customizer. Resetting writes into these objects in place, so this
     * array and updatedProductCustomizerArray hold the same question objects.
     */
    private JSONArray productCustomizerJSONArray = new JSONArray();
    /**
     * Reset questions handed to the customizer adapter. In the variant path of add-to-cart, a
     * non-empty array combined with option 1 on the customizer value sends the shopper through the
     * form.
     */
    private JSONArray updatedProductCustomizerArray = new JSONArray();
    private ProductCustomizerAdapter productCustomizerAdapter;
    /**
     * The option-1 value id that reveals the customizer form; compared as a string with
     * variantOneId, so 12 matches only "12".
     */
    private int productCustomizerOptionValueId = 0;
    /**
     * One uploader per form field key, replaced when the same field is picked again; sent as files
     * with the form answers.
     */
    private LinkedList<FilesUploader> filesUploadersList = new LinkedList<>();
    /**
     * Upload row that opened the file chooser; the picker callback writes the chosen file name
     * into it, so it must be set before displayFileChooser.
     */
    private LayoutProductCustomizerUploadBinding layoutProductCustomizerUploadBinding;
    /**
     * Stock of the current selection, starting at 0; every quantity path recomputes it from proObj
     * before comparing.
     */
    private Long productQuantity = 0L;
    /**
     * Question object that opened the chooser; the picker callback stores the file path as its
     * answer.
     */
    private JSONObject filePickerJsonObj;
    private FilePicker filePicker;
    private ProductPageAdapterUpdated productPageAdapterUpdated;
    /**
     * product_info of the latest load. Option responses write their product_variant_id into it,
     * and the stock lookups across this class read that id back.
     */
    private JSONObject proObj = null;
    /**
     * Also read from product_info of the same response; updatePricing uses it for
     * add_cart_visibility, the base minimum and option values when pricing a selected variant.
     */
    private JSONObject rootProObj = null;
    private StoreAppsAdapter storeAppsAdapter;
    private ColorsAdapterUpdated colorsAdapterUpdated;
    /**
     * The starting intent, read only for the productId extra.
     */
    private Intent myIntent = null;
    /**
     * Thumbnail URL passed to the review screen.
     */
    private String productThumbImageURL = "";
    /**
     * Product name passed to the review screen and the analytics events.
     */
    private String productName = "";
    /**
     * Shared by the customizer dropdown and the three variant pickers; setList replaces its list
     * before every show, so each sheet lists only its own values.
     */
    private SearchableListDialogHandler searchableListDialogHandler;

    private String cartCount = "";
    private String wishlistCount = "";
    /**
     * Receiver created on each onResume and unregistered there or in onDestroy.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Created in onCreate; stopAutoScroll removes autoScrollRunnable from it only while
     * isAutoScrolling is true.
     */
    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;
    private boolean isAutoScrolling = false;
    /**
     * Kept in a field so the same listener object stays registered on the body's view tree
     * observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private int currentPosition = 0;
    /**
     * Quantity of this product and variant already in the cart, read from the session cart list.
     * When non-zero it seeds the quantity field instead of the minimum.
     */
    private int myAddedToCartQty = 0;
    /**
     * Copy of is_single_variant: 1 routes every option change to getSingleProductVariant, any
     * other value to getProductVariants.
     */
    private int isSingleVariant = 0;
    /**
     * Ids of the selected add-ons, refreshed from the add-on adapter when they are sent.
     */
    private ArrayList<String> addons = new ArrayList<>();
    /**
     * Add-ons of the product; addProductToCart takes the add-on route only when this list and the
     * adapter's selection are both non-empty.
     */
    public ArrayList<AddOn> addOnList = new ArrayList<>();
    /**
     * Set by updatePricing from add_cart_visibility; getProductDetailsById applies it to both
     * add-to-cart buttons.
     */
    private boolean isBtnAddCartDisplay;
    /**
     * Product page link; null until the first load, and the share button checks it for null and
     * blank before sharing.
     */
    private String productUrl;
    /**
     * From hide_notify_when_available; when true, the sold-out state never shows the notify-me
     * button.
     */
    private boolean hideNotifyWhenAvailable = false;
    /**
     * First and last name joined by a space, sent with notify-me; stays empty when the response
     * has no customer_info.
     */
    private String fullName = "";
    private String email = "";
    private String mobileNo = "";
    /**
     * Cleared on every load; the swatch data shown comes from swatchesUpsellArrayList.
     */
    private final ArrayList<SwatchesAttribute> swatchesAttributeList = new ArrayList<>();
    /**
     * Swatch groups appended by setValuesToList; cleared at the start of each load so a reload
     * does not repeat groups.
     */
    private ArrayList<SwatchesUpsell> swatchesUpsellArrayList = new ArrayList<>();
    private SwatchesAttributeAdapter swatchesAttributeAdapter;
    private UpsellSwatchesAttributeAdapter upsellSwatchesAttributeAdapter;
    /**
     * Once the first picker has been opened, later option responses stop overwriting its text with
     * the option name.
     */
    private boolean spinnerVariantOneClicked = false;
    private boolean spinnerVariantTwoClicked = false;
    private boolean spinnerVariantThreeClicked = false;
    private OnBackPressedHandler onBackPressedHandler;
    /**
     * Span count passed when the similar and recent adapters receive data.
     */
    private int relatedProductsAdapterSpanCount = 2;
    private int similarProductsAdapterSpanCount = 2;
    /**
     * Overwritten with the first returned product's image ratio by both the similar and recent
     * loaders, whichever finishes last.
     */
    private float imageRatio = 0.688F;

    /**
     * Builds the view and adapters and wires every listener, but sends no request; the product
     * load is triggered later from onResume's network listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityProductDetailsBinding = ActivityProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(activityProductDetailsBinding.getRoot());
        // Body padding is cleared here, and isViewVisible clears it again on every visibility
        // check.
        activityProductDetailsBinding.containerBody.setPadding(0, 0, 0, 0);

        // With gesture navigation the root gets 50 px bottom padding, on top of the edge
        // adjustments applied just before.
        EdgeScreenUtil.adjustForEdgeScreens(this, activityProductDetailsBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityProductDetailsBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        // When opened from a notification, that notification is marked read before anything loads;
        // a blank id is skipped.
        if (getIntent().hasExtra("notificationId")) {
            String notificationID = getIntent().getStringExtra("notificationId");
            if (!notificationID.isBlank()) {
                Utility.updateIsReadNotificationJSONArray(notificationID);
            }
        }

        // The picker is built before mContext is set; its callback only touches fields that a
        // customizer upload row sets just before opening the chooser.
        filePicker = new FilePicker(this, new FilePicker.FilePickerCallback() {
            // The callback without a file name takes no action; uploads are handled by the named
            // variant below.
            @Override
            public void onFilePicked(Uri fileUri, String filePath, String mimeType) {

            }

            // Finds any uploader already stored under form_field_<question id>, takes it out,
            // updates it and appends it again, so each field keeps exactly one uploader and the
            // list ends in pick order. Example: fields 7 then 9 are picked, then 7 again: the list
            // goes from [7, 9] to [9, 7] with 7 holding the new file.
            @Override
            public void onFilePickedWithName(Uri fileUri, String filePath, String fileName, String mimeType) {
                try {

                    layoutProductCustomizerUploadBinding.tvUploadFileName.setText(fileName);
                    // The key follows the same form_field_<id> pattern the form submission reads
                    // answers from.
                    final String keyName = "form_field_" + Utility.getIntValue(filePickerJsonObj, "id");

                    // All three branches leave one uploader for this key at the end of the list;
                    // they differ only in whether an old object is reused.
                    if (!filesUploadersList.isEmpty()) {
                        // Take out the uploader already stored for this field, if any
                        FilesUploader tempFilesUploader = null;

                        for (int a = 0; a < filesUploadersList.size(); a++) {
                            FilesUploader currentFilesUploader = filesUploadersList.get(a);
                            if (Objects.equals(currentFilesUploader.getKeyName(), keyName)) {
                                tempFilesUploader = currentFilesUploader;
                                filesUploadersList.remove(a);
                                break;
                            }
                        }
                        if (tempFilesUploader != null) {
                            tempFilesUploader.setKeyName(keyName);
                            tempFilesUploader.setmFileURi(fileUri);
                            tempFilesUploader.setAbsoluteFilePath(filePath);
                            filesUploadersList.add(tempFilesUploader);
                        } else {
                            FilesUploader filesUploader = new FilesUploader();
                            filesUploader.setKeyName(keyName);
                            filesUploader.setmFileURi(fileUri);
                            filesUploader.setAbsoluteFilePath(filePath);
                            filesUploadersList.add(filesUploader);
                        }

                    } else {
                        // First pick on an empty list: a new uploader is simply appended.
                        FilesUploader filesUploader = new FilesUploader();
                        filesUploader.setKeyName(keyName);
                        filesUploader.setmFileURi(fileUri);
                        filesUploader.setAbsoluteFilePath(filePath);
                        filesUploadersList.add(filesUploader);
                    }

                    // The path is stored as the field's answer and the question marked attempted,
                    // so the form submission sees the field as filled; the adapter then redraws
                    // from these values.
                    filePickerJsonObj.put(keyName, filePath);
                    filePickerJsonObj.put("is_attempted", true);

                    productCustomizerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any failure here, such as a missing question or upload row, is rethrown
                    // unchecked on the UI thread.
                    throw new RuntimeException(e);
                }
            }
        });

        // Handler for the auto-scroll runnable, tied to the looper of the thread running onCreate.
        this.autoScrollHandler = new Handler();
        this.mContext = this;
        // Built once and reused: shown on disconnect, dismissed on reconnect.
        noNetworkDialog = Utility.noInternetDialog(this);
        // The toolbar home button is routed through this same handler, so both back paths behave
        // alike.
        this.onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        // The session's customizer input is reset to empty each time this screen is created.
        AppController.session.setProductCustomizerJsonArrayInput("");
        searchableListDialogHandler = new SearchableListDialogHandler(this, getSupportFragmentManager());

        // Without the productId extra, productId keeps its "0" default.
        this.myIntent = getIntent();
        if (myIntent != null) {
            if (this.myIntent.hasExtra("productId"))
                this.productId = getIntent().getStringExtra("productId");
        }
        // Adapters are attached before the store apps block and before any request, because
        // response callbacks write straight into them.
        setAdapter();
        // Keeps at most one store app: the first whose app_id equals "47", compared ignoring case.
        // The apps row is hidden when none matches; with no stored apps the array is just empty
        // and the row keeps its laid-out visibility.
        try {
            if (!AppController.session.getStoreApps().isBlank()) {
                storeAppsArray = new JSONArray();
                JSONArray currentAppsArray = Utility.stringToJsonArray(AppController.session.getStoreApps());
                if (currentAppsArray.length() > 0) {
                    for (int a = 0; a < currentAppsArray.length(); a++) {
                        JSONObject appObj = currentAppsArray.getJSONObject(a);
                        if (Utility.getStringValue(appObj, "app_id").equalsIgnoreCase("47")) {
                            storeAppsArray.put(appObj);
                            break;
                        }
                    }
                }
                if (storeAppsArray.length() == 0) {
                    activityProductDetailsBinding.rvApps.setVisibility(View.GONE);
                } else {
                    activityProductDetailsBinding.rvApps.setVisibility(View.VISIBLE);
                    storeAppsAdapter = new StoreAppsAdapter();
                    storeAppsAdapter.setStoreAppsArray(storeAppsArray);
                    activityProductDetailsBinding.rvApps.setAdapter(storeAppsAdapter);
                }
            } else {
                storeAppsArray = new JSONArray();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Both web views report to this screen, and their clients send every followed link to an
        // ACTION_VIEW intent and return true, so no link ever loads inside them.
        activityProductDetailsBinding.txtDescription.setListener(this, this);
        activityProductDetailsBinding.txtSummery.setListener(this, this);
        activityProductDetailsBinding.txtSummery.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
        });
        activityProductDetailsBinding.txtDescription.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
        });
        // With isEcommerce "0" the price button is relabelled; its click handler checks the same
        // flag and opens the contact page instead of login.
        if (AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equals("0")) {
            activityProductDetailsBinding.btnLoginToViewPrice.setText("Contact Us For Price");
        }

        // The toolbar shows an up arrow with an empty title; getProductDetailsById sets the title
        // after a load.
        activityProductDetailsBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityProductDetailsBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        filesUploadersList = new LinkedList<>();
        // Kept hidden until updatePricing finds the current selection sold out.
        activityProductDetailsBinding.btnNotifyMeWhenAvailable.setVisibility(View.GONE);
        // Wiring happens after setAdapter, so handlers can rely on every adapter existing.
        clickListeners();
        Utility.setSelection(activityProductDetailsBinding.spinnerVariantOne);
        Utility.setSelection(activityProductDetailsBinding.spinnerVariantTwo);
        Utility.setSelection(activityProductDetailsBinding.spinnerVariantThree);
        Utility.setSelection(activityProductDetailsBinding.inputPincode);
    }



    /**
     * Wires every button and input. Several handlers recompute stock from proObj before acting,
     * because the selected variant may have changed since updatePricing last ran.
     */
    private void clickListeners() {
        // Non-ecommerce stores (isEcommerce "0") open the store's contact page at the domain URL
        // plus pages/contact; others open login sliding from the bottom.
        activityProductDetailsBinding.btnLoginToViewPrice.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equals("0")) {
                    Intent intent = new Intent(mContext, PagesPoliciesWebViewActivity.class);
                    intent.putExtra("title", "Contact Us");
                    intent.putExtra("url", StoreConfig.getDomainUrl() + "pages/contact");
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    Intent loginActivity = new Intent(mContext, NewLoginActivityUpdated.class);
                    mContext.startActivity(loginActivity);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });

        // Opens the dialog with the title and description of the first size chart; the button is
        // INVISIBLE when the product has none.
        activityProductDetailsBinding.btnSizeChart.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Log.e("##content", sizeContent);
                openSizeChartDialog(sizeTitle, sizeContent);

            }
        });

        // Logged-in shoppers toggle the wishlist at once; others are sent to login first, and the
        // toggle must be repeated after signing in.
        activityProductDetailsBinding.btnWishlist.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AppController.session.isLoggedIn()) {
                    addRemoveWishlist();
                } else {
                    Intent loginActivity = new Intent(mContext, NewLoginActivityUpdated.class);
                    mContext.startActivity(loginActivity);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });

        // Bottom-bar copy of the wishlist button with the same login rule.
        activityProductDetailsBinding.btnWishlistBottom.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AppController.session.isLoggedIn()) {
                    addRemoveWishlist();
                } else {
                    Intent loginActivity = new Intent(mContext, NewLoginActivityUpdated.class);
                    mContext.startActivity(loginActivity);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });

        // Sends product, variant and the contact details read from customer_info. On any non-blank
        // response the button gets a green tick and stops taking clicks; a blank response leaves
        // it as it was so the shopper can retry.
        activityProductDetailsBinding.btnNotifyMeWhenAvailable.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                try {
                    JSONObject productParams = AppConfig.getDefaultJSONObject(mContext);
                    productParams.put("product_id", productId);
                    productParams.put("product_variant_id", variantId);
                    productParams.put("full_name", fullName);
                    productParams.put("email", email);
                    productParams.put("mobile_no", mobileNo);
                    NetworkClass.createRequestWithoutProgress(mContext, "store_products/rest_notify.json", productParams, (response, responseMessage) -> {
                        if (!response.isBlank()) {
                            Drawable newDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_green_tick);
                            activityProductDetailsBinding.btnNotifyMeWhenAvailable.setCompoundDrawablesWithIntrinsicBounds(null, null, newDrawable, null);
                            activityProductDetailsBinding.btnNotifyMeWhenAvailable.setClickable(false);
                        }
                    });
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        // Three routes. Without option values, an empty customizer goes straight to the stock
        // check and add, otherwise to the form. With option values, an empty customizer array goes
        // to the stock check; otherwise the form is used only when option 1 is the customizer
        // value. Example: customizer value 12 with variantOneId "12" goes to the form, "13" goes
        // straight to add.
        activityProductDetailsBinding.btnAddToCart.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                try {
                    if (optionValueList1.isEmpty()) { //when product doesnt has variant
                        if (productCustomizerAdapter.getProductCustomizerJsonArray().length() == 0) {
                            // Stock lookup: a blank or "0" product_variant_id means the base
                            // product, so stock comes from proObj. Otherwise the
                            // product_option_values entry whose id matches supplies it, falling
                            // back to proObj when there are no entries or no match. Example:
                            // variant "55" with entries 54 and 55 takes entry 55's quantity and
                            // flag.
                            String selectedVariantId = Utility.getStringValue(proObj, "product_variant_id");
                            if (selectedVariantId.isBlank()) {
                                selectedVariantId = "0";
                            }
                            if (selectedVariantId.equals("0")) { //simple product as it has 0 selected variant
                                isAvailable = Utility.getBooleanValue(proObj, "available");
                                productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                            } else {
                                JSONArray jsonViewOptionValArray = Utility.getJSONArray(proObj, "product_option_values");
                                if (jsonViewOptionValArray.length() == 0) {
                                    isAvailable = Utility.getBooleanValue(proObj, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                } else {
                                    try {
                                        JSONObject selectedVariant = null;
                                        for (int i = 0; i < jsonViewOptionValArray.length(); i++) {
                                            JSONObject variantObject = jsonViewOptionValArray.getJSONObject(i);
                                            String variantId = Utility.getStringValue(variantObject, "id");
                                            if (variantId.equals(selectedVariantId)) {
                                                selectedVariant = variantObject;
                                                break;
                                            }
                                        } // traverse all values of selected variant till we get or miss the value

                                        if (selectedVariant != null) {
                                            isAvailable = Utility.getBooleanValue(selectedVariant, "available");
                                            productQuantity = Long.valueOf(Utility.getIntValue(selectedVariant, "quantity"));
                                        } else {
                                            isAvailable = Utility.getBooleanValue(proObj, "available");
                                            productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                            // Validation order: blank text, then above stock, then below the
                            // minimum; only when all pass is the cart request sent without a form
                            // answer. Example: stock 4 and minimum 2: "5" gives the limit error,
                            // "1" the minimum error, "3" is added.
                            String quantity = activityProductDetailsBinding.txtQty.getText().toString().trim();
                            if (quantity.isBlank()) {
                                AppController.toastManager.showErrorMessage("Please add atleast 1 product");
                            } else {
                                if (Long.parseLong(quantity) > productQuantity) {
                                    AppController.toastManager.showErrorMessage("Maximum limit reached");
                                } else if (Long.parseLong(quantity) < minimumOrderQuantity) {
                                    AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is " + minimumOrderQuantity);
                                } else if (Integer.parseInt(quantity) < minimumOrderQuantity) {
                                    AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is" + minimumOrderQuantity);
                                } else {
                                    addProductToCart(quantity, "");
                                }
                            }
                        } else {
                            // The product has questions, so the form is validated and submitted
                            // first; the cart request follows from the form's callback.
                            callAPIForCustomizerForm();
                        }
                    } else {
                        // Product with options: the customizer array built at load decides whether
                        // a form exists at all.
                        if (updatedProductCustomizerArray.length() == 0) {
                            // Same stock lookup as the no-option path, using the variant id the
                            // last option response wrote into proObj.
                            String selectedVariantId = Utility.getStringValue(proObj, "product_variant_id");
                            if (selectedVariantId.isBlank()) {
                                selectedVariantId = "0";
                            }
                            if (selectedVariantId.equals("0")) { //simple product as it has 0 selected variant
                                isAvailable = Utility.getBooleanValue(proObj, "available");
                                productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                            } else {
                                JSONArray jsonViewOptionValArray = Utility.getJSONArray(proObj, "product_option_values");
                                if (jsonViewOptionValArray.length() == 0) {
                                    isAvailable = Utility.getBooleanValue(proObj, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                } else {
                                    try {
                                        JSONObject selectedVariant = null;
                                        for (int i = 0; i < jsonViewOptionValArray.length(); i++) {
                                            JSONObject variantObject = jsonViewOptionValArray.getJSONObject(i);
                                            String variantId = Utility.getStringValue(variantObject, "id");
                                            if (variantId.equals(selectedVariantId)) {
                                                selectedVariant = variantObject;
                                                break;
                                            }
                                        } // traverse all values of selected variant till we get or miss the value

                                        if (selectedVariant != null) {
                                            isAvailable = Utility.getBooleanValue(selectedVariant, "available");
                                            productQuantity = Long.valueOf(Utility.getIntValue(selectedVariant, "quantity"));
                                        } else {
                                            isAvailable = Utility.getBooleanValue(proObj, "available");
                                            productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                            // Same three checks as the no-option path, against the stock just
                            // found.
                            String quantity = activityProductDetailsBinding.txtQty.getText().toString().trim();
                            if (quantity.isBlank()) {
                                AppController.toastManager.showErrorMessage("Please add atleast 1 product");
                            } else {
                                if (Long.parseLong(quantity) > productQuantity) {
                                    AppController.toastManager.showErrorMessage("Maximum limit reached");
                                } else if (Long.parseLong(quantity) < minimumOrderQuantity) {
                                    AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is " + minimumOrderQuantity);
                                } else if (Integer.parseInt(quantity) < minimumOrderQuantity) {
                                    AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is" + minimumOrderQuantity);
                                } else {
                                    addProductToCart(quantity, "");
                                }
                            }
                        } else {
                            // Questions exist but apply only when option 1 is the customizer
                            // value; any other option adds directly without the form.
                            if (variantOneId.equals(String.valueOf(productCustomizerOptionValueId))) {
                                callAPIForCustomizerForm();
                            } else {
                                // Direct add for a non-customizer option, after the usual stock
                                // lookup for the selected variant.
                                String selectedVariantId = Utility.getStringValue(proObj, "product_variant_id");
                                if (selectedVariantId.isBlank()) {
                                    selectedVariantId = "0";
                                }
                                if (selectedVariantId.equals("0")) { //simple product as it has 0 selected variant
                                    isAvailable = Utility.getBooleanValue(proObj, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                } else {
                                    JSONArray jsonViewOptionValArray = Utility.getJSONArray(proObj, "product_option_values");
                                    if (jsonViewOptionValArray.length() == 0) {
                                        isAvailable = Utility.getBooleanValue(proObj, "available");
                                        productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                    } else {
                                        try {
                                            JSONObject selectedVariant = null;
                                            for (int i = 0; i < jsonViewOptionValArray.length(); i++) {
                                                JSONObject variantObject = jsonViewOptionValArray.getJSONObject(i);
                                                String variantId = Utility.getStringValue(variantObject, "id");
                                                if (variantId.equals(selectedVariantId)) {
                                                    selectedVariant = variantObject;
                                                    break;
                                                }
                                            } // traverse all values of selected variant till we get or miss the value

                                            if (selectedVariant != null) {
                                                isAvailable = Utility.getBooleanValue(selectedVariant, "available");
                                                productQuantity = Long.valueOf(Utility.getIntValue(selectedVariant, "quantity"));
                                            } else {
                                                isAvailable = Utility.getBooleanValue(proObj, "available");
                                                productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                            }
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }
                                // Same quantity checks before adding with no form answer.
                                String quantity = activityProductDetailsBinding.txtQty.getText().toString().trim();
                                if (quantity.isBlank()) {
                                    AppController.toastManager.showErrorMessage("Please add atleast 1 product");
                                } else {
                                    if (Long.parseLong(quantity) > productQuantity) {
                                        AppController.toastManager.showErrorMessage("Maximum limit reached");
                                    } else if (Long.parseLong(quantity) < minimumOrderQuantity) {
                                        AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is " + minimumOrderQuantity);
                                    } else if (Integer.parseInt(quantity) < minimumOrderQuantity) {
                                        AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is" + minimumOrderQuantity);
                                    } else {
                                        addProductToCart(quantity, "");
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the chosen route, such as non-numeric quantity text, is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        });

        // Delegates to the top button's handler, so both buttons share one validation path even
        // while the top button is scrolled away.
        activityProductDetailsBinding.btnAddToCartBottom.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                activityProductDetailsBinding.btnAddToCart.callOnClick();
            }
        });

        // Same login rule and toggle as the wishlist buttons.
        activityProductDetailsBinding.imgFav.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AppController.session.isLoggedIn()) {
                    addRemoveWishlist();
                } else {
                    Intent loginActivity = new Intent(mContext, NewLoginActivityUpdated.class);
                    mContext.startActivity(loginActivity);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });

        // Delegates to imgFav so both hearts share one handler.
        activityProductDetailsBinding.imgFavBottom.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                activityProductDetailsBinding.imgFav.callOnClick();
            }
        });

        // Passes id, thumbnail and name to the review form; logged-out shoppers go to login
        // instead and must tap again afterwards.
        activityProductDetailsBinding.btnWriteReview.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AppController.session.isLoggedIn()) {
                    Intent addProductReviewActivity = new Intent(mContext, AddProductReviewActivityUpdated2.class);
                    addProductReviewActivity.putExtra("productId", productId);
                    addProductReviewActivity.putExtra("productThumbImageURL", productThumbImageURL);
                    addProductReviewActivity.putExtra("productName", productName);
                    startActivity(addProductReviewActivity);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    Intent loginActivity = new Intent(mContext, NewLoginActivityUpdated.class);
                    startActivity(loginActivity);
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });
        // Opens the full review list; the button is shown only when more than five reviews exist.
        activityProductDetailsBinding.btnViewAllReview.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                final Intent reviewListIntent = new Intent(mContext, ProductReviewListActivityUpdated.class);
                reviewListIntent.putExtra("productId", productId);
                startActivity(reviewListIntent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        // post defers the scroll until pending layout finishes, so the review block's getTop is
        // measured on the current layout.
        activityProductDetailsBinding.ratingLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                activityProductDetailsBinding.containerBody.post(() -> activityProductDetailsBinding.containerBody.smoothScrollTo(0, activityProductDetailsBinding.mainReviewLayout.getTop()));
            }
        });

        // On every global layout the bottom price bar is hidden while the variant price block is
        // on screen and shown otherwise; the same test runs on app bar offset changes and body
        // scrolls.
        layoutListener = () -> {
            if (isViewVisible(activityProductDetailsBinding.priceLayoutVariant)) {
                activityProductDetailsBinding.priceLayoutBottom.setVisibility(View.GONE);
            } else {
                activityProductDetailsBinding.priceLayoutBottom.setVisibility(View.VISIBLE);
            }
        };
        activityProductDetailsBinding.containerBody.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Collapsing or expanding the app bar moves the price block, so the bar is rechecked.
        activityProductDetailsBinding.mainAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            checkBottomLayoutVisibility();
        });

        // Every scroll rechecks the bottom bar and records the new offset.
        activityProductDetailsBinding.containerBody.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            checkBottomLayoutVisibility();
            previousScrollY = scrollY;
        });

        // Opens the category listing with the shown name and a flag to clear the previous list;
        // nothing happens while categoryId is blank.
        activityProductDetailsBinding.txtCategoryName.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (!categoryId.isBlank()) {
                    Intent productListActivity = new Intent(mContext, ProductListActivityUpdated.class);
                    productListActivity.putExtra("catId", categoryId);
                    productListActivity.putExtra("catName", activityProductDetailsBinding.txtCategoryName.getText().toString());
                    productListActivity.putExtra("clearProductList", true);
                    mContext.startActivity(productListActivity);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });

        // Marking the picker as opened stops getProductVariants from overwriting its label with
        // the option name afterwards.
        activityProductDetailsBinding.spinnerVariantOne.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Log.e("dsjfkjlsfhjkksdfdf", "" + optionValueList1.size());
                spinnerVariantOneClicked = true;
                showVariantSpinner(optionValueList1, activityProductDetailsBinding.spinnerVariantOne, 1);
            }
        });
        // Second picker, keyed as type 2 so the choice lands in variantTwoId.
        activityProductDetailsBinding.spinnerVariantTwo.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                spinnerVariantTwoClicked = true;
                showVariantSpinner(optionValueList2, activityProductDetailsBinding.spinnerVariantTwo, 2);
            }
        });
        // Third picker, keyed as type 3 so the choice lands in variantThreeId.
        activityProductDetailsBinding.spinnerVariantThree.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                spinnerVariantThreeClicked = true;
                showVariantSpinner(optionValueList3, activityProductDetailsBinding.spinnerVariantThree, 3);
            }
        });

        // Recomputes stock for the selected variant, then increments only when the new value fits.
        // Example: stock 3 with the field at 3 gives 4, which exceeds 3, so the field stays 3 and
        // the plus button is disabled. The minus button or the quantity dialog enables it again.
        activityProductDetailsBinding.imgAdd.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                try {
                    int currentValue = Integer.parseInt(activityProductDetailsBinding.txtQty.getText().toString().trim());
                    int newValue = currentValue + 1;

                    // Same stock lookup as add-to-cart, so the limit follows the variant selected
                    // most recently.
                    String selectedVariantId = Utility.getStringValue(proObj, "product_variant_id");
                    if (selectedVariantId.isBlank()) {
                        selectedVariantId = "0";
                    }
                    if (selectedVariantId.equals("0")) { //simple product as it has 0 selected variant
                        isAvailable = Utility.getBooleanValue(proObj, "available");
                        productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                    } else {
                        JSONArray jsonViewOptionValArray = Utility.getJSONArray(proObj, "product_option_values");
                        if (jsonViewOptionValArray.length() == 0) {
                            isAvailable = Utility.getBooleanValue(proObj, "available");
                            productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                        } else {
                            try {
                                JSONObject selectedVariant = null;
                                for (int i = 0; i < jsonViewOptionValArray.length(); i++) {
                                    JSONObject variantObject = jsonViewOptionValArray.getJSONObject(i);
                                    String variantId = Utility.getStringValue(variantObject, "id");
                                    if (variantId.equals(selectedVariantId)) {
                                        selectedVariant = variantObject;
                                        break;
                                    }
                                } // traverse all values of selected variant till we get or miss the value

                                if (selectedVariant != null) {
                                    isAvailable = Utility.getBooleanValue(selectedVariant, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(selectedVariant, "quantity"));
                                } else {
                                    isAvailable = Utility.getBooleanValue(proObj, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    // Over stock: the field is left unchanged and the plus button is switched off
                    // in all three states.
                    if (newValue > productQuantity) {
                        activityProductDetailsBinding.imgAdd.setActivated(false);
                        activityProductDetailsBinding.imgAdd.setEnabled(false);
                        activityProductDetailsBinding.imgAdd.setClickable(false);
                    } else {
                        activityProductDetailsBinding.txtQty.setText(String.valueOf(newValue));
                        activityProductDetailsBinding.imgAdd.setActivated(true);
                        activityProductDetailsBinding.imgAdd.setEnabled(true);
                        activityProductDetailsBinding.imgAdd.setClickable(true);
                    }
                    // After any plus tap there is room to go down again, so minus is enabled even
                    // when the value did not change.
                    activityProductDetailsBinding.imgRemove.setActivated(true);
                    activityProductDetailsBinding.imgRemove.setEnabled(true);
                    activityProductDetailsBinding.imgRemove.setClickable(true);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Stops at the minimum: with minimum 2 and the field at 3 the field becomes 2 and minus
        // disables; at 2 the tap returns before any change.
        activityProductDetailsBinding.imgRemove.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The field is only ever written with numbers by this class, so it is parsed
                // directly.
                int currentValue = Integer.parseInt(activityProductDetailsBinding.txtQty.getText().toString().trim());
                if (currentValue <= minimumOrderQuantity) {
                    return;  // Prevent decrement if min value is reached
                }
                int newValue = currentValue - 1;
                activityProductDetailsBinding.txtQty.setText(String.valueOf(newValue));
                try {
                    String selectedVariantId = Utility.getStringValue(proObj, "product_variant_id");
                    if (selectedVariantId.isBlank()) {
                        selectedVariantId = "0";
                    }
                    if (selectedVariantId.equals("0")) { //simple product as it has 0 selected variant
                        isAvailable = Utility.getBooleanValue(proObj, "available");
                        productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                    } else {
                        JSONArray jsonViewOptionValArray = Utility.getJSONArray(proObj, "product_option_values");
                        if (jsonViewOptionValArray.length() == 0) {
                            isAvailable = Utility.getBooleanValue(proObj, "available");
                            productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                        } else {
                            try {
                                JSONObject selectedVariant = null;
                                for (int i = 0; i < jsonViewOptionValArray.length(); i++) {
                                    JSONObject variantObject = jsonViewOptionValArray.getJSONObject(i);
                                    String variantId = Utility.getStringValue(variantObject, "id");
                                    if (variantId.equals(selectedVariantId)) {
                                        selectedVariant = variantObject;
                                        break;
                                    }
                                } // traverse all values of selected variant till we get or miss the value

                                if (selectedVariant != null) {
                                    isAvailable = Utility.getBooleanValue(selectedVariant, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(selectedVariant, "quantity"));
                                } else {
                                    isAvailable = Utility.getBooleanValue(proObj, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    // A lower value always leaves room to go up, so plus is re-enabled.
                    activityProductDetailsBinding.imgAdd.setActivated(true);
                    activityProductDetailsBinding.imgAdd.setEnabled(true);
                    activityProductDetailsBinding.imgAdd.setClickable(true);
                    // Reaching the minimum exactly disables minus; any value above it keeps minus
                    // enabled.
                    if (newValue == minimumOrderQuantity) {
                        activityProductDetailsBinding.imgRemove.setActivated(false);
                        activityProductDetailsBinding.imgRemove.setEnabled(false);
                        activityProductDetailsBinding.imgRemove.setClickable(false);
                    } else {
                        activityProductDetailsBinding.imgRemove.setActivated(true);
                        activityProductDetailsBinding.imgRemove.setEnabled(true);
                        activityProductDetailsBinding.imgRemove.setClickable(true);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        // Tapping the number opens a sheet to type a quantity instead of stepping one at a time.
        activityProductDetailsBinding.txtQty.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                displayQuantityDialog(activityProductDetailsBinding.txtQty.getText().toString().trim());
            }
        });
        // Only the IME Done action is consumed; other actions return false and keep the default
        // behaviour. The old result is hidden before each check so it never sits beside a new
        // request, and empty input shows a hint instead of a request.
        activityProductDetailsBinding.inputPincode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    activityProductDetailsBinding.txtPincodeResult.setVisibility(View.GONE);
                    if (activityProductDetailsBinding.inputPincode.getText().toString().isEmpty()) {
                        AppController.toastManager.showInfoMessage("Please enter a valid pincode");
                    } else {
                        checkDeliveryPincode();
                    }
                    return true;
                }
                return false;
            }
        });
        // Same behaviour as the Done action, for the check button.
        activityProductDetailsBinding.btnCheckPinCode.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                hideKeyboard();
                activityProductDetailsBinding.txtPincodeResult.setVisibility(View.GONE);
                if (activityProductDetailsBinding.inputPincode.getText().toString().isEmpty()) {
                    AppController.toastManager.showInfoMessage("Please enter a valid pincode");
                } else {
                    checkDeliveryPincode();
                }
            }
        });

        // Copies the raw product URL to the clipboard, then shares a text built from the name, the
        // URL cleaned by removeRfcParam with product_id appended, and the app name. Example: with
        // productId 42 and a cleaned URL U, the shared link is U?product_id=42.
        activityProductDetailsBinding.btnShare.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (productUrl != null && !productUrl.isBlank()) {
                    String clipLabel = "Copied Text";
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(clipLabel, productUrl);
                    clipboard.setPrimaryClip(clip);
                    String url = Utility.removeRfcParam(productUrl);
                    String cleanUrl = url + "?product_id=" + productId;
                    String shareText = "Check this out " + activityProductDetailsBinding.txtProductName.getText().toString() +
                            " " + cleanUrl + " on " + StoreConfig.getAppName();

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    sendIntent.setType("text/plain");

                    startActivity(sendIntent);
                }
            }
        });

        // Adds the assembly charge for the base product (variant "0", add_assembly_charge "1"). On
        // a non-blank response the button turns green, disables and shows the added label; a blank
        // response shows the message as an error and leaves the button usable.
        activityProductDetailsBinding.btnProductAssemblyServicesAddCart.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                try {
                    JSONObject productParams = AppConfig.getDefaultJSONObject(mContext);
                    productParams.put("product_id", productId);
                    productParams.put("product_variant_id", "0");
                    productParams.put("add_assembly_charge", "1");
                    NetworkClass.createRequestWithoutProgress(ProductDetailsActivityUpdated.this, AppConfig.ADD_ASSEMBLY_CHARGE, productParams, (response, responseMessage) -> {
                        try {
                            if (!response.isBlank()) {
                                AppController.toastManager.showSuccessMessage(responseMessage);
                                activityProductDetailsBinding.btnProductAssemblyServicesAddCart.setBackgroundColor(getColor(R.color.colorGreen));
                                activityProductDetailsBinding.btnProductAssemblyServicesAddCart.setEnabled(false);
                                activityProductDetailsBinding.btnProductAssemblyServicesAddCart.setText(getString(R.string.assembly_charges_added));
                            } else {
                                AppController.toastManager.showErrorMessage(responseMessage);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Creates each list adapter once with its layout manager; later loads only feed data into
     * these objects, except coupons and key attributes, which get fresh adapters when their data
     * arrives.
     */
    private void setAdapter() {
        // Tapping a swatch group opens its own screen with the attribute name as the toolbar title
        // and the swatch list serialized to JSON with Gson; CLEAR_TOP reuses an existing instance
        // in the stack.
        upsellSwatchesAttributeAdapter = new UpsellSwatchesAttributeAdapter(
                (attr_name, swatchesArrayList) -> {
                    Intent upsellSwatchesIntent = new Intent(mContext, UpsellSwatchesActivity.class);
                    upsellSwatchesIntent.putExtra("toolbar_title", attr_name);
                    upsellSwatchesIntent.putExtra("swatches_list", new Gson().toJson(swatchesArrayList));
                    upsellSwatchesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(upsellSwatchesIntent);
                    overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                });
        activityProductDetailsBinding.rvProductAttributesSwatches.setHasFixedSize(false);
        LinearLayoutManager swatchesLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        activityProductDetailsBinding.rvProductAttributesSwatches.setLayoutManager(swatchesLayoutManager);
        activityProductDetailsBinding.rvProductAttributesSwatches.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.rvProductAttributesSwatches.setAdapter(upsellSwatchesAttributeAdapter);
        activityProductDetailsBinding.rvProductAttributesSwatches.setNestedScrollingEnabled(true);

        // Tapping a color finishes this screen before opening a new one for that color's product
        // id, so color hops do not pile up product screens.
        colorsAdapterUpdated = new ColorsAdapterUpdated();
        activityProductDetailsBinding.colorsRecyclerView.setHasFixedSize(false);
        LinearLayoutManager colorsLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        activityProductDetailsBinding.colorsRecyclerView.setLayoutManager(colorsLayoutManager);
        activityProductDetailsBinding.colorsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.colorsRecyclerView.setAdapter(colorsAdapterUpdated);
        activityProductDetailsBinding.colorsRecyclerView.setNestedScrollingEnabled(true);
        activityProductDetailsBinding.colorsRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, activityProductDetailsBinding.colorsRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                String id = colorsList.get(position).getId();
                Intent productDetailsIntent = new Intent(mContext, ProductDetailsActivityUpdated.class);
                productDetailsIntent.putExtra("productId", id);
                ProductDetailsActivityUpdated.this.finish();
                startActivity(productDetailsIntent);
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Taps on non-clickable values are ignored. A clickable value becomes option 1, and the
        // variant request reruns through the route matching isSingleVariant.
        singleVariantAdapterUpdated = new SingleVariantAdapterUpdated(pos -> {
            if (optionValueList1.get(pos).isClickable()) {
                variantOneId = optionValueList1.get(pos).getId();
                if (isSingleVariant == 1) {
                    getSingleProductVariant(rootProObj);
                } else {
                    getProductVariants();
                }
            }
        });
        activityProductDetailsBinding.singleRecyclerView.setHasFixedSize(false);
        LinearLayoutManager singleLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        activityProductDetailsBinding.singleRecyclerView.setLayoutManager(singleLayoutManager);
        activityProductDetailsBinding.singleRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.singleRecyclerView.setAdapter(singleVariantAdapterUpdated);
        activityProductDetailsBinding.singleRecyclerView.setNestedScrollingEnabled(false);

        // Vertical list for course sections, filled by getProductSections.
        productDetailSectionAdapterUpdated = new ProductDetailSectionAdapterUpdated();
        activityProductDetailsBinding.sectionsRecyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        activityProductDetailsBinding.sectionsRecyclerView.setLayoutManager(layoutManager);
        activityProductDetailsBinding.sectionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.sectionsRecyclerView.setAdapter(productDetailSectionAdapterUpdated);
        activityProductDetailsBinding.sectionsRecyclerView.setNestedScrollingEnabled(false);

        // Adapter for the product page elements list; its view is wired here but not fed by the
        // loaders in this class.
        productPageAdapterUpdated = new ProductPageAdapterUpdated();
        activityProductDetailsBinding.proElementsRecyclerView.setHasFixedSize(false);
        LinearLayoutManager productPageLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        activityProductDetailsBinding.proElementsRecyclerView.setLayoutManager(productPageLayoutManager);
        activityProductDetailsBinding.proElementsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.proElementsRecyclerView.setAdapter(productPageAdapterUpdated);
        activityProductDetailsBinding.proElementsRecyclerView.setNestedScrollingEnabled(false);

        // One-row horizontal grid; the adapter receives the same manager and a span count so it
        // can size its items.
        GridLayoutManager similarProductsGM = new GridLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false);
        LinearLayoutManager similarProductsLmM = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        activityProductDetailsBinding.similarProductsRecyclerView.setLayoutManager(similarProductsGM);
        activityProductDetailsBinding.similarProductsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.similarProductsRecyclerView.setNestedScrollingEnabled(false);
        // Guarded so an adapter that already exists is kept and reattached.
        if (mRelatedProductAdapter == null) {
            mRelatedProductAdapter = new ProductAdapterUpdated();
        }
        mRelatedProductAdapter.setLayoutManager(similarProductsGM);
        mRelatedProductAdapter.setSpanCount(similarProductsAdapterSpanCount);
        activityProductDetailsBinding.similarProductsRecyclerView.setAdapter(mRelatedProductAdapter);

        // Same one-row grid for recently viewed products.
        GridLayoutManager recentProductsGM = new GridLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false);
        LinearLayoutManager recentProductsLmM = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        activityProductDetailsBinding.recentProductsRecyclerView.setLayoutManager(recentProductsGM);
        activityProductDetailsBinding.recentProductsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.recentProductsRecyclerView.setNestedScrollingEnabled(false);
        if (mRecentProductAdapter == null) {
            mRecentProductAdapter = new ProductAdapterUpdated();
        }
        mRecentProductAdapter.setLayoutManager(recentProductsGM);
        mRecentProductAdapter.setSpanCount(similarProductsAdapterSpanCount);
        activityProductDetailsBinding.recentProductsRecyclerView.setAdapter(mRecentProductAdapter);

        // Vertical review list, fed up to five reviews by getProductReviews.
        productReviewAdapterUpdated = new ProductReviewAdapterUpdated();
        activityProductDetailsBinding.reviewRecyclerView.setHasFixedSize(false);
        LinearLayoutManager productReviewLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        activityProductDetailsBinding.reviewRecyclerView.setLayoutManager(productReviewLayoutManager);
        activityProductDetailsBinding.reviewRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.reviewRecyclerView.setAdapter(productReviewAdapterUpdated);
        activityProductDetailsBinding.reviewRecyclerView.setNestedScrollingEnabled(false);

        upsellProductAdapter = new ProductAdapterUpdated();

        // Three question kinds report here: an image dropdown, a searchable text dropdown and a
        // file upload. Each stores its answer in the question object as form_field_<id> and marks
        // it attempted.
        productCustomizerAdapter = new ProductCustomizerAdapter(new ProductCustomizerAdapter.ProductCustomizerClickInterface() {
            @Override
            public void productCustomizerSelectClick(JSONObject jsonObject, boolean isWithImage, LayoutProductCustomizerDropdownBinding productCustomizerDropdownBinding) {

                // Image dropdown: the chosen option's id is stored as a string answer and its
                // value_1 shown in the field.
                ProductCustomizerDropdownTextWithImage dialog = new ProductCustomizerDropdownTextWithImage(
                        jsonObject, option -> {
                    try {
                        jsonObject.put("form_field_" + jsonObject.getInt("id"), String.valueOf(option.getInt("id")));
                        jsonObject.put("is_attempted", true);
                        productCustomizerDropdownBinding.layoutProductCustomizerDropdownEt.setText(option.getString("value_1"));
                        productCustomizerAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                );
                dialog.show(getSupportFragmentManager(), "Dropdown");

            }

            @Override
            public void productCustomizerSelectClick1(JSONArray jsonArray, JSONObject jsonObject, boolean isWithImage, LayoutProductCustomizerDropdownBinding productCustomizerDropdownBinding) {
                final ArrayList<Masters> masters = new ArrayList<Masters>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        Masters master = new Masters();
                        master.setId(jsonArray.getJSONObject(j).getString("id"));
                        master.setName(jsonArray.getJSONObject(j).getString("value_1"));
                        masters.add(master);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

                searchableListDialogHandler.setList(masters);
                searchableListDialogHandler.showSearchableListDialog("Select", new SearchableListDialogHandler.OnSearchableItemSelected() {
                    @Override
                    public void onItemSelected(int position, String item, SearchableListBottomSheet searchableListBottomSheet) {
                        try {
                            String ddFinalKey = "form_field_" + jsonObject.getInt("id");
                            jsonObject.put(ddFinalKey, String.valueOf(masters.get(position).getId()));
                            jsonObject.put("is_attempted", true);
                            productCustomizerDropdownBinding.layoutProductCustomizerDropdownEt.setText(masters.get(position).getName());
                            productCustomizerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onItemSelected(int position, String item, SearchableListBottomSheet searchableListBottomSheet, ArrayList<NewProduct> pro) {

                    }
                });
            }

            @Override
            public void productCustomizerUploadFiles(LayoutProductCustomizerUploadBinding uploadBinding, JSONObject jsonObject) {
                layoutProductCustomizerUploadBinding = uploadBinding;
                filePickerJsonObj = jsonObject;
                filePicker.displayFileChooser();
            }
        });
        activityProductDetailsBinding.rvProductCustomizer.setAdapter(productCustomizerAdapter);

        // Image Swipe Adapter
        slideShowAdapter = new SlideShowAdapter();
        // Each page change repaints every dot from imagesList; dots exist only when more than one
        // slide was loaded.
        activityProductDetailsBinding.childRecyclerView.setAdapter(slideShowAdapter);
        activityProductDetailsBinding.childRecyclerView.setCurrentItem(0);
        activityProductDetailsBinding.childRecyclerView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateDots(position, imagesList);
            }
        });

        // Add Ons adapter
        addOnAdapter = new AddOnAdapter();
        // Add-on choices are read back from this adapter when the cart request succeeds.
        activityProductDetailsBinding.addOnsRecyclerView.setAdapter(addOnAdapter);

        // Product Attributes - Swatches
        swatchesAttributeAdapter = new SwatchesAttributeAdapter();
        // Vertical list for product attribute swatches, built on the application context.
        LinearLayoutManager swatchesAttributelayoutManager = new LinearLayoutManager(mContext.getApplicationContext());
        activityProductDetailsBinding.swatchesRecyclerView.setLayoutManager(swatchesAttributelayoutManager);
        activityProductDetailsBinding.swatchesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.swatchesRecyclerView.setAdapter(swatchesAttributeAdapter);
        activityProductDetailsBinding.swatchesRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Hides the keyboard from the focused view; without a focused view there is nothing to hide.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * getLocalVisibleRect fills the passed rect with the view's visible part and returns true when
     * any of it is on screen, so the body hit rect only serves as a buffer. When prices are hidden
     * every view counts as visible, which keeps the bottom price bar hidden.
     */
    private boolean isViewVisible(View view) {
        if (isHidePrice) {
            return true;
        }
        Rect scrollBounds = new Rect();
        activityProductDetailsBinding.containerBody.getHitRect(scrollBounds);
        activityProductDetailsBinding.containerBody.setPadding(0, 0, 0, 0);
        return view.getLocalVisibleRect(scrollBounds);
    }


    /**
     * Fetches the product and rebuilds nearly everything on the screen. Called from onResume's
     * connected callback and when a deal countdown ends, so it must tolerate running again on a
     * populated screen.
     */
    private void getProductDetailsById() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject = AppConfig.getDefaultJSONObject(mContext);
            requestObject.put("product_id", productId);
            // Shows a progress dialog; a blank or "{}" result leaves every list and view as it
            // was.
            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.GET_PRODUCT_BY_ID, requestObject, (result, status) -> {
                try {
                if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        // Lists are cleared first so a reload does not duplicate slides, colors,
                        // add-ons, swatch groups or elements.
                        imagesList.clear();
                        galleryList.clear();
                        colorsList.clear();
                        addOnList.clear();
                        swatchesAttributeList.clear();
                        productElementList.clear();
                        swatchesUpsellArrayList.clear();

                        JSONObject jsonObject = new JSONObject(result);
                        proObj = jsonObject.getJSONObject("product_info");
                        JSONArray product_attributes = Utility.getJSONArray(proObj,"product_attributes");
                        JSONArray couponArray = Utility.getJSONArray(jsonObject,"store_coupons");

                        // The swatch section shows for two or more attribute groups, or for
                        // exactly one group whose items list is non-empty. Example: one group with
                        // empty items hides it; two groups show it even if both are empty.
                        if(product_attributes.length()>0){
                            if(product_attributes.length()==1){
                                if(Utility.getJSONArray(product_attributes.getJSONObject(0),"items").length() == 0){
                                    activityProductDetailsBinding.llSwatches.setVisibility(View.GONE);
                                }else {
                                    activityProductDetailsBinding.llSwatches.setVisibility(View.VISIBLE);
                                    setValuesToList(product_attributes);
                                    upsellSwatchesAttributeAdapter.setData(swatchesUpsellArrayList);
                                }
                            }else {
                                activityProductDetailsBinding.llSwatches.setVisibility(View.VISIBLE);
                                setValuesToList(product_attributes);
                                upsellSwatchesAttributeAdapter.setData(swatchesUpsellArrayList);
                            }
                        }else {
                            activityProductDetailsBinding.llSwatches.setVisibility(View.GONE);

                        }

                        // Contact details kept for notify-me; they stay from the previous load
                        // when customer_info is missing.
                        JSONObject jsonObjectCustomerInfo = Utility.getJSONObject(jsonObject,"customer_info");
                        if(jsonObjectCustomerInfo != null){
                            fullName = Utility.getStringValue(jsonObjectCustomerInfo,"first_name")+" "+Utility.getStringValue(jsonObjectCustomerInfo,"last_name");
                            email = Utility.getStringValue(jsonObjectCustomerInfo,"email");
                            mobileNo = Utility.getStringValue(jsonObjectCustomerInfo,"phone");
                        }
                        rootProObj = Utility.getJSONObject(jsonObject,"product_info");
                        hideNotifyWhenAvailable = Utility.getBooleanValue(rootProObj, "hide_notify_when_available");
                        // Titles longer than 20 characters are cut to their first 20 plus "...".
                        // Example: a 25-character name shows 20 characters and the ellipsis;
                        // exactly 20 shows whole.
                        getSupportActionBar().setTitle(Utility.getStringValue(rootProObj, "product_name").length() > 20 ? Utility.getStringValue(rootProObj, "product_name").substring(0, 20) + "..." : Utility.getStringValue(rootProObj, "product_name"));
                        JSONArray imgArr = Utility.getJSONArray(proObj, "product_images");
                        if (imgArr.length() > 0) {
                            for (int i = 0; i < imgArr.length(); i++) {
                                JSONObject model = imgArr.getJSONObject(i);
                                Masters masters = new Masters();

                                // object_type 1 marks a gallery image, whose big image URL also
                                // goes to galleryList.
                                if (Utility.getIntValue(model, "object_type") == 1) {
                                    masters.setType("1");
                                    galleryList.add(Utility.getImageStringValue(model, "big_image_url"));
                                } else if (Utility.getIntValue(model, "video_type") == 1) {
                                    masters.setType("3");
                                } else {
                                    masters.setType("2");
                                }

                                // The slide's final type is the raw video_type string, or "0" when
                                // blank; the file name below reads "0" as youtube and anything
                                // else as vimeo when a video code exists.
                                if (Utility.getStringValue(model, "video_type").isBlank())
                                    masters.setType("0");
                                else
                                    masters.setType(Utility.getStringValue(model, "video_type"));

                                masters.setImgUrl(Utility.getImageStringValue(model, "big_image_url"));
                                if (Utility.getStringValue(model, "video_code").isBlank())
                                    masters.setVideoCode("");
                                else
                                    masters.setVideoCode(Utility.getStringValue(model, "video_code"));

                                // Blank category and product ids default to "0", and a blank page
                                // slug to empty, so each slide always has a value for its link
                                // fields.
                                if (Utility.getStringValue(model, "category_id").isBlank())
                                    masters.setCategoryId("0");
                                else
                                    masters.setCategoryId(Utility.getStringValue(model, "category_id"));

                                if (Utility.getStringValue(model, "product_id").isBlank())
                                    masters.setProductId("0");
                                else
                                    masters.setProductId(Utility.getStringValue(model, "product_id"));

                                if (Utility.getStringValue(model, "page_slug").isBlank())
                                    masters.setPageSlug("");
                                else
                                    masters.setPageSlug(Utility.getStringValue(model, "page_slug"));

                                masters.setAutoplay(Utility.getBooleanValue(model,"is_autoplay_video"));

                                // Example: no video code gives "image"; code present with type "0"
                                // gives "youtube"; code present with type "1" gives "vimeo".
                                if (masters.getVideoCode().isBlank()) {
                                    masters.setFileName("image");
                                } else {
                                    if (masters.getType().equals("0"))
                                        masters.setFileName("youtube");
                                    else
                                        masters.setFileName("vimeo");
                                }
                                // Each slide keeps its own size and ratio; the pager's ratio comes
                                // from the first slide.
                                masters.setItemHeight(Utility.getIntValue(model,"image_height"));
                                masters.setItemWidth(Utility.getIntValue(model, "image_width"));
                                masters.setItemRatio(Utility.getFloatValue(model, "image_ratio"));
                                imagesList.add(masters);
                            }
                        }

                        // A single slide gets no dots at all.
                        if (imagesList.size() > 1) {
                            createDots(imagesList.size(), imagesList);
                        }
                        productThumbImageURL = Utility.getImageStringValue(proObj, "thumb_image_url");
                        productName = Utility.getStringValue(proObj, "product_name");

                        for (int i = 0; i < imagesList.size() && imagesList.get(i).getVideoCode().isBlank(); i++) {
                        }

                        // The pager uses the first slide's ratio for sizing and is told whether
                        // the first content is a video.
                        if (imagesList.size() > 0) {
                            boolean isFirstVideo = Utility.isMyFirstContentVideo(imagesList);
                            slideShowAdapter.setSlideshowListForProductDetails(imagesList, imagesList.get(0).getItemRatio(), galleryList, "product_details", isFirstVideo);
                        }

                        // Read before the customizer block so the variant responses can compare
                        // option 1 against it.
                        productCustomizerOptionValueId = Utility.getIntValue(proObj,"product_customizer_option_value_id_1");

                        // When product_customizer is absent the assignment inside the condition
                        // never runs, so productCustomizerJSONArray keeps its previous value. Each
                        // question gets an empty answer and is_attempted false, and checkbox
                        // answers get is_selected false, so a reload starts the form blank.
                        if(proObj.has("product_customizer") && (productCustomizerJSONArray = Utility.getJSONArray(proObj,"product_customizer")).length()>0 ){
                            updatedProductCustomizerArray = new JSONArray();
                            for(int i=0;i<productCustomizerJSONArray.length();i++) {

                                JSONObject productObject = productCustomizerJSONArray.getJSONObject(i);
                                productObject.put("form_field_"+Utility.getIntValue(productObject,"id"),"");
                                productObject.put("is_attempted",false);

                                if(Utility.getStringValue(productObject,"question_type").equals("checkbox")){
                                    JSONArray updatedAnsValuesArray = new JSONArray();
                                    JSONArray ansValuesArray = Utility.getJSONArray(productObject,"answer_values");
                                    for(int j=0;j<ansValuesArray.length();j++) {
                                        JSONObject ansValueObj = ansValuesArray.getJSONObject(j);
                                        ansValueObj.put("is_selected",false);
                                        updatedAnsValuesArray.put(ansValueObj);
                                    }
                                    productObject.put("answer_values",updatedAnsValuesArray);
                                }
                                updatedProductCustomizerArray.put(productObject);
                            }
                            productCustomizerAdapter.setProductCustomizerJsonArray(updatedProductCustomizerArray);
                            productCustomizerAdapter.notifyDataSetChanged();
                        }

                        // Category name and id are taken together; the id decides whether the name
                        // is tappable.
                        activityProductDetailsBinding.txtCategoryName.setText(Utility.getStringValue(proObj, "category_name"));
                        categoryId = Utility.getIdStringValue(proObj, "category_id");
                        activityProductDetailsBinding.txtProductName.setText(productName);
                        activityProductDetailsBinding.txtBrandName.setText(Utility.updatedString(Utility.getStringValue(proObj, "variant_count_text")));
                        // A blank average hides both rating rows; otherwise the value is parsed
                        // and rows show only above 0. Example: "4.5" shows them, "0" hides them.
                        if (Utility.getStringValue(proObj, "average_rating").isBlank()) {
                            activityProductDetailsBinding.productRating.setRating(0f);
                            activityProductDetailsBinding.averageRating.setRating(0f);
                            activityProductDetailsBinding.txtAverageRating.setText("");
                            activityProductDetailsBinding.ratingLayout.setVisibility(View.GONE);
                            activityProductDetailsBinding.averageRatingLayout.setVisibility(View.GONE);
                        }
                        else {
                            activityProductDetailsBinding.productRating.setRating(Float.parseFloat(Utility.getStringValue(proObj, "average_rating")));
                            activityProductDetailsBinding.averageRating.setRating(Float.parseFloat(Utility.getStringValue(proObj, "average_rating")));
                            activityProductDetailsBinding.txtAverageRating.setText(Utility.getStringValue(proObj, "average_rating"));
                            if (Float.parseFloat(Utility.getStringValue(proObj, "average_rating")) > 0f) {
                                activityProductDetailsBinding.ratingLayout.setVisibility(View.VISIBLE);
                                activityProductDetailsBinding.averageRatingLayout.setVisibility(View.VISIBLE);
                            } else  {
                                activityProductDetailsBinding.ratingLayout.setVisibility(View.GONE);
                                activityProductDetailsBinding.averageRatingLayout.setVisibility(View.GONE);
                            }
                        }

                        // Shows the total in brackets and as "<n> reviews".
                        activityProductDetailsBinding.txtReviewCount.setText("("+Utility.getStringValue(proObj, "total_reviews") + ")");
                        activityProductDetailsBinding.txtTotalReviews.setText(Utility.getStringValue(proObj, "total_reviews") + " reviews");

                        // The variant count line is hidden when empty after updatedString.
                        if(activityProductDetailsBinding.txtBrandName.getText().toString().isEmpty()) {
                            activityProductDetailsBinding.txtBrandName.setVisibility(View.GONE);
                        }
                        else {
                            activityProductDetailsBinding.txtBrandName.setVisibility(View.VISIBLE);
                        }
                        activityProductDetailsBinding.txtShipLabel.setText(Utility.updatedString(Utility.getStringValue(proObj, "estimated_shipping_days")));
                        activityProductDetailsBinding.txtReturnLabel.setText(Utility.updatedString(Utility.getStringValue(proObj, "days_allowed_to_return")));

                        // The ship-and-return row hides only when both labels are empty.
                        if(activityProductDetailsBinding.txtShipLabel.getText().toString().isEmpty()
                                && activityProductDetailsBinding.txtReturnLabel.getText().toString().isEmpty()){
                            activityProductDetailsBinding.shipReturnLayout.setVisibility(View.GONE);
                        }
                        else {
                            activityProductDetailsBinding.shipReturnLayout.setVisibility(View.VISIBLE);
                        }

                        // The countdown runs only when is_on_deal is 1 and both dates are
                        // non-blank. When it finishes, the digits show 0, productId is deleted and
                        // re-added in the local product store, and the page reloads, which calls
                        // startCountdownTimer again on the same timerUtil.
                        if (Utility.getIntValue(proObj, "is_on_deal") == 1) {
                            String dealStartDate = Utility.getStringValue(proObj, "start_date");
                            String dealEndDate = Utility.getStringValue(proObj, "expiry_date");

                            if (!dealStartDate.isBlank() && !dealEndDate.isBlank()){
                                activityProductDetailsBinding.timerLayout.setVisibility(View.VISIBLE);
                                timerUtil.startCountdownTimer(dealStartDate, dealEndDate, new TimerUtil.TimerCallback() {
                                    @Override
                                    public void onTick(long days, long hours, long minutes, long seconds) {

                                        String dayText = String.valueOf(days);
                                        String hourText = String.valueOf(hours);
                                        String minuteText = String.valueOf(minutes);
                                        String secondText = String.valueOf(seconds);

                                        activityProductDetailsBinding.tvDays.setText(dayText);
                                        activityProductDetailsBinding.tvHours.setText(hourText);
                                        activityProductDetailsBinding.tvMins.setText(minuteText);
                                        activityProductDetailsBinding.tvSecs.setText(secondText);

                                    }

                                    @Override
                                    public void onFinish() {
                                        activityProductDetailsBinding.tvDays.setText("0");
                                        activityProductDetailsBinding.tvHours.setText("0");
                                        activityProductDetailsBinding.tvMins.setText("0");
                                        activityProductDetailsBinding.tvSecs.setText("0");
                                        AppController.db.deleteProduct(productId);
                                        AppController.db.addProduct(productId);
                                        getProductDetailsById();
                                        Utility.getCartWishlistCount(mContext);
                                    }
                                });
                            }else {
                                activityProductDetailsBinding.timerLayout.setVisibility(View.GONE);
                            }
                        }else {
                            activityProductDetailsBinding.timerLayout.setVisibility(View.GONE);
                        }

                        // Colors are rebuilt from scratch; the entry whose id equals this
                        // productId is marked selected.
                        JSONArray colorArray = Utility.getJSONArray(proObj, "product_color_variants");
                        Log.e("colorArray",""+colorArray.length());
                        if (colorArray.length() > 0) {
                            activityProductDetailsBinding.colorsLayout.setVisibility(View.VISIBLE);

                            for (int i = 0; i < colorArray.length(); i++) {
                                JSONObject model = colorArray.getJSONObject(i);
                                Masters masters = new Masters();

                                masters.setId(Utility.getIdStringValue(model, "id"));
                                masters.setName(Utility.getStringValue(model, "color_name"));
                                masters.setColorCode(Utility.getStringValue(model, "color_code"));
                                masters.setImgUrl(Utility.getImageStringValue(model, "thumb_image_url"));

                                if (productId.equals(Utility.getIdStringValue(model, "id"))) {
                                    masters.setSelected(true);
                                } else {
                                    masters.setSelected(false);
                                }

                                colorsList.add(masters);
                            }
                            colorsAdapterUpdated.setColorsList(colorsList);
                            colorsAdapterUpdated.notifyDataSetChanged();
                        }else {
                            activityProductDetailsBinding.colorsLayout.setVisibility(View.GONE);
                        }

                        // For single-variant products option 1 starts from option_value_id_1, then
                        // the first option entry with quantity above 0 overrides it; with no
                        // entries it becomes "0". Example: entries with quantities 0, 5, 2 select
                        // the second entry's option.
                        variantId = Utility.getIdStringValue(proObj, "product_variant_id");
                        if (Utility.getIntValue(proObj, "is_single_variant") == 1) {
                            variantOneId = Utility.getStringValue(proObj, "option_value_id_1");
                            JSONArray variantsArray = Utility.getJSONArray(proObj, "product_option_values");
                            if (variantsArray.length() > 0) {
                                for (int i = 0; i < variantsArray.length(); i++) {
                                    JSONObject productVariantsData = new JSONObject();
                                    productVariantsData = variantsArray.getJSONObject(i);

                                    if (Utility.getIntValue(productVariantsData, "quantity") > 0) {
                                        variantOneId = Utility.getIdStringValue(productVariantsData, "option_value_id_1");
                                        break;
                                    }
                                }

                            }else {
                                variantOneId = "0";
                            }
                            variantTwoId = "0";
                            variantThreeId = "0";
                        } else {
                            // Products with several options take all three ids straight from the
                            // product.
                            variantOneId = Utility.getIdStringValue(proObj, "option_value_id_1");
                            variantTwoId = Utility.getIdStringValue(proObj, "option_value_id_2");
                            variantThreeId = Utility.getIdStringValue(proObj, "option_value_id_3");
                        }
                        // Heart icon and tint follow the wishlist flag: filled red when listed,
                        // outlined black otherwise.
                        isWishList = Utility.getStringValue(proObj, "is_wishlist").equals("1");
                        productUrl = Utility.getStringValue(proObj,"product_link_url");
                        if (isWishList) {
                            int redColor = ContextCompat.getColor(mContext, R.color.colorRed);
                            activityProductDetailsBinding.imgFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));
                            activityProductDetailsBinding.imgFav.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP);
                            activityProductDetailsBinding.imgFavBottom.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));
                            activityProductDetailsBinding.imgFavBottom.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP);
                        } else {
                            int blackColor = ContextCompat.getColor(mContext, R.color.black);
                            activityProductDetailsBinding.imgFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));
                            activityProductDetailsBinding.imgFav.setColorFilter(blackColor, PorterDuff.Mode.SRC_ATOP);
                            activityProductDetailsBinding.imgFavBottom.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));
                            activityProductDetailsBinding.imgFavBottom.setColorFilter(blackColor, PorterDuff.Mode.SRC_ATOP);
                        }

                        // product_service_type_id 5 hides the quantity row and loads sections.
                        // Otherwise productQuantity still holds the value from before this load (0
                        // on the first) because updatePricing runs further down; the hide_price
                        // block below sets the quantity row again in both of its branches.
                        if (Utility.getIntValue(proObj, "product_service_type_id") == 5) {
                            activityProductDetailsBinding.layoutQuantity.setVisibility(View.GONE);
                            getProductSections();
                        } else {
                            if (productQuantity > 0) {
                                activityProductDetailsBinding.layoutQuantity.setVisibility(View.VISIBLE);
                            } else {
                                activityProductDetailsBinding.layoutQuantity.setVisibility(View.GONE);
                            }
                            activityProductDetailsBinding.sectionsLayout.setVisibility(View.GONE);
                        }

                        // The pincode heading always comes from the product; the whole check block
                        // hides unless delivery_enable is 1.
                        activityProductDetailsBinding.txtPincodeHeading.setText(Utility.getStringValue(proObj, "pincode_check_heading"));
                        if(Utility.getIntValue(proObj, "delivery_enable") == 1) {
                            activityProductDetailsBinding.checkDeliveryLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            activityProductDetailsBinding.checkDeliveryLayout.setVisibility(View.GONE);
                        }

                        // Only the first size chart is used.
                        JSONArray sizeArray = Utility.getJSONArray(proObj, "product_size_charts");
                        if (sizeArray.length() > 0) {
                            JSONObject sizeObj = sizeArray.getJSONObject(0);
                            sizeTitle = Utility.getStringValue(sizeObj, "size_chart_name");
                            sizeContent = Utility.getStringValue(sizeObj, "size_chart_description");
                            activityProductDetailsBinding.btnSizeChart.setVisibility(View.VISIBLE);
                        }else {
                            activityProductDetailsBinding.btnSizeChart.setVisibility(View.INVISIBLE);
                        }

                        // Only known element names are kept: the summary, description and
                        // manufacturer kinds with their summary HTML, product_upsell with parsed
                        // upsells, and product_key_attributes with parsed attributes. Any other
                        // name is dropped here.
                        JSONArray productElements = Utility.getJSONArray(jsonObject,"product_elements");
                        productElementList.clear();
                        if(productElements.length()>0){
                            for(int i=0;i<productElements.length();i++){
                                JSONObject productElementObj = productElements.getJSONObject(i);
                                JSONArray productElementItems = Utility.getJSONArray(productElementObj,"items");

                                HomeElement homeElement = new HomeElement();
                                homeElement.setElementName(Utility.getStringValue(productElementObj,"file_name"));
                                JSONObject productElementConfig = Utility.getJSONObject(productElementObj,"item_config");
                                if(productElementConfig != null) {
                                    homeElement.setHeading(Utility.getStringValue(productElementConfig, "heading_text"));
                                    homeElement.setDescription(Utility.getStringValue(productElementConfig, "heading_descripiom"));
                                }
                                switch (homeElement.getElementName()) {
                                    case "product_summary":
                                    case "product_summary_append":
                                    case "product_description":
                                    case "product_description_append":
                                    case "product_manufacturer_packer":
                                        if (productElementConfig != null) {
                                            homeElement.setContent(Utility.getStringValue(productElementConfig, "summary"));
                                        }
                                        productElementList.add(homeElement);
                                        break;
                                    case "product_upsell":
                                        homeElement.setProductUpsellElementArrayList(parseProductUpsells(productElementItems));
                                        productElementList.add(homeElement);
                                        break;
                                    case "product_key_attributes":
                                        homeElement.setTestimonialList(parseProductAttributes(productElementItems));
                                        productElementList.add(homeElement);
                                        break;
                                }
                            }
                        }

                        // Add-ons are appended to a list cleared at the start of the load.
                        JSONArray productAddOnValues = Utility.getJSONArray(proObj,"product_addon_values");
                        if(productAddOnValues.length()>0){
                            for(int j=0;j<productAddOnValues.length();j++){
                                JSONObject object = productAddOnValues.getJSONObject(j);
                                AddOn addOn = new AddOn();
                                addOn.setId(Utility.getIdStringValue(object, "id"));
                                addOn.setAddOnValue(Utility.getStringValue(object,"addon_value"));
                                addOn.setAddOnPrice(Utility.getStringValue(object,"addon_price"));
                                addOn.setAddOnImage(Utility.getImageStringValue(object,"thumb_image_url"));
                                addOn.setAddOnSlug(Utility.getStringValue(object,"slug"));
                                addOnList.add(addOn);
                            }
                        }
                        // Title and subtitle rows hide individually when blank.
                        if(addOnList.isEmpty()) {
                            activityProductDetailsBinding.llAddOns.setVisibility(View.GONE);
                        }else{
                            activityProductDetailsBinding.llAddOns.setVisibility(View.VISIBLE);
                            String textTitle = Utility.getStringValue(proObj,"product_addon_text");
                            String textDescription = Utility.getStringValue(proObj,"product_addon_description");
                            if(textTitle!=null && !textTitle.isBlank()) {
                                activityProductDetailsBinding.tvAddOnsTitle.setVisibility(View.VISIBLE);
                                activityProductDetailsBinding.tvAddOnsTitle.setText(Utility.updatedString(textTitle));
                            }else{
                                activityProductDetailsBinding.tvAddOnsTitle.setVisibility(View.GONE);
                            }
                            if(textDescription!=null&& !textDescription.isBlank()) {
                                activityProductDetailsBinding.tvAddOnsSubTitle.setVisibility(View.VISIBLE);
                                activityProductDetailsBinding.tvAddOnsSubTitle.setText(Utility.updatedString(textDescription));
                            }else{
                                activityProductDetailsBinding.tvAddOnsSubTitle.setVisibility(View.GONE);
                            }

                            addOnAdapter.setAddOnsList(addOnList,this);
                        }
                        // The title reads "<title> @ <currency symbol><charges>". Example:
                        // "Fitting" with "$" and "499" shows "Fitting @ $499" when updatedString
                        // leaves the title as is.
                        if(Utility.getIntValue(proObj,"assembly_services_available")==1){
                            activityProductDetailsBinding.llAssemblyServices.setVisibility(View.VISIBLE);
                            String textTitle = Utility.getStringValue(proObj,"product_assembly_text");
                            String textDescription = Utility.getStringValue(proObj,"product_assembly_description");
                            String assemblyTitle = Utility.getStringValue(proObj,"product_assembly_title");
                            String assemblyCharges = Utility.getStringValue(proObj,"product_assembly_charges");
                            final String productAssemblySlug = Utility.getStringValue(proObj,"product_assembly_slug");
                            final String productAssemblyTitle = assemblyTitle;
                            assemblyTitle = Utility.updatedString(assemblyTitle)+" @ "+AppController.session.getCurrencySymbol()+assemblyCharges;

                            if(textTitle!=null && !textTitle.isBlank()) {
                                activityProductDetailsBinding.tvProductAssemblyServicesText.setVisibility(View.VISIBLE);
                                activityProductDetailsBinding.tvProductAssemblyServicesText.setText(Utility.updatedString(textTitle));
                            }else{
                                activityProductDetailsBinding.tvProductAssemblyServicesText.setVisibility(View.GONE);
                            }
                            if(textDescription!=null&& !textDescription.isBlank()) {
                                activityProductDetailsBinding.tvProductAssemblyServicesDescription.setVisibility(View.VISIBLE);
                                activityProductDetailsBinding.tvProductAssemblyServicesDescription.setText(Utility.updatedString(textDescription));
                            }else{
                                activityProductDetailsBinding.tvProductAssemblyServicesDescription.setVisibility(View.GONE);
                            }
                            activityProductDetailsBinding.tvProductAssemblyServicesTitle.setText(assemblyTitle);
                            // "Know more" opens the page named by the assembly slug; without a
                            // slug the link is hidden.
                            if (productAssemblySlug != null && !productAssemblySlug.isBlank()) {
                                activityProductDetailsBinding.tvProductAssemblyServicesKnowMore.setVisibility(View.VISIBLE);
                                activityProductDetailsBinding.tvProductAssemblyServicesKnowMore.setOnClickListener(new SafeClickListener() {
                                    @Override
                                    public void onSafeClick(View view) {
                                        Log.e("pageSlug1212", productAssemblySlug);
                                        Log.e("title1212", productAssemblyTitle);
                                        Intent intent = new Intent(ProductDetailsActivityUpdated.this, WebViewActivityUpdated.class);
                                        intent.putExtra("pageSlug", productAssemblySlug);
                                        intent.putExtra("title", Utility.updatedString(productAssemblyTitle));
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });
                            } else {
                                activityProductDetailsBinding.tvProductAssemblyServicesKnowMore.setVisibility(View.GONE);
                            }
                        }else{
                            activityProductDetailsBinding.llAssemblyServices.setVisibility(View.GONE);
                        }

                        // Hiding prices removes all three price blocks and the quantity row;
                        // otherwise all four are shown, overriding the quantity choice made above.
                        isHidePrice=Utility.getBooleanValue(proObj,"hide_price");
                        if (isHidePrice) {
                            activityProductDetailsBinding.priceLayout.setVisibility(View.GONE);
                            activityProductDetailsBinding.priceLayoutBottom.setVisibility(View.GONE);
                            activityProductDetailsBinding.priceLayoutVariant.setVisibility(View.GONE);
                            activityProductDetailsBinding.layoutQuantity.setVisibility(View.GONE);
                        }else {
                            activityProductDetailsBinding.priceLayout.setVisibility(View.VISIBLE);
                            activityProductDetailsBinding.priceLayoutBottom.setVisibility(View.VISIBLE);
                            activityProductDetailsBinding.priceLayoutVariant.setVisibility(View.VISIBLE);
                            activityProductDetailsBinding.layoutQuantity.setVisibility(View.VISIBLE);
                        }
                        Log.e("ProductElement",new Gson().toJson(productElementList));
                        // Element views are filled only when something was kept; otherwise the
                        // whole element section is hidden.
                        if(!productElementList.isEmpty()){
                            setProductElementsData(productElementList);
                        }
                        else{
                            activityProductDetailsBinding.proElementsLayout.setVisibility(View.GONE);
                        }

                        // Prices the whole product first; the variant request below prices the
                        // selected variant again when it returns.
                        updatePricing(proObj, true);

                        // The variant route chosen here is remembered in isSingleVariant for later
                        // option changes.
                        isSingleVariant = Utility.getIntValue(proObj,"is_single_variant");
                        if (isSingleVariant == 1) {
                            getSingleProductVariant(proObj);
                        }else {
                            getProductVariants();
                        }
                        // These requests run independently; their callbacks fill their own
                        // sections in whatever order they return.
                        getProductReviews();
                        getCartList();
                        getCoupons(couponArray);
                        getSimilarProducts();
                        getRecentProducts();
                        // The analytics price is parsed from the net price text, so this must
                        // follow updatePricing.
                        addItemToLogBundle();
                        logSelectAndViewEvent();
                        // Button visibility is applied only here and in the catch below; later
                        // variant responses change isBtnAddCartDisplay without reapplying it.
                        if (isBtnAddCartDisplay){
                            activityProductDetailsBinding.btnAddToCart.setVisibility(View.VISIBLE);
                            activityProductDetailsBinding.btnAddToCartBottom.setVisibility(View.VISIBLE);
                        }
                        else {
                            activityProductDetailsBinding.btnAddToCart.setVisibility(View.INVISIBLE);
                            activityProductDetailsBinding.btnAddToCartBottom.setVisibility(View.INVISIBLE);
                        }

                        // Logged-out shoppers see the login-for-price button when the template
                        // requires login to see prices.
                        if (templateSettingInfo.getShowProductPriceAfterLogin() == 1 && !AppController.session.isLoggedIn()) {
                            activityProductDetailsBinding.btnLoginToViewPrice.setVisibility(View.VISIBLE);
                        }
                        else {
                            activityProductDetailsBinding.btnLoginToViewPrice.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e1) {
                    // Even on a parsing failure the add-to-cart buttons get their visibility
                    // before the error is rethrown.
                    if (isBtnAddCartDisplay){
                        activityProductDetailsBinding.btnAddToCart.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.btnAddToCartBottom.setVisibility(View.VISIBLE);
                    }
                    else {
                        activityProductDetailsBinding.btnAddToCart.setVisibility(View.INVISIBLE);
                        activityProductDetailsBinding.btnAddToCartBottom.setVisibility(View.INVISIBLE);
                    }
                    throw new RuntimeException(e1);
                }
            });
        } catch (JSONException e) {
            // Only building the request can fail here; the request is then never sent.
            e.printStackTrace();
        }
    }


    /**
     * Appends one swatch group per entry, each with its heading, description and image from
     * item_config and one attribute per item. The caller clears the list first.
     */
    private void setValuesToList(JSONArray array) {
        int i = 0;
        try {
            for (; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                SwatchesUpsell upsell = new SwatchesUpsell();
                JSONObject itemConfig = Utility.getJSONObject(jsonObject, "item_config");
                upsell.setSwatchesUpsellHeading(Utility.getStringValue(itemConfig, "heading_text"));
                upsell.setSwatchesUpsellDescription(Utility.getStringValue(itemConfig, "heading_descripiom"));
                upsell.setSwatchesUpsellImage(Utility.getImageStringValue(itemConfig, "thumb_image_url"));
                JSONArray jsonArray = Utility.getJSONArray(jsonObject, "items");
                ArrayList<SwatchesAttribute> list = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject attributeObject = jsonArray.getJSONObject(j);
                        SwatchesAttribute attribute = new SwatchesAttribute();
                        attribute.setId(Utility.getIdStringValue(attributeObject, "attribute_id"));
                        attribute.setTitle(Utility.getStringValue(attributeObject, "attribute_name"));
                        attribute.setDescription(Utility.getStringValue(attributeObject, "attribute_description"));
                        JSONArray attributeValues = Utility.getJSONArray(attributeObject, "product_attribute_values");
                        // Each attribute's swatches are the product values converted with cart
                        // data.
                        attribute.setSwatchesList(new ArrayList<>(Utility.updatedProductListWithCart2(attributeValues)));
                        list.add(attribute);
                    }
                }
                upsell.setSwatchesAttributeArrayList(list);
                swatchesUpsellArrayList.add(upsell);
            }
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows each known element in its fixed block. If two elements share a name, the later one's
     * values win, since both write the same views.
     */
    private void setProductElementsData(ArrayList<HomeElement> list) throws JSONException {
        Log.e("ProductElement", new Gson().toJson(list));
        for (int i = 0; i < list.size(); i++) {
            String elementName = list.get(i).getElementName();
            // Summary block: hidden when its content is blank; otherwise heading and description
            // rows hide individually when blank, and the content is wrapped in an HTML body at
            // 14px, black, without margin.
            if (elementName.equalsIgnoreCase("product_summary")) {
                activityProductDetailsBinding.llProductSummary.setVisibility(View.VISIBLE);
                HomeElement element = list.get(i);
                if (element.getContent().isBlank()) {
                    activityProductDetailsBinding.llProductSummary.setVisibility(View.GONE);
                } else {
                    activityProductDetailsBinding.llProductSummary.setVisibility(View.VISIBLE);
                    String heading = element.getHeading();
                    String description = element.getDescription();
                    String content = element.getContent();
                    if (heading.isBlank()) {
                        activityProductDetailsBinding.tvProductSummaryHeading.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.tvProductSummaryHeading.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.tvProductSummaryHeading.setText(heading);
                    }
                    if (description.isBlank()) {
                        activityProductDetailsBinding.tvProductSummaryDescription.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.tvProductSummaryDescription.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.tvProductSummaryDescription.setText(description);
                    }
                    if (content.isBlank()) {
                        activityProductDetailsBinding.awvSummary.setVisibility(View.GONE);
                    } else {
                        String html = "<html><head></head><body style='font-size:14px;color:black;margin:0;'>" + content
                                + "</body></html>";
                        activityProductDetailsBinding.awvSummary.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.awvSummary.loadHtml(html);
                    }
                }
            } else if (elementName.equalsIgnoreCase("product_summary_append")) {
                activityProductDetailsBinding.llProductSummaryAppend.setVisibility(View.VISIBLE);
                HomeElement element = list.get(i);
                if (element.getContent().isBlank()) {
                    activityProductDetailsBinding.llProductSummaryAppend.setVisibility(View.GONE);
                } else {
                    activityProductDetailsBinding.llProductSummaryAppend.setVisibility(View.VISIBLE);
                    String heading = element.getHeading();
                    String description = element.getDescription();
                    String content = element.getContent();
                    if (heading.isBlank()) {
                        activityProductDetailsBinding.tvProductSummaryAppendHeading.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.tvProductSummaryAppendHeading.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.tvProductSummaryAppendHeading.setText(heading);
                    }
                    if (description.isBlank()) {
                        activityProductDetailsBinding.tvProductSummaryAppendDescription.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.tvProductSummaryAppendDescription.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.tvProductSummaryAppendDescription.setText(description);
                    }
                    if (content.isBlank()) {
                        activityProductDetailsBinding.awvSummaryAppend.setVisibility(View.GONE);
                    } else {
                        String html = "<html><head></head><body style='font-size:14px;color:black;margin:0;'>" + content
                                + "</body></html>";
                        activityProductDetailsBinding.awvSummaryAppend.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.awvSummaryAppend.loadHtml(html);
                    }
                }
            } else if (elementName.equalsIgnoreCase("product_description")) {
                activityProductDetailsBinding.llProductDescription.setVisibility(View.VISIBLE);
                HomeElement element = list.get(i);
                if (element.getContent().isBlank()) {
                    activityProductDetailsBinding.llProductDescription.setVisibility(View.GONE);
                } else {
                    activityProductDetailsBinding.llProductDescription.setVisibility(View.VISIBLE);
                    String heading = element.getHeading();
                    String description = element.getDescription();
                    String content = element.getContent();
                    if (heading.isBlank()) {
                        activityProductDetailsBinding.tvProductDescriptionHeading.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.tvProductDescriptionHeading.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.tvProductDescriptionHeading.setText(heading);
                    }
                    if (description.isBlank()) {
                        activityProductDetailsBinding.tvProductDescriptionDescription.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.tvProductDescriptionDescription.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.tvProductDescriptionDescription.setText(description);
                    }
                    if (content.isBlank()) {
                        activityProductDetailsBinding.awvDescription.setVisibility(View.GONE);
                    } else {
                        String html = "<html><head></head><body style='font-size:14px;color:black;margin:0;'>" + content
                                + "</body></html>";
                        activityProductDetailsBinding.awvDescription.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.awvDescription.loadHtml(html);
                    }
                }
            } else if (elementName.equalsIgnoreCase("product_description_append")) {
                activityProductDetailsBinding.llProductDescriptionAppend.setVisibility(View.VISIBLE);
                HomeElement element = list.get(i);
                if (element.getContent().isBlank()) {
                    activityProductDetailsBinding.llProductDescriptionAppend.setVisibility(View.GONE);
                } else {
                    activityProductDetailsBinding.llProductDescriptionAppend.setVisibility(View.VISIBLE);
                    String heading = element.getHeading();
                    String description = element.getDescription();
                    String content = element.getContent();
                    if (heading.isBlank()) {
                        activityProductDetailsBinding.tvProductDescriptionAppendHeading.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.tvProductDescriptionAppendHeading.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.tvProductDescriptionAppendHeading.setText(heading);
                    }
                    if (description.isBlank()) {
                        activityProductDetailsBinding.tvProductDescriptionAppendDescription.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.tvProductDescriptionAppendDescription.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.tvProductDescriptionAppendDescription.setText(description);
                    }
                    if (content.isBlank()) {
                        activityProductDetailsBinding.awvDescriptionAppend.setVisibility(View.GONE);
                    } else {
                        String html = "<html><head></head><body style='font-size:14px;color:black;margin:0;'>" + content
                                + "</body></html>";
                        Log.e("DescriptionAppend", html);
                        activityProductDetailsBinding.awvDescriptionAppend.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.awvDescriptionAppend.loadHtml(html);
                    }
                }
            } else if (elementName.equalsIgnoreCase("product_manufacturer_packer")) {
                activityProductDetailsBinding.llProductManufacturer.setVisibility(View.VISIBLE);
                HomeElement element = list.get(i);
                if (element.getContent().isBlank()) {
                    activityProductDetailsBinding.llProductManufacturer.setVisibility(View.GONE);
                } else {
                    activityProductDetailsBinding.llProductManufacturer.setVisibility(View.VISIBLE);
                    String heading = element.getHeading();
                    String description = element.getDescription();
                    String content = element.getContent();
                    if (heading.isBlank()) {
                        activityProductDetailsBinding.tvProductManufacturerHeading.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.tvProductManufacturerHeading.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.tvProductManufacturerHeading.setText(heading);
                    }
                    if (description.isBlank()) {
                        activityProductDetailsBinding.tvProductManufacturerDescription.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.tvProductManufacturerDescription.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.tvProductManufacturerDescription.setText(description);
                    }
                    if (content.isBlank()) {
                        activityProductDetailsBinding.awvManufacturer.setVisibility(View.GONE);
                    } else {
                        String html = "<html><head></head><body style='font-size:14px;color:black;margin:0;'>" + content
                                + "</body></html>";
                        activityProductDetailsBinding.awvManufacturer.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.awvManufacturer.loadHtml(html);
                    }
                }
            } else if (elementName.equalsIgnoreCase("product_key_attributes")) {
                activityProductDetailsBinding.llProductAttributes.setVisibility(View.VISIBLE);
                HomeElement element = list.get(i);
                ArrayList<Masters> testimonialList = element.getTestimonialList();
                if (testimonialList.isEmpty()) {
                    activityProductDetailsBinding.llProductAttributes.setVisibility(View.GONE);
                } else {
                    activityProductDetailsBinding.llProductAttributes.setVisibility(View.VISIBLE);
                    String heading = element.getHeading();
                    String description = element.getDescription();
                    if (heading.isBlank()) {
                        activityProductDetailsBinding.tvProductAttributesHeading.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.tvProductAttributesHeading.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.tvProductAttributesHeading.setText(heading);
                    }
                    if (description.isBlank()) {
                        activityProductDetailsBinding.tvProductAttributesDescription.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.tvProductAttributesDescription.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.tvProductAttributesDescription.setText(description);
                    }
                    if (testimonialList.isEmpty()) {
                        activityProductDetailsBinding.rvProductAttributes.setVisibility(View.GONE);
                    } else {
                        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                        activityProductDetailsBinding.rvProductAttributes.setLayoutManager(manager);
                        activityProductDetailsBinding.rvProductAttributes.setNestedScrollingEnabled(false);
                        activityProductDetailsBinding.rvProductAttributes.setItemAnimator(new DefaultItemAnimator());
                        activityProductDetailsBinding.rvProductAttributes.setAdapter(new MasterAdapter(mContext,
                                testimonialList));
                    }
                }
            } else {
                // Any other element is shown as the product upsell section
                HomeElement element = list.get(i);
                // The loader keeps only known names, so this branch in practice receives
                // product_upsell entries. An empty upsell list hides the block.
                activityProductDetailsBinding.llProductUpsell.setVisibility(View.VISIBLE);
                ArrayList<ProductUpsellElement> productUpsellElementArrayList = element.getProductUpsellElementArrayList();
                if (productUpsellElementArrayList.isEmpty()) {
                    activityProductDetailsBinding.llProductUpsell.setVisibility(View.GONE);
                } else {
                    activityProductDetailsBinding.llProductUpsell.setVisibility(View.VISIBLE);
                    if (productUpsellElementArrayList.isEmpty()) {
                        activityProductDetailsBinding.rvProductUpsell.setVisibility(View.GONE);
                    } else {
                        activityProductDetailsBinding.rvProductUpsell.setVisibility(View.VISIBLE);
                        // Vertical, not reversed.
                        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                        // Each display gets a fresh upsell adapter bound to this screen.
                        activityProductDetailsBinding.rvProductUpsell.setLayoutManager(manager);
                        activityProductDetailsBinding.rvProductUpsell.setItemAnimator(new DefaultItemAnimator());
                        ProductDetailsUpsellAdapter adapter = new ProductDetailsUpsellAdapter();
                        adapter.setData(productUpsellElementArrayList, this);
                        activityProductDetailsBinding.rvProductUpsell.setAdapter(adapter);
                    }
                }
            }
        }
    }

    /**
     * Requests option values for the current three ids and marks each option-1 value clickable
     * only when a variant with that option has stock above 0. object supplies
     * product_option_values for that stock map; callers pass proObj at load and rootProObj on
     * later changes.
     */
    private void getSingleProductVariant(JSONObject object) {
        try {
            JSONObject defaultJSONObject = AppConfig.getDefaultJSONObject(mContext);
            defaultJSONObject.put("product_id", productId);
            defaultJSONObject.put("option_value_id_1", variantOneId);
            defaultJSONObject.put("option_value_id_2", variantTwoId);
            defaultJSONObject.put("option_value_id_3", variantThreeId);
            NetworkClass.createRequestWithoutProgress(this, AppConfig.GET_PRODUCT_OPTION_VALUES, defaultJSONObject,
                    (response, errorMessage) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject productOptionJson = new JSONObject(response);
                        optionValueList1.clear();
                        JSONArray jsonArray = Utility.getJSONArray(productOptionJson, "option_values_1");
                        if (jsonArray.length() > 0) {
                            // The list object is replaced here, so code holding the old list keeps
                            // the old values.
                            optionValueList1 = updateOptionValuesOptimized(jsonArray,
                                    Utility.getJSONArray(object, "product_option_values"));
                            ArrayList<Masters> list = new ArrayList<>();
                            for (Masters masters : optionValueList1) {
                                if (masters.isSelected()) {
                                    list.add(masters);
                                }
                            }
                            // The customizer list shows only when a value is selected, option 1
                            // equals the customizer value, and the product has questions.
                            activityProductDetailsBinding.layoutVariantOne.setVisibility(View.VISIBLE);
                            if (!list.isEmpty()) {
                                if (list.get(0).isSelected()) {
                                    if (variantOneId.equals(String.valueOf(productCustomizerOptionValueId))
                                            && productCustomizerJSONArray.length() > 0) {
                                        activityProductDetailsBinding.rvProductCustomizer.setVisibility(View.VISIBLE);
                                    } else {
                                        activityProductDetailsBinding.rvProductCustomizer.setVisibility(View.GONE);
                                    }
                                } else {
                                    activityProductDetailsBinding.rvProductCustomizer.setVisibility(View.GONE);
                                }
                            } else {
                                activityProductDetailsBinding.rvProductCustomizer.setVisibility(View.GONE);
                            }
                        } else {
                            activityProductDetailsBinding.layoutVariantOne.setVisibility(View.GONE);
                        }
                        // Single-variant products never use the multi-option pickers.
                        activityProductDetailsBinding.multiVariantsLayout.setVisibility(View.GONE);
                        if (optionValueList1.isEmpty()) {
                            activityProductDetailsBinding.singleVariantLayout.setVisibility(View.GONE);
                            return;
                        }
                        // The response's product_variant_id is written into proObj, so later stock
                        // lookups read the variant just chosen; pricing then uses this response
                        // object with isWholeProduct false.
                        JSONObject jsonObject = Utility.getJSONObject(productOptionJson, "product_info");
                        if (jsonObject != null) {
                            variantId = Utility.getIdStringValue(jsonObject, "product_variant_id");
                            proObj.put("product_variant_id", variantId);
                            activityProductDetailsBinding.txtVariantOneName.setText(Utility.getStringValue(jsonObject,
                                    "option_name_1"));
                            activityProductDetailsBinding.txtSingleVariantName.setText(Utility.getStringValue(jsonObject,
                                    "option_name_1"));
                            activityProductDetailsBinding.singleVariantLayout.setVisibility(View.VISIBLE);
                            singleVariantAdapterUpdated.setOptionValueList(optionValueList1);
                            singleVariantAdapterUpdated.notifyDataSetChanged();
                            updatePricing(jsonObject, false);
                        }
                    }
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Each menu action opens its screen with a fade; the home arrow goes through the shared back
     * handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressedHandler.handleOnBackPressed((Activity) mContext);
            return true;
        }
        if (itemId == com.almebex.shopaccinostorelib.R.id.action_wishlist) {
            // The wishlist opens only for logged-in shoppers; others get login.
            Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
            startActivity(AppController.session.isLoggedIn() ? new Intent(mContext, WishlistActivityUpdated.class)
                    : intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (itemId == com.almebex.shopaccinostorelib.R.id.action_cart) {
            // The cart opens with its bottom sheet flag false.
            Intent intent = new Intent(mContext, CartActivityUpdated.class);
            intent.putExtra("isBottomSheetOpened", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (itemId == com.almebex.shopaccinostorelib.R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (itemId == com.almebex.shopaccinostorelib.R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (itemId == com.almebex.shopaccinostorelib.R.id.action_share) {
            // This share copies the cleaned URL with product_id to the clipboard but puts the raw
            // productUrl in the shared text, the reverse of the share button.
            if (!productUrl.isBlank()) {
                ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Copied Text",
                        Utility.removeRfcParam(productUrl) + "?product_id=" + productId));
                String shareText = "Check this out " + activityProductDetailsBinding.txtProductName.getText().toString() + " "
                        + productUrl + " on " + StoreConfig.getAppName();
                Intent intent = new Intent();
                // No chooser is wrapped around the intent.
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.setType("text/plain");
                startActivity(intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * jsonObject is either the whole product or one selected variant. isWholeProduct says which
     * one it is: when false, add_cart_visibility, the base minimum and the option values come from
     * rootProObj, so rootProObj must already be set. The result is stored in the quantity fields
     * and mirrored into the main, variant and bottom views.
     */
    private void updatePricing(JSONObject jsonObject, boolean isWholeProduct) {
    // Prices show struck through when product_price differs from net_price. Example: "1200" and
    // "999" shows 1200 struck next to 999, plus the discount in brackets when one is present;
    // equal values hide the old price and discount.
    try {
      String product_price = Utility.getStringValue(jsonObject, "product_price");
      String netPrice = Utility.getStringValue(jsonObject, "net_price");
      if (!product_price.equals(netPrice)) {
        activityProductDetailsBinding.txtProductPrice.setText(product_price);
        activityProductDetailsBinding.txtProductPrice.setPaintFlags(activityProductDetailsBinding.txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        activityProductDetailsBinding.txtProductPriceVariant.setText(product_price);
        activityProductDetailsBinding.txtProductPriceVariant.setPaintFlags(activityProductDetailsBinding.txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        activityProductDetailsBinding.txtProductPriceBottom.setText(product_price);
        activityProductDetailsBinding.txtProductPriceBottom.setPaintFlags(activityProductDetailsBinding.txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (Utility.getStringValue(jsonObject, "discount_percent").isBlank()) {
          activityProductDetailsBinding.txtDiscount.setVisibility(View.GONE);
        } else {
          activityProductDetailsBinding.txtDiscount.setVisibility(View.VISIBLE);
          activityProductDetailsBinding.txtDiscount.setText("(" + Utility.getStringValue(jsonObject, "discount_percent") + ")");
        }
        activityProductDetailsBinding.txtProductPrice.setVisibility(View.VISIBLE);
        activityProductDetailsBinding.txtProductPriceVariant.setVisibility(View.VISIBLE);
        activityProductDetailsBinding.txtProductPriceBottom.setVisibility(View.VISIBLE);
      } else {
        activityProductDetailsBinding.txtProductPrice.setVisibility(View.GONE);
        activityProductDetailsBinding.txtProductPriceVariant.setVisibility(View.GONE);
        activityProductDetailsBinding.txtProductPriceBottom.setVisibility(View.GONE);
        activityProductDetailsBinding.txtDiscount.setVisibility(View.GONE);
      }
      // Net price shows with the currency symbol and a trailing space; analytics later strips the
      // symbol and parseDouble tolerates the space.
      activityProductDetailsBinding.txtNetPrice.setText(AppController.session.getCurrencySymbol() + netPrice + " ");
      activityProductDetailsBinding.txtNetPriceVariant.setText(AppController.session.getCurrencySymbol() + netPrice + " ");
      activityProductDetailsBinding.txtNetPriceBottom.setText(AppController.session.getCurrencySymbol() + netPrice + " ");

      // The tax label appears in all three price blocks, or in none when it is empty.
      activityProductDetailsBinding.txtTaxLabel.setText(Utility.getStringValue(jsonObject, "tax_label"));
      activityProductDetailsBinding.txtTaxLabelVariant.setText(Utility.getStringValue(jsonObject, "tax_label"));
      activityProductDetailsBinding.txtTaxLabelBottom.setText(Utility.getStringValue(jsonObject, "tax_label"));
      if (activityProductDetailsBinding.txtTaxLabel.getText().toString().isEmpty()) {
        activityProductDetailsBinding.txtTaxLabel.setVisibility(View.GONE);
        activityProductDetailsBinding.txtTaxLabelVariant.setVisibility(View.GONE);
        activityProductDetailsBinding.txtTaxLabelBottom.setVisibility(View.GONE);
      } else {
        activityProductDetailsBinding.txtTaxLabel.setVisibility(View.VISIBLE);
        activityProductDetailsBinding.txtTaxLabelVariant.setVisibility(View.VISIBLE);
        activityProductDetailsBinding.txtTaxLabelBottom.setVisibility(View.VISIBLE);
      }

      // rewards points

      activityProductDetailsBinding.txtEarnPoints.setText(Utility.getStringValue(jsonObject, "earn_reward_points"));
      // Rewards hide when both texts are empty, or when both parse to 0 with empty treated as "0".
      // Example: "0" and "" hides the row; "10" and "" shows it.
      activityProductDetailsBinding.txtSpendPoints.setText(Utility.getStringValue(jsonObject, "spend_reward_points"));

      if (activityProductDetailsBinding.txtSpendPoints.getText().toString().isEmpty() &&
        activityProductDetailsBinding.txtEarnPoints.getText().toString().isEmpty() ||
        (Integer.parseInt(activityProductDetailsBinding.txtSpendPoints.getText().toString().isEmpty() ? "0" : activityProductDetailsBinding.txtSpendPoints.getText().toString()) == 0 && Integer.parseInt(activityProductDetailsBinding.txtEarnPoints.getText().toString().isEmpty() ? "0" : activityProductDetailsBinding.txtEarnPoints.getText().toString()) == 0)) {
        activityProductDetailsBinding.rewardPointsLayout.setVisibility(View.GONE);
      } else {
        activityProductDetailsBinding.rewardPointsLayout.setVisibility(View.VISIBLE);
      }

      // A selected variant takes add-to-cart visibility from the whole product; the whole product
      // takes it from itself.
      if (!isWholeProduct) {
        isBtnAddCartDisplay = Utility.getBooleanValue(rootProObj, "add_cart_visibility");
      } else {
        isBtnAddCartDisplay = Utility.getBooleanValue(jsonObject, "add_cart_visibility");
      }

      // A blank variant id is treated as the base product "0".
      String p_variant_id = Utility.getStringValue(jsonObject, "product_variant_id");
      if (p_variant_id.isBlank())
        p_variant_id = "0";

      // Asks the server for the cart; the lookup below reads whatever list the session held before
      // that request returns.
      getCartList(productId, p_variant_id, activityProductDetailsBinding);

      // get quantity and min order quantity from cart list
      JSONArray cartProArray = new JSONArray();
      // A blank or "[]" session value leaves the cart list empty, so the added quantity becomes 0.
      if (!AppController.session.getCartJSONArray().isBlank() && !AppController.session.getCartJSONArray().equals("[]")) {
        cartProArray = Utility.stringToJsonArray(AppController.session.getCartJSONArray());
      }

      // For the base product (id "0"), stock and availability always come from jsonObject. Only
      // the minimum order quantity follows isWholeProduct.
      if (p_variant_id.equals("0")) {
        isAvailable = Utility.getBooleanValue(jsonObject, "available");
        productQuantity = (long) Utility.getIntValue(jsonObject, "quantity");
        // Finds the cart line for this product and variant "0" in the session list; a missing line
        // or blank added_quantity gives 0. The minimum then comes from rootProObj for a variant
        // call, with 0 read as 1.
        if (!isWholeProduct) {
          if (cartProArray.length() > 0) {
            JSONObject cartProObj = null;

            for (int k = 0; k < cartProArray.length(); k++) {
              JSONObject tempPrObj = cartProArray.getJSONObject(k);
              String varID = Utility.getStringValue(tempPrObj, "product_variant_id");
              if (varID.isBlank())
                varID = "0";

              String prID = Utility.getStringValue(tempPrObj, "product_id");
              if (prID.isBlank())
                prID = "0";

              if (prID.equals(productId) && varID.equals(p_variant_id)) {
                cartProObj = cartProArray.getJSONObject(k);
                break;
              }
            }
            if (cartProObj != null) {
              if (Utility.getStringValue(cartProObj, "added_quantity").isBlank()) {
                myAddedToCartQty = 0;
              } else {
                myAddedToCartQty = Integer.parseInt(Utility.getStringValue(cartProObj, "added_quantity"));
              }
            } else {
              myAddedToCartQty = 0;
            }
          } else {
            myAddedToCartQty = 0;
          }
          if (Utility.getIntValue(rootProObj, "minimum_order_quantity") == 0) {
            minimumOrderQuantity = 1;
          } else {
            minimumOrderQuantity = Utility.getIntValue(rootProObj, "minimum_order_quantity");
          }
        } else {
          // Same cart lookup for the whole product; its own minimum_order_quantity is used, with 0
          // read as 1.
          if (cartProArray.length() > 0) {
            JSONObject cartProObj = null;

            for (int k = 0; k < cartProArray.length(); k++) {
              JSONObject tempPrObj = cartProArray.getJSONObject(k);

              String varID = Utility.getStringValue(tempPrObj, "product_variant_id");
              if (varID.isBlank())
                varID = "0";

              String prID = Utility.getStringValue(tempPrObj, "product_id");
              if (prID.isBlank())
                prID = "0";

              if (prID.equals(productId) && varID.equals(p_variant_id)) {
                cartProObj = cartProArray.getJSONObject(k);
                break;
              }
            }
            if (cartProObj != null) {
              if (Utility.getStringValue(cartProObj, "added_quantity").isBlank()) {
                myAddedToCartQty = 0;
              } else {
                myAddedToCartQty = Integer.parseInt(Utility.getStringValue(cartProObj, "added_quantity"));
              }
            } else {
              myAddedToCartQty = 0;
            }
          } else {
            myAddedToCartQty = 0;
          }
          if (Utility.getIntValue(jsonObject, "minimum_order_quantity") == 0) {
            minimumOrderQuantity = 1;
          } else {
            minimumOrderQuantity = Utility.getIntValue(jsonObject, "minimum_order_quantity");
          }
        }
      } else {
        // A selected variant looks up its option entry in rootProObj; the whole product looks in
        // itself.
        JSONObject jsonObj = jsonObject;
        if (!isWholeProduct) {
          jsonObj = rootProObj;
        }
        if (jsonObj.has("product_option_values")) {
          JSONArray option_values = Utility.getJSONArray(jsonObj, "product_option_values");
          if (option_values.length() != 0) {
            try {
              JSONObject po_variant = null;

              // The entry whose id matches supplies stock, flag and minimum through
              // getMinIntValue; with no match they come from jsonObject. Example: variant "55"
              // with entries 54 and 55 uses entry 55.
              for (int k = 0; k < option_values.length(); k++) {
                JSONObject optionValueJsonObject = option_values.getJSONObject(k);
                if (Utility.getStringValue(optionValueJsonObject, "id").equals(p_variant_id)) {
                  po_variant = optionValueJsonObject;
                  break;
                }
              }
              if (po_variant != null) {
                isAvailable = Utility.getBooleanValue(po_variant, "available");
                productQuantity = (long) Utility.getIntValue(po_variant, "quantity");
                minimumOrderQuantity = Utility.getMinIntValue(po_variant, "minimum_order_quantity");

              } else {
                isAvailable = Utility.getBooleanValue(jsonObject, "available");
                productQuantity = (long) Utility.getIntValue(jsonObject, "quantity");
                minimumOrderQuantity = Utility.getMinIntValue(jsonObject, "minimum_order_quantity");

              }

              // Same cart lookup as the base branch, keyed by this variant id.
              if (cartProArray.length() > 0) {
                JSONObject cartProObj = null;

                for (int k = 0; k < cartProArray.length(); k++) {
                  JSONObject tempPrObj = cartProArray.getJSONObject(k);

                  String varID = Utility.getStringValue(tempPrObj, "product_variant_id");
                  if (varID.isBlank())
                    varID = "0";

                  String prID = Utility.getStringValue(tempPrObj, "product_id");
                  if (prID.isBlank())
                    prID = "0";

                  if (prID.equals(productId) && varID.equals(p_variant_id)) {
                    cartProObj = cartProArray.getJSONObject(k);
                    break;
                  }
                }
                if (cartProObj != null) {
                  if (Utility.getStringValue(cartProObj, "added_quantity").isBlank()) {
                    myAddedToCartQty = 0;
                  } else {
                    myAddedToCartQty = Integer.parseInt(Utility.getStringValue(cartProObj, "added_quantity"));
                  }
                } else {
                  myAddedToCartQty = 0;
                }
              } else {
                myAddedToCartQty = 0;
              }
            } catch (Exception e) {
              throw new RuntimeException(e);
            }

          } else {
            // No option entries: stock and flag come from jsonObj, and the minimum is read with 0
            // taken as 1.
            isAvailable = Utility.getBooleanValue(jsonObj, "available");
            productQuantity = (long) Utility.getIntValue(jsonObj, "quantity");
            if (Utility.getIntValue(jsonObj, "minimum_order_quantity") == 0) {
              minimumOrderQuantity = 1;
            } else {
              minimumOrderQuantity = Utility.getIntValue(jsonObj, "minimum_order_quantity");
            }
            if (cartProArray.length() > 0) {
              JSONObject cartProObj = null;

              for (int k = 0; k < cartProArray.length(); k++) {
                JSONObject tempPrObj = cartProArray.getJSONObject(k);
                String varID = Utility.getStringValue(tempPrObj, "product_variant_id");
                if (varID.isBlank())
                  varID = "0";

                String prID = Utility.getStringValue(tempPrObj, "product_id");
                if (prID.isBlank())
                  prID = "0";

                if (prID.equals(productId) && varID.equals(p_variant_id)) {
                  cartProObj = cartProArray.getJSONObject(k);
                  break;
                }
              }
              if (cartProObj != null) {
                if (Utility.getStringValue(cartProObj, "added_quantity").isBlank()) {
                  myAddedToCartQty = 0;
                } else {
                  myAddedToCartQty = Integer.parseInt(Utility.getStringValue(cartProObj, "added_quantity"));
                }
              } else {
                myAddedToCartQty = 0;
              }
            } else {
              myAddedToCartQty = 0;
            }
          }
        } else {
          // Without a product_option_values key no cart lookup runs, so myAddedToCartQty keeps its
          // previous value.
          isAvailable = Utility.getBooleanValue(jsonObj, "available");
          productQuantity = (long) Utility.getIntValue(jsonObj, "quantity");
          minimumOrderQuantity = Utility.getMinIntValue(jsonObj, "minimum_order_quantity");
        }
      }

      // Available with stock above 0 shows "Add To Cart" and enables the controls. Otherwise both
      // buttons read "Sold Out", the controls stop taking clicks, and notify-me appears only for
      // logged-in shoppers when the product does not hide it.
      if (isAvailable && productQuantity > 0) {
        activityProductDetailsBinding.btnAddToCart.setText("Add To Cart");
        activityProductDetailsBinding.btnAddToCartBottom.setText("Add To Cart");
        activityProductDetailsBinding.btnAddToCart.setBackgroundDrawable(getDrawable(R.drawable.bg_rounded_button_accent));
        activityProductDetailsBinding.btnAddToCartBottom.setBackgroundDrawable(getDrawable(R.drawable.bg_rounded_button_accent));
        activityProductDetailsBinding.btnAddToCart.setClickable(true);
        activityProductDetailsBinding.btnAddToCartBottom.setClickable(true);
        activityProductDetailsBinding.imgAdd.setClickable(true);
        activityProductDetailsBinding.imgRemove.setClickable(true);
        activityProductDetailsBinding.txtQty.setClickable(true);
      } else {
        activityProductDetailsBinding.btnAddToCart.setText("Sold Out");
        activityProductDetailsBinding.btnAddToCartBottom.setText("Sold Out");
        activityProductDetailsBinding.btnAddToCart.setBackgroundDrawable(getDrawable(R.drawable.bg_rounded_button_sold_out));
        activityProductDetailsBinding.btnAddToCartBottom.setBackgroundDrawable(getDrawable(R.drawable.bg_rounded_button_sold_out));
        activityProductDetailsBinding.btnAddToCart.setClickable(false);
        activityProductDetailsBinding.btnAddToCartBottom.setClickable(false);
        activityProductDetailsBinding.imgAdd.setClickable(false);
        activityProductDetailsBinding.imgRemove.setClickable(false);
        activityProductDetailsBinding.txtQty.setClickable(false);
        if (hideNotifyWhenAvailable) {
          activityProductDetailsBinding.btnNotifyMeWhenAvailable.setVisibility(View.GONE);
        } else {
          if (AppController.session.isLoggedIn()) {
            if (!hideNotifyWhenAvailable)
              activityProductDetailsBinding.btnNotifyMeWhenAvailable.setVisibility(View.VISIBLE);
            else {
              activityProductDetailsBinding.btnNotifyMeWhenAvailable.setVisibility(View.GONE);
            }
          } else {
            activityProductDetailsBinding.btnNotifyMeWhenAvailable.setVisibility(View.GONE);
          }
        }
      }

      // The availability text shows only when display_quantity is present and non-zero and the
      // text is non-blank.
      if (jsonObject.has("display_quantity")) {
        if (Utility.getIntValue(jsonObject, "display_quantity") == 0) {
          activityProductDetailsBinding.layoutAvailability.setVisibility(View.GONE);
        } else {
          if (Utility.getStringValue(jsonObject, "availability").isBlank()) {
            activityProductDetailsBinding.layoutAvailability.setVisibility(View.GONE);
          } else {
            activityProductDetailsBinding.layoutAvailability.setVisibility(View.VISIBLE);
            activityProductDetailsBinding.txtAvailability.setText(Utility.getStringValue(jsonObject, "availability"));
          }
        }
      } else {
        activityProductDetailsBinding.layoutAvailability.setVisibility(View.GONE);
      }

      // The field starts at the cart's quantity when the product is already in the cart, else at
      // the minimum. Example: 3 in the cart shows 3; none in the cart with minimum 2 shows 2.
      if (myAddedToCartQty == 0) {
        activityProductDetailsBinding.txtQty.setText(String.valueOf(minimumOrderQuantity));
      } else {
        activityProductDetailsBinding.txtQty.setText(String.valueOf(myAddedToCartQty));
      }

      // At the minimum the minus button is disabled; this method never re-enables it, the plus
      // button and the quantity dialog do.
      if (Integer.parseInt(activityProductDetailsBinding.txtQty.getText().toString().trim()) == minimumOrderQuantity) {
        activityProductDetailsBinding.imgRemove.setActivated(false);
        activityProductDetailsBinding.imgRemove.setEnabled(false);
        activityProductDetailsBinding.imgRemove.setClickable(false);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens a bottom sheet seeded with the current quantity; Cancel just dismisses it.
   */
  private void displayQuantityDialog(String currentQuantity) {
    View parentView = getLayoutInflater().inflate(R.layout.dialog_enter_quantity, null);

    EditText inputQuantity = parentView.findViewById(R.id.inputQuantity);
    Button btnSave = parentView.findViewById(R.id.btnSave);
    Button btnCancel = parentView.findViewById(R.id.btnCancel);

    inputQuantity.setText(currentQuantity);

    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
    bottomSheetDialog.setContentView(parentView);
    bottomSheetDialog.show();

    btnCancel.setOnClickListener(view -> {
      bottomSheetDialog.dismiss();
    });
    // Checks in order: blank, exactly "0", above the stock held before this tap, then recomputes
    // stock and checks the current field again. Example with stock 5: "6" is rejected; "5" is
    // accepted and disables plus; "3" is accepted and enables plus. The minimum is not checked
    // here; add-to-cart checks it.
    btnSave.setOnClickListener(view -> {
      if (inputQuantity.getText().toString().trim().isBlank()) {
        AppController.toastManager.showErrorMessage("Please enter a value");
        return;
      }
      if (inputQuantity.getText().toString().trim().equals("0")) {
        AppController.toastManager.showErrorMessage("Please enter a value greater than zero");
        return;
      }

      if (Long.parseLong(inputQuantity.getText().toString().trim()) > productQuantity) {
        AppController.toastManager.showErrorMessage("Please enter a value less than " + productQuantity);
        return;
      }

      try {
        // Same stock lookup as add-to-cart, so the recheck uses the selected variant's stock.
        String p_variant_id = Utility.getStringValue(proObj, "product_variant_id");
        if (p_variant_id.isBlank())
          p_variant_id = "0";

        if (p_variant_id.equals("0")) {
          isAvailable = Utility.getBooleanValue(proObj, "available");
          productQuantity = (long) Utility.getIntValue(proObj, "quantity");
        } else {
          JSONArray option_values = Utility.getJSONArray(proObj, "product_option_values");
          if (option_values.length() != 0) {
            JSONObject po_variant = null;
            try {
              for (int k = 0; k < option_values.length(); k++) {
                JSONObject jsonObject = option_values.getJSONObject(k);
                if (Utility.getStringValue(jsonObject, "id").equals(p_variant_id)) {
                  po_variant = jsonObject;
                  break;
                }
              }
              if (po_variant != null) {
                isAvailable = Utility.getBooleanValue(po_variant, "available");
                productQuantity = (long) Utility.getIntValue(po_variant, "quantity");
              } else {
                isAvailable = Utility.getBooleanValue(proObj, "available");
                productQuantity = (long) Utility.getIntValue(proObj, "quantity");
              }
            } catch (Exception e) {
              throw new RuntimeException(e);
            }
          } else {
            isAvailable = Utility.getBooleanValue(proObj, "available");
            productQuantity = (long) Utility.getIntValue(proObj, "quantity");
          }
        }
        // This recheck reads the field already on screen, not the typed value.
        String qtyStr = activityProductDetailsBinding.txtQty.getText().toString().trim();
        if (qtyStr.isBlank()) {
          AppController.toastManager.showErrorMessage("Please add at least 1 product");
          return;
        }
        if (Long.parseLong(qtyStr) > productQuantity) {
          AppController.toastManager.showErrorMessage("Maximum limit reached");
          return;
        }

        // The sheet closes only after all checks pass, and then the typed text replaces the field.
        bottomSheetDialog.dismiss();
        activityProductDetailsBinding.txtQty.setText(inputQuantity.getText());
        long quantity = Long.parseLong(inputQuantity.getText().toString().trim());
        // Equal to stock disables plus; below it enables plus.
        if (quantity == productQuantity) {
          activityProductDetailsBinding.imgAdd.setActivated(false);
          activityProductDetailsBinding.imgAdd.setEnabled(false);
          activityProductDetailsBinding.imgAdd.setClickable(false);
        } else {
          activityProductDetailsBinding.imgAdd.setActivated(true);
          activityProductDetailsBinding.imgAdd.setEnabled(true);
          activityProductDetailsBinding.imgAdd.setClickable(true);
        }
        if (quantity > productQuantity) {
          AppController.toastManager.showErrorMessage("Please enter a value less than " + productQuantity);
        }
      } catch (Exception e) {
        throw new RuntimeException(e);

      }
    });

  }


    /**
     * Requests option values for the three current ids, rebuilds all three lists, picks the single
     * or multi layout, and then prices the variant from product_info.
     */
    private void getProductVariants() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject = AppConfig.getDefaultJSONObject(mContext);
            requestObject.put("product_id", productId);
            requestObject.put("option_value_id_1", variantOneId);
            requestObject.put("option_value_id_2", variantTwoId);
            requestObject.put("option_value_id_3", variantThreeId);
            NetworkClass.createRequestWithoutProgress(ProductDetailsActivityUpdated.this, AppConfig.GET_PRODUCT_OPTION_VALUES, requestObject, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String response, String errorMessage) {
                    try {
                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                            JSONObject optionValuesResponse = new JSONObject(response);
                            // Option value 1
                            optionValueList1.clear();
                            // Only option 1 values get a selected flag, from variantOneId, and a
                            // custom flag, set when the name equals "custom" ignoring case.
                            JSONArray optionValues1 = Utility.getJSONArray(optionValuesResponse, "option_values_1");
                            if (optionValues1.length() > 0) {
                                for (int i = 0; i < optionValues1.length(); i++) {
                                    JSONObject optionValueObject = optionValues1.getJSONObject(i);
                                    Masters masters = new Masters();
                                    masters.setId(Utility.getIdStringValue(optionValueObject, "id"));
                                    masters.setName(Utility.updatedString(Utility.getStringValue(optionValueObject, "option_value_name")));
                                    masters.setCustom(false);
                                    if (masters.getName().equalsIgnoreCase("custom")) masters.setCustom(true);
                                    masters.setSelected(variantOneId.equals(masters.getId()));
                                    optionValueList1.add(masters);
                                }
                                ArrayList<Masters> selectedOptionValueList1 = new ArrayList<>();
                                for (Masters optionValue : optionValueList1) {
                                    if (optionValue.isSelected()) selectedOptionValueList1.add(optionValue);
                                }
                                // The customizer list shows only when a value is selected, option
                                // 1 equals the customizer value, and the product has questions.
                                activityProductDetailsBinding.layoutVariantOne.setVisibility(View.VISIBLE);
                                if (!selectedOptionValueList1.isEmpty()) {
                                    if (selectedOptionValueList1.get(0).isSelected()) {
                                        if (variantOneId.equals(String.valueOf(productCustomizerOptionValueId)) && productCustomizerJSONArray.length() > 0) {
                                            activityProductDetailsBinding.rvProductCustomizer.setVisibility(View.VISIBLE);
                                        } else {
                                            activityProductDetailsBinding.rvProductCustomizer.setVisibility(View.GONE);
                                        }
                                    } else {
                                        activityProductDetailsBinding.rvProductCustomizer.setVisibility(View.GONE);
                                    }
                                } else {
                                    activityProductDetailsBinding.rvProductCustomizer.setVisibility(View.GONE);
                                }
                            } else {
                                activityProductDetailsBinding.layoutVariantOne.setVisibility(View.GONE);
                            }
                            // Option value 2
                            optionValueList2.clear();
                            // Option 2 values carry only id and name; the picker shows them.
                            JSONArray optionValues2 = Utility.getJSONArray(optionValuesResponse, "option_values_2");
                            if (optionValues2.length() > 0) {
                                for (int i = 0; i < optionValues2.length(); i++) {
                                    JSONObject optionValueObject = optionValues2.getJSONObject(i);
                                    Masters masters = new Masters();
                                    masters.setId(Utility.getIdStringValue(optionValueObject, "id"));
                                    masters.setName(Utility.updatedString(Utility.getStringValue(optionValueObject, "option_value_name")));
                                    optionValueList2.add(masters);
                                }
                                activityProductDetailsBinding.layoutVariantTwo.setVisibility(View.VISIBLE);
                            } else {
                                activityProductDetailsBinding.layoutVariantTwo.setVisibility(View.GONE);
                            }
                            // Option value 3
                            optionValueList3.clear();
                            // Option 3 values carry only id and name; the picker shows them.
                            JSONArray optionValues3 = Utility.getJSONArray(optionValuesResponse, "option_values_3");
                            if (optionValues3.length() > 0) {
                                for (int i = 0; i < optionValues3.length(); i++) {
                                    JSONObject optionValueObject = optionValues3.getJSONObject(i);
                                    Masters masters = new Masters();
                                    masters.setId(Utility.getIdStringValue(optionValueObject, "id"));
                                    masters.setName(Utility.updatedString(Utility.getStringValue(optionValueObject, "option_value_name")));
                                    optionValueList3.add(masters);
                                }
                                activityProductDetailsBinding.layoutVariantThree.setVisibility(View.VISIBLE);
                            } else {
                                activityProductDetailsBinding.layoutVariantThree.setVisibility(View.GONE);
                            }
                            // No values at all hides both layouts. Only option 1 uses the chip
                            // row; options 2 or 3 switch to the three pickers, labelled with
                            // option names until each is opened.
                            if (optionValueList1.isEmpty() && optionValueList2.isEmpty() && optionValueList3.isEmpty()) {
                                activityProductDetailsBinding.multiVariantsLayout.setVisibility(View.GONE);
                                activityProductDetailsBinding.singleVariantLayout.setVisibility(View.GONE);
                            } else {
                                JSONObject productInfo = Utility.getJSONObject(optionValuesResponse, "product_info");
                                if (productInfo != null) {
                                    // The response's variant id is written into proObj so later
                                    // stock lookups use it; with no product_info the layouts keep
                                    // their previous state.
                                    variantId = Utility.getIdStringValue(productInfo, "product_variant_id");
                                    proObj.put("product_variant_id", variantId);
                                    activityProductDetailsBinding.txtVariantOneName.setText(Utility.getStringValue(productInfo, "option_name_1"));
                                    activityProductDetailsBinding.txtSingleVariantName.setText(Utility.getStringValue(productInfo, "option_name_1"));
                                    activityProductDetailsBinding.txtVariantTwoName.setText(Utility.getStringValue(productInfo, "option_name_2"));
                                    activityProductDetailsBinding.txtVariantThreeName.setText(Utility.getStringValue(productInfo, "option_name_3"));
                                    if (optionValueList2.isEmpty() && optionValueList3.isEmpty()) {
                                        activityProductDetailsBinding.multiVariantsLayout.setVisibility(View.GONE);
                                        activityProductDetailsBinding.singleVariantLayout.setVisibility(View.VISIBLE);
                                        singleVariantAdapterUpdated.setOptionValueList(optionValueList1);
                                        singleVariantAdapterUpdated.notifyDataSetChanged();
                                    } else {
                                        activityProductDetailsBinding.txtVariantOneName.setText(Utility.getStringValue(productInfo, "option_name_1"));
                                        if (!spinnerVariantOneClicked) {
                                            activityProductDetailsBinding.spinnerVariantOne.setText(Utility.getStringValue(productInfo, "option_name_1"));
                                        }
                                        if (!spinnerVariantTwoClicked) {
                                            activityProductDetailsBinding.spinnerVariantTwo.setText(Utility.getStringValue(productInfo, "option_name_2"));
                                        }
                                        if (!spinnerVariantThreeClicked) {
                                            activityProductDetailsBinding.spinnerVariantThree.setText(Utility.getStringValue(productInfo, "option_name_3"));
                                        }
                                        activityProductDetailsBinding.multiVariantsLayout.setVisibility(View.VISIBLE);
                                        activityProductDetailsBinding.singleVariantLayout.setVisibility(View.GONE);
                                    }
                                    // Variant pricing reads add-to-cart visibility and option
                                    // values from rootProObj.
                                    updatePricing(productInfo, false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows arrayList in the shared sheet. The pick is written to the picker's text and to the
     * option id field chosen by type, 1 to 3, and then the matching variant request runs again.
     */
    private void  showVariantSpinner(final ArrayList<Masters> arrayList, final EditText inputValue, final int type){
        searchableListDialogHandler.setList(arrayList);
        searchableListDialogHandler.showSearchableListDialog("Select Option Value", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int i, String itemName, SearchableListBottomSheet searchableListBottomSheet) {
                // The picked entry is read from arrayList at index i. The itemName argument is not used.
                inputValue.setText(arrayList.get(i).getName());
                switch (type){
                    case 1:
                        variantOneId = arrayList.get(i).getId();
                        break;
                    case 2:
                        variantTwoId = arrayList.get(i).getId();
                        break;
                    case 3:
                        variantThreeId = arrayList.get(i).getId();
                        break;
                }
                if (isSingleVariant == 1){
                    getSingleProductVariant(rootProObj);
                }else {
                    getProductVariants();
                }
            }

            // Same handling for the overload that also receives a product list.
            @Override
            public void onItemSelected(int i, String itemName, SearchableListBottomSheet searchableListBottomSheet, ArrayList<NewProduct> itemList) {
                inputValue.setText(arrayList.get(i).getName());
                switch (type){
                    case 1:
                        variantOneId = arrayList.get(i).getId();
                        break;
                    case 2:
                        variantTwoId = arrayList.get(i).getId();
                        break;
                    case 3:
                        variantThreeId = arrayList.get(i).getId();
                        break;
                }
                if (isSingleVariant == 1){
                    getSingleProductVariant(rootProObj);
                }else {
                    getProductVariants();
                }
            }
        });
    }

    /**
     * Sends the typed pincode with a progress dialog and shows the formatted result; a blank or
     * "{}" response leaves the result row hidden.
     */
    private void checkDeliveryPincode() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject = AppConfig.getDefaultJSONObject(mContext);
            requestObject.put("shipping_pincode", activityProductDetailsBinding.inputPincode.getText().toString());
            NetworkClass.createRequest(new ProgressDialog(ProductDetailsActivityUpdated.this), ProductDetailsActivityUpdated.this, AppConfig.CHECK_DELIVERY, requestObject, (response, errorMessage) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        // assembly_status is read but does not affect the message.
                        int delivery_status = Utility.getIntValue(jsonObject, "delivery_status");
                        int cod_status = Utility.getIntValue(jsonObject, "cod_status");
                        Utility.getIntValue(jsonObject, "assembly_status");
                        String delivery_message = Utility.getStringValue(jsonObject, "delivery_message");
                        String cod_message = Utility.getStringValue(jsonObject, "cod_message");
                        activityProductDetailsBinding.txtPincodeResult.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.txtPincodeResult.setText(setFormattedMessage(delivery_status, cod_status, delivery_message, cod_message));
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "Delivery\n<delivery message>\n\nCOD\n<cod message>", with headings in the extra-bold
     * font only from Android P. Example: status 1 with "Will be delivered in 3 days": "delivered"
     * sits at index 8 of the message, which starts at 9, so characters 17 to 26 turn green, bold
     * and 16sp.
     */
    private SpannableStringBuilder setFormattedMessage(int delivery_status, int cod_status, String delivery_message, String cod_message) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // Define bold font
        Typeface sansExtraBold = ResourcesCompat.getFont(this, R.font.nunito_sans_extra_bold);

// === Delivery Section ===
        int start = spannableStringBuilder.length();
        // Heading span runs from start to the end of "Delivery\n".
        spannableStringBuilder.append("Delivery\n");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableStringBuilder.setSpan(new TypefaceSpan(sansExtraBold), start, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

// Append delivery message
        int messageStart = spannableStringBuilder.length();
        spannableStringBuilder.append(delivery_message).append("\n");

// Highlight "delivered" in green if delivery_status is 1
        if (delivery_status == 1) {
            // Searching the lowercased message keeps offsets aligned for plain ASCII text; with
            // status 1 and no "delivered" in the text nothing is highlighted.
            String deliveryKeyword = "delivered";
            int index = delivery_message.toLowerCase().indexOf(deliveryKeyword);
            if (index != -1) {
                int spanStart = messageStart + index;
                int spanEnd = spanStart + deliveryKeyword.length();

                int green = ContextCompat.getColor(this, R.color.green);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(green), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 16sp
            }
        } else {
            // Any other status turns the whole delivery message and its newline red.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), messageStart, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

// === COD Section ===
        int codStart = spannableStringBuilder.length();
        // The COD heading begins with a newline, which leaves a blank line after the delivery
        // block.
        spannableStringBuilder.append("\nCOD\n");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableStringBuilder.setSpan(new TypefaceSpan(sansExtraBold), codStart, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

// Append COD message
        int codMessageStart = spannableStringBuilder.length();
        spannableStringBuilder.append(cod_message);

// Highlight based on COD status
        if (cod_status == 1) {
            // Status 1 highlights the first "available" in green; any other status highlights "not
            // available" in red; either word missing leaves the message plain.
            String positiveWord = "available";
            int indexPositive = cod_message.toLowerCase().indexOf(positiveWord);
            if (indexPositive != -1) {
                int spanStart = codMessageStart + indexPositive;
                int spanEnd = spanStart + positiveWord.length();

                int green = ContextCompat.getColor(this, R.color.green);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(green), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 16sp
            }
        } else {
            String negativeWord = "not available";
            int indexNegative = cod_message.toLowerCase().indexOf(negativeWord);
            if (indexNegative != -1) {
                int spanStart = codMessageStart + indexNegative;
                int spanEnd = spanStart + negativeWord.length();

                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 16sp
            }
        }
        return spannableStringBuilder;
    }

    /**
     * The add event is logged before the request is sent, so it is recorded even if adding fails.
     */
    private void addRemoveWishlist() {
        String requestURl;
        if (isWishList) {
            requestURl = AppConfig.REMOVE_WISHLIST;
        } else {
            requestURl = AppConfig.ADD_WISHLIST;
            logAddToWishlistEvent();
        }
        JSONObject requestObject = new JSONObject();
        try {
            requestObject = AppConfig.getDefaultJSONObject(mContext);
            requestObject.put("product_id", productId);
            NetworkClass.createRequestWithoutProgress(ProductDetailsActivityUpdated.this, requestURl, requestObject, (response, errorMessage) -> {
                try {
                    // On success the flag flips, both hearts update, the wishlist total goes to
                    // the session, and invalidateOptionsMenu redraws the badge through
                    // onCreateOptionsMenu.
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        isWishList = !isWishList;
                        if (isWishList) {
                            int colorID = ContextCompat.getColor(mContext, R.color.colorRed);
                            activityProductDetailsBinding.imgFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));
                            activityProductDetailsBinding.imgFav.setColorFilter(colorID, PorterDuff.Mode.SRC_ATOP);
                            activityProductDetailsBinding.imgFavBottom.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));
                            activityProductDetailsBinding.imgFavBottom.setColorFilter(colorID, PorterDuff.Mode.SRC_ATOP);
                        } else {
                            int colorID = ContextCompat.getColor(mContext, R.color.black);
                            activityProductDetailsBinding.imgFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));
                            activityProductDetailsBinding.imgFav.setColorFilter(colorID, PorterDuff.Mode.SRC_ATOP);
                            activityProductDetailsBinding.imgFavBottom.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));
                            activityProductDetailsBinding.imgFavBottom.setColorFilter(colorID, PorterDuff.Mode.SRC_ATOP);
                        }
                        AppController.session.setWishlistCount(Utility.getStringValue(jsonObject, "total_wishlist_products"));
                        invalidateOptionsMenu();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds quantity of the current variantId, attaching form_answer_id only when a form was
     * submitted. The response updates the session's order id, cart count and cart session id,
     * generating a new id when session_id is blank.
     */
    private void addProductToCart(String quantity, String cartNoteAnswer) {
        JSONObject data = AppConfig.getDefaultJSONObject(mContext);
        try {
            data.put("product_id", productId);
            data.put("product_variant_id", variantId);
            data.put("quantity", quantity);
            if (!cartNoteAnswer.isBlank()) data.put("form_answer_id", cartNoteAnswer);
            NetworkClass.createRequest(new ProgressDialog(mContext), this, AppConfig.ADD_TO_CART, data, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = Utility.getJSONObject(new JSONObject(response), "cart");
                        AppController.session.setCartOrderId(Utility.getIdStringValue(jsonObject, "order_id"));
                        AppController.session.setCartCount(Utility.getStringValue(jsonObject, "total_products"));
                        String sessionId = Utility.getStringValue(jsonObject, "session_id");
                        if (sessionId.isBlank())
                            AppController.session.setCartSessionId(AppConfig.nextSessionId());
                        else
                            AppController.session.setCartSessionId(sessionId);

                        // The confirm dialog and the add-on request get session_id straight from
                        // the response.
                        String orderSessionId = Utility.getStringValue(jsonObject, "session_id");
                        // With add-ons chosen, addAddonToProduct finishes the flow; otherwise the
                        // cart list refreshes, the confirm dialog shows, counts update and the add
                        // is logged.
                        if (!addOnList.isEmpty() && !addOnAdapter.getSelectedAddOns().isEmpty()) {
                            addAddonToProduct(this, orderSessionId);
                        } else {
                            getCartList(productId, variantId, activityProductDetailsBinding);
                            Utility.displayConfirmDialog(message, this, orderSessionId);
                            Utility.getCartWishlistCount(this);
                            logAddToCartEvent();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the product's course sections and shows a progress dialog. It clears sectionList
     * before refilling it.
     */
    private void getProductSections() {
        // Sections are numbered by their position in the response, and those without lessons are
        // skipped, so numbering can jump: with three sections where the second has none, "1 - "
        // and "3 - " show. The first lesson supplies summary, duration and demo video.
        JSONObject data = new JSONObject();
        try {
            data = AppConfig.getDefaultJSONObject(mContext);
            data.put("product_id", productId);
            NetworkClass.createRequest(new ProgressDialog(ProductDetailsActivityUpdated.this), this, AppConfig.GET_PRODUCT_SECTION, data, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String response, String message) {
                    try {
                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                            JSONObject jsonObject = new JSONObject(response);
                            activityProductDetailsBinding.txtSectionHeading.setText(Utility.getStringValue(jsonObject, "product_sections_heading"));
                            JSONArray jsonArray = Utility.getJSONArray(jsonObject, "product_sections");
                            if (jsonArray.length() > 0) {
                                activityProductDetailsBinding.sectionsLayout.setVisibility(View.VISIBLE);
                                sectionList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject sectionObject = jsonArray.getJSONObject(i);
                                    Section section = new Section();

                                    section.setId(Utility.getIdStringValue(sectionObject, "id"));
                                    section.setHeading((i + 1) + " - " + Utility.getStringValue(sectionObject, "section_name"));
                                    JSONArray sectionLessonsArray = Utility.getJSONArray(sectionObject, "section_lessons");
                                    if (sectionLessonsArray.length() > 0) {
                                        JSONObject sectionLessonObject = sectionLessonsArray.getJSONObject(0);
                                        section.setContent(Utility.getStringValue(sectionLessonObject, "lesson_summary"));
                                        section.setVideoDuration(Utility.getStringValue(sectionLessonObject, "video_duration"));
                                        section.setVideoType(Utility.getIntValue(sectionLessonObject, "demo_video_type"));
                                        section.setVideoCode(Utility.getStringValue(sectionLessonObject, "demo_video_code"));

                                        section.setExpanded(false);
                                        sectionList.add(section);
                                    }
                                }
                                productDetailSectionAdapterUpdated.setSectionList(sectionList, ProductDetailsActivityUpdated.this);
                                productDetailSectionAdapterUpdated.notifyDataSetChanged();
                            } else
                                activityProductDetailsBinding.sectionsLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads related products without a progress dialog. The section title goes to both headers,
     * and the list is converted with cart data before it reaches the adapter.
     */
    private void getSimilarProducts() {
        JSONObject data = new JSONObject();
        try {
            data = AppConfig.getDefaultJSONObject(mContext);
            data.put("product_id", productId);
            NetworkClass.createRequestWithoutProgress(this, AppConfig.GET_RELATED_PRODUCT, data, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        activityProductDetailsBinding.txtTitleSimilar.setText(Utility.getStringValue(jsonObject, "section_title"));
                        activityProductDetailsBinding.tvSimilarProducts.setText(Utility.getStringValue(jsonObject, "section_title"));
                        JSONArray jsonArray = Utility.getJSONArray(jsonObject, "products");
                        if (jsonArray.length() > 0) {
                            relatedProductList.clear();
                            // The conversion reports through a callback, so showing, hiding and
                            // the image ratio are all decided there; the header then opens a
                            // bottom sheet with the full list.
                            Utility.updatedProductListWithCart3(jsonArray, updatedProductList -> {
                                relatedProductList.addAll(updatedProductList);
                                if (relatedProductList.isEmpty()) {
                                    activityProductDetailsBinding.llSimilarProducts.setVisibility(View.GONE);
                                    activityProductDetailsBinding.similarProductsLayout.setVisibility(View.GONE);
                                } else {
                                    activityProductDetailsBinding.llSimilarProducts.setVisibility(View.VISIBLE);
                                    activityProductDetailsBinding.similarProductsLayout.setVisibility(View.VISIBLE);
                                    mRelatedProductAdapter.setData(relatedProductList, true, false, ProductDetailsActivityUpdated.this, relatedProductsAdapterSpanCount);
                                    imageRatio = updatedProductList.get(0).getProductImageRatio();
                                    mRelatedProductAdapter.setImageRatio(imageRatio);
                                    mRelatedProductAdapter.notifyDataSetChanged();
                                    activityProductDetailsBinding.llSimilarProducts.setOnClickListener(new SafeClickListener() {
                                        @Override
                                        public void onSafeClick(View view) {
                                            SimilarProductsBottomSheet similarProductsBottomSheet = new SimilarProductsBottomSheet(relatedProductList);
                                            similarProductsBottomSheet.setCancelable(true);
                                            similarProductsBottomSheet.show(getSupportFragmentManager(), "Similar Products");
                                        }
                                    });
                                }
                            });
                        } else {
                            activityProductDetailsBinding.similarProductsLayout.setVisibility(View.GONE);
                            activityProductDetailsBinding.llSimilarProducts.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the product ids returned by the local store for this product and shows them as
     * recently viewed.
     */
    private void getRecentProducts() {
        JSONObject data = new JSONObject();
        try {
            data = AppConfig.getDefaultJSONObject(mContext);
            JSONArray recentArray = new JSONArray();
            ArrayList<String> recentList = AppController.db.getProductIds(productId);
            for (int i = 0; i < recentList.size(); i++) {
                recentArray.put(recentList.get(i));
            }

            data.put("product_ids", recentArray);
            NetworkClass.createRequestWithoutProgress(this, AppConfig.GET_RECENT_PRODUCT, data, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = Utility.getJSONArray(jsonObject, "products");
                        // An empty product array hides the row; otherwise the converted list is
                        // shown and sized by its first product's image ratio.
                        if (jsonArray.length() > 0) {
                            recentProductList.clear();
                            Utility.updatedProductListWithCart3(jsonArray, updatedProductList -> {
                                recentProductList.addAll(updatedProductList);
                                activityProductDetailsBinding.recentProductsLayout.setVisibility(View.VISIBLE);
                                mRecentProductAdapter.setData(recentProductList, true, false, ProductDetailsActivityUpdated.this, relatedProductsAdapterSpanCount);
                                imageRatio = updatedProductList.get(0).getProductImageRatio();
                                mRecentProductAdapter.setImageRatio(imageRatio);
                                mRecentProductAdapter.notifyDataSetChanged();
                            });
                        } else
                            activityProductDetailsBinding.recentProductsLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests at most five reviews. The summary fills the average and five percentage bars, and
     * the "view all" button appears only when the total exceeds five, for example 6.
     */
    private void getProductReviews() {
        JSONObject data = new JSONObject();
        try {
            data = AppConfig.getDefaultJSONObject(mContext);
            data.put("product_id", productId);
            data.put("limit", "5");
            NetworkClass.createRequestWithoutProgress(this, AppConfig.GET_PRODUCT_REVIEWS, data, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String response, String message) {
                    try {
                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                            reviewList.clear();
                            JSONObject jsonObject = new JSONObject(response);

                            int totalReviews = 0;
                            JSONObject reviewSummaryObject = Utility.getJSONObject(jsonObject, "review_summary");
                            if (reviewSummaryObject != null) {
                                activityProductDetailsBinding.txtTotalAverageRating.setText(Utility.getStringValue(reviewSummaryObject, "average_rating"));
                                activityProductDetailsBinding.progressOne.setProgress(Utility.getIntValue(reviewSummaryObject, "rating_percentage_1"));
                                activityProductDetailsBinding.progressTwo.setProgress(Utility.getIntValue(reviewSummaryObject, "rating_percentage_2"));
                                activityProductDetailsBinding.progressThree.setProgress(Utility.getIntValue(reviewSummaryObject, "rating_percentage_3"));
                                activityProductDetailsBinding.progressFour.setProgress(Utility.getIntValue(reviewSummaryObject, "rating_percentage_4"));
                                activityProductDetailsBinding.progressFive.setProgress(Utility.getIntValue(reviewSummaryObject, "rating_percentage_5"));
                                totalReviews = Utility.getIntValue(reviewSummaryObject, "total_reviews");
                            }
                            JSONArray reviewsArray = Utility.getJSONArray(jsonObject, "reviews");
                            if (reviewsArray.length() > 0) {
                                for (int i = 0; i < reviewsArray.length(); i++) {
                                    JSONObject reviewObject = reviewsArray.getJSONObject(i);
                                    CustomerReview review = new CustomerReview();
                                    review.setCustomerName(Utility.getStringValue(reviewObject, "full_name"));
                                    review.setSubject(Utility.getStringValue(reviewObject, "subject"));
                                    review.setComment(Utility.getStringValue(reviewObject, "comment"));
                                    // A blank rating counts as 0; each review keeps its image URLs
                                    // both as strings and as image entries.
                                    review.setRating(Utility.getStringValue(reviewObject, "rating").isBlank() ? 0f : Float.parseFloat(Utility.getStringValue(reviewObject, "rating")));

                                    JSONArray imagesArray = Utility.getJSONArray(reviewObject, "images");
                                    ArrayList<String> productImageUrl = new ArrayList<>();
                                    ArrayList<Masters> productImgList = new ArrayList<>();
                                    if (imagesArray.length() > 0) {
                                        for (int j = 0; j < imagesArray.length(); j++) {
                                            Masters masters = new Masters();
                                            productImageUrl.add(imagesArray.getString(j));
                                            masters.setName("");
                                            masters.setImgUrl(imagesArray.getString(j));
                                            masters.setSelected(false);
                                            productImgList.add(masters);
                                        }
                                    }
                                    review.setReviewImageList(productImageUrl);
                                    review.setImageList(productImgList);

                                    reviewList.add(review);
                                }
                                productReviewAdapterUpdated.setData(reviewList);
                            }
                            if (totalReviews > 5)
                                activityProductDetailsBinding.btnViewAllReview.setVisibility(View.VISIBLE);
                            else
                                activityProductDetailsBinding.btnViewAllReview.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds coupons from the store_coupons array of the product response; no request is sent. A
     * fresh adapter is attached on every load, and an empty array hides the coupon row.
     */
    private void getCoupons(JSONArray couponArray) {
        JSONObject data = new JSONObject();
        couponList.clear();
        try {
            if (couponArray.length() > 0) {
                for (int i = 0; i < couponArray.length(); i++) {
                    JSONObject coupon = couponArray.getJSONObject(i);
                    Coupon couponItem = new Coupon();
                    couponItem.setCouponCode(Utility.getStringValue(coupon, "coupon_code"));
                    couponItem.setExpiryDate(Utility.getStringValue(coupon, "expiry_date"));
                    couponItem.setCouponTitle(Utility.getStringValue(coupon, "coupon_title"));
                    couponItem.setShortDesc(Utility.getStringValue(coupon, "short_description"));
                    couponItem.setTermsCondition(Utility.getStringValue(coupon, "terms_and_conditions"));
                    couponList.add(couponItem);
                }
                couponAdapterUpdated = new CouponAdapterUpdated();
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                activityProductDetailsBinding.recyclerViewCoupons.setLayoutManager(layoutManager);
                activityProductDetailsBinding.recyclerViewCoupons.setHasFixedSize(false);
                activityProductDetailsBinding.recyclerViewCoupons.setItemAnimator(new DefaultItemAnimator());
                activityProductDetailsBinding.recyclerViewCoupons.setAdapter(couponAdapterUpdated);
                couponAdapterUpdated.setData(couponList, true);
                if (couponList.isEmpty())
                    activityProductDetailsBinding.couponLayout.setVisibility(View.GONE);
                else
                    activityProductDetailsBinding.couponLayout.setVisibility(View.VISIBLE);

            } else
                activityProductDetailsBinding.couponLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The price is the net price text without the currency symbol. Example: "$999 " becomes 999.0.
     */
    private void addItemToLogBundle() {
        item.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, activityProductDetailsBinding.txtProductName.getText().toString());
        item.putString(FirebaseAnalytics.Param.ITEM_VARIANT, variantId);
        item.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(activityProductDetailsBinding.txtNetPrice.getText().toString().replace(AppController.session.getCurrencySymbol(), "")));
    }

    /**
     * One bundle with the single item is logged as both select and view events.
     */
    private void logSelectAndViewEvent() {
        Bundle params = new Bundle();
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{item});
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    /**
     * The value is quantity times net price. Example: quantity 3 at 999 logs 2997.0 to both
     * analytics and, when present, the app events logger.
     */
    private void logAddToCartEvent() {
        item.putLong(FirebaseAnalytics.Param.QUANTITY, Long.parseLong(activityProductDetailsBinding.txtQty.getText().toString()));
        //Logging cart item
        Bundle bundleCart = new Bundle();
        bundleCart.putString(FirebaseAnalytics.Param.CURRENCY, AppController.session.getCurrencyCode());
        bundleCart.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(activityProductDetailsBinding.txtQty.getText().toString()) * Double.parseDouble(activityProductDetailsBinding.txtNetPrice.getText().toString().replace(AppController.session.getCurrencySymbol(), "")));  //quantity * price
        bundleCart.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{item});

        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundleCart);
        if (AppController.appEventsLogger != null) {
            Bundle bundle = new Bundle();
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, productName);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, AppController.session.getCurrencyCode());
            double amount = Double.parseDouble(activityProductDetailsBinding.txtQty.getText().toString()) * Double.parseDouble(activityProductDetailsBinding.txtNetPrice.getText().toString().replace(AppController.session.getCurrencySymbol(), ""));
            AppController.appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, amount, bundle);
        }
    }


    /**
     * Analytics value keeps only digits and dots from the net price text, while the app events
     * amount multiplies quantity by the price with the symbol removed. Example: quantity 2 at "$50
     * " logs 50.0 to analytics and 100.0 to the app events logger.
     */
    private void logAddToWishlistEvent() {
        Bundle parameters = new Bundle();
        parameters.putString(FirebaseAnalytics.Param.CURRENCY, AppController.session.getCurrencyCode());
        parameters.putDouble(FirebaseAnalytics.Param.VALUE,
            Double.parseDouble(activityProductDetailsBinding.txtNetPrice.getText().toString().replaceAll("[^\\d.]", "")));
        parameters.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{item});
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, parameters);
        if (AppController.appEventsLogger != null) {
            Bundle facebookParams = new Bundle();
            facebookParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT, productName);
            facebookParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
            facebookParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, AppController.session.getCurrencyCode());
            double subTotal = Double.parseDouble(activityProductDetailsBinding.txtQty.getText().toString()) * Double.parseDouble(activityProductDetailsBinding.txtNetPrice.getText().toString().replace(AppController.session.getCurrencySymbol(), ""));
            AppController.appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, subTotal, facebookParams);
        }
    }

    /**
     * Inflates the shared menu; QR scanning follows the session flag, the cart shows only when
     * isEcommerce is "1", and both icons are layer drawables carrying count badges.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_cart);
        MenuItem wishlistItem = menu.findItem(R.id.action_wishlist);
        MenuItem scanQrItem = menu.findItem(R.id.action_scan_qr_code);
        scanQrItem.setVisible(AppController.session.isQRCodeEnabled());
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);
        AppConfig.setBadgeCount(this, (LayerDrawable) menuItem.getIcon(), AppController.session.getCartCount());
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        menuItem.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) wishlistItem.getIcon(), AppController.session.getWishlistCount());
        return true;
    }

    /**
     * Marks every question attempted and redraws, then validates: a required "1" question with an
     * empty answer makes the form invalid, and any non-empty answer means there is data. Example:
     * two questions with the required one empty shows "Please fill all the details".
     */
    private void callAPIForCustomizerForm(){

        try {

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < productCustomizerAdapter.getProductCustomizerJsonArray().length(); i++) {
                JSONObject jsonObject = productCustomizerAdapter.getProductCustomizerJsonArray().getJSONObject(i);
                jsonObject.put("is_attempted", true);
                jsonArray.put(jsonObject);
            }
            productCustomizerAdapter.setProductCustomizerJsonArray(jsonArray);
            productCustomizerAdapter.notifyDataSetChanged();
            boolean isValid = true, hasData = false;

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String questionId = Utility.getIdStringValue(jsonObject, "id");
                String value = jsonObject.optString("form_field_" + questionId);
                if (Utility.getStringValue(jsonObject, "required").equals("1") && value.isEmpty()) {
                    isValid = false;
                }
                if (!value.isEmpty()) {
                    hasData = true;
                }
            }

            if (isValid) {

                if (hasData) {

                    // form_id comes from the first question. Upload answers are skipped because
                    // their files travel as uploaders; a value starting with '[' is parsed and
                    // sent as a list string, so ["a","b"] becomes "[a, b]".
                    var params = AppConfig.getDefaultMap();
                    params.put("form_id", String.valueOf(jsonArray.getJSONObject(0).getInt("form_id")));
                    params.put("product_id", productId);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String fieldKey = "form_field_" + Utility.getIdStringValue(jsonObject, "id");
                        var fieldValue = jsonObject.optString(fieldKey);
                        if (!Utility.getStringValue(jsonObject, "question_type").equals("upload") && !fieldValue.isBlank()) {
                            if (fieldValue.charAt(0) == '[') {
                                ArrayList<String> arrayList = new ArrayList<>();
                                JSONArray answerJsonArray = new JSONArray(fieldValue);
                                for (int x = 0; x < answerJsonArray.length(); x++) {
                                    arrayList.add(answerJsonArray.getString(x));
                                }
                                params.put(fieldKey, arrayList.toString());
                            } else {
                                params.put(fieldKey, fieldValue);
                            }
                        }
                    }
                    addProductCustomizer(params, filesUploadersList);

                } else {

                    // All questions optional and empty: the form is skipped and the usual stock
                    // and minimum checks lead to a plain add.
                    String product_variant_id = Utility.getStringValue(proObj, "product_variant_id");
                    if (product_variant_id.isBlank()) {
                        product_variant_id = "0";
                    }
                    if (product_variant_id.equals("0")) {
                        isAvailable = proObj.getBoolean("available");
                        productQuantity = (long) proObj.getInt("quantity");
                    } else {
                        JSONArray optionValues = Utility.getJSONArray(proObj, "product_option_values");
                        if (optionValues.length() == 0) {
                            isAvailable = Utility.getBooleanValue(proObj, "available");
                            productQuantity = (long) Utility.getIntValue(proObj, "quantity");
                        } else {
                            try {
                                JSONObject jsonObject = null;
                                for (int index = 0; index < optionValues.length(); index++) {
                                    JSONObject object = optionValues.getJSONObject(index);
                                    if (Utility.getStringValue(object, "id").equals(product_variant_id)) {
                                        jsonObject = object;
                                        break;
                                    }
                                }
                                if (jsonObject != null) {
                                    isAvailable = Utility.getBooleanValue(jsonObject, "available");
                                    productQuantity = (long) Utility.getIntValue(jsonObject, "quantity");
                                } else {
                                    isAvailable = Utility.getBooleanValue(proObj, "available");
                                    productQuantity = (long) Utility.getIntValue(proObj, "quantity");
                                }
                            } catch (Exception ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    // Same three quantity checks as the add-to-cart button.
                    String txtQty = activityProductDetailsBinding.txtQty.getText().toString().trim();
                    if (txtQty.isBlank()) {
                        AppController.toastManager.showErrorMessage("Please add atleast 1 product");
                    } else {
                        if (Long.parseLong(txtQty) > productQuantity) {
                            AppController.toastManager.showErrorMessage("Maximum limit reached");
                            return;
                        }
                        if (Long.parseLong(txtQty) < minimumOrderQuantity){
                            AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is " + minimumOrderQuantity);
                            return;
                        }
                        if (Integer.parseInt(txtQty) < minimumOrderQuantity) {
                            AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is" + minimumOrderQuantity);
                            return;
                        }
                        addProductToCart(txtQty, "");
                    }
                }

            } else {
                AppController.toastManager.showErrorMessage("Please fill all the details");
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends the answers and files as one multipart request. On success the returned form_answer_id
     * goes with the cart add, after a stock check and a reset of the form.
     */
    private void addProductCustomizer(HashMap<String, String> params, LinkedList<FilesUploader> filesUploaders) {
        NetworkClass.createMultiPartFilesRequest(new ProgressDialog(mContext), mContext, AppConfig.ADD_FORM_ANSWERS, params, filesUploaders, new NetworkClass.VolleyCallback() {
            @Override
            public void onSuccess(String result, String responseMsg) {
                try {
                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(result);
                        String formAnswerId = jsonObject.getString("form_answer_id");
                        String product_variant_id = Utility.getStringValue(proObj, "product_variant_id");
                        if (product_variant_id.isBlank()) {
                            product_variant_id = "0";
                        }
                        if (product_variant_id.equals("0")) {
                            isAvailable = Utility.getBooleanValue(proObj, "available");
                            productQuantity = (long) Utility.getIntValue(proObj, "quantity");
                        } else {
                            JSONArray jsonArray = Utility.getJSONArray(proObj, "product_option_values");
                            if (jsonArray.length() == 0) {
                                isAvailable = Utility.getBooleanValue(proObj, "available");
                                productQuantity = (long) Utility.getIntValue(proObj, "quantity");
                            } else {
                                try {
                                    JSONObject selectedVariant = null;
                                    for (int index = 0; index < jsonArray.length(); index++) {
                                        JSONObject object = jsonArray.getJSONObject(index);
                                        if (Utility.getStringValue(object, "id").equals(product_variant_id)) {
                                            selectedVariant = object;
                                            break;
                                        }
                                    }
                                    if (selectedVariant != null) {
                                        isAvailable = Utility.getBooleanValue(selectedVariant, "available");
                                        productQuantity = (long) Utility.getIntValue(selectedVariant, "quantity");
                                    } else {
                                        isAvailable = Utility.getBooleanValue(proObj, "available");
                                        productQuantity = (long) Utility.getIntValue(proObj, "quantity");
                                    }
                                } catch (Exception ex) {
                                    throw new RuntimeException(ex);
                                }
                            }
                        }
                        // Over stock stops before the form is reset, so the shopper's answers stay
                        // on screen.
                        String txtQty = activityProductDetailsBinding.txtQty.getText().toString().trim();
                        if (txtQty.isBlank()) {
                            AppController.toastManager.showErrorMessage("Please add atleast 1 product");
                        } else {
                            if (Long.parseLong(txtQty) > productQuantity) {
                                AppController.toastManager.showErrorMessage("Maximum limit reached");
                                return;
                            }
                            // Reset the customizer form after a successful submission
                            productCustomizerJSONArray = proObj.getJSONArray("product_customizer");
                            // The reset mirrors the load: empty answers, not attempted, and
                            // checkbox answers unselected.
                            if (productCustomizerJSONArray.length() > 0) {
                                updatedProductCustomizerArray = new JSONArray();
                                for (int i = 0; i < productCustomizerJSONArray.length(); i++) {
                                    JSONObject question = productCustomizerJSONArray.getJSONObject(i);
                                    question.put("form_field_" + Utility.getIntValue(question, "id"), "");
                                    question.put("is_attempted", false);
                                    if (Utility.getStringValue(question, "question_type").equals("checkbox")) {
                                        JSONArray resetAnswers = new JSONArray();
                                        JSONArray answerValues = Utility.getJSONArray(question, "answer_values");
                                        if (answerValues.length() > 0) {
                                            for (int x = 0; x < answerValues.length(); x++) {
                                                JSONObject answer = answerValues.getJSONObject(x);
                                                answer.put("is_selected", false);
                                                resetAnswers.put(answer);
                                            }
                                            question.put("answer_values", resetAnswers);
                                        }
                                    }
                                    updatedProductCustomizerArray.put(question);
                                }
                                productCustomizerAdapter.setProductCustomizerJsonArray(updatedProductCustomizerArray);
                                productCustomizerAdapter.notifyDataSetChanged();
                            }
                            // Below the minimum only shows an error; the submitted answers are not
                            // sent with any cart add.
                            if (Integer.parseInt(txtQty) < minimumOrderQuantity) {
                                AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is" + minimumOrderQuantity);
                            } else {
                                addProductToCart(txtQty, formAnswerId);
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Same test as the global layout listener, run on scroll and app bar changes.
     */
    private void checkBottomLayoutVisibility() {

        if (isViewVisible(activityProductDetailsBinding.priceLayoutVariant)) {
            activityProductDetailsBinding.priceLayoutBottom.setVisibility(View.GONE);
        } else {
            activityProductDetailsBinding.priceLayoutBottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds the cart from the server into a flat list of product, variant and quantity entries,
     * and saves the whole list to the session, where the next load of this page finds its own
     * line.
     */
    private void getCartList(String pro_Id, String pro_variant_Id, ActivityProductDetailsBinding productDetailsBinding) {

        // A blank or "{}" response leaves the list empty and stores "[]". Each cart line keeps the
        // store address id, product id, variant id and added_quantity.
        JSONObject requestBody = AppConfig.getDefaultJSONObject(mContext);
        try {
            NetworkClass.createRequestWithoutProgress(mContext, AppConfig.GET_CART_DETAILS, requestBody, (response, message) -> {

                try {
                    JSONArray jsonArray = new JSONArray();
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject successObject = new JSONObject(response);
                        JSONArray orderedProductsArray = successObject.getJSONArray("order_products");
                        if (orderedProductsArray.length() > 0) {
                            JSONArray updatedJsonArray = new JSONArray();
                            for (int i = 0; i < orderedProductsArray.length(); i++) {
                                JSONObject orderedProductObject = orderedProductsArray.getJSONObject(i);
                                JSONObject newProductObject = new JSONObject();
                                newProductObject.put("store_adress_id", AppController.session.getStoreAddressId());
                                newProductObject.put("product_id", Utility.getIdStringValue(orderedProductObject, "product_id"));
                                newProductObject.put("product_variant_id", Utility.getIdStringValue(orderedProductObject, "product_variant_id"));
                                newProductObject.put("added_quantity", Utility.getStringValue(orderedProductObject, "quantity"));
                                updatedJsonArray.put(newProductObject);
                            }
                            jsonArray = updatedJsonArray;
                        }
                    }
                    JSONObject matchedCartLine = new JSONObject();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        if (jsonArray.getJSONObject(i).getString("product_id").equals(pro_Id) &&
                                jsonArray.getJSONObject(i).getString("product_variant_id").equals(pro_variant_Id)) {

                            matchedCartLine = jsonArray.getJSONObject(i);

                            break;
                        }
                    }

                    if (matchedCartLine.has("added_quantity")) {
                        Integer.parseInt(matchedCartLine.getString("added_quantity"));
                    }
                    AppController.session.setCartJsonArray(jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver from onResume and the deal's countdown are released here, and the summary and
     * description views are told the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
        timerUtil.cancel();

        activityProductDetailsBinding.txtSummery.onDestroy();
        activityProductDetailsBinding.txtDescription.onDestroy();
    }

    /**
     * Dismisses only a dialog that exists and is showing.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /**
     * A new receiver replaces the previous one on every resume, and the last one is unregistered
     * in onDestroy. The change
     * listener is set through a static setter, so the most recently set listener receives the
     * callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        // The product loads only from this callback, so any report of a connection reloads it:
        // template settings are read, the offline dialog closes, productId is deleted and re-added
        // in the local product store, and the counts refresh.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
                AppController.db.deleteProduct(productId);
                AppController.db.addProduct(productId);
                getProductDetailsById();
                Utility.getCartWishlistCount(this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Does nothing unless a scroll is running.
     */
    private void stopAutoScroll() {
        if (!isAutoScrolling) return;
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        isAutoScrolling = false;
    }

    /**
     * Removes old dots, then adds one 28 px dot per slide with 2 px side and 5 px top and bottom
     * margins; video slides get the video style. Each dot reads imagesList at its index.
     */
    private void createDots(int count, ArrayList<Masters> bannersList) {
        if (activityProductDetailsBinding.dotsIndicator.getChildCount() > 0) {
            activityProductDetailsBinding.dotsIndicator.removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            boolean isVideoBlank = imagesList.get(i).getVideoCode().isBlank();
            ImageView dot = new ImageView(mContext);
            if (!isVideoBlank) {
                dot.setImageResource(R.drawable.dot_inactive_video);
            } else {
                dot.setImageResource(R.drawable.dot_inactive);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(28, 28);
            params.setMargins(2, 5, 2, 5);
            dot.setLayoutParams(params);
            activityProductDetailsBinding.dotsIndicator.addView(dot);
        }
    }

    /**
     * Marks the dot at index active and every other dot inactive, keeping the video style.
     * Example: three dots and index 1 makes only the middle dot active.
     */
    private void updateDots(int index, ArrayList<Masters> bannersList) {
        for (int i = 0; i < activityProductDetailsBinding.dotsIndicator.getChildCount(); i++) {
            ImageView dot = (ImageView) activityProductDetailsBinding.dotsIndicator.getChildAt(i);
            if (i == index) {
                boolean isVideoBlank = bannersList.get(i).getVideoCode().isBlank();
                if (!isVideoBlank) {
                    dot.setImageResource(R.drawable.dot_active_video);
                } else {
                    dot.setImageResource(R.drawable.dot_active);
                }
            } else {
                boolean isVideoBlank = bannersList.get(i).getVideoCode().isBlank();
                if (!isVideoBlank) {
                    dot.setImageResource(R.drawable.dot_inactive_video);
                } else {
                    dot.setImageResource(R.drawable.dot_inactive);
                }
            }
        }
    }


    /**
     * Rebuilds the session cart list from the server. An empty cart stores "" rather than "[]";
     * updatePricing treats both as empty, and a blank response leaves the session untouched.
     */
    private void getCartList() {
        JSONObject object = AppConfig.getDefaultJSONObject(AppController.applicationContext);
        AtomicReference<JSONArray> cartItems = new AtomicReference<>(new JSONArray());

        try {
            NetworkClass.createRequestWithoutProgress(AppController.applicationContext, AppConfig.GET_CART_DETAILS, object, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String status) {
                    try {
                        if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray orderProducts = jsonObject.getJSONArray("order_products");
                            if (orderProducts.length() > 0) {
                                cartItems.set(new JSONArray());
                                for (int i = 0; i < orderProducts.length(); i++) {
                                    JSONObject orderProduct = orderProducts.getJSONObject(i);
                                    JSONObject cartItem = new JSONObject();
                                    cartItem.put("store_adress_id", AppController.session.getStoreAddressId());
                                    cartItem.put("product_id", Utility.getIdStringValue(orderProduct, "product_id"));
                                    cartItem.put("product_variant_id", Utility.getIdStringValue(orderProduct, "product_variant_id"));
                                    cartItem.put("added_quantity", Utility.getStringValue(orderProduct, "quantity"));
                                    cartItems.get().put(cartItem);
                                }
                            } else {
                                cartItems.set(new JSONArray());
                            }

                            if (cartItems.get().length() > 0) {
                                AppController.session.setCartJsonArray(cartItems.get().toString());
                            } else {
                                AppController.session.setCartJsonArray("");
                            }
                        } else {
                            cartItems.set(new JSONArray());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each variant's option_value_id_1 to its quantity, where a later variant with the same
     * option overwrites an earlier one, then marks each option clickable only with quantity above
     * 0. Example: option 10 at 0 and option 11 at 4: 10 is not clickable, 11 is, and 12 with no
     * variant is not.
     */
    private ArrayList<Masters> updateOptionValuesOptimized(JSONArray allVariants, JSONArray filteredVariants) {
        ArrayList<Masters> updatedOptions = new ArrayList<>();
        try {
            // Map: option_value_id -> quantity
            Map<String, Integer> availableOptionsMap = new HashMap<>();
            for (int i = 0; i < filteredVariants.length(); i++) {
                JSONObject variant = filteredVariants.getJSONObject(i);
                availableOptionsMap.put(variant.getString("option_value_id_" + 1), variant.getInt("quantity"));
            }

            for (int i = 0; i < allVariants.length(); i++) {
                // Create a new Masters object for each option value
                Masters option = new Masters();
                // The clickable result is also written into the input JSON as is_enabled, and
                // selected follows variantOneId.
                JSONObject item = allVariants.getJSONObject(i);
                String id = item.getString("id");
                option.setId(id);
                option.setName(Utility.updatedString(item.getString("option_value_name")));
                option.setCustom(false);
                if (option.getName().equalsIgnoreCase("custom")) {
                    option.setCustom(true);
                }

                // Determine if this option is clickable
                boolean clickable = availableOptionsMap.containsKey(id) && availableOptionsMap.get(id) > 0;
                option.setClickable(clickable);

                // Update JSON object for is_enabled
                item.put("is_enabled", clickable);

                // Determine if selected
                option.setSelected(variantOneId.equals(option.getId()));

                // Add the Masters object to the list
                updatedOptions.add(option);
            }
        } catch (Exception e) {
            // A parse failure is printed and the options built so far are returned.
            e.printStackTrace();
        }

        // Return the updated list of Masters
        return updatedOptions;
    }

    /**
     * Sends the selected add-ons as indexed fields: ids "5" and "9" become
     * product_addon_value_id[0]=5 and product_addon_value_id[1]=9. The parameter named mContext
     * shadows the field, and a non-blank result runs the same post-cart steps as a plain add.
     */
    private void addAddonToProduct(Activity mContext, String sessionId) {
        HashMap<String, String> params = AppConfig.getDefaultMap();
        params.put("product_id", productId);
        addons = addOnAdapter.getSelectedAddOns();
        for (int i = 0; i < addons.size(); i++) {
            params.put("product_addon_value_id[" + i + "]", addons.get(i));
        }
        NetworkClass.createFormBodyRequest(new ProgressDialog(mContext), mContext, AppConfig.ADDONURL, params, new NetworkClass.VolleyCallback() {
            @Override
            public void onSuccess(String result, String status) {
                if (!result.isBlank()) {
                    try {
                        getCartList(productId, variantId, activityProductDetailsBinding);
                        Utility.displayConfirmDialog(status, mContext, sessionId);
                        Utility.getCartWishlistCount(mContext);
                        logAddToCartEvent();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                }
            }
        });
    }

    /**
     * The second argument receives the size chart description, loaded into the dialog's web view;
     * the dialog is centred and cancelable, and the close icon dismisses it.
     */
    private void openSizeChartDialog(String title, String webLink) {
        LayoutSizeChartDialogBinding sizeChartDialogBinding = LayoutSizeChartDialogBinding.inflate(getLayoutInflater());
        Animation anim = AnimationUtils.loadAnimation(this, com.almebex.shopaccinostorelib.R.anim.fade_in);
        sizeChartDialogBinding.getRoot().startAnimation(anim);
        final DialogPlus sizeChartDialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentHolder(new ViewHolder(sizeChartDialogBinding.getRoot()))
                .setExpanded(false)
                .setPadding(15, 15, 15, 15).create();

        sizeChartDialogBinding.sizeChartTitle.setText(Utility.updatedString(title));
        Utility.loadWebView(sizeChartDialogBinding.webView, webLink, "");

        sizeChartDialogBinding.ivClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (sizeChartDialog.isShowing()) {
                    sizeChartDialog.dismiss();
                }
            }
        });

        sizeChartDialog.show();
    }

    /**
     * One entry per attribute; its products are set only when it has attribute values, converted
     * with cart data.
     */
    private ArrayList<ProductUpsellElement> parseProductUpsells(JSONArray upsellArray) throws JSONException {
        ArrayList<ProductUpsellElement> upsellList = new ArrayList<>();

        for (int i = 0; i < upsellArray.length(); i++) {
            JSONObject upsellObj = upsellArray.getJSONObject(i);

            ProductUpsellElement upsell = new ProductUpsellElement();
            upsell.setAttributeId(Utility.getIdStringValue(upsellObj, "attribute_id"));
            upsell.setAttributeName(Utility.getStringValue(upsellObj, "attribute_name"));
            upsell.setAttributeDescription(Utility.getStringValue(upsellObj, "attribute_description"));

            JSONArray attrValues = Utility.getJSONArray(upsellObj, "product_attribute_values");

            if (attrValues.length() > 0) {
                ArrayList<NewProduct> productList = Utility.updatedProductListWithCartList(attrValues);
                upsell.setUpsellProducts(productList);
            }

            upsellList.add(upsell);
        }

        return upsellList;
    }

    /**
     * Each key attribute becomes a name and value pair for the two-column grid.
     */
    private ArrayList<Masters> parseProductAttributes(JSONArray attrArray) throws JSONException {
        ArrayList<Masters> attributes = new ArrayList<>();

        for (int i = 0; i < attrArray.length(); i++) {
            JSONObject attrObj = attrArray.getJSONObject(i);

            Masters master = new Masters();
            master.setName(Utility.getStringValue(attrObj, "key_attribute_name"));
            master.setDescription(Utility.getStringValue(attrObj, "key_attribute_value_name"));

            attributes.add(master);
        }

        return attributes;
    }

    /**
     * The web view listener callbacks below take no action; link handling is done by the clients
     * set in onCreate.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
