/*
 * Holds one ORB's codeset settings and logging hooks. The constructor resolves the ORB's
 * configuration and event-log references, reads the IT_CODESET log filter and loads the
 * plugins:codeset settings. Only then does it build a CodeSetRegistryImpl, which reads those
 * settings and the filter back through the accessors while it is constructed. The registry is then
 * registered as the IT_CodeSet_Registry initial reference, and it calls the log_info methods to
 * report the codesets it chose.
 */
package com.gallerel.corba.codeset;

import com.gallerel.corba.IT_CodeSet.Registry;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.OrbixWeb;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

class CodeSetORBState
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_ORBPlugIn.PerORBState
{

    private ORB m_orb;
    private Registry m_registry;
    private EventLog m_event_log;
    private Configuration m_config;
    private int m_log_mask;
    private String m_char_ncs;
    private String m_wchar_ncs;
    private String[] m_char_ccs;
    private String[] m_wchar_ccs;
    /**
     * When true, load_config skips every other setting and the four codeset accessors return null,
     * leaving the registry on its built-in defaults.
     */
    private boolean m_always_use_defaults;

    CodeSetORBState(ORB orb)
    {
        m_orb = orb;
        m_always_use_defaults = false;
        m_char_ncs = null;
        m_wchar_ncs = null;
        m_char_ccs = null;
        m_wchar_ccs = null;

        try
        {
            org.omg.CORBA.Object oref =
                m_orb.resolve_initial_references ("IT_Configuration");
            m_config  = ConfigurationHelper.narrow (oref);
            oref = m_orb.resolve_initial_references ("IT_EventLog");
            m_event_log  = EventLogHelper.narrow (oref);
            // The filter must be read and load_config must run before the registry is created,
            // because the registry's constructor calls logging() and the codeset accessors.
            m_log_mask = m_event_log.get_filter("IT_CODESET");
            load_config();

            m_registry = new CodeSetRegistryImpl(this);
            OrbixWeb.ORB(m_orb).it_register_initial_reference("IT_CodeSet_Registry", m_registry, false);
        }
        catch (InvalidName ex)
        {
            // A missing initial reference becomes an INITIALIZE exception with a fixed minor code,
            // marked as not completed.
            throw new INITIALIZE(1230242432, CompletionStatus.COMPLETED_NO);
        }
        catch (org.omg.CORBA.SystemException ex)
        {
            throw ex;
        }
    }

    public  java.lang.String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("CodeSetORBState for ORB - ");
        buf.append(m_orb.toString());
        return buf.toString();
    }

    //***********************************************************************
    // Package support.
    //***********************************************************************
    
    final ORB orb()
    {
        return m_orb;
    }

    final public String char_ncs()
    {
        return m_always_use_defaults ? null : m_char_ncs;
    }

    final public String wchar_ncs()
    {
        return m_always_use_defaults ? null : m_wchar_ncs;
    }

    final public String[] char_ccs()
    {
        return m_always_use_defaults ? null : m_char_ccs;
    }

    final public String[] wchar_ccs()
    {
        return m_always_use_defaults ? null : m_wchar_ccs;
    }

    // Return the event log.
    public final EventLog event_log()
    {
        return m_event_log;
    }

    // Is logging enabled for the given categories?
    public final boolean logging(int mask)
    {
        // Tests the configured filter bitwise, so any shared bit enables logging: e.g. filter 0x3
        // with mask 1 gives true, and filter 0x2 with mask 1 gives false.
        return (0 != (m_log_mask & mask));
    }

    // Log an informational message with one string argument to replace.
    public final void log_info(int id, String text, String arg0)
    {
        // Each argument is wrapped in an Any created by this ORB. The message is reported under
        // IT_CODESET with the caller's event id, a fixed short level of 1, and the template whose
        // %0 marker the argument fills.
        Any[] args = new Any[1];
        args[0] = m_orb.create_any();
        args[0].insert_string(arg0);
        m_event_log.report_message("IT_CODESET",
                                   id,
                                   (short)1,
                                   text, args);
    }


    // Log an informational message with two string arguments to replace.
    public final void log_info(int id, String text, String arg0, String arg1)
    {
        // Arguments fill %0 and %1 in order; the registry passes the category and then the codeset
        // name for the native codeset message.
        Any[] args = new Any[2];
        args[0] = m_orb.create_any();
        args[0].insert_string(arg0);
        args[1] = m_orb.create_any();
        args[1].insert_string(arg1);

        m_event_log.report_message("IT_CODESET",
                                   id,
                                   (short)1,
                                   text, args);
    }


    // Log an informational message with three string arguments to replace.
    public final void log_info(int id, String text,
                               String arg0, String arg1, String arg2)
    {
        // Used for conversion codesets, where the three arguments are the list index, the category
        // and the codeset name.
        Any[] args = new Any[3];
        args[0] = m_orb.create_any();
        args[0].insert_string(arg0);
        args[1] = m_orb.create_any();
        args[1].insert_string(arg1);
        args[2] = m_orb.create_any();
        args[2].insert_string(arg2);

        m_event_log.report_message("IT_CODESET",
                                   id,
                                   (short)1,
                                   text,
                                   args);
    }

    //***********************************************************************
    // PerORBState operations.
    //***********************************************************************

    public void init_complete ()
    {
    }

    /**
     * Always reports that no invocation is in progress; the init and shutdown hooks in this class
     * do nothing.
     */
    public boolean in_invocation_context ()
    {
	// do nothing
        return false;
    }

    public void shutdown_server ()
    {
    }

    public void shutdown_client ()
    {
    }

    public void shutdown_complete ()
    {
    }

    //************************************************************************
    // Support for configuring this plugin
    //************************************************************************

    private void load_config()
    {
        // A TypeMismatch on any key is swallowed, so settings read before it keep their values and
        // later ones stay null.
        try
        {
            // get_boolean reports whether the key was found, and the flag changes only when it
            // was.
            BooleanHolder sh = new BooleanHolder();
            if (m_config.get_boolean("plugins:codeset:always_use_defaults", sh))
                m_always_use_defaults = sh.value;
            if (m_always_use_defaults) return;

            StringHolder str = new StringHolder();
            // One StringHolder serves both keys; each field is assigned only when its own key is
            // present, so an absent key leaves that field null.
            if (m_config.get_string("plugins:codeset:char:ncs", str))
                m_char_ncs = str.value;
            if (m_config.get_string("plugins:codeset:wchar:ncs", str))
                m_wchar_ncs = str.value;

            ConfigListHolder lst = new ConfigListHolder();
            if (m_config.get_list("plugins:codeset:char:ccs", lst))
            {
                // The configured array is kept as is; the registry later maps each entry to an ID
                // and stores 0 for names it does not know.
                m_char_ccs = lst.value;
                for (int i = 0; i < lst.value.length; i++)
                    ; // no-op
            }
            if (m_config.get_list("plugins:codeset:wchar:ccs", lst))
            {
                m_wchar_ccs = lst.value;
                for (int i = 0; i < lst.value.length; i++)
                    ; // no-op
            }
        }
        catch (TypeMismatch tm)
        {
        }
    }

}
