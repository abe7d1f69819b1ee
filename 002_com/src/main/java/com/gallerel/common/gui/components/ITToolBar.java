/*
 * Builds a toolbar whose buttons come from the resource key "toolbar.<name>.actions". Each listed
 * name is resolved to an action through the owning frame. init must be called after construction
 * to add the buttons, apply the large icons and set the component name from the optional display
 * name. Hovering a button shows its action's long description in the frame's status bar, and
 * leaving the button clears it. setIcons can be called again later to switch between small and
 * large icons.
 */
package com.gallerel.common.gui.components;

import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import org.apache.log4j.Logger;

/**
 * Class representing a toolbar.
 */
public class ITToolBar extends JToolBar {
  
    private static Logger logger = Logger.getLogger(ITToolBar.class.getName());

    private ITFrame frame;
    private String name;

    public ITToolBar(ITFrame frame, String name) {
        this.frame = frame;
        this.name = name;
    }

    public final String getId() {
        return(name);
    }

    public final String getDisplayName() {
        return(ITResourceManager.getResourceManager().getOptional("toolbar." + name + ".name"));
    }

    public void init() {
        // A missing key gives null, which leaves the toolbar without buttons, but icons and name
        // are still set.
        String[] actions = ITResourceManager.getResourceManager().getOptionalArray("toolbar." + name + ".actions");
        if (actions != null) {
            for (int i=0;i<actions.length;i++) {
                // the comet and console actions are only offered on Windows
                if (!System.getProperty("os.name").startsWith("Windows") && (actions[i].equals("comet") || actions[i].equals("console"))) continue;
                addButton(actions[i]);
            }
        }
        setIcons(false);
        setName(getDisplayName());
    }

    /**
     * Adds a button for the action that the frame returns for this name.
     */
    public final void addButton(String a) {
        AbstractAction action = frame.getAction(a);
        JButton b = add(action);
        // The action command is set to the resource action name.
        b.setActionCommand(a);
        b.setToolTipText((String) action.getValue(Action.SHORT_DESCRIPTION));
        // Only enter and exit are used, to show and clear the status text.
        b.addMouseListener(new MouseListener() {
                public void mouseClicked(MouseEvent e) { }
                public void mousePressed(MouseEvent e) { }
                public void mouseReleased(MouseEvent e) { }
                public void mouseEntered(MouseEvent e) {
                    frame.getStatusBar().setStatus((String) action.getValue(Action.LONG_DESCRIPTION));
                }
                public void mouseExited(MouseEvent e) {
                    // Passing null makes the status bar show a single space, which clears the
                    // text.
                    frame.getStatusBar().setStatus(null);
                }
            });
    }

    /**
     * With isSmall, the small keys ROLLOVER_ICON and SMALL_ICON are read; otherwise
     * LARGE_ROLLOVER_ICON and LARGE_ICON are read. Only JButton children are changed. When an
     * action has no icon under the chosen key, the button keeps whatever icon it already had.
     */
    public void setIcons(boolean isSmall) {
        Component[] components = getComponents();
        for (int i=0;i<components.length;i++) {
            if (components[i] instanceof JButton) {
                JButton b = (JButton) components[i];
                Action a = b.getAction();
                ImageIcon rolloverIcon = (ImageIcon) (isSmall ? a.getValue("ROLLOVER_ICON") : a.getValue("LARGE_ROLLOVER_ICON"));
                if (rolloverIcon != null) b.setRolloverIcon(rolloverIcon);
                ImageIcon icon = (ImageIcon) (isSmall ? a.getValue(Action.SMALL_ICON) : a.getValue("LARGE_ICON"));
                if (icon != null) {
                    b.setIcon(icon);
                }
            }
        }
    }

}
