package com.gallerel.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.gallerel.services.persistence.XdiTestDatabase;
import com.gallerel.services.persistence.bootstrap.BootstrapServer;

import java.io.File;
import java.io.FileInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BootstrapLicenceTest
{
    @Before
    @After
    public void noServiceManager()
    {
        ServiceManager.clearInstance();
        XdiTestDatabase.restore();
    }

    @Test
    public void startStopsAtTheLicenceRefusal() throws Exception
    {
        System.setProperty("java.awt.headless", "true");
        File dir = new File(XdiTestDatabase.root(), "properties");
        FileInputStream in = new FileInputStream(new File(dir, "workflow.properties"));
        try {
            BootstrapServer.startServiceManager(dir.getPath(), in);
            fail("started without a licence");
        } catch (InstantiationException e) {
            assertEquals("Invalid License", e.getMessage());
        } finally {
            in.close();
        }
    }
}
