/*
 * Action under the "knowledgebase" key that opens a fixed support page in the system browser
 * through ITBrowserLauncher.
 */
package com.gallerel.common.gui.actions;

import com.gallerel.common.gui.utils.ITBrowserLauncher;

import java.awt.event.ActionEvent;
import java.io.IOException;

public class ITKnowledgeBaseAction extends ITAction {
    private static final String KNOWLEDGEBASE_URL =
        "http://www.vendor.example/support/kb/index.jspa";

    public ITKnowledgeBaseAction() {
        super("knowledgebase");
    }

    public void actionPerformed(ActionEvent e) {
        try {
            ITBrowserLauncher.openURL(KNOWLEDGEBASE_URL);
        } catch (IOException ioex) {
            // A launch failure only prints its message to standard error; no dialog is shown.
            System.err.println(ioex.getMessage());
        }
    }
}
