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

/**
 * Product details screen. It listens to the description and summary web views through
 * AdvancedWebView.Listener.
 */
public class ProductDetailsActivityUpdated extends AppCompatActivity implements AdvancedWebView.Listener {

    private ActivityProductDetailsBinding activityProductDetailsBinding;
    private final ArrayList<Masters> colorsList = new ArrayList<>();
    private final ArrayList<Masters> imagesList = new ArrayList<>();
    private final ArrayList<String> galleryList = new ArrayList<>();
    private ArrayList<Masters> optionValueList1 = new ArrayList<>();
    private final ArrayList<Masters> optionValueList2 = new ArrayList<>();
    private final ArrayList<Masters> optionValueList3 = new ArrayList<>();
    private TemplateSettingInfo templateSettingInfo = null;
    private String variantId = "0";
    private String variantOneId = "0";
    private String variantTwoId = "0";
    private String variantThreeId = "0";
    private String categoryId = "";
    private String sizeContent;
    private String sizeTitle;
    private boolean isWishList = false;
    private SlideShowAdapter slideShowAdapter;
    private boolean isHidePrice;
    private final ArrayList<Section> sectionList = new ArrayList<>();
    private ArrayList<NewProduct> relatedProductList = new ArrayList<>();
    private ProductAdapterUpdated upsellProductAdapter;
    private ProductAdapterUpdated mRecentProductAdapter;
    int previousScrollY = 0;
    private ArrayList<NewProduct> recentProductList = new ArrayList<>();
    private String productId = "0";
    private ProductDetailSectionAdapterUpdated productDetailSectionAdapterUpdated;
    private ProductAdapterUpdated mRelatedProductAdapter;
    private final ArrayList<CustomerReview> reviewList = new ArrayList<>();
    private final ArrayList<Coupon> couponList = new ArrayList<>();
    private SingleVariantAdapterUpdated singleVariantAdapterUpdated;
    private final ArrayList<HomeElement> productElementList = new ArrayList<>();
    private Context mContext;
    private AddOnAdapter addOnAdapter;
    private JSONArray storeAppsArray;
    private int minimumOrderQuantity = 1;
    private boolean isAvailable = false;
    private DialogPlus noNetworkDialog;
    private CouponAdapterUpdated couponAdapterUpdated;
    private ProductReviewAdapterUpdated productReviewAdapterUpdated;
    private final Bundle item = new Bundle();
    private JSONArray productCustomizerJSONArray = new JSONArray();
    private JSONArray updatedProductCustomizerArray = new JSONArray();
    private ProductCustomizerAdapter productCustomizerAdapter;
    private int productCustomizerOptionValueId = 0;
    private LinkedList<FilesUploader> filesUploadersList = new LinkedList<>();
    private LayoutProductCustomizerUploadBinding layoutProductCustomizerUploadBinding;
    private Long productQuantity = 0L;
    private JSONObject filePickerJsonObj;
    private FilePicker filePicker;
    private ProductPageAdapterUpdated productPageAdapterUpdated;
    private JSONObject proObj = null;
    private JSONObject rootProObj = null;
    private StoreAppsAdapter storeAppsAdapter;
    private ColorsAdapterUpdated colorsAdapterUpdated;
    private Intent myIntent = null;
    private String productThumbImageURL = "";
    private String productName = "";
    private SearchableListDialogHandler searchableListDialogHandler;

    private String cartCount = "";
    private String wishlistCount = "";
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;
    private boolean isAutoScrolling = false;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private int currentPosition = 0;
    private int myAddedToCartQty = 0;
    private int isSingleVariant = 0;
    private ArrayList<String> addons = new ArrayList<>();
    public ArrayList<AddOn> addOnList = new ArrayList<>();
    private boolean isBtnAddCartDisplay;
    private String productUrl;
    private boolean hideNotifyWhenAvailable = false;
    private String fullName = "";
    private String email = "";
    private String mobileNo = "";
    private final ArrayList<SwatchesAttribute> swatchesAttributeList = new ArrayList<>();
    private ArrayList<SwatchesUpsell> swatchesUpsellArrayList = new ArrayList<>();
    private SwatchesAttributeAdapter swatchesAttributeAdapter;
    private UpsellSwatchesAttributeAdapter upsellSwatchesAttributeAdapter;
    private boolean spinnerVariantOneClicked = false;
    private boolean spinnerVariantTwoClicked = false;
    private boolean spinnerVariantThreeClicked = false;
    private OnBackPressedHandler onBackPressedHandler;
    private int relatedProductsAdapterSpanCount = 2;
    private int similarProductsAdapterSpanCount = 2;
    private float imageRatio = 0.688F;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView() so its root becomes the content
        // view.
        this.activityProductDetailsBinding = ActivityProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(activityProductDetailsBinding.getRoot());
        activityProductDetailsBinding.containerBody.setPadding(0, 0, 0, 0);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityProductDetailsBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // setPadding() replaces all four sides, so with gesture navigation the root ends up with
        // exactly 0, 0, 0, 50 pixels of padding.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityProductDetailsBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        // The notification is marked read only when the extra is present and not blank.
        if (getIntent().hasExtra("notificationId")) {
            String notificationID = getIntent().getStringExtra("notificationId");
            if (!notificationID.isBlank()) {
                Utility.updateIsReadNotificationJSONArray(notificationID);
            }
        }

