package com.gallerel.cfg.configure.common;

import static org.junit.Assert.assertSame;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;

import org.junit.Test;

public class NodeManagerTest
{
    @Test
    public void setDefaultNodeMakesAnEqualManagedNodeTheDefault() throws Exception
    {
        // CfgApp.APPLICATION is shared static state. The test puts in a fresh instance and
        // restores the previous one in finally, so other tests see it unchanged even if this one
        // fails.
        CfgApp previous = CfgApp.APPLICATION;
        CfgApp.APPLICATION = new CfgApp();
        try
        {
            CfgApp.APPLICATION.parseCommandLineArgs(new String[] {"-nogui"});
            NodeManager nm = new NodeManager(DeploymentDescriptorFactory.createDescriptor(
                getClass().getResourceAsStream("/cfg/demo-dd.xml")));
            DeployNode other = nm.addInstanceNode(new DeployNode("other", "example.com", "10.0.0.2"));

            // This is a new DeployNode equal to the added one but not the same object. The
            // assertion checks that the manager makes its own managed instance the default.
            nm.setDefaultNode(new DeployNode("other", "example.com", "10.0.0.2"), null);

            assertSame(other, nm.getDefaultNode());
        }
        finally
        {
            CfgApp.APPLICATION = previous;
        }
    }
}
