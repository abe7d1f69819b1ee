/*
 * Keeps a read-only tree of named configuration values: every node maps variable names to CORBA
 * Any values and child names to child nodes. add_setting is the only way values are loaded; it
 * splits a colon-separated name, stepping into or creating children through find_namespace, and
 * puts the value on the final node. lookup follows the same kind of path to read a value, and
 * list_bindings returns one node's children and variables. The bind, rename and namespace create
 * and destroy operations throw NO_IMPLEMENT.
 */
package com.gallerel.corba.art.configuration.config_pdk;

import com.gallerel.corba.IT_CFR.Binding;
import com.gallerel.corba.IT_CFR.CFRException;
import com.gallerel.corba.IT_CFR.Listener;
import com.gallerel.corba.IT_CFR.ListenerRegistration;
import com.gallerel.corba.IT_CFR.ListenerTargetRange;
import com.gallerel.corba.IT_CFR.Namespace;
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

public class ConfigNamespaceImpl extends LocalObject
    implements Namespace
{
    private ConfigNamespaceImpl     m_parent;
    private String                  m_name;
    /**
     * Holds only final name segments, since add_setting consumes every earlier segment as a child
     * name.
     */
    private Map                     m_vars;
    /**
     * Children are keyed by their own m_name, so one name maps to at most one child.
     */
    private Map                     m_spaces;
    private ORB                     m_orb;
    private static Any              sm_null_any;
    private final static String     SEPARATOR   = ":";   // separator for FQVNs

    private final static String     NO_WRITE_MSG =
                CoreEventMessages.CANT_WRITE_TO_FILE_CFG_MSG;

    /**
     * The root has no parent and an empty name, and prints as "<root namespace>".
     */
    protected ConfigNamespaceImpl(ORB orb) {
        init(null, "", orb);
    }

    /**
     * The new child shares its parent's ORB; linking it into the parent's map is left to
     * add_namespace.
     */
    protected ConfigNamespaceImpl(ConfigNamespaceImpl parent, String name) {
        init(parent, name, parent.m_orb);
    }

    private void init(ConfigNamespaceImpl parent, String name, ORB orb) {
        m_parent = parent;
        m_name = name;
        m_orb = orb;
        m_vars = new HashMap(15);
        m_spaces = new HashMap(11);
    }

    /**
     * Builds the name by recursion, e.g. root, then "x", then "y" gives "<root namespace>:x:y".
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


    public synchronized Binding[] list_bindings() {
        // The array is sized to both maps together and filled with children before variables; a
        // child is wrapped in a new Any carrying its object reference, a variable's stored Any is
        // used unchanged.
        Iterator itor_spaces = m_spaces.values().iterator();
        Iterator itor_vars = m_vars.keySet().iterator();
        Binding[] result = new Binding[m_spaces.size() + m_vars.size()];
        ConfigNamespaceImpl current_space;
        String current_var;

        int i = 0;
        while(itor_spaces.hasNext()) {
            try {
                current_space = (ConfigNamespaceImpl) itor_spaces.next();
                Any any = m_orb.create_any();
                any.insert_Object(current_space);
                result[i++] = new Binding(current_space.name(), any);
            } catch(NoSuchElementException e) {}
        }
        while(itor_vars.hasNext()) {
            try {
                current_var = (String) itor_vars.next();
                Any any = (Any) m_vars.get(current_var);
                result[i++] = new Binding(current_var, any);
            } catch(NoSuchElementException e) {}
        }
        return result;
    }


    /**
     * With ["x","y"] the loop steps once, into child x, and then reads variable y there; a missing
     * child or an unset variable both return the shared empty Any, never null.
     */
    public Any lookup(String n[]) {
        ConfigNamespaceImpl current_ns = this;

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


    public void bind(String n[], Any v) throws CFRException {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public void rebind(String name[], Any v) throws CFRException {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public void unbind(String n[]) throws CFRException {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public void rename(String oldname[], String newname[])
        throws CFRException
    {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public Namespace create_namespace(String name[])
        throws CFRException
    {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public void destroy_namespace(String n[])
        throws CFRException
    {
        throw new NO_IMPLEMENT(NO_WRITE_MSG);
    }

    public
    ListenerRegistration register_listener(String[] names,
                                           ListenerTargetRange range,
                                           Listener listener)
    {
        // This one throws NO_IMPLEMENT without a message.
        throw new NO_IMPLEMENT();
    }

    //
    // Local methods
    //


    protected void destroy() {
        // After this, the nulled maps make further use of this node throw NullPointerException;
        // child nodes are left untouched.
        m_vars.clear();
        m_vars = null;
        m_spaces.clear();
        m_spaces = null;
    }

    /**
     * Empty segments are dropped by StringTokenizer, so "x::y" acts like "x:y" and a name made
     * only of colons stores nothing. Setting the same name twice keeps the later value.
     */
    protected synchronized void add_setting(String name, Any value) {
        StringTokenizer st = new StringTokenizer(name, SEPARATOR);
        ConfigNamespaceImpl ctx = this;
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
     * Creates a child only when none of that name exists yet, so shared prefixes share nodes.
     */
    private ConfigNamespaceImpl find_namespace(String name) {
        ConfigNamespaceImpl result = get_namespace(name);
        if(result == null) {
            result = new ConfigNamespaceImpl(this, name);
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

    private void add_namespace(ConfigNamespaceImpl child) {
        m_spaces.put(child.name(), child);
    }

    private ConfigNamespaceImpl get_namespace(String name) {
        return (ConfigNamespaceImpl) m_spaces.get(name);
    }

    protected String name() {
        return m_name;
    }

    /**
     * Static and lazily created with the ORB of whichever instance asks first; every later call
     * returns that one object.
     */
    private Any null_any() {
        if(sm_null_any == null) {
            sm_null_any = m_orb.create_any();
        }

        return sm_null_any;
    }

}
