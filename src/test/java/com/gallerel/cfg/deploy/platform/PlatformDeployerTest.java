package com.gallerel.cfg.deploy.platform;

import static org.junit.Assert.assertTrue;

import com.gallerel.cfg.deploy.DeployerProperties;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The platform deployer turns a descriptor saved by cfg.dd into a configuration domain (the .cfg file
 * with the services' scope, the _env script and, for its naming service, the start and stop scripts)
 * with the shipped component files.
 */
public class PlatformDeployerTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void deploysServiceWithScripts() throws Exception
    {
        // The demo descriptor deploys a naming service, so scripts are generated beside the .cfg
        // file.
        File etc = deploy(dir.getRoot(), new File(getClass().getResource("/cfg/demo-naming-dd.xml").toURI()));
        File domains = new File(etc, "domains");
        String cfg = Files.readString(new File(domains, "demo.cfg").toPath());
        assertTrue(cfg, cfg.contains("domain_name = \"demo\";"));
        // The services' scope name must appear in the generated .cfg.
        assertTrue(cfg, cfg.contains("iona_services"));
        String start = Files.readString(new File(etc, "bin/start_demo_services").toPath());
        // The start script runs the naming service under its scoped ORB name in the deployed
        // domain.
        assertTrue(start, start.contains("-ORBname iona_services.naming -ORBdomain_name demo"));
        assertTrue(new File(etc, "bin/stop_demo_services").isFile());
    }

    /** The naming component listens on the port of the descriptor's naming endpoint. */
    @Test
    public void deploysTheNamingPortOfTheDescriptor() throws Exception
    {
        File descriptor = dir.newFile("dd.xml");
        // A copy of the descriptor has its naming port 2809 replaced by 4150. replace changes
        // every "2809" in the text, so the test relies on it appearing only as that port.
        Files.writeString(descriptor.toPath(), Files.readString(new File(getClass()
            .getResource("/cfg/demo-naming-dd.xml").toURI()).toPath()).replace("2809", "4150"));
        String cfg = Files.readString(new File(deploy(dir.getRoot(), descriptor), "domains/demo.cfg").toPath());
        assertTrue(cfg, cfg.contains("plugins:naming:iiop:port = \"4150\";"));
    }

    /** Deploys the descriptor into root's etc folder (prod and var beside it); returns etc. */
    public static File deploy(File root, File descriptor) throws Exception
    {
        // The component files come from the folder holding init.xml on the test classpath, found
        // through the class so the static method needs no instance.
        File conf = new File(PlatformDeployerTest.class.getResource("/com/gallerel/cfg/deploy/conf/init.xml").toURI()).getParentFile();
        File etc = new File(root, "etc");

        DeployerProperties props = new DeployerProperties();
        // A rejected argument list fails here rather than inside deploy.
        assertTrue(props.parseCmdLineArgs(new String[] {
            "-descriptor", descriptor.getPath(),
            "-entities", new File(conf, "core.entities").getPath(),
            "-custom_xml_dir", conf.getPath(),
            "-product_dir", new File(root, "prod").getPath(),
            "-config_dir", etc.getPath(),
            "-data_dir", new File(root, "var").getPath() }));
        new PlatformDeployer(props).deploy();
        return etc;
    }
}
