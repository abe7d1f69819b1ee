/*
 * Tie servant that holds a ServantManagerOperations delegate and an optional POA, so an object
 * that does not extend the skeleton can still be served through it.
 */
package org.omg.PortableServer;

public class ServantManagerPOATie extends org.omg.PortableServer.ServantManagerPOA
{
    private org.omg.PortableServer.ServantManagerOperations _delegate;
    private org.omg.PortableServer.POA _poa;
    /**
     * Without a POA argument _poa stays null, and _default_POA falls back to the inherited choice.
     */
    public ServantManagerPOATie(org.omg.PortableServer.ServantManagerOperations delegate)
    {
        _delegate = delegate;
    }

    public ServantManagerPOATie(org.omg.PortableServer.ServantManagerOperations delegate, org.omg.PortableServer.POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    public org.omg.PortableServer.ServantManagerOperations _delegate()
    {
        return _delegate;
    }

    public void _delegate(org.omg.PortableServer.ServantManagerOperations delegate)
    {
        _delegate = delegate;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        // A POA given to the constructor takes precedence over the one the Servant base class
        // would pick.
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

}