        filePicker = new FilePicker(this, new FilePicker.FilePickerCallback() {
            @Override
            public void onFilePicked(Uri fileUri, String filePath, String extra) {

            }

            @Override
            public void onFilePickedWithName(Uri fileUri, String filePath, String extra, String extra2) {
                try {

                    layoutProductCustomizerUploadBinding.tvUploadFileName.setText(extra);
                    final String keyName = "form_field_" + Utility.getIntValue(filePickerJsonObj, "id");

                    if (!filesUploadersList.isEmpty()) {
                        // Take out the uploader already stored for this field, if any
                        FilesUploader tempFilesUploader = null;

                        // Breaking right after remove() keeps the index loop valid, because no
                        // element after the removed one is ever read.
                        for (int a = 0; a < filesUploadersList.size(); a++) {
                            FilesUploader currentFilesUploader = filesUploadersList.get(a);
                            if (Objects.equals(currentFilesUploader.getKeyName(), keyName)) {
                                tempFilesUploader = currentFilesUploader;
                                filesUploadersList.remove(a);
                                break;
                            }
                        }
                        // A repeated pick for the same field reuses that uploader and appends it
                        // at the end, so the list order follows the most recent pick.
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
                        FilesUploader filesUploader = new FilesUploader();
                        filesUploader.setKeyName(keyName);
                        filesUploader.setmFileURi(fileUri);
                        filesUploader.setAbsoluteFilePath(filePath);
                        filesUploadersList.add(filesUploader);
                    }

                    // The field's JSON records the chosen path under the same key and is marked
                    // attempted, then the customizer list is redrawn to show it.
                    filePickerJsonObj.put(keyName, filePath);
                    filePickerJsonObj.put("is_attempted", true);

                    productCustomizerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any failure here, including a JSONException from put(), is rethrown
                    // unchecked and is not handled on this screen.
                    throw new RuntimeException(e);
                }
            }
        });

        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate().
        this.autoScrollHandler = new Handler();
        this.mContext = this;
        noNetworkDialog = Utility.noInternetDialog(this);
        this.onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        // Clears the stored customizer input so each opening of this screen starts with none.
        AppController.session.setProductCustomizerJsonArrayInput("");
        searchableListDialogHandler = new SearchableListDialogHandler(this, getSupportFragmentManager());

        this.myIntent = getIntent();
        // Without a "productId" extra, productId keeps its default "0".
        if (myIntent != null) {
            if (this.myIntent.hasExtra("productId"))
                this.productId = getIntent().getStringExtra("productId");
        }
        setAdapter();
        try {
            // After this block storeAppsArray is never null; a blank stored value leaves it as an
            // empty array.
            if (!AppController.session.getStoreApps().isBlank()) {
                storeAppsArray = new JSONArray();
                JSONArray currentAppsArray = Utility.stringToJsonArray(AppController.session.getStoreApps());
                if (currentAppsArray.length() > 0) {
                    for (int a = 0; a < currentAppsArray.length(); a++) {
                        JSONObject appObj = currentAppsArray.getJSONObject(a);
                        // Only the first entry whose app_id is "47" is kept; the loop stops there.
                        if (Utility.getStringValue(appObj, "app_id").equalsIgnoreCase("47")) {
                            storeAppsArray.put(appObj);
                            break;
                        }
                    }
                }
                // The apps row is shown only when a matching entry was found.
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

        // Both web views report their events to this activity.
        activityProductDetailsBinding.txtDescription.setListener(this, this);
        activityProductDetailsBinding.txtSummery.setListener(this, this);
        // Every link tapped in the summary is handed to another app through ACTION_VIEW; returning
        // true stops the web view from loading it itself.
        activityProductDetailsBinding.txtSummery.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
        });
        // Description links follow the same rule as summary links.
        activityProductDetailsBinding.txtDescription.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
        });
        // A store whose isEcommerce is "0" gets a different label on the login-to-view-price
        // button. The "store_info" object must already be in the session.
        if (AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equals("0")) {
            activityProductDetailsBinding.btnLoginToViewPrice.setText("Contact Us For Price");
        }

        // Removes the inset between the navigation icon and the toolbar content.
        activityProductDetailsBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityProductDetailsBinding.toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar(), so these
        // calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // The file-picker callback reads this field when a file is picked, not when the callback
        // is created, so it uses this new list.
        filesUploadersList = new LinkedList<>();
        // The notify-me button starts hidden on every opening.
        activityProductDetailsBinding.btnNotifyMeWhenAvailable.setVisibility(View.GONE);
        clickListeners();
        Utility.setSelection(activityProductDetailsBinding.spinnerVariantOne);
        Utility.setSelection(activityProductDetailsBinding.spinnerVariantTwo);
        Utility.setSelection(activityProductDetailsBinding.spinnerVariantThree);
        Utility.setSelection(activityProductDetailsBinding.inputPincode);
    }

}
