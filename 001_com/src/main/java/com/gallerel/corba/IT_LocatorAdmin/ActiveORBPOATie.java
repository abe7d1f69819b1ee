/*
 * Implements the ActiveORB skeleton by forwarding every operation to a replaceable
 * ActiveORBOperations delegate, so an implementation need not extend the POA class.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORB;

import org.omg.PortableServer.POA;

public class ActiveORBPOATie
    extends ActiveORBPOA
{
    private ActiveORBOperations _delegate;
    private POA _poa;

    public ActiveORBPOATie(ActiveORBOperations delegate)
    {
        _delegate = delegate;
    }

    public ActiveORBPOATie(ActiveORBOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    /**
     * Returns the POA given to the two-argument constructor, or the Servant default when none was
     * given.
     */
    public POA _default_POA()
    {
        if(_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public ActiveORBOperations _delegate()
    {
        return _delegate;
    }

    /**
     * Retargets later calls; a null delegate makes the next operation fail with
     * NullPointerException.
     */
    public void _delegate(ActiveORBOperations delegate)
    {
        _delegate = delegate;
    }

    public void destroy()
    {
        _delegate.destroy();
    }

    public String name()
    {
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
}
