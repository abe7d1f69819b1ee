/*
 * Forms a tree of named scopes, each owning its own root ConfigContextImpl that holds that scope's
 * settings. Constructing a child scope registers it in its parent's child map, which is created
 * lazily by child_scopes. get_subscope walks a name array down the tree and fails on the first
 * unknown name, and scope_lookup combines that walk with a lookup in the found scope's root
 * context. find_subscope also walks the tree but creates missing scopes along the way; creating
 * scopes through the interface operations throws NO_IMPLEMENT.
 */
package com.gallerel.corba.art.configuration.config_pdk;

import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigPDK.ErrorType;
import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;

public class ConfigScopeImpl extends LocalObject
  implements ConfigScope, RootConfigScope
{
    private ConfigScopeImpl       m_parent;
    private String                m_name;
    private ORB                   m_orb;
    private Map                   m_child_scopes;
    /**
     * Created fresh in init for every scope; scope_lookup reads only the found scope's context,
     * with no fallback to enclosing scopes.
     */
    private ConfigContextImpl     m_root_context;


    public ConfigScopeImpl(ORB orb) {
        init(null, "", orb);
    }
    
    /**
     * Registers this scope under name in the parent's map, replacing any earlier child of the same
     * name.
     */
    public ConfigScopeImpl(ConfigScopeImpl parent, String name) {
        init(parent, name, parent.m_orb);
        m_parent.add_child(name, this);
    }

    private void init(ConfigScopeImpl parent, String name, ORB orb) {
        m_child_scopes = null;
        m_parent = parent;
        m_name = name;
        m_orb = orb;
        m_root_context = new ConfigContextImpl(m_orb);
    }

    /**
     * Uses "." between levels, so child "a" of the root prints "<root scope>.a".
     */
    public String toString() {
        String result = "";

        if(m_parent != null) {
            result = result + m_parent.toString() + ".";
        } else {
            result = result + "<root scope>";
        }
        if(m_name != null) {
            result += m_name;
        }
        return result;
    }

    // Operation methods

    public synchronized ConfigScope get_subscope(String name[])
        throws ConfigException
    {   
        // An empty name array returns this scope; otherwise the first missing element throws
        // ConfigException with NAME_NOT_FOUND.
        ConfigScopeImpl currentScope = this;

        for(int i = 0; i < name.length; i++) {
            ConfigScopeImpl subScope =
                currentScope.get_child(name[i]);
            if(subScope == null) {
                throw new ConfigException(ErrorType.NAME_NOT_FOUND);
            }
            currentScope = subScope;
        }

        return currentScope;
    }

    public synchronized ConfigScope create_subscope(String name[]) 
        throws ConfigException
    {   
        throw new NO_IMPLEMENT("can't write to a file-based configuration in this release");
    }

    public synchronized void destroy_subscope(String name[]) 
        throws ConfigException
    {
        throw new NO_IMPLEMENT(CoreExceptionMessages.CANT_WRITE_TO_FILE_CONFIG_MSG);
    }

    public synchronized Any scope_lookup(String scope_name[], 
                                         String variable_name[],
                                         BooleanHolder is_mutable) 
        throws ConfigException
    {
        // is_mutable is set to true before anything else. An unknown scope makes this return null,
        // while a known scope with a missing variable returns the context's empty Any.
        is_mutable.value = true;
        Any any = null;
        try
        {
            ConfigScope scope = get_subscope(scope_name);
            ConfigContext context = scope.get_root_context();       
            any = context.lookup(variable_name);    
        }
        catch (ConfigException e)
        {
            // an unknown scope yields null
        }
        return any;
    }
  
    // Attribute gets

    public ConfigContext root_context() {
        return m_root_context;
    }
  
    public ConfigScope parent() {
        return m_parent;
    }

    public synchronized ConfigScope[] subscopes() {
        // child_scopes() creates the map if needed, so a scope with no children returns an empty
        // array.
        ConfigScope[] result = 
            new ConfigScope[child_scopes().size()];
        Iterator itor = child_scopes().values().iterator();
        ConfigScopeImpl next;
        int i = 0;

        while(itor.hasNext()) {
            try {
                next = (ConfigScopeImpl) itor.next();
                result[i++] = next;
            } catch(NoSuchElementException e) {}
        }
        return result;
    }

    public String name() {
        return m_name;
    }

    
    //
    // Local methods
    //

    public ConfigScopeImpl find_subscope(String name[]) {   
        // Walks or creates every element but the last: for ["x","y","v"] it returns scope y,
        // creating x and y if absent, and with one element or none it returns this scope.
        ConfigScopeImpl currentScope = this;
        ConfigScopeImpl subScope;

        for(int i = 0; i < name.length-1; i++) {
            subScope = currentScope.get_child(name[i]);
            if(subScope == null) {
                subScope = new ConfigScopeImpl(currentScope, name[i]);
            }
            currentScope = subScope;
        }

        return currentScope;
    }

    public void add_setting(String name, Any value) {
        m_root_context.add_setting(name, value);
    }

    public ConfigContext get_root_context() {
        return m_root_context;
    }

    //
    // Lifecycle callbacks
    //

    public void orb_is_ready(ORB orb)
    {
        // nothing to do
    }

    public void orb_shutdown()
    {
        // nothing to do
    }

    public void shutdown_config_service()
    {
        // nothing to do
    }

    //
    // Private methods
    //
    private ConfigScopeImpl get_child(String name) {
        return (ConfigScopeImpl) child_scopes().get(name);
    }
  
    private void add_child(String name, ConfigScopeImpl child) {  
        child_scopes().put(name, child);
    }
  
    /**
     * Created on first use, so scopes that never gain children allocate no map until asked.
     */
    private Map child_scopes() {
        if(m_child_scopes == null) {
            m_child_scopes = new HashMap(10);
        }
        return m_child_scopes;
    }

}
