/*
 * Orders toolbars by how many components each holds, largest first.
 */
package com.gallerel.product.central;

import java.util.Comparator;

import javax.swing.JToolBar;

class ToolBarWidthComparator implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        JToolBar c1 = (JToolBar) o1;
        int width1 = c1.getComponentCount();
        
        JToolBar c2 = (JToolBar) o2;
        int width2 = c2.getComponentCount();
        
        // descending order
        return width2 - width1;
    }
}
