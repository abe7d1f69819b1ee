/*
 * Entry point of the collector plug-in. It registers itself with the plug-in manager singleton
 * when constructed. When an ORB is initialised, it acquires a license and creates the per-ORB
 * state only if the first license returned is valid, appropriate and not expired. PLUGIN_NAME also
 * serves as the middle segment of every collector configuration key.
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

public class CollectorPlugIn extends LocalObject implements
        ORBPlugIn {
    /**
     * CollectorConfigurationImpl reads this value to build its "plugins:<name>:<setting>" keys, so
     * changing it changes which configuration entries are read.
     */
    public static String PLUGIN_NAME = "it_response_time_collector";

    /**
     * These request arguments are passed unchanged to acquire_licenses in ORB_init.
     */
    private static final String LICENSE_APPLICATION_ID = "Management";
    private static final String LICENSE_FEATURE_ID = "performance_data_logger";
    private static final short LICENSE_APPLICATION_MAJOR_VERSION = 5;
    private static final short LICENSE_APPLICATION_MINOR_VERSION = -1;
    private static final int NUM_LICENSE_INITIALLY = 1;
    private static final IT_FileBasedLicenseMessage LICENSE_MESSAGES = null;
    private final Logger logger = Logger.getLogger(CollectorPlugIn.class);

    // Registers this plug-in with the plug-in manager on instantiation.
    public CollectorPlugIn() {
        // AlreadyRegistered is ignored, so constructing a further instance does not throw.
        try {
            PlugInManagerImpl.instance().register_plugin(this);
        } catch (AlreadyRegistered e) {
        }
    }

    // --- ORBPlugIn methods ----------------------------------------------------------------------

    public short type() {
        return 0;
    }

    public String name() {
        return PLUGIN_NAME;
    }

    // Checks that license is valid then creates a CollectorPerOrbState
    public PerORBState ORB_init(ORB orb) {
        // Check license
        IT_LocalLicense[] out = new LicenseImpl().acquire_licenses(
                orb, LICENSE_APPLICATION_ID, LICENSE_FEATURE_ID,
                LICENSE_APPLICATION_MAJOR_VERSION,
                LICENSE_APPLICATION_MINOR_VERSION, NUM_LICENSE_INITIALLY,
                LICENSE_MESSAGES);
        // Only the first acquired license is examined. The checks run in the order validity,
        // appropriateness, expiry, and the first failure logs an error and throws INITIALIZE. An
        // empty result is reported as no license available.
        if (out.length != 0) {
            logger.debug("... valid: " + out[0].is_valid());
            logger.debug("... expired: " + out[0].is_expired());
            logger.debug("... appropriate: " + out[0].is_appropriate());
            // Check Validity
            if (!out[0].is_valid()) {
                logger.error(LoggerMessages.LICENSE_INVALID.getLocalMessage());
                throw new INITIALIZE(
                        LoggerMessages.LICENSE_INVALID.getLocalMessage());
            }
            // Check Appropriateness
            if (!out[0].is_appropriate()) {
                logger.error(LoggerMessages.LICENSE_INAPPROPRIATE
                        .getLocalMessage());
                throw new INITIALIZE(
                        LoggerMessages.LICENSE_INAPPROPRIATE.getLocalMessage());
            }
            // Check Expiry
            if (out[0].is_expired()) {
                logger.error(LoggerMessages.LICENSE_EXPIRED.getLocalMessage());
                throw new INITIALIZE(
                        LoggerMessages.LICENSE_EXPIRED.getLocalMessage());
            }
            // Create the PerORBState
            return new CollectorPerORBState(orb);
        } else {
            logger.error(LoggerMessages.NO_LICENSE_AVAILABLE.getLocalMessage());
            throw new INITIALIZE(
                    LoggerMessages.NO_LICENSE_AVAILABLE.getLocalMessage());
        }
    }
}
