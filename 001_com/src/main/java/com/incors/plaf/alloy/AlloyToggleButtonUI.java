/*
 * Paints Swing toggle buttons with one shared instance for every button, so the layout rectangles
 * and icon caches below are state common to all buttons. installUI sets rollover from tool bar
 * client properties or UIManager, and records each button's first rollover setting in a weak map
 * that uninstallUI restores; it also gives tool bar buttons the tool bar margin. update fills the
 * background, using the tool bar's own background behind tool bar buttons or else a
 * state-dependent shade of the button's DualColor, and then calls paint. paint lays out icon and
 * text and draws the icon, the text and the focus mark in that order, with tool bar icons replaced
 * by derived variants cached per source icon.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalToggleButtonUI;
import javax.swing.text.View;

import com.incors.plaf.DualColor;
import com.incors.plaf.PaintableBackground;

public class AlloyToggleButtonUI extends MetalToggleButtonUI
{
    /**
     * Returned by createUI for every button, so all per-call state in this class is shared between
     * buttons.
     */
    private static AlloyToggleButtonUI sharedUI = new AlloyToggleButtonUI();
    /**
     * Weak keys let a button's entry disappear once the button is collected; the stored Boolean is
     * the rollover setting the button had before setRolloverEnabled first changed it.
     */
    private static final Map originalRolloverEnabled = new WeakHashMap(); // used in uninstallUI
    private static final Map sharedCache = new WeakHashMap();

    /**
     * Scratch rectangles reused by paint on every call; paint clears them first, so one paint has
     * to finish before the next starts.
     */
    Rectangle iconRect = new Rectangle();
    Rectangle textRect = new Rectangle();
    Rectangle viewRect = new Rectangle();

    /**
     * Derived-icon caches for tool bar buttons, each keyed weakly by the source icon, so a variant
     * is built once per source icon and state group.
     */
    private WeakHashMap enabledIcons = new WeakHashMap();
    private WeakHashMap rolloverIcons = new WeakHashMap();
    private WeakHashMap pressedIcons = new WeakHashMap();
    private WeakHashMap armedRolloverIcons = new WeakHashMap();
    private WeakHashMap disabledIcons = new WeakHashMap();
    private WeakHashMap disabledSelectedIcons = new WeakHashMap();
    private WeakHashMap grayedIcons = new WeakHashMap();
    /** Alignments buttons had before entering a tool bar, kept by their listener. */
    private static final java.util.Map storedAlignments = new java.util.WeakHashMap();

    static java.util.Map getStoredAlignments() { return storedAlignments; }


    /**
     * Ignores the component and hands back the single shared instance.
     */
    public static ComponentUI createUI(JComponent b) {
        return sharedUI;
    }

    public void installUI(JComponent c)
    {
        super.installUI(c);
        if (c instanceof AbstractButton)
        {
            AbstractButton button = (AbstractButton)c;

            // Rollover is decided before the margin; see setRolloverEnabled for the rules.
            setRolloverEnabled(button);

            Container parent = button.getParent();
            // Checked only at install time, so a button put into a tool bar later gets no margin
            // from this method.
            if (parent instanceof JToolBar)
            {
                // A margin set by the application (not a UIResource) is kept; only a null or
                // look-and-feel margin is replaced, and only when the ToggleButton.toolBarMargin
                // default exists.
                if (button.getMargin() == null || button.getMargin() instanceof UIResource)
                {
                    Insets margin = UIManager.getInsets("ToggleButton.toolBarMargin");
                    if (margin != null)
                        button.setMargin(margin);
                }
            }
        }
    }

    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        if (c instanceof AbstractButton)
        {
            AbstractButton button = (AbstractButton)c;

            // Only buttons whose rollover setRolloverEnabled changed have an entry; other buttons
            // are left as they are.
            Boolean originalState = (Boolean)originalRolloverEnabled.get(button);
            if (originalState != null)
            {
                button.setRolloverEnabled(originalState.booleanValue());
                // Turning rollover off does not clear a rollover flag already set on the model, so
                // it is cleared here to keep the button from staying drawn as hovered.
                if (originalState.booleanValue() == false && button.getModel().isRollover())
                    button.getModel().setRollover(false);
            }
        }
    }

    protected void installListeners(AbstractButton button)
    {
        super.installListeners(button);
        // The listener is looked up as a client property keyed by this shared UI; when none is
        // stored, only the superclass listeners are added.
        AlloyToggleButtonListener buttonListener = (AlloyToggleButtonListener)button.getClientProperty(this);
        if (buttonListener != null)
        {
            // The same listener object also receives ancestor and hierarchy events of the button.
            button.addAncestorListener(buttonListener);
            button.addHierarchyListener(buttonListener);
        }
    }

    protected void uninstallListeners(AbstractButton button)
    {
        super.uninstallListeners(button);
        // Removed through the same lookup, so this has to find the object installListeners added.
        AlloyToggleButtonListener buttonListener = (AlloyToggleButtonListener)button.getClientProperty(this);
        if (buttonListener != null)
        {
            button.removeAncestorListener(buttonListener);
            button.removeHierarchyListener(buttonListener);
        }
    }

    protected BasicButtonListener createButtonListener(AbstractButton b)
    {
        // Supplies the listener that BasicButtonUI installs on the button.
        return new AlloyToggleButtonListener(b);
    }

    /**
     * Sets rollover to what the context calls for, and records the previous setting the first time
     * it differs. In a tool bar, rollover applies when isRolloverIconEffect or
     * isRolloverBorderEffect is Boolean.TRUE; elsewhere it follows ToggleButton.isRollover. Only
     * the Boolean.TRUE constant counts, so null or any other value means no rollover.
     */
    protected static void setRolloverEnabled(AbstractButton button)
    {
        boolean isRolloverEnabled = button.isRolloverEnabled();
        boolean isRolloverApplies = false;

        Container parent = button.getParent();
        if (parent instanceof JToolBar)
        {
            isRolloverApplies = ((JToolBar)parent).getClientProperty("isRolloverIconEffect") == Boolean.TRUE;
            isRolloverApplies |= ((JToolBar)parent).getClientProperty("isRolloverBorderEffect") == Boolean.TRUE;
            if (AlloyFlags.flag != 0) {
                isRolloverApplies = UIManager.get("ToggleButton.isRollover") == Boolean.TRUE;
            }   
        }
        else
            isRolloverApplies = UIManager.get("ToggleButton.isRollover") == Boolean.TRUE;

        if (isRolloverEnabled != isRolloverApplies)
        {
            // containsKey keeps the first recorded setting, so a later install cannot overwrite it
            // with a value this method already changed.
            if (!originalRolloverEnabled.containsKey(button))
                originalRolloverEnabled.put(button, new Boolean(button.isRolloverEnabled()));

            button.setRolloverEnabled(isRolloverApplies);
        }
    }

    public void update(Graphics g, JComponent c)
    {
        int flag = AlloyFlags.flag;
        // Only opaque buttons or buttons with a filled content area get a background; otherwise
        // paint runs alone.
        if (c.isOpaque() || (c instanceof AbstractButton && ((AbstractButton)c).isContentAreaFilled()))
        {
            boolean isSelected = c instanceof AbstractButton && ((AbstractButton)c).getModel().isSelected();

            Container parent = c.getParent();
            // Inside a tool bar, the tool bar's own background is drawn behind the button so the
            // button blends with the bar. With AlloyFlags.flag at zero, the method then paints and
            // returns without drawing the button's own background.
            if (parent instanceof JToolBar)
            {
                Color background = parent.getBackground();
                if (background != null)
                {
                    if (background instanceof DualColor)
                    {
                        DualColor bg = (DualColor)background;
                        if (!parent.isEnabled())
                        {
                            background = bg.getDisabled();
                        }
                        else
                        {
                            background = bg.getNormal();
                            if (flag != 0) {
                                background = bg.getDisabled();
                            }
                        }
                    }

                    // A paintable background is drawn at the tool bar's full extent, shifted by
                    // the button's position so the button shows the slice behind it. For example,
                    // a button at y = 4 in a horizontal bar 30 pixels high draws the band from -4
                    // to 26 in its own coordinates.
                    if (background instanceof PaintableBackground && parent.isOpaque())
                    {
                        if (((JToolBar)parent).getOrientation() == SwingConstants.HORIZONTAL)
                        {
                            ((PaintableBackground)background).paintHorizontal(g, 0, -c.getY(), c.getWidth(), parent.getHeight());
                        }
                        if (((JToolBar)parent).getOrientation() != SwingConstants.HORIZONTAL || flag != 0)
                        {
                            ((PaintableBackground)background).paintVertical(g, -c.getX(), 0, parent.getWidth(), c.getHeight());
                            if (flag != 0) {
                                g.setColor(background);
                                g.fillRect(0, 0, c.getWidth(), c.getHeight());
                            }
                        }
                    }
                    else
                    {
                        g.setColor(background);
                        g.fillRect(0, 0, c.getWidth(), c.getHeight());
                    }
                }
                if (flag == 0) {
                    paint(g, c);
                    return;
                }
            }

            // The button's own fill stays inside the insets that MenuItemUtils reports, leaving
            // the border area alone. For example, an 80 by 24 button with insets of 2 on every
            // side fills (2, 2, 76, 20).
            Insets insets = MenuItemUtils.getInsets(c, null);
            int x = insets.left;
            int y = insets.top;
            int w = c.getWidth() - (insets.left + insets.right);
            int h = c.getHeight() - (insets.top + insets.bottom);

            Color background = c.getBackground();
            if (background != null)
            {
                // A DualColor gives one shade by state, in the priority pressed, selected,
                // rollover, normal; a disabled button takes the disabled-selected or disabled
                // shade.
                if (background instanceof DualColor)
                {
                    DualColor bg = (DualColor)background;
                    if (c.isEnabled())
                    {
                        if (c instanceof AbstractButton && ((AbstractButton)c).getModel().isPressed())
                        {
                            background = bg.getPressed();
                        }
                        else if (isSelected)
                            background = bg.getSelected();
                        else if (c instanceof AbstractButton && ((AbstractButton)c).getModel().isRollover())
                            background = bg.getRollover();
                        else
                            background = bg.getNormal();
                    }
                    if (!c.isEnabled() || flag != 0)
                    {
                        if (isSelected) {
                            background = bg.getDisabledSelected();
                        if (flag != 0) {
                            background = bg.getDisabled();
                        }
                        } else
                            background = bg.getDisabled();
                    }
                }

                if (background instanceof PaintableBackground)
                {
                    ((PaintableBackground)background).paintHorizontal(g, x, y, w, h);
                    if (flag != 0) {
                        g.setColor(background);
                        g.fillRect(x, y, w, h);
                    }
                }
                else
                {
                    g.setColor(background);
                    g.fillRect(x, y, w, h);
                }
            }
        }
        paint(g, c);
    }

    /**
     * Lays out icon and text inside the insets, then draws the icon, the text and the focus mark,
     * each only where its rectangle meets the clip.
     */
    public void paint(Graphics g, JComponent c)
    {
        AbstractButton b = (AbstractButton)c;
        ButtonModel model = b.getModel();
        Dimension size = b.getSize();
        Insets i = b.getInsets();

        // The rectangles are shared by every button, so values left from the previous button are
        // cleared first.
        viewRect.setBounds(0, 0, 0, 0);
        iconRect.setBounds(0, 0, 0, 0);
        textRect.setBounds(0, 0, 0, 0);

        // viewRect is the area inside the insets. For example, an 80 by 24 button with insets top
        // 2, left 4, bottom 2 and right 4 gives (4, 2, 72, 20).
        viewRect.x = i.left;
        viewRect.y = i.top;
        viewRect.width = size.width - (i.right + viewRect.x);
        viewRect.height = size.height- (i.bottom + viewRect.y);

        g.setFont(c.getFont());
        FontMetrics fm = g.getFontMetrics();
        // When MenuItemUtils reports the icon-text gap as disabled, the text is placed directly
        // against the icon.
        int textGap = MenuItemUtils.hasIconTextGapDisabled() ? 0 : b.getIconTextGap();

        // Fills iconRect and textRect and returns the text to draw, which may be shortened to fit
        // viewRect.
        String text = SwingUtilities.layoutCompoundLabel(c,
                                                         fm,
                                                         b.getText(),
                                                         b.getIcon(),
                                                         b.getVerticalAlignment(),
                                                         b.getHorizontalAlignment(),
                                                         b.getVerticalTextPosition(),
                                                         b.getHorizontalTextPosition(),
                                                         viewRect,
                                                         iconRect,
                                                         textRect,
                                                         textGap);

        if ( g.hitClip(iconRect.x, iconRect.y, iconRect.width, iconRect.height) ) {
            paintIcon(g, b, iconRect);
        }

        // Draw the text of the toggle button
        if ((text != null) && !text.equals("") && g.hitClip(textRect.x, textRect.y, textRect.width, textRect.height))
        {
            // A button with HTML text has a View stored under the html client property, and that
            // View renders the text in place of paintText.
            View v = (View)b.getClientProperty("html");
            if (v != null) {
                v.paint(g, textRect);
                if (AlloyFlags.flag != 0) {
                    paintText(g, b, textRect, text);
                }
            } else {
                paintText(g, b, textRect, text);
            }
        }

        if (b.hasFocus() && b.isFocusPainted()) {
            paintFocus(g,b,viewRect,textRect,iconRect);
        }
    }

    /**
     * Enabled text uses the foreground colour and disabled text the Metal disabled text colour.
     * The baseline is the top of textRect plus the font ascent, and BasicGraphicsUtils underlines
     * the mnemonic character.
     */
    protected void paintText(Graphics g, AbstractButton b,Rectangle textRect, String text)
    {
        FontMetrics fm = g.getFontMetrics();

        if (b.isEnabled())
        {
            /* paint the text normally */
            g.setColor(b.getForeground());
            if (AlloyFlags.flag != 0) {
                g.setColor(getDisabledTextColor());
            }          
        }
        else
        {
            g.setColor(getDisabledTextColor());
        }
        BasicGraphicsUtils.drawString(g, text, b.getMnemonic(), textRect.x, textRect.y + fm.getAscent());
    }

    /**
     * Buttons in a tool bar get no focus mark; other buttons get a border drawn 3 pixels in from
     * each edge, for example (3, 3, 74, 18) on an 80 by 24 button.
     */
    public void paintFocus (Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect)
    {
        if (!(b.getParent() instanceof JToolBar))
        {
            int width = b.getWidth() - 6;
            int height  = b.getHeight() - 6;

            int x = 3;
            int y = 3;

            MenuItemUtils.drawFocusBorder(g, getFocusColor(), x, y, width, height);
        }
    }

    /**
     * Chooses and paints the icon for the button's state, and draws nothing when no icon is set.
     * In a tool bar, the labelled block picks a derived variant, creating and caching it per
     * source icon on first use; elsewhere the button's own state icons are used.
     */
    protected void paintIcon(Graphics g, AbstractButton b, Rectangle iconRect)
    {
        int flag = AlloyFlags.flag;
        Icon maybeIcon = b.getIcon();

        if (maybeIcon == null)
            return;

        Icon icon = maybeIcon;
        ButtonModel model = b.getModel();
        boolean isEnabled = model.isEnabled();
        boolean isPressed = model.isPressed();
        boolean isArmed = model.isArmed();
        // Rollover counts only when rollover is enabled, which setRolloverEnabled decides for each
        // context.
        boolean isRollover = b.isRolloverEnabled() && model.isRollover();
        boolean isSelected = model.isSelected();

        Container parent = b.getParent();
        if (parent instanceof JToolBar)
        {
            maybeIcon = icon;
            if (maybeIcon == null)
                return; // already assigned icon, if icon was not null

            // a cached icon ends the selection at once; a newly created one is cached first
            selectIcon:
            {
                // With the rollover icon effect, an enabled button takes these variants in
                // priority order: armed-rollover when pressed and armed or when selected under the
                // mouse, pressed when pressed outside or selected without hover, rollover on
                // hover, and otherwise enabled. A disabled button takes disabled-selected or
                // disabled.
                if (((JToolBar)parent).getClientProperty("isRolloverIconEffect") == Boolean.TRUE)
                {
                    if (isEnabled)
                    {
                        if(isPressed && isArmed || isSelected && isRollover) {
                            icon = (Icon)armedRolloverIcons.get(maybeIcon);
                            if (icon != null)
                                break selectIcon;
                            icon = IconFactory.createArmedRolloverIcon(maybeIcon);
                            armedRolloverIcons.put(maybeIcon, icon);
                            if (flag == 0)
                                break selectIcon;
                        }
                        if(isPressed && !isArmed || isSelected && !isRollover) {
                            icon = (Icon)pressedIcons.get(maybeIcon);
                            if (icon != null)
                                break selectIcon;
                            icon = IconFactory.createPressedIcon(maybeIcon);
                            pressedIcons.put(maybeIcon, icon);
                            if (flag == 0)
                                break selectIcon;
                        }
                        if(isRollover) {
                            icon = (Icon)rolloverIcons.get(maybeIcon);
                            if (icon != null)
                                break selectIcon;
                            icon = IconFactory.createRolloverIcon(maybeIcon);
                            rolloverIcons.put(maybeIcon, icon);
                            if (flag == 0)
                                break selectIcon;
                        }
                        icon = (Icon)enabledIcons.get(maybeIcon);
                        if (icon != null)
                            break selectIcon;
                        icon = IconFactory.createEnabledIcon(maybeIcon);
                        enabledIcons.put(maybeIcon, icon);
                        if (flag == 0)
                            break selectIcon;
                    }

                    if(isSelected)
                    {
                        icon = (Icon)disabledSelectedIcons.get(maybeIcon);
                        if (icon != null)
                            break selectIcon;
                        icon = IconFactory.createDisabledSelectedIcon(maybeIcon);
                        disabledSelectedIcons.put(maybeIcon, icon);
                        if (flag == 0)
                            break selectIcon;
                    }
                    icon = (Icon)disabledIcons.get(maybeIcon);
                    if (icon != null)
                        break selectIcon;
                    icon = IconFactory.createDisabledIcon(maybeIcon);
                    disabledIcons.put(maybeIcon, icon);
                    if (flag == 0)
                        break selectIcon;
                }
                // Without the effect, an enabled button keeps the plain icon and a disabled button
                // gets a grayed copy, which is also cached.
                if (isEnabled)
                {
                    icon = maybeIcon;
                    if (flag == 0)
                        break selectIcon;
                }
                icon = (Icon)grayedIcons.get(maybeIcon);
                if (icon == null) {
                    icon = IconFactory.createGrayedIcon(maybeIcon);
                    grayedIcons.put(maybeIcon, icon);
                }
            }
            // With AlloyFlags.flag at zero the method ends here, so a tool bar button's own
            // pressed, rollover and selected icons are never used.
            icon.paintIcon(b, g, iconRect.x, iconRect.y);
            if (flag == 0) {
                return;
            }
        } 

        // Outside a tool bar the model decides: pressed and armed uses the pressed icon, rollover
        // uses the rollover or rollover-selected icon, and selected uses the selected icon.
        // Disabled buttons use their disabled or disabled-selected icon, and a missing state icon
        // falls back to the default icon.
        Icon tmpIcon = null;

        if (isEnabled)
        {
            if(isPressed && isArmed) {
                tmpIcon = b.getPressedIcon();
                if(tmpIcon != null) {
                    // revert back to 0 offset
                    clearTextShiftOffset();
                }
            } else if(isRollover) {
                if(model.isSelected()) {
                    tmpIcon = b.getRolloverSelectedIcon();
                } else {
                    tmpIcon = b.getRolloverIcon();
                }
            } else if(isSelected) {
                tmpIcon = b.getSelectedIcon();
            }
        } else {
            if(isSelected) {
                tmpIcon = b.getDisabledSelectedIcon();
            } else {
                tmpIcon = b.getDisabledIcon();
            }
        }

        if(tmpIcon != null) {
            icon = tmpIcon;
        }

        // While the button is pressed and armed, the icon is offset by the text shift offset,
        // which clearTextShiftOffset has set to zero when a pressed icon exists.
        if(model.isPressed() && model.isArmed()) {
            icon.paintIcon(b, g, iconRect.x + getTextShiftOffset(),
                iconRect.y + getTextShiftOffset());
            if (flag == 0) {
                return;
            }
        }
        icon.paintIcon(b, g, iconRect.x, iconRect.y);
    }

    /**
     * Draws nothing; the pressed look comes from the background that update chooses.
     */
    protected void paintButtonPressed(Graphics g, AbstractButton b)
    {
    }

    /**
     * Package access to a static weak map common to all callers.
     */
    static Map getSharedCache()
    {
        return sharedCache;
    }
}
