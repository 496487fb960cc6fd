/*
 * Stand-in for Google Pay's PaymentsClient (com.google.android.gms:play-services-wallet), which no
 * registry here serves. There is no Google Pay sheet here, so the shopper never pays: every
 * loadPaymentData fails as cancelled, unless a test sets paid, when the request is answered with a
 * card and a gateway token made for the request's tokenization parameters.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PaymentsClient {
    /** Set by tests only: the next requests are paid instead of cancelled. */
    public static boolean paid = false;
    private final Wallet.WalletOptions options;

    PaymentsClient(Wallet.WalletOptions options) {
        this.options = options;
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (!paid) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "The Google Pay sheet was closed")));
        }
        try {
            JSONObject method = new JSONObject(request.toJson()).getJSONArray("allowedPaymentMethods").getJSONObject(0);
            JSONObject gateway = method.getJSONObject("tokenizationSpecification").getJSONObject("parameters");
            JSONObject tokenization = new JSONObject()
                    .put("type", "PAYMENT_GATEWAY")
                    .put("token", gateway.optString("gateway") + "_" + gateway.optString("gatewayMerchantId") + "_"
                            + (options.environment == WalletConstants.ENVIRONMENT_TEST ? "test_" : "") + UUID.randomUUID());
            JSONObject data = new JSONObject()
                    .put("apiVersion", 2)
                    .put("apiVersionMinor", 0)
                    .put("paymentMethodData", new JSONObject()
                            .put("type", method.optString("type", "CARD"))
                            .put("description", "Visa 1111")
                            .put("info", new JSONObject().put("cardNetwork", "VISA").put("cardDetails", "1111"))
                            .put("tokenizationData", tokenization));
            return Tasks.forResult(PaymentData.fromJson(data.toString()));
        } catch (JSONException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "Bad request: " + e.getMessage())));
        }
    }
}
