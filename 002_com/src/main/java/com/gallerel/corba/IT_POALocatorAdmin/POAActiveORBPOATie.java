/*
 * Tie servant that forwards every POAActiveORB and ActiveORB operation to a separate
 * POAActiveORBOperations object. The skeleton's dispatch reaches the delegate through these
 * forwarding methods. An optional POA passed at construction overrides the default POA.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORB;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcess;

import org.omg.PortableServer.POA;

public class POAActiveORBPOATie extends POAActiveORBPOA
{

    //  Constructors
    public POAActiveORBPOATie(POAActiveORBOperations delegate)
    {
        // With this constructor _poa stays null, so _default_POA falls back to the Servant
        // default.
        _delegate = delegate;
    }

    public POAActiveORBPOATie(POAActiveORBOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    public POAActiveORBOperations _delegate()
    {
        return _delegate;
    }

    /**
     * Replacing the delegate affects every later call, including ones dispatched after activation.
     */
    public void _delegate(POAActiveORBOperations delegate)
    {
        _delegate = delegate;
    }

    public POA _default_POA()
    {
        // A POA given to the constructor wins over the inherited default.
        if(_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public String name()
    {
        // Each forwarder dereferences _delegate, so a null delegate throws NullPointerException on
        // the first call.
        return _delegate.name();
    }

    public ORB orb_info()
    {
        return _delegate.orb_info();
    }

    public ActiveProcess process()
    {
        return _delegate.process();
    }

    public void destroy()
    {
        _delegate.destroy();
    }

    public ActivePOAEntry[] poa_list()
    {
        return _delegate.poa_list();
    }

    public void remove_active_poa(String fqpn[])
    {
        _delegate.remove_active_poa(fqpn);
    }


    //  Instance Variables
    private POAActiveORBOperations _delegate;
    private POA _poa;

}
