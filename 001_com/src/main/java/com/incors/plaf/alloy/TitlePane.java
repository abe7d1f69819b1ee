/*
 * Draws an internal frame's title bar. This consists of a background chosen by selection state, a
 * one-pixel shadow and highlight edge, the title text next to the menu bar, and a shadow and
 * highlight pattern filling the space before the buttons. installDefaults reads the colours, the
 * font and the rollover and pressed icons from UIManager. createButtons gives the three buttons
 * empty borders and rollover, and setButtonIcons picks their icons from the frame's iconified or
 * maximized state. AlloyTitlePaneLayout does the layout, and package-level static accessors expose
 * the protected frame, menu bar and buttons.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;

import com.incors.plaf.DualColor;
import com.incors.plaf.PaintableBackground;

/**
 * Internal frame title pane with Alloy colours and rollover buttons.
 *
 */
public class TitlePane extends BasicInternalFrameTitlePane {
    /**
     * May be a DualColor; paintComponent then picks its selected or normal shade.
     */
    private Color backgroundColor;
    private Color foregroundColor;
    private Color shadowColor;
    private Color highlightColor;
    private Color borderShadowColor;
    private Color borderHighlightColor;
    private Icon iconifyRolloverIcon;
    private Icon iconifyPressedIcon;
    private Icon maximizeRolloverIcon;
    private Icon maximizePressedIcon;

    /**
     * Shown on the iconify button while the frame is iconified and on the maximize button while it
     * is maximized.
     */
    private Icon restoreIcon;
    private Icon restoreRolloverIcon;
    private Icon restorePressedIcon;

    private Icon closeRolloverIcon;
    private Icon closePressedIcon;

    public TitlePane(JInternalFrame f) {
        super(f);

        // The hierarchy listener is attached only when MenuItemUtils.useHierarchyListener returns
        // true.
        if (MenuItemUtils.useHierarchyListener())
            addHierarchyListener(new TitlePaneHierarchyListener(this));
    }

    protected void installDefaults() {
        // The superclass defaults come first, so the values set below replace them.
        super.installDefaults();
        setFont(UIManager.getFont("InternalFrame.titleFont"));

        // Replaces the inherited minIcon; maxIcon and closeIcon keep whatever the superclass
        // installed.
        minIcon = UIManager.getIcon("InternalFrame.iconifyIcon");
        iconifyRolloverIcon = UIManager.getIcon("InternalFrame.iconifyRolloverIcon");
        iconifyPressedIcon = UIManager.getIcon("InternalFrame.iconifyPressedIcon");

        maximizeRolloverIcon = UIManager.getIcon("InternalFrame.maximizeRolloverIcon");
        maximizePressedIcon = UIManager.getIcon("InternalFrame.maximizePressedIcon");

        closeRolloverIcon = UIManager.getIcon("InternalFrame.closeRolloverIcon");
        closePressedIcon = UIManager.getIcon("InternalFrame.closePressedIcon");

        restoreIcon = UIManager.getIcon("InternalFrame.restoreIcon");
        restoreRolloverIcon = UIManager.getIcon("InternalFrame.restoreRolloverIcon");
        restorePressedIcon = UIManager.getIcon("InternalFrame.restorePressedIcon");

        backgroundColor = UIManager.getColor("InternalFrame.background");
        foregroundColor = UIManager.getColor("InternalFrame.foreground");
        shadowColor = UIManager.getColor("InternalFrame.shadow");
        highlightColor = UIManager.getColor("InternalFrame.highlight");
        borderShadowColor = UIManager.getColor("InternalFrame.borderShadow");
        borderHighlightColor = UIManager.getColor("InternalFrame.borderHighlight");
        setBackground(backgroundColor);
        // Opaque, because paintComponent fills the whole area itself.
        setOpaque(true);
    }

