package com.gallerel.corba.notify.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;

import org.junit.Assume;
import org.junit.Test;

/**
 * The wizard that adds a proxy or a filter to an admin. It is a dialog, so the case runs only
 * where a display is available.
 */
public class AdminWizardTest
{
    @Test
    public void finishOnTheProxyPanelTakesNoQoSFromLaterPanels() throws Exception
    {
        Assume.assumeFalse("the wizard needs a display", GraphicsEnvironment.isHeadless());
        // The console window loads its help set before any wizard is made.
        JavaHelpSingleton.getInstance().setHelpSet("/com/gallerel/corba/notify/console/help/notification_console.hs");
        JFrame parent = new JFrame();
        AdminWizard wizard = new AdminWizard(parent, new ObjectTree(new ObjectTreeModel(new DefaultObject())));
        try {
            // No supplier admin is selected, so the wizard makes a supplier proxy: the proxy choice
            // (the default), the supplier proxy model, then the proxy panel, where Finish is pressed.
            wizard.showWizard();
            wizard.nextPanel();
            wizard.nextPanel();
            assertTrue(wizard.getPanel() instanceof ProxyPanel);
            wizard.finish();

            assertEquals(0, wizard.results_.getQoS().length);
        } finally {
            wizard.dispose();
            parent.dispose();
        }
    }
}
