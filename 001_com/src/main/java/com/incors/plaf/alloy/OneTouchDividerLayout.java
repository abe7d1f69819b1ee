/*
 * Lays out the two one-touch arrow buttons of a split pane divider. When the split pane is
 * one-touch expandable, each button is sized from the divider size minus its insets, capped at the
 * one-touch size, and the buttons are placed from the one-touch offset: side by side for a
 * vertical split, stacked for a horizontal one. Otherwise the buttons are parked off-screen at one
 * pixel, and the layout reports a zero preferred and minimum size.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JSplitPane;

public class OneTouchDividerLayout implements LayoutManager
{
    private final AlloySplitPaneDivider splitPane;

    public OneTouchDividerLayout(AlloySplitPaneDivider splitPane)
    {
        this.splitPane = splitPane;
    }

    public void layoutContainer(Container c)
    {
        int flag = AlloyFlags.flag;
        JButton leftButton = AlloySplitPaneDivider.getDecreaseButton(splitPane);
        JButton rightButton = AlloySplitPaneDivider.getIncreaseButton(splitPane);

        // Acts only when both buttons exist and the container is the divider this layout was made
        // for.
        if (leftButton != null && rightButton != null && c == splitPane)
        {
            if (AlloySplitPaneDivider.getSplitPane(splitPane).isOneTouchExpandable())
            {
                int oneTouchSize = AlloySplitPaneDivider.getOneTouchSize(splitPane);
                int oneTouchOffset = AlloySplitPaneDivider.getOneTouchLocation(splitPane);
                Insets insets = splitPane.getInsets();

                // In a vertical split the divider runs horizontally, so the buttons sit side by
                // side, each twice as wide as it is high. For example, divider size 10 with insets
                // top 1 and bottom 1 gives 8, which a one-touch size of 6 caps to 6, placing the
                // buttons at (offset, 1, 12, 6) and (offset + 12, 1, 12, 6).
                if(AlloySplitPaneDivider.getOrientation(splitPane) == JSplitPane.VERTICAL_SPLIT)
                {
                    int extraY = 0;
                    int blockSize = splitPane.getDividerSize();
                    if (insets != null)
                    {
                        extraY += insets.top;
                        blockSize -= (insets.top + insets.bottom);
                    }
                    blockSize = Math.min(blockSize, oneTouchSize);

                    leftButton.setBounds(oneTouchOffset, extraY, blockSize * 2, blockSize);
                    rightButton.setBounds(oneTouchOffset + blockSize * 2, extraY, blockSize * 2, blockSize);
                    if (flag == 0) {
                        return;
                    }
                }

                // For a horizontal split, the same sizing uses the left and right insets, and the
                // buttons are stacked, each twice as high as it is wide.
                int extraX = 0;
                int blockSize = splitPane.getDividerSize();
                if (insets != null)
                {
                    extraX += insets.left;
                    blockSize -= (insets.left + insets.right);
                }
                blockSize = Math.min(blockSize, oneTouchSize);

                leftButton.setBounds(extraX, oneTouchOffset, blockSize, blockSize * 2);
                rightButton.setBounds(extraX, oneTouchOffset + blockSize * 2, blockSize, blockSize * 2);
                if (flag == 0) {
                    return;
                }
            }

            // A 1 by 1 bound at (-5, -5) keeps the buttons outside the visible divider.
            leftButton.setBounds(-5, -5, 1, 1);
            rightButton.setBounds(-5, -5, 1, 1);
        }
    }
    public Dimension minimumLayoutSize(Container c) { return preferredLayoutSize(c); }
    public Dimension preferredLayoutSize(Container c) { return new Dimension(0, 0); }
    public void removeLayoutComponent(Component c) {}
    public void addLayoutComponent(String string, Component c) {}
}
