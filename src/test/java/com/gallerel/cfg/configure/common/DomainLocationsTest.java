package com.gallerel.cfg.configure.common;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Properties;

import org.junit.Test;

public class DomainLocationsTest
{
    @Test
    public void missingConfigDirFallsBackToTheApplicationDir() throws Exception
    {
        // CfgApp.APPLICATION is shared static state; the previous value is restored in finally so
        // other tests are unaffected.
        CfgApp previous = CfgApp.APPLICATION;
        CfgApp.APPLICATION = new CfgApp();
        try
        {
            CfgApp.APPLICATION.parseCommandLineArgs(new String[] {"-nogui", "-etc", "/opt/etc", "-var", "/opt/var"});

            // With empty properties no configuration directory is set, so the path comes from
            // -etc: /opt/etc/domains/d1/d1_dd.xml.
            DomainLocations locations = new DomainLocations(new Properties());

            assertEquals(new File("/opt/etc/domains/d1/d1_dd.xml"), locations.getDomainDescriptor("d1"));
        }
        finally
        {
            CfgApp.APPLICATION = previous;
        }
    }
}
