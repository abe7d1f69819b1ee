/*
 * Draws tree nodes whose user object is an AbstractTestClass with one merged icon, built from the
 * test's status and from whether the shared table marks the test enabled. Every other node gets
 * the default renderer icons back. One renderer instance paints all rows, so the open, closed and
 * leaf icons are reset on each call before delegating to DefaultTreeCellRenderer, which picks one
 * of them by expanded and leaf state.
 */
package com.gallerel.imedic.gui;

import com.gallerel.imedic.gui.util.GUIImages;
import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class MTreeRenderer extends DefaultTreeCellRenderer {
    /**
     * Maps each test object to a Boolean telling whether it is enabled to run. The caller's table
     * is held by reference, so changes made there show on the next repaint.
     */
    private Hashtable m_testEnabledTable;
    private Icon      m_origOpenIcon;
    private Icon      m_origCloseIcon;
    private Icon      m_origLeafIcon;

    public MTreeRenderer(Hashtable testEnabledTable) {
	m_testEnabledTable = testEnabledTable;

	// Save Orginal Icons
	m_origOpenIcon  = super.getOpenIcon();
	m_origCloseIcon = super.getClosedIcon();
	m_origLeafIcon  = super.getLeafIcon();
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value,
						  boolean sel,boolean expanded,
						  boolean leaf, int row, 
						  boolean hasFocus) { 
        ImageIcon icon = null;

        if (value instanceof DefaultMutableTreeNode &&
            ((DefaultMutableTreeNode)value).getUserObject() 
	      instanceof AbstractTestClass) {
	    AbstractTestClass test = 
                   (AbstractTestClass)((DefaultMutableTreeNode)value).getUserObject();

	    ImageIcon runIcon = null;
	    // A test missing from the table yields null here, so every rendered test needs an entry.
	    Boolean runnable = (Boolean)(m_testEnabledTable.get(test));
	    if (!runnable.booleanValue()) {
	        icon = GUIUtils.mergeSmallIcons(GUIImages.SMALL_HELP_ICON,
					        GUIImages.T_SKIP_ICON);
		runIcon = GUIImages.T_SKIP_ICON;
	    }else
		runIcon = GUIImages.T_RUN_ICON;

	    // status: 0 pass, 1 warning, 2 fail, 3 info, 4 running
	    switch (test.getStatus()) {
	    // The status icon comes first and the run or skip marker second; for example, a disabled
	    // test with status 2 shows SMALL_FAIL_ICON merged with T_SKIP_ICON.
	    case 0:
		icon = GUIUtils.mergeSmallIcons(GUIImages.SMALL_TICK_ICON, 
						runIcon);
		break;
	    case 1:
		icon = GUIUtils.mergeSmallIcons(GUIImages.T_WARNING_ICON, 
						runIcon);
		break;
	    case 2:
		icon = GUIUtils.mergeSmallIcons(GUIImages.SMALL_FAIL_ICON, 
						runIcon);
		break;
	    case 3:
		icon = GUIUtils.mergeSmallIcons(GUIImages.SMALL_HELP_ICON, 
						runIcon);
		break;
	    case 4: 
		icon = GUIUtils.mergeSmallIcons(GUIImages.T_RUNNING_ICON, 
						runIcon);
		break;
	    default: 
		icon = GUIUtils.mergeSmallIcons(GUIImages.SMALL_HELP_ICON, 
						runIcon);
	    }
        }else if (value instanceof DefaultMutableTreeNode &&
	   ((DefaultMutableTreeNode)value).getUserObject() 
	    instanceof AbstractTestClass) {
	    AbstractTestClass test = 
                   (AbstractTestClass)((DefaultMutableTreeNode)value).getUserObject();

	    ImageIcon runIcon = null;
	    Boolean runnable = (Boolean)(m_testEnabledTable.get(test));
	    if (!runnable.booleanValue()) {
	        icon = GUIUtils.mergeSmallIcons(GUIImages.SMALL_HELP_ICON, 
					        GUIImages.T_SKIP_ICON);
		runIcon = GUIImages.T_SKIP_ICON;
	    }else
		runIcon = GUIImages.T_RUN_ICON;

	    switch (test.getStatus()) {
	    case 0:
		icon = GUIUtils.mergeSmallIcons(GUIImages.SMALL_TICK_ICON, 
						runIcon);
		break;
	    case 1:
		icon = GUIUtils.mergeSmallIcons(GUIImages.T_WARNING_ICON, 
						runIcon);
		break;
	    case 2:
		icon = GUIUtils.mergeSmallIcons(GUIImages.SMALL_FAIL_ICON, 
						runIcon);
		break;
	    case 3:
		icon = GUIUtils.mergeSmallIcons(GUIImages.SMALL_HELP_ICON, 
						runIcon);
		break;
	    case 4: 
		icon = GUIUtils.mergeSmallIcons(GUIImages.T_RUNNING_ICON, 
						runIcon);
		break;
	    default: 
		icon = GUIUtils.mergeSmallIcons(GUIImages.SMALL_HELP_ICON,
					        runIcon);
	    }
        }

	// A null icon means the node was not a test, so the saved defaults are restored; the setters
	// change renderer-wide state, and without this a plain node would keep the last test's icon.
	if (icon!=null) {
	    setOpenIcon(icon);
	    setClosedIcon(icon);
	    setLeafIcon(icon);
	}else {
	    // Set Original Icons
	    setOpenIcon(m_origOpenIcon);
	    setClosedIcon(m_origCloseIcon);
	    setLeafIcon(m_origLeafIcon);
	}

	Component component = super.getTreeCellRendererComponent(tree, value, 
				sel, expanded, leaf, row, hasFocus);

	return component;
    }
}
