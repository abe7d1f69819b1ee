/*
 * Stand-in for the Alloy look and feel's split pane divider (third-party, not in any registry):
 * Swing's basic divider laid out by the product's OneTouchDividerLayout; the static accessors hand
 * that layout the divider's protected state.
 */
package com.incors.plaf.alloy;

import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class AlloySplitPaneDivider extends BasicSplitPaneDivider {
    public AlloySplitPaneDivider(BasicSplitPaneUI ui) {
        super(ui);
        setLayout(new OneTouchDividerLayout(this));
    }

    static JButton getDecreaseButton(AlloySplitPaneDivider d) { return d.leftButton; }
    static JButton getIncreaseButton(AlloySplitPaneDivider d) { return d.rightButton; }
    static JSplitPane getSplitPane(AlloySplitPaneDivider d) { return d.splitPane; }
    static int getOneTouchSize(AlloySplitPaneDivider d) { return ONE_TOUCH_SIZE; }
    static int getOneTouchLocation(AlloySplitPaneDivider d) { return ONE_TOUCH_OFFSET; }
    static int getOrientation(AlloySplitPaneDivider d) { return d.orientation; }
}
