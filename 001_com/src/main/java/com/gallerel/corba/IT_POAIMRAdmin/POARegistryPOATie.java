/*
 * Lets any POARegistryOperations implementation serve registry requests without extending
 * POARegistryPOA. The skeleton's handlers call these overrides, and each one forwards to the
 * delegate and returns its result or exception unchanged.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POARegistryPOATie
    extends POARegistryPOA
{
    /**
     * Never checked for null, so every call needs a delegate to have been set.
     */
    private POARegistryOperations _delegate;

    private org.omg.PortableServer.POA _poa;
    public POARegistryPOATie( POARegistryOperations delegate )
    {
        _delegate = delegate;
    }

    /**
     * Give the POA here when the servant should be activated somewhere other than the inherited
     * default.
     */
    public POARegistryPOATie( POARegistryOperations delegate, org.omg.PortableServer.POA poa )
    {
        _delegate = delegate;
        _poa = poa;
    }

    /**
     * Uses the POA passed to the two-argument constructor, otherwise the inherited default.
     */
    public org.omg.PortableServer.POA _default_POA()
    {
        if(_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

    public POARegistryOperations _delegate()
    {
        return _delegate;
    }

    /**
     * Replacing the delegate redirects all later requests, while the servant's identity and POA
     * stay the same.
     */
    public void _delegate(POARegistryOperations delegate)
    {
        _delegate = delegate;
    }
    public com.gallerel.corba.IT_POAIMRAdmin.POA find (java.lang.String[] name_path)
    {
    return _delegate.find (name_path);

    }  // find

    public com.gallerel.corba.IT_POAIMRAdmin.POAEntry[] list_entries_in_orb_name (java.lang.String orb_name)
    {
    return _delegate.list_entries_in_orb_name (orb_name);

    }  // list_entries_in_orb_name

    public com.gallerel.corba.IT_POAIMRAdmin.POAEntry[] list_entries_in_process (java.lang.String target_process)
    {
    return _delegate.list_entries_in_process (target_process);

    }  // list_entries_in_process

    public com.gallerel.corba.IT_POAIMRAdmin.POA[] list_in_orb_name (java.lang.String orb_name)
    {
    return _delegate.list_in_orb_name (orb_name);

    }  // list_in_orb_name

    public com.gallerel.corba.IT_POAIMRAdmin.POA[] list_in_process (java.lang.String target_process)
    {
    return _delegate.list_in_process (target_process);

    }  // list_in_process

    public int register_observer (com.gallerel.corba.IT_POAIMRAdmin.Observer new_observer)
    {
    return _delegate.register_observer (new_observer);

    }  // register_observer

    public com.gallerel.corba.IT_POAIMRAdmin.POA root_namespace ()
    {
    return _delegate.root_namespace ();

    }  // root_namespace

    /**
     * ObserverNotRegistered from the delegate passes through here and is turned into an exception
     * reply by _unregister_observer_static.
     */
    public void unregister_observer (int id) throws com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegistered
    {
        _delegate.unregister_observer (id);

    }  // unregister_observer

}
