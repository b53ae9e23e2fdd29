/*
 * Shared constants: two scripts that zero the bottom padding and the margin of the first
 * .site-branding element, the home page address and the app name.
 */
package com.melsalin.tubazy;

public class COConfig {
    public static final String JS = "document.querySelector('.site-branding').style.paddingBottom = '0'";
    public static final String JS2 = "document.querySelector('.site-branding').style.margin = '0'";

    public static final String HOME_PAGE = "https://www.streamsite.example/home/";
    public static final String NAME = "Tubazy";
}
