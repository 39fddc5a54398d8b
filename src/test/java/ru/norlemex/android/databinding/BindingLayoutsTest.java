package ru.norlemex.android.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;

/**
 * Every layout that has a binding class inflates under the app's theme and binds: each view the
 * binding looks up is there, of the type it declares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);

        // The folder of the compiled binding classes, next to a binding every build has.
        URL main = ActivityMainBinding.class.getResource("ActivityMainBinding.class");
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String file : new File(main.toURI()).getParentFile().list()) {
            if (!file.endsWith("Binding.class") || file.contains("$")) {
                continue;
            }
            Class<?> binding = Class.forName("ru.norlemex.android.databinding." + file.replace(".class", ""));
            try {
                try {
                    binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException e) {
                    // A <merge> layout inflates into the container it is placed in.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    LinearLayout parent = new LinearLayout(context);
                    parent.setOrientation(LinearLayout.VERTICAL);
                    inflate.invoke(null, inflater, parent);
                }
                bound++;
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue("no binding found", bound > 0);
    }
}
