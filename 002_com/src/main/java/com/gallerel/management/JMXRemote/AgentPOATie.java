/*
 * Lets an object that implements AgentOperations be served without extending AgentPOA: the tie is
 * the servant the POA dispatches to, and each operation is forwarded unchanged to the stored
 * delegate, including any ManagementException. The delegate and an optional POA are set at
 * construction, and the delegate can be replaced later.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class AgentPOATie extends AgentPOA
{
    /**
     * Read on every call, so replacing it through _delegate(AgentOperations) redirects later
     * requests; a null delegate makes each operation throw NullPointerException.
     */
    private AgentOperations _delegate;

    /**
     * Null when the one-argument constructor is used, which makes _default_POA fall back to the
     * Servant default.
     */
    private POA _poa;
    public AgentPOATie(AgentOperations delegate)
    {
        _delegate = delegate;
    }
    public AgentPOATie(AgentOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }
    public AgentOperations _delegate()
    {
        return _delegate;
    }
    /**
     * Overloads the getter of the same name; this form installs the new target.
     */
    public void _delegate(AgentOperations delegate)
    {
        _delegate = delegate;
    }
    /**
     * Returns the POA given at construction if there is one, otherwise the Servant default, which
     * is the ORB's root POA.
     */
    public POA _default_POA()
    {
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }
    /**
     * Each operation below only forwards to the delegate and returns its result; checked
     * ManagementExceptions pass through to AgentPOA's handlers, which turn them into exception
     * replies.
     */
    public com.gallerel.management.JMXRemote.MBeanFactory mbean_factory ()
    {
        return _delegate.mbean_factory();
    } // mbean_factory

    public java.lang.String default_domain ()
    {
        return _delegate.default_domain();
    } // default_domain

    public int mbean_count ()
    {
        return _delegate.mbean_count();
    } // mbean_count

    public void shutdown (boolean force_close)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        _delegate.shutdown(force_close);
    } // shutdown

    public com.gallerel.management.JMXRemote.RemoteNotificationBroadcaster new_remote_notification_broadcaster (com.gallerel.management.JMXRemote.Listener listener, com.gallerel.management.JMXRemote.RemoteNotificationFilter[] filterlist)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        return _delegate.new_remote_notification_broadcaster(listener, filterlist);
    } // new_remote_notification_broadcaster

    public com.gallerel.management.JMXRemote.Query new_query_context ()
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        return _delegate.new_query_context();
    } // new_query_context

    public java.lang.String get_XML_description (java.lang.String local_form)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        return _delegate.get_XML_description(local_form);
    } // get_XML_description

    public java.lang.String get_read_lock (java.lang.String the_name, com.gallerel.management.JMXRemote.LockTimeout the_timeout)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        return _delegate.get_read_lock(the_name, the_timeout);
    } // get_read_lock

    public java.lang.String get_write_lock (java.lang.String the_name, com.gallerel.management.JMXRemote.LockTimeout the_timeout)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        return _delegate.get_write_lock(the_name, the_timeout);
    } // get_write_lock

    public void renew_lock (java.lang.String lock_key)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        _delegate.renew_lock(lock_key);
    } // renew_lock

    public void return_lock (java.lang.String lock_key)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        _delegate.return_lock(lock_key);
    } // return_lock

    public org.omg.CORBA.Object get_named_interface (java.lang.String interface_name)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        return _delegate.get_named_interface(interface_name);
    } // get_named_interface

    public com.gallerel.management.JMXRemote.CascadedObjectPair[] get_cascaded_objects ()
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        return _delegate.get_cascaded_objects();
    } // get_cascaded_objects

} // class AgentPOATie
