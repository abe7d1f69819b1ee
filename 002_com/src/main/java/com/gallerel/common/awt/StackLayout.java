/*
 * Stacks children top to bottom, each as wide as the parent's inner width and as tall as its own
 * preferred height, with gap pixels between neighbours. The size methods take the widest child,
 * add up the heights plus one gap per pair of neighbours, and add the insets. layoutContainer
 * places the children in the same order while holding the parent's tree lock.
 */
package com.gallerel.common.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.Serializable;

public class StackLayout implements LayoutManager, Serializable {

    private static final int DEFAULT_GAP = 0;
    /**
     * Vertical space between adjacent children; the no-argument constructor uses 0, so children
     * touch.
     */
    protected int gap;

    public StackLayout() {
       this(DEFAULT_GAP); 
    }

    public StackLayout(int gap) {
        super();
        this.gap = gap;
    }
  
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
                dim.width = Math.max(dim.width, melt.width);
                dim.height += melt.height;
            }
            // The max with 0 keeps an empty parent from getting a negative gap; e.g. heights 20,
            // 30 and 10 with gap 5 give 60 + 10 = 70 before insets.
            dim.height += gap * Math.max(0, parent.getComponentCount() - 1);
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
                dim.width = Math.max(dim.width, pref.width);
                dim.height += pref.height;
            }
            dim.height += gap * Math.max(0, parent.getComponentCount() - 1);
            dim.height += parent.getInsets().top + parent.getInsets().bottom;
            dim.width += parent.getInsets().left + parent.getInsets().right;

            return dim;

        }
    }

    public void layoutContainer(Container parent) 
    {
        synchronized (parent.getTreeLock())
        {
            int width = parent.getSize().width - parent.getInsets().left - parent.getInsets().right;
            int x = parent.getInsets().left;
            int y = parent.getInsets().top;
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Component comp = parent.getComponent(i);
                int height = comp.getPreferredSize().height;
                comp.setBounds(x,y,width,height);
                // Each child starts below the previous one's height plus one gap; the gap added
                // after the last child is never used.
                y += height + gap;
            }
        }
    }

}
