package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the legacy screens (each wraps its own context in LocaleContextWrapper). */
public class BaseActivity extends AppCompatActivity {
}
