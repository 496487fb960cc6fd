/*
 * Shows the voice search sheet in a Robolectric activity where no speech recogniser is available.
 * It checks that the description text reads VoiceSearchBottomSheet.NOT_AVAILABLE_MESSAGE and that
 * the btnGenerateOTP view is GONE.
 */
package com.almebex.shopaccinostorelib.bottomsheet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceSearchBottomSheetTest {

    @Test
    public void withoutASpeechRecogniserTheSheetSaysSoAndOffersNoPermission() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The callback is empty because this test never reaches a search result.
        VoiceSearchBottomSheet sheet = new VoiceSearchBottomSheet(() -> {
        });
        sheet.show(activity.getSupportFragmentManager(), "Voice Search");
        // Commits the show transaction now so requireView() below has the sheet's view.
        activity.getSupportFragmentManager().executePendingTransactions();

        View root = sheet.requireView();
        assertEquals(VoiceSearchBottomSheet.NOT_AVAILABLE_MESSAGE, ((TextView) root.findViewById(R.id.description_text_one)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.btnGenerateOTP).getVisibility());
    }
}
