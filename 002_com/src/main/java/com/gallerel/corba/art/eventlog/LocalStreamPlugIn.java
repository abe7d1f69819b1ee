/*
 * Builds, for each ORB, the local log stream the event log writes to, choosing a buffered file
 * stream, a plain file stream or a standard-error stream from settings under
 * plugins:local_log_stream. The constructor registers the plug-in with the plug-in manager.
 * ORB_init then resolves the event log and configuration through initial references, builds the
 * stream, and wraps it in a LocalStreamPerORBState, whose constructor registers the stream with
 * the event log.
 */
package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

public class LocalStreamPlugIn
    extends LocalObject
    implements ORBPlugIn {

    /**
     * Configuration namespace holding this plug-in's parameters.
     */
    private static final String PLUGIN_CONFIG_NAMESPACE = "plugins:local_log_stream";
    private static final short PLUGIN_TYPE = 0;
    private static final String PLUGIN_NAME = "local_log_stream";

    /**
     * Assigned only on the standard-error path of ORB_init; the file paths leave it as it was.
     */
    private StdErrLogStream m_stderr_logstream;

    /**
     * Constructor
     */
    public LocalStreamPlugIn()
    {
        /*
         * Notify the PlugInManager that we have come into existence
         */
        try {
            // AlreadyRegistered is swallowed, so creating a second instance does not fail here.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered e) {
        }
    }


    /**
     * Returns a short identifying string for the class
     */
    public String toString()
    {

        return "LocalStreamPlugIn";
    }


    /**
     * Called by ORB to create the per-ORB state of the plug-in
     */
    public PerORBState ORB_init(
        final ORB orb)
    {

        /*
         * Create a stream for local logging per plug-in instantiation.
         */

        /*
         * Retrieve the event log and the configuration
         */
        EventLogImpl event_log = null;
        try {
            // An unknown reference name leaves event_log null; the cast throws ClassCastException
            // if the narrowed event log is not this package's EventLogImpl.
            event_log = (EventLogImpl) EventLogHelper.narrow(orb.resolve_initial_references("IT_EventLog"));
        } catch (InvalidName e) {
        }
        Configuration config = null;
        try {
            // As above, an InvalidName leaves config null.
            config = ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration"));
        } catch (InvalidName e) {
        }

      /*
       * Instantiate a log stream based on the local log stream configuration.
       *
       */
        StringHolder filename = new StringHolder();
        try {
            // When filename is absent (get_string returns false) or throws TypeMismatch, control
            // falls through to the standard-error stream below.
            if (config.get_string(PLUGIN_CONFIG_NAMESPACE + ":filename",
                                                    filename))
            {
                // The preset holder values are the defaults: rolling on, buffering off, kept when
                // the lookup throws TypeMismatch.
                BooleanHolder rolling_holder = new BooleanHolder(true);
                try {
                    config.get_boolean(PLUGIN_CONFIG_NAMESPACE + ":rolling_file",
                                       rolling_holder);
                } catch (TypeMismatch e) {
                    // keep the default
                }
                BooleanHolder buffered_holder = new BooleanHolder(false);
                try {
                    config.get_boolean(PLUGIN_CONFIG_NAMESPACE + ":buffer_file",
                                       buffered_holder);
                } catch (TypeMismatch e) {
                    // keep the default
                }
                if (buffered_holder.value)
                {
                    // Used unless get_long returns true; the int read from configuration is
                    // widened to long.
                    long milliseconds_to_log = 1000;
                    long log_elements = 100;
                    try {
                        IntHolder intholder = new IntHolder();
                        if (config.get_long(PLUGIN_CONFIG_NAMESPACE + ":milliseconds_to_log", intholder))
                            milliseconds_to_log = intholder.value;
                    } catch (TypeMismatch e) {
                        // keep the default
                    }
                    try {
                        IntHolder intholder = new IntHolder();
                        if (config.get_long(PLUGIN_CONFIG_NAMESPACE + ":log_elements", intholder))
                            log_elements = intholder.value;
                    } catch (TypeMismatch e) {
                        // keep the default
                    }

                    // With buffer_file true and no other keys set, this receives rolling true,
                    // 1000 ms and 100 elements.
                    BufferFileLogStream stream = new BufferFileLogStream(filename.value,
                                                                         rolling_holder.value,
                                                                         milliseconds_to_log,
                                                                         log_elements);
                    return new LocalStreamPerORBState(event_log, stream);
                } else {
                    // Unbuffered case, using the same filename and rolling setting.
                    FileLogStream stream = new FileLogStream(filename.value,
                                                             rolling_holder.value);
                    return new LocalStreamPerORBState(event_log, stream);
                }
            }
        } catch (TypeMismatch e) {
        }

        // else log to standard error
        m_stderr_logstream = new StdErrLogStream();
        // Reached only when no usable filename was configured; every return path hands the stream
        // to the per-ORB state for registration.
        return new LocalStreamPerORBState(event_log, m_stderr_logstream);
    }


    /**
     * Returns the plug-in type
     */
    public short type()
    {
        
        return PLUGIN_TYPE;

    }


    /**
     * Returns the plug-in name
     */
    public String name()
    {

        return PLUGIN_NAME;

    }



}
