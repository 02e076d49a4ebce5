// Stand-in for com.cashfree.pg.core.api.CFTheme (Cashfree PG SDK, not served): the checkout colours,
// which the stand-in gateway shows no screen for.
package com.cashfree.pg.core.api;

import com.cashfree.pg.core.api.exception.CFException;

public class CFTheme {
    public static class CFThemeBuilder {
        public CFThemeBuilder setNavigationBarBackgroundColor(String color) { return this; }

        public CFThemeBuilder setNavigationBarTextColor(String color) { return this; }

        public CFThemeBuilder setButtonBackgroundColor(String color) { return this; }

        public CFThemeBuilder setButtonTextColor(String color) { return this; }

        public CFThemeBuilder setPrimaryTextColor(String color) { return this; }

        public CFThemeBuilder setSecondaryTextColor(String color) { return this; }

        public CFTheme build() throws CFException { return new CFTheme(); }
    }
}
