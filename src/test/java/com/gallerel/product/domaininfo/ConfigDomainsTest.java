package com.gallerel.product.domaininfo;

import static org.junit.Assert.assertEquals;

import com.gallerel.cfg.deploy.platform.PlatformDeployerTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A domain's summary is read from that domain's own configuration, whatever domain the process
 * names in its system properties.
 */
public class ConfigDomainsTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void summaryIsReadFromThePickedDomain() throws Exception
    {
        deploy("sales", "2809");
        deploy("east", "2810");
        ConfigDomains domains = new ConfigDomains(new File(dir.getRoot(), "etc/domains"));
        assertEquals("127.0.0.1, 2810", domains.getConfigDomain("east").getConfigSummary()
            .getSummaryHelper().get("Naming Service host,port"));
        assertEquals("127.0.0.1, 2809", domains.getConfigDomain("sales").getConfigSummary()
            .getSummaryHelper().get("Naming Service host,port"));
    }

    /** A CLASSPATH line before the PATH line gives neither its value to PATH. */
    @Test
    public void pathIsReadFromItsOwnLine() throws Exception
    {
        File script = dir.newFile("sales_env");
        Files.writeString(script.toPath(), "CLASSPATH=/opt/p/lib/a.jar:$CLASSPATH; export CLASSPATH\n"
            + "PATH=/opt/p/bin:$PATH; export PATH\n");
        DomainEnvSetupScript env = new DomainEnvSetupScript(script);
        assertEquals("/opt/p/bin", env.getSystemPath());
        assertEquals("/opt/p/lib/a.jar", env.getClassPath());
    }

    private void deploy(String domain, String port) throws Exception
    {
        File descriptor = dir.newFile(domain + "-dd.xml");
        Files.writeString(descriptor.toPath(), Files.readString(new File(getClass()
            .getResource("/cfg/demo-naming-dd.xml").toURI()).toPath())
            .replace("demo", domain).replace("2809", port));
        PlatformDeployerTest.deploy(dir.getRoot(), descriptor);
    }
}
