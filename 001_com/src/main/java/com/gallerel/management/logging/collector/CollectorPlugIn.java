/*
 * Registers itself with the plug-in manager singleton when constructed, and when an ORB
 * initializes it, acquires one license for the performance data logger feature. If no license
 * comes back, or the first one is invalid, inappropriate or expired, it logs the reason and throws
 * INITIALIZE. Otherwise it hands the ORB to a new CollectorPerORBState, which does the actual
 * collecting and logging.
 */
package com.gallerel.management.logging.collector;

import com.gallerel.common.licensing2.IT_FileBasedLicenseMessage;
import com.gallerel.common.licensing2.IT_LocalLicense;
import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;
import com.gallerel.corba.licensing.LicenseImpl;
import com.gallerel.management.logging.msgs.LoggerMessages;

import org.apache.log4j.Logger;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Collects statistical data gathered from within an orb and persists it using
 * Log4J
 *
 */
public class CollectorPlugIn extends LocalObject implements ORBPlugIn
{
    /**
     * Also the middle segment of every configuration key the collector reads, such as
     * plugins:<name>:period, so changing it changes which keys are looked up.
     */
    public static String PLUGIN_NAME = "it_response_time_collector";

    private static final String LICENSE_APPLICATION_ID =
        "Management";
    private static final String LICENSE_FEATURE_ID =
        "performance_data_logger";
    private static final short LICENSE_APPLICATION_MAJOR_VERSION = 5;
    private static final short LICENSE_APPLICATION_MINOR_VERSION = -1;
    private static final int NUM_LICENSES_REQUIRED = 1;
    private static final IT_FileBasedLicenseMessage LICENSE_MESSAGES = null;

    private final Logger logger = Logger.getLogger(CollectorPlugIn.class);

    public CollectorPlugIn()
    {
        try
        {
            PlugInManagerImpl pi = PlugInManagerImpl.instance();
            // A second instance finds the plug-in already registered; the exception is swallowed
            // so its construction still succeeds.
            pi.register_plugin(this);
        }
        catch (AlreadyRegistered ar)
        {
            // already registered; nothing to do
        }
    }

    public short type()
    {
        return 0;
    }

    public String name()
    {
        return PLUGIN_NAME;
    }

    public PerORBState ORB_init(org.omg.CORBA.ORB orb)
    {
        IT_LocalLicense[] licenses;

        LicenseImpl licenseManager = new LicenseImpl();
        licenses = licenseManager.acquire_licenses(
            orb,
            LICENSE_APPLICATION_ID,
            LICENSE_FEATURE_ID,
            LICENSE_APPLICATION_MAJOR_VERSION,
            LICENSE_APPLICATION_MINOR_VERSION,
            NUM_LICENSES_REQUIRED,
            LICENSE_MESSAGES);

        // The else branch throws, so the checks below run only when at least one license was
        // returned, and only the first license is ever examined.
        if (licenses.length != 0)
        {
            // Rely on the license reporting it as valid,
            // appropriate and unexpired.
            //
            // NB: assume that only one license will be required and
            // returned.
            logger.debug("... valid: " + licenses[0].is_valid() + "");
            logger.debug("... expired: " + licenses[0].is_expired());
            logger.debug("... appropriate: " + licenses[0].is_appropriate());
        }
        else
        {
            logger.error(LoggerMessages.NO_LICENSE_AVAILABLE.getLocalMessage());
            throw new INITIALIZE(LoggerMessages.NO_LICENSE_AVAILABLE.getLocalMessage());
        }

        // Checks run in a fixed order (valid, appropriate, not expired), so the first failure
        // decides the logged and thrown message.
        if (!licenses[0].is_valid())
        {
            logger.error(LoggerMessages.LICENSE_INVALID.getLocalMessage());
            throw new INITIALIZE(LoggerMessages.LICENSE_INVALID.getLocalMessage());
        }

        if (!licenses[0].is_appropriate())
        {
            logger.error(LoggerMessages.LICENSE_INAPPROPRIATE.getLocalMessage());
            throw new INITIALIZE(LoggerMessages.LICENSE_INAPPROPRIATE.getLocalMessage());
        }

        if (licenses[0].is_expired())
        {
            logger.error(LoggerMessages.LICENSE_EXPIRED.getLocalMessage());
            throw new INITIALIZE(LoggerMessages.LICENSE_EXPIRED.getLocalMessage());
        }

        // Reached only with a usable license; the state's constructor reads the configuration,
        // registers the statistics collector initial reference and starts the daemon logging
        // thread.
        return new CollectorPerORBState(orb);
    }
}
