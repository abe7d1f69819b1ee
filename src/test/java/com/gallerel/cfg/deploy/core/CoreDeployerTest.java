package com.gallerel.cfg.deploy.core;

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
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * The core deployer turns a descriptor saved by cfg.dd into a configuration domain (the .cfg file
 * and the _env script) with the shipped component files, and an ORB starts from that domain.
 */
public class CoreDeployerTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void deployedDomainStartsAnOrb() throws Exception
    {
        File descriptor = dir.newFile("dd.xml");
        try (OutputStream out = new FileOutputStream(descriptor)) {
            DeploymentDescriptorFactory.createDescriptor("unit").save(out);
        }
        // The component files are found beside init.xml on the test classpath. That folder is both
        // the custom XML dir and the home of core.entities.
        File conf = new File(getClass().getResource("/com/gallerel/cfg/deploy/conf/init.xml").toURI()).getParentFile();
        File etc = new File(dir.getRoot(), "etc");

        DeployerProperties props = new DeployerProperties();
        // parseCmdLineArgs returns false for an unusable argument list. Asserting it here stops a
        // bad list from surfacing later as an unrelated failure inside deploy.
        assertTrue(props.parseCmdLineArgs(new String[] {
            "-descriptor", descriptor.getPath(),
            "-entities", new File(conf, "core.entities").getPath(),
            "-custom_xml_dir", conf.getPath(),
            "-product_dir", new File(dir.getRoot(), "prod").getPath(),
            "-config_dir", etc.getPath(),
            "-data_dir", new File(dir.getRoot(), "var").getPath() }));
        new CoreDeployer(props).deploy();

        // Everything is written under config_dir: domains/<domain>.cfg and bin/<domain>_env.
        File domains = new File(etc, "domains");
        String cfg = Files.readString(new File(domains, "unit.cfg").toPath());
        assertTrue(cfg, cfg.contains("domain_name = \"unit\";"));
        assertTrue(new File(etc, "bin/unit_env").isFile());

        // The ORB loads the deployed domain by folder and name. Activating the root POA manager
        // shows the configuration is usable, and shutdown(true) in finally stops the ORB even when
        // activation fails.
        ORB orb = ORB.init(new String[] { "-ORBconfig_domains_dir", domains.getPath(),
                                          "-ORBdomain_name", "unit" }, null);
        try {
            POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            root.the_POAManager().activate();
        } finally {
            orb.shutdown(true);
        }
    }
}
