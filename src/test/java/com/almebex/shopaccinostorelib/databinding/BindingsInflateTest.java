/*
 * Finds every generated view binding by listing the compiled-class directory that holds
 * CustomToastContainerBinding. Each binding's static inflate(LayoutInflater, ViewGroup, boolean)
 * is called through reflection. Exceptions thrown inside inflate are collected rather than thrown,
 * so one run reports every layout that fails.
 */
package com.almebex.shopaccinostorelib.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every view binding in the build inflates its layout and finds each of its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        LayoutInflater inflater = activity.getLayoutInflater();
        // The class's own resource URL is turned into a File, and its parent is the package
        // directory holding all binding class files.
        File dir = new File(CustomToastContainerBinding.class.getResource("CustomToastContainerBinding.class").toURI())
                .getParentFile();
        List<String> failures = new ArrayList<>();
        int bindings = 0;
        for (String file : dir.list()) {
            // Only top-level binding classes count; inner or helper class files with other
            // suffixes are skipped.
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            bindings++;
            Class<?> binding = Class.forName(getClass().getPackage().getName() + "." + file.replace(".class", ""));
            try {
                // The target is null because inflate is static. A throwaway FrameLayout parent
                // with attach false supplies layout params without adding the view anywhere.
                binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(activity), false);
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps whatever inflate threw, so getCause() names the
                // real error. Other reflection errors are not caught and fail the test at once.
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // A directory with few or no bindings would otherwise pass with no failures, so the count
        // must exceed 100.
        assertTrue("no bindings found in " + dir, bindings > 100);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
