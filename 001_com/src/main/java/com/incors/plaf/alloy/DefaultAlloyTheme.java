/*
 * Supplies the color, background and font themes, each created with defaults on first request
 * unless one was already set. The background theme is built from getColorTheme, so asking for it
 * also creates the color theme.
 */
package com.incors.plaf.alloy;

public class DefaultAlloyTheme implements AlloyTheme
{
    protected AlloyFlags colorTheme;
    protected AlloyBackgroundTheme backgroundTheme;
    protected AlloyFontTheme fontTheme;

    public DefaultAlloyTheme()
    {
    }

    public DefaultAlloyTheme(AlloyFontTheme fontTheme)
    {
        this.fontTheme = fontTheme;
    }

    public AlloyFlags getColorTheme()
    {
        if (colorTheme == null)
            colorTheme = new DefaultColorTheme();
        return colorTheme;
    }

    public AlloyBackgroundTheme getBackgroundTheme()
    {
        // Built from the color theme, so the two stay matched.
        if (backgroundTheme == null)
            backgroundTheme = new DefaultBackgroundTheme(getColorTheme());
        return backgroundTheme;
    }

    public AlloyFontTheme getFontTheme()
    {
        if (fontTheme == null)
            fontTheme = new DefaultFontTheme();
        return fontTheme;
    }
}
