package com.gallerel.cfg.deploy.platform;

import static org.junit.Assert.assertTrue;

import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.cfg.deploy.DeployerProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The platform deployer turns a descriptor saved by cfg.dd into a configuration domain (the .cfg file
 * with the services' scope, and the _env script) with the shipped component files.
 */
public class PlatformDeployerTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void deploysServicesScope() throws Exception
    {
        File descriptor = dir.newFile("dd.xml");
        try (OutputStream out = new FileOutputStream(descriptor)) {
            DeploymentDescriptorFactory.createDescriptor("plat").save(out);
        }
        File conf = new File(getClass().getResource("/com/gallerel/cfg/deploy/conf/init.xml").toURI()).getParentFile();
        File etc = new File(dir.getRoot(), "etc");

        DeployerProperties props = new DeployerProperties();
        assertTrue(props.parseCmdLineArgs(new String[] {
            "-descriptor", descriptor.getPath(),
            "-entities", new File(conf, "core.entities").getPath(),
            "-custom_xml_dir", conf.getPath(),
            "-product_dir", new File(dir.getRoot(), "prod").getPath(),
            "-config_dir", etc.getPath(),
            "-data_dir", new File(dir.getRoot(), "var").getPath() }));
        new PlatformDeployer(props).deploy();

        File domains = new File(etc, "domains");
        String cfg = Files.readString(new File(domains, "plat.cfg").toPath());
        assertTrue(cfg, cfg.contains("domain_name = \"plat\";"));
        assertTrue(cfg, cfg.contains("iona_services"));
        assertTrue(new File(etc, "bin/plat_env").isFile());
    }
}
