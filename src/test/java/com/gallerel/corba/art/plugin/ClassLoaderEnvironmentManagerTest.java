package com.gallerel.corba.art.plugin;

import static org.junit.Assert.assertNotNull;

import com.gallerel.corba.art.configuration.art_config_file.ArtConfigFilePlugInImpl;
import com.gallerel.corba.art.configuration.config.ConfigurationImpl;
import com.gallerel.corba.art.configuration.config_pdk.DomainURLImpl;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Class loader environments (CEs) named by the configuration, built with their parents and
 * delegates.
 */
public class ClassLoaderEnvironmentManagerTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void delegatesSharingAParentAreNoCycle() throws Exception
    {
        // four CEs that load from the class path, as in the shipped *_ce.xml files
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n"
            + "<!DOCTYPE classloader-environment PUBLIC"
            + " \"-//IONA//DTD IONA Classloading Environment 2.1//EN\""
            + " \"http://www.gallerel.com/dtds/classloader-environment_2_1.dtd\">\n"
            + "<classloader-environment"
            + " xmlns=\"http://www.gallerel.com/ns/classloader-environment\">\n");
        // All four environments come from the same CE file. Only the configuration below gives
        // them parents and delegates.
        for (String name : new String[] { "base", "left", "right", "top" }) {
            xml.append(" <environment name=\"" + name + "\"><loader></loader></environment>\n");
        }
        File ce = dir.newFile("ce.xml");
        Files.writeString(ce.toPath(), xml.append("</classloader-environment>\n").toString());
        String file = "FileName = \"" + ce.getAbsolutePath() + "\";\n";
        File domain = dir.newFile("domain.cfg");
        // A diamond: top delegates to left and right, and both have parent base. base is reached
        // twice, but no CE is its own ancestor, so this must not count as a cycle.
        Files.writeString(domain.toPath(),
            "ce:base:" + file
            + "ce:left:" + file + "ce:left:Parent = \"base\";\n"
            + "ce:right:" + file + "ce:right:Parent = \"base\";\n"
            + "ce:top:" + file + "ce:top:Delegates = [\"left\", \"right\"];\n"
            + "plugins:demo:CE_Name = \"top\";\n");
        // "demo" matches plugins:demo:CE_Name, which selects "top" as the environment to build.
        ConfigurationImpl config = new ConfigurationImpl("demo");
        config.add_repository(new ArtConfigFilePlugInImpl().get_repository(
            new DomainURLImpl("file://" + domain.getAbsolutePath()), null, "test"));

        // Building top walks both delegates and reaches base through each.
        assertNotNull(new ClassLoaderEnvironmentManager().get_classloader("demo", config));
    }
}
