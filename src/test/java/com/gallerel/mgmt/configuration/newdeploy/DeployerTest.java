package com.gallerel.mgmt.configuration.newdeploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.cfg.dd.ServiceEntry;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The 001 deployer deploys a descriptor saved by cfg.dd with the component files of the product's
 * etc/conf directory and writes the domain's configuration file.
 */
public class DeployerTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void deploysDescriptorIntoDomainFile() throws Exception
    {
        File descriptor = dir.newFile("dd.xml");
        try (OutputStream out = new FileOutputStream(descriptor)) {
            DeploymentDescriptorFactory.createDescriptor("old").save(out);
        }
        // The conf directory is found through init.xml. This needs the resources as files on disk,
        // because new File rejects a URI that is not a file URI.
        File conf = new File(getClass().getResource("/com/gallerel/cfg/deploy/conf/init.xml").toURI()).getParentFile();
        File prod = new File(dir.getRoot(), "prod");
        // The deployer reads component files from prod/asp/<VERSION>/etc/conf.
        File etcConf = new File(prod, "asp/" + DeployerConstants.VERSION + "/etc/conf");
        etcConf.mkdirs();
        // Files.copy fails if the target already exists; etcConf has just been created, so it is
        // empty.
        for (File f : conf.listFiles()) {
            Files.copy(f.toPath(), new File(etcConf, f.getName()).toPath());
        }
        File etc = new File(dir.getRoot(), "etc");

        Deployer deployer = new Deployer();
        // parseCmdLineArgs returns false for arguments it does not accept.
        assertTrue(deployer.getProperties().parseCmdLineArgs(new String[] {
            "-descriptor", descriptor.getPath(),
            "-entities", new File(etcConf, "core.entities").getPath(),
            "-product_dir", prod.getPath(),
            "-config_dir", etc.getPath(),
            "-data_dir", new File(dir.getRoot(), "var").getPath() }));
        deployer.deploy();

        // The domain file is named after the descriptor's domain, under config_dir/domains.
        String cfg = Files.readString(new File(etc, "domains/old.cfg").toPath());
        assertTrue(cfg, cfg.contains("domain_name = \"old\";"));
        assertTrue(cfg, cfg.contains("iona_services"));
    }

    @Test
    public void entityValuesReadBackUnchanged() throws Exception
    {
        EntityWriter writer = new EntityWriter();
        Shell windows = Shell.getShell(Shell.win32);
        // & and % are markup inside a DTD entity value, so format has to escape them for the
        // parser to return them unchanged.
        String doc = "<?xml version=\"1.0\"?><!DOCTYPE r [" + writer.format("dir", "/opt/R&D/100%")
            + writer.format("open", windows.getShellVariableOpen()) + writer.format("close", windows.getShellVariableClose())
            + "]><r>&dir;|&open;PATH&close;</r>";
        String text = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(doc.getBytes("UTF-8"))).getDocumentElement().getTextContent();
        // The win32 shell variable delimiters come back as %, giving %PATH%.
        assertEquals("/opt/R&D/100%|%PATH%", text);
    }

    @Test
    public void webServicesConstraintFindsContainedContainer() throws Exception
    {
        DeploymentDescriptor dd = DeploymentDescriptorFactory.createDescriptor("old");
        ServiceEntry appserver = (ServiceEntry) dd.createContainerServiceEntry("appserver", dd.getLocalNode());
        appserver.createContainedService("webservctr");
        // An appserver holding only webservctr has to satisfy both constraints.
        assertTrue(Component.checkConstraints(appserver,
            Collections.singletonList(new Constraint("webservices", "embedded"))));
        assertTrue(Component.checkConstraints(appserver,
            Collections.singletonList(new Constraint("services", "external"))));
    }
}
