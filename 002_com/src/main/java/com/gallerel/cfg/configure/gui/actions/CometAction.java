/*
 * Shows a help page in the right side of the main split pane. It then launches a console
 * executable from the installation's bin directory for the active document through a CommandWorker
 * and writes a wait notice to the log window. The action is enabled only while a document is
 * active.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.Command;
import com.gallerel.cfg.configure.common.DomainCommand;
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

public class CometAction extends ITAction {

    private GUIFrame gf;
    private CfgDocument document;

    public CometAction() {

    	super("comet");
    }

    public void actionPerformed(ActionEvent ev) {

        gf = GUIFrame.getGUIFrame();
        JSplitPane splitPane = gf.getSplitPane();

        // get URL for Orbix_pane.html file
        ITResourceManager rm = ITResourceManager.getResourceManager();
        // JEditorPane loads the page synchronously. On an IOException the error is printed and the
        // pane is left unchanged, but the console is still launched.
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

        // The active document is passed to DomainCommand. enableForActiveDocument keeps the action
        // off when there is none.
        document = gf.getActiveDocument();

        // launch the COMet console
        Command cmd = new DomainCommand(document, CfgApp.getApplication().getInstallation().productVersionBinDir() + File.separator + "COMetCfg.exe");
        (new CommandWorker(cmd)).start();

        gf.getLogWindow().setTextArea("\nLaunching the COMet Console ...\nPlease Wait");
    }

    public void enableForActiveDocument() {

    	setEnabled(true);

    	if(GUIFrame.getGUIFrame().getActiveDocument() == null)
    	    setEnabled(false);
    }
}