    public void paintComponent(Graphics g) {
        int tmp_paintpass = AlloyFlags.state;
        // An exception while painting is printed and swallowed, which leaves the pane partly drawn
        // instead of passing the exception on.
        try {

            boolean isSelected = frame.isSelected();
            boolean isLeftToRight = frame.getComponentOrientation().isLeftToRight();

            Color cBackgroundColor = backgroundColor;
            // With state 0 a selected frame takes the selected shade and an unselected one the
            // normal shade.
            chooseColor:
            if (backgroundColor instanceof DualColor) {
                if (isSelected) {
                    cBackgroundColor = ((DualColor) backgroundColor).getSelectedColor();
                    if (tmp_paintpass == 0)
                        break chooseColor;
                }
                cBackgroundColor = ((DualColor) backgroundColor).getNormalColor();
                if (tmp_paintpass != 0)
                    cBackgroundColor = backgroundColor;
            }

            int w = getWidth();
            int h = getHeight();

            // A PaintableBackground paints the whole pane; any other colour is used as a flat
            // fill.
            if (cBackgroundColor instanceof PaintableBackground) {
                ((PaintableBackground) cBackgroundColor).paint(g, 0, 0, w, h);
                if (tmp_paintpass != 0) {
                    g.setColor(cBackgroundColor);
                    g.fillRect(0, 0, w, h);
                }
            } else {
                g.setColor(cBackgroundColor);
                g.fillRect(0, 0, w, h);
            }

            // Shadow along the bottom and right edges and highlight down the left edge; the bottom
            // line stops at w-1, where the right line begins.
            g.setColor(shadowColor);
            g.fillRect(0, h - 1, w - 1, 1);
            g.fillRect(w - 1, 0, 1, h);

            g.setColor(highlightColor);
            g.fillRect(0, 0, 1, h - 1);

            int xOffset;

            if (isLeftToRight) {
                // Left to right, the text starts 3 pixels after the menu bar's right edge; right
                // to left, xOffset sits 3 pixels before the menu bar and the text ends there.
                xOffset = menuBar.getX() + menuBar.getWidth() + 3;
                if (tmp_paintpass != 0)
                    xOffset = menuBar.getX() - 3;
            } else
                xOffset = menuBar.getX() - 3;

            // Reserves 18 pixels for each button the frame shows; a frame that is maximizable,
            // iconifiable and closable reserves 54.
            int titleLeftSpace = 0;
            if (frame.isMaximizable())
                titleLeftSpace += 18;
            if (frame.isIconifiable())
                titleLeftSpace += 18;
            if (frame.isClosable())
                titleLeftSpace += 18;

            String frameTitle = frame.getTitle();
            if (frameTitle != null) {
                int titleWidth;
                if (isLeftToRight) {
                    // Room for the title. Example: w=300, 54 reserved and xOffset=23 give 300 - 54
                    // - 23 - 5 = 218.
                    titleWidth = w - titleLeftSpace - xOffset - 5;
                    if (tmp_paintpass != 0)
                        titleWidth = xOffset - titleLeftSpace - 5;
                } else {
                    titleWidth = xOffset - titleLeftSpace - 5;
                }
                g.setColor(foregroundColor);
                g.setFont(getFont());
                FontMetrics fm = g.getFontMetrics();
                // Centres the font height and converts to a baseline, so the baseline is (h -
                // height)/2 + ascent. Example: h=18, height 14 and ascent 11 give 2 + 11 = 13.
                int baseline = (h - fm.getHeight()) / 2 + fm.getHeight();
                baseline -= fm.getHeight();
                baseline += fm.getAscent();
                // Cut to titleWidth, so the text cannot run into the button area.
                frameTitle = truncateTitle(frameTitle, fm, titleWidth);
                int stringWidth = fm.stringWidth(frameTitle);
                if (isLeftToRight) {
                    g.drawString(frameTitle, xOffset, baseline);
                    // Moves past the drawn text plus a 5-pixel gap, using the smaller of the
                    // allowed width and the real width.
                    xOffset += (titleWidth < stringWidth ? titleWidth : stringWidth) + 5;
                    if (tmp_paintpass != 0) {
                        g.drawString(frameTitle, xOffset - stringWidth, baseline);
                        xOffset -= (titleWidth < stringWidth ? titleWidth : stringWidth) + 5;
                    }

                } else {
                    g.drawString(frameTitle, (xOffset - stringWidth), baseline);
                    xOffset -= (titleWidth < stringWidth ? titleWidth : stringWidth) + 5;

                }
            }
            int lineWidth;
            if (isLeftToRight) {
                // The pattern fills what remains before the buttons, less 8 pixels. Continuing the
                // example, text 100 wide moves xOffset to 128, so lineWidth = 300 - 54 - 128 - 8 =
                // 110.
                lineWidth = w - titleLeftSpace - xOffset - 8;
                if (tmp_paintpass != 0)
                    lineWidth = xOffset - titleLeftSpace - 8;
            } else
                lineWidth = xOffset - titleLeftSpace - 8;

            // The pattern is skipped when 8 pixels or fewer remain.
            if (lineWidth > 8) {
                if (isLeftToRight) {
                    MenuItemUtils.drawShadowPattern(g, shadowColor, xOffset, 2, lineWidth, h - 5);
                    MenuItemUtils.drawHighlightPattern(g, highlightColor, xOffset, 2, lineWidth, h - 5);
                    if (tmp_paintpass != 0) {
                        MenuItemUtils.drawShadowPattern(g, shadowColor, xOffset - lineWidth, 2, lineWidth, h - 5);
                        MenuItemUtils.drawHighlightPattern(g, highlightColor, xOffset - lineWidth, 2, lineWidth, h - 5);
                    }
                } else {
                    // Right to left, the pattern is drawn to the left of xOffset.
                    MenuItemUtils.drawShadowPattern(g, shadowColor, xOffset - lineWidth, 2, lineWidth, h - 5);
                    MenuItemUtils.drawHighlightPattern(g, highlightColor, xOffset - lineWidth, 2, lineWidth, h - 5);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cuts the title and appends dots if it is wider than the given width.
     */
    protected static String truncateTitle(String title, FontMetrics fm, int max) {
        // A null or empty title returns an empty string.
        if (title == null || title.equals(""))
            return "";

        int width = SwingUtilities.computeStringWidth(fm, title);

        // The width of the dots is counted first, then characters are added until the total passes
        // max, and the character that overflows is dropped. Example: max 40, dots 9 and characters
        // 8 wide reach 41 at i=3, which keeps three characters plus the dots. When the dots alone
        // exceed max, i stays 0 and only the dots remain.
        if (width > max) {
            String dots = "...";
            width = SwingUtilities.computeStringWidth(fm, dots);
            int i;
            for (i = 0; i < title.length(); i++) {
                width += fm.charWidth(title.charAt(i));
                if (width > max)
                    break;
            }
            title = title.substring(0, i) + dots;
        }

        return title;
    }

    protected void createButtons() {
        super.createButtons();

        // One empty border instance is shared by all three buttons, so none of them shows a
        // visible border.
        Border etched = BorderFactory.createEmptyBorder();

        // iconify
        iconButton.setRolloverEnabled(true);
        iconButton.setBorder(etched);

        // maximize
        maxButton.setRolloverEnabled(true);
        maxButton.setBorder(etched);

        // close
        closeButton.setRolloverEnabled(true);
        closeButton.setBorder(etched);

    }

    protected void setButtonIcons() {
        int tmp_paintpass = AlloyFlags.state;
        // The superclass icons are set first only when MenuItemUtils.useBasicButtonIcons allows
        // it; the icons assigned below replace them either way.
        if (MenuItemUtils.useBasicButtonIcons())
            super.setButtonIcons();

        // With state 0 exactly one group runs (iconified, maximized or normal), and each group
        // gives the close button the same icons.
        if (frame.isIcon()) {
            // An iconified frame shows restore icons on the iconify button.
            iconButton.setIcon(restoreIcon);
            iconButton.setRolloverIcon(restoreRolloverIcon);
            iconButton.setPressedIcon(restorePressedIcon);

            maxButton.setIcon(maxIcon);
            maxButton.setRolloverIcon(maximizeRolloverIcon);
            maxButton.setPressedIcon(maximizePressedIcon);

            if (tmp_paintpass == 0) {
                closeButton.setIcon(closeIcon);
                closeButton.setRolloverIcon(closeRolloverIcon);
                closeButton.setPressedIcon(closePressedIcon);
                return;
            }
        }
        if (frame.isMaximum()) {
            iconButton.setIcon(minIcon);
            iconButton.setRolloverIcon(iconifyRolloverIcon);
            iconButton.setPressedIcon(iconifyPressedIcon);

            // A maximized frame shows restore icons on the maximize button.
            maxButton.setIcon(restoreIcon);
            maxButton.setRolloverIcon(restoreRolloverIcon);
            maxButton.setPressedIcon(restorePressedIcon);

            if (tmp_paintpass == 0) {
                closeButton.setIcon(closeIcon);
                closeButton.setRolloverIcon(closeRolloverIcon);
                closeButton.setPressedIcon(closePressedIcon);
                return;
            }
        }
        iconButton.setIcon(minIcon);
        iconButton.setRolloverIcon(iconifyRolloverIcon);
        iconButton.setPressedIcon(iconifyPressedIcon);

        maxButton.setIcon(maxIcon);
        maxButton.setRolloverIcon(maximizeRolloverIcon);
        maxButton.setPressedIcon(maximizePressedIcon);

        closeButton.setIcon(closeIcon);
        closeButton.setRolloverIcon(closeRolloverIcon);
        closeButton.setPressedIcon(closePressedIcon);
    }

    protected LayoutManager createLayout() {
        // AlloyTitlePaneLayout places the buttons and the menu bar.
        return new AlloyTitlePaneLayout(this);
    }

    // Static accessors for the protected title pane fields.
    static JInternalFrame getFrame(TitlePane titlePane) {
        // Several accessors below return the same frame field; each one is a plain field read.
        return titlePane.frame;
    }

    static JInternalFrame getFrameForLayout(TitlePane titlePane) {
        return titlePane.frame;
    }

    static JInternalFrame getFrameForPaint(TitlePane titlePane) {
        return titlePane.frame;
    }

    static JInternalFrame getFrameForButtons(TitlePane titlePane) {
        return titlePane.frame;
    }

    static JInternalFrame getFrameForTitle(TitlePane titlePane) {
        return titlePane.frame;
    }

    static JMenuBar getMenuBar(TitlePane titlePane) {
        return titlePane.menuBar;
    }

    static JInternalFrame getFrameForState(TitlePane titlePane) {
        return titlePane.frame;
    }

    static JButton getCloseButton(TitlePane titlePane) {
        return titlePane.closeButton;
    }

    static JInternalFrame getFrameForSize(TitlePane titlePane) {
        return titlePane.frame;
    }

    static JButton getMaxButton(TitlePane titlePane) {
        return titlePane.maxButton;
    }

    static JInternalFrame getFrameForMenu(TitlePane titlePane) {
        return titlePane.frame;
    }

    static JButton getIconButton(TitlePane titlePane) {
        return titlePane.iconButton;
    }
}
