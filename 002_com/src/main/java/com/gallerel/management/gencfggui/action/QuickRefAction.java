/*
 * Shows the quick-reference help as a dialog. The dialog holds an HTML page found on the system
 * class path, inside a padded panel, and is parented on the console frame with a title from
 * Resources. init must run before actionPerformed, because the parent frame is reached through
 * m_mainApp. Each call builds a new pane, panel and dialog.
 */
package com.gallerel.management.gencfggui.action;

import com.gallerel.management.common.util.HtmlPanel;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Implements a quick reference page for the configuration explorer.
 */
public class QuickRefAction extends AbstractAction
        implements ConsoleActionIfc {
    // our data members
    private ConfigExplorer m_mainApp;

    //**********************************************************************
    // ConsoleActionIfc
    //**********************************************************************

    public void init(ConsoleAppIfc mainApp) {
        // Set up our data members
        m_mainApp = (ConfigExplorer)mainApp;
    }

    //**********************************************************************
    // ActionListener/AbstractAction
    //**********************************************************************

    public void actionPerformed(ActionEvent event) {
        // give the user a big quick-help dialog
        JOptionPane quickref = new JOptionPane();
        JPanel panel = new JPanel(new BorderLayout());
        // Adds 5 pixels of empty space on every side.
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // ClassLoader.getSystemResource returns null if the page is not on the system class path.
        HtmlPanel quickref_panel = new HtmlPanel(
            ClassLoader.getSystemResource(
                "resources/ConfigurationExplorer.html"
            )
        );
        // "Center" is the same constraint as BorderLayout.CENTER.
        panel.add("Center", quickref_panel);
        quickref.setMessage(panel);
        // create the dialog
        JDialog dlg = quickref.createDialog(
            m_mainApp.getConsoleFrame().getFrame(),
            Resources.getString("help.quickref")
        );
        dlg.setResizable(false);
        // JOptionPane.createDialog gives a modal dialog, so this call blocks until the user closes
        // it.
        dlg.show();
    }
}
