/*
 * Runs the account sign-up screen. It shows or hides form fields based on session and template
 * settings, lets the user pick country, state and city from lists fetched from the server,
 * collects date of birth and age, and posts the form to the registration endpoint. Countries and
 * their states arrive in one request and are kept in countryList, with each country's states as
 * its child list; picking a state triggers a second request for that state's cities. The picked
 * ids sit in three shared fields that the pickers reset in cascade and that submitForm and the
 * request builders read. After a successful registration the code stores the session token, cart
 * id and user, then opens the map-based address screen, logs the user in, or closes.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.credentials.CredentialManager;

import com.facebook.appevents.AppEventsConstants;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityRegisterBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.CustomerAddress;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.SearchableListDialogHandler;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.SearchableListBottomSheet;
import com.almebex.shopaccinostorelib.updatedCodes.dialogs.NumberPickerDialog;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.GoogleSignInHelper;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.activity.MainActivity;

/**
 * Implements the number picker's listener so that the age dialog opened from the age field reports
 * its choice back through onAgeSelected.
 */
public class RegisterActivityUpdated extends AppCompatActivity implements NumberPickerDialog.NumberPickerDialogListener {

    /**
     * Set to this activity in onCreate; the Google sign-in callback casts it back to Activity to
     * reach runOnUiThread.
     */
    private Context mContext;
    /**
     * Read once in onCreate and compared against fixed store ids to toggle the customer-type
     * choice, the wholesaler label and the address hint.
     */
    private String storeId;

    /**
     * One picker helper shared by the gender, country, state and city fields; each show method
     * first loads the list it should display, so the helper always shows the list set by the
     * latest call.
     */
    private SearchableListDialogHandler searchableListDialogHandler;
    /**
     * Filled by getCustomerShippingData; each entry carries its states as its child list, so
     * picking a country needs no separate state request.
     */
    private ArrayList<Masters> countryList = new ArrayList<>();
    /**
     * States of the country last picked, copied from that country's child list; showStateSpinner
     * looks up the picked entry in it by picker position.
     */
    private ArrayList<Masters> stateList = new ArrayList<>();
    /**
     * Cities of the last picked state, filled by getCities; when it is empty, the city field is
     * left as typed input instead of a list.
     */
    private ArrayList<Masters> cityList = new ArrayList<>();
    /**
     * Ids of the picked country, state and city, where "0" means nothing is picked. Picking a
     * country resets state and city to "0", and picking a state resets city; submitForm refuses to
     * continue while the country id is "0" or empty.
     */
    private String shippingCountryId = "0";
    private String shippingStateId = "0";
    private String shippingCityId = "0";

    /**
     * Read from the session in onCreate and possibly null; with null, showFields changes nothing
     * and submitForm registers directly instead of opening the map screen.
     */
    private TemplateSettingInfo templateSettingInfo;
    /**
     * True while the picked country's name matches United Arab Emirates; it hides the city and
     * postcode fields and makes getCities fill the city itself.
     */
    private boolean isUAESelected = false;
    /**
     * Passed to the address screen as the has_zip_code extra.
     */
    private boolean hasPostalCode = false;

    /**
     * Date of birth as year-MM-dd from the date picker and sent as date_of_birth; it is emptied
     * each time the picker opens and filled again when a date is chosen.
     */
    private String mDateOfBirth = "";
    /**
     * Age as text, sent as age in the registration request; set by the date picker, by
     * onAgeSelected, or copied from an age field that already holds text when listeners are wired.
     */
    private String mAge = "";

    /**
     * Created in onCreate and handed to the Google sign-in helper on each tap of the Google
     * button.
     */
    private CredentialManager credentialManager = null;
    private String subscribeForNewsLetter = "";

    /**
     * Registered in onResume after any earlier instance is removed, and unregistered in onDestroy.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * No-connection dialog built once in onCreate; the network listener shows it on disconnect and
     * dismisses it on reconnect.
     */
    private DialogPlus noNetworkDialog;
    private OnBackPressedHandler onBackPressedHandler;
    /**
     * Whole-year age computed from the last chosen date of birth; it seeds the starting value of
     * the number picker.
     */
    private int age = 0;
    /**
     * Together these decide what a tap on the country field does. If no fetch has finished yet, or
     * the last one came back empty, the code fetches again; otherwise it reopens the cached list.
     */
    private boolean isCountryAPICalled = false;
    private boolean isCountryAPIResponseIsBlank = false;

    /**
     * Taken from the launching intent's referral_code extra and forwarded both in the registration
     * request and to the address screen.
     */
    private String referralCode = "";
    private String referrerId = "";

    /**
     * View binding inflated in onCreate; every view access in this class goes through it.
     */
    private ActivityRegisterBinding activityRegisterBinding;

