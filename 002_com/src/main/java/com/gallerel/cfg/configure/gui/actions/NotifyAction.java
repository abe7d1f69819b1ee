/*
 * Launches the notify console for the frame's active document and shows an HTML page on the right
 * side of the frame's split pane while it starts. The console runs as a DomainCommand inside a
 * CommandWorker; the action disables itself until the worker's finished callback calls finish to
 * enable it again. enableForActiveDocument keeps the action enabled only when there is an active
 * document whose descriptor has the notify service deployed.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.DomainCommand;
import com.gallerel.cfg.configure.common.Installation;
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

public class  NotifyAction  extends ITAction
{    

    public NotifyAction() {
	super("notify");
    }
    
    public void actionPerformed(ActionEvent e) {
	
	gf = GUIFrame.getGUIFrame();
	
	JSplitPane jsp = gf.getSplitPane();
	
	ITResourceManager resourceManager = 
	    ITResourceManager.getResourceManager();
	
	// The page comes from the resource manager's documents; if reading it fails, the error is
	// printed and the console is still launched.
	URL url = resourceManager.getDocumentURL("CORBA_pane.html");
	
	try {
	    JEditorPane editorPane = new JEditorPane(url);
	    editorPane.setEditable(false);
	    editorPane.setContentType("text/html");
	    jsp.setRightComponent(new JScrollPane(editorPane));	
	}
	catch(IOException ioe) {
	    System.err.println(ioe.getMessage());
	    ioe.printStackTrace();
        }

	document = gf.getActiveDocument();
	
	/*
         * Launch the notify console as a domain command.
         */
	CfgApp app = CfgApp.getApplication();
        Installation installation = app.getInstallation();
        // The command is the product version bin directory, the platform separator, the console
        // name and the platform's shell suffix.
        String command = installation.productVersionBinDir();
        command = command + File.separator +
	    "itnotify_console" + PlatformInfo.shellSuffix();
	DomainCommand dc = new DomainCommand(document, command);
	
	// Disabled before the worker starts so the action stays off while the command runs; the
	// anonymous finished override calls finish to enable it again.
	setEnabled(false);
        new CommandWorker(dc) {
                public void finished()
                {     
                    super.finished();
		    finish();
                }
		}.start();
	
	gf.getLogWindow().setTextArea("\n" + "Launching the Notify Console ...\n" +
                                      "Please Wait");
	
    }
    
    public void enableForActiveDocument() {
	setEnabled(true);
	
	// The document field is refreshed here as well as in actionPerformed.
	document = GUIFrame.getGUIFrame().getActiveDocument();
	
        if (document == null ||
            !document.getDescriptor().isServiceDeployed("notify")) {
            setEnabled(false);
        }
    }
   
    final void finish() {
      
        setEnabled(true);
    }
  
    /**
     * Both fields are set again from GUIFrame each time they are used, so they hold only the
     * latest frame and active document.
     */
    private GUIFrame gf;
    private CfgDocument document;
}
