package com.almebex.shopaccinostorelib.updatedCodes.helper;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs the shopper in with a Google account through Credential Manager and the Google ID SDK,
 * for the store's web client id. Only a signed-in account reaches the callback; where no account
 * is had (no Google services, no account, the shopper backs out) the helper says so and the
 * shopper stays signed out.
 */
public class GoogleSignInHelper {
    /**
     * Set by tests alone: the account that sign-in then yields, as Credential Manager would. Null
     * in the app, which always asks Credential Manager.
     */
    public static GoogleIdTokenCredential signedInAccountForTests;

    private final GoogleSignInCallback googleSignInCallback;

    public GoogleSignInHelper(GoogleSignInCallback googleSignInCallback) {
        this.googleSignInCallback = googleSignInCallback;
    }

    public void googleSignIn(Context context, CredentialManager credentialManager) {
        if (signedInAccountForTests != null) {
            googleSignInCallback.onSignedIn(GoogleAccount.from(signedInAccountForTests));
            return;
        }
        GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId(StoreConfig.getWebClientId())
                .build();
        GetCredentialRequest request = new GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build();
        credentialManager.getCredentialAsync(context, request, null, ContextCompat.getMainExecutor(context),
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(GetCredentialResponse response) {
                        Credential credential = response.getCredential();
                        if (credential instanceof CustomCredential
                                && GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.getType())) {
                            googleSignInCallback.onSignedIn(GoogleAccount.from(GoogleIdTokenCredential.createFrom(credential.getData())));
                        } else {
                            notSignedIn();
                        }
                    }

                    @Override
                    public void onError(GetCredentialException e) {
                        notSignedIn();
                    }
                });
    }

    private static void notSignedIn() {
        AppController.toastManager.showErrorMessage("Google sign-in failed");
    }

    /** Told the account once the shopper is signed in. */
    public interface GoogleSignInCallback {
        void onSignedIn(GoogleAccount credential);
    }

    /**
     * The signed-in account as the sign-in screens read it: its ID token, and, through Gson, the
     * fields of the SDK's GoogleIdTokenCredential under that class's own field names (googleid
     * 1.1.1: zza id, i.e. the email; zzb ID token; zzc display name; zzd family name; zze given
     * name; zzf profile picture; zzg phone number) with its data bundle's text values under
     * data.mMap. The SDK's credential itself holds an android.os.Bundle, which Gson cannot
     * serialize on every runtime, so the screens get this plain copy. A missing value is "".
     */
    public static class GoogleAccount {
        private final String zza;
        private final String zzb;
        private final String zzc;
        private final String zzd;
        private final String zze;
        private final String zzf;
        private final String zzg;
        private final Data data;

        private GoogleAccount(GoogleIdTokenCredential credential) {
            zza = credential.getId();
            zzb = credential.getIdToken();
            zzc = orBlank(credential.getDisplayName());
            zzd = orBlank(credential.getFamilyName());
            zze = orBlank(credential.getGivenName());
            zzf = credential.getProfilePictureUri() == null ? "" : credential.getProfilePictureUri().toString();
            zzg = orBlank(credential.getPhoneNumber());
            data = new Data(credential.getData());
        }

        static GoogleAccount from(GoogleIdTokenCredential credential) {
            return new GoogleAccount(credential);
        }

        public String getIdToken() {
            return zzb;
        }

        private static String orBlank(String value) {
            return value == null ? "" : value;
        }

        private static class Data {
            private final Map<String, String> mMap = new HashMap<>();

            Data(Bundle bundle) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value instanceof String) {
                        mMap.put(key, (String) value);
                    }
                }
            }
        }
    }
}
