/*
 * Paints Alloy-styled buttons through one delegate that createUI returns for every button, so the
 * color fields and icon caches are shared by all buttons. installUI turns rollover on or off
 * depending on context and records the button's earlier setting so uninstallUI can put it back.
 * update fills the background first: inside a tool bar or title pane it reproduces the parent's
 * background, and otherwise it picks the button's own color from a DualColor by pressed, rollover
 * or normal state; then paint draws the content. In tool bars, paintIcon derives pressed,
 * rollover, plain or disabled icon variants through IconFactory and caches each variant under its
 * source icon. Many branches test AlloyFlags.flag: when it is 0 each branch stops at its first
 * choice, and otherwise later fallbacks also run and overwrite the earlier choice.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalButtonUI;

import com.incors.plaf.DualColor;
import com.incors.plaf.PaintableBackground;

public class AlloyButtonUI extends MetalButtonUI
{
	/**
	 * The single delegate shared by all buttons; because of this, the fields below hold whatever
	 * the most recent installDefaults or cache fill put there.
	 */
	private static final AlloyButtonUI sharedInstance = new AlloyButtonUI();
	/**
	 * Maps a button to the rollover setting it had before this UI first changed it; weak keys let
	 * buttons that are discarded drop out.
	 */
	private static final Map rolloverStates = new WeakHashMap();
    private static final Map iconCache = new WeakHashMap();

    /**
     * Variant caches keyed by source icon, one map per visual state, used only for tool bar
     * buttons whose tool bar enables the rollover icon effect.
     */
    private Map plainIconCache = new WeakHashMap();
    private Map rolloverIconCache = new WeakHashMap();
    private Map pressedIconCache = new WeakHashMap();
    private Map pressedArmedIconCache = new WeakHashMap();
    private Map disabledIconCache = new WeakHashMap();
    private Map disabledSelectedIconCache = new WeakHashMap();

    /**
     * Read from UIManager in installDefaults, so they follow the look-and-feel defaults as they
     * were at the most recent install.
     */
    protected Color focusColor;
    protected Color disabledTextColor;
    protected Color disabledBackgroundColor;
    protected Color selectColor;
    /** Alignments buttons had before entering a tool bar, kept by their listener. */
    private static final java.util.Map storedAlignments = new java.util.WeakHashMap();

    /**
     * Hands out the live map itself, so callers read and change the same shared state.
     */
    static java.util.Map getStoredAlignments() { return storedAlignments; }


    /**
     * Ignores the component and always returns the shared instance.
     */
    public static ComponentUI createUI(JComponent b) {
        return sharedInstance;
    }

    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);

        focusColor = UIManager.getColor("Button.focus");
        disabledTextColor = UIManager.getColor("Button.disabledText");
        disabledBackgroundColor = UIManager.getColor("Button.disabledBackground");
        selectColor = UIManager.getColor("Button.select");

        // Replaces the margin only when the application has not set its own (null or a
        // UIResource), and only if the button is already inside a tool bar when defaults are
        // installed.
        if (b.getParent() instanceof JToolBar && (b.getMargin() == null || b.getMargin() instanceof UIResource)) {
            Insets pm = UIManager.getInsets("Button.toolBarMargin");
            if (pm != null) {
                b.setMargin(pm);
            }
        }
    }

    public void installUI(JComponent c){
        super.installUI(c);
        if (c instanceof AbstractButton) {
            setRolloverEnabled((AbstractButton)c);
        }
    }

    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        if (c instanceof AbstractButton) {
            AbstractButton b = (AbstractButton)c;
            Boolean originalEnabled = (Boolean)rolloverStates.get(b);
            if (originalEnabled != null) {
                b.setRolloverEnabled(originalEnabled.booleanValue());
                if (originalEnabled == Boolean.FALSE && b.getModel().isRollover()) {
                    b.getModel().setRollover(false);
                }
            }
        }
    }

    public void installListeners(AbstractButton b) {
        super.installListeners(b);
        // The listener is looked up as a client property keyed by this delegate; if nothing is
        // stored there, only the superclass listeners are attached.
        AlloyButtonListener listener = (AlloyButtonListener)b.getClientProperty(this);
        if (listener != null) {
            b.addAncestorListener(listener);
            b.addHierarchyListener(listener);
        }
    }

    public void uninstallListeners(AbstractButton b) {
        super.uninstallListeners(b);
        AlloyButtonListener listener = (AlloyButtonListener)b.getClientProperty(this);
        if (listener != null) {
            b.removeAncestorListener(listener);
            b.removeHierarchyListener(listener);
        }
    }

    /**
     * Supplies an AlloyButtonListener in place of the basic listener.
     */
    protected BasicButtonListener createButtonListener(AbstractButton b) {
        return new AlloyButtonListener(b);
    }

    /**
     * Chooses the rollover setting for b: a tool bar child follows the tool bar's two client
     * properties (either being Boolean.TRUE enables it), unless AlloyFlags.flag is nonzero, in
     * which case it follows the global Button.isRollover default, as every other button does. The
     * original value is stored only on the first change, so a later install cannot overwrite it
     * with a value Alloy set. Example: a button outside a tool bar, with rollover off and
     * Button.isRollover TRUE, stores FALSE and is switched on; a second install finds true == true
     * and changes nothing.
     */
    protected static void setRolloverEnabled(AbstractButton b) {
        boolean isRolloverEnabled = b.isRolloverEnabled();
        boolean shouldBeEnabled = false;

        Container parent = b.getParent();
        if (parent instanceof JToolBar) {
            shouldBeEnabled = ((JToolBar)parent).getClientProperty("isRolloverIconEffect") == Boolean.TRUE ||
                              ((JToolBar)parent).getClientProperty("isRolloverBorderEffect") == Boolean.TRUE;
            if (AlloyFlags.flag != 0) {
                shouldBeEnabled = UIManager.get("Button.isRollover") == Boolean.TRUE;
            }
        } else {
            shouldBeEnabled = UIManager.get("Button.isRollover") == Boolean.TRUE;
        }

        if (isRolloverEnabled != shouldBeEnabled) {
            if (!rolloverStates.containsKey(b)) {
                rolloverStates.put(b, new Boolean(b.isRolloverEnabled()));
            }

            b.setRolloverEnabled(shouldBeEnabled);
        }
    }

    public void update(Graphics g, JComponent c) {
        int colorSourceFlag = AlloyFlags.flag;
    	// Nothing is filled unless the button is opaque or is a JButton with its content area
    	// filled; either way the content is still painted at the end.
    	if(c.isOpaque()||c instanceof JButton&&((JButton)c).isContentAreaFilled()) {
            Container parent = c.getParent();
            // Inside a tool bar or title pane the button first repaints the parent's background
            // over its own area so it blends with the parent; when the flag is 0 it then paints
            // only its content, with no background of its own.
            if (parent != null && (parent instanceof JToolBar || parent instanceof com.incors.plaf.alloy.TitlePane)) {
                Color parentBg =  parent.getBackground();
                if (parentBg != null) {
                    // A DualColor parent background is resolved by state: an enabled parent in a
                    // selected internal frame, or in the desktop icon of one, uses d(); another
                    // enabled parent uses a(); a disabled parent uses b(). A nonzero flag forces
                    // b().
                    if (parentBg instanceof DualColor) {
                        DualColor dual = (DualColor) parentBg;
                        if (parent.isEnabled()) {
                            boolean isActive = false;
                            if (parent.getParent() instanceof JInternalFrame) {
                                isActive = ((JInternalFrame)parent.getParent()).isSelected();
                            }
                            if (parent.getParent() instanceof JInternalFrame.JDesktopIcon) {
                                isActive = ((JInternalFrame.JDesktopIcon)parent.getParent()).getInternalFrame().isSelected();
                            }

                            if (isActive) {
                                parentBg = dual.d();
                                if (colorSourceFlag != 0) {
                                    parentBg = dual.a();
                                }
                            } else {
                                parentBg = dual.a();
                            }

                            if (colorSourceFlag != 0) {
                                parentBg = dual.b();
                            }
                        } else {
                            parentBg = dual.b();
                        }
                    }
                    // The parent's painter gets a negative offset and the parent's full extent, so
                    // the button shows the slice of the parent's painting that lies under it; for
                    // example, a button at y = 10 in a 30-pixel-high horizontal tool bar calls
                    // b(g, 0, -10, width, 30).
                    if (parentBg instanceof PaintableBackground && parent.isOpaque()) {
                        if(parent instanceof JToolBar && ((JToolBar)parent).getOrientation() == JToolBar.VERTICAL) {
                            ((PaintableBackground)parentBg).a(g, -c.getX(), 0, parent.getWidth(), c.getHeight());
                            if (colorSourceFlag != 0) {
                                ((PaintableBackground)parentBg).b(g, 0, -c.getY(), c.getWidth(), parent.getHeight());
                                g.setColor(parentBg);
                                g.fillRect(0, 0, c.getWidth(), c.getHeight());
                            }
                        }
                        else {
                            ((PaintableBackground)parentBg).b(g, 0, -c.getY(), c.getWidth(), parent.getHeight());

                            if (colorSourceFlag != 0) {
                                g.setColor(parentBg);
                                g.fillRect(0, 0, c.getWidth(), c.getHeight());
                            }
                        }
                    } else {
                        g.setColor(parentBg);
                        g.fillRect(0, 0, c.getWidth(), c.getHeight());
                    }
                }

                if (colorSourceFlag == 0) {
                    paint(g, c);
                    return;
                }
            }

            // The button's own background fills only the area inside the insets; for example, an
            // 80x24 button with 2-pixel insets on every side fills (2, 2, 76, 20).
            Insets padding = MenuItemUtils.getInsets(c, null);
            int x = padding.left;
            int y = padding.top;
            int w = c.getWidth() - (padding.left + padding.right);
            int h = c.getHeight() - (padding.top + padding.bottom);

            Color bg;
            // A disabled button uses Button.disabledBackground; if the chosen color is null, no
            // background is filled at all.
            if (c.isEnabled()) {
                bg = c.getBackground();
            } else {
                bg = disabledBackgroundColor;
            }
            if (bg != null) {
                // A DualColor is resolved by model state: pressed uses g(), rollover uses e(), and
                // otherwise a() is used; a disabled button uses b(). A nonzero flag forces b() in
                // every enabled case.
                if (bg instanceof DualColor) {
                    DualColor dual = (DualColor) bg;
                    if (c.isEnabled()) {
                        if (c instanceof AbstractButton && ((AbstractButton)c).getModel().isPressed()) {
                            bg = dual.g();

                            if (colorSourceFlag != 0) {
                                bg = dual.b();
                            }
                        } else if (c instanceof AbstractButton && ((AbstractButton)c).getModel().isRollover()) {
                            bg = dual.e();

                            if (colorSourceFlag != 0) {
                                bg = dual.b();
                            }
                        } else {
                            bg = dual.a();

                            if (colorSourceFlag != 0) {
                                bg = dual.b();
                            }
                        }
                    } else {
                        bg = dual.b();
                    }
                }

                if (bg instanceof PaintableBackground) {
                    ((PaintableBackground)bg).b(g, x, y, w, h);

                    if (colorSourceFlag != 0) {
                        g.setColor(bg);
                        g.fillRect(x, y, w, h);
                    }
                } else {
                    g.setColor(bg);
                    g.fillRect(x, y, w, h);
                }
            }

    	}
        paint(g, c);
    }

    /**
     * Metal's pressed fill is skipped; the pressed look comes only from the g() color chosen in
     * update.
     */
    protected void paintButtonPressed(Graphics g, AbstractButton b){
        // Do not paint anything
    }

    /**
     * Tool bar buttons get no focus ring; other buttons get one inset 3 pixels on each side, so an
     * 80x24 button gets a ring at (3, 3) sized 74x18.
     */
    public void paintFocus(Graphics g, AbstractButton b,Rectangle viewRect,Rectangle textRect,Rectangle iconRect){
        if (!(b.getParent() instanceof JToolBar)) {
            MenuItemUtils.drawFocusRect(g, focusColor, 3, 3, b.getWidth() - 6, b.getHeight() - 6);
        }
    }

    /**
     * Skips the superclass text painting when the text rectangle lies outside the current clip.
     */
    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
        if (!g.hitClip(textRect.x, textRect.y, textRect.width, textRect.height)) {
            return;
        }

        super.paintText(g, c, textRect, text);
    }

    /**
     * A button without a default icon paints no icon. Tool bar buttons take the derived-variant
     * path below; all other buttons use the standard Swing choice of state icons.
     */
    protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect){
        int colorSourceFlag = AlloyFlags.flag;
        if (!g.hitClip(iconRect.x, iconRect.y, iconRect.width, iconRect.height))
            return;

    	AbstractButton button = (AbstractButton)c;
    	Icon defaultIcon = button.getIcon();
        if (defaultIcon == null)
            return;

    	ButtonModel model = button.getModel();
    	Icon icon = defaultIcon;

        boolean isEnabled = model.isEnabled();
        boolean isPressed = model.isPressed();
        boolean isArmed = model.isArmed();
    	boolean isRolloverEnabled = button.isRolloverEnabled();
    	boolean isRollover = isRolloverEnabled && model.isRollover();
    	boolean isSelected = model.isSelected();

        Container parent = c.getParent();
        if (parent instanceof JToolBar) {
            Icon icon2paint = defaultIcon;
            if (icon2paint == null) return;

            // Every break leaves icon set. A cache hit always breaks, but a freshly created
            // variant breaks only when the flag is 0; otherwise control falls through to the next
            // state's lookup, which overwrites it.
            toolbarIcon: {
                // With the rollover icon effect on, an enabled button uses the pressed-and-armed
                // variant, then the pressed one, then the rollover one, then the plain one,
                // depending on its state; a disabled button uses the disabled variant.
                if (((JToolBar)parent).getClientProperty("isRolloverIconEffect") == Boolean.TRUE) {
                    if (isEnabled) {
                        if (isPressed) {
                            if (isArmed) {
                                icon = (Icon)pressedArmedIconCache.get(icon2paint);
                                if (icon != null) {
                                    break toolbarIcon;
                                }
                                icon = IconFactory.createPressedArmedIcon(icon2paint);
                                pressedArmedIconCache.put(icon2paint, icon);

                                if (colorSourceFlag == 0) {
                                    break toolbarIcon;
                                }
                            }

                            icon = (Icon)pressedIconCache.get(icon2paint);
                            if (icon != null) {
                                break toolbarIcon;
                            }
                            icon = IconFactory.createPressedIcon(icon2paint);
                            pressedIconCache.put(icon2paint, icon);

                            if (colorSourceFlag == 0) {
                                break toolbarIcon;
                            }
                        }

                        if (isRollover) {
                            icon = (Icon)rolloverIconCache.get(icon2paint);
                            if (icon != null) {
                                break toolbarIcon;
                            }
                            icon = IconFactory.createRolloverIcon(icon2paint);
                            rolloverIconCache.put(icon2paint, icon);

                            if (colorSourceFlag == 0) {
                                break toolbarIcon;
                            }
                        }

                        icon = (Icon)plainIconCache.get(icon2paint);
                        if (icon != null) {
                            break toolbarIcon;
                        }
                        icon = IconFactory.createPlainIcon(icon2paint);
                        plainIconCache.put(icon2paint, icon);

                        if (colorSourceFlag == 0) {
                            break toolbarIcon;
                        }
                    }

                    icon = (Icon)disabledIconCache.get(icon2paint);
                    if (icon != null) {
                        break toolbarIcon;
                    }
                    icon = IconFactory.createDisabledIcon(icon2paint);
                    disabledIconCache.put(icon2paint, icon);

                    if (colorSourceFlag == 0) {
                        break toolbarIcon;
                    }
                }

                // Without the effect, an enabled tool bar button shows its icon unchanged, and a
                // disabled one shows the disabled-selected variant whether or not it is selected.
                if (isEnabled) {
                    icon = icon2paint;
                    if (colorSourceFlag == 0) {
                        break toolbarIcon;
                    }
                }

                icon = (Icon)disabledSelectedIconCache.get(icon2paint);
                if (icon == null) {
                    icon = IconFactory.createDisabledSelectedIcon(icon2paint);
                    disabledSelectedIconCache.put(icon2paint, icon);
                }
            }

            // --------------------- Toolbar-------------------------
            icon.paintIcon(c, g, iconRect.x, iconRect.y);
            // Tool bar icons are drawn with no text-shift offset, even while pressed.
            if (colorSourceFlag == 0) {
                return;
            }
        }

    	// For buttons outside tool bars, the state icon the application supplied for the current
    	// state wins, and the default icon is used whenever that state icon is null.
    	Icon tmpIcon = null;

    	if(isEnabled) {
    		if(isPressed && isArmed) {
    			tmpIcon = button.getPressedIcon();
    			if(tmpIcon != null) {
    				clearTextShiftOffset(); // textShiftOffset should be cleared, when pressedIcon!=null
    			}
    		} else if(isRollover) {
    			if(model.isSelected()) {
    				tmpIcon = button.getRolloverSelectedIcon();
    			} else {
    				tmpIcon = button.getRolloverIcon();
    			}
   			} else if(isSelected) {
    			tmpIcon = button.getSelectedIcon();
    		}
    	} else { // disabled
    		if(isSelected) {
    			tmpIcon = button.getDisabledSelectedIcon();
    		} else {
    			tmpIcon = button.getDisabledIcon();
    		}
    	}

    	if(tmpIcon != null) {
    		icon = tmpIcon;
    	}

    	// A pressed and armed button draws its icon moved by the text shift offset, so the icon
    	// moves together with the text.
    	if(model.isPressed() && model.isArmed()) {
    		icon.paintIcon(c, g, iconRect.x+getTextShiftOffset(), iconRect.y+getTextShiftOffset());
            if (colorSourceFlag == 0) {
                return;
            }
    	}

        icon.paintIcon(c, g, iconRect.x, iconRect.y);

    }

    /**
     * Returns the Button.disabledText value read at the most recent installDefaults.
     */
    protected Color getDisabledTextColor(){
    	return disabledTextColor;
    }

    protected Color getSelectColor() {
        return selectColor;
    }
}
