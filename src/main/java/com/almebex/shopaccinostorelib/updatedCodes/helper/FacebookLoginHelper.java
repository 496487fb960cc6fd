package com.almebex.shopaccinostorelib.updatedCodes.helper;

import android.content.Context;

import com.almebex.shopaccinostorelib.app.AppController;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

/**
 * Signs the shopper in with Facebook through the Facebook SDK's current access token: when the SDK
 * is started and holds a token that has not expired, the callback gets its user id and token.
 * The build has Facebook's core SDK only, which has no login screen of its own, so without such a
 * token the helper says so and the shopper stays signed out.
 */
public class FacebookLoginHelper {
    /** Set by tests alone: the token that sign-in then yields. Null in the app. */
    public static AccessToken signedInTokenForTests;

    private final FacebookLoginInterface facebookLoginInterface;

    public FacebookLoginHelper(FacebookLoginInterface facebookLoginInterface) {
        this.facebookLoginInterface = facebookLoginInterface;
    }

    /** callbackManager is the screen's; the core SDK's token needs no login result handed back. */
    public void facebookSignIn(Context context, CallbackManager callbackManager) {
        AccessToken accessToken = signedInTokenForTests;
        if (accessToken == null && FacebookSdk.isInitialized()) {
            accessToken = AccessToken.getCurrentAccessToken();
        }
        if (accessToken != null && !accessToken.isExpired()) {
            facebookLoginInterface.facebookLogin(accessToken.getUserId(), accessToken.getToken());
        } else {
            AppController.toastManager.showErrorMessage("Facebook login failed");
        }
    }

    /** Told the Facebook user id and access token once the shopper is signed in. */
    public interface FacebookLoginInterface {
        void facebookLogin(String userId, String loginToken);
    }
}
