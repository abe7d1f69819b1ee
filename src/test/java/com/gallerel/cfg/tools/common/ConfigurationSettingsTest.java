package com.gallerel.cfg.tools.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration tool saves its settings as a deployment descriptor and reads them back from
 * it (its -save and -load): the domain, the services deployed with the ones they need, their
 * run modes and ports.
 */
public class ConfigurationSettingsTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void savedSettingsLoadBack() throws Exception
    {
        // reset() clears the settings in place. cs, fetched before it, is still the instance read
        // after each reset.
        ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
        ConfigurationSettings.reset();
        cs.setDomainName("saved");
        cs.getServiceSettings(DefaultsBase.getDefaultsId()).setHost("127.0.0.1");
        // an indirect persistent naming service needs the locator and the node daemon
        cs.getServiceSettings(DefaultsBase.getNamingId()).setIsDeployed(true);
        // Only the locator's port is set. The next line expects the locator to be deployed
        // already, pulled in by the naming service.
        cs.getServiceSettings(DefaultsBase.getLocatorId()).setPort(4231, "IIOP");
        assertTrue(cs.getServiceSettings(DefaultsBase.getLocatorId()).getIsDeployed());

        File file = new File(dir.getRoot(), "saved_dd.xml");
        ServiceSettingsHelper ssh = new ServiceSettingsHelper();
        // The settings are written as a deployment descriptor; ssh is the helper that later loads
        // it back.
        ServicesDefaults.getServicesDefaults().save(ssh, file);

        ConfigurationSettings.reset();
        // After the reset naming is not deployed, so the later check shows the value came from the
        // file.
        assertFalse(cs.getServiceSettings(DefaultsBase.getNamingId()).getIsDeployed());

        ssh.load(file, true, false, null);
        assertEquals("saved", cs.getDomainName());
        assertTrue(cs.getServiceSettings(DefaultsBase.getNamingId()).getIsDeployed());
        assertEquals(DefaultsBase.getIndirectPersistanceId(),
                     cs.getServiceSettings(DefaultsBase.getNamingId()).getRunMode());
        // The node daemon was never set directly. It comes back deployed because indirect
        // persistent naming needs it.
        assertTrue(cs.getServiceSettings(DefaultsBase.getNodeDaemonId()).getIsDeployed());
        assertEquals(4231, cs.getServiceSettings(DefaultsBase.getLocatorId()).getPort("IIOP"));
        // Security is not needed by any deployed service, so it stays undeployed after loading.
        assertFalse(cs.getServiceSettings(DefaultsBase.getSecurityId()).getIsDeployed());
    }

    /**
     * A value containing "%0" must be inserted once, not scanned again. The timeout turns a
     * replacement that keeps re-expanding into a failure instead of a hang.
     */
    @Test(timeout = 10000)
    public void messageValueMayContainItsOwnPlaceholder()
    {
        assertEquals("Cannot read log%0.txt", Messages.replaceParam("Cannot read %0", "log%0.txt", 0));
    }
}
