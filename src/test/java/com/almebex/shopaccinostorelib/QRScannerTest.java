/*
 * Checks how the scanner screen reacts to what the camera decoded. openScanner taps the main
 * screen's scan menu item and builds the screen that was started. decoder reads the callback that
 * the scanner handed to its BarcodeView, and decoded calls that callback with a QR result built
 * from plain text. The first test grants the camera permission before the app starts. The second
 * test never grants it, and checks that no callback exists before or after the permission is
 * denied.
 */
package com.almebex.shopaccinostorelib;

import static com.almebex.shopaccinostorelib.Shopper.next;
import static com.almebex.shopaccinostorelib.Shopper.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.QRScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** Scanning a product's QR code; the camera is the device's, so the test hands the scanner what it decoded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class QRScannerTest extends StoreTest {

    /** What the camera view was told to hand its one decoded code to. */
    private static BarcodeCallback decoder(QRScannerActivity scanner) throws ReflectiveOperationException {
        // The view with id barcode_scanner is a DecoratedBarcodeView, and the callback sits on the
        // BarcodeView inside it.
        BarcodeView camera = ((DecoratedBarcodeView) scanner.findViewById(R.id.barcode_scanner)).getBarcodeView();
        // getDeclaredField only finds a field declared on BarcodeView itself; setAccessible lets
        // the test read it whatever its access.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        return (BarcodeCallback) callback.get(camera);
    }

    private static void decoded(QRScannerActivity scanner, String text) throws ReflectiveOperationException {
        // Only the text and the QR_CODE format are filled in; the raw bytes, result points and
        // source image are null.
        decoder(scanner).barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    private static QRScannerActivity openScanner(MainActivity main) {
        // Shopper.next throws an AssertionError unless the next started screen is a
        // QRScannerActivity, and builds it from a parcelled copy of the intent.
        shadowOf(main).clickMenuItem(R.id.action_scan_qr_code);
        return next(main, QRScannerActivity.class);
    }

    @Test
    public void aProductsCodeOpensItsPageAndACodeWithoutSkuGoesBack() throws ReflectiveOperationException {
        // The permission is granted before startApp, so the scanner can register a decode callback
        // for decoded to reach.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = startApp();

        QRScannerActivity scanner = openScanner(main);
        // The URL ends at "/sku/" with nothing after it, so the scanner shows a toast and finishes
        // without opening a page.
        decoded(scanner, "https://www.store.example/sku/");
        assertEquals("No SKU found in the URL", Shopper.toast());
        assertTrue(scanner.isFinishing());

        // A new scanner is opened because the first one has already finished.
        scanner = openScanner(main);
        // "SKU-107" leads to the product page with productId "107", as the assertion below checks.
        decoded(scanner, "https://www.store.example/sku/SKU-107");
        QRScannerActivity scanning = scanner;
        // The test waits for the scanner to finish before it reads which screen was started next.
        await(scanning::isFinishing);
        assertEquals("107", next(scanner, ProductDetailsActivityUpdated.class).getIntent().getStringExtra("productId"));
    }

    @Test
    public void withoutTheCameraTheScannerSaysItIsNeeded() throws ReflectiveOperationException {
        QRScannerActivity scanner = openScanner(startApp());
        // Without the camera permission no decode callback has been set.
        assertNull(decoder(scanner));
        // A denial for the camera is delivered, as the system answers the scanner's permission
        // request.
        scanner.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Camera permission is required for scanning", Shopper.toast());
        assertNull(decoder(scanner));
    }
}
