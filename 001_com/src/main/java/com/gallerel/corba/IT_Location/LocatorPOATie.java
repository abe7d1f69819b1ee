/*
 * Implements Locator by forwarding every operation to a separate LocatorOperations object, so the
 * implementing class need not extend LocatorPOA. Requests pass through LocatorPOA's dispatch table
 * into these forwarding methods; a POA given at construction overrides the default one.
 */
package com.gallerel.corba.IT_Location;

public class LocatorPOATie extends LocatorPOA {
    /**
     * Target of each forwarding call; replaceable through _delegate(LocatorOperations), and while
     * null every forwarded call throws NullPointerException.
     */
    private LocatorOperations _delegate;

    private org.omg.PortableServer.POA _poa;
    public LocatorPOATie(LocatorOperations delegate)
    {
        _delegate = delegate;
    }

    public LocatorPOATie(LocatorOperations delegate, org.omg.PortableServer.POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    /**
     * Falls back to the inherited default when no POA was given, as with the one-argument
     * constructor.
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

    public LocatorOperations _delegate() {
        return _delegate;
    }

    public void _delegate(LocatorOperations delegate) {
        _delegate = delegate;
    }

    public String domain_name()
    {
        return _delegate.domain_name();
    }

    public void heartbeat_daemons()
    {
        _delegate.heartbeat_daemons();
    }

    public String host()
    {
        return _delegate.host();
    }

    public boolean is_master()
    {
        return _delegate.is_master();
    }

    public long last_sync_time()
    {
        return _delegate.last_sync_time();
    }

    public String[] list_services()
    {
        return _delegate.list_services();
    }

    public String name()
    {
        return _delegate.name();
    }

    /**
     * InvalidName from the delegate passes through unchanged for the dispatcher to marshal.
     */
    public org.omg.CORBA.Object resolve_service( final String identifier )
        throws com.gallerel.corba.IT_Location.LocatorPackage.InvalidName {
        return _delegate.resolve_service(identifier);
    }

    public void shutdown_complete( final boolean domain_shutdown )
    {
        _delegate.shutdown_complete(domain_shutdown);
    }

    public long start_time()
    {
        return _delegate.start_time();
    }

}
