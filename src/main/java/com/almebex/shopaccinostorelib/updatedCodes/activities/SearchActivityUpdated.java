/*
 * Runs a product search screen. Typing sends a tag-suggestion request that fills the autocomplete
 * dropdown. A search can start from the keyboard search action, a dropdown pick, a tap on a recent
 * tag, or a voice result; each first fetches the cart, stores it in the session, then requests
 * search results for a two-column grid. Recent tags live in a JSON array mirrored to the session,
 * and SEO_URL carries a picked tag's URL into the next results request. Voice search toggles a
 * SpeechRecognizer on isListening and shows a dotted "Listening" prompt, while main-looper
 * runnables animate the hint text and a connectivity receiver registered in onResume shows or
 * hides a no-network dialog.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsConstants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.bottomsheet.VoiceSearchBottomSheet;
import com.almebex.shopaccinostorelib.databinding.ActivitySearchBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.RecentSearchAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.StoreAppsAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivityUpdated extends AppCompatActivity {

    private ActivitySearchBinding activitySearchBinding;
    private Context mContext;
    private ProductAdapterUpdated productAdapterUpdated;
    private ArrayList<NewProduct> productList;
    private RecentSearchAdapter recentListAdapter;
    /**
     * Parallel to autoCompleteText: index i in both lists belongs to the same tag from the latest
     * suggestion response, and both are cleared and refilled together.
     */
    private final ArrayList<String> seoUrlText = new ArrayList<>();
    /**
     * Default cell image ratio, replaced by the first product's ratio whenever a results response
     * yields products.
     */
    private float imageRatio = 0.686f;
    /**
     * Each recent entry is an object with tag_name and seo_url; the array is written back to the
     * session as a string after changes. searchTagsJSONArray keeps the last non-empty tag_list.
     */
    private JSONArray recentTagsJSONArray = new JSONArray(), searchTagsJSONArray = new JSONArray();
    private List<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Backing list of the dropdown adapter; holds tag names from the most recent non-empty
     * suggestion response.
     */
    private final ArrayList<String> autoCompleteText = new ArrayList<>();
    /**
     * SEO_URL is set by a dropdown pick or a recent-tag tap, sent with the next results request,
     * and reset to empty after a response that contains products.
     */
    private String customerId = "0", SEO_URL = "";
    private DialogPlus noNetworkDialog;
    /**
     * Stays null until the first onResume; each later resume replaces it with a freshly registered
     * receiver.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Ends up holding zero or one store app object, depending on whether any stored app has the
     * matched app_id.
     */
    private JSONArray storeappsarray;
    private StoreAppsAdapter storeAppsAdapter;
    /**
     * Registered in onCreate; when audio permission is granted it toggles listening the same way
     * as the voice button.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    private SpeechRecognizer speechRecognizer;
    private Intent speechIntent;
    private AnimatorSet animatorSet;
    /**
     * True between startListening and stopListening; both the voice toggle and the dot animation
     * read it.
     */
    private boolean isListening = false;
    private boolean voiceCommand = false;
    /**
     * Main-looper handler that runs the "Listening" dot animation.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cycles through 1, 2, 3, 0 while listening, giving that many dots after "Listening".
     */
    int dotCount = 0;
    Runnable animateTextRunnable = null;

    /**
     * wordIndex selects one of these words, charIndex counts how many of its letters the hint
     * shows, and isDeleting tells whether letters are being added or removed.
     */
    private final String[] hintWords = {"Products", "Categories", "Offers", "Brands"};
    private int[] index = {0};
    int wordIndex = 0;
    int charIndex = 0;
    boolean isDeleting = false;

    Handler hintHandler = new Handler(Looper.getMainLooper());
    /**
     * Types and erases the hint one letter per run, rescheduling itself on hintHandler. For
     * "Offers" (6 letters), runs at 100 ms intervals show "Search O" through "Search Offers". The
     * next run finds charIndex 7, flips to deleting and waits 1 s. Deletion then counts charIndex
     * from 6 down to 0 at 60 ms. At -1 it advances wordIndex modulo 4, so "Brands" wraps back to
     * "Products".
     */
    Runnable hintRunnable = new Runnable() {
        @Override
        public void run() {
            String word = hintWords[wordIndex];
            if (!isDeleting) {
                charIndex++;
                // charIndex passes the length only one run after the full word was shown, so the
                // one-second pause comes after the complete word.
                if (charIndex <= word.length()) {
                    activitySearchBinding.autoCompleteTextView.setHint("Search " + word.substring(0, charIndex));
                    hintHandler.postDelayed(this, 100); // typing speed
                } else {
                    isDeleting = true;
                    hintHandler.postDelayed(this, 1000); // pause before deleting
                }
            } else {
                // Because charIndex was length + 1, the first deleting step shows the full word
                // once more before letters start disappearing.
                charIndex--;
                if (charIndex >= 0) {
                    activitySearchBinding.autoCompleteTextView.setHint("Search " + word.substring(0, charIndex));
                    hintHandler.postDelayed(this, 60); // deleting speed
                } else {
                    // charIndex is left at -1, so the next typing run increments it to 0 and shows
                    // the bare "Search " for one tick before letters appear.
                    isDeleting = false;
                    wordIndex = (wordIndex + 1) % hintWords.length;
                    hintHandler.postDelayed(this, 300); // delay before typing next word
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before any view access below, including the hint runnable
        // that is posted later.
        activitySearchBinding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(activitySearchBinding.getRoot());

        EdgeScreenUtil.adjustForEdgeScreens(this, activitySearchBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        // Reschedules itself every 500 ms only while isListening is true. Once stopListening
        // clears the flag, the chain ends at its next run without any explicit cancel.
        animateTextRunnable = () -> {
            if (isListening) {
                dotCount = (dotCount + 1) % 4;
                StringBuilder dots = new StringBuilder();
                for (int i = 0; i < dotCount; i++) {
                    dots.append(".");
                }
                activitySearchBinding.voicePrompt.setText("Listening" + dots);
                handler.postDelayed(animateTextRunnable, 500);
            }
        };

        // Under gesture navigation, 50 px of bottom padding keeps content clear of the gesture
        // area.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activitySearchBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        mContext = this;

        // Built once here; the connectivity listener set in onResume shows and dismisses this same
        // instance.
        noNetworkDialog = Utility.noInternetDialog(this);

        // Sets the shared analytics instance that logFirebaseEvent uses.
        AppController.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Handle back events
        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        activitySearchBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activitySearchBinding.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_black_24);

        // The recognizer has to exist before the voice_command branch below, which can call
        // startListening right away.
        setupSpeechRecognizer();

        // When launched for voice, the keyboard is hidden and listening starts immediately.
        // isListening is still false at this point, so this branch always reaches startListening.
        if (getIntent().hasExtra("voice_command")) {
            if (getIntent().getBooleanExtra("voice_command", false)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activitySearchBinding.autoCompleteTextView.getWindowToken(), 0);
                getWindow().setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                startListeningAnimation();
                if (isListening) {
                    stopListening();
                } else {
                    startListening();
                }
            }
        }

        // Registration happens during onCreate, as the Activity Result API requires before the
        // activity is started.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                if (isListening) {
                    stopListening();
                } else {
                    startListening();
                }
            } else {
                AppController.toastManager.showErrorMessage("Please allow audio permission");
            }
        });

        // The hint loop starts after 500 ms and keeps rescheduling itself until onDestroy removes
        // it.
        hintHandler.postDelayed(hintRunnable, 500);

        // Loads saved recent tags and drops entries whose tag_name is blank. remove(i--) makes the
        // next pass re-check the element that slid into the freed slot: for [a, "", b], removing
        // index 1 brings b to index 1, and it is checked next.
        if (!AppController.session.getRecentSearchedTags().isBlank()) {
            try {
                recentTagsJSONArray = new JSONArray(AppController.session.getRecentSearchedTags());

                for (int i = 0; i < recentTagsJSONArray.length(); i++) {
                    JSONObject tagObject = recentTagsJSONArray.getJSONObject(i);
                    String tag_name = tagObject.getString("tag_name");
                    if (tag_name.isBlank()) {
                        recentTagsJSONArray.remove(i--);
                    }
                }
            } catch (JSONException e) {
                // Stored text that does not parse, or an entry without tag_name, ends onCreate
                // with a RuntimeException.
                throw new RuntimeException(e);
            }
        } else {
            recentTagsJSONArray = new JSONArray();
        }

        // The "recent search" header shows only when at least one non-blank tag survived the
        // cleanup.
        if (recentTagsJSONArray.length() == 0) {
            activitySearchBinding.tvRecentSearch.setVisibility(View.GONE);
        } else {
            activitySearchBinding.tvRecentSearch.setVisibility(View.VISIBLE);
        }

        activitySearchBinding.autoCompleteTextView.requestFocus();
        // Checks only that the extra is present, so a voice_command extra set to false also skips
        // the delayed keyboard.
        if (!getIntent().hasExtra("voice_command")) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The 300 ms delay gives the field time to take focus before the keyboard is
                    // forced open.
                    imm.showSoftInput(activitySearchBinding.autoCompleteTextView, InputMethodManager.SHOW_FORCED);
                }
            }, 300);
        }

        try {
            if (!AppController.session.getStoreApps().isBlank()) {
                storeappsarray = new JSONArray();
                JSONArray array = Utility.stringToJsonArray(AppController.session.getStoreApps());
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject storeAppObject = array.getJSONObject(i);
                        String app_id = Utility.getStringValue(storeAppObject, "app_id");
                        // Matching ignores case, and the break stops at the first match, so at
                        // most one app is added.
                        if (app_id.equalsIgnoreCase("47")) {
                            storeappsarray.put(storeAppObject);
                            break;
                        }
                    }
                }

                if (storeappsarray.length() == 0) {
                    activitySearchBinding.rvApps.setVisibility(View.GONE);
                } else {
                    activitySearchBinding.rvApps.setVisibility(View.VISIBLE);
                    storeAppsAdapter = new StoreAppsAdapter();
                    storeAppsAdapter.setStoreAppsArray(storeappsarray);
                    activitySearchBinding.rvApps.setAdapter(storeAppsAdapter);
                }
            } else {
                storeappsarray = new JSONArray();
            }
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }

        // Every change to the field, including setText from picks, recent tags and voice results,
        // goes through this watcher.
        activitySearchBinding.autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the recent list and sends one suggestion request per change, keyed on the
                // full current text.
                activitySearchBinding.recentSearchTagsRecyclerView.setVisibility(View.GONE);
                activitySearchBinding.tvRecentSearch.setVisibility(View.GONE);
                Utility.setSelection(activitySearchBinding.autoCompleteTextView);
                searchTagResult(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Trims the field and writes it back before looking at the action id, so any editor action
        // trims the text. The setText also fires the watcher and sends another suggestion request.
        activitySearchBinding.autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Utility.setSelection(activitySearchBinding.autoCompleteTextView);
                activitySearchBinding.recentSearchTagsRecyclerView.setVisibility(View.GONE);
                activitySearchBinding.tvRecentSearch.setVisibility(View.GONE);
                String searchText = activitySearchBinding.autoCompleteTextView.getText().toString().trim();
                activitySearchBinding.autoCompleteTextView.setText(searchText);

                // Only the search action runs a search and consumes the event; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activitySearchBinding.autoCompleteTextView.getWindowToken(), 0);
                    getWindow().setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    logFirebaseEvent();
                    // getCartList saves the cart first and then calls getProductsList with this
                    // trimmed text.
                    getCartList(activitySearchBinding.autoCompleteTextView.getText().toString().trim());
                    return true;
                }
                return false;
            }

        });

        activitySearchBinding.autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                try {
                    // Relies on seoUrlText and autoCompleteText being filled in the same order, so
                    // the picked tag name's index in autoCompleteText selects its seo_url.
                    String selectedValue = (String) adapterView.getItemAtPosition(i);
                    // indexOf returns the first match, so with duplicate tag names the first
                    // seo_url wins. A name absent from the list gives -1, which throws and is
                    // caught below, so no search runs.
                    SEO_URL = seoUrlText.get(autoCompleteText.indexOf(selectedValue));
                    // Duplicates are found by exact, case-sensitive tag_name. An existing entry
                    // stays where it is and is not moved to the end.
                    boolean isExist = false;
                    for (int j = 0; j < recentTagsJSONArray.length(); j++) {
                        JSONObject tagObject = recentTagsJSONArray.getJSONObject(j);
                        String tag_name = tagObject.getString("tag_name");
                        if (tag_name.equals(selectedValue)) {
                            isExist = true;
                            break;
                        }
                    }

                    if (!isExist) {
                        // Bounds the list at ten. With ten entries, remove(0) drops the oldest and
                        // the new entry is appended at index 9.
                        if (recentTagsJSONArray.length() < 10) {
                            JSONObject object = new JSONObject();
                            object.put("tag_name", selectedValue);
                            object.put("seo_url", SEO_URL);
                            recentTagsJSONArray.put(object);
                        } else {
                            recentTagsJSONArray.remove(0);
                            JSONObject object = new JSONObject();
                            object.put("tag_name", selectedValue);
                            object.put("seo_url", SEO_URL);
                            recentTagsJSONArray.put(object);
                        }
                    }

                    // Saved to the session even when the tag already existed and nothing changed.
                    AppController.session.setRecentSearchedTags(recentTagsJSONArray.toString());
                    activitySearchBinding.recentSearchTagsRecyclerView.setVisibility(View.GONE);
                    // Searches with the field's text, which the autocomplete view has already
                    // replaced with the picked item.
                    getCartList(activitySearchBinding.autoCompleteTextView.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The tapped position is used directly as an index into recentTagsJSONArray.
        activitySearchBinding.recentSearchTagsRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext, activitySearchBinding.recentSearchTagsRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    JSONObject jsonObject = recentTagsJSONArray.getJSONObject(position);
                    // Entries added by getProductsList carry an empty seo_url, and an entry
                    // without the key also resets SEO_URL to empty.
                    if (jsonObject.has("seo_url")) {
                        SEO_URL = jsonObject.getString("seo_url");
                    } else {
                        SEO_URL = "";
                    }

                    String tag_name = jsonObject.getString("tag_name");
                    // setText fires the watcher, so a suggestion request goes out alongside the
                    // search started below.
                    activitySearchBinding.autoCompleteTextView.setText(tag_name);
                    activitySearchBinding.recentSearchTagsRecyclerView.setVisibility(View.GONE);
                    getCartList(tag_name);

                } catch (Exception e) {
                    // A failure while reading the tapped entry is rethrown as a RuntimeException.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        // Hides the keyboard before the permission check so it does not cover the listening
        // overlay or the permission sheet.
        activitySearchBinding.ivVoiceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activitySearchBinding.autoCompleteTextView.getWindowToken(), 0);
                getWindow().setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                checkVoicePermissions();
            }
        });

        // Runs last because setAdapter reads recentTagsJSONArray, which is loaded above.
        setAdapter();
    }


    /**
     * Wires the dropdown adapter and the product grid. It builds the recent-tag list and its swipe
     * helper only when saved tags exist.
     */
    private void setAdapter() {
        // autoCompleteText is empty at this point; searchTagResult swaps in a new adapter on each
        // suggestion response.
        adapter = new ArrayAdapter<>(this, R.layout.dialog_autocomplete, autoCompleteText);
        activitySearchBinding.autoCompleteTextView.setAdapter(adapter);

        productList = new ArrayList<>();
        activitySearchBinding.productRecyclerView.setHasFixedSize(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        activitySearchBinding.productRecyclerView.setLayoutManager(gridLayoutManager);
        // Two columns with 8 dp spacing, edges included, matching the span count of the layout
        // manager.
        activitySearchBinding.productRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, AppConfig.dpToPx(this,8), true));
        activitySearchBinding.productRecyclerView.setItemAnimator(new DefaultItemAnimator());
        productAdapterUpdated = new ProductAdapterUpdated();
        // The product adapter gets the same layout manager and a span count of 2, matching the
        // grid.
        productAdapterUpdated.setLayoutManager(gridLayoutManager);
        productAdapterUpdated.setSpanCount(2);
        activitySearchBinding.productRecyclerView.setAdapter(productAdapterUpdated);

        // When there are no recent tags, recentListAdapter stays null and no swipe helper is
        // attached.
        if (recentTagsJSONArray.length() > 0) {
            activitySearchBinding.recentSearchTagsRecyclerView.setVisibility(View.VISIBLE);
            recentListAdapter = new RecentSearchAdapter();
            recentListAdapter.setRecentSearchJSONArray(recentTagsJSONArray);
            activitySearchBinding.recentSearchTagsRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            activitySearchBinding.recentSearchTagsRecyclerView.setAdapter(recentListAdapter);
            getItemTouchHelper().attachToRecyclerView(activitySearchBinding.recentSearchTagsRecyclerView);
        } else {
            activitySearchBinding.recentSearchTagsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a helper that allows left swipes only: drag flags are 0 and onMove refuses every
     * move.
     */
    private ItemTouchHelper getItemTouchHelper() {
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                try {
                    // Removal is delegated to the adapter by position; any exception is printed
                    // and the swipe handler returns.
                    int swipedPosition = viewHolder.getAdapterPosition();

                    recentListAdapter.removeItem(swipedPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Draws the background colour, delete icon and label behind the row; the super
                // call then draws the row's own offset for the swipe.
                new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                        .addSwipeLeftBackgroundColor(ContextCompat.getColor(mContext, R.color.recycler_view_item_swipe_right_background))
                        .addSwipeLeftActionIcon(R.drawable.ic_delete_white_24dp)
                        .addSwipeLeftLabel(getString(R.string.action_delete))
                        .setSwipeLeftLabelColor(Color.WHITE)
                        .create()
                        .decorate();

                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        return new ItemTouchHelper(simpleItemTouchCallback);
    }

    /**
     * Sends the typed text as keyword. On a usable response it rebuilds the two parallel lists and
     * replaces the dropdown adapter.
     */
    private void searchTagResult(String tag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = AppConfig.getDefaultJSONObject(this);
            jsonObject.put("keyword", tag);

            NetworkClass.createRequestWithoutProgress(this, AppConfig.SEARCH_TAG, jsonObject, (result, error) -> {
                try {
                    // A blank or "{}" response is ignored, so the previous suggestions stay in
                    // place.
                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        // A search analytics event is logged for each usable suggestion response
                        // as well as for submitted searches.
                        logFirebaseEvent();
                        autoCompleteText.clear();
                        seoUrlText.clear();
                        JSONObject jsonObject1 = new JSONObject(result);
                        JSONArray tag_list_array = jsonObject1.getJSONArray("tag_list");
                        // An empty tag_list leaves both lists cleared and resets SEO_URL, so the
                        // dropdown gets no items.
                        if (tag_list_array.length() > 0) {
                            for (int k = 0; k < tag_list_array.length(); k++) {
                                JSONObject jsonObject2 = tag_list_array.getJSONObject(k);
                                String tag_name = jsonObject2.getString("tag_name");
                                autoCompleteText.add(tag_name);
                                seoUrlText.add(jsonObject2.getString("seo_url"));
                            }
                            searchTagsJSONArray = tag_list_array;

                        } else {
                            SEO_URL = "";
                        }

                        // A new adapter is built over the refilled list rather than notifying the
                        // old one.
                        adapter = new ArrayAdapter<>(mContext, R.layout.dialog_autocomplete, autoCompleteText);
                        activitySearchBinding.autoCompleteTextView.setAdapter(adapter);

                        Utility.setSelection(activitySearchBinding.autoCompleteTextView);

                    }
                } catch (Exception e) {
                    // A response that does not parse, or a tag without tag_name or seo_url, is
                    // rethrown inside the callback.
                    throw new RuntimeException(e);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests results with a progress dialog, sending the keyword together with whatever SEO_URL
     * currently holds.
     */
    private void getProductsList(String searchTag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = AppConfig.getDefaultJSONObject(mContext);

            jsonObject.put("keyword", searchTag);
            // Empty for typed searches unless an earlier pick or recent tag set it and no later
            // response with products reset it.
            jsonObject.put("seo_url", SEO_URL);

            ProgressDialog dialog = new ProgressDialog(this);

            NetworkClass.createRequest(dialog, this, AppConfig.SEARCH_RESULT, jsonObject, (result, error) -> {
                try {
                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        productList.clear();
                        JSONObject jsonObject1 = new JSONObject(result);
                        JSONArray productsArray = jsonObject1.getJSONArray("products");
                        if (productsArray.length() > 0) {
                            productList.clear();

                            // getCartList has already written the cart to the session before this
                            // request is sent; the callback receives the processed product list.
                            Utility.updatedProductListWithCart3(productsArray, updatedProductList -> {
                                productList.addAll(updatedProductList);

                                if (productList.isEmpty()) {
                                    activitySearchBinding.productRecyclerView.setVisibility(View.GONE);
                                    activitySearchBinding.emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    activitySearchBinding.productRecyclerView.setVisibility(View.VISIBLE);
                                    activitySearchBinding.emptyLayout.setVisibility(View.GONE);
                                    productAdapterUpdated.setData(productList, false, false, this, 2);
                                    // The first product's ratio is applied to every cell in the
                                    // grid.
                                    imageRatio = updatedProductList.get(0).getProductImageRatio();
                                    productAdapterUpdated.setImageRatio(imageRatio);
                                    productAdapterUpdated.notifyDataSetChanged();
                                }
                            });
                            // Reset right after the callback is registered, not inside it.
                            SEO_URL = "";

                            // The recent entry is taken from the field's current trimmed text when
                            // the response arrives, stored with an empty seo_url and bounded at
                            // ten the same way as picks.
                            String tag = activitySearchBinding.autoCompleteTextView.getText().toString().trim();
                            boolean isExist = false;
                            for (int k = 0; k < recentTagsJSONArray.length(); k++) {
                                JSONObject tagObject = recentTagsJSONArray.getJSONObject(k);
                                String tag_name = tagObject.getString("tag_name");
                                if (tag_name.equals(tag)) {
                                    isExist = true;
                                    break;
                                }
                            }

                            if (!isExist) {
                                if (recentTagsJSONArray.length() < 10) {
                                    JSONObject object = new JSONObject();
                                    object.put("tag_name", tag);
                                    object.put("seo_url", "");
                                    recentTagsJSONArray.put(object);

                                } else {
                                    recentTagsJSONArray.remove(0);
                                    JSONObject object = new JSONObject();
                                    object.put("tag_name", tag);
                                    object.put("seo_url", "");
                                    recentTagsJSONArray.put(object);
                                }

                                // The session is written only when a new entry was appended.
                                AppController.session.setRecentSearchedTags(recentTagsJSONArray.toString());
                            }
                        }
                    } else {
                        // A blank or "{}" response shows the error text and the empty layout.
                        AppController.toastManager.showErrorMessage(error);
                        activitySearchBinding.productRecyclerView.setVisibility(View.GONE);
                        activitySearchBinding.emptyLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A parse failure shows the empty layout before rethrowing.
                    activitySearchBinding.productRecyclerView.setVisibility(View.GONE);
                    activitySearchBinding.emptyLayout.setVisibility(View.VISIBLE);
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the untrimmed field text as a search event. The Facebook event is sent only when the
     * shared logger is non-null.
     */
    private void logFirebaseEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, activitySearchBinding.autoCompleteTextView.getText().toString());
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);

        if (AppController.appEventsLogger != null) {
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, activitySearchBinding.autoCompleteTextView.getText().toString());
            AppController.appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The close icon in the toolbar finishes the screen with a slide-down transition; the item
        // still passes on to the super call.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregisters the receiver added in onResume, stops the hint loop and releases the recognizer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
        hintHandler.removeCallbacks(hintRunnable);
        speechRecognizer.destroy();
    }

    private void dismissNoInternetDialog() {

        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unregisters the previous receiver before registering a new one, so repeated resumes
        // never register two receivers at once.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);

        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                // On reconnect, dismisses the dialog and also runs the update pop-up check.
                Utility.showUpdatePopUp(this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Fetches the server cart, copies each line into the session as a cart array, and only then
     * runs the product search. A blank or "{}" response ends here without any results request.
     */
    private void getCartList(final String searchTag) {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(AppController.applicationContext);
        // An AtomicReference lets the callback lambda replace the array, because captured locals
        // must be effectively final.
        final AtomicReference<JSONArray> finalOfflineCartJSONArray = new AtomicReference<>(new JSONArray());
        try {

            NetworkClass.createRequestWithoutProgress(AppController.applicationContext, AppConfig.GET_CART_DETAILS, jsonObject, (result, error) -> {
                JSONObject jsonObject1;
                try {
                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {

                        jsonObject1 = new JSONObject(result);
                        JSONArray order_products = jsonObject1.getJSONArray("order_products");
                        if (order_products.length() > 0) {

                            finalOfflineCartJSONArray.set(new JSONArray());

                            for (int i = 0; i < order_products.length(); i++) {
                                JSONObject jsonObject2 = order_products.getJSONObject(i);
                                JSONObject single_product_object = new JSONObject();
                                // Each entry is tagged with the session's current store address
                                // id; the server quantity is stored as added_quantity.
                                single_product_object.put("store_adress_id", AppController.session.getStoreAddressId());
                                single_product_object.put("product_id", jsonObject2.getString("product_id"));
                                single_product_object.put("product_variant_id", jsonObject2.getString("product_variant_id"));
                                single_product_object.put("added_quantity", jsonObject2.getString("quantity"));

                                finalOfflineCartJSONArray.get().put(single_product_object);

                            }


                        } else {
                            finalOfflineCartJSONArray.set(new JSONArray());
                        }

                        if (finalOfflineCartJSONArray.get().length() > 0) {
                            AppController.session.setCartJsonArray(finalOfflineCartJSONArray.get().toString());
                        } else {
                            // An empty cart is stored as an empty string rather than an empty JSON
                            // array.
                            AppController.session.setCartJsonArray("");
                        }

                        // Running the search only after the cart is saved means the results
                        // request is sent after the session holds the fresh cart.
                        getProductsList(searchTag);

                    } else {

                        finalOfflineCartJSONArray.set(new JSONArray());
                    }

                } catch (JSONException e) {
                    // JSON errors are printed and the search is not run.
                    e.printStackTrace();
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one recognizer for the activity's lifetime, using free-form language in the device's
     * default locale, and routes its callbacks into the listening UI.
     */
    private void setupSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());

        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                // Speech recognizer is ready to receive speech input.
            }

            @Override
            public void onBeginningOfSpeech() {
                // Restarts the dot animation from zero when the user begins speaking.
                startListeningAnimation();
            }

            @Override
            public void onRmsChanged(float rmsdB) {

            }

            @Override
            public void onBufferReceived(byte[] buffer) {

            }

            @Override
            public void onEndOfSpeech() {
                // End of speech and errors both call stopListening, which clears isListening so
                // the dot chain stops at its next run.
                stopListening();
            }

            @Override
            public void onError(int error) {
                stopListening();
            }

            @Override
            public void onResults(Bundle results) {
                // Only the top-ranked match is used; empty or missing results leave the
                // "Listening" prompt as it was.
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (matches != null && !matches.isEmpty()) {
                    String text = matches.get(0);
                    if (!TextUtils.isEmpty(text)) {
                        // Cancels the pending dot run and shows the recognized phrase in the
                        // prompt.
                        stopListeningAnimation("You said: " + text);
                        // After a 5 s pause, puts the trimmed text in the field, which also fires
                        // the watcher, then starts the search with the untrimmed text.
                        new Handler().postDelayed(() -> {
                            Utility.setSelection(activitySearchBinding.autoCompleteTextView);
                            activitySearchBinding.recentSearchTagsRecyclerView.setVisibility(View.GONE);
                            activitySearchBinding.tvRecentSearch.setVisibility(View.GONE);
                            activitySearchBinding.autoCompleteTextView.setText(text.trim());
                            Utility.setSelection(activitySearchBinding.autoCompleteTextView);
                            logFirebaseEvent();
                            getCartList(text);
                        }, 5000);
                    }
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {

            }

            @Override
            public void onEvent(int eventType, Bundle params) {

            }
        });
    }

    /**
     * Resets the count and posts rather than running inline, so the first run happens after the
     * current call chain. Callers invoke this just before startListening, and isListening is
     * already true when the runnable checks it.
     */
    void startListeningAnimation() {
        dotCount = 0;
        handler.post(animateTextRunnable);
    }

    /**
     * Removes the pending run so the message set here is not overwritten by the next dot update.
     */
    void stopListeningAnimation(String message) {
        handler.removeCallbacks(animateTextRunnable);
        activitySearchBinding.voicePrompt.setText(message);
    }

    /**
     * With permission granted, toggles listening. Otherwise it shows an explanatory sheet whose
     * action launches the permission request, and the launcher callback does the toggle.
     */
    private void checkVoicePermissions() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startListeningAnimation();
            if (isListening) {
                stopListening();
            } else {
                startListening();
            }
        } else {
            VoiceSearchBottomSheet bottomSheet = new VoiceSearchBottomSheet(() -> {
                requestPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO);
            });
            bottomSheet.setCancelable(true);
            bottomSheet.show(getSupportFragmentManager(), "Voice Search");
        }
    }

    /**
     * Dims the main layout to half opacity and fades the listening overlay in from transparent
     * over 300 ms; the mic icon is dimmed as well.
     */
    private void startListening() {
        speechRecognizer.startListening(speechIntent);
        isListening = true;
        activitySearchBinding.rootLayout.animate().alpha(0.5f).setDuration(300).start();
        activitySearchBinding.listeningLayout.setAlpha(0f);
        activitySearchBinding.listeningLayout.setVisibility(View.VISIBLE);
        activitySearchBinding.listeningLayout.animate().alpha(1f).setDuration(300).start();
        activitySearchBinding.ivVoiceSearch.setAlpha(0.5f);
    }

    /**
     * Reverses startListening. The overlay is set to GONE only in the end action, so it stays
     * visible while it fades out.
     */
    private void stopListening() {
        speechRecognizer.stopListening();
        isListening = false;
        activitySearchBinding.ivVoiceSearch.setAlpha(1f);
        activitySearchBinding.rootLayout.animate().alpha(1f).setDuration(300).start();
        activitySearchBinding.listeningLayout.animate().alpha(0.0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                activitySearchBinding.listeningLayout.setVisibility(View.GONE);
            }
        }).start();
    }
}
