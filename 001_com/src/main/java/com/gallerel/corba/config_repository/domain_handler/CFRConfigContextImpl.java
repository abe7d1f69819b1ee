package com.gallerel.corba.config_repository.domain_handler;

import com.gallerel.corba.IT_CFR.Binding;
import com.gallerel.corba.IT_CFR.CFRException;
import com.gallerel.corba.IT_CFR.ListenerHelper;
import com.gallerel.corba.IT_CFR.Namespace;
import com.gallerel.corba.IT_CFR.NamespaceHelper;
import com.gallerel.corba.IT_CFR.NamespaceOperations;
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
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.TCKind;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * Adaptor ConfigContext that forwards all its operations to a CFR
 * namespace, com.gallerel.corba.IT_CFR.Namespace.
 *
 * @see com.gallerel.corba.IT_CFR.Namespace
 * @see com.gallerel.corba.IT_ConfigPDK.ConfigContext
 */
public class CFRConfigContextImpl
    extends LocalObject
    implements ConfigContext
{
    /**
     * All contexts derived from one root share its scope, which supplies the ORB and POA used for
     * wrapping and listeners.
     */
    protected CFRConfigContextImpl(
        Namespace         ns,
        CFRConfigScopeImpl root_scope)
    {
        m_namespace = ns;
        m_root_scope = root_scope;
    }

    public String
    toString()
    {
        return "CFRConfigContextImpl";
    }

    /**
     * Fills in a list of bindings associated with the ConfigContext.
     */
    public synchronized ConfigBinding[]
    list_bindings()
    {
        ConfigBinding[] cb = null;

        // A null result from the namespace is passed on as null, not as an empty array.
        Binding[] bindings = m_namespace.list_bindings();
        if (bindings != null)
        {
            cb = new ConfigBinding[bindings.length];

            for (int i = 0; i < bindings.length; i++)
            {
                cb[i] = new ConfigBinding();

                cb[i].name = bindings[i].name;

                Any any = bindings[i].data;

                // Nested namespaces are wrapped in a local adaptor, so callers only ever see
                // ConfigContext objects. Other values are returned as they are.
                if ((any.type().kind().value() == TCKind._tk_objref) &&
                    any.type().equal(NamespaceHelper.type()))
                {
                    // local CORBA object wrap
                    com.gallerel.corba.IT_CFR.Namespace my_namespace =
                        NamespaceHelper.narrow(any.extract_Object());

                    CFRConfigContextImpl sub_context =
                        new CFRConfigContextImpl(my_namespace, m_root_scope);

                    Any object_any = m_root_scope.getORB().create_any();
                    object_any.insert_Object(sub_context);
                    cb[i].data = object_any;
                }
                else
                    cb[i].data = any;
            }
        }

        return cb;
    }

    /**
     * Returns the value bound to the given name in the namespace.
     */
    public Any
    lookup(String[] name)
    {
        return m_namespace.lookup(name);
    }

    /**
     * Binds the value with the specified name in the namespace.
     */
    public void
    bind(String[] name, Any value)
        throws ConfigException
    {
        // 'value' may be an object reference or a generic Any.
        try
        {
            m_namespace.bind(name, value);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException cfr_ex)
        {
            // Each CFR exception is translated into the equivalent PDK ConfigException.
            throw CFRExceptionMapper.create_pdk_exception(cfr_ex);
        }
    }

    /**
     * Rebinds the value with the specified name in the namespace.
     */
    public void
    rebind(String[] name, Any value)
        throws ConfigException
    {
        try
        {
            m_namespace.rebind(name, value);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException cfr_ex)
        {
            throw CFRExceptionMapper.create_pdk_exception(cfr_ex);
        }
    }


    /**
     * Unbinds the named object from the namespace.
     */
    public void
    unbind(String[] name)
        throws ConfigException
    {
        try
        {
            m_namespace.unbind(name);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException cfr_ex)
        {
            throw CFRExceptionMapper.create_pdk_exception(cfr_ex);
        }
    }


    /**
     * Renames the named object in this context.
     */
    public void
    rename(String[] old_name, String[] new_name)
        throws ConfigException
    {
        try
        {
            m_namespace.rename(old_name, new_name);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException cfr_ex)
        {
            throw CFRExceptionMapper.create_pdk_exception(cfr_ex);
        }
    }


    /**
     * Creates a subcontext of the current context.
     */
    public ConfigContext
    create_subcontext(String[] name)
        throws ConfigException
    {
        Namespace ns = null;
        try
        {
            ns = m_namespace.create_namespace(name);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException cfr_ex)
        {
            throw CFRExceptionMapper.create_pdk_exception(cfr_ex);
        }

        // A null namespace gives a null context, not an exception.
        if (ns == null)
            return null;

        CFRConfigContextImpl sub_context =
            new CFRConfigContextImpl(ns, m_root_scope);

        return sub_context;
    }

    /**
     * Destroys the named subcontext in the configuration context
     * specified in the name parameter.
     */
    public void
    destroy_subcontext(String[] name)
        throws ConfigException
    {
        try
        {
            m_namespace.destroy_namespace(name);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException cfr_ex)
        {
            throw CFRExceptionMapper.create_pdk_exception(cfr_ex);
        }
    }

    /**
     * Looks up a value by a colon-separated name.
     */
    public Any
    lookup_by_string(String name)
    {
        // Empty components are dropped, e.g. "a::b" gives {"a","b"}. An empty name gives a
        // zero-length path.
        StringTokenizer st   = new StringTokenizer(name, ":");
        String[]        comp = new String[st.countTokens()];

        for (int i = 0; i < comp.length; ++i)
        {
            try
            {
                comp[i] = st.nextToken();
            }
            catch (java.util.NoSuchElementException ex)
            {
                // leave the component unset
            }
        }

        return m_namespace.lookup(comp);
    }

    public ListenerRegistration
    register_listener(
        String[]            name,
        ListenerTargetRange range,
        Listener            listener)
        throws TargetNotFound
    {
        // The cast throws ClassCastException for listeners that are not VariableListener.
        CFRListenerImpl listener_impl = new CFRListenerImpl((VariableListener)listener);
        byte[]          oid           = null;
        POA             poa           = m_root_scope.getPOA();
        com.gallerel.corba.IT_CFR.Listener ref           = null;
        com.gallerel.corba.IT_CFR.ListenerTargetRange scope = null;

        if (poa == null)
        {
            throw new NO_RESOURCES(
                ConfigRepExceptionMessages.FAILED_TO_CREATE_POA);
        }

        // Map the range onto the CFR range
        switch (range.value())
        {
            case ListenerTargetRange._OBJECT_ONLY:
                scope = com.gallerel.corba.IT_CFR.ListenerTargetRange.OBJECT_ONLY;
                break;
            case ListenerTargetRange._ONELEVEL:
                scope = com.gallerel.corba.IT_CFR.ListenerTargetRange.ONELEVEL;
                break;
            case ListenerTargetRange._SUBTREE:
                scope = com.gallerel.corba.IT_CFR.ListenerTargetRange.SUBTREE;
                break;
            // Unknown range values are rejected before any servant is activated, so no POA entry
            // is left behind.
            default:
                throw new BAD_PARAM(
                    ConfigRepExceptionMessages.INVALID_RANGE);
        }

        try
        {
            // register the listener servant with the POA
            oid = poa.activate_object(listener_impl);

            // get a reference to the registered listener
            ref =    ListenerHelper.narrow(
                poa.create_reference_with_id(oid, ListenerHelper.id()));
        }
        catch (org.omg.PortableServer.POAPackage.ServantAlreadyActive sae)
        {
            throw new NO_RESOURCES(
                ConfigRepExceptionMessages.FAILED_TO_ACTIVATE_SERVANT);
        }
        catch (org.omg.PortableServer.POAPackage.WrongPolicy wp)
        {
            throw new NO_RESOURCES(
                ConfigRepExceptionMessages.FAILED_TO_ACTIVATE_SERVANT);
        }

        NamespaceOperations ns = null;

        // Locate the leaf namespace using a recursive search
        // But only if the listener applies only the object in the
        // scope itself.
        if (range == ListenerTargetRange.OBJECT_ONLY && name.length > 0 &&
            (ns = find_namespace(m_namespace, name, 0)) != null)
        {
            // If we have located the namespace, there is no longer
            // a need to use a name.
            name = new String[0];
        }

        // No leaf namespace was found
        if (ns == null)
        {
            // revert to the default
            ns = m_namespace;
        }

        try
        {
            com.gallerel.corba.IT_CFR.ListenerRegistration reg =
                ns.register_listener(name, scope, ref);

            // Publish the registration and use the oid that got us here
            // to allow the servant to be deactivated with deregister
            return new CFRListenerRegistrationImpl(reg, oid, poa);
        }
        catch (com.gallerel.corba.IT_CFR.CFRException ex)
        {
            // Every CFR failure is reported as TargetNotFound, and the detail is lost.
            throw new TargetNotFound();
        }
    }

    /**
     * Walks name[cur..] through nested namespaces. Returns the leaf namespace, or null when the
     * final component is a non-namespace binding. Throws TargetNotFound when a component is
     * missing or a namespace lists nothing.
     */
    private Namespace
    find_namespace(
        Namespace  nspace,
        String[]   name,
        int        cur)
        throws TargetNotFound
    {
        // The default Namespace
        Namespace result = null;

        Binding[] blist = nspace.list_bindings();

        if (blist == null)
        {
            throw new TargetNotFound();
        }

        for (int i = 0; i < blist.length; ++i)
        {
            Any value = blist[i].data;

            if ((value.type().kind().value() == TCKind._tk_objref) &&
                value.type().equal(NamespaceHelper.type()))
            {
                if (blist[i].name.equals(name[cur]))
                {
                    result = NamespaceHelper.narrow(value.extract_Object());

                    if (cur < name.length - 1)
                    {
                        // continue until match is found
                        result = find_namespace(result, name, cur + 1);
                    }

                    // done or terminate
                    return result;
                }
            }
            else
            {
                // A non-namespace match before the last component does not end the search. The
                // loop continues and may throw TargetNotFound.
                if (blist[i].name.equals(name[cur]))
                {
                    if (cur == name.length - 1)
                    {
                        // indicate a terminating binding wraps the object
                        // and not a namespace.
                        return null;
                    }
                }
            }
        }

        throw new TargetNotFound();
    }

    private Namespace               m_namespace  = null;
    private CFRConfigScopeImpl      m_root_scope = null;
}
