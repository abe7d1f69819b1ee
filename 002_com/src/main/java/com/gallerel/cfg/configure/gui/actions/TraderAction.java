/*
 * When triggered, this action shows the same HTML help page used for the CORBA pane and launches
 * the ittrader_console script for the active document on a CommandWorker. It disables itself while
 * the script runs. When the worker finishes, finish turns it back on. Separately,
 * enableForActiveDocument ties availability to the trader service being deployed in the active
 * document.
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
 * TraderAction.java <br>
 * <br>
 * Description: begin a Trader Console client.
 *
 */
public class TraderAction extends ITAction {
  public TraderAction() {
    super("trader");
  }

  public void actionPerformed(ActionEvent e) {
    GUIFrame guiFrame = GUIFrame.getGUIFrame();

    JSplitPane splitpane = guiFrame.getSplitPane();

    URL docURL = ITResourceManager.getResourceManager().getDocumentURL("CORBA_pane.html");

    // A failure to load the page is only printed; the launch below still proceeds with the
    // previous right-hand component in place.
    try {
      JEditorPane editorPane = new  JEditorPane (docURL);
      editorPane.setEditable(false);
      editorPane.setContentType("text/html");
      splitpane.setRightComponent(new JScrollPane(editorPane));
    }
    catch(IOException ex) {
      System.err.println(ex.getMessage());
      ex.printStackTrace();
    }

    CfgDocument doc = GUIFrame.getGUIFrame().getActiveDocument();
    // The script path is the bin directory, the platform separator, ittrader_console and the shell
    // suffix for the current platform, joined in that order.
    DomainCommand cmd = new DomainCommand(doc, CfgApp.getApplication().getInstallation().productVersionBinDir() +
        File.separator + "ittrader_console" + PlatformInfo.shellSuffix());
    // The action stays disabled until the worker's finished override calls finish.
    setEnabled(false);
    CommandWorker worker = new CommandWorker(cmd) {
      public void finished() {
        // The worker's own finishing work, such as cursor restore and error or success messages,
        // runs before the action is re-enabled.
        super.finished();
        finish();
      }
    };
    worker.start();
    guiFrame.getLogWindow().setTextArea("\n" + "Launching the Trader Console ...\n" +
        "Please Wait");
  }

  /**
   * The action is enabled first and then switched off when there is no active document or its
   * descriptor has no deployed trader service.
   */
  public void enableForActiveDocument() {
    setEnabled(true);
    CfgDocument doc = GUIFrame.getGUIFrame().getActiveDocument();
    if (doc == null || !doc.getDescriptor().isServiceDeployed("trader")) {
      setEnabled(false);
    }
  }

  /**
   * Unlike enableForActiveDocument, this re-enables the action without consulting the active
   * document.
   */
  final void finish() {
    setEnabled(true);
  }
}
