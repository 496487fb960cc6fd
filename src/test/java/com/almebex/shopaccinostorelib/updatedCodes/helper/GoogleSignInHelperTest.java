/*
 * Verifies that GoogleSignInHelper hands its listener a GoogleAccount built from a Google ID token
 * credential, supplied here through the static signedInAccountForTests hook. The account must also
 * serialise with Gson into the field names the login and registration screens parse.
 */
package com.almebex.shopaccinostorelib.updatedCodes.helper;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.credentials.CredentialManager;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInHelperTest {

    @After
    public void signOut() {
        // The hook is static, so it is cleared after each test to keep a credential from carrying
        // over into later tests in the same process.
        GoogleSignInHelper.signedInAccountForTests = null;
    }

    /** Read the way the login and registration screens read the account. */
    @Test
    public void signedInAccountReadsAsTheSignInScreensParseIt() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        GoogleSignInHelper.signedInAccountForTests =
                new GoogleIdTokenCredential("asha@example.com", "id-token", "Asha Rao", "Rao", "Asha", null, null);
        // A one-element array lets the lambda store the account, since a lambda cannot assign a
        // local variable.
        GoogleSignInHelper.GoogleAccount[] account = new GoogleSignInHelper.GoogleAccount[1];

        new GoogleSignInHelper(credential -> account[0] = credential).googleSignIn(activity, CredentialManager.create(activity));

        assertEquals("id-token", account[0].getIdToken());
        JSONObject json = new JSONObject(new Gson().toJson(account[0]));
        // The keys checked here are the field names Gson writes by reflection, so the expected
        // names change whenever those fields change.
        assertEquals("Asha Rao", json.getString("zzc"));
        assertEquals("asha@example.com", json.getString("zza"));
        assertEquals("Asha", json.getString("zze"));
        assertEquals("Rao", json.getString("zzd"));
        // The email is also checked inside the nested data map, under the library's id key.
        assertEquals("asha@example.com", json.getJSONObject("data").getJSONObject("mMap")
                .getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"));
    }
}
