/*
 * Opens the configuration authority web console of the active domain in an external browser. It
 * takes the host and endpoint of the domain's management service entry and forms a URL ending in
 * "/ca". It then shows a help page in the right pane, makes sure the log window is visible and
 * launches the browser. enableForActiveDocument keeps the action enabled only when a document is
 * active and its management service is deployed, and the lookup below relies on that.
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

public class ConfigAuthorityAction extends ITAction {

    public ConfigAuthorityAction() {
        super("configauthority");
    }

    public void actionPerformed(ActionEvent ev) {

        // get active document
        GUIFrame frame = GUIFrame.getGUIFrame();
        CfgDocument document = frame.getActiveDocument();

        // get entry for management service
        DomainEntry de = document.getDescriptor().getServiceEntry("management");

        // default to plain http
        String proto = "http";
        int port = 0;

        // get endpoint
        try {
            if (document.getDescriptor().isSecureDomain() || document.getDescriptor().isSemiSecureDomain()) {
                port = de.getSecureEndpoint(proto);
                proto = "https";
            }
            else {
                port = de.getEndpoint(proto);
            }
        } catch (ProtocolNotAvailable e) {
            // If there is no endpoint for the protocol, the action ends silently before the pane
            // or the log window is touched.
            return;
        }

        // get host
        String host = de.getHost().getName();

        // form URL
        String url = proto + "://" + host + ":" + port + "/ca";

        JSplitPane splitPane = frame.getSplitPane();

        // get URL for Orbix_pane.html file
        ITResourceManager rm = ITResourceManager.getResourceManager();
        URL html_url = rm.getDocumentURL("Orbix_pane.html");

        try {
            JEditorPane html = new JEditorPane(html_url);
            html.setEditable(false);
            html.setContentType("text/html");
            splitPane.setRightComponent(new JScrollPane(html));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (frame.getLogWindow().isVisible() == false) {
            frame.getLogWindow().openLogWindow();
        }

        // open the Configuration Authority console in a browser
        try {
            // The wait notice is written only if the browser launch did not throw. A failure is
            // printed to standard error.
            ITBrowserLauncher.openURL(url);
            frame.getLogWindow().setTextArea("Launching the Configuration Authority Console...\nPlease Wait.");
        } catch (IOException e) {
            System.err.println(e.getMessage());
        }
    }

    public void enableForActiveDocument() {

        setEnabled(true);

        CfgDocument document = GUIFrame.getGUIFrame().getActiveDocument();
        if (document == null || document.getDescriptor().isServiceDeployed("management") == false)
            setEnabled(false);
    }
}
