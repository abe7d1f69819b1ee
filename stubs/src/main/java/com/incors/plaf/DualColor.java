/*
 * Stand-in for the Alloy look and feel's state colour (third-party, not in any registry): one
 * colour resource carrying a variant per component state. Unset variants fall back to the normal
 * colour, so a DualColor always answers with a colour.
 */
package com.incors.plaf;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

public class DualColor extends ColorUIResource {
    private final Color normal;
    private final Color disabled;
    private Color rollover;
    private Color pressed;
    private Color selected;
    private Color disabledSelected;

    public DualColor(Color normal, Color disabled) {
        super(normal);
        this.normal = normal;
        this.disabled = disabled;
    }

    private Color or(Color c) { return c != null ? c : normal; }

    public Color getNormalColor() { return normal; }
    public Color getEnabledColor() { return normal; }
    public Color getDisabledColor() { return or(disabled); }
    public Color getRolloverColor() { return or(rollover); }
    public Color getPressedColor() { return or(pressed); }
    public Color getSelectedColor() { return or(selected); }
    public Color getDisabledSelectedColor() { return disabledSelected != null ? disabledSelected : getDisabledColor(); }

    public Color getNormal() { return getNormalColor(); }
    public Color getDisabled() { return getDisabledColor(); }
    public Color getRollover() { return getRolloverColor(); }
    public Color getPressed() { return getPressedColor(); }
    public Color getSelected() { return getSelectedColor(); }
    public Color getDisabledSelected() { return getDisabledSelectedColor(); }

    // short names under which the button delegates read the same variants
    public Color a() { return getNormalColor(); }
    public Color b() { return getDisabledColor(); }
    public Color d() { return getSelectedColor(); }
    public Color e() { return getRolloverColor(); }
    public Color g() { return getPressedColor(); }
}
