/*
 * Builds interceptor chains for server bindings from a set of binding templates and keeps the
 * resulting bindings so incoming object keys can be matched to them. The constructor parses each
 * template string into a list of interceptor factories, with a common prefix of factories appended
 * to every list. get_interceptor_chain then tries the lists in order and wraps the caller's core
 * interceptor with the first list whose factories all accept the policies. Native bindings are
 * stored in a hash table keyed by object-key bytes and found by trying partial keys of the target,
 * while foreign bindings sit in a list and are matched through their key sets. Table and list
 * changes run under the binding manager's mutex, which the bindings also share.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ObjectKeySet;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ServerBindingCallback;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.CoreEventMessages;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Maintains a list of binding along with domains that describe which
 * incoming requests they will accept.
 * </p>
 *
 */

class ServerBindery {
    
    // ------------------------------------------------------------------
    // Local attributes
    // ------------------------------------------------------------------

    /**
     * Binding manager that owns the bindery.
     */
    private BindingManagerImpl m_binding_manager;
    
    /**
     * Encapsulates server binding interceptor factories into a list
     * in order of specific to least specific.
     */
    private List m_factory_lists;

    /**
     * Table grouping native bindings by initial bytes of their
     * associated object keys.
     */

    private BestMatchTable m_best_match_table;

    /**
     * List of foreign bindings.
     */

    private List m_foreign_server_binding_list;

    /**
     * Global binding used for non-existent targets.
     */

    private ServerBindingImpl m_non_existent_server_binding;

    /**
     * List of interceptor names prefixed to every server binding.
     */
    private String m_server_binding_list_prefix;

    // ------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------

    /**
     * <p>
     * Creates a new server binding bindery belonging to the specified
     * binding manager and storing the specified list of binding
     * names. The specified factory map is used to resolve binding
     * names.
     * </p>
     */

    ServerBindery(
        BindingManagerImpl binding_manager,
        String server_binding_list_prefix,
        String[] binding_array,
        Map       factory_map
    ) {
        m_binding_manager = binding_manager;
        m_factory_lists = new LinkedList();

        m_best_match_table = new BestMatchTable();

        m_foreign_server_binding_list = new LinkedList();
        
        // Built with a null key, policies, chain and callback; it is never placed in the
        // best-match table, and callers reach it through non_existent_server_binding.
        m_non_existent_server_binding = new NativeServerBindingImpl(
            this, null, null, null, null
        );

        m_server_binding_list_prefix = server_binding_list_prefix;
            
        // A null template array leaves the factory list empty, and get_interceptor_chain then
        // fails every binding request with INV_POLICY.
        if (binding_array == null) {
            binding_array = new String[0];
        }
        
        // Passed as null on every call, so parse_binding rebuilds the prefix factories from
        // m_server_binding_list_prefix for each template.
        LinkedList prefix_list = null;
        for (int ii = 0; ii < binding_array.length; ii++) {
            parse_binding(
                prefix_list,
                binding_array[ii].toCharArray(),
                factory_map
            );
        }
    }
    
    // ------------------------------------------------------------------
    // java.lang.Object interface
    // ------------------------------------------------------------------

    public String toString() {
        return "ServerBindery";
    }        
    
    // ------------------------------------------------------------------
    // Accessor methods
    // ------------------------------------------------------------------

    // Used by the native and foreign bindings.

    final Object mutex() {
        // The binding manager's lock, shared by the bindery and every ServerBindingImpl through
        // its own mutex(), so counts, tables and lists change under one lock.
        return m_binding_manager.mutex();
    }

    final ServerBindingImpl non_existent_server_binding() {
        return m_non_existent_server_binding;
    }
    
    // ------------------------------------------------------------------
    // Internal constructor support methods
    // ------------------------------------------------------------------
    
    /**
     * Parse the binding template specified, building an interceptor
     * sorted by descending priority.
     */

