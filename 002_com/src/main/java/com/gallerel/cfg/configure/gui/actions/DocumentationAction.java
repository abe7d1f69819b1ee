/*
 * Opens the product support page in the system browser when the documentation action fires; if
 * launching fails, only the exception message is printed to standard error and the application
 * carries on.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.common.gui.actions.ITAction;
import com.gallerel.common.gui.utils.ITBrowserLauncher;

import java.awt.event.ActionEvent;
import java.io.IOException;

public class DocumentationAction extends ITAction
{
    private final static String DOCUMENTATION_URL = 
        "http://support.example/product-support.html";
    
    public DocumentationAction()
    {
        super("documentation");
    }

    public void actionPerformed(ActionEvent e)
    {
        try {
            ITBrowserLauncher.openURL(DOCUMENTATION_URL);
        } catch (IOException ex) {
            System.err.println(ex.getMessage());
        }
    }
}
