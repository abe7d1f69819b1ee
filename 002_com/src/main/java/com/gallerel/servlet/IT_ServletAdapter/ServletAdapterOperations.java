/*
 * Declares the operations of a ServletAdapter, and the adapters form a tree of named nodes.
 * Children are created or looked up by name, and each adapter reports its parent, children,
 * manager and ORB. The policies passed at creation decide whether the servlet manager and servlet
 * accessors may be used, as their WrongPolicy exceptions show.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface ServletAdapterOperations
{
    /**
     * Fails with AdapterAlreadyExists when the name is taken and with InvalidPolicy when the
     * policy list is refused. The policies can come from the two create_*_policy methods below.
     */
    ServletAdapter create_ServletAdapter (
        final String name,
        final ServletAdapterManager servlet_adapter_manager,
        final org.omg.CORBA.Policy[] policies)
        throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExists,
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy;

    /**
     * AdapterNonExistent reports a name with no matching adapter; active_only is passed on to the
     * implementation.
     */
    ServletAdapter find_ServletAdapter (final String name, final boolean active_only)
        throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistent;

    void destroy (final boolean etherealize_objects, final boolean wait_for_completion);

    ServletRetentionPolicy create_servlet_retention_policy (
        final com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue value);

    RequestProcessingPolicy create_request_processing_policy (
        final com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue value);

    String the_name ();

    ServletAdapter the_parent ();

    ServletAdapterManager the_ServletAdapterManager ();

    ServletAdapter[] the_children ();

    org.omg.CORBA.ORB the_orb ();

    ServletManager get_servlet_manager ()
        throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy;

    void set_servlet_manager (final ServletManager servlet_manager)
        throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy;

    javax.servlet.Servlet get_servlet ()
        throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet,
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy;

    void set_servlet (final javax.servlet.Servlet servlet)
        throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy;

}
