/*
 * Holds the snoop plugin's state for one ORB. The constructor builds the interceptor map, looks up
 * the binding manager, the GIOP server factory manager and the configuration by their
 * initial-reference names, registers a client and a server factory, and then reads the plugin
 * settings. The interceptors read the verbosity once, when they are built, but call log_file
 * before each logged event, so the output target is chosen again on every call. shutdown_client
 * must run before shutdown_complete, because shutdown_complete clears the binding manager that
 * shutdown_client uses to unregister the client factory.
 */
package com.gallerel.corba.giop_snoop;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManager;
import com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManagerHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Date;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

/**
 * GIOPSnoopPerORBState
 *
 */
class GIOPSnoopPerORBState extends LocalObject
    implements PerORBState
{
    /**
     * @param orb for which plugin state is to created
     * extracts values from configuration and stores internally
     */
    GIOPSnoopPerORBState(ORB orb)
    {
        m_orb = orb;

        /* set m_interceptors which consists of the two tables which map
         * underlying interceptors to the GIOP Snoop interceptors
         */
        m_interceptors = new GIOPSnoopInterceptorMap(this);

        // Lookup failures are swallowed and leave the field null.
        try
        {
            m_binding_manager = BindingManagerHelper.narrow(
                m_orb.resolve_initial_references("IT_BindingManager"));
        }
        catch(InvalidName E) {}
        catch (SystemException e) {}

        /* load the GIOPSnoopClientFactory for the OutMessageInterceptor */
        m_client_factory = new GIOPSnoopClientFactory(this);

        /* register the GIOPSnoopClientFactory in the binding manager */
        m_binding_manager.register_client_interceptor_factory(m_client_factory);

        try
        {
            m_giop_server_factory_manager = ServerFactoryManagerHelper.narrow(
                m_orb.resolve_initial_references("IT_GIOPServerFactoryManager"));
        }
        catch(InvalidName E) {}
        catch(SystemException E) {}

        /* load the giop_snoop ServerFactory */
        m_server_factory = new GIOPSnoopServerFactory(this);

        /* Register the giop_snoop ServerFactory with the ServerFactoryManager */
        try
        {
            // Registration is skipped when the manager lookup failed, so client-side snooping can
            // still work without the server side.
            if (m_giop_server_factory_manager != null)
                m_giop_server_factory_manager.register_factory(m_server_factory);
        }
        catch(SystemException E) {}

        try
        {
            m_configuration = ConfigurationHelper.narrow(
                m_orb.resolve_initial_references("IT_Configuration"));
        }
        catch(InvalidName E) {}
        catch (SystemException e) {}

        // This runs last because it reads m_configuration, which is set just above.
        load_configuration();
    }

    /**
     * nothing to do
     */
    public void init_complete()
    {
    }

    /**
     * @return always false
     */
    public boolean in_invocation_context()
    {
        return false;
    }

    /**
     * Clearing the manager after unregistering means a second call would reach a null reference.
     */
    public void shutdown_server()
    {
        m_giop_server_factory_manager.unregister_factory(m_server_factory);
        m_giop_server_factory_manager = null;
    }

    public void shutdown_client()
    {
        /* notify the client factory that it is being shut down */
        m_client_factory.shutdown(false);

        /* unregister here, shutdown_complete() sets
         * m_binding_manager to null
         */
        m_binding_manager.unregister_client_interceptor_factory(m_client_factory);
    }

    public void shutdown_complete()
    {
        /* notify that this client factory is completely shut down */
        m_client_factory.shutdown(true);
        m_client_factory = null;
        m_binding_manager = null;
    }

    /**
     * @return String describing the ORB
     */
    public String toString()
    {
        // Reads m_orb, so it is only meaningful after the constructor has run.
        return "GIOPSnoopPerORBState for ORB: " + m_orb.toString();
    }

    /********************
     ** public access methods
     ********************/

    final ORB orb()
    {
        return m_orb;
    }

    final int config_verbosity()
    {
        return m_verbosity;
    }

    final GIOPSnoopServerFactory server_factory()
    {
        return m_server_factory;
    }


    /*****************************
      *** private methods
      *****************************/

    /*
     * load configuration
     */
    private void load_configuration()
    {
        // These defaults hold when a key is absent or a lookup throws: lowest verbosity, no
        // rolling, and output to standard error.
        m_verbosity = GIOPSnoopHelper.SNOOP_LEVEL_DEFAULT;
        m_roll_file = false;
        m_log_to_stderr = true;

        try
        {
            IntHolder int_holder = new IntHolder();

            // A value outside 1 to 4 is clamped into range. For example, 7 becomes 4 and 0 becomes
            // 1.
            if (m_configuration.get_long("plugins:giop_snoop:verbosity", int_holder))
            {
                if (int_holder.value < GIOPSnoopHelper.SNOOP_LEVEL_LOW)
                    m_verbosity = GIOPSnoopHelper.SNOOP_LEVEL_LOW;
                else if (int_holder.value > GIOPSnoopHelper.SNOOP_LEVEL_VERY_HI)
                    m_verbosity =  GIOPSnoopHelper.SNOOP_LEVEL_VERY_HI;
                else
                    m_verbosity = int_holder.value;
            }
        }
        catch (TypeMismatch E) {}
        catch (SystemException E) {}

        try
        {
            StringHolder str_holder = new StringHolder();

            // Only a configured filename switches logging away from standard error. The rolling
            // flag is read only in that case.
            if (m_configuration.get_string("plugins:giop_snoop:filename", str_holder))
            {
                m_log_file_name_prefix = str_holder.value;
                m_log_to_stderr = false;

                BooleanHolder bool_holder = new BooleanHolder();
                if (m_configuration.get_boolean("plugins:giop_snoop:rolling_file", bool_holder))
                    m_roll_file =  bool_holder.value;
            }
        }
        catch (TypeMismatch E) {}
        catch (SystemException E) {}
    }


    /**
     * log_file
     */
    public PrintStream log_file()
    {
        // Each call returns a new PrintStream, so a caller that logs per event opens a new stream,
        // or a new file handle, every time.
        if (m_log_to_stderr)
        {
            return new PrintStream(System.err);
        }
        else
        {
            FileOutputStream fos = null;
            // Rolling names carry the current day, so output starts in a new file when the day
            // changes.
            if (m_roll_file)
            {
                Date today = new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(today);

                int day = cal.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, and the modulo leaves 0
                // to 11 unchanged.
                int month = cal.get(Calendar.MONTH) % 12 + 1;
                int yea = cal.get(Calendar.YEAR);

                // The name is built as month then day, each padded to two digits, then the year.
                // For example, month index 2 and day 5 give prefix plus ".0305" followed by the
                // year.
                m_log_file_name = m_log_file_name_prefix + "." +
                    ((month < 10) ? "0" : "") + month +
                    ((day < 10) ? "0" : "") + day +
                    yea;

                // Rolling files are always opened in append mode, so repeated calls on the same
                // day add to one file.
                m_append_to_file = true;
            }
            else
            {
                m_log_file_name = m_log_file_name_prefix;
            }
            try
            {
                // On the first open of a fixed file, the append flag still has its default of
                // false, so that file is truncated once. Setting the flag afterwards makes every
                // later open append.
                fos = new FileOutputStream(m_log_file_name, m_append_to_file);
            	m_append_to_file = true;
            }
            catch (IOException E)
            {
                // When the file cannot be opened, logging falls back to standard error. That
                // fallback is permanent, because m_log_to_stderr stays true from then on.
                System.err.println("GIOPSnoop: E - failed to create configured log file : " +
                                   m_log_file_name + ", exception: " + E + ", revert to System.err");
                m_log_to_stderr = true;
                return new PrintStream(System.err);
            }
            return new PrintStream(fos);
        }
    }

    public boolean log_to_stderr()
    {
        return m_log_to_stderr;
    }

    /***
    ***** Accessor Functions
    ***/

    public GIOPSnoopInterceptorMap maps()
    {
        return m_interceptors;
    }

    /*******************
     ** private fields
     *******************/

    /* reference to the current ORB */
    private ORB                                 m_orb;

    /* reference to the binding manager for the ORB */
    private BindingManager                      m_binding_manager;

    /* Reference to the Incoming GIOP ServerFactoryManager for the ORB */
    private ServerFactoryManager                m_giop_server_factory_manager;

    /* Reference to GIOPSnoopServerFactory */
    private GIOPSnoopServerFactory                  m_server_factory;

    /* Reference to the local GIOPSnoopClientFactory */
    private GIOPSnoopClientFactory                  m_client_factory;

    /* GIOPSnoop map of the incoming and outgoing interceptors */
    private GIOPSnoopInterceptorMap                 m_interceptors;

    /* Reference to the configuration for the ORB */
    private Configuration                       m_configuration;

    /*
     * verbosity level for any GIOPSnoopMessages dealing with this ORB
     */
    private int                                                                                         m_verbosity;

    /**
     * True by default. It becomes false only when a filename is configured, and it becomes true
     * again if opening the file fails.
     */
    private boolean                                                                                     m_log_to_stderr;

    private boolean                                                                                     m_roll_file;

    private String                                                                                      m_log_file_name;

    private String                                                                                      m_log_file_name_prefix;

    /**
     * Starts false, so the first open of a non-rolling file overwrites it. The flag is set to true
     * after any successful open.
     */
    private boolean                                                                                     m_append_to_file;
}  /* end class GIOPSnoopPerORBState */
