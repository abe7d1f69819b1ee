package com.gallerel.corba.giop;

import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManager;
import com.gallerel.corba.IT_GIOP_Binding.ServerInMessageInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.OrbixWeb;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;

//
// GIOPServerFactoryManagerImpl is responsible for implementing the
// IT_GIOPServerFactoryManager interface, and registers itself as the
// "IT_GIOPServerFactoryManager" initial reference.
//
class GIOPServerFactoryManagerImpl
    extends LocalObject
    implements ServerFactoryManager
{

    //
    // The initial reference name for this interface
    //
    private static final String INITIAL_REFERENCE_NAME =
        "IT_GIOPServerFactoryManager";

    //
    // Reference to the GIOP per-ORB state object
    //
    private GIOPPerORBState m_per_orb_state;


    //
    // The map of registered InMessageInterceptorFactory objects
    // for the server side
    //
    private Map m_server_interceptor_factory_table;

    //
    // The list of List objects, each representing a binding determined
    // from the message_server_binding_list
    //
    private List m_parsed_factory_lists;

    //
    // Class constructor. Initialises the list of registered
    // interceptors, and then registers itself with the ORB.
    //
    GIOPServerFactoryManagerImpl
    (
        GIOPPerORBState per_orb_state
    )
    {
        //
        // Set the reference to the GIOP per-ORB state
        //
        m_per_orb_state = per_orb_state;

        //
        // Initialise the lists
        //
        m_server_interceptor_factory_table = new HashMap();

        // Each entry is an ordered list of factories from one binding-list string.
        // get_server_binding tries the entries in this order.
        m_parsed_factory_lists = new LinkedList();

        //
        // Register as an initial reference
        //
        try
        {
            OrbixWeb.ORB(m_per_orb_state.orb()).
                it_register_initial_reference(INITIAL_REFERENCE_NAME,
                                              this,
                                              false);
        }
        catch (org.omg.CORBA.BAD_PARAM bad_param)
        {
            // Rethrown unchanged, so a failed registration makes construction fail.
            throw bad_param;
        }
    }


    //
    // Just for help in debugging
    //
    public String toString()
    {
        return "GIOPServerFactoryManagerImpl";
    }


    //
    // The message returned to a client whose connection is rejected.
    //
    public byte[] connection_rejection_message()
    {
        // GIOPHelper builds a new array on every call, so the caller may keep it.
        return GIOPHelper.get_close_connection();
    }


    //
    // Register a new server in message interceptor factory.
    //
    public void register_factory(ServerInMessageInterceptorFactory factory)
    {
        String name = factory.name();
        // Keyed by name, so registering another factory with the same name replaces the earlier
        // one.
        m_server_interceptor_factory_table.put(name, factory);
    }


    //
    // Unregister an interceptor factory
    //
    public void unregister_factory(ServerInMessageInterceptorFactory factory)
    {
        String name = factory.name();
        // Removal is by name. Any factory registered under that name is removed, even a different
        // object from the one passed in.
        if (m_server_interceptor_factory_table.remove(name) == null) 
        {
            throw new BAD_PARAM(1230242307,
                                CompletionStatus.COMPLETED_NO);
        }
    }


    //
    // Build a server-side binding by trying each parsed binding list
    // in turn, until one is completed by its last factory.
    //
    public void get_server_binding
    (
        EffectivePolicySet policy_set,
        OutMessageInterceptor out_interceptor,
        WorkQueue work_queue
    )
    {
        // If no list completes, the method returns without building a binding and without
        // signalling failure.
        for(java.util.Iterator lists = m_parsed_factory_lists.iterator();
            lists.hasNext(); )
        {
            List factories = (List) lists.next();
            // Every list starts again from the caller's out interceptor. Each factory wraps the
            // one returned by the previous factory.
            OutMessageInterceptor new_out_interceptor = out_interceptor;
            for (ListIterator list = factories.listIterator(); list.hasNext(); )
            {
                ServerInMessageInterceptorFactory factory = 
                    (ServerInMessageInterceptorFactory) list.next();
                new_out_interceptor =
                    factory.create_interceptor(policy_set,
                                               new_out_interceptor,
                                               work_queue);
                
                // null from the last factory completes the binding. From any earlier factory it
                // abandons this list. If the last factory returns non-null, the next list is
                // tried.
                if (new_out_interceptor == null)
                {
                    //
                    // The last factory ends the chain; otherwise this
                    // factory has rejected the request so iterate to
                    // the next binding list.
                    //
                    if (!list.hasNext())
                    {
                        return;
                    }
                    break;
                }
            }
        }
    }

    //
    // This parses a binding list, constructing a corresponding set
    // of InMessageInterceptorFactory objects. Other objects
    // are referenced by their names - the objects SHOULD have been created
    // and registered via the factory.
    //
    void process_server_binding_list
    (
    )
    {
        //
        // Get an array of the property strings
        //
        String[] binding_list = 
            m_per_orb_state.message_server_binding_list();

        //
        // Parse each of these binding list strings
        //
        for (int i=0; i<binding_list.length; i++)
        {
            // Lists are appended in property order, so earlier strings take priority in
            // get_server_binding.
            parse_binding(binding_list[i].toCharArray());
        }    
    }

    private void parse_binding
    (
        char[] chars
    )
    {
        int  index = 0;
        boolean  list_is_valid = false;
        boolean  stack_is_empty = true;
        String interceptor_name;
        List factories = new LinkedList();
        // Added before parsing and removed again only for an unknown name. An empty or all-blank
        // string leaves an empty list, which get_server_binding passes over.
        m_parsed_factory_lists.add(factories);

        // stack_is_empty turns false on any character that is not part of a name, a blank or a
        // '+', which ends the scan.
        while (stack_is_empty && (index < chars.length)) 
        {
            if (valid_interceptor_name_char(chars[index]))
            {
                //
                // Move to next spot to check
                //
                int ii = 1;            

                //
                // Look for more valid chars
                //
                while ((index + ii) < chars.length &&
                       valid_interceptor_name_char(chars[index + ii]))
                {
                    ii++;
                }

                // The name is the longest run of valid characters, so "GIOP+X" splits at the '+'.
                interceptor_name = new String(chars, index, ii);

                ServerInMessageInterceptorFactory interceptor_factory = 
                    (ServerInMessageInterceptorFactory)m_server_interceptor_factory_table.get(interceptor_name);

                // One unknown name drops the whole binding list, not just that name.
                if (interceptor_factory == null)
                {
                    //
                    // BiDir GIOP is handled differently, so ignore anything
                    // that needs to do with it here.
                    //
                    if (!interceptor_name.equals("BiDir_GIOP"))
                    {
                        m_per_orb_state.log_message(10,
                                                    (short) 1,
                                                    GIOPEventMessages.
                                                        UNKNOWN_SERVER_MESSAGE_INTERCEPTOR_FACTORY_MSG,
                                                    interceptor_name,
                                                    "plugins:giop:message_server_binding_list");
                    }
                    m_parsed_factory_lists.remove(factories);
                    return;
                }

                //
                // Otherwise we can get on with creating the binding
                //
                factories.add(interceptor_factory);

                //
                // Start again at the next character
                //
                index += ii;
                // A name clears a pending '+'. A '+' with nothing after it leaves list_is_valid
                // true and is reported below. Blanks alone also separate names, so "A B" yields
                // the same list as "A + B".
                list_is_valid = false;
                // index already points past the name, so the increment at the loop end is skipped.
                continue;
            }
            else 
            {
                switch (chars[index])
                {
                    //
                    // Ignore white space
                    //

                    case ' ':
                    case '\t':
                    break;

                    //
                    // Allow plus-separators
                    //

                    case '+':
                    {
                        list_is_valid = true;
                        break;
                    }

                    //
                    // Any other char indicates list parsing should stop
                    //
                    default:
                    {
                        stack_is_empty = false;
                    }
                }
            }
            // Steps over one blank or '+'.
            index++;
        }

        //
        // A trailing '+' or an unexpected character is a syntax error.
        //
        if (list_is_valid || !stack_is_empty)
        {
            //
            // Log an appropriate warning and throw an exception.
            //
            m_per_orb_state.log_message(9,
                                        (short) 32,
                                        GIOPEventMessages.
                                            SERVER_BINDING_LIST_SYNTAX_MSG,
                                        "plugins:giop:message_server_binding_list");
            throw new INITIALIZE
            (
                GIOPExceptionMessages.INVALID_MSG +
                "plugins:giop:message_server_binding_list" +
                GIOPExceptionMessages.VALUE_MSG,
                1230242304,
                CompletionStatus.COMPLETED_NO
            );
        }
    }

    //
    // Look for only *valid* interceptor name chars
    //
    private static final boolean valid_interceptor_name_char(char c)
    {
        // Letters, digits, '_' and '-' only. Anything else acts as a separator or ends the list.
        return ((c >= 'a' && c <= 'z') ||
                (c >= 'A' && c <= 'Z') ||
                (c >= '0' && c <= '9') ||
                (c == '_') || (c == '-'));
    }
}