    private void parse_binding(
        LinkedList         prefix,
        char[]             chars,
        Map          factories
    ) {
        // A fresh list is registered before parsing so template order is kept in m_factory_lists;
        // it is taken back out if a name has no factory.
        LinkedList list = new LinkedList();

        m_factory_lists.add(list);
        
        boolean merit_scanning = false;

        int pos = 0;
        int lim = chars.length;

        // Prefix names are separated by any character that cannot be part of a name; a name with
        // no factory in the map is skipped without logging, unlike names in the template.
        if (prefix == null) {
            prefix = new LinkedList();

            if (m_server_binding_list_prefix != null) {
                pos = 0;
                lim = m_server_binding_list_prefix.length();

                while (pos < lim) {
                    int pos2 = pos + 1;

                    if (valid_interceptor_name_char(m_server_binding_list_prefix.charAt(pos))) {
                        while (pos2 < lim &&
                               valid_interceptor_name_char(m_server_binding_list_prefix.charAt(pos2))) {
                            pos2++;
                        }

                        ServerRequestInterceptorFactory factory = (ServerRequestInterceptorFactory)
                            factories.get(
                                new String(
                                    m_server_binding_list_prefix.getBytes(),
                                    pos,
                                    pos2 - pos
                                )
                            );

                        if (factory != null) {
                            prefix.add(factory);
                        }
                    }

                    pos = pos2;
                }
            }
        }

        // Restart the scan for the template itself, since pos and lim were reused for the prefix
        // string.
        pos = 0;
        lim = chars.length;
            
        while (pos < lim) {
            if (valid_interceptor_name_char(chars[pos])) {
                int pos2 = pos + 1;
                
                while (pos2 < lim && valid_interceptor_name_char(chars[pos2])) {
                    pos2++;
                }

                String name = new String(chars, pos, (pos2 - pos));

                ServerRequestInterceptorFactory factory = (ServerRequestInterceptorFactory) (factories.get(name));
                
                // An unknown name drops only this template: it is logged, its list is withdrawn
                // and parsing ends without error, so the remaining templates still load.
                if (factory == null) {
                    m_binding_manager.log_message(
                        401, 
                        (short) 1,
                        CoreEventMessages.UNKNOWN_SERVER_INTERCEPTOR_MSG,
                        name
                    );
                    m_factory_lists.remove(list);
                    return;
                }

                // Each name is pushed to the front, so the list ends in reverse template order:
                // the template "a+b" gives [b, a], and with prefix "p q" the loop below makes [b,
                // a, q, p]; get_interceptor_chain wraps core with b first, then a, q and p.
                list.add(0, factory);

                pos = pos2;
                // A name satisfies any preceding '+', so only a trailing '+' is left set after the
                // loop.
                merit_scanning = false;
            }

            else if (chars[pos] == '+') {
                // '+' is a separator that demands another name after it; whitespace also separates
                // names, so "a b" parses like "a+b".
                merit_scanning = true;
                pos++;
            }

            else if (chars[pos] == '\t' || chars[pos] == ' ') {
                pos++;
            }

            else {
                // Any other character is fatal: it is logged with the whole template and
                // INITIALIZE aborts construction of the bindery.
                String text = new String(chars);

                m_binding_manager.log_message(
                    402, 
                    (short) 32,
                    CoreEventMessages.INVALID_CHAR_IN_SERVER_BINDING_MSG,
                    chars[pos],
                    text
                );

                throw new org.omg.CORBA.INITIALIZE(
                    CoreExceptionMessages.CHAR_INVALID_MSG +
                    chars[pos] +
                    CoreExceptionMessages.IN_SERVER_BINDING_MSG +
                    text,
                    1230242056,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO
                );
            }
        }
        
        Iterator prefix_iter = prefix.iterator();
        int prefix_pos = list.size();

        while (prefix_iter.hasNext()) {
            // Prefix factories go to the end in reverse, so after the chain is built they end up
            // outermost around the template's interceptors.
            list.add(prefix_pos, (ServerRequestInterceptorFactory) prefix_iter.next());
        }

        // A template ending in '+', such as "a+", has no name after its last separator and is
        // rejected.
        if (merit_scanning) {
            String text = new String(chars);
                
            m_binding_manager.log_message(
                403, 
                (short) 32,
                CoreEventMessages.MISSING_INTERCEPTOR_MSG,
                text
            );

            throw new org.omg.CORBA.INITIALIZE(
                CoreExceptionMessages.MISSING_INTERCEPTOR_NAME_MSG + text,
                1230242056,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }

        return;
    }

    /**
     *<p>
     * Determines whether the specified character is a valid server
     * binding interceptor name character.
     *</p>
     *
     * @return true if the character is part of a server binding
     * interceptor name, false otherwise.
     */
    private static final boolean valid_interceptor_name_char(
        char character
    ) {
        // Names use ASCII letters, digits, '_' and '-' only; anything else is a separator or an
        // error, depending on whether it appears in the prefix or in a template.
        return (
            (character >= 'a' && character <= 'z') ||
            (character >= 'A' && character <= 'Z') ||
            (character >= '0' && character <= '9') ||
             character == '_' || character == '-'
        );
    }

    // ------------------------------------------------------------------
    // ServerBindery interface methods
    // ------------------------------------------------------------------

    ServerBinding create_native_server_binding(
        byte[]                         key,
        EffectivePolicySet             policies,
        ServerRequestInterceptor       core,
        ServerBindingCallback          callback
    ) {
        // A core interceptor is required because each chain is built outward from it.
        if (core == null) {
            throw new org.omg.CORBA.BAD_PARAM(
                1230242048,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
        
        // The chain is built before any lock is taken; put then locks and stores the binding under
        // its full key.
        ServerRequestInterceptor ir = get_interceptor_chain(policies, core);
        
        NativeServerBindingImpl binding = new NativeServerBindingImpl(
            this, key, policies, ir, callback
        );

        // A key already in the table makes put throw BAD_INV_ORDER, so the new binding is not
        // returned to the caller.
        m_best_match_table.put(key, binding);

        return binding;
    }

    NativeServerBindingImpl lookup_native_server_binding(byte[] key) {
        NativeServerBindingImpl binding = null;

        synchronized (mutex()) {
            // Runs under the mutex, as put and remove modify the same HashMap and shared key
            // object under it.
            binding = m_best_match_table.best_match(key);
        }

        // Null when no partial key of the target has a binding.
        return binding;
    }

    void remove_native_server_binding(byte[] key) {
        // Locking, and the BAD_INV_ORDER for a key with no binding, are handled inside the table's
        // remove.
        m_best_match_table.remove(key);

        return;
    }
    
    ServerBinding create_foreign_server_binding(
        ObjectKeySet                   keys,
        EffectivePolicySet             policies,
        ServerRequestInterceptor       core,
        ServerBindingCallback          callback
    ) {
        if (core == null) {
            throw new org.omg.CORBA.BAD_PARAM(
                1230242048,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
        
        // Built the same way as for native bindings; a foreign binding is matched by its key set
        // rather than by key bytes.
        ServerRequestInterceptor ir = get_interceptor_chain(policies, core);
        
        ForeignServerBindingImpl binding = new ForeignServerBindingImpl(
            this, keys, policies, ir, callback
        );
        
        synchronized (mutex()) {
            // Appended, so earlier bindings win over later ones when key sets overlap in
            // lookup_foreign_server_binding.
            m_foreign_server_binding_list.add(binding);
        }

        return binding;
    }

    ForeignServerBindingImpl lookup_foreign_server_binding(byte[] key) {
        ForeignServerBindingImpl binding = null;

        Object[] alternative_bindings = null;

        synchronized (mutex()) {
            // Copying the list lets the key_in_set checks below run without holding the mutex.
            alternative_bindings = m_foreign_server_binding_list.toArray();
        }

        // Stops at the first binding whose key set holds the key; null if none does.
        for (int ii = 0; ii < alternative_bindings.length && binding == null; ii++) {
            if (((ForeignServerBindingImpl) alternative_bindings[ii]).key_set().key_in_set(key)) {
                binding = (ForeignServerBindingImpl) alternative_bindings[ii];
            }
        }

        return binding;
    }

    void remove_foreign_server_binding(ForeignServerBindingImpl binding) {
        boolean removed = false;

        synchronized (mutex()) {
            Iterator i = m_foreign_server_binding_list.iterator();

            while (i.hasNext()) {
                // Matches by identity, not equals, and removes every occurrence of the binding.
                if (i.next() == binding) {
                    i.remove();
                    removed = true;
                }
            }

            // Removing a binding that is not in the list is treated as a call out of order.
            if (!removed) {
                throw new org.omg.CORBA.BAD_INV_ORDER(
                    1230242073,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO
                );
            }
        }

        return;
    }

    private ServerRequestInterceptor get_interceptor_chain(
        EffectivePolicySet             policies,
        ServerRequestInterceptor       core
    ) {
        // Templates are tried in the order they were configured; within one, each factory wraps
        // the interceptor built so far, so the last list entry ends outermost.
        Iterator fi = m_factory_lists.iterator();

        while (fi.hasNext()) {
            List list = (List) fi.next();
            
            ServerRequestInterceptor ir = core;

            Iterator i = list.iterator();

            while (i.hasNext()) {
                ServerRequestInterceptorFactory factory = (ServerRequestInterceptorFactory) i.next();

                ir = factory.get_interceptor(policies, ir);

                // A null from any factory rejects this whole template for these policies, and the
                // next template starts again from core.
                if (ir == null) {
                    break;
                }
            }
            
            if (ir != null) {
                return ir;
            }
        }

        // Reached when no template accepted the policies, including when no template was
        // configured.
        m_binding_manager.log_message(
            404,
            (short) 16,
            CoreEventMessages.COULD_NOT_CREATE_SERVER_BINDING_MSG
        );
        
        throw new org.omg.CORBA.INV_POLICY(
           1230242048,
           org.omg.CORBA.CompletionStatus.COMPLETED_NO
        );
    }

    void invocation_complete() {
        // Forwarded to the binding manager; ServerBindingImpl calls this while holding the shared
        // mutex.
        m_binding_manager.invocation_complete();
    }

    // ------------------------------------------------------------------
    // Internal types
    // ------------------------------------------------------------------

    /**
     * Best match object key table used to turn a target object key
     * into a binding or null.  The binding used for the match's key
     * position uses be just a prefix of match target object key.
     */

    private class BestMatchTable {

        private BestMatchKey m_native_server_binding_key;
        private Map m_native_server_binding_table;

        BestMatchTable() {
            // One probe key is reused for every lookup and removal, so best_match relies on its
            // caller holding the bindery mutex.
            m_native_server_binding_key = new BestMatchKey();
            m_native_server_binding_table = new HashMap();
        }

        NativeServerBindingImpl best_match(
            byte[] object_key
        ) {
            int best;
            int partial;

            NativeServerBindingImpl nsb = null;

            // Try successively shorter partial keys until one matches.

            if (BindingManagerImpl.is_art_object_key(object_key)) {
                // Partial lengths never go below the art prefix length, and BestMatchKey leaves
                // the prefix bytes out of comparison.
                best = BindingManagerImpl.art_object_key_prefix().length;
                
                for (partial = ObjectKeySupport.partial_key_length(object_key, best, object_key.length);
                     partial > best && nsb == null;
                     partial = ObjectKeySupport.partial_key_length(object_key, best, partial)) {

                    m_native_server_binding_key.set_key(object_key, partial);

                    nsb = (NativeServerBindingImpl) m_native_server_binding_table.get(
                        m_native_server_binding_key
                    );

                    // Clearing drops the probe's reference to the caller's array between lookups.
                    m_native_server_binding_key.clear();
                }
            }
            
            // Null for keys that is_art_object_key rejects, which are never looked up.
            return nsb;
        }

        void put(
            byte[] object_key,
            NativeServerBindingImpl native_server_binding
        ) {
            synchronized (mutex()) {
                // The stored map key is a new BestMatchKey of its own, so later set_key calls on
                // the shared probe do not change the keys already in the table.
                BestMatchKey stored_key = new BestMatchKey();
                // Stored with its full length as the end, so a binding matches a target whose
                // partial key ends at exactly this length with the same bytes after the prefix.
                stored_key.set_key(object_key, object_key.length);

                NativeServerBindingImpl nsb = (NativeServerBindingImpl)
                    m_native_server_binding_table.put(
                        stored_key, native_server_binding
                    );
                
                // The map entry has already been replaced by the time this throws.
                if (nsb != null) {
                    throw new org.omg.CORBA.BAD_INV_ORDER(
                        1230242072,
                        org.omg.CORBA.CompletionStatus.COMPLETED_NO
                    );
                }
            }
        }

        void remove(byte[] object_key) {                
            synchronized (mutex()) {
                // Looks up with the full key length, matching how put stored it; a key of any
                // other length is not found.
                m_native_server_binding_key.set_key(object_key, object_key.length);

                NativeServerBindingImpl nsb = (NativeServerBindingImpl)
                    m_native_server_binding_table.remove(
                        m_native_server_binding_key
                    );
                
                if (nsb == null) {
                    throw new org.omg.CORBA.BAD_INV_ORDER(
                        1230242073,
                        org.omg.CORBA.CompletionStatus.COMPLETED_NO
                    );
                }

                m_native_server_binding_key.clear();
            }
        }
    }

    /**
     * Wraps a byte array with an end position and compares only bytes from the offset to that end,
     * so a partial view of a target key can be hashed and looked up without copying it.
     */
    private static class BestMatchKey {
        
        private byte[] m_key;
        private int    m_offset;
        private int    m_end;

        BestMatchKey() {
            // EMPTY
        }

        void set_key(
            byte[] key,
            int end
        ) {
            m_key = key;
            // For art keys the common prefix is skipped; for example, with a prefix length of 4
            // and an end of 10, bytes 4 to 9 are compared.
            if (BindingManagerImpl.is_art_object_key(key)) {
                m_offset = BindingManagerImpl.art_object_key_prefix().length;
            } else {
                m_offset = 0;
            }
            m_end = end;
        }

        public boolean equals(
            Object object
        ) {
            if (this == object) {
                return true;
            }
            
            if (object instanceof ServerBindingImpl) {
                byte[] optherkey = ((NativeServerBindingImpl) object).key();

                if (optherkey.length != m_key.length) {
                    return false;
                }

                for (int ii = m_offset; ii < m_end; ii++) {
                    if (m_key[ii] != optherkey[ii]) {
                        return false;
                    }
                }
            }

            else if (object instanceof BestMatchKey) {
                byte[] optherkey = ((BestMatchKey) object).key();

                // Two keys match only with the same end and offset and equal bytes in that range;
                // the arrays may differ in length or in the skipped prefix.
                if (m_end != ((BestMatchKey) object).m_end) {
                    return false;
                }

                if (m_offset != ((BestMatchKey) object).m_offset) {
                    return false;
                }

                for (int ii = m_offset; ii < m_end; ii++) {
                    if (m_key[ii] != optherkey[ii]) {
                        return false;
                    }
                }
            }

            else {
                return false;
            }

            return true;
        }
                
        public int hashCode() {
            // Passes the same array, offset and end that equals compares.
            return ObjectKeySupport.hash(m_key, m_offset, m_end, 0);
        }
        
        final
        byte[] key() {
            return m_key;
        }

        final
        void clear() {
            // Only the array reference is dropped; offset and end stay until the next set_key.
            m_key = null;
        }
}

}
