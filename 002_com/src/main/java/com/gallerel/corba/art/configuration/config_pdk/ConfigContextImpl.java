/*
 * Holds a read-only tree of configuration settings in which each node keeps a map of variables
 * (CORBA Any values) and a map of child nodes of the same class. Settings enter only through
 * add_setting, which splits a colon-separated name, creates intermediate children through
 * find_namespace and stores the value in the last one. Reads go through lookup, which walks the
 * same path, and list_bindings, which reports one node's contents. The bind, rename and subcontext
 * operations throw NO_IMPLEMENT.
 */
package com.gallerel.corba.art.configuration.config_pdk;

import com.gallerel.corba.IT_Config.Listener;
import com.gallerel.corba.IT_Config.ListenerRegistration;
import com.gallerel.corba.IT_Config.ListenerTargetRange;
import com.gallerel.corba.IT_ConfigPDK.ConfigBinding;
import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.art.CoreEventMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;

public class ConfigContextImpl extends LocalObject
    implements ConfigContext
{
    private ConfigContextImpl     m_parent;
    private String                m_name;
    /**
     * Keys are single name segments with no colon, because add_setting strips the path before
     * calling set_variable.
     */
    private Map                   m_vars;
    private Map                   m_spaces;
    private ORB                   m_orb;
    private static Any            sm_null_any;
    private final static String   SEPARATOR = ":";   // separator for FQVNs

    private final static String   NO_WRITE_MSG =
                CoreEventMessages.CANT_WRITE_TO_FILE_CFG_MSG;

    /**
     * Root constructor: no parent and an empty name, which toString shows as "<root namespace>".
     */
    protected ConfigContextImpl(ORB orb) {
        init(null, "", orb);
    }

    /**
     * Borrows the parent's ORB but does not register with the parent; add_namespace does that
     * separately.
     */
    protected ConfigContextImpl(ConfigContextImpl parent, String name) {
        init(parent, name, parent.m_orb);
    }

    private void init(ConfigContextImpl parent, String name, ORB orb) {
        m_parent = parent;
        m_name = name;
        m_orb = orb;
        m_vars = new HashMap(15);
        m_spaces = new HashMap(11);
    }

    /**
     * Recurses up through the parents, so a child "b" of a child "a" of the root prints "<root
     * namespace>:a:b".
     */
    public String toString() {
        String result = "";

        if(m_parent != null) {
            result = result + m_parent.toString() + SEPARATOR;
        } else {
            result = result + "<root namespace>";
        }
        if(m_name != null) {
            result += m_name;
        }
        return result;
    }


    //
    // IDL operations implemented
    //


    public synchronized ConfigBinding[] list_bindings() {
        // Children come first, then variables, each group in map iteration order; each child gets
        // a freshly created Any holding its object reference, while each variable's stored Any
        // goes into the binding as is.
        Iterator itor_spaces = m_spaces.values().iterator();
        Iterator itor_vars = m_vars.keySet().iterator();
        ConfigBinding[] result = new ConfigBinding[m_spaces.size() + m_vars.size()];
        ConfigContextImpl current_space;
        String current_var;

        int i = 0;
        while(itor_spaces.hasNext()) {
            try {
                current_space = (ConfigContextImpl) itor_spaces.next();
                Any any = m_orb.create_any();
                any.insert_Object(current_space);
                result[i++] = new ConfigBinding(current_space.name(), any);
            } catch(NoSuchElementException e) {}
        }
        while(itor_vars.hasNext()) {
            try {
                current_var = (String) itor_vars.next();
                Any any = (Any) m_vars.get(current_var);
                result[i++] = new ConfigBinding(current_var, any);
            } catch(NoSuchElementException e) {}
        }
        return result;
    }


    /**
     * For ["a","b","c"] this steps into child a, then b, and reads variable c from b; a missing
     * node or variable yields the shared empty Any from null_any rather than null.
     */
    public Any lookup(String n[]) {
        ConfigContextImpl current_ns = this;

        // Walk the namespace tree, looking for a hit.
        // n.length-1 is used here because we should NOT attempt to look up the
        // context object in the final entry in the name table - it will contain
        // a variable name that requires a different call to get.
        for(int i = 0; i < n.length-1; i++) {
            if((current_ns = current_ns.get_namespace(n[i])) == null) {
                return null_any();
            }
        }
        Any result = current_ns.get_variable(n[n.length-1]);
        if(result == null) {
            return null_any();
        } else {
            return result;
        }
    }


    public void bind(String n[], Any v) throws ConfigException {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public void rebind(String name[], Any v) throws ConfigException {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public void unbind(String n[]) throws ConfigException {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public void rename(String oldname[], String newname[])
        throws ConfigException
    {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public ConfigContext create_subcontext(String name[])
        throws ConfigException
    {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public void destroy_subcontext(String n[]) throws ConfigException {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public Any lookup_by_string(String n) {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public
    ListenerRegistration register_listener(String[] names,
                                           ListenerTargetRange range,
                                           Listener listener)
    {
        throw new NO_IMPLEMENT();
    }

    //
    // Local methods
    //


    protected void destroy() {
        // Both maps are dropped, so any later call that reads them on this node throws
        // NullPointerException; children are not destroyed.
        m_vars.clear();
        m_vars = null;
        m_spaces.clear();
        m_spaces = null;
    }

    /**
     * StringTokenizer skips empty segments, so "a::b" and ":a:b" both store variable b in child a,
     * and an empty or all-colon name stores nothing. A name with no colon is stored on this node,
     * and an existing variable of that name is replaced.
     */
    protected synchronized void add_setting(String name, Any value) {
        StringTokenizer st = new StringTokenizer(name, SEPARATOR);
        ConfigContextImpl ctx = this;
        String next_token;

        // Split the name into segments (separated by SEPARATOR)
        while(st.hasMoreElements()) {
            next_token = st.nextToken();
            if(st.hasMoreTokens()) {
                // If this isn't the last token then the token represents a
                // sub-context, which we either need to create, or to step into.
                ctx = ctx.find_namespace(next_token);
            } else {
                // If we get here, this is the last token, and we can set the
                // typed variable. Don't bother trying to find/create a context
                // in this case.
                ctx.set_variable(next_token, value);
            }
        }
    }

    /**
     * Reuses an existing child, so settings "a:x" and "a:y" both land in one child a.
     */
    private ConfigContextImpl find_namespace(String name) {
        ConfigContextImpl result = get_namespace(name);
        if(result == null) {
            result = new ConfigContextImpl(this, name);
            add_namespace(result);
        }
        return result;
    }

    private void set_variable(String name, Any value) {
        m_vars.put(name, value);
    }

    private Any get_variable(String name) {
        return (Any) m_vars.get(name);
    }

    private void add_namespace(ConfigContextImpl child) {
        m_spaces.put(child.name(), child);
    }

    private ConfigContextImpl get_namespace(String name) {
        return (ConfigContextImpl) m_spaces.get(name);
    }

    protected String name() {
        return m_name;
    }

    /**
     * The field is static, so the empty Any created with the first caller's ORB is returned by
     * every instance afterwards.
     */
    private Any null_any() {
        if(sm_null_any == null) {
            sm_null_any = m_orb.create_any();
        }
        return sm_null_any;
    }

}
