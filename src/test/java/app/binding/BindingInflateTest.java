/*
 * Collects every failure before asserting, so one run reports all broken bindings instead of
 * stopping at the first. For each binding class it tries the one-argument inflate first, then the
 * three-argument one with a fresh FrameLayout parent. Only when neither exists does it work out a
 * layout name and call bind(). Any exception from a binding is unwrapped and recorded against the
 * class name.
 */
package app.binding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates every view binding of the packages below with its layout and fails on a missing or
 * mistyped view. A binding with only bind() is bound to the layout named after it, or to the one
 * binding-layouts.txt lists for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    static final String[] PACKAGES = {"app.binding", "databinding", "binding", "w4", "viewbinding"};

    @Test
    public void everyBindingInflates() throws Exception {
        // The activity is built but never created; it serves only as a Context for the inflater
        // and resources. The Material Components theme lets layouts that use Material widgets,
        // which require such a theme, inflate.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(activity);
        Map<String, String> layouts = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("binding-layouts.txt")))) {
            // Lines starting with # are skipped. Every other line must hold a binding class name
            // and a layout name separated by one space; otherwise split()[1] throws, and the test
            // stops before any binding is tried.
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#")) layouts.put(line.split(" ")[0], line.split(" ")[1]);
            }
        }
        List<String> failed = new ArrayList<>();
        int passed = 0;
        for (String pkg : PACKAGES) {
            // The directory is resolved against the working directory, so the test expects
            // compiled classes under target/classes there. Files whose names contain $, which are
            // nested and anonymous classes, are skipped, and substring drops the six characters of
            // ".class".
            for (String file : new File("target/classes/" + pkg.replace('.', '/')).list()) {
                if (!file.endsWith(".class") || file.contains("$")) continue;
                String name = pkg + "." + file.substring(0, file.length() - 6);
                Class<?> cls = Class.forName(name);
                if (!ViewBinding.class.isAssignableFrom(cls)) continue;
                try {
                    Method inflate = find(cls, "inflate", LayoutInflater.class);
                    Method inflate3 = find(cls, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    if (inflate != null) inflate.invoke(null, inflater);
                    else if (inflate3 != null) inflate3.invoke(null, inflater, new FrameLayout(activity), false);
                    else {
                        // With no entry in binding-layouts.txt, the layout name comes from the
                        // class name. DeleteReportBinding becomes DeleteReport_, then
                        // DeleteReport, then delete_report. A trailing number is kept, so
                        // ItemBinding2 becomes item_2.
                        String layout = layouts.getOrDefault(name, cls.getSimpleName()
                                .replaceAll("Binding(\\d*)$", "_$1").replaceAll("_$", "")
                                .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase());
                        // getIdentifier returns 0 for an unknown name, and inflating ID 0 throws,
                        // so a wrong layout name is recorded as a failure just like a missing
                        // view.
                        int id = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
                        cls.getMethod("bind", View.class).invoke(null, inflater.inflate(id, new FrameLayout(activity), false));
                    }
                    passed++;
                } catch (Exception e) {
                    // Reflection wraps whatever the binding throws in an
                    // InvocationTargetException. Its cause, such as the missing-view
                    // NullPointerException, is what gets recorded.
                    failed.add(name + ": " + (e instanceof InvocationTargetException ? e.getCause() : e));
                }
            }
        }
        System.out.println("Bindings inflated: " + passed);
        assertTrue(passed + " inflated; failed:\n" + String.join("\n", failed), failed.isEmpty());
    }

    /**
     * Returns null instead of throwing when no public method matches, so the caller can try each
     * overload in turn.
     */
    private static Method find(Class<?> cls, String name, Class<?>... types) {
        try {
            return cls.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
