/*
 * Builds the customer account screen. It shows the signed-in customer's name and email, sets which
 * optional menu cards are visible from the session, the store config and the customer's profile,
 * and opens the matching activity for each menu button. onCreateView creates the binding and the
 * searchable list handler, onViewCreated sets visibility and click handlers, and onResume reloads
 * the user details and requests the profile that fills custObj. Changing the currency goes from
 * getCurrencyList to showCurrencySpinner to setNewCurrency, then into the same logout flow as the
 * Log Out button: local cleanup for an account manager, otherwise logoutApi.
 */
package com.almebex.shopaccinostorelib.updatedCodes.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.FragmentAccountBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.SearchableListDialogHandler;
import com.almebex.shopaccinostorelib.updatedCodes.activities.BankAccountDetailsActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.CustomerAccountActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.CustomerAddressActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.CustomerListActivity;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.OrderListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.OutstandingActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ReOrderActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ReferAndEarnActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ReturnRequestActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.RewardPointsLedgerActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.TallyLedgersActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WishlistActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.SearchableListBottomSheet;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen-level state lives in the fields below. The session, the local database and the network
 * client are reached through the static AppController and NetworkClass entry points rather than
 * injected.
 */
public class AccountFragmentUpdated extends Fragment {

    /**
     * Set in onCreateView. Every other method reads views through it, so none of them may run
     * before the view has been created.
     */
    private FragmentAccountBinding fragmentAccountBinding;
    /**
     * Filled by getCurrencyList and read by showCurrencySpinner. It is final and cleared in place,
     * so the handler that was given this list reference sees later reloads.
     */
    private final ArrayList<Masters> currencyList = new ArrayList<>();
    /**
     * Built in onCreateView with the host activity's fragment manager, so the currency picker is
     * shown at activity level.
     */
    private SearchableListDialogHandler searchableListDialogHandler;
    /**
     * The "customer_info" object from the last profile response. It stays null until
     * getCustomerData's callback has run at least once, and the bank details button sends it on as
     * a string extra.
     */
    private JSONObject custObj;
    /**
     * Parsed from "is_bank_detail_update_allowed". Zero hides the bank details card; any other
     * integer shows it.
     */
    private int mIsBankDetailsUpdateAllowed;

    public AccountFragmentUpdated() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enquiry button is hidden again in onViewCreated and onResume, so it stays hidden
        // when the fragment comes back from another screen.
        MainActivity.showEnquiryButton(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentAccountBinding = FragmentAccountBinding.inflate(inflater, container, false);
        // requireContext and requireActivity throw if the fragment is not attached. Creating the
        // handler here ties it to the current host.
        searchableListDialogHandler = new SearchableListDialogHandler(requireContext(), requireActivity().getSupportFragmentManager());
        return fragmentAccountBinding.getRoot();
    }