    /**
     * Builds the screen in a fixed order: binding and toolbar first, then intent extras and
     * session settings, then showFields, setupCheckBox and clickListeners. Field visibility set
     * here and in showFields decides which fields submitForm later validates, because validation
     * only checks visible fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRegisterBinding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(activityRegisterBinding.getRoot());

        mContext = RegisterActivityUpdated.this;
        storeId = StoreConfig.getStoreId();

        bindActivity();

        // Built with the fragment manager because the pickers appear as bottom sheets, which the
        // selection callbacks hand back as SearchableListBottomSheet.
        searchableListDialogHandler = new SearchableListDialogHandler(RegisterActivityUpdated.this, getSupportFragmentManager());

        activityRegisterBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityRegisterBinding.toolbar);
        getSupportActionBar().setTitle("Create an Account");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Applies the edge-screen insets and immersive mode to the root; the gesture-navigation
        // check below then adds a further 50 px of bottom padding.
        EdgeScreenUtil.adjustForEdgeScreens(RegisterActivityUpdated.this, activityRegisterBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(RegisterActivityUpdated.this);

        Intent intent = getIntent();
        intent.getData();

        // Both extras are optional; when either is missing, its field keeps its empty-string
        // default.
        if(intent != null) {
            if(intent.hasExtra("referral_code")) {
                referralCode = intent.getStringExtra("referral_code");
            }

            if(intent.hasExtra("ref_by")) {
                referrerId = intent.getStringExtra("ref_by");
            }
        }

        // Can return null when no template settings were stored; every later read of
        // templateSettingInfo checks for null first.
        templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
        if(EdgeScreenUtil.isGestureNavigation(RegisterActivityUpdated.this)) {
            // setPadding replaces all four paddings, so any padding applied to the root earlier is
            // overwritten with 0, 0, 0, 50.
            activityRegisterBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        noNetworkDialog = Utility.noInternetDialog(this);

        // Handles the system back action; onOptionsItemSelected routes the toolbar home button
        // here as well, so both paths behave the same.
        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, RegisterActivityUpdated.this);

        credentialManager = CredentialManager.create(this);

        // When this group is hidden, submitForm skips the GSTIN and company checks, because it
        // tests this group's visibility before validating those fields.
        if(AppController.session.isShowGstin()) {
            activityRegisterBinding.companyGstInGroup.setVisibility(View.VISIBLE);
        } else {
            activityRegisterBinding.companyGstInGroup.setVisibility(View.GONE);
        }

        // Only the three listed store ids offer the customer-type radio group; in all cases,
        // is_wholesaler in the request follows rbWholesaler's checked state.
        if(storeId.equals("2940") || storeId.equals("4") || storeId.equals("2868")) {
            activityRegisterBinding.radioGroupUserType.setVisibility(View.VISIBLE);
        } else {
            activityRegisterBinding.radioGroupUserType.setVisibility(View.GONE);
        }

        if(storeId.equals("2868")) {
            activityRegisterBinding.rbWholesaler.setText("I am a Designer");
        }

        // The Google button is shown together with the social-login layout, and both depend on the
        // session's social-login flag.
        if(!AppController.session.isSocialLoginEnabled()) {
            activityRegisterBinding.layoutSocialLogin.setVisibility(View.GONE);
        } else {
            activityRegisterBinding.layoutSocialLogin.setVisibility(View.VISIBLE);
            if(AppController.session.isSocialLoginEnabled()) {
                activityRegisterBinding.btnGoogleSignIn.setVisibility(View.VISIBLE);
            } else {
                activityRegisterBinding.btnGoogleSignIn.setVisibility(View.GONE);
            }
        }

        // Only for this store id, the address field uses the billing-address hint string.
        if(storeId.equalsIgnoreCase("8923")) {
            activityRegisterBinding.inputAddress.setHint(getString(R.string.hint_billing_address));
        }

        showFields();
        setupCheckBox();
        clickListeners();
    }

    private void bindActivity() {

    }

    /**
     * Each of gender, date of birth, age and address is shown only when its template flag is
     * non-zero. Since submitForm validates only visible fields, a hidden field here is never
     * required; without template settings, the layout's own visibility stands.
     */
    private void showFields() {
        if(templateSettingInfo != null) {
            if(templateSettingInfo.getShowGender() == 0) {
                activityRegisterBinding.inputGender.setVisibility(View.GONE);
            } else {
                activityRegisterBinding.inputGender.setVisibility(View.VISIBLE);
            }

            if(templateSettingInfo.getShowDateOfBirth() == 0) {
                activityRegisterBinding.inputDateOfBirth.setVisibility(View.GONE);
            } else {
                activityRegisterBinding.inputDateOfBirth.setVisibility(View.VISIBLE);
            }

            if(templateSettingInfo.getShowAge() == 0) {
                activityRegisterBinding.inputAge.setVisibility(View.GONE);
            } else {
                activityRegisterBinding.inputAge.setVisibility(View.VISIBLE);
            }

            if(templateSettingInfo.getShowAddress() == 0) {
                activityRegisterBinding.inputAddress.setVisibility(View.GONE);
            } else {
                activityRegisterBinding.inputAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns the consent checkbox label into text with a blue, tappable Terms & Conditions link
     * that opens the store's terms page in an in-app web view.
     */
    public void setupCheckBox() {
        // Create a spannable text
        String fullText = "I have read and agree to the Terms & Conditions.";
        // The spans below use offsets 29 to 47, which cover exactly "Terms & Conditions" in this
        // sentence: T is at index 29, and the end offset 47 leaves out the final period. Editing
        // the text means recomputing both offsets.
        SpannableString spannableString = new SpannableString(fullText);

        // Define the clickable part
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivityPrior.class);
                // The page address is the store's domain followed by a fixed policies path with
                // the exclude=1 query; the web view receives it as the url extra together with a
                // title.
                String pageUrl = StoreConfig.getDomainUrl() + "policies/terms-conditions?exclude=1";
                intent.putExtra("url", pageUrl);
                intent.putExtra("title", "Terms & Conditions");
                startActivity(intent);
            }
        };

        // Set the span to make "Terms & Conditions" clickable
        spannableString.setSpan(clickableSpan, 29, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set color to blue to differentiate clickable part
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 29, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Apply spannable text to TextView and make it clickable
        activityRegisterBinding.termsAndConditionsCb.setText(spannableString);
        // LinkMovementMethod is what delivers taps on the clickable span to onClick; without it,
        // the link text would not react to taps.
        activityRegisterBinding.termsAndConditionsCb.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Wires every tap handler on the form through SafeClickListener, and sets the age field's
     * initial clickable state from whatever text it holds at this point.
     */
    private void clickListeners() {
        activityRegisterBinding.inputCountry.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Trace: on the first tap nothing has been fetched, so the code fetches. After an
                // empty reply the flag for a blank response is true, so it fetches again. After a
                // filled reply the cached countryList is shown without a new request.
                if(isCountryAPICalled) {
                    if(isCountryAPIResponseIsBlank) {
                        getCustomerShippingData();
                    } else {
                        if(!countryList.isEmpty()) {
                            showCountrySpinner("Select Country", countryList, true);
                        }
                    }
                } else {
                    getCustomerShippingData();
                }
            }
        });

