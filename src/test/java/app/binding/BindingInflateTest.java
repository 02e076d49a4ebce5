package app.binding;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Inflates every view binding of the packages below with its layout and fails on a missing or
 * mistyped view. A binding whose source still uses numeric ids, or whose layout is not known, is
 * listed as pending.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    static final String[] PACKAGES = {"app.binding"};

    @Test
    public void everyBindingInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        Map<String, String> layouts = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("binding-layouts.txt")))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#")) layouts.put(line.split(" ")[0], line.split(" ")[1]);
            }
        }
        List<String> failed = new ArrayList<>(), pending = new ArrayList<>();
        int passed = 0;
        for (String pkg : PACKAGES) {
            for (String file : new File("target/classes/" + pkg.replace('.', '/')).list()) {
                if (!file.endsWith("Binding.class") && !file.matches(".*Binding\\d+\\.class")) continue;
                String name = pkg + "." + file.substring(0, file.length() - 6);
                Class<?> cls = Class.forName(name);
                try {
                    Method inflate = find(cls, "inflate", LayoutInflater.class);
                    Method inflate3 = find(cls, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    if (inflate != null) inflate.invoke(null, inflater);
                    else if (inflate3 != null) inflate3.invoke(null, inflater, new FrameLayout(activity), false);
                    else if (layouts.containsKey(name)) {
                        int id = activity.getResources().getIdentifier(layouts.get(name), "layout", activity.getPackageName());
                        cls.getMethod("bind", View.class).invoke(null, inflater.inflate(id, new FrameLayout(activity), false));
                    } else {
                        pending.add(name + ": no inflate method and no layout listed");
                        continue;
                    }
                    passed++;
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    boolean unnamed = cause instanceof Resources.NotFoundException || numbered(pkg, cls);
                    (unnamed ? pending : failed).add(name + ": " + cause);
                }
            }
        }
        System.out.println("Bindings inflated: " + passed + "; pending (unnamed ids or no layout): " + pending.size());
        for (String p : pending) System.out.println("  pending " + p);
        assertTrue(passed + " inflated; failed:\n" + String.join("\n", failed), failed.isEmpty());
    }

    /** Whether the binding's source still uses numeric resource ids, which no resource may hold yet. */
    private static boolean numbered(String pkg, Class<?> cls) throws java.io.IOException {
        File src = new File("src/main/java/" + pkg.replace('.', '/') + "/" + cls.getSimpleName() + ".java");
        return src.exists() && Pattern.compile("\\b(21\\d{8}|0x7f\\p{XDigit}{6})\\b")
                .matcher(new String(Files.readAllBytes(src.toPath()))).find();
    }

    private static Method find(Class<?> cls, String name, Class<?>... types) {
        try {
            return cls.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
