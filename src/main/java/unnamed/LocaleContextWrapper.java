package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/** Wraps an activity's base context so that its resources use the English locale the texts are written in. */
public class LocaleContextWrapper extends ContextWrapper {
    private LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.ENGLISH);
        return new LocaleContextWrapper(context.createConfigurationContext(config));
    }
}
