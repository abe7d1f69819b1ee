/*
 * Keeps a name-keyed table of server interceptor factories, turns each configured binding string
 * into an ordered list of those factories, and later builds interceptor chains from those lists
 * over a transport. The constructor registers the object with the ORB as an initial reference.
 * Factories must be registered before process_server_binding_list runs, because parsing looks each
 * name up at once and fails on any it cannot find.
 */
package com.gallerel.servlet.dispatch;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.protocol.interceptors.ServerFactoryManager;
import com.gallerel.protocol.interceptors.ServerInterceptorFactory;
import com.gallerel.protocol.interceptors.TransportInterceptor;
import com.gallerel.servlet.msgs.ServletMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;

class ServletDispatchServerFactoryManagerImpl extends LocalObject
                                              implements ServerFactoryManager
{
	public String toString() { return "ServletDispatchServerFactoryManagerImpl"; }

    ServletDispatchServerFactoryManagerImpl(ServletDispatchPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
        m_server_interceptor_factory_table = new HashMap();
        m_parsed_factory_lists = new LinkedList();
		// Registration happens in the constructor, so the object can be reached through the ORB as
		// soon as it exists, before any factory is registered.
		OrbixWeb.ORB(per_orb_state().getORB())
				   .it_register_initial_reference(INITIAL_REFERENCE_NAME, this, false);
	}

    public void register_factory(ServerInterceptorFactory factory)
    {
        String 	name = factory.name();
        // A second factory with the same name replaces the first in the table, but lists already
        // parsed keep the old object.
        m_server_interceptor_factory_table.put(name, factory);
    };

    public void unregister_factory(ServerInterceptorFactory factory)
    {
        String name = factory.name();
        Object ret = m_server_interceptor_factory_table.remove(name);
        // Unregistering a name that is not in the table is reported and rejected with BAD_PARAM
        // rather than ignored.
        if (ret == null)
        {
            per_orb_state().report_message
            (
                50,
                (short) 32,
                ServletMessages.UNKNOWN_INTERCEPTOR_FACTORY.getLocalMessage()
            );
            
            throw new BAD_PARAM
            (
                ServletMessages.UNKNOWN_INTERCEPTOR_FACTORY.getLocalMessage()
            );
        }
    }

    public void get_server_binding
    (
        EffectivePolicySet effective_policies,
        TransportInterceptor transport
    )
    {
        Iterator list_iter = m_parsed_factory_lists.iterator();
        while (list_iter.hasNext())
        {
            // each parsed list builds its own chain on top of the transport
            TransportInterceptor chain = transport;
            List list = (List)list_iter.next();
            // Starting the iterator at list.size() walks from the last factory to the first, so
            // for a list [A, B, C], C wraps the transport, B wraps C's interceptor and A ends up
            // outermost.
            ListIterator iter = list.listIterator(list.size());
            while (iter.hasPrevious())
            {
                ServerInterceptorFactory factory = (ServerInterceptorFactory)
                                                                iter.previous();
                chain = factory.create_interceptor(effective_policies, chain);
                // A null interceptor stops the current list; if it came from the first factory of
                // the list the whole method returns and later lists are not tried, otherwise the
                // outer loop moves on to the next list.
                if (chain == null)
                {
                    if (!iter.hasPrevious()) return;
                    break;
                }
            }
        }
    }

    void process_server_binding_list()
    {
        String [] server_binding_list
                            = per_orb_state().message_server_binding_list();
        
        boolean report = per_orb_state().is_reported((short) 1);
        for (int i=0;  i < server_binding_list.length;  ++i)
        {
            if (report)
            {
				per_orb_state().report_message(203, (short) 1,
						ServletMessages.PROCESS_SERVER_BINDING.getLocalMessage(new String[] {server_binding_list[i]}));
            }
            
            parse_binding(server_binding_list[i].toCharArray());
        }
    }        

    private void parse_binding(char [] chars)
    {
        List list = new LinkedList();
        // The list joins the stored lists before parsing starts, one list per binding string, so
        // an empty string yields an empty list.
        m_parsed_factory_lists.add(list);
        
        boolean been_plus = false;
        boolean bad_syntax = false;
        String name = null;
        ServerInterceptorFactory factory = null;
         
        int i = 0;
        while (    (bad_syntax == false)
                && (i < chars.length) )
        {
            if (    ('a' <= chars[i] && chars[i] <= 'z')
                 || ('A' <= chars[i] && chars[i] <= 'Z')
                 || ('0' <= chars[i] && chars[i] <= '9')
                 || ('_' == chars[i])
                 || ('-' == chars[i]) )
            {
                been_plus = false;
                // The first character was already checked, so the scan starts at length 1 and
                // stops at the first character that cannot be part of a name; for "ab+cd" it takes
                // "ab" and leaves i at the '+'.
                int strlen = 1;
                for (; i + strlen < chars.length
                       && valid_interceptor_name_char(chars[i + strlen]);
                     ++strlen)
                {
                } 
                name = new String(chars, i, strlen);
                i += strlen;
                factory = (ServerInterceptorFactory)
                                m_server_interceptor_factory_table.get(name);
                // Names are resolved at parse time, so a name with no registered factory fails the
                // whole binding list with INITIALIZE.
                if (factory == null)
                {
                        per_orb_state().report_message
                        (
                            50,
                            (short) 32,
                            ServletMessages.BAD_SERVER_BINDING_LIST.getLocalMessage()
                        );
                        
                    throw new INITIALIZE
                    (
                        ServletMessages.BAD_SERVER_BINDING_LIST.getLocalMessage()
                    );
                }
                
                list.add(factory);
            }
            else if (' ' == chars[i] || '\t' == chars[i])
            {
                ++i;
            }
            else if ('+' == chars[i])
            {
                // The flag is cleared when the next name is read and checked after the loop, so a
                // trailing '+' is rejected.
                been_plus = true;
                ++i;
            }
            else
            {
                // Any other character ends the loop at once and the binding is rejected below.
                bad_syntax = true;
            }
        }
        
        if ( been_plus || bad_syntax )
        {
            per_orb_state().report_message
            (
                50,
                (short) 32,
                ServletMessages.BAD_SERVER_BINDING_LIST.getLocalMessage()
            );
            
            throw new INITIALIZE
            (
                ServletMessages.BAD_SERVER_BINDING_LIST.getLocalMessage()
            );
        }
    }
    
    private static final boolean valid_interceptor_name_char(char ch)
    {
        return  ('a' <= ch && ch <= 'z') ||
                ('A' <= ch && ch <= 'Z') ||
                ('0' <= ch && ch <= '9') ||
                ('_' ==  ch) ||
                ('-' ==  ch);
    }
    
    private final ServletDispatchPerORBState per_orb_state()
    {
        return m_per_orb_state;
    }
    
    
    //
    // Data members
    //
    private static final String INITIAL_REFERENCE_NAME = "IT_HTTPServerFactoryManager";
    private ServletDispatchPerORBState m_per_orb_state;
    /**
     * Maps each factory's name() to the factory registered under it.
     */
    private Map m_server_interceptor_factory_table;
    /**
     * Holds one List of factories per parsed binding string, in the order the names appeared.
     */
    private List m_parsed_factory_lists;
}
