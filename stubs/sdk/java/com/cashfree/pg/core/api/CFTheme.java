/*
 * Stand-in for the Cashfree PG SDK's CFTheme (com.cashfree.pg.*), which no registry here serves:
 * the colours of Cashfree's checkout screen. The stand-in shows no checkout screen, so the colours
 * are taken and not kept.
 */
package com.cashfree.pg.core.api;

public class CFTheme {

    public static class CFThemeBuilder {
        public CFThemeBuilder setNavigationBarBackgroundColor(String color) {
            return this;
        }

        public CFThemeBuilder setNavigationBarTextColor(String color) {
            return this;
        }

        public CFThemeBuilder setButtonBackgroundColor(String color) {
            return this;
        }

        public CFThemeBuilder setButtonTextColor(String color) {
            return this;
        }

        public CFThemeBuilder setPrimaryTextColor(String color) {
            return this;
        }

        public CFThemeBuilder setSecondaryTextColor(String color) {
            return this;
        }

        public CFTheme build() {
            return new CFTheme();
        }
    }
}