    /**
     * Sets the currency selector and the update-available card from session flags. It is called
     * once from onViewCreated, after the binding exists.
     */
    private void updateUI() {
        // In all three branches the selector starts GONE. It only becomes visible in
        // getCurrencyList's callback, and only when the server returns at least one currency, so
        // the list is never fetched when multi-currency is off or currencies are hidden.
        if (AppController.session.isMultiCurrency()) {
            if (AppController.session.isHideCurrency()) {
                fragmentAccountBinding.spinnerCurrency.setVisibility(View.GONE);
            } else {
                fragmentAccountBinding.spinnerCurrency.setVisibility(View.GONE);
                getCurrencyList();
            }
        } else {
            fragmentAccountBinding.spinnerCurrency.setVisibility(View.GONE);
        }
        // The click listener is attached even while the selector is hidden. If it were clicked
        // before the list loads, the picker would open with an empty list.
        fragmentAccountBinding.spinnerCurrency.setOnClickListener(v -> {
            showCurrencySpinner();
        });

        // Both version codes must be non-blank before parsing. Integer.parseInt throws
        // NumberFormatException for any non-numeric text, and nothing here catches it.
        if (!StoreConfig.getAppVersionCode().isBlank() && !AppController.session.getAppVersionCode().isBlank()) {
            // Example: a bundled code "12" and a session code "14" give 12 < 14. With getIsMajor
            // false the card is shown; with it true, or when the codes are equal such as 14 and
            // 14, the card stays hidden. The version label is set in either case.
            if (Integer.parseInt(StoreConfig.getAppVersionCode()) < Integer.parseInt(AppController.session.getAppVersionCode())) {
                if (!AppController.session.getIsMajor()) {
                    fragmentAccountBinding.cardUpdateAvailable.setVisibility(View.VISIBLE);
                } else {
                    fragmentAccountBinding.cardUpdateAvailable.setVisibility(View.GONE);
                }
            } else {
                fragmentAccountBinding.cardUpdateAvailable.setVisibility(View.GONE);
            }
            fragmentAccountBinding.tvVersionAvailable.setText("Version Available: " + AppController.session.getAppVersionCode());
        } else {
            fragmentAccountBinding.cardUpdateAvailable.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the default request body to GET_CURRENCY_LIST. Each entry of the "currency" array is
     * mapped into a Masters: currency_id becomes id, currency_code becomes name, and
     * currency_symbol becomes description.
     */
    private void getCurrencyList() {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(requireContext());
        NetworkClass.createRequest(new ProgressDialog(requireContext()), requireContext(), AppConfig.GET_CURRENCY_LIST, jsonObject, (response, message) -> {
            // Clearing first keeps repeated loads from appending duplicates. It happens before the
            // response check, so a blank or "{}" response leaves the list empty and the selector
            // in its current visibility.
            currencyList.clear();
            try {
                if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                    JsonObject respObject = JsonParser.parseString(response).getAsJsonObject();
                    JsonArray jsonArray = respObject.getAsJsonArray("currency");
                    if (!jsonArray.isEmpty()) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject obj = jsonArray.get(i).getAsJsonObject();
                            Masters masters = new Masters();
                            masters.setId(obj.get("currency_id").getAsString());
                            masters.setName(obj.get("currency_code").getAsString());
                            masters.setDescription(obj.get("currency_symbol").getAsString());
                            // The selector's label is set to the code of the entry whose id equals
                            // the session's current currency id. If no entry matches, the label
                            // keeps its previous text.
                            if (obj.get("currency_id").getAsString().equals(AppController.session.getCurrencyId())) {
                                fragmentAccountBinding.spinnerCurrency.setText(obj.get("currency_code").getAsString());
                            }
                            currencyList.add(masters);
                        }
                        fragmentAccountBinding.spinnerCurrency.setVisibility(View.VISIBLE);
                    } else {
                        fragmentAccountBinding.spinnerCurrency.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void showCurrencySpinner() {
        // Passes the shared list, so the choices shown are whatever the last getCurrencyList
        // response produced.
        searchableListDialogHandler.setList(currencyList);
        searchableListDialogHandler.showSearchableListDialog("Select Currency", new SearchableListDialogHandler.OnSearchableItemSelected() {

            @Override
            public void onItemSelected(int position, String selectedItem, SearchableListBottomSheet dialog) {
                // The position is used as an index into currencyList to get the id, and that id is
                // posted to the server.
                setNewCurrency(currencyList.get(position).getId());
            }

            @Override
            public void onItemSelected(int position, String selectedItem, SearchableListBottomSheet dialog, ArrayList<NewProduct> list) {

            }
        });
    }

    /**
     * Sends both the chosen id and the old id. The old one is read from the session before the
     * response overwrites it.
     */
    private void setNewCurrency(String currencyId) {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(requireContext());
        try {
            jsonObject.put("currency_id", currencyId);
            jsonObject.put("old_currency_id", AppController.session.getCurrencyId());
            NetworkClass.createRequest(new ProgressDialog(requireContext()), requireContext(), AppConfig.UPDATE_CURRENCY, jsonObject, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JsonObject respObject = JsonParser.parseString(response).getAsJsonObject();
                        // The server's "currency" object becomes the source of truth. Its code, id
                        // and symbol replace the session values before the label is updated.
                        JsonObject cObj = respObject.getAsJsonObject("currency");
                        AppController.session.setCurrencyCode(cObj.get("currency_code").getAsString());
                        AppController.session.setCurrencyId(cObj.get("currency_id").getAsString());
                        AppController.session.setCurrencySymbol(cObj.get("currency_symbol").getAsString());
                        fragmentAccountBinding.spinnerCurrency.setText(cObj.get("currency_code").getAsString());
                        // Once the currency is saved, the user is asked to log out. The dialog
                        // callback repeats the Log Out button's steps, so a change to logout
                        // cleanup has to be made in both places.
                        Utility.logoutDialog(requireActivity(), "Update Details", "To get the details updated in the app after setting new currency, You need to LogOut first", dialog -> {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (AppController.session.isSocialLogin()) {
                                // Configure sign-in to request the user's basic profile like name and email
                                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestIdToken(StoreConfig.getWebClientId())
                                        .requestEmail()
                                        .build();
                                // signOut is asynchronous and its completion listener is empty.
                                // The steps below run without waiting for the Google session to
                                // end.
                                GoogleSignIn.getClient(requireActivity(), gso).signOut().addOnCompleteListener(requireActivity(), task -> {

                                });
                            }
                            // For an account manager, logout happens only on the device: the login
                            // flag and stored users are cleared, a fresh cart session id replaces
                            // the blanked one, and CustomerListActivity is opened. The return
                            // skips the server logout.
                            if (AppController.session.isAccountManager()) {
                                AppController.session.setLogin(false);
                                AppController.db.deleteUsers();

                                AppController.session.setCartSessionId("");
                                AppController.session.setCartCount("0");
                                AppController.session.setCartOrderId("0");
                                AppController.session.setCartSessionId(AppConfig.nextSessionId());
                                AppController.session.setAccountManager(false);
                                AppController.session.setLoggedInAsAccountManager(false);
                                Intent intent1 = new Intent(requireContext(), CustomerListActivity.class);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent1);
                                return;
                            }
                            // Only a customer session reaches this point. The server logout
                            // request is made here.
                            logoutApi();
                        });
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (JSONException e) {
            // put only fails for invalid keys or values, so a JSONException is rethrown unchecked
            // instead of being shown to the user.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity.showEnquiryButton(false);

        // Runs after the binding exists, so updateUI can reach the views. It also starts the
        // currency request when multi-currency is enabled and currencies are not hidden.
        updateUI();

        fragmentAccountBinding.btnLogout.setOnClickListener(v -> {
            // Same confirmation flow as the currency change. The dialog is dismissed first, then
            // an optional Google sign-out, then either local account manager cleanup or logoutApi.
            Utility.logoutDialog(requireActivity(), "Log Out", "Are you sure you want to Log Out?", dialog -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (AppController.session.isSocialLogin()) {
                    // Configure sign-in to request the user's basic profile like name and email
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(StoreConfig.getWebClientId())
                            .requestEmail()
                            .build();
                    GoogleSignIn.getClient(requireActivity(), gso).signOut().addOnCompleteListener(requireActivity(), task -> {

                    });
                }
                // The account manager check comes after the Google sign-out, so a social login is
                // signed out on both paths.
                if (AppController.session.isAccountManager()) {
                    AppController.session.setLogin(false);
                    AppController.db.deleteUsers();

                    AppController.session.setCartSessionId("");
                    AppController.session.setCartCount("0");
                    AppController.session.setCartOrderId("0");
                    // The cart session id is first set to an empty string and then replaced by a
                    // fresh id from AppConfig.nextSessionId, so the next cart does not reuse the
                    // old session.
                    AppController.session.setCartSessionId(AppConfig.nextSessionId());
                    AppController.session.setAccountManager(false);
                    AppController.session.setLoggedInAsAccountManager(false);
                    Intent intent = new Intent(requireContext(), CustomerListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return;
                }
                logoutApi();
            });
        });

        if (AppController.session.isReferralEnabled()) {
            fragmentAccountBinding.dividerEight.setVisibility(View.VISIBLE);
            fragmentAccountBinding.cardReferAndEarn.setVisibility(View.VISIBLE);
        } else {
            fragmentAccountBinding.dividerEight.setVisibility(View.GONE);
            fragmentAccountBinding.cardReferAndEarn.setVisibility(View.GONE);
        }

        // The tally ledger card and the outstanding card below are shown only when the configured
        // store id equals exactly "8362". Any other id hides both cards and their dividers.
        if (StoreConfig.getStoreId().equals("8362")) {
            fragmentAccountBinding.dividerSix.setVisibility(View.VISIBLE);
            fragmentAccountBinding.cardTallyLedger.setVisibility(View.VISIBLE);
        } else {
            fragmentAccountBinding.dividerSix.setVisibility(View.GONE);
            fragmentAccountBinding.cardTallyLedger.setVisibility(View.GONE);
        }

        if (StoreConfig.getStoreId().equals("8362")) {
            fragmentAccountBinding.dividerSeven.setVisibility(View.VISIBLE);
            fragmentAccountBinding.cardOutstanding.setVisibility(View.VISIBLE);
        } else {
            fragmentAccountBinding.dividerSeven.setVisibility(View.GONE);
            fragmentAccountBinding.cardOutstanding.setVisibility(View.GONE);
        }

        // Reads the stored "store_info" object from the session. isRewardPointsEnabled is called
        // on it directly, so this code relies on the session always holding it.
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        if (storeInfo.isRewardPointsEnabled()) {
            fragmentAccountBinding.dividerTodo.setVisibility(View.VISIBLE);
            fragmentAccountBinding.cardRewardPoints.setVisibility(View.VISIBLE);
        } else {
            fragmentAccountBinding.dividerTodo.setVisibility(View.GONE);
            fragmentAccountBinding.cardRewardPoints.setVisibility(View.GONE);
        }

        fragmentAccountBinding.btnAddresses.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(), CustomerAddressActivityUpdated.class);
            // A delivery mode id of "0" is passed as a string extra to the address screen.
            i.putExtra("deliveryModeId", "0");
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });

        fragmentAccountBinding.btnReferAndEarn.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(), ReferAndEarnActivity.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });

        fragmentAccountBinding.btnReturnRequest.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(), ReturnRequestActivity.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });

        fragmentAccountBinding.btnTallyLedger.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(), TallyLedgersActivity.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });

        fragmentAccountBinding.btnRewardPoints.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(), RewardPointsLedgerActivity.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });

        fragmentAccountBinding.btnOutstanding.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(), OutstandingActivity.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });

        fragmentAccountBinding.btnReorder.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(), ReOrderActivity.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });

        fragmentAccountBinding.btnMyAccount.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(), CustomerAccountActivityUpdated.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });

        fragmentAccountBinding.btnOrders.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(), OrderListActivityUpdated.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });

        fragmentAccountBinding.btnMyFavourites.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(), WishlistActivityUpdated.class);
            startActivity(i);
            // The wishlist and bank details screens open with the platform fade animations. The
            // other menu entries use the app's slide animations.
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });

        fragmentAccountBinding.btnMyBankDetails.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(), BankAccountDetailsActivity.class);
            // Sends the profile from the most recent getCustomerData response as JSON text.
            i.putExtra("custJson", custObj.toString());
            startActivity(i);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });


        fragmentAccountBinding.btnUpdateNow.setOnClickListener(v -> {
            try {
                // Tries the market: scheme first so a store app can open the listing. When no
                // activity handles it, the ActivityNotFoundException branch opens the same package
                // page on the Play Store website.
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + StoreConfig.getPackageName()));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            } catch (ActivityNotFoundException anfe) {
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + StoreConfig.getPackageName()));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            }
        });
    }

    /**
     * Posts the default body to LOG_OUT. Local state is cleared only inside the success callback,
     * so if the request fails the user stays logged in on the device.
     */
    private void logoutApi() {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(requireContext());
        NetworkClass.createRequest(new ProgressDialog(requireContext()), requireContext(), AppConfig.LOG_OUT, jsonObject, new NetworkClass.VolleyCallback() {
            @Override
            public void onSuccess(String response, String message) {
                // A blank response does nothing. A non-blank one that is not valid JSON throws a
                // RuntimeException from the callback.
                if (!response.isBlank()) {
                    try {
                        // Only checks that the response is valid JSON
                        new JSONObject(response);
                        // Resets the login flag, cart and wishlist counters, cart order id and
                        // account manager fields, then deletes the stored users. The next launch
                        // of MainActivity then finds no signed-in customer.
                        AppController.session.setLogin(false);
                        AppController.session.setCartSessionId(AppConfig.nextSessionId());
                        AppController.session.setCartCount("0");
                        AppController.session.setWishlistCount("0");
                        AppController.session.setCartOrderId("0");
                        AppController.session.setAccountManager(false);
                        AppController.session.setLoggedInAsAccountManager(false);
                        AppController.session.setManagerId("");
                        AppController.session.setManagerName("");
                        AppController.session.setManagerEmail("");
                        AppController.db.deleteUsers();
                        Intent intent1 = new Intent(requireContext(), MainActivity.class);
                        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot
                        // return to account screens. navItemIndex 0 selects the first navigation
                        // item.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent1.putExtra("navItemIndex", 0);
                        startActivity(intent1);
                        requireActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> user;
        // Name and email come from the local user store, not from the profile request. They show
        // at once even before the network responds.
        user = AppController.db.getUserDetails();
        fragmentAccountBinding.txtCustomerName.setText(user.get("customerName"));
        fragmentAccountBinding.txtCustomerEmail.setText(user.get("customerEmail"));
        MainActivity.showEnquiryButton(false);

        // The cart and wishlist counts and the customer profile are requested again on each
        // resume, so changes made on other screens show up when the user returns.
        Utility.getCartWishlistCount(requireActivity());
        getCustomerData();
    }

    /**
     * Loads "customer_info" into custObj and shows or hides the bank details card from its flag.
     * It runs from onResume with a progress dialog each time.
     */
    private void getCustomerData() {
        try {
            JSONObject jsonObject = AppConfig.getDefaultJSONObject(requireContext());
            NetworkClass.createRequest(new ProgressDialog(requireContext()), requireContext(), AppConfig.GET_CUSTOMER_PROFILE, jsonObject, (response, message) -> {
                if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                    try {
                        JSONObject resultObject = new JSONObject(response);
                        custObj = resultObject.getJSONObject("customer_info");
                        // The flag is reset before each parse, so a profile without
                        // "is_bank_detail_update_allowed" hides the card instead of keeping an
                        // earlier value.
                        mIsBankDetailsUpdateAllowed = 0;
                        if(custObj.has("is_bank_detail_update_allowed")) {
                            // The value is read as a string and parsed. For example "1" shows the
                            // card and "0" hides it.
                            mIsBankDetailsUpdateAllowed = Integer.parseInt(custObj.getString("is_bank_detail_update_allowed"));
                        }
                        if (mIsBankDetailsUpdateAllowed == 0) {
                            fragmentAccountBinding.cardMyBankDetails.setVisibility(View.GONE);
                            fragmentAccountBinding.dividerBankDetails.setVisibility(View.GONE);
                        } else {
                            fragmentAccountBinding.cardMyBankDetails.setVisibility(View.VISIBLE);
                            fragmentAccountBinding.dividerBankDetails.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A blank or "{}" response shows the server's message and leaves custObj and
                    // the card as they were.
                    AppController.toastManager.showErrorMessage(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
