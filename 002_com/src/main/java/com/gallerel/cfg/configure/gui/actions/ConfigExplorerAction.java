/*
 * Shows a help page in the right pane, then launches the configuration explorer script from the
 * installation's bin directory for the active document through a CommandWorker. The action
 * disables itself before starting the worker. The worker's finished override re-enables it through
 * finish, so the action stays greyed out until the launched command finishes.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.Command;
import com.gallerel.cfg.configure.common.DomainCommand;
import com.gallerel.cfg.configure.common.PlatformInfo;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.components.CommandWorker;
import com.gallerel.common.gui.actions.ITAction;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class ConfigExplorerAction extends ITAction {

    private GUIFrame gf;
    private CfgDocument document;

    public ConfigExplorerAction() {
        super("configexplorer");
    }

    public void actionPerformed(ActionEvent ev) {

        gf = GUIFrame.getGUIFrame();
        JSplitPane splitPane = GUIFrame.getFrame().getSplitPane();

        // get URL for Orbix_pane.html file
        ITResourceManager rm = ITResourceManager.getResourceManager();
        URL url = rm.getDocumentURL("Orbix_pane.html");

        try {
            JEditorPane html = new JEditorPane(url);
            html.setEditable(false);
            html.setContentType("text/html");
            splitPane.setRightComponent(new JScrollPane(html));
        } catch (IOException e) {
            System.err.println(e.getMessage());
            e.printStackTrace();
        }

        // The launcher path is the product bin directory, then "itconfigexplorer", then the suffix
        // returned by PlatformInfo.shellSuffix().
        document = gf.getActiveDocument();

        // command that launches the configuration explorer
        Command cmd = new DomainCommand(document, CfgApp.getApplication().getInstallation().productVersionBinDir() + File.separator
                + "itconfigexplorer" + PlatformInfo.shellSuffix());

        // start command worker and disable action until it has finished
        setEnabled(false);
        // This anonymous subclass calls super.finished first, then finish re-enables the action.
        new CommandWorker(cmd) {
            public void finished() {
                super.finished();
                finish();
            }
        }.start();

        gf.getLogWindow().setTextArea("\nLaunching the Configuration Explorer Console ...\nPlease Wait");
    }

    /**
     * Enables the action whenever a document is active. A call made while a launch is still
     * running therefore re-enables it early.
     */
    public void enableForActiveDocument() {

        setEnabled(true);

        if (GUIFrame.getGUIFrame().getActiveDocument() == null)
            setEnabled(false);
    }

    /**
     * Package-private and final. It is called from the worker's finished callback to undo the
     * setEnabled(false) done before start.
     */
    final void finish() {
        setEnabled(true);
    }
}
