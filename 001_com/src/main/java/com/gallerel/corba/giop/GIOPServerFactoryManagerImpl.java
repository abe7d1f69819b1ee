package com.gallerel.corba.giop;

import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManager;
import com.gallerel.corba.IT_GIOP_Binding.ServerInMessageInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.OrbixWeb;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;

/**
 * Keeps the registered server message interceptor factories by name and
 * the factory chains parsed from the server binding list.
 */
class GIOPServerFactoryManagerImpl extends LocalObject
                                   implements ServerFactoryManager
{
    /**
     * Name under which the constructor registers this manager as an ORB initial reference.
     */
    private static final String INITIAL_REFERENCE_NAME =
        "IT_GIOPServerFactoryManager";

    private GIOPPerORBState m_per_orb_state;
    private Map m_server_interceptor_factory_table;
    private List m_parsed_factory_lists; // holds List of Lists

    /**
     * A BAD_PARAM from the registration is passed on to the caller, so construction fails.
     */
    GIOPServerFactoryManagerImpl(GIOPPerORBState orb_state)
    {
        m_per_orb_state = orb_state;
        m_server_interceptor_factory_table = new HashMap();
        m_parsed_factory_lists = new LinkedList();

        // register as initial reference 'IT_GIOPServerFactoryManager'
        try
        {
            OrbixWeb.ORB(m_per_orb_state.orb()).it_register_initial_reference
                    (INITIAL_REFERENCE_NAME, this, false);
        }
        catch (BAD_PARAM ex)
        {
            throw ex;
        }
    }

    public String toString()
    {
        return "GIOPServerFactoryManagerImpl";
    }

    public byte[] connection_rejection_message()
    {
        return GIOPHelper.get_close_connection();
    }

    public void register_factory(ServerInMessageInterceptorFactory factory)
    {
        String name = factory.name();
        // An existing factory of the same name is replaced.
        m_server_interceptor_factory_table.put(name, factory);
    }

    public void unregister_factory(ServerInMessageInterceptorFactory factory)
    {
        // Unregistering a factory name that is not registered is an error.
        String name = factory.name();
        // Removal is by name, so any factory that reports the same name removes the entry.
        if (m_server_interceptor_factory_table.remove(name) == null)
            throw new BAD_PARAM(1230242307,
                                CompletionStatus.COMPLETED_NO);
    }

    /**
     * Build the server side interceptor chains from the parsed binding
     * lists, starting from the given out interceptor.
     */
    public void get_server_binding(EffectivePolicySet policy_set,
                                   OutMessageInterceptor requests_out_interceptor,
                                   WorkQueue work_queue)
    {
        // Each parsed list is tried in configured order. Within a list, each factory receives the
        // previous factory's result. For "A+B+GIOP", A gets requests_out_interceptor, B gets A's
        // result and GIOP gets B's. If no list ends in a null, this returns after trying them all,
        // without error.
        Iterator factory_list_iterator = m_parsed_factory_lists.iterator();

    main_loop:
        while (factory_list_iterator.hasNext())
        {
                List factory_list = (List) factory_list_iterator.next();

                // get an iterator to the List of factory objects
                ListIterator factory_iterator = factory_list.listIterator();

                // tell each factory to create it's chain
                OutMessageInterceptor out_interceptor = requests_out_interceptor;
                while (factory_iterator.hasNext())
                {
                        ServerInMessageInterceptorFactory factory =
                            (ServerInMessageInterceptorFactory)factory_iterator.next();
                        out_interceptor = factory.create_interceptor
                                   (
                                    policy_set,
                                    out_interceptor,
                                    work_queue
                                    );
                        if (out_interceptor == null)
                        {
                            // A null from the last factory completes the
                            // binding; a null from an earlier factory moves
                            // on to the next chain.
                            if (!factory_iterator.hasNext())
                                return;
                            continue main_loop;
                        }
                }
        }
    }

    /**
     * Factory names are looked up while parsing, so factories must be registered before this runs.
     * Each entry becomes its own chain, in configured order.
     */
    void process_server_binding_list()
    {
        String [] list = m_per_orb_state.message_server_binding_list();
        for (int i = 0; i < list.length; i++) {
            parse_binding(list[i].toCharArray());
        }
    }

    /**
     * This method checks the syntax of a <code>server_binding</code> string.
     * As it does so, it adds a list of the registered factories named in it
     * (strung together by the "+" token) to the parsed factory lists.
     * A binding naming an unknown factory is discarded.
     */
    private void parse_binding(char [] bindingList)
    {
       List factory_list   = new LinkedList();
       // The list is added before parsing so chains keep the configured order. An empty entry
       // leaves an empty chain, which get_server_binding passes over.
       m_parsed_factory_lists.add(factory_list);

       boolean finished     = false;
       boolean expect_continuation = false;
       Object factory       = null;
       Object constructor   = null;
       int i = 0;
       while (!finished && i < bindingList.length)
       {
        // handle start of identifier
        if (valid_interceptor_name_char(bindingList[i]))
        {
            int start = i;
            int len   = 1;

            //handle rest of identifier
            int j = i + 1;
            while (j < bindingList.length &&
                   valid_interceptor_name_char(bindingList[j]))
            {
              len++;
              j++;
            }
            // Try to find the now parsed interceptor factory name
            String factory_name = new String(bindingList, start, len);
            ServerInMessageInterceptorFactory out_interceptor =
                   (ServerInMessageInterceptorFactory)m_server_interceptor_factory_table.get(factory_name);
            if ( out_interceptor != null)
            {
                    factory_list.add(out_interceptor);
                    i += len;
                    expect_continuation = false;
                    continue;
            }
            // Unknown factory: report it, unless it is BiDir_GIOP.
            if (!factory_name.equals("BiDir_GIOP"))
                m_per_orb_state.log_message
                         (10,
                          (short) 1,
                          GIOPEventMessages.UNKNOWN_SERVER_MESSAGE_INTERCEPTOR_FACTORY_MSG,
                          factory_name,
                          "plugins:giop:message_server_binding_list");

            // the entire binding list is discarded
            m_parsed_factory_lists.remove(factory_list);
            return;
        }
        else
        {
           // Only '+', space and tab may appear between names. Any other character ends the scan
           // and is a syntax error. A leading '+' is accepted, and so are names separated only by
           // whitespace.
           switch(bindingList[i])
           {
               case '+' : // next
                   expect_continuation = true;
                   i++;
                   break;

               case ' ':  // whitespace skip
               case '\t':

                   i++;
                   break;

               default  :
                   finished = true;
           }
        }
       } // end while

       // A trailing '+' is also a syntax error, for example "A+B+".
       if (expect_continuation || finished)
       {
           // The binding list is syntactically invalid.
           m_per_orb_state.log_message
              (9,
               (short) 32,
               GIOPEventMessages.SERVER_BINDING_LIST_SYNTAX_MSG,
               "plugins:giop:message_server_binding_list");
           throw new INITIALIZE
               ( GIOPExceptionMessages.INVALID_MSG +
                 "plugins:giop:message_server_binding_list" +
                 GIOPExceptionMessages.VALUE_MSG,
                 1230242304,
                 CompletionStatus.COMPLETED_NO);
       }
       else
           return;
    }

    /**
     * Names use ASCII letters, digits, '_' and '-'.
     */
    private static final boolean valid_interceptor_name_char(char ch)
    {
        return ((ch >= 'a' && ch <= 'z') ||
                    (ch >= 'A' && ch <= 'Z') ||
                    (ch >= '0' && ch <= '9') ||
                    (ch == '_') || (ch == '-'));
    }
}
