/*
 * Servant that forwards create to a separately supplied SetFactoryOperations object, so
 * implementations need not extend SetFactoryPOA. The delegate can be swapped at any time through
 * _delegate, and a POA given at construction overrides the inherited default.
 */
package com.gallerel.management.JMXRemote;

public class SetFactoryPOATie
    extends SetFactoryPOA
{

    // Constructors

    public SetFactoryPOATie(SetFactoryOperations delegate)
    {
        // No POA is stored here, so _default_POA falls back to the superclass.
        this._SetFactoryDelegate = delegate;
    }

    public SetFactoryPOATie(SetFactoryOperations delegate, org.omg.PortableServer.POA poa)
    {
        this._SetFactoryDelegate = delegate;
        this._poa = poa;
    }

    public SetFactoryOperations _delegate()
    {
        return _SetFactoryDelegate;
    }

    public void _delegate(SetFactoryOperations delegate)
    {
        _SetFactoryDelegate = delegate;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        return ((_poa != null) ? _poa : super._default_POA());
    }

    public Set create(String name, String type, MBean mbean, ConstructedAttributeType parent)
        throws ManagementException
    {
        return _SetFactoryDelegate.create(name, type, mbean, parent);
    }

    private SetFactoryOperations _SetFactoryDelegate;
    private org.omg.PortableServer.POA _poa;
}
