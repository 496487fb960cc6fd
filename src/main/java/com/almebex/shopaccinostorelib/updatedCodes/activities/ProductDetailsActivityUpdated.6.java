package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityProductDetailsBinding;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.almebex.shopaccinostorelib.utils.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailsActivityUpdated extends AppCompatActivity implements AdvancedWebView.Listener {

  private ActivityProductDetailsBinding activityProductDetailsBinding;
  private boolean isBtnAddCartDisplay;
  private Context mContext;
  private String productId = "0";
  private int minimumOrderQuantity = 1;
    private boolean isAvailable = false;
    private Long productQuantity = 0L;
    private JSONObject proObj = null, rootProObj = null;
    private int myAddedToCartQty = 0;
    private boolean hideNotifyWhenAvailable = false;

    /**
     * jsonObject is either the whole product or one selected variant. isVarientPricing picks the
     * source: when false, add_cart_visibility, the base minimum and the option values come from
     * rootProObj, so rootProObj must already be set. The result is stored in the quantity fields
     * and mirrored into the main, variant and bottom views.
     */
    private void updatePricing(JSONObject jsonObject, boolean isVarientPricing) {
    try {
      String product_price = Utility.getStringValue(jsonObject, "product_price");
      String netPrice = Utility.getStringValue(jsonObject, "net_price");
      // Prices are compared as strings, so "100" and "100.00" count as different and the
      // struck-through list price is shown.
      if (!product_price.equals(netPrice)) {
        activityProductDetailsBinding.txtProductPrice.setText("" + product_price);
        activityProductDetailsBinding.txtProductPrice.setPaintFlags(activityProductDetailsBinding.txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        activityProductDetailsBinding.txtProductPriceVariant.setText("" + product_price);
        activityProductDetailsBinding.txtProductPriceVariant.setPaintFlags(activityProductDetailsBinding.txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        activityProductDetailsBinding.txtProductPriceBottom.setText("" + product_price);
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
        activityProductDetailsBinding.txtDiscount.setVisibility(View.VISIBLE);
      } else {
        activityProductDetailsBinding.txtProductPrice.setVisibility(View.GONE);
        activityProductDetailsBinding.txtProductPriceVariant.setVisibility(View.GONE);
        activityProductDetailsBinding.txtProductPriceBottom.setVisibility(View.GONE);
        activityProductDetailsBinding.txtDiscount.setVisibility(View.GONE);
      }
      // The net price is always shown, prefixed with the session currency symbol and followed by a
      // space.
      activityProductDetailsBinding.txtNetPrice.setText(AppController.session.getCurrencySymbol() + netPrice + " ");
      activityProductDetailsBinding.txtNetPriceVariant.setText(AppController.session.getCurrencySymbol() + netPrice + " ");
      activityProductDetailsBinding.txtNetPriceBottom.setText(AppController.session.getCurrencySymbol() + netPrice + " ");

      activityProductDetailsBinding.txtTaxLabel.setText(Utility.getStringValue(jsonObject, "tax_label"));
      activityProductDetailsBinding.txtTaxLabelVariant.setText(Utility.getStringValue(jsonObject, "tax_label"));
      activityProductDetailsBinding.txtTaxLabelBottom.setText(Utility.getStringValue(jsonObject, "tax_label"));
      // All three tax labels hold the same text, so the main label alone decides visibility for
      // the set.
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
      activityProductDetailsBinding.txtSpendPoints.setText(Utility.getStringValue(jsonObject, "spend_reward_points"));

      // && binds tighter than ||, so the rewards row is hidden when both texts are empty or when
      // both parse to 0. For example, earn "0" and spend "0" hide it, and earn "5" and spend "0"
      // show it.
      if (activityProductDetailsBinding.txtSpendPoints.getText().toString().isEmpty() &&
        activityProductDetailsBinding.txtEarnPoints.getText().toString().isEmpty() ||
        (Integer.parseInt(activityProductDetailsBinding.txtSpendPoints.getText().toString()) == 0 && Integer.parseInt(activityProductDetailsBinding.txtEarnPoints.getText().toString()) == 0)) {
        activityProductDetailsBinding.rewardPointsLayout.setVisibility(View.GONE);
      } else {
        activityProductDetailsBinding.rewardPointsLayout.setVisibility(View.VISIBLE);
      }

      if (!isVarientPricing) {
        isBtnAddCartDisplay = Utility.getBooleanValue(rootProObj, "add_cart_visibility");
      } else {
        isBtnAddCartDisplay = Utility.getBooleanValue(jsonObject, "add_cart_visibility");
      }

      // A blank variant id is normalised to "0", meaning the base product. Cart entries get the
      // same normalisation below, so the string match against cart rows lines up.
      String p_variant_id = Utility.getStringValue(jsonObject, "product_variant_id");
      if (p_variant_id.isBlank())
        p_variant_id = "0";

      getCartList(productId, p_variant_id, activityProductDetailsBinding);

      // get quantity and min order quantity from cart list
      JSONArray cartProArray = new JSONArray();
      // A blank cart string and the literal "[]" are both treated as an empty cart. That leaves
      // cartProArray empty, so the added quantity becomes 0.
      if (!AppController.session.getCartJSONArray().isBlank() && !AppController.session.getCartJSONArray().equals("[]")) {
        cartProArray = Utility.stringToJsonArray(AppController.session.getCartJSONArray());
      }

      // For the base product (id "0"), stock and availability always come from jsonObject. Only
      // the minimum order quantity follows isVarientPricing.
      if (p_variant_id.equals("0")) {
        isAvailable = Utility.getBooleanValue(jsonObject, "available");
        productQuantity = (long) Utility.getIntValue(jsonObject, "quantity");
        if (!isVarientPricing) {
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

              // A cart row matches only when both product id and variant id agree. The first match
              // wins.
              if (prID.equals(productId) && varID.equals(p_variant_id)) {
                cartProObj = cartProArray.getJSONObject(k);
                break;
              }
            }
            if (cartProObj != null) {
              // A blank added_quantity counts as zero, meaning the product is not in the cart yet.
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
          // A stored minimum of 0 becomes 1, so the quantity field never starts at zero.
          if (Utility.getIntValue(rootProObj, "minimum_order_quantity") == 0) {
            minimumOrderQuantity = 1;
          } else {
            minimumOrderQuantity = Utility.getIntValue(rootProObj, "minimum_order_quantity");
          }
        } else {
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
        // For a variant, look up the option value whose id equals the variant id. If none matches,
        // stock and minimum fall back to jsonObject.
        JSONObject jsonObj = jsonObject;
        if (!isVarientPricing) {
          jsonObj = rootProObj;
        }
        if (jsonObj.has("product_option_values")) {
          JSONArray option_values = Utility.getJSONArray(jsonObj, "product_option_values");
          if (option_values.length() != 0) {
            try {
              JSONObject po_variant = null;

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
              // A failure inside the option lookup is rethrown unchecked, so it is not handled by
              // the JSONException catch at the end of this method and reaches the caller.
              throw new RuntimeException(e);
            }

          } else {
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
          // With no product_option_values key, stock and minimum are set but myAddedToCartQty is
          // not recomputed, so it keeps whatever value it had from an earlier call.
          isAvailable = Utility.getBooleanValue(jsonObj, "available");
          productQuantity = (long) Utility.getIntValue(jsonObj, "quantity");
          minimumOrderQuantity = Utility.getMinIntValue(jsonObj, "minimum_order_quantity");
        }
      }

      // Purchasable means the available flag is set and stock is above zero. Otherwise the buttons
      // read "Sold Out" and the add, remove and quantity controls stop taking clicks.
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
            if (hideNotifyWhenAvailable)
              activityProductDetailsBinding.btnNotifyMeWhenAvailable.setVisibility(View.VISIBLE);
            else {
              activityProductDetailsBinding.btnNotifyMeWhenAvailable.setVisibility(View.GONE);
            }
          } else {
            activityProductDetailsBinding.btnNotifyMeWhenAvailable.setVisibility(View.GONE);
          }
        }
      }

      // The availability row shows only when display_quantity is present and non-zero and the
      // availability text is not blank.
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

      // The quantity field shows the amount already in the cart if there is one, otherwise the
      // minimum order quantity.
      if (myAddedToCartQty == 0) {
        activityProductDetailsBinding.txtQty.setText(String.valueOf(minimumOrderQuantity));
      } else {
        activityProductDetailsBinding.txtQty.setText(String.valueOf(myAddedToCartQty));
      }

      // At the minimum, the remove control is disabled so the quantity cannot be stepped below it.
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
   * Bottom sheet for typing a quantity, with the current quantity text prefilled. Checks run in
   * order: blank, the literal "0", then more than productQuantity. Each failure shows an error and
   * keeps the sheet open.
   */
  private void displayQuantityDialog(String title) {
    View parentView = getLayoutInflater().inflate(R.layout.dialog_enter_quantity, null);

    EditText inputQuantity = parentView.findViewById(R.id.inputQuantity);
    Button btnSave = parentView.findViewById(R.id.btnSave);
    Button btnCancel = parentView.findViewById(R.id.btnCancel);

    inputQuantity.setText(title);

    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
    bottomSheetDialog.setContentView(parentView);
    bottomSheetDialog.show();

    btnCancel.setOnClickListener(view -> {
      bottomSheetDialog.dismiss();
    });
    btnSave.setOnClickListener(view -> {
      if (inputQuantity.getText().toString().trim().isBlank()) {
        AppController.toastManager.showErrorMessage("Please enter a value");
        return;
      }
      if (inputQuantity.getText().toString().trim().equals("0")) {
        AppController.toastManager.showErrorMessage("Please enter a value greater than zero");
        return;
      }

      // This comparison uses productQuantity as it stood before the stock refresh from proObj
      // below.
      if (Long.parseLong(inputQuantity.getText().toString().trim()) > productQuantity) {
        AppController.toastManager.showErrorMessage("Please enter a value less than " + productQuantity);
        return;
      }

      try {
        // Stock and availability are re-read from proObj for the selected variant, using the same
        // option-value lookup and fallback as updatePricing.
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
        String qtyStr = activityProductDetailsBinding.txtQty.getText().toString().trim();
        if (qtyStr.isBlank()) {
          AppController.toastManager.showErrorMessage("Please add at least 1 product");
          return;
        }
        if (Long.parseLong(qtyStr) > productQuantity) {
          AppController.toastManager.showErrorMessage("Maximum limit reached");
          return;
        }

        // The sheet is dismissed only after every check has passed. Any earlier return leaves it
        // open for correction.
        bottomSheetDialog.dismiss();
        activityProductDetailsBinding.txtQty.setText(inputQuantity.getText());
        long quantity = Long.parseLong(inputQuantity.getText().toString().trim());
        // When the entered quantity equals stock, the add control is disabled. Below stock it is
        // enabled again.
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
        // Errors in the save handler are rethrown unchecked rather than shown to the user.
        throw new RuntimeException(e);

      }
    });

  }

}