        activityRegisterBinding.inputCity.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The city picker needs a state first, because cities are loaded only when a state
                // is picked in showStateSpinner.
                if (activityRegisterBinding.inputState.getText().toString().trim().isBlank()) {
                    AppController.toastManager.showInfoMessage("Please select state first");
                    return;
                }
                // With no city list the field is focusable typed input, so a tap does nothing more
                // than focus it.
                if(!cityList.isEmpty()) {
                    showCitySpinner();
                }
            }
        });

        activityRegisterBinding.inputState.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The state list comes from the picked country, so a blank country field stops
                // here with a hint instead of showing an empty or stale list.
                if (activityRegisterBinding.inputCountry.getText().toString().trim().isBlank()) {
                    AppController.toastManager.showInfoMessage("Please select country first");
                    return;
                }
                // An empty stateList means the country had no states and the field was made typed
                // input in showCountrySpinner.
                if(!stateList.isEmpty()) {
                    showStateSpinner("Select State", stateList, true);
                }
            }
        });

        activityRegisterBinding.inputGender.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showGenderSpinner();
            }
        });

        activityRegisterBinding.btnRegister.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                submitForm();
            }
        });

        activityRegisterBinding.inputDateOfBirth.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showDatePickerDialog();
            }
        });

        // A blank age field is set to "0" so that submitForm's emptiness check on age passes. mAge
        // stays empty in that case until a date of birth or an age is picked.
        if (activityRegisterBinding.inputAge.getText().toString().trim().isBlank()) {
            activityRegisterBinding.inputAge.setText("0");
            activityRegisterBinding.inputAge.setClickable(true);
        } else {
            // An age already present in the field is copied into mAge, and the field is made
            // non-clickable.
            mAge = activityRegisterBinding.inputAge.getText().toString().trim();
            activityRegisterBinding.inputAge.setClickable(false);
        }

        activityRegisterBinding.inputAge.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The age picker is offered only after a date of birth, since its starting value
                // is the age derived from that date.
                if (activityRegisterBinding.inputDateOfBirth.getText().toString().trim().isBlank()) {
                    AppController.toastManager.showInfoMessage("Please select date of birth first");
                    return;
                }
                // The dialog starts at the age field's int value and returns the chosen number
                // through onAgeSelected, which updates mAge and the field.
                NumberPickerDialog.newInstance(age).show(getSupportFragmentManager(), "NumberPickerDialog");
            }
        });

        activityRegisterBinding.btnGoogleSignIn.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Google sign-in is attempted only when a web client id is configured; otherwise
                // the user just gets an error toast.
                if(!StoreConfig.getWebClientId().isBlank()) {
                    // The session is marked as a social login before the sign-in flow starts,
                    // whatever its outcome.
                    AppController.session.setSocialLogin(true);
                    new GoogleSignInHelper(credential -> {
                        try {
                            credential.getIdToken();
                            Gson gson = new Gson();
                            // Profile fields are read from the serialized credential's internal field names
                            JSONObject jsonObj = new JSONObject(gson.toJson(credential));
                            jsonObj.getString("zzc");
                            String strEmail = jsonObj.getString("zza");
                            String strFname = jsonObj.getString("zze");
                            String strLname = jsonObj.getString("zzd");

                            ((Activity) mContext).runOnUiThread(() -> {
                                activityRegisterBinding.inputEmail.setText(strEmail);
                                activityRegisterBinding.inputFname.setText(strFname);
                                activityRegisterBinding.inputLname.setText(strLname);
                                activityRegisterBinding.layoutSocialLogin.setVisibility(View.GONE);
                            });
                        } catch (Exception ex) {
                            // Any failure while reading the credential, including a missing key,
                            // is rethrown unchecked rather than reported to the user.
                            throw new RuntimeException(ex);
                        }
                    }).googleSignIn(mContext, credentialManager);
                } else {
                    AppController.toastManager.showErrorMessage("Something went wrong");
                }
            }
        });

        activityRegisterBinding.btnLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // This screen is closed before the login screen starts, so pressing back from
                // login does not return to the form.
                finish();
                Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });
    }

    /**
     * Opens a date picker for the date of birth; choosing a date fills the date field, the age
     * field, mDateOfBirth, mAge and age in one step.
     */
    private void showDatePickerDialog() {
        // Get current date
        final Calendar calendar = Calendar.getInstance();
        // Cleared on every open, so mDateOfBirth only holds a value once a date is chosen in this
        // opening of the dialog.
        mDateOfBirth = "";

        // The dialog opens on today's date, read before the calendar is moved forward below.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        // Date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year1, monthOfYear, dayOfMonth) -> {
            // Year, month, day are listed in this callback
            mDateOfBirth = year1 + "-" + addAdditionalZero((monthOfYear + 1)) + "-" + addAdditionalZero(dayOfMonth);
            // monthOfYear is zero-based, hence the +1 before padding; picking day 5 of month index
            // 0 produces year-01-05.
            activityRegisterBinding.inputDateOfBirth.setText(mDateOfBirth);
            // calculateAge receives the zero-based month, which matches what Calendar.set expects.
            age = calculateAge(year1, monthOfYear, dayOfMonth);
            mAge = String.valueOf(age);
            activityRegisterBinding.inputAge.setText(String.valueOf(calculateAge(year1, monthOfYear, dayOfMonth)));

        }, year, month, day);

        // The calendar is moved forward only after its fields were read for the initial date, so
        // the dialog opens on today while dates up to 90 days ahead stay selectable.
        calendar.add(Calendar.DAY_OF_MONTH, 90); // Max 90 days from today

        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Counts whole years between the given date and today, with month zero-based as in Calendar.
     * Example: a birth on day 20 of month index 4 and today on day 10 of month index 2, thirty
     * years later, gives a year difference of 30, which drops to 29 because the birthday has not
     * come yet.
     */
    private int calculateAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        dob.set(year, month, day);

        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) ||
                (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            // One year is taken off while this year's birthday is still ahead, whether by month
            // or, within the same month, by day.
            age--;
        }
        return age;
    }

    /**
     * Pads a number below 10 with one leading zero, so 7 becomes "07" while 12 stays "12"; it is
     * used for the month and day in the date text.
     */
    private String addAdditionalZero(int num) {
        if(num >= 10) {
            return String.valueOf(num);
        }
        return "0" + num;
    }

    /**
     * Checks the visible fields in a fixed order inside one || chain, which stops at the first
     * blank field, so only that field gets an error and focus; hidden fields are never checked.
     * Only when no field is blank do the further rules run: terms accepted, password of at least
     * six characters, an Indian mobile of at most ten characters, and a picked country id.
     */
    public void submitForm() {
        if (!(activityRegisterBinding.inputEmail.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputEmail, 10)
                || (activityRegisterBinding.inputPassword1.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputPassword1, 11))
                || (activityRegisterBinding.inputFname.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputFname, 1))
                || (activityRegisterBinding.inputLname.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputLname, 2))
                || (activityRegisterBinding.companyGstInGroup.getVisibility() == View.VISIBLE && activityRegisterBinding.inputGstin.getVisibility() == View.VISIBLE) && !validateField(activityRegisterBinding.inputGstin, 13)
                || (activityRegisterBinding.companyGstInGroup.getVisibility() == View.VISIBLE && activityRegisterBinding.inputCompany.getVisibility() == View.VISIBLE) && !validateField(activityRegisterBinding.inputCompany, 12)
                || (activityRegisterBinding.inputMobile.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputMobile, 3))
                || (activityRegisterBinding.inputGender.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputGender, 4))
                || (activityRegisterBinding.inputDateOfBirth.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputDateOfBirth, 14))
                || (activityRegisterBinding.inputAge.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputAge, 15))
                || (activityRegisterBinding.inputAddress.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputAddress, 5))
                || (activityRegisterBinding.inputCountry.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputCountry, 6))
                || (activityRegisterBinding.inputState.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputState, 7))
                || (activityRegisterBinding.inputCity.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputCity, 8))
                || (activityRegisterBinding.inputPostcode.getVisibility() == View.VISIBLE && !validateField(activityRegisterBinding.inputPostcode, 9))
        )) {

            // The terms check comes first among these rules; each rule that fails shows a hint and
            // returns without sending anything.
            if (!(activityRegisterBinding.termsAndConditionsCb.isChecked())) {
                AppController.toastManager.showInfoMessage("Please accept the terms and conditions");
                return;
            } else if (activityRegisterBinding.inputPassword1.getText().toString().trim().length() < 6) {
                AppController.toastManager.showInfoMessage("In Password field please enter minimum six digit");
                activityRegisterBinding.inputPassword1.requestFocus();
                return;
            }
            else if((activityRegisterBinding.inputCountry.getText().toString().equalsIgnoreCase("india"))
                    && activityRegisterBinding.inputMobile.getText().toString().length() > 10){
                AppController.toastManager.showInfoMessage("Mobile Number should be 10 digit only");
                activityRegisterBinding.inputMobile.requestFocus();
                return;
            } else {
                // A typed country name with no picked id is refused: the country, state and city
                // texts are cleared so that the user picks again from the list.
                if(shippingCountryId.equals("0") || shippingCountryId.isEmpty()) {
                    activityRegisterBinding.inputCountry.setText("");
                    activityRegisterBinding.inputState.setText("");
                    activityRegisterBinding.inputCity.setText("");
                    AppController.toastManager.showInfoMessage("Select Country");
                } else {
                    // With the map option on, registration is deferred to the address screen,
                    // which receives the whole form. Otherwise, and when no template settings
                    // exist, the request is sent from here.
                    if(templateSettingInfo != null) {
                        if(templateSettingInfo.getShowGoogleMapInAddress() == 1) {
                            openAddressLocationScreen();
                        } else {
                            submitRegistration();
                        }
                    } else {
                        submitRegistration();
                    }
                }
            }
        }
    }

    /**
     * Builds the registration request from the form and sends it. The reply decides whether the
     * new customer goes to the address screen, is logged in right away, or simply returns to the
     * previous screen.
     */
    private void submitRegistration() {
        try {
            JSONObject json = new JSONObject();
            // The body starts from the app's default request object. Ids come from the picked-list
            // fields, while names and other values come from the trimmed field texts.
            json = AppConfig.getDefaultJSONObject(mContext);
            json.put("first_name", activityRegisterBinding.inputFname.getText().toString().trim());
            json.put("last_name", activityRegisterBinding.inputLname.getText().toString().trim());
            json.put("company_name", activityRegisterBinding.inputCompany.getText().toString().trim());
            json.put("gstin", activityRegisterBinding.inputGstin.getText().toString().trim());
            json.put("email", activityRegisterBinding.inputEmail.getText().toString().trim());
            json.put("password", activityRegisterBinding.inputPassword1.getText().toString().trim());
            json.put("phone", activityRegisterBinding.inputMobile.getText().toString().trim());
            json.put("gender", activityRegisterBinding.inputGender.getText().toString().trim());
            json.put("address", activityRegisterBinding.inputAddress.getText().toString().trim());
            json.put("country_id", shippingCountryId);
            json.put("state_id", shippingStateId);
            json.put("date_of_birth", mDateOfBirth);
            // The value sent is mAge, which onAgeSelected, the date picker or a pre-filled field
            // set.
            json.put("age", mAge);

            json.put("state_name", activityRegisterBinding.inputState.getText().toString().trim());
            json.put("country_name", activityRegisterBinding.inputCountry.getText().toString().trim());
            json.put("city_name", activityRegisterBinding.inputCity.getText().toString().trim());
            json.put("city_id", shippingCityId);
            json.put("zip", activityRegisterBinding.inputPostcode.getText().toString().trim());
            // agree is always "1" here, because submitForm only reaches this point with the terms
            // checkbox checked.
            json.put("agree", "1");
            json.put("referral_code", referralCode);

            // The newsletter checkbox and the wholesaler radio button each map to "1" or "0"
            // strings.
            if(activityRegisterBinding.subscribeForNewsletterCb.isChecked()) {
                json.put("subscribe", "1");
            } else {
                json.put("subscribe", "0");
            }

            if(activityRegisterBinding.rbWholesaler.isChecked()) {
                json.put("is_wholesaler", "1");
            } else {
                json.put("is_wholesaler", "0");
            }

            ProgressDialog progressDialog = new ProgressDialog(mContext);
            NetworkClass.VolleyCallback volleyCallback = new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String message) {
                    // A blank body or "{}" means no account was created, so the server message is
                    // shown and the screen closes.
                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        try {
                            JSONObject mainJsonObj = new JSONObject(result);
                            // customer and order are read with getJSONObject, so a reply lacking
                            // either throws, and the exception is rethrown below as a
                            // RuntimeException.
                            JSONObject mJsonObject = mainJsonObj.getJSONObject("customer");
                            String customerId = mJsonObject.getString("customer_id");
                            String name = mJsonObject.getString("first_name") + " " + mJsonObject.getString("last_name");
                            String email = mJsonObject.getString("email");
                            String mobileToken = mJsonObject.getString("mobile_token");
                            // The mobile token and the cart order id are stored in the session
                            // before anything else, so later requests from other screens can use
                            // them.
                            AppController.session.setAppMobileToken(mobileToken);

                            JSONObject cartObject = mainJsonObj.getJSONObject("order");
                            AppController.session.setCartOrderId(cartObject.getString("id"));

                            // The user is saved locally and marked logged in before any screen
                            // change, so the next screen already sees a logged-in session.
                            AppController.db.addUser(customerId, name, email);
                            AppController.session.setLogin(true);

                            // customer_addresses is optional. When it is absent,
                            // customerAddressObj stays null and the map branch below goes to the
                            // approval check instead of the address screen.
                            JSONObject addressObject = Utility.getJSONObject(mainJsonObj, "customer_addresses");
                            CustomerAddress customerAddressObj = null;

                            if (addressObject != null) {
                                // Copies the returned address field by field into a
                                // CustomerAddress, using the id helper for id keys and the string
                                // helper for the rest; the object is later serialized with Gson
                                // for the address screen.
                                customerAddressObj = new CustomerAddress();
                                customerAddressObj.setId(Utility.getIdStringValue(addressObject, "id"));
                                customerAddressObj.setStoreId(Utility.getIdStringValue(addressObject, "store_id"));
                                customerAddressObj.setStoreUserId(Utility.getIdStringValue(addressObject, "store_user_id"));
                                customerAddressObj.setCustomerId(Utility.getIdStringValue(addressObject, "customer_id"));

                                customerAddressObj.setCompanyName(Utility.getStringValue(addressObject, "company_name"));
                                customerAddressObj.setGstin(Utility.getStringValue(addressObject, "gstin"));

                                customerAddressObj.setPaymentFirstName(Utility.getStringValue(addressObject,"payment_first_name"));
                                customerAddressObj.setPaymentLastName(Utility.getStringValue(addressObject,"payment_last_name"));
                                customerAddressObj.setPaymentEmail(Utility.getStringValue(addressObject, "payment_email"));
                                customerAddressObj.setPaymentCompanyName(Utility.getStringValue(addressObject,"payment_company_name"));
                                customerAddressObj.setPaymentGstin(Utility.getStringValue(addressObject,"payment_gstin"));
                                customerAddressObj.setPaymentPanNo(Utility.getStringValue(addressObject,"payment_pan_no"));

                                customerAddressObj.setPaymentPhone(Utility.getStringValue(addressObject,"payment_phone"));
                                customerAddressObj.setPaymentAddress(Utility.getStringValue(addressObject,"payment_address"));
                                customerAddressObj.setPaymentPostalCode(Utility.getStringValue(addressObject,"payment_postal_code"));
                                customerAddressObj.setPaymentCity(Utility.getStringValue(addressObject,"payment_city"));

                                customerAddressObj.setPaymentState(Utility.getStringValue(addressObject,"payment_state"));
                                customerAddressObj.setPaymentCountry(Utility.getStringValue(addressObject,"payment_country"));
                                customerAddressObj.setIsPaymentShippingSame(Utility.getStringValue(addressObject,"is_payment_shipping_same"));
                                customerAddressObj.setShippingFirstName(Utility.getStringValue(addressObject,"shipping_first_name"));
                                customerAddressObj.setShippingLastName(Utility.getStringValue(addressObject,"shipping_last_name"));
                                customerAddressObj.setShippingPhone(Utility.getStringValue(addressObject,"shipping_phone"));

                                customerAddressObj.setShippingAddress(Utility.getStringValue(addressObject,"shipping_address"));
                                customerAddressObj.setShippingPostalCode(Utility.getStringValue(addressObject,"shipping_postal_code"));
                                customerAddressObj.setShippingCity(Utility.getStringValue(addressObject,"shipping_city"));
                                customerAddressObj.setShippingState(Utility.getStringValue(addressObject,"shipping_state"));
                                customerAddressObj.setShippingCountry(Utility.getStringValue(addressObject,"shipping_country"));

                                customerAddressObj.setShippingAddressTypeName(Utility.getStringValue(addressObject,"shipping_address_type_name"));
                                customerAddressObj.setShippingEmail(Utility.getStringValue(addressObject, "shipping_email"));
                                customerAddressObj.setLatitude(Utility.getStringValue(addressObject, "latitude"));
                                customerAddressObj.setLongitude(Utility.getStringValue(addressObject, "longitude"));
                                customerAddressObj.setIsDefault(Utility.getStringValue(addressObject, "is_default"));
                                customerAddressObj.setStatus(Utility.getStringValue(addressObject, "created"));
                                customerAddressObj.setStatus(Utility.getStringValue(addressObject, "modified"));
                                customerAddressObj.setStatus(Utility.getStringValue(addressObject, "status"));


                                customerAddressObj.setPaymentPhoneISDCode(Utility.getStringValue(addressObject,"payment_phone_isd_code"));
                                customerAddressObj.setPaymentPhoneISO2(Utility.getStringValue(addressObject,"payment_phone_iso2"));
                                customerAddressObj.setPaymentOtherPhone(Utility.getStringValue(addressObject,"payment_other_phone"));
                                customerAddressObj.setPaymentAddress2(Utility.getStringValue(addressObject,"payment_address_2"));
                                customerAddressObj.setPaymentCityId(Utility.getIdStringValue(addressObject, "payment_city_id"));
                                customerAddressObj.setPaymentStateId(Utility.getIdStringValue(addressObject, "payment_state_id"));
                                customerAddressObj.setPaymentCountryId(Utility.getIdStringValue(addressObject, "payment_country_id"));
                                customerAddressObj.setShippingCompanyName(Utility.getStringValue(addressObject,"shipping_company_name"));
                                customerAddressObj.setShippingGSTIn(Utility.getStringValue(addressObject,"shipping_gstin"));
                                customerAddressObj.setShippingPhoneISDCode(Utility.getStringValue(addressObject,"shipping_phone_isd_code"));
                                customerAddressObj.setShippingPhoneISO2(Utility.getStringValue(addressObject,"shipping_phone_iso2"));
                                customerAddressObj.setShippingPhoneISO2(Utility.getStringValue(addressObject,"shipping_phone_iso2"));
                                customerAddressObj.setShippingOtherPhone(Utility.getStringValue(addressObject,"shipping_other_phone"));
                                customerAddressObj.setShippingAddress2(Utility.getStringValue(addressObject,"shipping_address_2"));
                                customerAddressObj.setShippingAddress2(Utility.getStringValue(addressObject,"shipping_address_2"));
                                customerAddressObj.setShippingCityId(Utility.getIdStringValue(addressObject, "shipping_city_id"));
                                customerAddressObj.setShippingStateId(Utility.getIdStringValue(addressObject, "shipping_state_id"));
                                customerAddressObj.setShippingCountryId(Utility.getIdStringValue(addressObject, "shipping_country_id"));
                                customerAddressObj.setShippingAddressTypeId(Utility.getIdStringValue(addressObject, "shipping_address_type_id"));
                            }


                            // The new customer id becomes the analytics user id before the sign-up
                            // event is logged, so the event is tied to this customer.
                            AppController.mFirebaseAnalytics.setUserId(customerId);
                            logFirebaseEvent(name, customerId, email);
                            AppController.toastManager.showSuccessMessage(message);

                            // The address screen opens only when the map option is on and an
                            // address came back; every other case falls through to the approval
                            // check.
                            if(templateSettingInfo != null && templateSettingInfo.getShowGoogleMapInAddress() == 1) {
                                if (customerAddressObj != null) {
                                    // Only an is_default value of "1", in any letter case, counts
                                    // as the default address.
                                    boolean isDefault = (customerAddressObj.getIsDefault().equalsIgnoreCase("1"));
                                    Gson gson = new Gson();
                                    Intent intent = new Intent(mContext, UpdateAddressLocationActivity.class);
                                    intent.putExtra("isDefault", isDefault);
                                    intent.putExtra("isFrom", "update_register_address");
                                    intent.putExtra("product_list", "");
                                    intent.putExtra("customer_addresses", gson.toJson(customerAddressObj));
                                    intent.putExtra("current_latitude", customerAddressObj.getLatitude());
                                    intent.putExtra("current_longitude", customerAddressObj.getLongitude());
                                    intent.putExtra("customer_email", activityRegisterBinding.inputEmail.getText().toString().trim());
                                    // The entered email and password travel with the address, read
                                    // again from the fields.
                                    intent.putExtra("customer_password", activityRegisterBinding.inputPassword1.getText().toString().trim());

                                    intent.putExtra("referral_code", referralCode);

                                    // The place name is the first non-blank value among shipping
                                    // city, shipping state and shipping country. For example, a
                                    // blank city with state "S" gives "S".
                                    String placeName = "";
                                    if(!customerAddressObj.getShippingCity().isBlank()) {
                                        placeName = customerAddressObj.getShippingCity().trim();
                                    } else {
                                        if(!customerAddressObj.getShippingState().isBlank()) {
                                            placeName = customerAddressObj.getShippingState().trim();
                                        } else {
                                            placeName = customerAddressObj.getShippingCountry().trim();
                                        }
                                    }

                                    intent.putExtra("placeName", placeName);

                                    // This screen is closed before the address screen starts, so
                                    // pressing back from there does not return to the filled form.
                                    finish();
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                                } else {
                                    // The settings are read again from the session; if none are
                                    // stored, neither branch runs and the screen stays open.
                                    TemplateSettingInfo templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
                                    if (templateSettingInfo != null) {
                                        // When approval is not required, the new account is logged
                                        // in at once with the entered password; otherwise the
                                        // screen just closes.
                                        if (!templateSettingInfo.isCustomerLoginAfterApproval()) {
                                            login(email.trim(), activityRegisterBinding.inputPassword1.getText().toString().trim());
                                        } else {
                                            finish();
                                            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                                        }
                                    }
                                }
                            } else {
                                // This is the same approval check as above, for the case where the
                                // map option is off or no template settings were loaded.
                                TemplateSettingInfo templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
                                if (templateSettingInfo != null) {
                                    if (!templateSettingInfo.isCustomerLoginAfterApproval()) {
                                        login(email.trim(), activityRegisterBinding.inputPassword1.getText().toString().trim());
                                    } else {
                                        finish();
                                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Any missing required key in the reply ends up here and is rethrown
                            // unchecked.
                            throw new RuntimeException(e);
                        }
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                        finish();
                    }
                }
            };

            // NetworkClass receives the progress dialog and the callback, and the callback above
            // runs with the reply text and server message.
            NetworkClass.createRequest(progressDialog, mContext, AppConfig.REGISTER_URL, json, volleyCallback);

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Only emptiness after trimming is checked. fieldCode picks the error message. A blank field gets
     * the error and focus and returns false; a filled one has its error cleared and returns true.
     */
    public boolean validateField(TextInputEditText editText, int fieldCode) {
        if (editText.getText().toString().trim().isEmpty()) {
            switch (fieldCode) {
                case 10:
                    editText.setError(getString(R.string.err_msg_remail));
                    break;
                case 11:
                    editText.setError(getString(R.string.err_msg_rpass));
                    break;
                case 1:
                    editText.setError(getString(R.string.err_msg_fname));
                    break;
                case 2:
                    editText.setError(getString(R.string.err_msg_lname));
                    break;
                case 12:
                    editText.setError(getString(R.string.err_msg_company));
                    break;

                case 13:
                    editText.setError(getString(R.string.err_msg_gstin));
                    break;
                case 3:
                    editText.setError(getString(R.string.err_msg_mobile));
                    break;
                case 4:
                    editText.setError(getString(R.string.err_msg_gender));
                    break;
                case 5:
                    editText.setError(getString(R.string.err_msg_address));
                    break;
                case 6:
                    editText.setError(getString(R.string.err_msg_country));
                    break;
                case 7:
                    // For state, the message depends on whether the picked country supplied a
                    // state list: err_msg_state_list when it did, err_msg_state when the field is
                    // typed input.
                    if (stateList.size() > 0) {
                        editText.setError(getString(R.string.err_msg_state_list));
                    } else {
                        editText.setError(getString(R.string.err_msg_state));
                    }
                    break;
                case 8:
                    // For city, the message depends in the same way on whether getCities returned
                    // any cities.
                    if (cityList.size() > 0) {
                        editText.setError(getString(R.string.err_msg_city_list));
                    } else {
                        editText.setError(getString(R.string.err_msg_city));
                    }
                    break;
                case 9:
                    editText.setError(getString(R.string.err_msg_postcode));
                    break;
                case 14:
                    editText.setError(getString(R.string.err_msg_dob));
                    break;
                case 15:
                    editText.setError(getString(R.string.err_msg_age));
                    break;
                default:
                    editText.setError(getString(R.string.err_msg_field));
                    break;
            }

            // Focus goes to the failing field, and requestFocus then raises the soft keyboard if
            // focus was taken.
            requestFocus(editText);
            return false;
        } else {
            // A filled field has any earlier error cleared, so fixing a field removes its message
            // on the next submit.
            editText.setError(null);
        }

        return true;
    }

    /**
     * The soft keyboard is forced visible only when the view actually accepted focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Hands the whole form to the address screen as extras instead of registering here. The date
     * of birth and age are read from the field texts at this point, not from mDateOfBirth and
     * mAge.
     */
    private void openAddressLocationScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("first_name", activityRegisterBinding.inputFname.getText().toString().trim());
        bundle.putString("last_name", activityRegisterBinding.inputLname.getText().toString().trim());
        bundle.putString("company_name", activityRegisterBinding.inputCompany.getText().toString().trim());
        bundle.putString("gstin", activityRegisterBinding.inputGstin.getText().toString().trim());
        bundle.putString("email", activityRegisterBinding.inputEmail.getText().toString().trim());
        bundle.putString("password", activityRegisterBinding.inputPassword1.getText().toString().trim());
        bundle.putString("phone", activityRegisterBinding.inputMobile.getText().toString().trim());
        bundle.putString("gender", activityRegisterBinding.inputGender.getText().toString().trim());
        bundle.putString("date_of_birth", activityRegisterBinding.inputDateOfBirth.getText().toString().trim());
        bundle.putString("age", activityRegisterBinding.inputAge.getText().toString().trim());
        bundle.putString("country_name", activityRegisterBinding.inputCountry.getText().toString().trim());
        bundle.putString("state_name", activityRegisterBinding.inputState.getText().toString().trim());
        bundle.putString("city_name", activityRegisterBinding.inputCity.getText().toString().trim());
        bundle.putString("zip", activityRegisterBinding.inputPostcode.getText().toString().trim());
        // The picked ids go along with the names, so the address screen can send both as this
        // activity does.
        bundle.putString("country_id", shippingCountryId);
        bundle.putString("state_name", activityRegisterBinding.inputState.getText().toString().trim());
        bundle.putString("state_id", shippingStateId);
        bundle.putString("city_id", shippingCityId);
        // has_zip_code carries hasPostalCode's current value.
        bundle.putBoolean("has_zip_code", hasPostalCode);
        bundle.putString("agree", "1");
        bundle.putString("referral_code", referralCode);

        if(activityRegisterBinding.rbWholesaler.isChecked()) {
            bundle.putString("is_wholesaler", "1");
        } else {
            bundle.putString("is_wholesaler", "0");
        }

        bundle.putString("isFrom", "update_register_address");
        bundle.putString("product_list", "");
        // The city, state and country texts are joined with single spaces. City "A", state "B" and
        // country "C" give "A B C"; a blank city leaves a leading space.
        String placeName = activityRegisterBinding.inputCity.getText().toString().trim() + " " + activityRegisterBinding.inputState.getText().toString().trim() +  " " + activityRegisterBinding.inputCountry.getText().toString().trim();
        bundle.putString("placeName", placeName);

        Intent intent = new Intent(mContext, UpdateAddressLocationActivity.class);
        intent.putExtras(bundle);
        // Unlike the path after registration, finish is not called here, so back from the address
        // screen returns to this form.
        startActivity(intent);

        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    /**
     * Loads the helper's gender list and writes the chosen item into the gender field; the
     * product-list variant of the callback is not used here.
     */
    private void showGenderSpinner() {
        searchableListDialogHandler.setGenderList();
        searchableListDialogHandler.showSearchableListDialog("Select Gender", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String selectedItem, SearchableListBottomSheet searchableDialog) {
                activityRegisterBinding.inputGender.setText(selectedItem);
            }

            @Override
            public void onItemSelected(int position, String selectedItem, SearchableListBottomSheet searchableDialog, ArrayList<NewProduct> productsList) {

            }
        });
    }

    /**
     * Shows the country list. On a pick, it sets the country text and id, resets state and city,
     * loads the chosen country's states, and switches the state and city fields between list mode
     * and typed mode. Choosing the United Arab Emirates also hides city and postcode.
     */
    private void showCountrySpinner(String actionLabel, ArrayList<Masters> masterList, boolean isShippingCountry) {
        searchableListDialogHandler.setList(masterList);
        searchableListDialogHandler.showSearchableListDialog(actionLabel, new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String selectedItem, SearchableListBottomSheet searchableDialog) {
                activityRegisterBinding.inputCountry.setText(masterList.get(position).getName());

                shippingCountryId = masterList.get(position).getId();
                // Cascade reset: a new country invalidates any earlier state and city, so their
                // ids go back to "0" and their texts and the city list are cleared.
                shippingStateId = "0";
                activityRegisterBinding.inputState.setText("");

                shippingCityId = "0";
                activityRegisterBinding.inputCity.setText("");
                cityList.clear();

                // stateList is cleared and refilled in place, so showStateSpinner and
                // validateField keep reading the same list object.
                stateList.clear();
                stateList.addAll(masterList.get(position).getChildList());

                new Gson();

                // With states available, both fields become non-focusable taps that open lists;
                // without states, both become editable text with sentence capitalisation.
                if (!stateList.isEmpty()) {
                    activityRegisterBinding.inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                    activityRegisterBinding.inputState.setFocusable(false);
                    activityRegisterBinding.inputState.setFocusableInTouchMode(false);

                    activityRegisterBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                    activityRegisterBinding.inputCity.setFocusable(false);
                    activityRegisterBinding.inputCity.setFocusableInTouchMode(false);

                } else {
                    activityRegisterBinding.inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    activityRegisterBinding.inputState.setFocusable(true);
                    activityRegisterBinding.inputState.setFocusableInTouchMode(true);
                    activityRegisterBinding.inputState.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

                    activityRegisterBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    activityRegisterBinding.inputCity.setFocusable(true);
                    activityRegisterBinding.inputCity.setFocusableInTouchMode(true);
                    activityRegisterBinding.inputCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                }



                // The comparison is by name, ignoring letter case; the match hides the city and
                // postcode fields so they are neither shown nor validated.
                if(masterList.get(position).getName().equalsIgnoreCase("United Arab Emirates")) {
                    isUAESelected = true;

                    activityRegisterBinding.inputCity.setVisibility(View.GONE);
                    activityRegisterBinding.inputPostcode.setVisibility(View.GONE);
                    // The hidden postcode is set to "000000", which is the value the registration
                    // request then sends as zip.
                    activityRegisterBinding.inputPostcode.setText("000000");
                } else {
                    // This is checked before the field is made visible again, so the "000000" left
                    // by an earlier UAE pick is cleared only when the field was hidden.
                    if (activityRegisterBinding.inputPostcode.getVisibility() == View.GONE) {
                        activityRegisterBinding.inputPostcode.setText("");
                    }
                    isUAESelected = false;

                    activityRegisterBinding.inputCity.setVisibility(View.VISIBLE);
                    activityRegisterBinding.inputPostcode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemSelected(int position, String selectedItem, SearchableListBottomSheet searchableDialog, ArrayList<NewProduct> productsList) {

            }
        });
    }

    /**
     * Shows the state list. Picking a state stores its id, clears any city, and starts the city
     * request for that state.
     */
    private void showStateSpinner(String actionLabel, ArrayList<Masters> masterList, boolean isShippingState) {
        searchableListDialogHandler.setList(masterList);
        searchableListDialogHandler.showSearchableListDialog(actionLabel, new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String selectedItem, SearchableListBottomSheet searchableDialog) {
                // The picked entry is read from stateList by position, which matches because the
                // only caller passes stateList as masterList.
                activityRegisterBinding.inputState.setText(stateList.get(position).getName());

                String stateName = stateList.get(position).getName();
                shippingStateId = stateList.get(position).getId();
                shippingCityId = "0";
                activityRegisterBinding.inputCity.setText("");
                // The country id, state id and state name all go to getCities, whose reply refills
                // cityList.
                getCities(shippingStateId, shippingCountryId, stateName);
            }

            @Override
            public void onItemSelected(int position, String selectedItem, SearchableListBottomSheet searchableDialog, ArrayList<NewProduct> productsList) {

            }

        });
    }

    /**
     * Requests the cities of one state and rebuilds cityList from shipping_cities. It then puts
     * the city field in list or typed mode and, for the UAE, fills the hidden city field itself.
     */
    private void getCities(String stateId, String countryId, String stateName) {
        JSONObject json = new JSONObject();
        json = AppConfig.getDefaultJSONObject(RegisterActivityUpdated.this);
        try {
            json.put("shipping_country_id", countryId);
            json.put("shipping_state_id", stateId);
            json.put("shipping_state_name", stateName);

            ProgressDialog progressDialog = new ProgressDialog(RegisterActivityUpdated.this);
            NetworkClass.VolleyCallback volleyCallback = new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String message) {
                    try {
                        // A blank or "{}" reply leaves cityList as it was and shows the server
                        // message instead.
                        if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                            JSONObject object = new JSONObject(result);
                            // The list is cleared before parsing, so a reply with no cities leaves
                            // it empty and the city field switches to typed input below.
                            cityList.clear();
                            JSONArray arrCities = Utility.getJSONArray(object, "shipping_cities");
                            if (arrCities.length() > 0) {
                                for (int cnt = 0; cnt < arrCities.length(); cnt++) {
                                    JSONObject cityJson = arrCities.getJSONObject(cnt);
                                    Masters masterObj = new Masters();
                                    masterObj.setId(Utility.getStringValue(cityJson, "id"));
                                    masterObj.setName(Utility.getStringValue(cityJson, "city_name"));
                                    cityList.add(masterObj);
                                }
                            }

                            // These are the same list-or-typed rules as in showCountrySpinner,
                            // applied now to the city field alone.
                            if (!cityList.isEmpty()) {
                                activityRegisterBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                                activityRegisterBinding.inputCity.setFocusable(false);
                                activityRegisterBinding.inputCity.setFocusableInTouchMode(false);
                            } else {
                                activityRegisterBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                activityRegisterBinding.inputCity.setFocusable(true);
                                activityRegisterBinding.inputCity.setFocusableInTouchMode(true);
                                activityRegisterBinding.inputCity.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                            }

                            // With the city field hidden for the UAE, the city is filled
                            // automatically: the first returned city with its id, or the state's
                            // name with id "0" when none came back.
                            if(isUAESelected) {
                                if(!cityList.isEmpty()) {
                                    shippingCityId = cityList.get(0).getId();
                                    activityRegisterBinding.inputCity.setText(cityList.get(0).getName());
                                } else {
                                    shippingCityId = "0";
                                    activityRegisterBinding.inputCity.setText(activityRegisterBinding.inputState.getText().toString());
                                }
                            }
                        } else {
                            AppController.toastManager.showErrorMessage(message);
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            };

            NetworkClass.createRequest(progressDialog, RegisterActivityUpdated.this, AppConfig.GET_SHIPPING_CITIES, json, volleyCallback);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows cityList and stores the chosen city's name and id.
     */
    private void showCitySpinner() {
        searchableListDialogHandler.setList(cityList);
        searchableListDialogHandler.showSearchableListDialog("Select City", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String selectedItem, SearchableListBottomSheet searchableDialog) {
                activityRegisterBinding.inputCity.setText(cityList.get(position).getName());
                shippingCityId = cityList.get(position).getId();
            }

            @Override
            public void onItemSelected(int position, String selectedItem, SearchableListBottomSheet searchableDialog, ArrayList<NewProduct> productsList) {

            }
        });
    }

    /**
     * Registers a fresh connectivity receiver on every resume; removing the previous one first
     * keeps repeated resumes from stacking receivers.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);

        // On reconnect the no-connection dialog is dismissed and the update pop-up check runs; on
        // disconnect the dialog is shown if it exists.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();

                Utility.showUpdatePopUp(this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Fetches all countries with their states in one request, rebuilds countryList, and opens the
     * country picker as soon as the reply is parsed. A blank reply sets the flag that makes the
     * next tap on the country field fetch again.
     */
    private void getCustomerShippingData() {
        try {
            JSONObject json = new JSONObject();
            json = AppConfig.getDefaultJSONObject(mContext);

            ProgressDialog progressDialog = new ProgressDialog(RegisterActivityUpdated.this);
            NetworkClass.VolleyCallback volleyCallback = new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String message) {
                    // Marked as called on every reply, blank or not, so later taps reuse the list
                    // unless the blank flag is set.
                    isCountryAPICalled = true;

                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        isCountryAPIResponseIsBlank = false;

                        try {
                            // All three lists are cleared before parsing, so a refetch replaces
                            // their contents rather than appending to them.
                            countryList.clear();
                            stateList.clear();
                            cityList.clear();

                            JSONObject mainJsonObj = new JSONObject(result);

                            JSONArray arrCountries = Utility.getJSONArray(mainJsonObj, "countries");

                            if (arrCountries.length() > 0) {
                                Masters subObject;
                                for (int i = 0; i < arrCountries.length(); i++) {
                                    JSONObject countryObj = arrCountries.getJSONObject(i);
                                    Masters country = new Masters();
                                    country.setId(Utility.getIdStringValue(countryObj, "id"));
                                    country.setName(Utility.getStringValue(countryObj, "name"));

                                    // This local stateList holds one country's states and shadows
                                    // the field of the same name; the field is filled only when a
                                    // country is picked.
                                    ArrayList<Masters> stateList = new ArrayList<>();
                                    JSONArray arrStates = Utility.getJSONArray(countryObj, "states");
                                    if (arrStates.length() > 0) {
                                        for (int j = 0; j < arrStates.length(); j++) {
                                            JSONObject stateObject = arrStates.getJSONObject(j);
                                            subObject = new Masters();
                                            subObject.setId(Utility.getIdStringValue(stateObject, "id"));
                                            subObject.setName(Utility.getStringValue(stateObject, "name"));

                                            stateList.add(subObject);
                                        }
                                    }

                                    country.setChildList(stateList);

                                    countryList.add(country);
                                }

                                if (!countryList.isEmpty()) {
                                    // The picker opens immediately, completing the tap that
                                    // started the fetch.
                                    showCountrySpinner("Select Country", countryList, true);

                                    // The field modes are first set from the first country's
                                    // states. Picking a country then sets them again from the
                                    // chosen country's own list.
                                    boolean isStateListIsAvailable = true;

                                    if (countryList.isEmpty() || countryList.get(0).getChildList().isEmpty()) {
                                        isStateListIsAvailable = false;
                                    }

                                    updateInputFields(isStateListIsAvailable);
                                } else {
                                    AppController.toastManager.showErrorMessage(message);
                                }
                            }

                        } catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                    } else {
                        // A blank reply is remembered so that the next tap on the country field
                        // retries the request.
                        isCountryAPIResponseIsBlank = true;
                        AppController.toastManager.showErrorMessage(message);
                    }
                }
            };

            NetworkClass.createRequest(progressDialog, mContext, AppConfig.GET_COUNTRY_STATES, json, volleyCallback);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * With a state list available, the state and city fields get the dropdown arrow, lose
     * focusability and use TYPE_NULL so that no keyboard appears. Without one, the arrow is
     * removed and both become focusable typed input.
     */
    private void updateInputFields(boolean isStateListIsAvailable) {
        int state_rightDrawable = isStateListIsAvailable ? R.drawable.outline_keyboard_arrow_down_black_18 : 0;
        int inputType = isStateListIsAvailable ? InputType.TYPE_NULL : InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;

        activityRegisterBinding.inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, state_rightDrawable, 0);
        activityRegisterBinding.inputState.setFocusable(!isStateListIsAvailable);
        activityRegisterBinding.inputState.setFocusableInTouchMode(!isStateListIsAvailable);
        activityRegisterBinding.inputState.setInputType(inputType);

        int city_rightDrawable = isStateListIsAvailable ? R.drawable.outline_keyboard_arrow_down_black_18 : 0;

        activityRegisterBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, city_rightDrawable, 0);
        activityRegisterBinding.inputCity.setFocusable(!isStateListIsAvailable);
        activityRegisterBinding.inputCity.setFocusableInTouchMode(!isStateListIsAvailable);
        activityRegisterBinding.inputCity.setInputType(inputType);
    }

    /**
     * Removes the receiver registered in onResume when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Dismisses the dialog only when it exists and is showing.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /**
     * The toolbar home button goes through the same back handler as the system back action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressedHandler.handleOnBackPressed(RegisterActivityUpdated.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs the sign-up to Firebase with method "Android", then to the Facebook logger when one
     * exists, using the full name as content and the customer id as content id.
     */
    private void logFirebaseEvent(String fullName, String userId, String email) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, "Android");
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

        //Facebook app event
        if (AppController.appEventsLogger != null) {
            // The Facebook event is sent only when a logger was set up in AppController.
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, fullName);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, userId);
            AppController.appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
        }
    }

    /**
     * Logs the new customer in with the given email and password, stores the returned session
     * data, then resets the cart address on the server before opening MainActivity.
     */
    private void login(String email, String password) {
        try {
            JSONObject json = new JSONObject();
            json = AppConfig.getDefaultJSONObject(RegisterActivityUpdated.this);
            json.put("email", email);
            json.put("password", password);
            // The app token from StoreConfig is sent alongside the credentials.
            json.put("app_token", StoreConfig.getAppToken());

            ProgressDialog progressDialog = new ProgressDialog(RegisterActivityUpdated.this);
            NetworkClass.VolleyCallback volleyCallback = (result, message) -> {
                try {
                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        JSONObject mainObj = new JSONObject(result);
                        // Clears any account-manager session left over from before, so the new
                        // customer session starts without manager data.
                        AppController.session.setAccountManager(false);
                        AppController.session.setLoggedInAsAccountManager(false);
                        AppController.session.setManagerId("");
                        AppController.session.setManagerName("");
                        AppController.session.setManagerEmail("");

                        JSONObject mJsonObject = mainObj.getJSONObject("customer");
                        String customerId = mJsonObject.getString("customer_id");
                        String name = mJsonObject.getString("first_name") + " " + mJsonObject.getString("last_name");
                        String customerEmail = mJsonObject.getString("email");
                        String mobileToken = mJsonObject.getString("mobile_token");
                        AppController.session.setAppMobileToken(mobileToken);

                        JSONObject cartObject = mainObj.getJSONObject("order");
                        AppController.session.setCartOrderId(cartObject.getString("id"));

                        // store_address_id is read with getString and is therefore required in the
                        // login reply, while the payment-detail flag is read leniently.
                        AppController.session.setStoreAddressId(mJsonObject.getString("store_address_id"));
                        AppController.session.setIsPaymentDetailUpdateAllowed(Utility.getStringValue(mJsonObject, "is_payment_detail_update_allowed"));

                        AppController.db.addUser(customerId, name, customerEmail);
                        AppController.session.setLogin(true);
                        AppController.mFirebaseAnalytics.setUserId(customerId);
                        // The no-argument overload logs a LOGIN event, unlike the SIGN_UP event
                        // logged after registration.
                        logFirebaseEvent();

                        AppController.toastManager.showSuccessMessage(message);

                        // Login completes only after a second request to the cart-address reset
                        // endpoint, sent with the default request object; MainActivity opens only
                        // when that reply is non-blank.
                        ProgressDialog progressDialog1 = new ProgressDialog(RegisterActivityUpdated.this);
                        NetworkClass.VolleyCallback volleyCallback1 = new NetworkClass.VolleyCallback() {
                            @Override
                            public void onSuccess(String result, String message) {
                                try {
                                    if (!result.isBlank()) {
                                        finish();
                                        startActivity(new Intent(RegisterActivityUpdated.this, MainActivity.class));

                                        // Any pending deep link URL is cleared once the user is
                                        // sent to MainActivity.
                                        if (!StoreConfig.getDeepLinkURL().isBlank()) {
                                            StoreConfig.setDeepLinkURL("");
                                        }

                                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                                    } else {
                                        AppController.toastManager.showErrorMessage(message);
                                    }
                                } catch (Exception e) {
                                    // Failures in the second reply are only printed, so the screen
                                    // stays open with no message.
                                    e.printStackTrace();
                                }
                            }
                        };

                        NetworkClass.createRequest(progressDialog1,
                                RegisterActivityUpdated.this,
                                "stores/rest_reset_cart_address_id.json",
                                AppConfig.getDefaultJSONObject(RegisterActivityUpdated.this), volleyCallback1);

                    } else {
                        // A blank login reply closes this screen and shows the server message.
                        finish();
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            };

            NetworkClass.createRequest(progressDialog, RegisterActivityUpdated.this, AppConfig.LOGIN_URL, json, volleyCallback);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Logs a Firebase LOGIN event with method "Android".
     */
    private void logFirebaseEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, "Android");
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    /**
     * Receives the number picked in the age dialog and writes it to mAge and the age field. The
     * int field age is not changed, so the picker reopens at the age derived from the date of
     * birth.
     */
    @Override
    public void onAgeSelected(int age) {
        mAge = String.valueOf(age);
        activityRegisterBinding.inputAge.setText(mAge);
    }
}
