/*
 * Builds the configuration tool's menu bar on top of ITMenuBar, with items named by keys that
 * match the keys GUIFrame.registerActions registers. init adds the file, view, run, tools, options
 * and help menus in that order. The file menu is rebuilt so that new, open, reopen, connect and
 * deploy come first and the inherited items follow a separator. The reopen submenu is kept in a
 * field and refilled from the frame's recent-document preferences by updateReopen, which GUIFrame
 * calls after a document is opened or deployed.
 */
package com.gallerel.cfg.configure.gui;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.gui.actions.ReopenAction;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.components.ITMenuBar;

import java.awt.Component;
import java.util.Collection;

import javax.swing.ButtonModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

public class CfgMenuBar extends ITMenuBar 
{
    /**
     * Create the menu bar for the given frame
     */

    public CfgMenuBar(ITFrame frame)
    {
        super(frame);
    }

    public void init()
    {
        addFileMenu();
        addViewMenu();
        addRunMenu();
        addToolsMenu();
        addOptionsMenu();
        addHelpMenu();
    }
    
    /**
     * Stays null when preferences cannot be used, and updateReopen then does nothing.
     */
    JMenu reopenMenu;

    public void addRunMenu()
    {
        JMenu runm = createMenu("run");
        addMenuItem(runm,  "start");
        addMenuItem(runm,  "stop");
        addMenuItem(runm,  "mgmtconsole");
        addMenuItem(runm,  "console");
        runm.addSeparator();
        
        addMenuItem(runm,  "configauthority");
        addMenuItem(runm,  "configexplorer");
        addMenuItem(runm,  "comet");
        addMenuItem(runm,  "documentation");
        runm.addSeparator();

        addMenuItem(runm,  "notify");
        addMenuItem(runm,  "telco");
        addMenuItem(runm,  "trader");
        
    }

    public void addToolsMenu()
    {
        JMenu tools = createMenu("tools");
        addMenuItem(tools,  "options");
        addMenuItem(tools,  "license");
        // The check box takes the license manager's ButtonModel so its ticked state follows the
        // manager. The mnemonic is copied first because Swing keeps the mnemonic in the model, and
        // swapping models would otherwise drop it.
        JCheckBoxMenuItem mi = addCheckBoxMenuItem(tools,  "license_checking");
        ButtonModel a = CfgApp.getApplication().getLicenseManager().getButtonModel();
        a.setMnemonic(mi.getMnemonic());
        mi.setModel(a);
    }
    
    public void addFileMenu()
    {
        // getMenu(0) is treated as the menu the inherited addFileMenu just built, matching init's
        // order where the file menu is added first. Its items are saved and removed so they can be
        // appended after the new ones.
        super.addFileMenu();
        JMenu fmenu = getMenu(0);
        Component[] components = fmenu.getMenuComponents();
        fmenu.removeAll();


        JMenu mi = addMenu(fmenu, "new");
        addMenuItem(mi, "standard");
        addMenuItem(mi, "expert");
        addMenuItem(fmenu, "open");
        
        // Reopen is offered only when preferences are usable, because the recent-document list
        // lives there.
        if (GUIFrame.getGUIFrame().getPreferences().canUsePrefs()) {
            reopenMenu = addMenu(fmenu, "reopen");
            updateReopen();
        }
        
        JMenu m2 = addMenu(fmenu, "connect");
        addMenuItem(m2, "fileLink");
        addMenuItem(m2, "connect");
        addMenuItem(fmenu, "deploy");

        fmenu.addSeparator();
        // The saved inherited items are re-added in their original order, below the separator.
        for (int i = 0; i < components.length; i++)
            fmenu.add(components[i]);
    }

    public void updateReopen() 
    {
        if (reopenMenu == null) return;
        // Rebuilt from scratch on each call so removed or reordered recent documents do not
        // linger. Each document name is registered as an action key so addMenuItem can find a
        // ReopenAction under the same string. With no recent documents the submenu ends up empty
        // and disabled.
        reopenMenu.removeAll();
        Collection<String> v = (Collection<String>) GUIFrame.getGUIFrame().getPreferences().getMostRecentDocuments();
        for (String s : v) {
            GUIFrame.getGUIFrame().registerNewAction(s, new ReopenAction(s));
            addMenuItem(reopenMenu, s);
        }
        reopenMenu.setEnabled(reopenMenu.getItemCount() > 0);
    }

}
