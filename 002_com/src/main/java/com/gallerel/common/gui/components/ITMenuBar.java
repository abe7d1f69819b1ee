package com.gallerel.common.gui.components;

import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * A JMenuBar bar. Used to create menu bar.
 */
public class ITMenuBar extends JMenuBar {

    /** The main frame. */
    private ITFrame frame;

    /**
     * Construct a menubar.
     * @param frame  the frame.
     */
    public ITMenuBar(ITFrame frame) {
        super();
        this.frame = frame;
    }

    /**
     * Create a JMenu.
     * @param menuName the name identifying the menu.
     * @return the menu
     */
    public final JMenu createMenu(String menuName) {

        // Get access to the resource-bundle:
        ITResourceManager resMgr = ITResourceManager.getResourceManager();

        // The menu name:
        String name = resMgr.get("menu." + menuName + ".name");
        // Uses get rather than getOptional, so every top-level menu needs a name resource.
        JMenu menu = new JMenu(name);

        // The mnemonic:
        String mnemonicString = resMgr.getOptional("menu." + menuName + ".mnemonic");
        if (null != mnemonicString && mnemonicString.length() == 1) {
            menu.setMnemonic(mnemonicString.charAt(0));
        }

        add(menu);
        return menu;
    }

    /**
     * Create a menu item.
     * @param menu the menu to add the menu item to.
     * @param menuItemName the menu item identifying string
     * @return the component.
     */
    public final JMenuItem addMenuItem(JMenu menu, String menuItemName) {

        ITMenuItem menuItem = new ITMenuItem(menuItemName);
        menu.add(menuItem);
        return menuItem;
    }

    /**
     * Create a submenu.
     * @param parentMenu the parent menu.
     * @param menuName the menu identifying string
     * @return the new menu.
     */
    public final JMenu addMenu(JMenu parentMenu, String menuName) {

        ITMenu menu = new ITMenu(menuName);
        parentMenu.add(menu);
        return menu;
    }

    /**
     * Creates a checkbox menu item.
     * @param parentMenu the parent menu.
     * @param componentName  the checkbox identifying string
     * @return the component.
     */
    public final JCheckBoxMenuItem addCheckBoxMenuItem(JMenu parentMenu, final String componentName) {

        // The action is looked up by name, so it must already be registered with the frame.
        final AbstractAction action = frame.getAction(componentName);

        // Prepare the checkbox
        JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(action);
        menuItem.setActionCommand(componentName);
        parentMenu.add(menuItem);
        // Copies the plain menu item background, so checkbox items look like the other items.
        menuItem.setBackground(new JMenuItem().getBackground());

        // Status bar
        menuItem.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) { }
            public void mouseEntered(MouseEvent e) {
                // The status bar tip comes from the action's "LongDescription" value, which may be
                // null and then clears the bar.
                String tip = (String) (action.getValue("LongDescription"));
                frame.getStatusBar().setStatus(tip);
            }
            public void mouseExited(MouseEvent e) {
                frame.getStatusBar().setStatus(null);
            }
            public void mousePressed(MouseEvent e) { }
            public void mouseReleased(MouseEvent e) { }
        });

        return menuItem;
    }

    /**
     * Initializes the menubar.
     */
    public void init() {

        addFileMenu();
        addViewMenu();
        addOptionsMenu();
        addHelpMenu();
    }

    /**
     * Adds the File menu.
     */
    public void addFileMenu() {
        JMenu menuFile = createMenu("file");
        addMenuItem(menuFile, "exit");
    }

    /**
     * Adds the View menu.
     */
    public void addViewMenu() {
        JMenu menuView = createMenu("view");

        // Toolbars submenu.
        JMenu menuToolbars = addMenu(menuView, "toolbars");
        Collection toolbars = frame.getToolBars();
        Iterator i = toolbars.iterator();
        while (i.hasNext()) {
            ITToolBar toolbar = (ITToolBar) i.next();
            // Each toolbar gets a checkbox named by its id, starting selected because toolbars
            // start shown.
            addCheckBoxMenuItem(menuToolbars, toolbar.getId()).setSelected(true);
        }
        menuToolbars.addSeparator();
        addCheckBoxMenuItem(menuToolbars, "smallicons");

        // Add checkbox: log window
        addCheckBoxMenuItem(menuView, "logwindow").setSelected(false);

        // Add checkbox: status bar
        addCheckBoxMenuItem(menuView, "statusbar").setSelected(true);
    }

    /**
     * Adds the Options menu, only when the system property
     * "configure.menu.options" is set.
     */
    public void addOptionsMenu() {
        // Only whether the property is present counts; its value is ignored.
        if (System.getProperty("configure.menu.options") != null) {
            JMenu menuOptions = createMenu("options");
            addLookAndFeelMenus(menuOptions);
        }
    }

    /**
     * Adds the Help menu.
     */
    public void addHelpMenu() {
        JMenu menuHelp = createMenu("help");
        addMenuItem(menuHelp, "knowledgebase");
        addMenuItem(menuHelp, "about");
    }

    /**
     * Clicks the menu item associated with the menu returned
     * by getParent(string).
     * @param parent the parent menu.
     * @param child the child menu item associated with the parent menu.
     */
    public void clickMenuItem(String parent, String child) {
        JMenuItem childMenu = null;
        JMenu parentMenu = getParent(parent);
        if (parentMenu != null) {
            childMenu = getChild(parentMenu, child);
        }
        if (childMenu != null) {
            // doClick fires the item's action as if the user had clicked it.
            childMenu.doClick();
        }
    }

    /**
     * Gets the submenu items for the Look and Feel menu.
     * @param menu The Look and Feel menu.
     */
    private void addLookAndFeelMenus(JMenu menu) {
        frame.getLookAndFeelManager().addLookAndFeelMenus(menu);
    }

    /**
     * This finds the menu.
     * @param menuName  the menu to get.
     * @return The menu.
     */
    private JMenu getParent(String menuName) {
        int max = getMenuCount();
        for (int i = 0; i < max; i++) {
            // Matches the visible label text, so any renaming of labels in the resources will
            // break callers that pass literal names.
            if (getMenu(i).getLabel().equals(menuName)) {
                return getMenu(i);
            }
        }
        return null;
    }

    /**
     * This finds the unselected menu item with the given label
     * within the given parent menu.
     * @param parent the given menu.
     * @param childMenu the menu item according to the given menu.
     * @return The child menu item if found.
     */
    private JMenuItem getChild(JMenu parent, String childMenu) {
        int max = parent.getItemCount();
        for (int i = 0; i < max; i++) {
            // Selected items are skipped, so clicking a checkbox item that is already ticked does
            // nothing, which keeps repeated calls from toggling it back off.
            if (parent.getItem(i).getLabel().equals(childMenu) && !parent.getItem(i).isSelected()) {
                return parent.getItem(i);
            }
        }
        return null;
    }
}
