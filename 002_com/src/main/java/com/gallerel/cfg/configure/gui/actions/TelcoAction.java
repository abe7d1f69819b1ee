/*
 * When triggered, this action shows an HTML help page in the right half of the main frame's split
 * pane and starts the itlogging_console script from the installation for the active document on a
 * CommandWorker. It disables itself for the whole run. The worker's finished override calls
 * finish, which reruns enableForActiveDocument. The action therefore comes back enabled only if
 * the active document still deploys one of the three log services that enableForActiveDocument
 * checks.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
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

/**
 *
 * TelcoAction represents the Telco action.
 * The purpose of an Action is to begin a Telco Console Client as a child process
 *
 */

public class TelcoAction extends ITAction {

    public TelcoAction() {
	super("telco");
    }

    public void actionPerformed(ActionEvent event)
    {
	GUIFrame guiFrame = GUIFrame.getGUIFrame();

	JSplitPane splitpane = guiFrame.getSplitPane();

	URL docURL = ITResourceManager.getResourceManager().getDocumentURL("CORBA_pane.html");

	try {
	    // If the page cannot be loaded, the IOException is printed and the right pane keeps its
	    // previous component; the console launch below still goes ahead.
	    JEditorPane editorPane = new  JEditorPane(docURL);
	    editorPane.setEditable(false);
	    editorPane.setContentType("text/html");
	    splitpane.setRightComponent(new JScrollPane(editorPane));
	}
	catch(IOException e) {
	    System.err.println(e.getMessage());
	    e.printStackTrace();
	}
		
        CfgDocument doc = GUIFrame.getGUIFrame().getActiveDocument();
	
        // The script path is the product version bin directory, the platform file separator,
        // itlogging_console and the platform's shell suffix joined in that order.
        DomainCommand cmd = new DomainCommand(
                doc, CfgApp.getApplication().getInstallation().productVersionBinDir() +
                File.separator + "itlogging_console" + PlatformInfo.shellSuffix());

        // Disabling before start keeps a second trigger from launching another console while this
        // one runs; only finish turns it back on.
        setEnabled(false);
        CommandWorker worker = new CommandWorker(cmd) {
          public void finished() {
            // super.finished runs first so the worker restores the cursor and reports any error
            // before the enabled state is recalculated.
            super.finished();
            finish();
          }
        };

        worker.start();
        guiFrame.getLogWindow().setTextArea("\n" + "Launching the Telco Console ...\n" + "Please Wait");
    }


    
    /**
     * The action starts disabled and is enabled only when there is an active document that deploys
     * notify_log, event_log or basic_log; with no document it stays disabled.
     */
    public void enableForActiveDocument() {
	setEnabled(false);
	CfgDocument doc = GUIFrame.getGUIFrame().getActiveDocument();
	if (doc != null && (doc.getDescriptor().isServiceDeployed("notify_log") || doc.getDescriptor().isServiceDeployed("event_log") || doc.getDescriptor().isServiceDeployed("basic_log"))) {
	    setEnabled(true);
	}
    }

    final void finish() {
        enableForActiveDocument();
    }

}
