/*
 * Lists the operations an agent offers remotely: reads of its factory, default domain and count, a
 * shutdown, creators for notification broadcasters and query contexts, an XML description, read
 * and write locks requested by name with a timeout, renewal and return of a lock by its key
 * string, and lookups of named interfaces and cascaded objects. Every method from shutdown onward
 * may throw ManagementException, which the dispatch code in AgentPOA sends back as an exception
 * reply.
 */
package com.gallerel.management.JMXRemote;

public interface AgentOperations
{
    public com.gallerel.management.JMXRemote.MBeanFactory mbean_factory ();
    public java.lang.String default_domain ();
    /**
     * Sent on the wire as a 32-bit CORBA long by the dispatch code.
     */
    public int mbean_count ();
    public void shutdown (boolean force_close)
        throws com.gallerel.management.JMXRemote.ManagementException;
    public com.gallerel.management.JMXRemote.RemoteNotificationBroadcaster new_remote_notification_broadcaster (com.gallerel.management.JMXRemote.Listener listener, com.gallerel.management.JMXRemote.RemoteNotificationFilter[] filterlist)
        throws com.gallerel.management.JMXRemote.ManagementException;
    public com.gallerel.management.JMXRemote.Query new_query_context ()
        throws com.gallerel.management.JMXRemote.ManagementException;
    public java.lang.String get_XML_description (java.lang.String local_form)
        throws com.gallerel.management.JMXRemote.ManagementException;
    public java.lang.String get_read_lock (java.lang.String the_name, com.gallerel.management.JMXRemote.LockTimeout the_timeout)
        throws com.gallerel.management.JMXRemote.ManagementException;
    public java.lang.String get_write_lock (java.lang.String the_name, com.gallerel.management.JMXRemote.LockTimeout the_timeout)
        throws com.gallerel.management.JMXRemote.ManagementException;
    public void renew_lock (java.lang.String lock_key)
        throws com.gallerel.management.JMXRemote.ManagementException;
    public void return_lock (java.lang.String lock_key)
        throws com.gallerel.management.JMXRemote.ManagementException;
    public org.omg.CORBA.Object get_named_interface (java.lang.String interface_name)
        throws com.gallerel.management.JMXRemote.ManagementException;
    public com.gallerel.management.JMXRemote.CascadedObjectPair[] get_cascaded_objects ()
        throws com.gallerel.management.JMXRemote.ManagementException;
} // interface AgentOperations
