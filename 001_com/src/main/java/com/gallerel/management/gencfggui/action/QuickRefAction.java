package com.gallerel.management.gencfggui.action;

import com.gallerel.management.common.util.HtmlPanel;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Called when the user requests the quick reference guide.
 * <p>
 * Display the quick reference guide.
 */
public class QuickRefAction
    extends AbstractAction
    implements ConsoleActionIfc
{


    private ConfigExplorer   m_mainApp;


    /**
     * Called by the framework to allow access to global objects.
     */
    public void init( ConsoleAppIfc consoleApp )
    {
        m_mainApp = (ConfigExplorer) consoleApp;
    }


    /**
     * Called when the action is performed.
     */
    public void actionPerformed( ActionEvent event )
    {
        JOptionPane pane = new JOptionPane();

        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // The page is loaded through the system class loader, so
        // resources/ConfigurationExplorer.html must be on the system classpath; HtmlPanel receives
        // whatever URL the lookup returns, including null.
        panel.add("Center", new HtmlPanel(ClassLoader.getSystemResource("resources/ConfigurationExplorer.html")));

        pane.setMessage(panel);

        // Parented to the console frame so the guide stays on top of it and is centred on it.
        Dialog dialog = pane.createDialog(m_mainApp.getConsoleFrame().getFrame(),
                                          Resources.getString("help.quickref"));

        dialog.setResizable(false);
        dialog.show();
    }
}
