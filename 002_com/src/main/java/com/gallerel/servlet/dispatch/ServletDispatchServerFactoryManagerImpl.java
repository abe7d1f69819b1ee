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

// This class parses the server binding list into lists of individual
// server interceptor factories.
// It then creates server interceptors for each binding in response 
// to the get_server_binding() operation.

class ServletDispatchServerFactoryManagerImpl extends LocalObject implements ServerFactoryManager {
    private ServletDispatchPerORBState m_per_orb_state;

    // IT_HTTPServerFactoryManager 
    private static final String INITIAL_REFERENCE_NAME = "" +
            "IT_HTTPServerFactoryManager";
    // Registered server interceptor factories, looked up by name.
    private Map m_server_interceptor_factory_table;
    // A list of parsed server interceptor factory lists, one for each binding.
    private List m_parsed_factory_lists;

    /**
     * The tables are created before the object is registered with the ORB, so it is never
     * published with null fields.
     */
    ServletDispatchServerFactoryManagerImpl(ServletDispatchPerORBState per_orb_state) {
        super();
        // Initialize member variables.
        m_per_orb_state = per_orb_state;
        m_server_interceptor_factory_table = new HashMap();
        m_parsed_factory_lists = new LinkedList();

        // Register this server factory manager as an initial reference
        // with the ORB.
        OrbixWeb.ORB(per_orb_state.getORB()).it_register_initial_reference(INITIAL_REFERENCE_NAME, this, false);
    }

    public String toString() {
        return "ServletDispatchServerFactoryManagerImpl";
    }

    // register_factory()  -  register individual factory
    public void register_factory(ServerInterceptorFactory factory) {
        String name = factory.name();
        // A factory with the same name replaces the earlier one. Bindings that were already parsed
        // keep the factory object they looked up.
        m_server_interceptor_factory_table.put(name, factory);
    }

    // unregister_factory()
    // Removes a previously registered factory; an unknown factory is reported
    // and rejected.
    public void unregister_factory(ServerInterceptorFactory factory) {
        String name = factory.name();
        // Removal is by name, so this also removes a different factory instance that was
        // registered under the same name.
        java.lang.Object found = m_server_interceptor_factory_table.remove(name);
        if(found == null) {
            per_orb_state().report_message(50, (short) 32,
                                           ServletMessages.UNKNOWN_INTERCEPTOR_FACTORY.getLocalMessage());
            throw new BAD_PARAM(ServletMessages.UNKNOWN_INTERCEPTOR_FACTORY.getLocalMessage());
        }
    }

    // get_server_binding() - return the constructed interceptor
    // list given the base interceptor and the policies.
    public void get_server_binding(EffectivePolicySet policies, TransportInterceptor base_interceptor) {
        // Each parsed binding builds its own chain on top of base_interceptor. With no parsed
        // bindings, nothing is created.
        for(Iterator i = m_parsed_factory_lists.iterator(); i.hasNext();) {
            // Get the next parsed binding.
            List interceptor_factories = (List)i.next();

            // Apply each interceptor factory for this binding, starting
            // with the last one in the list.
            TransportInterceptor interceptor = base_interceptor;
            // Walking backwards makes the first-named factory the outermost. For "A+B", B wraps
            // base_interceptor and A wraps B's interceptor.
            for(ListIterator list_iterator = interceptor_factories.listIterator(interceptor_factories.size());
                list_iterator.hasPrevious(); ) {
                ServerInterceptorFactory server_interceptor_factory = (ServerInterceptorFactory)list_iterator.
                    previous();

                interceptor = server_interceptor_factory.create_interceptor(policies, interceptor);
                // create_interceptor() returns null to indicate that the
                // interceptor should not be installed.
                if(interceptor == null) {
                    // A null with factories still left to apply abandons only this binding. A null
                    // from the first-named factory ends the whole call, so later bindings are not
                    // tried.
                    if(list_iterator.hasPrevious()) {
                        break;
                    } else {
                        return;
                    }
                }
            }
        }
    }

