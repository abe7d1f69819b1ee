/*
 * Lays children out left to right in one row, each at its preferred width and height, except that
 * the last child is stretched to the width left over inside the insets. minimumLayoutSize and
 * preferredLayoutSize add up child widths, take the tallest height and add the insets, and
 * layoutContainer walks the children in the same order. The layout keeps no per-child state, so
 * the add and remove hooks do nothing and every call reads the children from the parent while
 * holding its tree lock.
 */
package com.gallerel.common.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.Serializable;

public class RemainderFlowLayout implements LayoutManager, Serializable {

    public void addLayoutComponent(String name, Component comp)
    {
    }
    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        synchronized (parent.getTreeLock())
        {
            Dimension dim = new Dimension(0,0);

            for (int i= 0; i < parent.getComponentCount(); i++) {
                Component comp = parent.getComponent(i);
                Dimension melt = comp.getMinimumSize();
                dim.width += melt.width;
                dim.height = Math.max(dim.height, melt.height);
            }
            dim.height += parent.getInsets().top + parent.getInsets().bottom;
            dim.width += parent.getInsets().left + parent.getInsets().right;

            return dim;

        }
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        synchronized (parent.getTreeLock())
        {
            Dimension dim = new Dimension(0,0);

            for (int i= 0; i < parent.getComponentCount(); i++) {
                Component comp = parent.getComponent(i);
                Dimension pref = comp.getPreferredSize();
                dim.width += pref.width;
                dim.height = Math.max(dim.height, pref.height);
            }
            dim.height += parent.getInsets().top + parent.getInsets().bottom;
            dim.width += parent.getInsets().left + parent.getInsets().right;

            return dim;

        }
    }

    public void layoutContainer(Container parent) 
    {
        synchronized (parent.getTreeLock())
        {
            // width counts down the inner width still free; e.g. inner width 300 and preferred
            // widths 50, 80 and 40 give bounds at x 0, 50 and 130, with the last child 170 wide.
            int x = parent.getInsets().left;
            int y = parent.getInsets().top;
            int width = parent.getSize().width - parent.getInsets().left - parent.getInsets().right;
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Component comp = parent.getComponent(i);
                Dimension pref = comp.getPreferredSize();
                if (i < parent.getComponentCount() - 1) {
                    parent.getComponent(i).setBounds(x, y, pref.width, pref.height);
                }
                else {
                    // The last component takes up the remaining width
                    parent.getComponent(i).setBounds(x, y, width, pref.height);
                }
                width -= pref.width;
                x += pref.width;
            }
        }
    }

}
