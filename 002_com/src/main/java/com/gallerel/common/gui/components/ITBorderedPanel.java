/*
 * JPanel whose border is chosen once in the constructor from a bit set of flags: BORDERED with
 * TITLED draws an etched titled frame, and SMALL_INSETS or LARGE_INSETS add inner spacing. The
 * title text is kept even when no titled border is drawn, so getTitle and createTitleLabel can
 * still show it, the latter as a separate label in the look and feel manager's wizard step font.
 */
package com.gallerel.common.gui.components;

import com.gallerel.common.gui.ITFrame;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ITBorderedPanel extends JPanel {
    /**
     * Border instances are static and shared by every panel; each empty border gives top, left,
     * bottom and right spacing in that order.
     */
    static Border ETCHED_BORDER = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
    static Border EMPTY_BORDER_TITLE_SMALL = BorderFactory.createEmptyBorder(0, 6, 5, 5);
    static Border EMPTY_BORDER_TITLE_LARGE = BorderFactory.createEmptyBorder(0, 6, 5, 5);
    static Border EMPTY_NO_BORDER_TITLE_SMALL = BorderFactory.createEmptyBorder(6, 0, 0, 0);
    static Border EMPTY_NO_BORDER_TITLE_LARGE = BorderFactory.createEmptyBorder(12, 0, 0, 0);    
    static Border EMPTY_BORDER_SMALL = BorderFactory.createEmptyBorder(6, 6, 5, 5);
    static Border EMPTY_BORDER_LARGE = BorderFactory.createEmptyBorder(12, 12, 11, 11);

    public static int TOTAL_SPACING = 4;

    public static final int BORDERED = 0x01;
    public static final int TITLED = 0x02;
    public static final int SMALL_INSETS = 0x10;
    public static final int LARGE_INSETS = 0x20;

    /**
     * Mask covering both inset bits, used to test whether any spacing was requested.
     */
    private static final int INSETS = 0xF0;
    
    private String title;
    private TitledBorder titledBorder;

    public ITBorderedPanel() {
        this(null, 0);
    }
    public ITBorderedPanel(int flags) {
        this(null, flags);
    }
    /**
     * A title alone gives an etched titled border with small inner spacing.
     */
    public ITBorderedPanel(String title) {
        this(title, BORDERED | TITLED | SMALL_INSETS);
    }
    public ITBorderedPanel(String title, int flags) {
        this.title = title;
        Border b = null;
        // E.g. 0x13 (BORDERED | TITLED | SMALL_INSETS) wraps the etched titled border around
        // 0,6,5,5 spacing; 0x22 (TITLED | LARGE_INSETS) gives only 12 pixels of top spacing and
        // draws no title; 0x20 gives 12,12,11,11. When both inset bits are set, SMALL_INSETS wins.
        if ((flags & TITLED) != 0) {
            if ((flags & BORDERED) != 0) {
                titledBorder = BorderFactory.createTitledBorder(ETCHED_BORDER, title);
                if ((flags & INSETS) != 0) {
                    if ((flags & SMALL_INSETS) != 0) {
                        b = BorderFactory.createCompoundBorder(titledBorder, EMPTY_BORDER_TITLE_SMALL);
                    } else {
                        b = BorderFactory.createCompoundBorder(titledBorder, EMPTY_BORDER_TITLE_LARGE);
                    }
                } else {
                    b = titledBorder;
                }
            } else {
                if ((flags & INSETS) != 0) {
                    if ((flags & SMALL_INSETS) != 0) {
                        b = EMPTY_NO_BORDER_TITLE_SMALL;
                    } else {
                        b = EMPTY_NO_BORDER_TITLE_LARGE;
                    }
                }                
            }
        } else {
            if ((flags & INSETS) != 0) {
                if ((flags & SMALL_INSETS) != 0) {
                    b = EMPTY_BORDER_SMALL;
                } else {
                    b = EMPTY_BORDER_LARGE;
                }
            }
        }

        // With no matching flags, e.g. 0, setBorder is never called and the panel keeps its
        // default border.
        if (b != null) {
            setBorder(b);
        }
    }

    public String getTitle() {
        // Reads through the titled border when one exists, so a title later changed on that border
        // is reported here.
        return (titledBorder == null) ? title : titledBorder.getTitle();
    }
    
    public TitledBorder getTitledBorder() {
        return titledBorder;
    }

    public JLabel createTitleLabel() {
        JLabel title = null;
        if (getTitle() != null) {
            title = new JLabel(getTitle());
            title.setFont(ITFrame.getFrame()
                .getLookAndFeelManager()
                .getWizardStepHighlightFont());
        }
        return title;
    }
}