    // process_server_binding_list()
    void process_server_binding_list() {
        // Bindings are parsed in order. The first bad one throws INITIALIZE, leaving earlier ones
        // parsed and later ones unparsed.
        String[] bindings = per_orb_state().message_server_binding_list();
        // The trace level is read once per call, not per binding.
        boolean reported = per_orb_state().is_reported((short) 1);
        for(int binding_number = 0; binding_number < bindings.length; binding_number++) {
            if(reported) {
                per_orb_state().report_message(203,
                                               (short) 1,
                                               ServletMessages.PROCESS_SERVER_BINDING.
                                               getLocalMessage(new String[] { bindings[binding_number] }));
            }
            parse_binding(bindings[binding_number].toCharArray());
        }
    }
    
    /**
     * Parses one binding such as "A + B" into [A, B]. The list is added before parsing, so a
     * binding that throws stays registered with the factories read before the error. An empty
     * specification yields an empty list. Only a trailing '+' is rejected; a missing, leading or
     * repeated '+' between names is accepted.
     */
    private void parse_binding(char binding_specification[]) {
        // Create a list to accumulate factories.
        // The factories will be sorted by the order in which they appear
        // in the passed binding specification.
        List interceptor_factories = new LinkedList();
        // Register this list for all future bindings.
        m_parsed_factory_lists.add(interceptor_factories);
        // Define terminating condition and state variables used during the parse.
        boolean plus_sign_seen = false;
        boolean error_exit = false;
        ServerInterceptorFactory server_interceptor_factory = null;
        String name = null;
        // index moves past a whole name or one separator character. Parsing stops at the first
        // invalid character.
        for(int index = 0; error_exit == false && index < binding_specification.length; ) {
            if(valid_interceptor_name_char(binding_specification[index])) {
                // Search for the next symbol.
                int level = 1;
                // level ends as the name length: at index 0 of "ab+c" it is 2.
                while(index + level < binding_specification.length &&
                      valid_interceptor_name_char(binding_specification[index + level])) {
                    level++;
                }
                // Check we have a valid symbol.
                name = new String(binding_specification, index, level);
                server_interceptor_factory = (ServerInterceptorFactory) 
                        m_server_interceptor_factory_table.get(name);
                // Factories must be registered before the binding list is processed. An unknown
                // name fails at once.
                if(server_interceptor_factory == null) {
                    per_orb_state().report_message(50,
                                                   (short) 32,
                                                   ServletMessages.BAD_SERVER_BINDING_LIST.getLocalMessage());
                    throw new INITIALIZE(ServletMessages.BAD_SERVER_BINDING_LIST.getLocalMessage());
                }
                // Add the factory into a list holding just factories for this binding.
                interceptor_factories.add(server_interceptor_factory);
                // A name clears the flag, so only a '+' with no name after it is an error.
                plus_sign_seen = false;
                index += level;
            } else {
                switch(binding_specification[index]) {
                case ' ':	// The binding list may contain spaces.
                case '\t':	// or tabs
                    break;
                case '+':	// We expect to see + between factory names.
                    plus_sign_seen = true;
                    break;
                default:	// Any other character is invalid.
                    error_exit = true;
                    break;
                }
                index++;
            }
        }
        // Check we did not terminate on a plus_sign or an invalid character.
        if(plus_sign_seen || error_exit == true) {
            // Both a dangling '+' and an invalid character produce the same report and INITIALIZE.
            per_orb_state().report_message(50,
                                           (short) 32,
                                           ServletMessages.BAD_SERVER_BINDING_LIST.getLocalMessage());
            throw new INITIALIZE(ServletMessages.BAD_SERVER_BINDING_LIST.getLocalMessage());
        }
    }

    // Factory names may contain letters, digits, '_' and '-'.
    private static final boolean valid_interceptor_name_char(char c) {
        // Only ASCII letters are accepted. Any other character, such as '.', ends the name and
        // then fails the parse as an invalid character.
        return ((c >= 'a' && c <= 'z') ||
                (c >= 'A' && c <= 'Z') ||
                (c >= '0' && c <= '9') ||
                c == '_' || c == '-');
    }

    // Accessor functions.
    private final ServletDispatchPerORBState per_orb_state() {
        return m_per_orb_state;
    }
}
