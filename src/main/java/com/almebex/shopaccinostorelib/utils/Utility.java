/*
 * Static helpers for the store app, grouped into a few kinds: Picasso and Glide image loading that
 * falls back to a shared placeholder image, JSON readers that turn missing or empty keys into
 * fixed defaults, and mappers that build model objects (products, variants, categories, home
 * elements, store and customer info) on top of those readers. Cart-aware methods run
 * setProductInfo first, then request the cart through NetworkClass and merge the returned cart
 * lines into the products inside the response callback. The dialog builders wrap DialogPlus or
 * AlertDialog around generated view bindings. Shared static state is limited to the
 * title/description pair, which paymentFailedDialog reads and so must be set through setTitle and
 * setDescription first, and the set that holds pending background image targets. showUpdatePopUp
 * starts a version request whose callback may open the maintenance, expiry or update dialogs.
 */
package com.almebex.shopaccinostorelib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.NoInternetDialogLayoutBinding;
import com.almebex.shopaccinostorelib.databinding.PaymentDialogBinding;
import com.almebex.shopaccinostorelib.databinding.UpdateDialogLayoutBinding;
import com.almebex.shopaccinostorelib.helper.HtmlUtils;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.Category;
import com.almebex.shopaccinostorelib.model.CustomerInformation;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.ImageWithText;
import com.almebex.shopaccinostorelib.model.ItemConfig;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.model.Variant;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.activities.CartActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.RegisterActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.StoreAppsAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.RoundedTransformation;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.almebex.shopaccinostorelib.updatedCodes.models.GalleryModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; callers never need an instance, and every method either acts on the
 * views or JSON it is given or goes through AppController and NetworkClass for session state and
 * requests.
 */
public class Utility {

    /**
     * Fixed pool of four worker threads, created once when the class loads and shared by the whole
     * class.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(4);
    // Picasso keeps only weak references to targets, so pending background targets are held here.
    private static final Set<Target> pendingBackgroundTargets = new HashSet<>();
    /**
     * Title read by paymentFailedDialog through getTitle; it stays empty until setTitle runs, so
     * the dialog shows a blank title unless the setter is called first.
     */
    public static String title="";
    /**
     * Body text read by paymentFailedDialog through getDescription, with the same empty default
     * and the same need to call the setter before building the dialog.
     */
    public static String description="";

