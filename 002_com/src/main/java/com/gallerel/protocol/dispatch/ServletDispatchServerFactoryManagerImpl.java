/*
 * Builds server-side transport interceptor chains from named factories. Factories are registered
 * by name. process_server_binding_list then parses each binding string from the per-ORB state into
 * a list of factories, so registration must come first or parsing throws INITIALIZE.
 * get_server_binding later instantiates each parsed list, last factory first, on top of a given
 * transport interceptor. The manager also publishes itself as an ORB initial reference when
 * constructed.
 */
package com.gallerel.protocol.dispatch;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.protocol.interceptors.ServerFactoryManager;
import com.gallerel.protocol.interceptors.ServerInterceptorFactory;
import com.gallerel.protocol.interceptors.TransportInterceptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;

class ServletDispatchServerFactoryManagerImpl 
    extends LocalObject
    implements ServerFactoryManager
{

    ServletDispatchServerFactoryManagerImpl(ServletDispatchPerORBState per_orb_state) {
        m_per_orb_state = per_orb_state;
        m_server_interceptor_factory_table = new HashMap();
        m_parsed_factory_lists = new LinkedList();
        // Registers under IT_HTTPServerFactoryManager as soon as it is built, so other ORB code
        // can resolve it by that name.
        OrbixWeb.ORB(m_per_orb_state.getORB()).it_register_initial_reference(
                                                                             INITIAL_REFERENCE_NAME,
                                                                             this,
                                                                             false
                                                                             );
        return;
    }

    public String toString() {
        return "ServletDispatchServerFactoryManagerImpl";
    }
    
    public void register_factory(ServerInterceptorFactory factory) {
        String sif_name = factory.name();
        // A later factory with the same name replaces the earlier one, but lists that were already
        // parsed keep the old object.
        m_server_interceptor_factory_table.put(sif_name, factory);
        return;
    }
    
    public void unregister_factory(ServerInterceptorFactory factory) {
        String sif_name = factory.name();
        // Matched by name only, so any factory with the same name removes the entry; an unknown
        // name is reported as BAD_PARAM.
        if (m_server_interceptor_factory_table.remove(sif_name) == null) {
            throw new BAD_PARAM();
        }
        return;
    }
    
    
    public void get_server_binding(
                                   EffectivePolicySet policies,
                                   TransportInterceptor next
                                   ) {
        Iterator a_i = m_parsed_factory_lists.iterator();
        while (a_i.hasNext()) {
            List an_interceptor_list = (List)a_i.next();
            TransportInterceptor ti = next;
            // Starting past the end lets previous() visit factories from last to first. Each new
            // interceptor becomes the next of the one built after it, so the first named factory
            // ends up outermost. SERVLET-DISPATCH alone gives a single interceptor over next.
            ListIterator b_i = an_interceptor_list.listIterator(an_interceptor_list.size());
            // build the chain from the last factory to the first
            while (b_i.hasPrevious()) {
                ServerInterceptorFactory sif = (ServerInterceptorFactory)b_i.previous();
                ti = sif.create_interceptor(policies, ti);
                // A null from the first factory of a list ends the whole method and skips any
                // remaining lists; a null from a later factory only abandons this list.
                if (ti == null) {
                    if (!b_i.hasPrevious()) {
                        return;
                    }
                    break;
                }
            }
        }
        return;
    }
    
    
    void process_server_binding_list() {
        // Each entry is one binding; the hard-coded list holds just SERVLET-DISPATCH, which gives
        // a one-factory list.
        String [] message_server_binding_list = per_orb_state().message_server_binding_list();
        for (int i = 0; i < message_server_binding_list.length; i++) {
            String sb = message_server_binding_list[i];
            char [] map = sb.toCharArray();
            parse_binding(map);
        }
        return;
    }
    
    /**
     * Parses a binding of interceptor names joined by '+' and
     * appends the matching factories as a new list.
     */
    private void parse_binding(char [] map) {
        List an_interceptor_list = new LinkedList();
        // The list is appended before parsing, so it stays in m_parsed_factory_lists even if
        // parsing then throws; an empty binding string adds an empty list and returns normally.
        m_parsed_factory_lists.add(an_interceptor_list);
        boolean is_linkage_interceptor = false;
        boolean is_fault = false;
        int i = 0;
        while (!is_fault && (i < map.length)) {
            String sif_name = null;
            ServerInterceptorFactory next_sif = null;
            if (valid_interceptor_name_char(map[i])) {
                int start = i;
                do {
                    // Scans to the end of the name and leaves i on the first char after it, which
                    // is why this branch continues without the i++ below.
                    i++;
                }
                while (
                       (i < map.length) &&
                       valid_interceptor_name_char(map[i])
                       );
                sif_name = new String(map, start, i - start);
                next_sif = (ServerInterceptorFactory)m_server_interceptor_factory_table.get(sif_name);
                if (next_sif == null) {
                    // Every name must already be registered; SERVLET-DISPATCH, for example,
                    // resolves only after init_complete has called register_factory.
                    throw new INITIALIZE("Server Interceptor Factory is null");
                }
                an_interceptor_list.add(next_sif);
                // Only the state after the last token matters: 'A + B' passes, as do 'A B' and 'A
                // ++ B', while 'A +' ends with the flag set and fails.
                is_linkage_interceptor = false;
                continue;
            } else
                switch(map[i]) {
                case 9: // '\t'
                case 32: // ' '
                    break;
                        
                case 43: // '+'
                    is_linkage_interceptor = true;
                    break;
                        
                default:
                    // Any other char, such as ',' or '.', stops the loop, and the fault is
                    // reported after it.
                    is_fault = true;
                    break;
                }
            i++;
        }
        // A trailing '+' and a stray char both raise INITIALIZE, and the factories already read
        // stay in the list.
        if (is_linkage_interceptor || is_fault)
            throw new INITIALIZE();
        else
            return;
    }
    
    /**
     *  Letters, digits, '_' and '-' may appear in interceptor names.
     */
    private static final boolean valid_interceptor_name_char(char what) {
        // Uses ASCII ranges only, so letters outside a-z and A-Z count as faults.
        return 
            ((what >= 0x61) && (what <= 0x7a)) ||
            ((what >= 0x41) && (what <= 0x5a)) ||
            ((what >= 0x30) && (what <= 0x39)) ||
            (what == 0x5f) ||
            (what == 0x2d);
    }

    private final ServletDispatchPerORBState per_orb_state()
    {
        return m_per_orb_state;
    }
    
    private ServletDispatchPerORBState m_per_orb_state;
    private Map        m_server_interceptor_factory_table;
    private List       m_parsed_factory_lists;
    private static final String INITIAL_REFERENCE_NAME = "IT_HTTPServerFactoryManager";

}
