package com.gallerel.corba.config_repository.domain_handler;

import com.gallerel.corba.IT_CFR.Binding;
import com.gallerel.corba.IT_CFR.ListenerHelper;
import com.gallerel.corba.IT_CFR.Namespace;
import com.gallerel.corba.IT_CFR.NamespaceHelper;
import com.gallerel.corba.IT_Config.Listener;
import com.gallerel.corba.IT_Config.ListenerRegistration;
import com.gallerel.corba.IT_Config.ListenerTargetRange;
import com.gallerel.corba.IT_Config.TargetNotFound;
import com.gallerel.corba.IT_Config.VariableListener;
import com.gallerel.corba.IT_ConfigPDK.ConfigBinding;
import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.TCKind;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * CFRConfigContextImpl Class
 *
 */
public class CFRConfigContextImpl
    extends LocalObject
    implements ConfigContext
{
    /**
     * The namespace that this context is a context of
     * THIS IS A LOCAL REFERENCE TO A REMOTE OBJECT
     */
    private Namespace m_namespace = null;

    /**
     * The root scope this context belongs to.
     */
    private CFRConfigScopeImpl m_root_scope = null;

    /**
     * Constructs a CFRConfigContextImpl object which is a context for the
     * specified namespace
     *
     * @param namespace a namespace in the configuration repository to
     * represent
     * @param root_scope the root scope this context belongs to
     */
    protected CFRConfigContextImpl(Namespace namespace,
                                   CFRConfigScopeImpl root_scope)
    {
        super();

        m_namespace = namespace;
        m_root_scope = root_scope;
    }

    /**
     * Introspection object support.
     */
    public String toString()
    {
        return "CFRConfigContextImpl";
    }

    /**
     * @return a snapshot of all current bindings in the context.
     */
    public synchronized ConfigBinding[] list_bindings()
    {
        ConfigBinding bindings[] = null;
        Binding cfr_bindings[] = m_namespace.list_bindings();
        if (cfr_bindings != null)
        {
            bindings = new ConfigBinding[cfr_bindings.length];
            for (int i = 0; i < cfr_bindings.length; i++)
            {
                bindings[i] = new ConfigBinding();
                bindings[i].name = cfr_bindings[i].name;

                Any data = cfr_bindings[i].data;
                // Bindings that hold a repository Namespace are wrapped as local contexts sharing
                // this root scope; all other values pass through unchanged.
                if (data.type().kind().value() == TCKind._tk_objref &&
                    data.type().equal(NamespaceHelper.type()))
                {
                    /*
                     * We a have a namespace being asked to be bound
                     * so return a ConfigContext
                     */
                    Namespace cfr_namespace;
                    cfr_namespace = NamespaceHelper.narrow(
                        data.extract_Object());
                    CFRConfigContextImpl context = new CFRConfigContextImpl(
                                                        cfr_namespace,
                                                        m_root_scope);
                    Any namespace = m_root_scope.getORB().create_any();
                    namespace.insert_Object(context);
                    bindings[i].data = namespace;
                }
                else
                {
                    bindings[i].data = data;
                }
            }
        }
        // Null when the namespace reports no bindings.
        return bindings;
    }

    /**
     * @return the object bound to the name, or null if its not found.
     */
    public org.omg.CORBA.Any lookup(String[] name)
    {
        return m_namespace.lookup(name);
    }

    /**
     * Bind a data value into the distributed configuration repository.
     *
     * @param name the name to bind the data with
     * @param val the data to bind
     * @exception ConfigException thrown if the repository cannot
     * complete the bind operation
     */
    public void bind(String[] name, Any val) throws ConfigException
    {
        try
        {
            m_namespace.bind(name, val);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException x)
        {
            throw CFRExceptionMapper.create_pdk_exception(x);
        }
    }

    /**
     * Re-bind a data value into the distributed configuration repository.
     *
     * @param name the name to bind the data with
     * @param val the data to bind
     * @exception ConfigException thrown if the repository cannot
     * complete the rebind operation
     */
    public void rebind(String[] name, Any val) throws ConfigException
    {
        try
        {
            m_namespace.rebind(name, val);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException x)
        {
            throw CFRExceptionMapper.create_pdk_exception(x);
        }
    }

    /**
     * Unbind a data value from the distributed configuration repository.
     *
     * @param name the name to unbind the data value for
     * @exception ConfigException thrown if the repository cannot
     * complete the unbind operation
     */
    public void unbind(String[] name) throws ConfigException
    {
        try
        {
            m_namespace.unbind(name);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException x)
        {
            throw CFRExceptionMapper.create_pdk_exception(x);
        }
    }

    /**
     * Rename a data value in the distributed configuration repository.
     *
     * @param old_name the current name of the data
     * @param new_name the new name of the data
     */
    public void rename(String[] old_name, String[] new_name)
        throws ConfigException
    {
        try
        {
            m_namespace.rename(old_name, new_name);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException x)
        {
            throw CFRExceptionMapper.create_pdk_exception(x);
        }
    }

    /**
     * Create a sub-context in the distributed configuration repository.
     *
     * @param name the name of the sub-context to create
     * @return a context representing the sub-context create
     * @exception ConfigException thrown if the repository cannot
     * complete the create_subcontext operation
     */
    public ConfigContext create_subcontext(String[] name)
        throws ConfigException
    {
        Namespace namespace = null;
        try
        {
            namespace = m_namespace.create_namespace(name);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException x)
        {
            throw CFRExceptionMapper.create_pdk_exception(x);
        }

        if (namespace == null)
        {
            return null;
        }
        return new CFRConfigContextImpl(namespace, m_root_scope);
    }

    /**
     * Destroy a sub-context in the distributed configuration repository.
     *
     * @param name the name of the sub-context to destroy
     * @exception ConfigException thrown if the repository cannot
     * complete the destroy_subcontext operation
     */
    public void destroy_subcontext(String[] name) throws ConfigException
    {
        try
        {
            m_namespace.destroy_namespace(name);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException x)
        {
            throw CFRExceptionMapper.create_pdk_exception(x);
        }
    }

    /**
     * @return the object bound to the name, or null if its not found.
     */
    public org.omg.CORBA.Any lookup_by_string(String fully_qualified_name)
    {
        /*
         * Get the CORBA name from the specified string
         */
        StringTokenizer tokenizer = new StringTokenizer(fully_qualified_name, ":");
        // Splits on ':' with empty segments dropped, so "a::b" and ":a:b" both become {"a","b"}.
        String[] name = new String[tokenizer.countTokens()];
        for (int i = 0; i < name.length; i++)
        {
            try
            {
                name[i] = tokenizer.nextToken();
            }
            catch (NoSuchElementException x)
            {
                /*
                 * Won't happen.
                 */
            }
        }

        return m_namespace.lookup(name);
    }

    /**
     * Register a variable listener.
     *
     * @param name the base of of the name for which to register.
     * @param range the range over which to notify changes.
     * @param listener_ref the listener object to register.
     */
    public ListenerRegistration register_listener(String[] name, ListenerTargetRange range, Listener listener_ref) throws TargetNotFound
    {
        /*
         * Create a servant for listener_ref
         */
        CFRListenerImpl servant = new CFRListenerImpl((VariableListener)listener_ref);

        /*
         * Get the POA and activate the configuration listener
         */
        POA poa = m_root_scope.getPOA();
        if (poa == null)
        {
            throw new org.omg.CORBA.NO_RESOURCES(
                ConfigRepExceptionMessages.FAILED_TO_CREATE_POA);
        }

        /*
         * Map the range value 0, 1 or 2 (OBJECT_ONLY, ONELEVEL, SUBTREE)
         * onto the repository's range
         */
        com.gallerel.corba.IT_CFR.ListenerTargetRange cfr_range;
        // Any range outside 0 to 2 is rejected before a servant is activated.
        switch (range.value())
        {
            case 0 :
                cfr_range =
                    com.gallerel.corba.IT_CFR.ListenerTargetRange.OBJECT_ONLY;
                break;
            case 1 :
                cfr_range =
                    com.gallerel.corba.IT_CFR.ListenerTargetRange.ONELEVEL;
                break;
            case 2 :
                cfr_range =
                    com.gallerel.corba.IT_CFR.ListenerTargetRange.SUBTREE;
                break;
            default :
                throw new org.omg.CORBA.BAD_PARAM(
                    ConfigRepExceptionMessages.INVALID_RANGE);
        }

        byte[] object_id;
        com.gallerel.corba.IT_CFR.Listener cfr_listener;
        try
        {
            // The servant is activated before registration; a later TargetNotFound leaves it
            // active on the POA.
            object_id = poa.activate_object(servant);
            org.omg.CORBA.Object o = poa.create_reference_with_id(
              object_id,
              ListenerHelper.id());
            cfr_listener = ListenerHelper.narrow(o);
        }
        catch (ServantAlreadyActive x)
        {
            throw new org.omg.CORBA.NO_RESOURCES(
                ConfigRepExceptionMessages.FAILED_TO_ACTIVATE_SERVANT);
        }
        catch (WrongPolicy x)
        {
            throw new org.omg.CORBA.NO_RESOURCES(
                ConfigRepExceptionMessages.FAILED_TO_ACTIVATE_SERVANT);
        }

        /*
         * A special case has to be dealt with if the range is OBJECT_ONLY.
         * If it is, then the namespace or variable must exist which is passed
         * as the name to register. The namespace on which to add the
         * listener must be looked up so that the name can extract the
         * relative name
         */
        Namespace namespace = null;
        // For OBJECT_ONLY a name ending in a namespace registers on that namespace with an empty
        // name; a name ending in a plain binding keeps the full name on this context's namespace.
        // An unknown name throws TargetNotFound from find_namespace.
        if (range == ListenerTargetRange.OBJECT_ONLY)
        {
            // An empty name skips the search and registers on this context's namespace.
            if (name.length > 0 &&
                (namespace = find_namespace(m_namespace, name, 0)) != null)
            {
                name = new String[0];
            }
        }
        if (namespace == null)
        {
            namespace = m_namespace;
        }

        com.gallerel.corba.IT_CFR.ListenerRegistration cfr_registration;
        try
        {
            cfr_registration = namespace.register_listener(
                                                     name,
                                                     cfr_range,
                                                     cfr_listener);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException x)
        {
            throw new TargetNotFound();
        }

        /*
         * Finally create a registration object to return to the user
         */
        CFRListenerRegistrationImpl registration_ref;
        // The object id and POA travel with the registration so the servant can be found from it.
        registration_ref = new CFRListenerRegistrationImpl(
                                        cfr_registration,
                                        object_id,
                                        poa);
        return registration_ref;
    }

    /**
     * Get the namespace to pass to register_listener. A name ending in a
     * non-namespace binding yields null.
     *
     * @param namespace the namespace to iterator over
     * @param name the name to iterate elements over
     * @param index the index of name to use
     * @return the namespace if found
     * @exception TargetNotFound thrown if the name cannot be matched
     */
    private Namespace find_namespace(Namespace namespace, String[] name,
                                     int index)
        throws TargetNotFound
    {
        // Depth-first match: each level must contain a namespace binding equal to name[index] to
        // descend.
        Binding cfr_bindings[] = namespace.list_bindings();
        if (cfr_bindings != null)
        {
            for (int i = 0; i < cfr_bindings.length; i++)
            {
                /*
                 * Take a copy of the Any for use
                 */
                Any data = cfr_bindings[i].data;

                /*
                 * Check whether the binding holds a namespace
                 */
                if (data.type().kind().value() == TCKind._tk_objref &&
                    data.type().equal(NamespaceHelper.type()))
                {
                    /*
                     * We a have a namespace being asked to be bound
                     * so call the same function again recursively
                     */
                    if (cfr_bindings[i].name.equals(name[index]))
                    {
                        /*
                         * The context name has now been found.
                         */
                        Namespace tmp_namespace = NamespaceHelper.narrow(
                                                data.extract_Object());
                        // Descends until the last name element, returning the namespace it names.
                        if (index < name.length-1)
                        {
                            /*
                             * There are more names to be found, so search
                             * this namespace's children
                             */
                            return find_namespace(tmp_namespace, name, index+1);
                        }
                        else
                        {
                            /*
                             * This is it, we hit, return the namespace
                             * requested
                             */
                            return tmp_namespace;
                        }
                    }
                }
                else
                {
                    // A plain binding matches only as the final element; the caller then keeps the
                    // full name on the starting namespace.
                    if (cfr_bindings[i].name.equals(name[index]) &&
                        index == name.length-1)
                    {
                        /*
                         * The non-namespace binding is at the end of the name
                         * we have been matching up to, success!
                         */
                        return null;
                    }
                }
            }
        }

        /*
         * We missed a namespace that referred to a non-namespace or the list of
         * bindings is empty
         */
        throw new TargetNotFound();
    }
}
