/*
 * When triggered, this action builds the admin URL of the management service deployed in the
 * active document and opens it in a browser through ITBrowserLauncher. It also shows the domain
 * services help page in the split pane and opens the log window. Secure and semi-secure domains
 * use the service's secure endpoint with https, and other domains use the plain http endpoint.
 * Availability follows whether the active document deploys the management service.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.common.gui.actions.ITAction;
import com.gallerel.common.gui.utils.ITBrowserLauncher;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * WebManagementConsoleAction.java <br> <br> Description: Starts the Web Management Console.
 *
 */
public class WebManagementConsoleAction extends ITAction {

  public WebManagementConsoleAction() {
    super("mgmtconsole");
  }

  public void actionPerformed(ActionEvent event) {
    GUIFrame guiFrame = GUIFrame.getGUIFrame();
    CfgDocument doc = guiFrame.getActiveDocument();
    // This entry supplies both the port (through its endpoints) and the host name used in the URL.
    DomainEntry entry = doc.getDescriptor().getServiceEntry("management");
    int port;
    String protocol = "http";

    try {
      if (doc.getDescriptor().isSecureDomain() || doc.getDescriptor().isSemiSecureDomain()) {
        port = entry.getSecureEndpoint(protocol);
        protocol = "https";
      } else {
        port = entry.getEndpoint(protocol);
      }
    } catch (ProtocolNotAvailable e) {
      // If the endpoint is not available, the action returns quietly, before the help pane changes
      // or the browser is asked to open anything.
      return;
    }

    String host = entry.getHost().getName();
    String url = protocol +
        "://" + host + ":" + port + "/admin";

    JSplitPane splitpane = guiFrame.getSplitPane();

    URL docURL = ITResourceManager.getResourceManager().getDocumentURL("Domain_Services_pane.html");

    try {
      JEditorPane editorPane = new JEditorPane(docURL);
      editorPane.setEditable(false);
      editorPane.setContentType("text/html");
      splitpane.setRightComponent(new JScrollPane(editorPane));
    } catch (IOException e) {
      System.err.println(e.getMessage());
      e.printStackTrace();
    }

    // The log window is opened here so that the launch note written below is visible.
    if (!guiFrame.getLogWindow().isVisible()) {
      guiFrame.getLogWindow().openLogWindow();
    }

    try {
      // Start the Web Management Console in the browser and make a note of it in the log window
      ITBrowserLauncher.openURL(url);
      // The note appears only if openURL returns normally; on IOException the message goes to
      // stderr alone.
      guiFrame.getLogWindow().setTextArea("\n" + "Launching the Web Management Console...\n" +
          "Please Wait.");
    } catch (IOException e) {
      System.err.println(e.getMessage());
    }
  }

  /**
   * The action is enabled only when an active document exists and its descriptor deploys the
   * management service.
   */
  public void enableForActiveDocument() {
    setEnabled(true);
    CfgDocument doc = GUIFrame.getGUIFrame().getActiveDocument();
    if (doc == null || !doc.getDescriptor().isServiceDeployed("management")) {
      setEnabled(false);
    }
  }
}
