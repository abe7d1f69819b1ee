package com.gallerel.cfg.configure.gui.components;

import static org.junit.Assert.assertEquals;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;

import org.junit.Test;

public class DomainDetailsPanelTest
{
    /** Gives access to the application instance that the document reads. */
    static class App extends CfgApp
    {
        static CfgApp install(CfgApp app)
        {
            CfgApp previous = APPLICATION;
            APPLICATION = app;
            return previous;
        }
    }

    @Test
    public void initControlsShowsTheLoadedAddressModePolicy() throws Exception
    {
        CfgApp app = new CfgApp();
        CfgApp previous = App.install(app);
        try
        {
            app.init();
            CfgDocument doc = new CfgDocument(DeploymentDescriptorFactory.createDescriptor(
                getClass().getResourceAsStream("/cfg/demo-dd.xml")));
            DomainDetailsPanel panel = new DomainDetailsPanel(doc);
            doc.getDomainDefaults().getNodeManager().getDefaultNode().setAddressModePolicy("long");

            panel.initControls(doc);

            assertEquals("long", panel.addressModePolicy.getPolicy());
        }
        finally
        {
            App.install(previous);
        }
    }
}