    /**
     * Converts density-independent pixels to whole pixels using the context's display metrics,
     * rounding to the nearest pixel; at a density of 2.0, 16 dp gives 32 px and 15.3 dp would give
     * 31 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Reads the width in pixels of the default display of the activity's window. The context is
     * cast to Activity, so passing an application or service context throws ClassCastException.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Loads an image into a square view and hides the progress bar once loading finishes, whether
     * it succeeded or failed.
     */
    public static void loadImage(ImageView imageView, ProgressBar bar, String imagePath) {
        String urlToLoad;

        // A null path, a blank path or the literal text "null" (which is what a JSON null reads
        // back as) all switch the request to the shared placeholder image.
        if (imagePath == null || imagePath.isBlank() || imagePath.equals("null")) {
            urlToLoad = "https://www.store-images.example/storesv4/uploads/no-image/no-image.png";
        } else {
            urlToLoad=imagePath;
        }

        // The view's height is set to its current width so the image area becomes square; this
        // only happens when the view has already been laid out, because before layout getWidth
        // returns 0 and the existing height is kept.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int width = imageView.getWidth();
        if (width > 0) {
            layoutParams.height = width;
            imageView.setLayoutParams(layoutParams);
        }

        // The callback hides the spinner on both outcomes, and on failure it starts a second,
        // callback-free request for the placeholder image, so a broken URL still ends with an
        // image shown.
        Picasso.get()
                .load(urlToLoad)
                .into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        bar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        bar.setVisibility(View.GONE);
                        Picasso.get()
                                .load("https://www.store-images.example/storesv4/uploads/no-image/no-image.png")
                                .into(imageView);

                    }
                });
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Circular variant of the loader with a progress bar: the request runs only after layout so
     * the measured size can be used to scale the bitmap.
     */
    public static void loadCircleImage(ImageView imageView,ProgressBar bar, String imagePath) {
        String urlToLoad;

        if (imagePath == null || imagePath.isBlank() || imagePath.equals("null")) {
            urlToLoad = "https://www.store-images.example/storesv4/uploads/no-image/no-image.png";
        } else {
            urlToLoad = imagePath;
        }

        // Posting to the view's queue delays the work until after the pending layout pass, so
        // getWidth and getHeight return measured sizes instead of 0.
        imageView.post(() -> {
            int width = imageView.getWidth();
            int height = imageView.getHeight();

            // The bitmap is cropped to a circle and resized to 60% of the view in each direction,
            // then centred inside; for a 200 by 200 px view the image becomes 120 by 120 px.
            Picasso.get()
                    .load(urlToLoad)
                    .transform(new CircleTransform())
                    .resize((int) (width * 0.6), (int) (height * 0.6))
                    .centerInside()
                    .into(imageView, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            bar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            bar.setVisibility(View.GONE);
                            Picasso.get()
                                    .load("https://www.store-images.example/storesv4/uploads/no-image/no-image.png")
                                    .into(imageView);
                        }
                    });
        });
    }

    /**
     * Plain loader without a progress bar: same placeholder rule for empty paths and the same
     * placeholder retry on error, no resizing and no transformation.
     */
    public static void loadImage(ImageView imageView, String imagePath) {
        String urlToLoad;

        if (imagePath == null || imagePath.isBlank() || imagePath.equals("null")) {
            urlToLoad = "https://www.store-images.example/storesv4/uploads/no-image/no-image.png";
        } else {
            urlToLoad=imagePath;
        }

        Picasso.get()
                .load(urlToLoad)
                .into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load("https://www.store-images.example/storesv4/uploads/no-image/no-image.png")
                                .into(imageView);

                    }
                });
    }

    /**
     * Loads an image as the background of a ConstraintLayout instead of into an ImageView, so it
     * uses a Picasso Target, which needs the strong reference kept in pendingBackgroundTargets.
     */
    public static void loadImageAsBackground(ConstraintLayout layout, String imagePath, Context context) {
        String urlToLoad;
        if (imagePath == null || imagePath.isBlank() || imagePath.equals("null")) {
            urlToLoad = "https://www.store-images.example/storesv4/uploads/no-image/no-image.png";
        } else {
            urlToLoad = imagePath;
        }

        // Each target adds itself to the set in onPrepareLoad, which runs before the download
        // starts, and removes itself in both the loaded and the failed callback, so the set only
        // holds requests that are still running.
        Picasso.get()
                .load(urlToLoad)
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        pendingBackgroundTargets.remove(this);
                        // The bitmap is wrapped with the context's resources so it is scaled for
                        // the screen density before it becomes the background.
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                        layout.setBackground(drawable);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // On failure the first target is released and a second target loads the
                        // placeholder; if that request fails as well, the layout ends with a plain
                        // gray background.
                        pendingBackgroundTargets.remove(this);
                        Picasso.get()
                                .load("https://www.store-images.example/storesv4/uploads/no-image/no-image.png")
                                .into(new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        pendingBackgroundTargets.remove(this);
                                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                        layout.setBackground(drawable);
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                        pendingBackgroundTargets.remove(this);
                                        layout.setBackgroundColor(Color.GRAY);
                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        pendingBackgroundTargets.add(this);
                                        layout.setBackgroundColor(Color.LTGRAY);
                                    }
                                });
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        // A light gray background is shown while the image loads, and it is
                        // replaced when the bitmap arrives.
                        pendingBackgroundTargets.add(this);
                        layout.setBackgroundColor(Color.LTGRAY);
                    }
                });
    }

    /**
     * Loads an image with rounded corners through RoundedTransformation using the arguments 10 and
     * 0; errors fall back to the placeholder image without rounding.
     */
    public static void loadRoundedImage(ImageView imageView, String imagePath) {
        String urlToLoad;
        if (imagePath == null || imagePath.isBlank() || imagePath.equals("null")) {
            urlToLoad="https://www.store-images.example/storesv4/uploads/no-image/no-image.png";
        } else {
            urlToLoad=imagePath;
        }

        // The placeholder retry in onError does not apply the transformation, so a failed load
        // shows a square-cornered placeholder.
        Picasso.get()

                .load(urlToLoad)
                .transform(new RoundedTransformation(10, 0))
                .into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load("https://www.store-images.example/storesv4/uploads/no-image/no-image.png")
                                .into(imageView);

                    }
                });
    }

    /**
     * Circular loader without a progress bar or resizing; the crop is applied to the full-size
     * bitmap, and the fallback placeholder on error is not cropped.
     */
    public static void loadCircleImage(ImageView imageView,String imagePath) {
        String urlToLoad;
        if (imagePath == null || imagePath.isBlank() || imagePath.equals("null")) {
            urlToLoad="https://www.store-images.example/storesv4/uploads/no-image/no-image.png";
        } else {
            urlToLoad=imagePath;
        }

        Picasso.get()
                .load(urlToLoad)
                .transform(new CircleTransform())
                .into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load("https://www.store-images.example/storesv4/uploads/no-image/no-image.png")
                                .into(imageView);

                    }
                });
    }

    /**
     * Shows a fixed-layout, non-cancelable confirmation dialog after an item is added to the cart,
     * playing an animated GIF through Glide and offering "continue shopping" and "go to cart"
     * actions.
     */
    public static void displayConfirmDialog(String msg, Activity activity, String buttonTextBlue) {

        @SuppressLint("InflateParams") View dialogLayout = activity.getLayoutInflater().inflate(R.layout.dialog_product_confirm, null);

        TextView txtHeader = dialogLayout.findViewById(R.id.txtHeader);
        Button btnGoToCart = dialogLayout.findViewById(R.id.btnGoToCart);
        Button btnContinueShopping = dialogLayout.findViewById(R.id.btnContinueShopping);
        ImageView ivAddedToCart = dialogLayout.findViewById(R.id.iv_added_to_cart);
        // Glide decodes the raw resource as an animated GIF, so the animation plays inside the
        // dialog; Glide is tied to the activity and stops when the activity is destroyed.
        Glide.with(activity).asGif().load(R.raw.added_to_cart).into(ivAddedToCart);
        txtHeader.setText(msg);

        // A blank label for the second button hides the go-to-cart button entirely, leaving only
        // the continue button; the label text itself is never applied to the button.
        if (buttonTextBlue.isBlank()) {
            btnGoToCart.setVisibility(View.GONE);
        }

        int bottomNavigationHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                Insets navInsets = insets.getInsets(WindowInsets.Type.navigationBars());
                bottomNavigationHeight = navInsets.bottom;
            }
        }
        // Because the dialog is built with setCancelable(false), the back key and outside taps do
        // not close it, so the two buttons are the only way out.
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(dialogLayout))
                .setBackgroundColorResId(android.R.color.transparent)
                .setExpanded(false)
                .create();
        dialog.show();

        btnContinueShopping.setOnClickListener(v -> dialog.dismiss());

        // Dismisses first, then opens the cart screen with the flag isBottomSheetOpened set to
        // false and a slide-up transition.
        btnGoToCart.setOnClickListener(v -> {
            dialog.dismiss();
            Intent cartActivity = new Intent(activity, CartActivityUpdated.class);
            cartActivity.putExtra("isBottomSheetOpened", false);
            activity.startActivity(cartActivity);
            activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
        });
    }

    /**
     * Public float overload that forwards to the private Resources-based overload, so fractional
     * dp values are rounded the same way as in the int version.
     */
    public static int dpToPx(float dp, Context context) {
        return dpToPx(dp, context.getResources());
    }

    /**
     * Re-formats a date-time string from one pattern to another, using English locale names for
     * month and day text on both sides.
     */
    public static String formatDateTime(String dateTimeString, String currentFormatPattern, String desiredFormatPattern) {
        String formattedDateTime = "";
        // java.time is only used on API 26 and above; on older devices the method returns an empty
        // string without parsing anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter currentFormatter = DateTimeFormatter.ofPattern(currentFormatPattern, Locale.ENGLISH);
            // LocalDateTime.parse throws DateTimeParseException when the text does not match the
            // pattern, or when the pattern has no time fields, so callers must pass a pattern that
            // includes both date and time.
            LocalDateTime dateTime = LocalDateTime.parse(dateTimeString, currentFormatter);
            DateTimeFormatter desiredFormatter = DateTimeFormatter.ofPattern(desiredFormatPattern, Locale.ENGLISH);
            formattedDateTime = dateTime.format(desiredFormatter);
        }
        return formattedDateTime;
    }

    /**
     * Shared implementation for the float overload: applyDimension scales by display density and
     * Math.round gives the nearest whole pixel.
     */
    private static int dpToPx(float dp, Resources resources) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                resources.getDisplayMetrics()));
    }

    /**
     * Resolves a color resource through the application instance held by AppController, so it
     * works without an Activity but always uses the application's theme and configuration.
     */
    public static int getColorCompat(int id) {
        return ContextCompat.getColor(AppController.getInstance(), id);
    }

    public static void setVisible(View v) {
        v.setVisibility(View.VISIBLE);
    }

    public static void setInvisible(View v) {
        v.setVisibility(View.INVISIBLE);
    }

    public static void setGone(View v) {
        v.setVisibility(View.GONE);
    }


    /**
     * Returns a share of the screen width in pixels, where percentage runs from 0 to 100; on a
     * 1080 px wide screen, 50 gives 540 and 33.3 gives 359 after truncation.
     */
    public static int getScreenWidthPercentage(@NonNull Context context, float percentage) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        return (int) (screenWidth * (percentage / 100f));

    }

    /**
     * Asks the PackageManager for the package with no flags and treats NameNotFoundException as
     * not installed; any other exception propagates to the caller.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Parses a JSON array string; a malformed or non-array string throws JSONException to the
     * caller.
     */
    public static JSONArray stringToJsonArray(String jsonString) throws JSONException {
        return new JSONArray(jsonString);
    }

    /**
     * Reads a key as text and returns an empty string when the key is missing, blank, the text
     * "null" (what a JSON null reads back as) or the text "none"; numbers and booleans come back
     * in their string form.
     */
    public static String getStringValue(JSONObject json, String key) throws JSONException {
        // The value is read with getString up to five times here, so every test sees the same
        // coerced text; a missing key is caught by the has check first, because getString throws
        // on a missing key.
        if (!json.has(key) || json.getString(key) == null || json.getString(key).isBlank() || json.getString(key).equals("null") || json.getString(key).equals("none")) {
            return "";
        }
        return json.getString(key);
    }

    /**
     * Same rule as getStringValue but the fallback is "0.00", so price fields always hold
     * parseable text; a present value is returned unchanged, with no rounding or reformatting.
     */
    public static String getFloatStringValue(JSONObject json, String key) throws JSONException {
        if (!json.has(key) || json.getString(key) == null || json.getString(key).isBlank() || json.getString(key).equals("null") || json.getString(key).equals("none")) {
            return "0.00";
        }
        return json.getString(key);
    }

    /**
     * Fallback "left" for a missing, blank or "null" position; unlike getStringValue, "none" is
     * passed through as a real value.
     */
    public static String getViewPositionValue(JSONObject json, String key) throws JSONException {
        if (!json.has(key) || json.getString(key) == null || json.getString(key).isBlank() || json.getString(key).equals("null")) {
            return "left";
        }
        return json.getString(key);
    }

    /**
     * Fallback "#00000000", a color string with zero alpha, which can be handed straight to a
     * color parser and draws nothing.
     */
    public static String getDefaultColorValue(JSONObject json, String key) throws JSONException {
        if (!json.has(key) || json.getString(key) == null || json.getString(key).isBlank() || json.getString(key).equals("null")) {
            return "#00000000";
        }
        return json.getString(key);
    }

    /**
     * Fallback "slideshows" for a missing or empty component file name; setHomeElement uses it to
     * name the element kind.
     */
    public static String getFileNameValue(JSONObject json, String key) throws JSONException {
        if (!json.has(key) || json.getString(key) == null || json.getString(key).isBlank() || json.getString(key).equals("null")) {
            return "slideshows";
        }
        return json.getString(key);
    }

    /**
     * Fallback "0" for ids and other integer-like strings, so callers can test against "0" instead
     * of checking for empty text, as the popup logic does with category and product ids.
     */
    public static String getIdStringValue(JSONObject json, String key) throws JSONException {
        if (!json.has(key) || json.getString(key) == null || json.getString(key).isBlank() || json.getString(key).equals("null")) {
            return "0";
        }
        return json.getString(key);
    }

    /**
     * Fallback "1" for the number of elements per row, which keeps any later integer parse of this
     * value from failing.
     */
    public static String getElementsInARow(JSONObject json, String key) throws JSONException {
        if (!json.has(key) || json.getString(key) == null || json.getString(key).isBlank() || json.getString(key).equals("null")) {
            return "1";
        }
        return json.getString(key);
    }

    /**
     * Only a missing key gives false; otherwise org.json's getBoolean accepts a real boolean or
     * the strings "true" and "false" in any case, and throws JSONException for numbers such as 1
     * or 0 and for JSON null.
     */
    public static boolean getBooleanValue(JSONObject json, String key) throws JSONException {
        if (!json.has(key)) {
            return false;
        }
        return json.getBoolean(key);

    }

    /**
     * Fallback is the shared placeholder image URL, so image fields are never empty; it is also
     * used for link fields elsewhere, where a missing link becomes that same URL.
     */
    public static String getImageStringValue(JSONObject json, String key) throws JSONException {
        if (!json.has(key) || json.getString(key) == null || json.getString(key).isBlank() || json.getString(key).equals("null")) {
            return "https://www.store-images.example/storesv4/uploads/no-image/no-image.png";
        }
        return json.getString(key);
    }

    private static String extractName(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }

        String cleanedUrl = url.replaceAll("https?://(www\\.)?", "");
        return cleanedUrl.replaceAll("\\.[a-z]+.*", "");


    }

    /**
     * Missing key gives 0; otherwise getInt accepts numbers and numeric strings and truncates
     * decimals, so 4.9 or "4.9" gives 4, while JSON null or non-numeric text throws.
     */
    public static int getIntValue(JSONObject json, String key) throws JSONException {
        if (!json.has(key)) {
            return 0;
        }

        return json.getInt(key);
    }

    /**
     * Like getIntValue but both a missing key and a stored 0 become 1; negative values pass
     * through unchanged. It is used where a zero would break layout, such as the element count per
     * row or the overlay opacity.
     */
    public static int getMinIntValue(JSONObject json, String key) throws JSONException {
        if (!json.has(key)) {
            return 1;
        }
        if (json.getInt(key) == 0) {
            return 1;
        } else {
            return json.getInt(key);
        }
    }

    public static int getBooleanIntValue(JSONObject json, String key) throws JSONException {
        if (!json.has(key)) {
            return 0;
        }
        return json.getInt(key);

    }

    /**
     * Fallback 5 when the key is missing; a present value, including 0, is returned as stored.
     */
    public static int getSlideTimeDelay(JSONObject json, String key) throws JSONException {
        if (!json.has(key)) {
            return 5;
        }
        return json.getInt(key);

    }

    /**
     * Missing key gives 0.0; a present value goes through getDouble, which also accepts numeric
     * strings and throws on JSON null.
     */
    public static double getDoubleValue(JSONObject json, String key) throws JSONException {
        if (!json.has(key)) {
            return 0.0;
        }
        return json.getDouble(key);

    }


    /**
     * Reads through getDouble and narrows to float; a missing key leaves the initial 0.
     */
    public static float getFloatValue(JSONObject json, String key) throws JSONException {
        float value = 0;
        if (!json.has(key)) {
        } else {
            value = (float) json.getDouble(key);
        }
        return value;
    }

    /**
     * Never returns null: a missing key yields a new empty array, so callers can loop over the
     * result or check its length without a null test. A key that holds a non-array value throws.
     */
    public static JSONArray getJSONArray(JSONObject json, String key) throws JSONException {
        JSONArray array = new JSONArray();
        if (!json.has(key)) {
            array = new JSONArray();
        } else {
            array = json.getJSONArray(key);
        }
        return array;
    }

    /**
     * Unlike getJSONArray, a missing key returns null, so callers must check before use.
     */
    public static JSONObject getJSONObject(JSONObject json, String key) throws JSONException {
        JSONObject object = null;
        if (!json.has(key)) {
        } else {
            object = json.getJSONObject(key);
        }
        return object;
    }

    /**
     * Largest "image_height" among the objects in the array under the given key, or 0 when the key
     * is missing, the array is empty or no entry counts as an image; heights of 300 and 450 give
     * 450.
     */
    public static int getMaxHeight(JSONObject element, String key) throws JSONException {
        int maxHeight = 0;
        if (element.has(key)) {
            JSONArray array = getJSONArray(element, key);
            // The scan only runs when at least one entry has no video code; once it runs, video
            // entries' heights are included too, and entries without a height count as 0.
            if (Utility.isImageAvailable(array) && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    int currentHeight = jsonObject.optInt("image_height", 0);
                    if (currentHeight > maxHeight) {
                        maxHeight = currentHeight;
                    }
                }
            }
        }
        return maxHeight;
    }

    /**
     * Returns true as soon as any entry has a blank or missing "video_code", meaning at least one
     * image item exists; an empty array or an array of only videos returns false.
     */
    public static boolean isImageAvailable(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                // optString with an empty default keeps a missing key from throwing, and trim
                // keeps whitespace-only codes counted as blank.
                String videoCode = item.optString("video_code", "").trim();
                if (videoCode.isBlank()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A non-object entry throws inside getJSONObject; it is logged and the method returns
            // false unless an image entry was already found before it.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fetches cart and wishlist counts, stores both in the session as strings, and asks the
     * activity to rebuild its options menu so count badges refresh; the context must be an
     * Activity because of the cast in the callback.
     */
    public static void getCartWishlistCount(Context context) {
        JSONObject object = AppConfig.getDefaultJSONObject(context);
        try {
            NetworkClass.createRequestWithoutProgress(context, AppConfig.GET_CART_WISHLIST_COUNT, object, (response, error) -> {
                try {
                    // An empty body or "{}" resets both counts to 0, while a body without one of
                    // the count keys also gives 0 for that count through getIntValue.
                    if (response.isBlank() || response.equalsIgnoreCase("{}")) {
                        AppController.session.setWishlistCount(String.valueOf(0));
                        AppController.session.setCartCount(String.valueOf(0));
                    } else {
                        JSONObject json = new JSONObject(response);
                        AppController.session.setWishlistCount(String.valueOf(getIntValue(json, "wishlist_count")));
                        AppController.session.setCartCount(String.valueOf(getIntValue(json, "cart_count")));
                    }
                ((Activity) context).invalidateOptionsMenu();
                } catch (Exception e) {
                    // Parse failures are rethrown as RuntimeException inside the network callback
                    // rather than logged.
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same request and session updates as getCartWishlistCount without the menu refresh, so it
     * works with any Context, including non-Activity ones.
     */
    public static void getCartWishlistCount1(Context context) {
        JSONObject object = AppConfig.getDefaultJSONObject(context);
        try {
            NetworkClass.createRequestWithoutProgress(context, AppConfig.GET_CART_WISHLIST_COUNT, object, (response, error) -> {
                try {
                    if (response.isBlank() || response.equalsIgnoreCase("{}")) {
                        AppController.session.setWishlistCount(String.valueOf(0));
                        AppController.session.setCartCount(String.valueOf(0));
                    } else {
                        JSONObject json = new JSONObject(response);
                        AppController.session.setWishlistCount(String.valueOf(getIntValue(json, "wishlist_count")));
                        AppController.session.setCartCount(String.valueOf(getIntValue(json, "cart_count")));
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Turns an HTML fragment into plain text: style and script blocks and div tags are removed and
     * whitespace is squeezed before Html.fromHtml renders the rest. Callers must pass a non-null
     * string; blank input returns an empty string.
     */
    public static String updatedString(String input) {
        String formattedText = "";
        if (!input.isBlank() && input != null) {
            // The (?s) flag lets the dot match newlines, so multi-line style and script blocks are
            // removed whole; ">\s+<" removes whitespace between tags so it does not become stray
            // spaces in the output.
            String text = input.replaceAll("(?s)<style.*?>.*?</style>", "")
                    .replaceAll("(?s)<script.*?>.*?</script>", "")
                    .replaceAll("<div.*?>", "")
                    .replaceAll("</div>", "")
                    .replaceAll("\\s{2,}", " ")
                    .replaceAll(">\\s+<", "><")
                    .trim()
                    .replaceAll("\\n+$", "")
                    .replaceAll("\\r+$", "");
            // String.valueOf on the Spanned result keeps only the characters, so bold, links and
            // other styling are lost; entities such as &amp; become their characters.
            formattedText = String.valueOf(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        }

        return formattedText;
    }

    /**
     * Null-safe plain rendering of HTML with no pre-cleaning, so style and script contents are
     * left for Html.fromHtml to handle; null or blank returns an empty string.
     */
    public static String updatedString11(String text) {
        if (text == null || text.isBlank()) {
            return "";
        }
        return String.valueOf(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Item width for category rows by elements per row, as a share of the screen width: 1 gives
     * 100%, 2 gives 49%, 3 gives 33%, 4 gives 24%, 5 gives 19%, 6 gives 16%, and any other count
     * gives 33%. On a 1080 px screen, 4 per row gives 259 px.
     */
    public static int getCategoryWidth(int elementsInARow, Context context) {
        int width = 0;
        if (elementsInARow == 1) {
            width = getScreenWidth(context);
        } else if (elementsInARow == 2) {
            width = (int) ((getScreenWidth(context)) * 0.49);
        } else if (elementsInARow == 3) {
            width = (int) ((getScreenWidth(context)) * 0.33);
        } else if (elementsInARow == 4) {
            width = (int) ((getScreenWidth(context)) * 0.24);
        } else if (elementsInARow == 5) {
            width = (int) ((getScreenWidth(context)) * 0.19);
        } else if (elementsInARow == 6) {
            width = (int) ((getScreenWidth(context)) * 0.16);
        } else {
            width = (int) ((getScreenWidth(context)) * 0.33);
        }
        return width;
    }

    /**
     * Item width chosen from the image style and elements per row; each branch is a share of the
     * screen width, and any pair not listed falls to 33%.
     */
    public static int getWidth(int imageStyle, int elementsInRow, Context context) {
        int width = 0;


        // With style 1, a single item fills the width and any larger row count gives 90%, so rows
        // of several items scroll sideways with the next item partly visible.
        if ((imageStyle == 1) && (elementsInRow == 1)) {
            width = getScreenWidth(context);
        } else if ((imageStyle == 1) && (elementsInRow > 1)) {
            width = (int) ((getScreenWidth(context)) * 0.9);
        } else if ((imageStyle == 2) && (elementsInRow == 1)) {
            width = getScreenWidth(context);
        } else if ((imageStyle == 2) && (elementsInRow == 2)) {
            width = (int) ((getScreenWidth(context)) * 0.49);
        } else if ((imageStyle == 2) && (elementsInRow > 2)) {
            width = (int) ((getScreenWidth(context)) * 0.45);
        } else if ((imageStyle == 3) && (elementsInRow == 1)) {
            width = getScreenWidth(context);
        } else if ((imageStyle == 3) && (elementsInRow == 2)) {
            width = (int) ((getScreenWidth(context)) * 0.49);
        } else if ((imageStyle == 3) && (elementsInRow == 3)) {
            width = (int) ((getScreenWidth(context)) * 0.33);
        } else if ((imageStyle == 4) && (elementsInRow == 1)) {
            width = getScreenWidth(context);
        } else if ((imageStyle == 4) && (elementsInRow == 2)) {
            width = (int) ((getScreenWidth(context)) * 0.49);
        } else if ((imageStyle == 4) && (elementsInRow == 3)) {
            width = (int) ((getScreenWidth(context)) * 0.33);
        } else if ((imageStyle == 4) && (elementsInRow == 4)) {
            width = (int) ((getScreenWidth(context)) * 0.24);
        } else if ((imageStyle == 4) && (elementsInRow > 4)) {
            width = (int) ((getScreenWidth(context)) * 0.24);
        } else if ((imageStyle == 5) && (elementsInRow == 1)) {
            width = getScreenWidth(context);
        } else if ((imageStyle == 5) && (elementsInRow == 2)) {
            width = (int) ((getScreenWidth(context)) * 0.49);
        } else if ((imageStyle == 5) && (elementsInRow == 3)) {
            width = (int) ((getScreenWidth(context)) * 0.33);
        } else if ((imageStyle == 5) && (elementsInRow == 4)) {
            width = (int) ((getScreenWidth(context)) * 0.24);
        } else if ((imageStyle == 5) && (elementsInRow == 5)) {
            width = (int) ((getScreenWidth(context)) * 0.19);
        } else if ((imageStyle == 5) && (elementsInRow > 5)) {
            width = (int) ((getScreenWidth(context)) * 0.19);
        } else if ((imageStyle == 6) && (elementsInRow == 1)) {
            width = getScreenWidth(context);
        } else if ((imageStyle == 6) && (elementsInRow == 2)) {
            width = (int) ((getScreenWidth(context)) * 0.49);
        } else if ((imageStyle == 6) && (elementsInRow == 3)) {
            width = (int) ((getScreenWidth(context)) * 0.33);
        } else if ((imageStyle == 6) && (elementsInRow == 4)) {
            width = (int) ((getScreenWidth(context)) * 0.24);
        }else if ((imageStyle == 6) && (elementsInRow == 5)) {
            width = (int) ((getScreenWidth(context)) * 0.19);
        }else if ((imageStyle == 6) && (elementsInRow == 6)) {
            width = (int) ((getScreenWidth(context)) * 0.16);
        }else if ((imageStyle == 6) && (elementsInRow > 6)) {
            width = (int) ((getScreenWidth(context)) * 0.16);
        }else {
            width = (int) ((getScreenWidth(context)) * 0.33);
        }
        return width;
    }

    /**
     * Builds the five sort choices in display order: the id holds the sort field, the type holds
     * ASC or DESC, and only the first, "Default", starts selected. A new list is built on every
     * call, so changing the selection does not affect later calls.
     */
    public static ArrayList<Masters> setSortList() {
        ArrayList<Masters> mastersList = new ArrayList<>();
        Masters masters_0 = new Masters();
        masters_0.setName("Default");
        masters_0.setId("sort_order");
        masters_0.setType("ASC");
        masters_0.setSelected(true);
        mastersList.add(masters_0);

        Masters masters_1 = new Masters();
        masters_1.setName("Name (A - Z)");
        masters_1.setId("product");
        masters_1.setType("ASC");
        masters_1.setSelected(false);
        mastersList.add(masters_1);

        Masters masters_2 = new Masters();
        masters_2.setName("Name (Z - A)");
        masters_2.setId("product");
        masters_2.setType("DESC");
        masters_2.setSelected(false);
        mastersList.add(masters_2);

        Masters masters_3 = new Masters();
        masters_3.setName("Price (Low - High)");
        masters_3.setId("price");
        masters_3.setType("ASC");
        masters_3.setSelected(false);
        mastersList.add(masters_3);

        Masters masters_4 = new Masters();
        masters_4.setName("Price (High - Low)");
        masters_4.setId("price");
        masters_4.setType("DESC");
        masters_4.setSelected(false);
        mastersList.add(masters_4);

        return mastersList;
    }

    /**
     * Maps every JSON object in the array to a NewProduct through setProductInfo, keeping the
     * input order.
     */
    public static ArrayList<NewProduct> setProductList2(JSONArray productsArray) {
        ArrayList<NewProduct> productArrayList = new ArrayList<>();
        try {
            for (int j = 0; j < productsArray.length(); j++) {
                JSONObject jsonObject = productsArray.getJSONObject(j);
                NewProduct product = setProductInfo(jsonObject);
                productArrayList.add(product);
            }
        } catch (Exception e) {
            // A bad entry aborts the whole mapping with a RuntimeException; no partial list is
            // returned.
            throw new RuntimeException(e);
        }
        return productArrayList;
    }

    /**
     * True when the product has at least one variant; the variant list must not be null, which
     * holds for products built by setProductInfo.
     */
    private static boolean isProductWithVariants(NewProduct product) {
        return !product.getVariantList().isEmpty();
    }

    /**
     * Merges cart state into a freshly parsed product list: each product that appears in the cart
     * is replaced with a copy made by updateProductInfo carrying the cart's variant and quantity,
     * and the rest are kept as parsed.
     */
    public static ArrayList<NewProduct> updatedProductListWithCartList(JSONArray recommendedProductList) throws JSONException {
        ArrayList<NewProduct> productArrayList = setProductList2(recommendedProductList);
        ArrayList<NewProduct> allProducts = new ArrayList<>();
        // Takes whatever getCartList holds when it returns; matching only happens when that array
        // is non-empty at this point.
        JSONArray cartArray = getCartList();
        if (cartArray.length() > 0) {
            for (int j = 0; j < productArrayList.size(); j++) {
                NewProduct product = productArrayList.get(j);
                NewProduct updatedProduct = product;
                for (int i = 0; i < cartArray.length(); i++) {
                    JSONObject orderProductObject = cartArray.getJSONObject(i);
                    String productId = orderProductObject.getString("product_id");
                    // Only the first cart line for a product is used because of the break, so a
                    // product in the cart with two variants takes the first variant's quantity.
                    if (productId.equals(product.getProductId())) {
                        String variantId = orderProductObject.getString("product_variant_id");
                        updatedProduct = updateProductInfo(product, true, orderProductObject.getInt("added_quantity"), productId, variantId);
                        break;
                    }
                }
                allProducts.add(updatedProduct);
            }
        } else {
            allProducts.addAll(productArrayList);
        }
        Gson gson = new Gson();
        // Logs the first product as JSON through Gson, so the input must hold at least one
        // product; get(0) throws on an empty list.
        Log.e("fsdfsdfsdfs",gson.toJson(allProducts.get(0)));
        return allProducts;
    }

    /**
     * Returns the parsed product list straight away and starts a cart request whose callback later
     * updates those same product objects in place; callers see cart flags only once the callback
     * has run.
     */
    public static ArrayList<NewProduct> updatedProductListWithCart2(JSONArray recommendedProductList) throws JSONException {
        ArrayList<NewProduct> productArrayList = setProductList2(recommendedProductList);

        Gson gson = new Gson();
        JSONObject requestBody = AppConfig.getDefaultJSONObject(AppController.applicationContext);
        // The request goes through the application context, so no activity is needed; a null,
        // blank or "{}" response leaves the products as parsed.
        NetworkClass.createRequestWithoutProgress(AppController.applicationContext, AppConfig.GET_CART_DETAILS, requestBody, (response, error) -> {
            if (response != null && !response.isBlank() && !response.equalsIgnoreCase("{}")) {
                try {
                    JSONArray cartArray = getCartArray(response);
                    if (cartArray.length() > 0) {
                        for (int i = 0; i < cartArray.length(); i++) {
                            JSONObject orderProductObject = cartArray.getJSONObject(i);
                            String productId = orderProductObject.getString("product_id");
                            for (NewProduct product : productArrayList) {
                                if (productId.equals(product.getProductId())) {
                                    // For a product with variants, the cart's variant is marked as
                                    // added with its quantity and becomes the main one, and the
                                    // product's selected variant switches to it.
                                    if (isProductWithVariants(product)) {
                                        for (Variant variant : product.getVariantList()) {
                                            if (orderProductObject.getString("product_variant_id").equals(variant.getId())) {
                                                variant.setAddedToCart(true);
                                                variant.setAddedQuantity(orderProductObject.getInt("added_quantity"));
                                                // This comparison repeats the test that led into the
                                                // branch, so it is always true here, which makes the
                                                // matched variant the main one every time.
                                                boolean isMain = orderProductObject.getString("product_variant_id").equalsIgnoreCase(variant.getId());
                                                variant.setMain(isMain);
                                                if (variant.isMain()) {
                                                    product.setSelectedVariantValue(variant.getName());
                                                    product.setVariantId(variant.getId());
                                                }
                                                break;
                                            }
                                        }
                                        // Second pass over the variants: the product takes the
                                        // price, discount, net price, stock and cart state of
                                        // whichever variant its variantId now points to; parseInt
                                        // throws if that variant's minimum order quantity or stock
                                        // is not numeric.
                                        for (Variant variant : product.getVariantList()) {
                                            if (product.getVariantId().equalsIgnoreCase(variant.getId())) {
                                                product.setProductPrice(variant.getPrice());
                                                product.setDiscount(variant.getDiscount());
                                                product.setNetPrice(variant.getNetprice());
                                                product.setQuantity(variant.getQuantity());
                                                product.setMinimumOrderQuantity(Integer.parseInt(variant.getMinimumOrderQuantity()));
                                                product.setQuantityOfSelectedVariant(Integer.parseInt(variant.getQuantity()));
                                                product.setAddedToCart(variant.isAddedToCart());
                                                product.setAddedQuantity(variant.getAddedQuantity());
                                                product.setVariantId(variant.getId());
                                                product.setSelectedVariantValue(variant.getName());
                                                break;
                                            }
                                        }
                                    } else {
                                        product.setAddedToCart(true);
                                        product.setAddedQuantity(orderProductObject.getInt("added_quantity"));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The same list object is returned before the callback finishes, so adapters that hold it
        // see the changes once they are redrawn.
        return productArrayList;
    }

    /**
     * Callback form of the cart merge: the product list reaches the listener only after the cart
     * response has been applied, so the caller gets a finished list instead of one that changes
     * later.
     */
    public static void updatedProductListWithCart3(JSONArray recommendedProductList, ProductUpdateListener listener) throws JSONException {
        ArrayList<NewProduct> productArrayList = setProductList2(recommendedProductList);

        Gson gson = new Gson();
        JSONObject requestBody = AppConfig.getDefaultJSONObject(AppController.applicationContext);

        NetworkClass.createRequestWithoutProgress(AppController.applicationContext, AppConfig.GET_CART_DETAILS, requestBody, (response, error) -> {
            // A null, blank or "{}" response goes to the else branch, which still passes the
            // unmerged list to the listener.
            if (response != null && !response.isBlank() && !response.equalsIgnoreCase("{}")) {

                try {
                    JSONArray cartArray = getCartArray(response);
                    if (cartArray.length() > 0) {
                        for (int i = 0; i < cartArray.length(); i++) {
                            JSONObject orderProductObject = cartArray.getJSONObject(i);
                            String productId = orderProductObject.getString("product_id");

                            for (NewProduct product : productArrayList) {
                                if (productId.equals(product.getProductId())) {
                                    // A null or empty variant list marks the whole product as
                                    // added; a product with variants instead records the cart's
                                    // variant id on the product before its prices are copied.
                                    if (product.getVariantList()==null || product.getVariantList().isEmpty()) {
                                        product.setAddedToCart(true);
                                        product.setAddedQuantity(orderProductObject.getInt("added_quantity"));
                                    } else {
                                        for (Variant variant : product.getVariantList()) {
                                            if (orderProductObject.getString("product_variant_id").equals(variant.getId())) {
                                                variant.setAddedToCart(true);
                                                variant.setAddedQuantity(orderProductObject.getInt("added_quantity"));
                                                // Setting the product's variantId here is what makes
                                                // the copy loop below pick the variant that is in
                                                // the cart, not the one that was main when parsed.
                                                product.setVariantId(orderProductObject.getString("product_variant_id"));
                                                break;
                                            }
                                        }
                                        for (Variant variant : product.getVariantList()) {
                                            if (product.getVariantId().equalsIgnoreCase(variant.getId())) {
                                                product.setProductPrice(variant.getPrice());
                                                product.setDiscount(variant.getDiscount());
                                                product.setNetPrice(variant.getNetprice());
                                                product.setQuantity(variant.getQuantity());
                                                product.setMinimumOrderQuantity(Integer.parseInt(variant.getMinimumOrderQuantity()));
                                                product.setQuantityOfSelectedVariant(Integer.parseInt(variant.getQuantity()));
                                                product.setAddedToCart(variant.isAddedToCart());
                                                product.setAddedQuantity(variant.getAddedQuantity());
                                                product.setVariantId(variant.getId());
                                                product.setSelectedVariantValue(variant.getName());
                                                break;
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each callback ends with exactly one listener call: a parse error is logged by
                // the catch, and the listener still receives the list as far as it was updated.
                listener.onProductListUpdated(productArrayList); // Notify listener when done
            }else {
                listener.onProductListUpdated(productArrayList);
            }
        });
    }

    /**
     * Single-product form of the cart merge: parses one product, fetches the cart, and passes the
     * product to the callback after the cart lines for it are applied.
     */
    public static void updatedProductInfoWithCart(JSONObject recommendedProduct, UpdatedProductCallback callback) throws JSONException {
        NewProduct product = setProductInfo(recommendedProduct);

        JSONObject requestBody = AppConfig.getDefaultJSONObject(AppController.applicationContext);

        NetworkClass.createRequestWithoutProgress(AppController.applicationContext, AppConfig.GET_CART_DETAILS, requestBody, (response, error) -> {
            try {
                // A blank or "{}" response skips the merge but still reaches the callback with the
                // product as parsed.
                if (!response.isBlank() && !response.equalsIgnoreCase("{}")){
                    JSONArray cartArray = getCartArray(response);
                    if (cartArray.length() > 0) {
                        for (int i = 0; i < cartArray.length(); i++) {
                            JSONObject orderProductObject = cartArray.getJSONObject(i);
                            String productId = orderProductObject.getString("product_id");

                            if (productId.equals(product.getProductId())) {
                                if (isProductWithVariants(product)) {
                                    // Every variant matching the cart line is marked, with no
                                    // break, and the product's own variantId is left alone, so the
                                    // copy loop below uses the variant that was main when the
                                    // product was parsed.
                                    for (Variant variant : product.getVariantList()) {
                                        if (orderProductObject.getString("product_variant_id").equals(variant.getId())) {
                                            variant.setAddedToCart(true);
                                            variant.setAddedQuantity(orderProductObject.getInt("added_quantity"));
                                        }
                                    }
                                    // The product takes prices, stock and cart state from its
                                    // current main variant; if that variant is not in the cart,
                                    // the product keeps addedToCart false.
                                    for (Variant variant : product.getVariantList()) {
                                        if (product.getVariantId().equalsIgnoreCase(variant.getId())) {
                                            product.setProductPrice(variant.getPrice());
                                            product.setDiscount(variant.getDiscount());
                                            product.setNetPrice(variant.getNetprice());
                                            product.setQuantity(variant.getQuantity());
                                            product.setMinimumOrderQuantity(Integer.parseInt(variant.getMinimumOrderQuantity()));
                                            product.setQuantityOfSelectedVariant(Integer.parseInt(variant.getQuantity()));
                                            product.setAddedToCart(variant.isAddedToCart());
                                            product.setAddedQuantity(variant.getAddedQuantity());
                                        }
                                    }
                                } else {
                                    product.setAddedToCart(true);
                                    product.setAddedQuantity(orderProductObject.getInt("added_quantity"));
                                }
                            }
                        }
                    }
                }
                // The callback is skipped when a JSONException is thrown, since the catch only
                // logs it.
                callback.onProductInfoUpdated(product); // Notify listener when done
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Reshapes the cart response into one object per cart line with the keys store_adress_id,
     * product_id, product_variant_id and added_quantity, as the merge methods expect; a response
     * without "order_products" throws JSONException.
     */
    private static JSONArray getCartArray(String response) throws JSONException {
        JSONObject responseObject = new JSONObject(response);
        JSONArray orderProducts = responseObject.getJSONArray("order_products");
        JSONArray allGuestCarts = new JSONArray();
        if (orderProducts.length() > 0) {
            for (int i = 0; i < orderProducts.length(); i++) {
                JSONObject orderProductObject = orderProducts.getJSONObject(i);
                JSONObject guestCartObject = new JSONObject();
                // The store address comes from the current session, not from the response, so
                // every line carries the same value.
                guestCartObject.put("store_adress_id", AppController.session.getStoreAddressId());
                guestCartObject.put("product_id", orderProductObject.getString("product_id"));
                guestCartObject.put("product_variant_id", orderProductObject.getString("product_variant_id"));
                // The cart's "quantity" is stored under "added_quantity" as a string; callers read
                // it back with getInt, which accepts numeric strings.
                guestCartObject.put("added_quantity", orderProductObject.getString("quantity"));
                allGuestCarts.put(guestCartObject);
            }
        }
        return allGuestCarts;
    }

    /**
     * Builds a NewProduct from one product JSON object. Flat fields are read first with their
     * defaults, then the variant list is built, and the main variant's price and stock overwrite
     * the flat values; stock and label rules are applied last.
     */
    public static NewProduct setProductInfo(JSONObject productObject) throws JSONException {
        NewProduct product = new NewProduct();
        product.setAttributeValueId(getIdStringValue(productObject, "attribute_value_id"));
        product.setAttributeValueName(getStringValue(productObject, "attribute_value_name"));
        product.setAttributeThumbImage(getImageStringValue(productObject, "attribute_thumb_image"));
        product.setAttributeBigImage(getImageStringValue(productObject, "attribute_big_image"));
        product.setProductId(getIdStringValue(productObject, "id"));
        product.setVariantId(getIdStringValue(productObject, "product_variant_id"));
        // The key is read exactly as written, including its trailing space, so the value is only
        // found when the payload key carries that space too.
        product.setAssemblingApplicable(getBooleanValue(productObject, "is_assembling_applicable "));
        product.setSku(getStringValue(productObject, "sku"));
        product.setAttributeValueDescription(getStringValue(productObject, "attribute_value_description"));
        product.setDiscountPrice(getStringValue(productObject, "discount_price"));
        product.setProductWeight(getStringValue(productObject, "product_weight"));
        product.setIsCustomFieldEnabled(getIntValue(productObject, "is_custom_field_enabled"));
        product.setProductName(getStringValue(productObject, "product_name"));
        product.setProductImageUrl(getImageStringValue(productObject, "medium_image_url"));
        product.setShortSummery(updatedString(getStringValue(productObject, "variant_count_text")));
        product.setStartDate(getStringValue(productObject, "start_date"));
        product.setExpiryDate(getStringValue(productObject, "expiry_date"));
        product.setPerUnitText(getStringValue(productObject, "per_unit_text"));
        product.setProductPrice(getStringValue(productObject, "product_price"));
        product.setNetPrice(getStringValue(productObject, "net_price"));
        product.setQuantity(getIdStringValue(productObject, "quantity"));
        product.setIsOnDeal(getIntValue(productObject, "is_on_deal"));
        product.setDealId(getStringValue(productObject, "deal_id"));
        product.setIsSingleVariant(getIntValue(productObject, "is_single_variant"));
        product.setCheckbox(getBooleanValue(productObject, "is_checkbox"));
        product.setProductImageRatio(getFloatValue(productObject, "image_ratio"));
        // Starting values for label, minimum quantity and out-of-stock; later steps overwrite all
        // three, so these only matter if a step between is skipped.
        product.setLabel("");
        product.setMinimumOrderQuantity(1);
        product.setOutOfStock(true);

        // A blank or "0" minimum order quantity becomes 1; any other value goes through parseInt
        // and throws NumberFormatException if it is not a whole number.
        if (getStringValue(productObject, "minimum_order_quantity").isBlank()) {
            product.setMinimumOrderQuantity(1);
        } else {
            if (getStringValue(productObject, "minimum_order_quantity").equals("0")) {
                product.setMinimumOrderQuantity(1);
            } else {
                product.setMinimumOrderQuantity(Integer.parseInt(getStringValue(productObject, "minimum_order_quantity")));
            }
        }

        String isPopular=getStringValue(productObject, "is_popular");
        String isNew=getStringValue(productObject, "is_new");
        String customTag=getStringValue(productObject, "custom_tag");

        // Label priority: "Popular" when is_popular is "1", otherwise "New" when is_new is "1",
        // otherwise the custom tag with its HTML stripped, otherwise empty; the stock check
        // further down can still replace it with "Sold Out".
        if (!isPopular.isBlank() && isPopular.equals("1")) {
            product.setLabel("Popular");
        } else if (!isNew.isBlank() && isNew.equals("1")) {
            product.setLabel("New");
        } else if (!customTag.isBlank()) {
            product.setLabel(updatedString(customTag));
        } else {
            product.setLabel("");
        }
        product.setDiscount(getStringValue(productObject, "discount_percent"));
        product.setWishlisted(getBooleanValue(productObject, "is_wishlist"));
        product.setAvailable(getBooleanValue(productObject, "available"));
        // The rating is parsed as a double and stored as text, so "4" becomes "4.0" and a missing
        // rating becomes "0"; non-numeric text throws NumberFormatException.
        product.setRating(String.valueOf(!getStringValue(productObject, "average_rating").isBlank() ? Double.parseDouble(getStringValue(productObject, "average_rating")) : 0));

        // Zero or missing reviews store an empty review text, so the screen can hide the count
        // instead of showing 0.
        int review = !getStringValue(productObject, "total_reviews").isBlank() ? Integer.parseInt(getStringValue(productObject, "total_reviews")) : 0;

        if (review > 0) {
            product.setReview(String.valueOf(review));
        } else {
            product.setReview("");
        }

        product.setGiftCard(getBooleanValue(productObject, "is_gift_card"));
        product.setHidePrice(getBooleanValue(productObject, "hide_price"));
        product.setDisplayAddToCart(getBooleanValue(productObject, "add_cart_visibility"));
        product.setAverageRating(getStringValue(productObject, "average_rating"));
        product.setSeoURL(getStringValue(productObject, "seo_url"));
        product.setWholesaleProductPrice(getStringValue(productObject, "wholesale_product_price"));
        product.setWholesaleDiscountPrice(getStringValue(productObject, "wholesale_discount_price"));
        product.setThumbImage(getStringValue(productObject, "thumb_image"));
        product.setThumbImageURL(getImageStringValue(productObject, "thumb_image_url"));
        product.setMediumImageURL(getImageStringValue(productObject, "medium_image_url"));
        product.setMiniImageURL(getImageStringValue(productObject, "mini_image_url"));
        product.setMediumImage(getStringValue(productObject, "medium_image"));
        product.setMiniImage(getStringValue(productObject, "mini_image"));
        product.setWholesaleNetPrice(getStringValue(productObject, "wholesale_net_price"));
        product.setWholesaleMinimumOrderQuantity(getIntValue(productObject, "wholesale_minimum_order_quantity"));
        product.setTotalReviews(getIntValue(productObject, "total_reviews"));
        product.setProductImageRatio(getFloatValue(productObject, "image_ratio"));

        // Variants come from "product_option_values"; a missing key gives an empty array and so an
        // empty variant list, never null.
        JSONArray variantArray = getJSONArray(productObject, "product_option_values");
        ArrayList<Variant> variantList = new ArrayList<>();
        if (variantArray.length() > 0) {
            for (int j = 0; j < variantArray.length(); j++) {
                JSONObject variantObject = variantArray.getJSONObject(j);
                Variant variant = new Variant();
                variant.setId(getIdStringValue(variantObject, "id"));
                variant.setName(getStringValue(variantObject, "name"));
                variant.setPrice(getStringValue(variantObject, "product_price"));
                variant.setDiscount(getStringValue(variantObject, "discount_percent"));
                variant.setNetprice(getStringValue(variantObject, "net_price"));
                // A variant is main when its id matches the product's product_variant_id, ignoring
                // case; with the "0" default for both, a payload with no id would match a variant
                // whose id is also missing.
                variant.setMain(product.getVariantId().equalsIgnoreCase(variant.getId()));
                variant.setQuantity(getIdStringValue(variantObject, "quantity"));
                if (getStringValue(variantObject, "minimum_order_quantity").isBlank()) {
                    variant.setMinimumOrderQuantity("1");
                } else {
                    if (getStringValue(variantObject, "minimum_order_quantity").equals("0")) {
                        variant.setMinimumOrderQuantity("1");
                    } else {
                        variant.setMinimumOrderQuantity(getStringValue(variantObject, "minimum_order_quantity"));
                    }

                }
                // The main variant's raw name and id are read with getString, which throws if
                // either key is missing, unlike the defaulted readers above.
                if (variant.isMain()) {
                    product.setSelectedVariantValue(variantObject.getString("name"));
                    product.setVariantId(variantObject.getString("id"));
                }
                // Cart state always starts cleared; the cart-merge methods set it later from the
                // cart response.
                variant.setAddedToCart(false);
                variant.setAddedQuantity(0);
                variant.setAvailable(getBooleanValue(variantObject, "available"));
                variant.setDiscountPrice(getStringValue(variantObject, "discount_price"));
                variant.setWholesaleProductPrice(getStringValue(variantObject, "wholesale_product_price"));
                variant.setWholesaleDiscountPrice(getStringValue(variantObject, "wholesale_discount_price"));
                variant.setWholesaleNetPrice(getStringValue(variantObject, "wholesale_net_price"));
                variant.setSku(getStringValue(variantObject, "sku"));
                variant.setWholesaleMinimumOrderQuantity(getStringValue(variantObject, "wholesale_minimum_order_quantity"));
                variant.setPerUnitText(getStringValue(variantObject, "per_unit_text"));
                variantList.add(variant);
            }
        }
        // The option name and variant list are stored before the copy loop below, because that
        // loop reads the list back from the product.
        product.setOptionName(getStringValue(productObject, "option_name"));
        product.setVariantList(variantList);
        product.setAddedQuantity(0);
        product.setAddedToCart(false);
        // Every variant whose id equals the product's variant id copies its price, discount, net
        // price, stock, minimum order quantity and name onto the product, replacing the flat
        // values read earlier.
        for (Variant variant : product.getVariantList()) {
            if (variant.getId().equals(product.getVariantId())) {
                product.setProductPrice(variant.getPrice());
                product.setDiscount(variant.getDiscount());
                product.setNetPrice(variant.getNetprice());
                product.setQuantity(variant.getQuantity());

                if (!variant.getMinimumOrderQuantity().isBlank()) {
                    // parseInt is only reached for non-blank values; minimum quantities are
                    // already normalised to at least "1" above, and stock defaults to "0" through
                    // getIdStringValue.
                    product.setMinimumOrderQuantity(Integer.parseInt(variant.getMinimumOrderQuantity()));
                }
                if (!variant.getQuantity().isBlank()) {
                    product.setQuantityOfSelectedVariant(Integer.parseInt(variant.getQuantity()));
                }
                product.setAddedToCart(variant.isAddedToCart());
                product.setAddedQuantity(variant.getAddedQuantity());
                product.setVariantId(variant.getId());
                product.setSelectedVariantValue(variant.getName());
            }
        }
        // Computed after the variant copy, so it reflects the variant stock levels rather than
        // only the product's flat quantity.
        product.setCompleteProductOutOfStock(isCompleteProductOutOFStock(product));

        // is_out_of_stock "1" means sold out; "0" means sold out only when the resolved quantity
        // is "0"; a missing or any other value counts as in stock, overwriting the starting value
        // set above.
        if (getStringValue(productObject, "is_out_of_stock").equals("1")) {
            product.setLabel("Sold Out");
            product.setOutOfStock(true);
        } else if (getStringValue(productObject, "is_out_of_stock").equals("0")) {

            if (product.getQuantity().equalsIgnoreCase("0")) {
                product.setLabel("Sold Out");
                product.setOutOfStock(true);
            }else {
                product.setOutOfStock(false);
            }
        }else {
            product.setOutOfStock(false);
        }

        return product;

    }

    /**
     * Builds a new product from a subset of another product's fields with the given ids and cart
     * state. Fields not copied here, such as wholesale prices and most image URLs, keep
     * NewProduct's defaults; the variant list object is shared with the source product, not
     * duplicated.
     */
    public static NewProduct updateProductInfo(NewProduct product, boolean isAdded, int appQuantity, String product_id, String product_variant_id) throws JSONException {
        NewProduct updatedProduct = new NewProduct();
        updatedProduct.setProductId(product_id);

        updatedProduct.setVariantId(product_variant_id);
        updatedProduct.setProductName(product.getProductName());
        updatedProduct.setProductImageUrl(product.getProductImageUrl());
        updatedProduct.setShortSummery(product.getShortSummery());
        updatedProduct.setStartDate(product.getStartDate());
        updatedProduct.setExpiryDate(product.getExpiryDate());
        updatedProduct.setProductPrice(product.getProductPrice());
        updatedProduct.setNetPrice(product.getNetPrice());
        updatedProduct.setQuantity(product.getQuantity());
        updatedProduct.setIsOnDeal(product.getIsOnDeal());
        updatedProduct.setDealId(product.getDealId());
        updatedProduct.setIsSingleVariant(product.getIsSingleVariant());
        updatedProduct.setLabel(product.getLabel());
        updatedProduct.setMinimumOrderQuantity(product.getMinimumOrderQuantity());
        updatedProduct.setOutOfStock(product.isOutOfStock());
        // The selected variant name is looked up by the passed variant id, so it is empty when
        // that id is not in the source product's variant list.
        updatedProduct.setSelectedVariantValue(getVariantName(product, product_variant_id));
        updatedProduct.setDiscount(product.getDiscount());
        updatedProduct.setWishlisted(product.isWishlisted());
        updatedProduct.setRating(product.getRating());
        updatedProduct.setReview(product.getReview());
        updatedProduct.setGiftCard(product.isGiftCard());
        updatedProduct.setHidePrice(product.isHidePrice());
        updatedProduct.setDisplayAddToCart(product.isDisplayAddToCart());
        updatedProduct.setOptionName(product.getOptionName());
        updatedProduct.setVariantList(product.getVariantList());
        updatedProduct.setAddedQuantity(appQuantity);
        updatedProduct.setAddedToCart(isAdded);
        // Out-of-stock is worked out again from the source product's variants and quantity, not
        // copied from a stored field.
        updatedProduct.setCompleteProductOutOfStock(isCompleteProductOutOFStock(product));
        return updatedProduct;
    }

    /**
     * Exact, case-sensitive id match; returns the first matching variant's name, or an empty
     * string when none matches.
     */
    private static String getVariantName(NewProduct product, String product_variant_id) {
        String variantName = "";
        for (Variant variant : product.getVariantList()) {
            if (variant.getId().equals(product_variant_id)) {
                variantName = variant.getName();
                break;
            }
        }
        return variantName;
    }

    /**
     * Maps media slide entries to Masters items. The file name gives the media kind: "image" when
     * there is no video code, otherwise "youtube" when video_type is "0" and "vimeo" for any other
     * type.
     */
    public static ArrayList<Masters> setMastersList(JSONArray jsonArray) {
        ArrayList<Masters> mastersArrayList = new ArrayList<>();
        try {
            for (int j = 0; j < jsonArray.length(); j++) {
                Masters masters = new Masters();
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                masters.setType(getIdStringValue(jsonObject, "video_type"));
                masters.setCategoryId(getIdStringValue(jsonObject, "category_id"));
                masters.setProductId(getIdStringValue(jsonObject, "product_id"));
                masters.setImgUrl(getImageStringValue(jsonObject, "medium_image_url"));
                // link_url goes through the image reader, so a missing link becomes the
                // placeholder image URL rather than an empty string.
                masters.setLinkUrl(getImageStringValue(jsonObject, "link_url"));
                masters.setVideoCode(getStringValue(jsonObject, "video_code"));
                masters.setPageSlug(getStringValue(jsonObject, "page_slug"));
                masters.setTitle(getStringValue(jsonObject, "title"));
                masters.setButtonText(getStringValue(jsonObject, "button_text"));
                masters.setItemVertical(false);

                // Any non-zero is_video_vertical marks the item as vertical; 0 or a missing key
                // keeps the false set just above.
                if (getIntValue(jsonObject, "is_video_vertical") == 0) {
                } else {
                    masters.setItemVertical(true);
                }

                masters.setDescription(getStringValue(jsonObject, "description"));
                masters.setAutoplay(getBooleanValue(jsonObject, "is_autoplay_video"));
                // video_type falls back to "0" through getIdStringValue, so a video with no type
                // is treated as "youtube".
                if (masters.getVideoCode().isBlank()) {
                    masters.setFileName("image");
                } else {
                    if (masters.getType().equals("0")) {
                        masters.setFileName("youtube");
                    } else {
                        masters.setFileName("vimeo");
                    }
                }
                masters.setItemHeight(getIntValue(jsonObject, "image_height"));
                masters.setItemWidth(getIntValue(jsonObject, "image_width"));
                masters.setItemRatio(getFloatValue(jsonObject, "image_ratio"));
                masters.setTextColor(getStringValue(jsonObject, "text_color"));
                masters.setShortsVideo(false);
                mastersArrayList.add(masters);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return mastersArrayList;
    }

    /**
     * Same field mapping as setMastersList for image-with-text entries, without the media-kind
     * file name, vertical flag or text color; any parse error aborts the whole list.
     */
    public static ArrayList<ImageWithText> setImageWithTextList(JSONArray jsonArray) {
        ArrayList<ImageWithText> imageWithTextList = new ArrayList<>();
        try {
            for (int j = 0; j < jsonArray.length(); j++) {
                ImageWithText imageWithText = new ImageWithText();
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                imageWithText.setType(getIdStringValue(jsonObject, "video_type"));
                imageWithText.setCategoryId(getIdStringValue(jsonObject, "category_id"));
                imageWithText.setProductId(getIdStringValue(jsonObject, "product_id"));
                imageWithText.setMediumImageUrl(getImageStringValue(jsonObject, "medium_image_url"));
                imageWithText.setVideoCode(getStringValue(jsonObject, "video_code"));
                imageWithText.setPageSlug(getStringValue(jsonObject, "page_slug"));
                imageWithText.setTitle(getStringValue(jsonObject, "title"));
                imageWithText.setButtonText(getStringValue(jsonObject, "button_text"));
                imageWithText.setDescription(getStringValue(jsonObject, "description"));
                imageWithText.setAutoplay(getBooleanValue(jsonObject, "is_autoplay_video"));
                imageWithText.setHeight(getIntValue(jsonObject,"image_height"));
                imageWithText.setWidth(getIntValue(jsonObject,"image_width"));
                imageWithText.setItemRatio(getFloatValue(jsonObject,"image_ratio"));
                imageWithTextList.add(imageWithText);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return imageWithTextList;
    }

    /**
     * Maps category JSON to Category objects with the id taken from "category_id"; has_children
     * equal to 1 sets the child flag, and any other value, including 2, leaves it false.
     */
    public static ArrayList<Category> setCategoriesList(JSONArray categoryArray) {
        ArrayList<Category> categories = new ArrayList<>();
        try {
            for (int j = 0; j < categoryArray.length(); j++) {
                Category category = new Category();
                JSONObject jsonObject = categoryArray.getJSONObject(j);

                category.setName(getStringValue(jsonObject, "category_name"));
                category.setSummary(getStringValue(jsonObject, "category_summary"));
                category.setButtonText(getStringValue(jsonObject, "button_text"));
                category.setId(getIdStringValue(jsonObject, "category_id"));
                category.setImgUrl(getImageStringValue(jsonObject, "thumb_image_path"));
                category.setMobileBannerImageUrl(getImageStringValue(jsonObject, "mobile_banner_image_path"));
                category.setMobileMenuImageUrl(getImageStringValue(jsonObject, "mobile_menu_image_path"));
                category.setThumbImageRatio(getFloatValue(jsonObject, "thumb_image_ratio"));
                category.setHasChild(false);

                if (getIntValue(jsonObject, "has_children") == 1) {
                    category.setHasChild(true);
                }
                categories.add(category);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return categories;
    }

    /**
     * Same as setCategoriesList except that the id is read from "id", matching the category
     * payload shape used on product list screens.
     */
    public static ArrayList<Category> setProductListCategoriesList(JSONArray categoryArray) {
        ArrayList<Category> categories = new ArrayList<>();
        try {
            for (int j = 0; j < categoryArray.length(); j++) {
                Category category = new Category();
                JSONObject jsonObject = categoryArray.getJSONObject(j);

                category.setName(getStringValue(jsonObject, "category_name"));
                category.setSummary(getStringValue(jsonObject, "category_summary"));
                category.setButtonText(getStringValue(jsonObject, "button_text"));
                category.setId(getIdStringValue(jsonObject, "id"));
                category.setImgUrl(getImageStringValue(jsonObject, "thumb_image_path"));
                category.setMobileBannerImageUrl(getImageStringValue(jsonObject, "mobile_banner_image_path"));
                category.setMobileMenuImageUrl(getImageStringValue(jsonObject, "mobile_menu_image_path"));
                category.setThumbImageRatio(getFloatValue(jsonObject, "thumb_image_ratio"));
                category.setHasChild(false);

                if (getIntValue(jsonObject, "has_children") == 1) {
                    category.setHasChild(true);
                }
                categories.add(category);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return categories;
    }

    /**
     * Maps testimonial entries into Masters: the customer name, comment text and designation go
     * into the name, description and designation fields, and the media fields follow the same
     * image/youtube/vimeo rule as setMastersList.
     */
    public static ArrayList<Masters> setTestimonialsList(JSONArray jsonArray) {
        ArrayList<Masters> mastersArrayList = new ArrayList<>();
        try {
            for (int j = 0; j < jsonArray.length(); j++) {
                Masters masters = new Masters();
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                masters.setName(getStringValue(jsonObject, "customer_name"));
                masters.setDescription(getStringValue(jsonObject, "comments"));
                masters.setDesignation(getStringValue(jsonObject, "designation"));
                masters.setImgUrl(getImageStringValue(jsonObject, "thumb_image_url"));
                masters.setType(getIdStringValue(jsonObject, "video_type"));
                masters.setCategoryId(getIdStringValue(jsonObject, "category_id"));
                masters.setProductId(getIdStringValue(jsonObject, "product_id"));
                masters.setLinkUrl(getImageStringValue(jsonObject, "link_url"));
                masters.setVideoCode(getStringValue(jsonObject, "video_code"));
                masters.setPageSlug(getStringValue(jsonObject, "page_slug"));
                masters.setTitle(getStringValue(jsonObject, "title"));
                masters.setItemVertical(false);

                if (getIntValue(jsonObject, "is_video_vertical") == 0) {
                } else {
                    masters.setItemVertical(true);
                }

                masters.setAutoplay(getBooleanValue(jsonObject, "is_autoplay_video"));
                if (masters.getVideoCode().isBlank()) {
                    masters.setFileName("image");
                } else {
                    if (masters.getType().equals("0")) {
                        masters.setFileName("youtube");
                    } else {
                        masters.setFileName("vimeo");
                    }
                }
                masters.setItemHeight(getIntValue(jsonObject, "image_height"));
                masters.setItemWidth(getIntValue(jsonObject, "image_width"));
                masters.setItemRatio(getFloatValue(jsonObject, "image_ratio"));
                mastersArrayList.add(masters);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return mastersArrayList;
    }

    /**
     * Builds a HomeElement from the element's settings object and its component info; any read
     * error is rethrown as RuntimeException so a malformed element fails loudly.
     */
    public static HomeElement setHomeElement(JSONObject jsonObject, JSONObject componentInfoObject) {
        HomeElement homeElement = new HomeElement();
        try {
            // The maximum item image height comes from the component info's "items" array and is 0
            // when no item counts as an image.
            homeElement.setMaxHeight(getMaxHeight(componentInfoObject, "items"));
            homeElement.setSlideTimeDelay(getSlideTimeDelay(jsonObject, "slide_time_delay"));

            if (getIntValue(jsonObject, "is_video_vertical") == 0) {
                homeElement.setItemVertical(false);
            } else {
                homeElement.setItemVertical(true);
            }

            homeElement.setViewAllButtonAvailable(false);

            // A non-blank button text both turns on the view-all button and supplies its label;
            // blank text leaves it off.
            if (!getStringValue(jsonObject, "button_text").isBlank()) {
                homeElement.setViewAllButtonAvailable(true);
                homeElement.setViewAllButtonText(getStringValue(jsonObject, "button_text"));
            } else {
                homeElement.setViewAllButtonAvailable(false);
            }
            homeElement.setCategoryId(getIdStringValue(jsonObject, "category_id"));
            homeElement.setProductId(getIdStringValue(jsonObject, "product_id"));
            homeElement.setPageSlug(getStringValue(jsonObject, "page_slug"));
            homeElement.setTextAlignment(getStringValue(jsonObject, "text_alignment"));
            homeElement.setOverlayColor(getDefaultColorValue(jsonObject, "overlay_color"));
            homeElement.setBackgroundColor(getDefaultColorValue(jsonObject, "background_color"));
            homeElement.setBackgroundImageUrl(getImageStringValue(jsonObject, "background_image_path"));
            homeElement.setTextColor(getDefaultColorValue(jsonObject, "text_color"));
            // Opacity uses the at-least-one reader, so a missing or zero opacity becomes 1.
            homeElement.setOverlayOpacity(getMinIntValue(jsonObject, "overlay_opacity"));
            homeElement.setIsVideoVertical(getIntValue(jsonObject, "is_video_vertical"));
            homeElement.setTextSize(getStringValue(jsonObject, "text_size"));

            // A blank image_style gives 0; otherwise parseInt, which throws for non-numeric text
            // and is wrapped in RuntimeException below.
            if (getStringValue(jsonObject, "image_style").isBlank()) {
                homeElement.setImageStyle(0);
            } else {
                homeElement.setImageStyle(Integer.parseInt(getStringValue(jsonObject, "image_style")));

            }
            homeElement.setViewPosition(getViewPositionValue(jsonObject, "image_position"));
            homeElement.setImageRatio(getDoubleValue(jsonObject, "image_ratio"));
            homeElement.setHeading(getStringValue(jsonObject, "heading_text"));
            homeElement.setHeadingDescription(getStringValue(jsonObject, "heading_description"));
            homeElement.setElementsInRow(getMinIntValue(jsonObject, "elements_in_row"));
            homeElement.setVertical(false);

            // The element is vertical only when style_type is exactly "grid_rows"; any other
            // non-blank style sets false, and a blank style keeps the earlier false.
            if (!getStringValue(jsonObject, "style_type").isBlank()) {
                homeElement.setVertical(getStringValue(jsonObject, "style_type").equals("grid_rows"));
            }

            // The element name comes from the component info, not the settings object, and falls
            // back to "slideshows".
            homeElement.setElementName(getFileNameValue(componentInfoObject, "file_name"));
            homeElement.setButtonLinkURL(getStringValue(jsonObject, "button_link_url"));
            return homeElement;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows a centred, cancelable confirmation dialog with "Log Out" and "Cancel"; the confirm
     * button hands the dialog to the listener, which must dismiss it itself, while Cancel
     * dismisses it directly.
     */
    public static DialogPlus logoutDialog(Activity activity, String title, String description, DialogClickListener clickListener) {
        UpdateDialogLayoutBinding updateBinding = UpdateDialogLayoutBinding.inflate(activity.getLayoutInflater());
        int bottomNavigationHeight = 0;
        // On API 30 and above the navigation bar's bottom inset is read from the decor view;
        // before the window is attached the insets are null and the value stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                Insets navInsets = insets.getInsets(WindowInsets.Type.navigationBars());
                bottomNavigationHeight = navInsets.bottom;
            }
        }
        // The inset becomes bottom padding on the dialog content so the buttons are not drawn
        // under the navigation bar.
        DialogPlus logoutDialog = DialogPlus.newDialog(activity)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(updateBinding.getRoot()))
                .setExpanded(false)
                .setPadding(0, 0, 0, bottomNavigationHeight)
                .create();


        updateBinding.titleText.setText(title);
        updateBinding.subtitleText.setText(description);
        updateBinding.ivAppIcon.setImageDrawable(StoreConfig.getDialogDrawable());
        updateBinding.updateButton.setText("Log Out");
        updateBinding.updateLaterButton.setText("Cancel");
        updateBinding.updateLaterButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v1) {
                // SafeClickListener is used for both buttons; the isShowing check keeps a repeated
                // tap from dismissing a dialog that is already gone.
                if (logoutDialog.isShowing()) {
                    logoutDialog.dismiss();
                }
            }
        });
        updateBinding.updateButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                clickListener.onDialogButtonClick(logoutDialog);
            }
        });
        logoutDialog.show();
        return logoutDialog;
    }

    /**
     * Same dialog as logoutDialog with the confirm button labelled "OK", for other confirmations
     * that reuse the same layout.
     */
    public static DialogPlus logoutDialog1(Activity activity, String title, String description, DialogClickListener clickListener) {
        UpdateDialogLayoutBinding updateBinding = UpdateDialogLayoutBinding.inflate(activity.getLayoutInflater());
        int bottomNavigationHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                Insets navInsets = insets.getInsets(WindowInsets.Type.navigationBars());
                bottomNavigationHeight = navInsets.bottom;
            }
        }
        DialogPlus logoutDialog = DialogPlus.newDialog(activity)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(updateBinding.getRoot()))
                .setExpanded(false)
                .setPadding(0, 0, 0, bottomNavigationHeight)
                .create();


        updateBinding.titleText.setText(title);
        updateBinding.subtitleText.setText(description);
        updateBinding.ivAppIcon.setImageDrawable(StoreConfig.getDialogDrawable());
        updateBinding.updateButton.setText("OK");
        updateBinding.updateLaterButton.setText("Cancel");
        updateBinding.updateLaterButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v1) {
                if (logoutDialog.isShowing()) {
                    logoutDialog.dismiss();
                }
            }
        });
        updateBinding.updateButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                clickListener.onDialogButtonClick(logoutDialog);
            }
        });
        logoutDialog.show();
        return logoutDialog;
    }


    /**
     * Receives the dialog when its main button is pressed, so the handler decides whether to
     * dismiss it, navigate or keep it open.
     */
    public interface DialogClickListener {
        void onDialogButtonClick(DialogPlus dialogPlus);
    }

    /**
     * Receives one product after the cart merge in updatedProductInfoWithCart has been applied.
     */
    public interface UpdatedProductCallback {
        void onProductInfoUpdated(NewProduct product);
    }

    /**
     * Receives the product list after the cart merge in updatedProductListWithCart3; it is called
     * from inside the network callback.
     */
    public interface ProductUpdateListener {
        void onProductListUpdated(ArrayList<NewProduct> productArrayList);
    }

    /**
     * Builds but does not show a non-cancelable no-internet dialog; the caller shows and dismisses
     * it, usually as connectivity changes.
     */
    public static DialogPlus noInternetDialog(Activity activity) {
        NoInternetDialogLayoutBinding noInternetBinding = NoInternetDialogLayoutBinding.inflate(activity.getLayoutInflater());

        int bottomNavigationHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                Insets navInsets = insets.getInsets(WindowInsets.Type.navigationBars());
                bottomNavigationHeight = navInsets.bottom;
            }
        }

        // Unlike the other dialogs, the navigation bar inset is applied as a bottom margin instead
        // of padding.
        DialogPlus noInternetDialog = DialogPlus.newDialog(activity)
                .setGravity(Gravity.CENTER)
                .setMargin(0, 0, 0, bottomNavigationHeight)
                .setCancelable(false)
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(noInternetBinding.getRoot()))
                .setExpanded(false)
                .create();


        noInternetBinding.ivAppIcon.setImageDrawable(StoreConfig.getDialogDrawable());

        return noInternetDialog;
    }

    /**
     * Builds, without showing, a payment failure dialog whose texts come from the static title and
     * description, so setTitle and setDescription must run before this method.
     */
    public static DialogPlus paymentFailedDialog(Activity activity, DialogClickListener clickListener) {
        PaymentDialogBinding paymentDialogBinding = PaymentDialogBinding.inflate(activity.getLayoutInflater());
        int bottomNavigationHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                Insets navInsets = insets.getInsets(WindowInsets.Type.navigationBars());
                bottomNavigationHeight = navInsets.bottom;
            }
        }

        DialogPlus paymentFailedDialog = DialogPlus.newDialog(activity)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(paymentDialogBinding.getRoot()))
                .setExpanded(false)
                .create();


        paymentDialogBinding.ivAppIcon.setImageDrawable(StoreConfig.getDialogDrawable());
        // The texts are read when the dialog is built; later setter calls do not change a dialog
        // that already exists.
        paymentDialogBinding.titleText.setText(getTitle());
        paymentDialogBinding.subtitleText.setText(getDescription());
        paymentDialogBinding.updateButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                clickListener.onDialogButtonClick(paymentFailedDialog);
            }
        });
        return paymentFailedDialog;
    }

    /**
     * Builds, without showing, a dialog with caller-supplied texts; the description is a
     * CharSequence so bold spans, such as the contact in the expiry message, are kept.
     */
    public static DialogPlus maintainenceDialog(String title, CharSequence description, Activity activity, DialogClickListener clickListener) {
        PaymentDialogBinding paymentDialogBinding = PaymentDialogBinding.inflate(activity.getLayoutInflater());
        int bottomNavigationHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                Insets navInsets = insets.getInsets(WindowInsets.Type.navigationBars());
                bottomNavigationHeight = navInsets.bottom;
            }
        }

        DialogPlus paymentFailedDialog = DialogPlus.newDialog(activity)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(paymentDialogBinding.getRoot()))
                .setExpanded(false)
                .create();


        paymentDialogBinding.ivAppIcon.setImageDrawable(StoreConfig.getDialogDrawable());
        paymentDialogBinding.titleText.setText(title);
        paymentDialogBinding.subtitleText.setText(description);
        paymentDialogBinding.updateButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                clickListener.onDialogButtonClick(paymentFailedDialog);
            }
        });
        return paymentFailedDialog;
    }

    /**
     * Same as maintainenceDialog with plain strings, except the icon comes from StoreConfig's
     * toolbar drawable instead of the dialog drawable.
     */
    public static DialogPlus paymentFailedDialog1(Activity activity, String title, String description, DialogClickListener clickListener) {
        PaymentDialogBinding paymentDialogBinding = PaymentDialogBinding.inflate(activity.getLayoutInflater());
        int bottomNavigationHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                Insets navInsets = insets.getInsets(WindowInsets.Type.navigationBars());
                bottomNavigationHeight = navInsets.bottom;
            }
        }

        DialogPlus paymentFailedDialog = DialogPlus.newDialog(activity)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(paymentDialogBinding.getRoot()))
                .setExpanded(false)
                .create();


        paymentDialogBinding.ivAppIcon.setImageDrawable(StoreConfig.getToolbarDrawable());
        paymentDialogBinding.titleText.setText(title);
        paymentDialogBinding.subtitleText.setText(description);
        paymentDialogBinding.updateButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                clickListener.onDialogButtonClick(paymentFailedDialog);
            }
        });
        return paymentFailedDialog;
    }

    /**
     * Setter for the static title read by paymentFailedDialog; the value stays until replaced and
     * is shared by all callers.
     */
    public static void setTitle(String titl){
        title=titl;
    }

    public static void setDescription(String desc){
        description=desc;
    }

    public static String getTitle(){
       return title;
    }

    public static String getDescription(){
        return description;
    }

    /**
     * Starts a cart request and returns the array held in the reference at return time; each
     * non-empty response line is converted to the same four-key shape that getCartArray produces.
     */
    public static JSONArray getCartList() {
        JSONObject requestBody = AppConfig.getDefaultJSONObject(AppController.applicationContext);
        // An AtomicReference lets the lambda replace or fill the array, since a captured local
        // variable must be effectively final.
        AtomicReference<JSONArray> allGuestCarts = new AtomicReference<>(new JSONArray());
        try {
            // If the callback runs after the return, lines are appended into the array object the
            // caller already holds, while the reset branches swap in a new array that the caller
            // never sees.
            NetworkClass.createRequestWithoutProgress(AppController.applicationContext, AppConfig.GET_CART_DETAILS, requestBody, (response, error) -> {
                try {
                    if (response.isBlank() || response.equalsIgnoreCase("{}")) {
                       allGuestCarts.set(new JSONArray());
                    } else {
                        JSONObject responseObject = new JSONObject(response);
                        JSONArray orderProducts = responseObject.getJSONArray("order_products");
                        if (orderProducts.length() > 0) {
                            for (int i = 0; i < orderProducts.length(); i++) {
                                JSONObject orderProductObject = orderProducts.getJSONObject(i);
                                JSONObject guestCartObject = new JSONObject();
                                guestCartObject.put("store_adress_id", AppController.session.getStoreAddressId());
                                guestCartObject.put("product_id", orderProductObject.getString("product_id"));
                                guestCartObject.put("product_variant_id", orderProductObject.getString("product_variant_id"));
                                guestCartObject.put("added_quantity", orderProductObject.getString("quantity"));
                                allGuestCarts.get().put(guestCartObject);
                            }
                        }else {
                            allGuestCarts.set(new JSONArray());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the request has not completed by the time this line runs, the caller receives an
        // empty array.
        return allGuestCarts.get();
    }

    /**
     * Computes (cart total minus discount) plus shipping and service charges, then subtracts the
     * cash-on-delivery charge, assembling charge and coupon discount; 100, 10, 5, 2, 3, 4 and 1
     * give 90 + 7 - 8 = 89. The result is boxed into a Float.
     */
    public static Float calculateTotalPayableAmount(float cartTotalAmount, float discountAmount, float shippingCharges, float serviceCharges, float codCharges, float assemblingCharge, float couponDiscount) {
        return (cartTotalAmount - discountAmount) + shippingCharges + serviceCharges - codCharges - assemblingCharge - couponDiscount;
    }

    /**
     * Resolves the theme's selectableItemBackground to a resource id and applies it, giving the
     * view the platform's ripple or pressed-state feedback.
     */
    public static void applySelectableBackground(View view, Activity activity) {
        TypedValue outValue = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        view.setBackgroundResource(outValue.resourceId);
    }

    /**
     * Uses typedValue.data, the resolved color value, so the theme's colorAccent must be a color,
     * not a reference to a color state list.
     */
    public static void applyAccentTextColor(TextView textView, Activity activity) {
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorAccent, typedValue, true);
        textView.setTextColor(typedValue.data);
    }

    /**
     * Converts scale-independent pixels to pixels using the user's font scale; the cast truncates
     * instead of rounding, so 14.5 sp at a scale of 3 gives 43 px rather than 44.
     */
    public static int spToPx(float sp, Context context) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * Adds an order id to the session's stored JSON list of read notifications unless it is
     * already there; stored ["5"] plus "7" becomes ["5","7"], and a second "7" changes nothing.
     */
    public static void updateIsReadNotificationJSONArray(String orderId) {
        try {
            JSONArray jsonArray = new JSONArray();
            // A blank or "[]" stored value starts a new array holding just this id.
            if (!AppController.session.getIsReadNotificationsJsonArray().isBlank() && !AppController.session.getIsReadNotificationsJsonArray().equals("[]")) {
                jsonArray = Utility.stringToJsonArray(AppController.session.getIsReadNotificationsJsonArray());
                boolean isFound = false;
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getString(i).equals(orderId)) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    jsonArray.put(orderId);
                }
            } else {
                jsonArray.put(orderId);
            }
            // The whole array is written back as a string on every call, including when the id was
            // already present.
            AppController.session.setIsReadNotificationsJsonArray(jsonArray.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Builds an int id from time and a random part; ids made in different calls can still be
     * equal, since the time part repeats every 100000 ms.
     */
    public static int generateUniqueId() {
        // Use the last 5 digits of the current timestamp
        long timestamp = System.currentTimeMillis() % 100000; // Ensures 5 digits
        // The time part is at most 99999, which times 10000 gives 999,990,000, so adding the
        // random part stays well below Integer.MAX_VALUE; a time part of 12345 and a random value
        // of 4321 give 123,454,321.
        int timePart = (int) (timestamp * 10000); // Scale to 9 digits

        // Generate a 4-digit random number
        int randomPart = ThreadLocalRandom.current().nextInt(1000, 9999);

        // Combine both parts
        return timePart + randomPart;
    }

    /**
     * Formats a millisecond timestamp as day, month and two-digit year followed by hours, minutes
     * and seconds, with no separators, in the default locale and time zone.
     */
    private static String formatTimestamp(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyHHmmss");
        return dateFormat.format(new Date(timestamp));
    }

    /**
     * Produces only the day-month-year part and appends six zeros, which reads as midnight in the
     * ddMMyyHHmmss layout.
     */
    private static String formatTimestampForEmptyString(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy"); // Date part
        String datePart = dateFormat.format(new Date(timestamp));

        // Append '000000' for the time part
        return datePart + "000000";
    }

    /**
     * Two output shapes: for null or blank input, the time ten minutes from now in ddMMyyHHmmss
     * form; otherwise the input parsed and re-printed as yyyy-MM-dd HH:mm:ss.
     */
    public static String convertToDDMMYYHHMMSS(String inputTimestamp) {
        String convertedTimestamp = "";
        // Check if the input timestamp is empty or null
        if (inputTimestamp == null || inputTimestamp.trim().isEmpty()) {

            // 10 * 60 * 1000 is 600,000 ms, ten minutes added to the current time before
            // formatting.
            convertedTimestamp = formatTimestamp((System.currentTimeMillis() + 10 * 60 * 1000));
        } else {
            // Define the input format (yyyy-MM-dd HH:mm:ss)
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Define the output format (yyyy-MM-dd HH:mm:ss)
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                // Parse the input timestamp string to a Date
                Date date = inputFormat.parse(inputTimestamp);

                // Convert the Date into the output format
                convertedTimestamp = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                // Unparseable input makes the method return null rather than an empty string, so
                // callers must check for null.
                convertedTimestamp = null;
            }
        }


        return convertedTimestamp;
    }

    /**
     * Reads a ddMMyyHHmmss string and writes it as yyyy-MM-dd HH:mm:ss, expanding the two-digit
     * year to four; failure returns the text "Invalid Date" instead of throwing.
     */
    public static String convertTimestamp(String timestamp) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMyyHHmmss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = inputFormat.parse(timestamp);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "Invalid Date";
        }
    }

    /**
     * Same conversion with caller-supplied formats, returning "Invalid Date" on parse failure;
     * SimpleDateFormat is not thread-safe, so the passed formats should not be shared across
     * threads.
     */
    public static String convertTimestamp(String timestamp,SimpleDateFormat inputFormat,SimpleDateFormat outputFormat) {
        try {
            Date date = inputFormat.parse(timestamp);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "Invalid Date";
        }
    }

    /**
     * Maps id/name pairs to Masters with an empty child list so nested lists, such as states under
     * a country, can be filled in later; a missing id becomes an empty string here, not "0".
     */
    public static ArrayList<Masters> setCountryStateCityList(JSONArray jsonArray) throws JSONException {
        ArrayList<Masters> mastersArrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Masters masters = new Masters();
            masters.setId(Utility.getStringValue(jsonObject,"id"));
            masters.setName(Utility.getStringValue(jsonObject,"name"));
            masters.setChildList(new ArrayList<>());
            mastersArrayList.add(masters);
        }
        return mastersArrayList;
    }

    /**
     * Copies a component's settings into an ItemConfig; elements per row default to "1", and image
     * style and the top-navigation flag are raised to 1 when missing or zero.
     */
    public static ItemConfig setItemConfig(JSONObject itemConfigObject) throws JSONException {
        ItemConfig itemConfig = new ItemConfig();

        itemConfig.setHeadingText(getStringValue(itemConfigObject, "heading_text"));
        itemConfig.setHeadingDescription(getStringValue(itemConfigObject, "heading_description"));
        itemConfig.setElementsInRow(getElementsInARow(itemConfigObject, "elements_in_row"));
        itemConfig.setStyleType(getStringValue(itemConfigObject, "style_type"));
        itemConfig.setImageAlignment(getStringValue(itemConfigObject, "image_alignment"));
        itemConfig.setImagePosition(getStringValue(itemConfigObject, "image_position"));
        itemConfig.setImageStyle(getMinIntValue(itemConfigObject, "image_style"));
        itemConfig.setShowInTopNavigation(getMinIntValue(itemConfigObject, "show_in_top_navigation"));
        itemConfig.setImageRatio(getStringValue(itemConfigObject, "image_ratio"));
        itemConfig.setButtonText(getStringValue(itemConfigObject, "button_text"));
        itemConfig.setButtonLinkUrl(getStringValue(itemConfigObject, "button_link_url"));
        itemConfig.setPageSlug(getStringValue(itemConfigObject, "page_slug"));
        itemConfig.setCategoryId(getIdStringValue(itemConfigObject, "category_id"));
        itemConfig.setProductId(getIdStringValue(itemConfigObject, "product_id"));

        return itemConfig;
    }

    /**
     * True when every item is a shorts video; an empty list also returns true because 0 equals 0.
     */
    public static boolean determineAreAllShorts(ArrayList<Masters> mastersArrayList) {
        int shortsVideoCount = 0;
        for (int i = 0; i < mastersArrayList.size(); i++) {
            if (mastersArrayList.get(i).isShortsVideo()) {
                shortsVideoCount++;
            }
        }

        return shortsVideoCount == mastersArrayList.size();
    }

    /**
     * Returns 0 for images only, 1 for videos only and 2 for a mix, judged by blank video codes;
     * an empty list throws IllegalStateException.
     */
    public static int determineContentType(ArrayList<Masters> mastersArrayList) {
        boolean hasVideo = false;
        boolean hasImage = false;

        for (Masters masters : mastersArrayList) {
            if (!masters.getVideoCode().isBlank()) {
                hasVideo = true;
            } else {
                hasImage = true;
            }
            // Stops scanning once both kinds have been seen, since more items cannot change the
            // result.
            if (hasVideo && hasImage) break;
        }

        if (hasVideo && hasImage) {
            return 2;
        } else if (hasVideo) {
            return 1;
        } else if (hasImage) {
            return 0;
        } else {
            throw new IllegalStateException("ArrayList is empty or content cannot be determined.");
        }
    }

    /**
     * Same classification as determineContentType for ImageWithText items, including the exception
     * on an empty list.
     */
    public static int determineContentType1(ArrayList<ImageWithText> imageWithTextList) {
        boolean hasVideo = false;
        boolean hasImage = false;

        for (ImageWithText item : imageWithTextList) {
            if (!item.getVideoCode().isBlank()) {
                hasVideo = true;
            } else {
                hasImage = true;
            }
            if (hasVideo && hasImage) break;
        }

        if (hasVideo && hasImage) {
            return 2;
        } else if (hasVideo) {
            return 1;
        } else if (hasImage) {
            return 0;
        } else {
            throw new IllegalStateException("ArrayList is empty or content cannot be determined.");
        }
    }

    /**
     * True only when the list is non-empty and its first item has a video code; an empty list
     * gives false.
     */
    public static boolean isMyFirstContentVideo(ArrayList<Masters> arrayList) {
        boolean result = false;
        if (!arrayList.isEmpty()) {
            if (!arrayList.get(0).getVideoCode().isBlank()) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * ImageWithText version of isMyFirstContentVideo with the same empty-list result.
     */
    public static boolean isMyFirstContentVideo1(ArrayList<ImageWithText> arrayList) {
        boolean result = false;
        if (!arrayList.isEmpty()) {
            if (!arrayList.get(0).getVideoCode().isBlank()) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }


    /**
     * Moves the caret to the end of the field's text; the view must be an EditText, which includes
     * AutoCompleteTextView.
     */
    public static void setSelection(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setSelection(((EditText) view).getText().length());
        } else {
            ((AutoCompleteTextView) view).setSelection(((AutoCompleteTextView) view).getText().length());
        }

    }

    /**
     * Removes the first listed dialling prefix that the number starts with and returns the rest;
     * "+919876543210" becomes "9876543210", and a number without a listed prefix is returned
     * unchanged. A null number throws.
     */
    public static String removeCountryCode(String phoneNumber) {
        String[] countryCodes = {
                "+1-876",    // Jamaica
                "+1",        // USA & Canada
                "+44",       // UK
                "+91",       // India
                "+61",       // Australia
                "+81",       // Japan
                "+33",       // France
                "+49",       // Germany
                "+55",       // Brazil
                "+39",       // Italy
                "+34",       // Spain
                "+7",        // Russia
                "+86",       // China
                "+52",       // Mexico
                "+27",       // South Africa
                "+90",       // Turkey
                "+971",      // UAE
                "+82",       // South Korea
                "+63",       // Philippines
                "+54",       // Argentina
                "+20",       // Egypt
                "+32",       // Belgium
                "+34",       // Spain (Duplicate, Optional)
                "+55",       // Brazil (Duplicate, Optional)
                "+56",       // Chile
                "+27",       // South Africa (Duplicate, Optional)
                "+60",       // Malaysia
                "+41",       // Switzerland
                "+61",       // Australia (Duplicate, Optional)
                "+93",       // Afghanistan
                "+962",      // Jordan
                "+971",      // UAE (Duplicate, Optional)
                "+66",       // Thailand
                "+47",       // Norway
                "+46",       // Sweden
                "+48",       // Poland
                "+353",      // Ireland
                "+964",      // Iraq
                "+965",      // Kuwait
                "+972",      // Israel
                "+254",      // Kenya
                "+233",      // Ghana
                "+254",      // Kenya (Duplicate, Optional)
                "+380",      // Ukraine
                "+996",      // Kyrgyzstan
                "+855",      // Cambodia
                "+855",      // Cambodia (Duplicate, Optional)
                "+234",      // Nigeria
                "+506",      // Costa Rica
                "+591",      // Bolivia
                "+507",      // Panama
                "+597",      // Suriname
                "+503",      // El Salvador
                "+593",      // Ecuador
                "+598",      // Uruguay
                "+850",      // North Korea
                "+225",      // Ivory Coast
                "+351",      // Portugal
                "+370",      // Lithuania
                "+359",      // Bulgaria
                "+41",       // Switzerland (Duplicate, Optional)
                "+52",       // Mexico (Duplicate, Optional)
                "+62"        // Indonesia
        };

        // The first matching prefix wins, so "+1-876" must stay ahead of "+1"; otherwise
        // "+1-8765551234" would lose only "+1" and keep "-876".
        for (String code : countryCodes) {
            if (phoneNumber.startsWith(code)) {
                return phoneNumber.substring(code.length());
            }
        }
        return phoneNumber; // Return as is if no code is found
    }

    /**
     * Copies template display settings from JSON into TemplateSettingInfo, mostly as booleans or
     * ints; the per-row and per-page counts are strings that default to "0".
     */
    public static TemplateSettingInfo setTemplateSettingInfo(JSONObject jsonObject) throws JSONException {
        TemplateSettingInfo settingInfo = new TemplateSettingInfo();
        settingInfo.setId(getIdStringValue(jsonObject, "id"));
        settingInfo.setStoreId(getStringValue(jsonObject, "store_id"));
        settingInfo.setShowCategoryAddCart(getBooleanValue(jsonObject, "show_category_add_cart"));
        settingInfo.setShowVariantCount(getBooleanValue(jsonObject, "show_variant_count"));
        settingInfo.setDeviceIsCategoryLinear(getBooleanValue(jsonObject, "device_is_category_linear"));
        settingInfo.setShowMobileCheckout(getBooleanValue(jsonObject, "show_mobile_checkout"));
        settingInfo.setDeviceIsCategoryWithProduct(getBooleanValue(jsonObject, "device_is_category_with_product"));
        settingInfo.setShowProductColorVariants(getBooleanValue(jsonObject, "show_product_color_variants"));
        settingInfo.setShowMultiCurrency(getBooleanValue(jsonObject, "show_multi_currency"));
        settingInfo.setDeviceCategoryItemPerRow(getIdStringValue(jsonObject, "device_category_item_per_row"));
        settingInfo.setNoOfProductsPerPage(getIdStringValue(jsonObject, "no_of_products_per_page"));
        settingInfo.setHideMultiCurrencyDropdown(getIntValue(jsonObject, "hide_multi_currency_dropdown"));
        settingInfo.setShowMultiLanguage(getBooleanValue(jsonObject, "show_multi_language"));
        settingInfo.setShowCompanyNameGstin(getIntValue(jsonObject, "show_company_name_gstin"));
        settingInfo.setFeaturedProductTitle(getStringValue(jsonObject, "featured_product_title"));
        settingInfo.setHideProductPrice(getIntValue(jsonObject, "hide_product_price"));
        settingInfo.setShowProductPriceAfterLogin(getIntValue(jsonObject, "show_product_price_after_login"));
        settingInfo.setShowProductPriceRangeFilter(Utility.getBooleanValue(jsonObject, "show_product_price_range_filter"));
        settingInfo.setShowProductFilter(Utility.getBooleanValue(jsonObject, "show_product_filter"));
        settingInfo.setShippingPincodeCheck(Utility.getBooleanValue(jsonObject, "shipping_pincode_check"));
        settingInfo.setCodPincodeCheck(Utility.getBooleanValue(jsonObject, "cod_pincode_check"));
        settingInfo.setShowStorePickup(Utility.getBooleanValue(jsonObject, "show_store_pickup"));
        settingInfo.setShowGoogleMapInAddress(Utility.getIntValue(jsonObject, "show_google_map_in_address"));
        settingInfo.setProductColorVariantSettings(Utility.getBooleanValue(jsonObject, "product_color_variant_settings"));
        settingInfo.setProductImageType(Utility.getStringValue(jsonObject, "product_image_type"));
        settingInfo.setRelatedProductManual(Utility.getIntValue(jsonObject, "related_product_manual"));
        settingInfo.setShowWarehouseSelection(Utility.getIntValue(jsonObject, "show_warehouse_selection"));
        settingInfo.setShowWhatsappImageSharing(Utility.getBooleanValue(jsonObject, "show_whatsapp_image_sharing"));
        settingInfo.setShowOnlyAvailableProducts(Utility.getBooleanValue(jsonObject, "show_only_available_products"));
        settingInfo.setShowRetailPriceWholesaler(Utility.getBooleanValue(jsonObject, "show_retail_price_wholesaler"));
        settingInfo.setShowVariantsCircular(Utility.getBooleanValue(jsonObject, "show_variants_circular"));

        settingInfo.setPopupImage(Utility.getImageStringValue(jsonObject, "popup_image"));
        settingInfo.setPopupLink(Utility.getStringValue(jsonObject, "popup_link"));
        settingInfo.setPopupCategoryId(Utility.getIdStringValue(jsonObject, "popup_category_id"));
        settingInfo.setPopupProductId(Utility.getIdStringValue(jsonObject, "popup_product_id"));
        settingInfo.setPopupPageSlug(Utility.getStringValue(jsonObject, "popup_page_slug"));
        settingInfo.setCustomerLoginAfterApproval(Utility.getBooleanValue(jsonObject, "is_customer_login_after_approval"));
        settingInfo.setIsSSOEnabled(Utility.getBooleanValue(jsonObject, "is_sso_enabled"));
        settingInfo.setLocationAccessible(Utility.getBooleanValue(jsonObject, "is_location_accessible"));
        settingInfo.setShowMobilePopup(Utility.getBooleanValue(jsonObject, "show_mobile_popup"));
        // This value is later used directly as a delay in milliseconds by
        // showPopUpDialogWithDelay, and a missing key gives 0, which shows the popup at once.
        settingInfo.setShowHomepagePopupAfter(Utility.getIntValue(jsonObject, "show_homepage_popup_after"));
        settingInfo.setShowAddress(Utility.getIntValue(jsonObject, "show_address"));
        settingInfo.setShowDateOfBirth(Utility.getIntValue(jsonObject, "show_date_of_birth"));
        settingInfo.setShowGender(Utility.getIntValue(jsonObject, "show_gender"));
        settingInfo.setShowAge(Utility.getIntValue(jsonObject, "show_age"));

        return settingInfo;
    }

    /**
     * Copies store details into StoreInfo, then scans the store's app list to decide the
     * reward-points flag.
     */
    public static StoreInfo setStoreInfo(JSONObject jsonObject, JSONArray storeAppsInfoArray) throws JSONException {
        StoreInfo storeInfo = new StoreInfo();
        storeInfo.setId(getIdStringValue(jsonObject, "id"));
        storeInfo.setStoreName(getStringValue(jsonObject, "store_name"));
        storeInfo.setStoreDomainName(getStringValue(jsonObject, "store_domain_name"));
        storeInfo.setStoreWebsiteUrl(getStringValue(jsonObject, "store_website_url"));
        storeInfo.setContactEmail(getStringValue(jsonObject, "contact_email"));
        storeInfo.setPhone(getStringValue(jsonObject, "phone"));
        storeInfo.setAddress(getStringValue(jsonObject, "address"));
        storeInfo.setCity(getStringValue(jsonObject, "city"));
        storeInfo.setZip(getStringValue(jsonObject, "zip"));
        storeInfo.setCountryId(getIdStringValue(jsonObject, "country_id"));
        storeInfo.setProvince(getStringValue(jsonObject, "province"));
        storeInfo.setLanguageId(getIdStringValue(jsonObject, "language_id"));
        storeInfo.setCurrencyId(getIdStringValue(jsonObject, "currency_id"));
        storeInfo.setAppVersionCode(getIdStringValue(jsonObject, "app_version_code"));
        storeInfo.setAppVersionName(getStringValue(jsonObject, "app_version_name"));
        storeInfo.setIsMajor(getIdStringValue(jsonObject, "is_major"));
        storeInfo.setIosVersionCode(getIdStringValue(jsonObject, "ios_version_code"));
        storeInfo.setIosVersionName(getStringValue(jsonObject, "ios_version_name"));
        storeInfo.setIosIsMajor(getIdStringValue(jsonObject, "ios_is_major"));
        storeInfo.setPasswordProtected(getIdStringValue(jsonObject, "password_protected"));
        storeInfo.setFrontPassword(getIdStringValue(jsonObject, "front_password"));
        storeInfo.setIsEcommerce(getIdStringValue(jsonObject, "is_ecommerce"));
        storeInfo.setTaxIncluded(getIdStringValue(jsonObject, "tax_included"));
        storeInfo.setDeliveryPincodeCheckId(getIntValue(jsonObject, "delivery_pincode_check_id"));
        storeInfo.setServicableArea(getBooleanValue(jsonObject, "is_servicable_area"));
        storeInfo.setServicableCity(getBooleanValue(jsonObject, "is_servicable_city"));
        storeInfo.setGoogleMapApiKey(getStringValue(jsonObject, "google_map_api_key"));
        storeInfo.setIsImagesAtCdn(getIdStringValue(jsonObject, "is_images_at_cdn"));
        storeInfo.setReferalEnabled(getIdStringValue(jsonObject, "referal_enabled"));
        storeInfo.setReferralTitle(getIdStringValue(jsonObject, "referral_title"));
        storeInfo.setReferralMobileBannerImage(getStringValue(jsonObject, "referral_mobile_banner_image"));
        storeInfo.setPopupImage(getImageStringValue(jsonObject, "popup_image"));
        storeInfo.setPopupLink(getStringValue(jsonObject, "popup_link"));
        storeInfo.setDailyDeals(getIntValue(jsonObject, "daily_deals"));
        storeInfo.setShippingChargeZeroB2cText(getStringValue(jsonObject, "shipping_charge_zero_b2c_text"));
        storeInfo.setShippingChargeZeroB2bText(getStringValue(jsonObject, "shipping_charge_zero_b2b_text"));
        storeInfo.setIsQrCheckEnabled(getIntValue(jsonObject, "is_qr_check_enabled"));
        storeInfo.setIsSocialLoginEnabled(getIntValue(jsonObject, "is_social_login_enabled"));
        storeInfo.setGiftCardVoucher(getIdStringValue(jsonObject, "gift_card_voucher"));
        storeInfo.setCurrencyCode(getStringValue(jsonObject, "currency_code"));
        storeInfo.setCurrencySymbol(getStringValue(jsonObject, "currency_symbol"));
        storeInfo.setCurrencyValue(getStringValue(jsonObject, "currency_value"));
        storeInfo.setConversionRate(getStringValue(jsonObject, "conversion_rate"));
        storeInfo.setExpiryDate(getStringValue(jsonObject, "expiry_date"));
        storeInfo.setOpenLinkInApp(getBooleanValue(jsonObject, "is_open_link_in_app"));

        // Reward points are enabled when any entry's app_id is "13"; with no match the flag keeps
        // the model's default.
        for (int i = 0; i < storeAppsInfoArray.length(); i++) {
            JSONObject storeObject = storeAppsInfoArray.getJSONObject(i);
            if (getStringValue(storeObject, "app_id").equalsIgnoreCase("13")) {
                storeInfo.setRewardPointsEnabled(true);
            }
        }
        return storeInfo;
    }

    /**
     * Builds a new array with the same elements in reverse order; [a, b, c] becomes [c, b, a], and
     * the elements are the same objects, not copies.
     */
    public static JSONArray reverseJSONArray(JSONArray original) throws JSONException {
        JSONArray reversed = new JSONArray();
        for (int i = original.length() - 1; i >= 0; i--) {
            reversed.put(original.get(i));
        }
        return reversed;
    }

    /**
     * Returns a size-by-size bitmap with the image clipped to a circle and transparent corners.
     */
    private static Bitmap getCircularBitmap(Bitmap bitmap, int size) {
        // The source is scaled to a square without filtering, so a non-square image is stretched
        // rather than cropped.
        bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        // The canvas is cleared to transparent, then a filled circle is drawn as the mask.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);

        // SRC_IN keeps the bitmap's pixels only where the circle was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    /**
     * Returns the text after "product_id=" up to the next "&" or the end of the link;
     * "a?product_id=42&x=1" gives "42". Without the parameter it returns null.
     */
    public static String getProductId(String link) {
        if (link.contains("product_id=")) {
            // indexOf finds the first occurrence, so a key that merely ends in "product_id=", such
            // as "old_product_id=", is also matched.
            int startIndex = link.indexOf("product_id=") + "product_id=".length();

            // Find the end of the productId (either '&' or end of string)
            int endIndex = link.indexOf("&", startIndex);
            if (endIndex == -1) {
                endIndex = link.length(); // If no more parameters, go till the end
            }

            // Extract and return the product ID
            return link.substring(startIndex, endIndex);
        } else {
            return null;
        }
    }

    /**
     * Removes the rfc query parameter while keeping the rest of the query valid; "p?rfc=abc&id=5"
     * becomes "p?id=5", and "p?id=5&rfc=abc" becomes "p?id=5".
     */
    public static String removeRfcParam(String url) {
        // Regex to match '&rfc=' or '?rfc=' followed by any characters until the next '&' or '?'
        String cleanedUrl = url.replaceAll("\\?rfc=[^&?]*&", "?");
        // The first pass handled rfc at the start of the query with more parameters after it; this
        // pass removes rfc wherever else it appears, together with the separator in front of it.
        cleanedUrl = cleanedUrl.replaceAll("[&?]rfc=[^&?]*", "");

        // Collapse repeated '?' into a single one
        cleanedUrl = cleanedUrl.replaceAll("\\?{2,}", "?");

        // If URL ends with a single '?' or '&', remove it
        if (cleanedUrl.endsWith("?") || cleanedUrl.endsWith("&")) {
            // A leftover trailing separator is dropped, so "p?rfc=abc" ends as "p".
            cleanedUrl = cleanedUrl.substring(0, cleanedUrl.length() - 1);
        }

        return cleanedUrl;
    }

    /**
     * Reads deep-link data into a map: the product id for "/products" paths, otherwise the
     * referral code and referrer id; absent parameters are left out instead of being stored as
     * null.
     */
    public static Map<String, String> extractDataFromUrl(String url) {
        Map<String, String> extractedData = new HashMap<>();

        if (url == null || url.isEmpty()) {
            return extractedData;
        }

        try {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();

            // Path matching uses contains, so any path with "/products" anywhere in it takes the
            // product branch.
            if (path != null && path.contains("/products")) {
                String productId = uri.getQueryParameter("product_id");
                if (productId != null) {
                    extractedData.put("product_id", productId);
                }
            } else if (path != null && path.contains("/referrals")) {
                String referralCode = uri.getQueryParameter("rfc");
                String refById = uri.getQueryParameter("rfid");
                if (referralCode != null) {
                    extractedData.put("referral_code", referralCode);
                }
                if (refById != null) {
                    extractedData.put("ref_by", refById);
                }
            } else {
                // Links that are neither product nor referral paths still yield referral data when
                // they carry rfc or rfid, so "/home?rfc=AB&rfid=9" gives referral_code AB and
                // ref_by 9.
                String referralCode = uri.getQueryParameter("rfc");
                String refById = uri.getQueryParameter("rfid");
                if (referralCode != null) {
                    extractedData.put("referral_code", referralCode);
                }
                if (refById != null) {
                    extractedData.put("ref_by", refById);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return extractedData;
    }

    /**
     * Any SIM state other than absent counts as present, including unknown, locked and not-ready
     * states.
     */
    public static boolean isSimPresent(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
    }

    /**
     * Returns a new list of eighteen fixed id strings in a set order; callers can test an id with
     * contains.
     */
    public static ArrayList<String> availablePaymentOptions() {
        ArrayList<String> paymentOptions = new ArrayList<>();
        paymentOptions.add("1");
        paymentOptions.add("3");
        paymentOptions.add("4");
        paymentOptions.add("7");
        paymentOptions.add("8");
        paymentOptions.add("9");
        paymentOptions.add("10");
        paymentOptions.add("13");
        paymentOptions.add("26");
        paymentOptions.add("29");
        paymentOptions.add("30");
        paymentOptions.add("33");
        paymentOptions.add("37");
        paymentOptions.add("46");
        paymentOptions.add("49");
        paymentOptions.add("50");
        paymentOptions.add("51");
        paymentOptions.add("67");
        return paymentOptions;
    }

    /**
     * Copies the customer record field by field; the id uses the "0" default and every other field
     * uses the empty-string default, and any error is rethrown as RuntimeException.
     */
    public static CustomerInformation setCustomerInformation(JSONObject jsonObject) {
        try {
            CustomerInformation customerInformation = new CustomerInformation();
            customerInformation.setId(getIdStringValue(jsonObject, "id"));
            customerInformation.setStore_id(getStringValue(jsonObject, "store_id"));
            customerInformation.setStore_address_id(getStringValue(jsonObject, "store_address_id"));
            customerInformation.setFirst_name(getStringValue(jsonObject, "first_name"));
            customerInformation.setLast_name(getStringValue(jsonObject, "last_name"));
            customerInformation.setTitle(getStringValue(jsonObject, "title"));
            customerInformation.setCompany_name(getStringValue(jsonObject, "company_name"));
            customerInformation.setGstin(getStringValue(jsonObject, "gstin"));
            customerInformation.setPan_no(getStringValue(jsonObject, "pan_no"));
            customerInformation.setEmail(getStringValue(jsonObject, "email"));
            customerInformation.setGroup_id(getStringValue(jsonObject, "group_id"));
            customerInformation.setUsername(getStringValue(jsonObject, "username"));
            customerInformation.setOld_password(getStringValue(jsonObject, "old_password"));
            customerInformation.setOld_salt(getStringValue(jsonObject, "old_salt"));
            customerInformation.setPhone_isd_code(getStringValue(jsonObject, "phone_isd_code"));
            customerInformation.setPhone_iso2_code(getStringValue(jsonObject, "phone_iso2_code"));
            customerInformation.setPhone(getStringValue(jsonObject, "phone"));
            customerInformation.setAlternate_phone_isd_code(getStringValue(jsonObject, "alternate_phone_isd_code"));
            customerInformation.setAlternate_phone_iso2_code(getStringValue(jsonObject, "alternate_phone_iso2_code"));
            customerInformation.setAlternate_phone(getStringValue(jsonObject, "alternate_phone"));
            customerInformation.setDate_of_birth(getStringValue(jsonObject, "date_of_birth"));
            customerInformation.setGender(getStringValue(jsonObject, "gender"));
            customerInformation.setAddress(getStringValue(jsonObject, "address"));
            customerInformation.setCountry_id(getStringValue(jsonObject, "country_id"));
            customerInformation.setState_id(getStringValue(jsonObject, "state_id"));
            customerInformation.setState_name(getStringValue(jsonObject, "state_name"));
            customerInformation.setCity_id(getStringValue(jsonObject, "city_id"));
            customerInformation.setCity_name(getStringValue(jsonObject, "city_name"));
            customerInformation.setZip(getStringValue(jsonObject, "zip"));
            customerInformation.setNic_passport_no(getStringValue(jsonObject, "nic_passport_no"));
            customerInformation.setDiscount_percent(getStringValue(jsonObject, "discount_percent"));
            customerInformation.setIs_wholesaler(getStringValue(jsonObject, "is_wholesaler"));
            customerInformation.setIp_address(getStringValue(jsonObject, "ip_address"));
            customerInformation.setBrowser(getStringValue(jsonObject, "browser"));
            customerInformation.setOperating_system(getStringValue(jsonObject, "operating_system"));
            customerInformation.setVerification_code(getStringValue(jsonObject, "verification_code"));
            customerInformation.setEmail_otp_count(getStringValue(jsonObject, "email_otp_count"));
            customerInformation.setEmail_otp_date(getStringValue(jsonObject, "email_otp_date"));
            customerInformation.setIs_verified(getStringValue(jsonObject, "is_verified"));
            customerInformation.setSubscribe(getStringValue(jsonObject, "subscribe"));
            customerInformation.setGoogle_device_id(getStringValue(jsonObject, "google_device_id"));
            customerInformation.setDevice_type(getStringValue(jsonObject, "device_type"));
            customerInformation.setStatus(getStringValue(jsonObject, "status"));
            customerInformation.setCustomer_type(getStringValue(jsonObject, "customer_type"));
            customerInformation.setReferal_bonus_type(getStringValue(jsonObject, "referal_bonus_type"));
            customerInformation.setReferal_bonus(getStringValue(jsonObject, "referal_bonus"));
            customerInformation.setReferal_code(getStringValue(jsonObject, "referal_code"));
            customerInformation.setIs_referal_enabled(getStringValue(jsonObject, "is_referal_enabled"));
            customerInformation.setReferal_joining_date(getStringValue(jsonObject, "referal_joining_date"));
            customerInformation.setReferer(getStringValue(jsonObject, "referer"));
            customerInformation.setBank_account(getStringValue(jsonObject, "bank_account"));
            customerInformation.setBank_name(getStringValue(jsonObject, "bank_name"));
            customerInformation.setAccount_holder(getStringValue(jsonObject, "account_holder"));
            customerInformation.setBank_ifsc(getStringValue(jsonObject, "bank_ifsc"));
            customerInformation.setPaypal(getStringValue(jsonObject, "paypal"));
            customerInformation.setIs_whatsappoptin(getStringValue(jsonObject, "is_whatsappoptin"));
            customerInformation.setAccount_manager_id(getStringValue(jsonObject, "account_manager_id"));
            customerInformation.setTax_id_file(getStringValue(jsonObject, "tax_id_file"));
            customerInformation.setXero_customer_id(getStringValue(jsonObject, "xero_customer_id"));
            customerInformation.setIs_payment_detail_update_allowed(getStringValue(jsonObject, "is_payment_detail_update_allowed"));
            customerInformation.setIs_bank_detail_update_allowed(getStringValue(jsonObject, "is_bank_detail_update_allowed"));
            customerInformation.setCustomer_token(getStringValue(jsonObject, "customer_token"));
            customerInformation.setWeb_token(getStringValue(jsonObject, "web_token"));
            customerInformation.setMobile_token(getStringValue(jsonObject, "mobile_token"));
            customerInformation.setBrand_ids(getStringValue(jsonObject, "brand_ids"));
            customerInformation.setIs_bank_transfer_allowed(getStringValue(jsonObject, "is_bank_transfer_allowed"));
            customerInformation.setAccount_number(getStringValue(jsonObject, "account_number"));
            customerInformation.setCredit_limit(getStringValue(jsonObject, "credit_limit"));
            customerInformation.setCredit_day(getStringValue(jsonObject, "credit_day"));
            customerInformation.setTally_ledger_name(getStringValue(jsonObject, "tally_ledger_name"));
            customerInformation.setTally_ledger_name_2(getStringValue(jsonObject, "tally_ledger_name_2"));
            customerInformation.setTally_ledger_name_3(getStringValue(jsonObject, "tally_ledger_name_3"));
            customerInformation.setTally_ledger_name_4(getStringValue(jsonObject, "tally_ledger_name_4"));
            customerInformation.setCurrency_id(getStringValue(jsonObject, "currency_id"));
            customerInformation.setIs_website(getStringValue(jsonObject, "is_website"));
            customerInformation.setIs_facebook(getStringValue(jsonObject, "is_facebook"));
            customerInformation.setIs_instagram(getStringValue(jsonObject, "is_instagram"));
            customerInformation.setWebsite_url(getStringValue(jsonObject, "website_url"));
            customerInformation.setFacebook_url(getStringValue(jsonObject, "facebook_url"));
            customerInformation.setInstagram_url(getStringValue(jsonObject, "instagram_url"));
            customerInformation.setCreated(getStringValue(jsonObject, "created"));
            customerInformation.setModified(getStringValue(jsonObject, "modified"));
            return customerInformation;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets only the left and top margins and re-applies the params so the change is laid out;
     * views whose params are not MarginLayoutParams are left unchanged.
     */
    public static void setMarginsFromCoordinates(View view, int marginLeft, int marginTop) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Linear search for the first product whose id equals the given id; returns null when none
     * matches.
     */
    public static NewProduct getProductById(String productId, ArrayList<NewProduct> newProductArrayList) {
        for (NewProduct product : newProductArrayList) {
            if (product.getProductId().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    /**
     * With variants, the product is fully out of stock only when every variant's quantity is 0;
     * without variants, a quantity of "0" or blank counts as out of stock.
     */
    private static boolean isCompleteProductOutOFStock(NewProduct product) {
        boolean isCompleteProductOutOFStock = false;
        if (!product.getVariantList().isEmpty()) {
            boolean isOutOfStock = true;
            for (Variant variant : product.getVariantList()) {
                // parseInt throws for a non-numeric variant quantity; quantities built by
                // setProductInfo default to "0".
                if (Integer.parseInt(variant.getQuantity()) == 0) {
                } else {
                    isOutOfStock = false;
                    break;
                }
            }
            isCompleteProductOutOFStock = isOutOfStock;
        } else {
            isCompleteProductOutOFStock = product.getQuantity().equalsIgnoreCase("0") || product.getQuantity().isBlank();
        }
        return isCompleteProductOutOFStock;
    }

    /**
     * Builds one gallery item and also decides whether it is a video and, for video_type "0",
     * whether it is a shorts video from the URL prefix.
     */
    public static Masters setMasterInfo(JSONObject jsonObject) throws JSONException {
        Masters masters = new Masters();
        masters.setType(getIdStringValue(jsonObject, "video_type"));
        masters.setCategoryId(getIdStringValue(jsonObject, "category_id"));
        masters.setProductId(getIdStringValue(jsonObject, "product_id"));
        masters.setImgUrl(getImageStringValue(jsonObject, "medium_image_url"));
        masters.setLinkUrl(getImageStringValue(jsonObject, "link_url"));
        masters.setVideoCode(getStringValue(jsonObject, "video_code"));
        masters.setPageSlug(getStringValue(jsonObject, "page_slug"));
        masters.setTitle(getStringValue(jsonObject, "title"));
        masters.setTextColor(getStringValue(jsonObject, "text_color"));
        masters.setButtonText(getStringValue(jsonObject, "button_text"));
        masters.setVideoUrl(getStringValue(jsonObject, "video_url"));
        masters.setShortsVideo(false);
        masters.setItemVertical(false);

        if (getIntValue(jsonObject, "is_video_vertical") == 0) {
        } else {
            masters.setItemVertical(true);
        }

        masters.setDescription(getStringValue(jsonObject, "description"));
        masters.setAutoplay(getBooleanValue(jsonObject, "is_autoplay_video"));
        // No video code makes it an image; otherwise it is a video, and video_type "0" or missing
        // means "youtube" while any other type means "vimeo".
        if (masters.getVideoCode().isBlank()) {
            masters.setFileName("image");
            masters.setVideo(false);
        } else {
            masters.setVideo(true);
            if (masters.getType().equals("0")) {
                masters.setFileName("youtube");

                // The normal-video prefix is checked first; only URLs that do not match it are
                // tested against the shorts prefix, and an empty URL keeps shorts false.
                if (!masters.getVideoUrl().isBlank()) {
                    boolean nomalYouTubeVideo = masters.getVideoUrl().startsWith(AppConfig.NORMAL_YOU_TUBE_VIDEO_START_URL);
                    if (nomalYouTubeVideo) {
                        masters.setShortsVideo(false);
                    } else {
                        boolean shortsYouTubeVideo = masters.getVideoUrl().startsWith(AppConfig.SHORTS_YOU_TUBE_VIDEO_START_URL);
                        masters.setShortsVideo(shortsYouTubeVideo);
                    }

                }

            } else {
                masters.setFileName("vimeo");
            }
        }
        masters.setItemHeight(getIntValue(jsonObject, "image_height"));
        masters.setItemWidth(getIntValue(jsonObject, "image_width"));
        masters.setItemRatio(getFloatValue(jsonObject, "image_ratio"));
        return masters;
    }

    /**
     * Builds the gallery list from JSON, then sets onlyVideos and onlyShorts by scanning the items
     * in order.
     */
    public static GalleryModel setGalleryModel(JSONArray galleryArray) throws JSONException {
        GalleryModel galleryModel = new GalleryModel();
        ArrayList<Masters> galleryList = new ArrayList<>();
        for (int i = 0; i < galleryArray.length(); i++) {
            JSONObject galleryItemObject = galleryArray.getJSONObject(i);
            galleryList.add(setMasterInfo(galleryItemObject));
        }
        galleryModel.setGalleryList(galleryList);
        // The scan stops at the first image or the first video that is not a shorts video; [short,
        // short] sets both flags true, [short, normal video] gives onlyVideos true and onlyShorts
        // false, and an empty gallery leaves both at the model's defaults.
        for (int j = 0; j < galleryModel.getGalleryList().size(); j++) {
            Masters masters = galleryModel.getGalleryList().get(j);
            //check video or not
            if (!masters.isVideo()) {
                galleryModel.setOnlyVideos(false);
                break;
            }
            //all videos so far
            galleryModel.setOnlyVideos(true);

            if (!masters.isShortsVideo()) {
                //one or more are not shorts videos
                galleryModel.setOnlyShorts(false);
                break;
            }
            //all shorts so far
            galleryModel.setOnlyShorts(true);
        }
        return galleryModel;
    }

    /**
     * Builds the home-page popup in code: an image filling 98% of the screen width and 60% of its
     * height, with a close icon at the top-end corner; tapping either one records in the session
     * that the popup has been shown.
     */
    private static void showPopUpDialog(Activity activity, TemplateSettingInfo templateSettingInfo) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;

        // Set popup dimensions
        int popUpWidth = (int) (screenWidth * 0.98); // 98% of screen width
        int popUpHeight = (int) (screenHeight * 0.60); // 60% of screen height

        // Create the layout programmatically
        ConstraintLayout popUpLayout = new ConstraintLayout(activity);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(popUpWidth, popUpHeight);
        popUpLayout.setLayoutParams(layoutParams);

        // Set rounded background
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(Color.WHITE);
        backgroundDrawable.setCornerRadius(40f);
        popUpLayout.setBackground(backgroundDrawable);

        // Enable clipping for rounded corners
        popUpLayout.setClipToOutline(true);

        // Create and add ImageView
        ImageView popupImageView = new ImageView(activity);
        popupImageView.setId(View.generateViewId());
        // The popup image uses the plain loader, so a missing image shows the placeholder, and
        // FIT_XY stretches it to fill the whole popup.
        Utility.loadImage(popupImageView, templateSettingInfo.getPopupImage());
        popupImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        popupImageView.setLayoutParams(new ConstraintLayout.LayoutParams(popUpWidth, popUpHeight));

        // Create and add closeImageView
        ImageView closeImageView = new ImageView(activity);
        closeImageView.setId(View.generateViewId());
        closeImageView.setImageResource(R.drawable.close);
        // The close icon's 100 by 100 size, its 10 padding and the 20 offsets below are raw
        // pixels, not dp, so it looks smaller on dense screens.
        ConstraintLayout.LayoutParams closeParams = new ConstraintLayout.LayoutParams(100, 100);
        closeImageView.setPadding(10, 10, 10, 10);
        closeImageView.setLayoutParams(closeParams);

        // Add views to popup layout
        popUpLayout.addView(popupImageView);
        popUpLayout.addView(closeImageView);

        // Apply constraints
        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the current children into the constraint set, so both views must be added
        // before it; the image is pinned to all four sides and the close icon to the top and end.
        constraintSet.clone(popUpLayout);
        constraintSet.connect(popupImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(popupImageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(popupImageView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(popupImageView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

        constraintSet.connect(closeImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 20);
        constraintSet.connect(closeImageView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 20);

        constraintSet.applyTo(popUpLayout);

        // Create and show the dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(popUpLayout);
        AlertDialog dialog = dialogBuilder.create();
        // A transparent window background lets the layout's rounded white shape show without the
        // dialog's default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Set click listener for close button
        closeImageView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The session flag is set before dismissing so the popup is not offered again
                // after it is closed.
                AppController.session.setIsHomePagePopUpShown(true);
                dialog.dismiss(); // Close the dialog
            }
        });

        // Tapping anywhere on the popup follows its link: a link containing "register" opens
        // registration only for logged-out users; otherwise the category id wins over the product
        // id, which wins over the page slug.
        popUpLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                AppController.session.setIsHomePagePopUpShown(true);
                Intent intent = null;
                if (!templateSettingInfo.getPopupLink().isBlank() && templateSettingInfo.getPopupLink().contains("register")) {
                    if (AppController.session.isLoggedIn()) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        intent = new Intent(activity, RegisterActivityUpdated.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                } else {
                    // "0" is the fallback that getIdStringValue gives missing ids, so it is
                    // treated as no target; if no target is set, the dialog stays open.
                    if (templateSettingInfo.getPopupCategoryId() != null && !templateSettingInfo.getPopupCategoryId().equals("0")) {
                        intent = new Intent(activity, ProductListActivityUpdated.class);
                        intent.putExtra("catId", templateSettingInfo.getPopupCategoryId());
                        intent.putExtra("catName", "");
                        intent.putExtra("clearProductList", true);
                    } else if (templateSettingInfo.getPopupProductId() != null && !templateSettingInfo.getPopupProductId().equals("0")) {
                        intent = new Intent(activity, ProductDetailsActivityUpdated.class);
                        intent.putExtra("productId", templateSettingInfo.getPopupProductId());
                    } else if (templateSettingInfo.getPopupPageSlug() != null && !templateSettingInfo.getPopupPageSlug().isBlank()) {
                        intent = new Intent(activity, WebViewActivityUpdated.class);
                        intent.putExtra("pageSlug", templateSettingInfo.getPopupPageSlug());
                    }
                    if (intent != null) {
                        dialog.dismiss();
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                    }
                }
            }
        });

        // The dialog was only just created, so this check finds it not showing; show then opens
        // it.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show(); // Show the dialog
    }

    /**
     * Reads the template settings saved in the session and shows the popup after
     * showHomepagePopupAfter milliseconds; the settings must be in the session, or
     * getShowHomepagePopupAfter is called on null.
     */
    public static void showPopUpDialogWithDelay(Activity activity) {
        TemplateSettingInfo templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
        // new Handler() binds to the calling thread's Looper, so this must be called on the main
        // thread or another thread with a Looper.
        new Handler().postDelayed(() -> {
                    Utility.showPopUpDialog(activity, templateSettingInfo);
                },
                templateSettingInfo.getShowHomepagePopupAfter());
    }


    /**
     * Fetches the store coupons and saves how many there are in the session for later screens to
     * read.
     */
    public static void getCouponListSize(Activity activity) throws JSONException {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(activity);
        NetworkClass.createRequestWithoutProgress(activity, AppConfig.GET_COUPONS, jsonObject, (response, error) -> {
            try {
                // A blank or "{}" response leaves the stored count unchanged; a parse failure
                // resets it to 0.
                if (response.isBlank() || response.equalsIgnoreCase("{}")) {

                } else {
                    JSONObject responseObject = new JSONObject(response);
                    JSONArray couponArray = Utility.getJSONArray(responseObject, "store_coupons");
                    if (couponArray.length() > 0) {
                        AppController.session.setCouponListSize(couponArray.length());
                    } else {
                        AppController.session.setCouponListSize(0);
                    }
                }
            } catch (Exception ex) {
                AppController.session.setCouponListSize(0);
                ex.printStackTrace();
            }
        });
    }

    /**
     * Wraps an HTML fragment in a full Bootstrap page, with an optional leading image, and loads
     * it into the web view; any error during setup is only logged.
     */
    public static void loadWebView(AdvancedWebView webSiteView, String htmlCode, String imagePath) {
        try {
            // Returning true for every request keeps the web view from navigating when links in
            // the content are tapped.
            WebViewClient webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return true;
                }
            };
            webSiteView.getSettings().setUseWideViewPort(true);
            webSiteView.getSettings().setLoadWithOverviewMode(true);
            webSiteView.addPermittedHostname(StoreConfig.getDomainUrl());
            webSiteView.getSettings().setSupportZoom(false);
            webSiteView.setDesktopMode(false);
            webSiteView.getSettings().setBuiltInZoomControls(true);
            webSiteView.getSettings().setDisplayZoomControls(false);
            webSiteView.getSettings().setDomStorageEnabled(true);
            webSiteView.getSettings().setAllowFileAccess(true);
            webSiteView.getSettings().setAllowContentAccess(true);
            webSiteView.setWebViewClient(webViewClient);
            webSiteView.setDesktopMode(false);
            webSiteView.getSettings().setJavaScriptEnabled(true);

            // Escaped quotes from the stored HTML are turned back into plain quotes before the
            // style and body are separated.
            String decodedHtml = htmlCode.replace("\\\"", "\"");
            // The fragment's style blocks go into the head and its body inside a container div, so
            // styles apply once and the layout stays within page margins.
            HtmlUtils.HtmlParts htmlParts = HtmlUtils.extractStyleAndBody(decodedHtml);

            final String BOOTSTRAP_CSS = "<link href='https://cdn.jsdelivr.net/npm/bootstrap@5.3.0/dist/css/bootstrap.min.css' rel='stylesheet'>";
            final String BOOTSTRAP_JS = "<script src='https://cdn.jsdelivr.net/npm/bootstrap@5.3.0/dist/js/bootstrap.bundle.min.js'></script>";
            final String VIEWPORT_META = "<meta name='viewport' content='width=device-width, initial-scale=1'>";
            final String charSet = "<meta charset='UTF-8'>";
            // The viewport meta plus wide-viewport and overview mode make the page fit the screen
            // width instead of rendering at desktop width.
            String finalHtml = "<!DOCTYPE html><html><head>" + charSet + VIEWPORT_META + BOOTSTRAP_CSS +
                    (htmlParts.style.isBlank() ? "" : "<style>" + htmlParts.style + "</style>") +
                    "</head><body>" + "<div class='container mt-3'>";

            if (imagePath != null && !imagePath.isEmpty()) {
                finalHtml += "<img src='" + imagePath + "' style='max-width: 100%; height: auto;' /><br/>";
            }

            finalHtml += htmlParts.body + "</div>" + BOOTSTRAP_JS + "</body></html>";

            // A null base URL means relative links and resources in the content have no origin to
            // resolve against; only absolute URLs load.
            webSiteView.loadDataWithBaseURL(null, finalHtml, "text/html", "UTF-8", null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a bitmap with Glide and sets it as the view's background, scaled for screen density by
     * BitmapDrawable.
     */
    public static void setBackgroundFromUrl(Context context, View view, String imageUrl) {
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                        view.setBackground(drawable);
                    }

                    // Nothing happens when Glide clears the request, so the view keeps the last
                    // bitmap as its background.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Entry point for the version and store-status check; the actual work happens in
     * getStartData's network callback.
     */
    public static void showUpdatePopUp(Activity activity) {
        getStartData(activity);
    }

    /**
     * Shows a store-update prompt and records in AppController that it has been shown; for a major
     * update it cannot be cancelled and the later button is hidden, leaving update as the only
     * choice.
     */
    private static void showUpdateDialog(Activity activity) {
        AppController.isUpdateAppDialogShown = true;
        UpdateDialogLayoutBinding updateBinding = UpdateDialogLayoutBinding.inflate(activity.getLayoutInflater());

        // Cancelability is read from the session's major flag, which getStartData writes before it
        // calls this method.
        DialogPlus updateDialog = DialogPlus.newDialog(activity)
                .setGravity(Gravity.CENTER)
                .setCancelable(!AppController.session.getIsMajor())
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(updateBinding.getRoot()))
                .setExpanded(false)
                .create();

        updateDialog.show();
        updateBinding.ivAppIcon.setImageDrawable(StoreConfig.getDialogDrawable());

        if (AppController.session.getIsMajor()) {
            updateBinding.updateLaterButton.setVisibility(View.GONE);
        } else {
            updateBinding.updateLaterButton.setVisibility(View.VISIBLE);
        }
        updateBinding.updateLaterButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateBinding.updateButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                try {
                    // The market URI opens the store app on the device; when no app can handle it,
                    // ActivityNotFoundException switches to the web page of the same listing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + StoreConfig.getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException act) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + StoreConfig.getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Requests app version info. The callback stores version data in the session, shows a
     * maintenance or expiry dialog when needed, and shows the update dialog when the installed
     * version code is lower than the server's.
     */
    private static void getStartData(Activity activity) {
        JSONObject jsonObject = null;
        try {
            jsonObject = AppConfig.getDefaultJSONObject(activity);
            NetworkClass.createRequestWithoutProgress(activity, AppConfig.GET_APP_VERSION_INFO, jsonObject, (response, error) -> {
                try {
                    // A blank or "{}" response does nothing, so the session keeps its old version
                    // data.
                    if (response.isBlank() || response.equalsIgnoreCase("{}")) {
                    } else {
                        JSONObject jsonObjectResponse = new JSONObject(response);
                        String expiryDate = Utility.getStringValue(jsonObjectResponse, "expiry_date");
                        boolean isPasswordProtected = Utility.getStringValue(jsonObjectResponse, "password_protected").equalsIgnoreCase("1");
                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");


                        // The expiry check uses yyyy-MM-dd; the store counts as expired only from
                        // the day after the expiry date, and a blank date never expires. A date in
                        // another format throws, and the error is rethrown below.
                        boolean isExpired = false;
                        if (expiryDate.isBlank()) {
                            isExpired = false;
                        } else {
                            LocalDate expiry = LocalDate.parse(expiryDate, formatter);
                            LocalDate today = LocalDate.now();
                            isExpired = today.isAfter(expiry);
                        }

                        AppController.session.setAppVersionCode(Utility.getStringValue(jsonObjectResponse, "app_version_code"));
                        AppController.session.setAppVersionName(Utility.getStringValue(jsonObjectResponse, "app_version_name"));
                        // The major flag is false when the value is "0" or blank and true for any
                        // other text.
                        AppController.session.setIsMajor(Utility.getStringValue(jsonObjectResponse, "is_major").equals("0") || Utility.getStringValue(jsonObjectResponse, "is_major").isBlank() ? false : true);

                        // Maintenance takes priority over expiry for the dialog text; either case
                        // shows the dialog, and the version check after it can still open the
                        // update dialog on top.
                        if (isPasswordProtected || isExpired) {
                            String title = "";
                            CharSequence description = "";
                            String app_name = StoreConfig.getAppName();

                            String phoneNumber = Utility.getStringValue(jsonObjectResponse, "phone");
                            String contactEmail = Utility.getStringValue(jsonObjectResponse, "contact_email");

                            // Support contact is the phone number when present, otherwise the
                            // email, and it decides whether the button dials or composes an email.
                            boolean isAndPhone = false;
                            String actionTarget = "";

                            // Determine if phone number should be used instead of email
                            if (phoneNumber.isBlank()) {
                                isAndPhone = false;
                                actionTarget = contactEmail; // If no phone, use email
                            } else {
                                isAndPhone = true;
                                actionTarget = phoneNumber; // If phone exists, use phone
                            }

                            if (isPasswordProtected) {
                                title = app_name + " \u2013 Temporarily Under Maintenance";
                                description = "App under maintenance to serve you better. We\u2019ll be back shortly!";
                            } else {
                                title = app_name + " \u2013 Store Expired";
                                String message = "Your store has expired. Please contact support at " + actionTarget + " for assistance.";

                                // Apply bold style to phone number or email
                                SpannableString spannableDescription = new SpannableString(message);
                                // The contact text is found inside the message and made bold by
                                // its start and end positions.
                                int start = message.indexOf(actionTarget);
                                int end = start + actionTarget.length();
                                spannableDescription.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                description = spannableDescription;
                            }

                            boolean isPassword = isPasswordProtected;
                            boolean finalIsAndPhone = isAndPhone;
                            String finalActionTarget = actionTarget;
                            // In maintenance mode the button exits the process; otherwise it opens
                            // the dialer or mail app and, one second later, removes the task and
                            // exits so the user cannot return to an expired store.
                            maintainenceDialog(title, description, activity, dialogPlus -> {
                                Intent intent;
                                if (isPassword) {
                                    System.exit(0); // Close the app completely
                                    return;
                                }
                                // Determine which intent to call (phone call or email)
                                if (finalIsAndPhone) {
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + finalActionTarget));
                                } else {
                                    intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + finalActionTarget));
                                }

                                // Ensure there is an app to handle the intent
                                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                    activity.startActivity(intent);

                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        activity.finishAndRemoveTask(); // Remove the app from recent apps
                                        System.exit(0); // Close the app completely
                                    }, 1000);
                                } else {
                                    // No app available to handle this request
                                    AppController.toastManager.showErrorMessage("No app found to handle this action.");
                                }
                            }).show();
                        }

                        // Version codes are compared as integers and only when both are non-blank;
                        // a non-numeric code throws NumberFormatException, which is rethrown.
                        if (!StoreConfig.getAppVersionCode().isBlank() && !AppController.session.getAppVersionCode().isBlank()) {
                            if (Integer.parseInt(StoreConfig.getAppVersionCode()) < Integer.parseInt(AppController.session.getAppVersionCode())) {
                                showUpdateDialog(activity);
                            }
                        }
                    }
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the store app with app_id "47", taken from the session's stored app list, in the
     * recycler view, or hides the view when no entry matches; a blank stored list leaves the view
     * untouched.
     */
    public static void showStoreApps(RecyclerView recyclerView) {
        try {
            JSONArray appsArray = new JSONArray();
            if (!AppController.session.getStoreApps().isBlank()) {
                StoreAppsAdapter storeAppsAdapter = new StoreAppsAdapter();
                appsArray = stringToJsonArray(AppController.session.getStoreApps());
                JSONArray finalAppsArray = new JSONArray();
                if (appsArray.length() > 0) {
                    for (int i = 0; i < appsArray.length(); i++) {
                        JSONObject jsonObject = appsArray.getJSONObject(i);
                        // Only the first matching entry is kept because of the break, so the
                        // adapter always gets at most one item.
                        if (Utility.getStringValue(jsonObject, "app_id").equalsIgnoreCase("47")) {
                            finalAppsArray.put(jsonObject);
                            break;
                        }
                    }
                }

                // Visibility is set on both paths so a view that was hidden earlier shows again
                // once a matching app appears.
                if (finalAppsArray.length() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    storeAppsAdapter.setStoreAppsArray(finalAppsArray);
                    recyclerView.setAdapter(storeAppsAdapter);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
