/*
 * Lets an object that implements ServiceObjectOperations answer ServiceObject requests through
 * delegation instead of inheritance. service_id() forwards to the current delegate, which
 * _delegate(delegate) can replace. An optional POA from the constructor takes the place of the
 * default POA.
 */
package com.gallerel.corba.IT_ISF;

//  Tie class for interface ServiceObject

public class ServiceObjectPOATie
    extends ServiceObjectPOA
{
    private ServiceObjectOperations _delegate;
    private org.omg.PortableServer.POA _poa;
    public ServiceObjectPOATie(ServiceObjectOperations delegate)
    {
        _delegate = delegate;
    }

    public ServiceObjectPOATie(ServiceObjectOperations delegate, org.omg.PortableServer.POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    public ServiceObjectOperations _delegate()
    {
        return _delegate;
    }

    public void _delegate(ServiceObjectOperations delegate)
    {
        _delegate = delegate;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        // Without a constructor POA, this uses the Servant default, which by the CORBA standard is
        // the ORB's root POA.
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

    // _get_service_id Attribute.

    public java.lang.String service_id()
    {
            return _delegate.service_id();
    }
} // class ServiceObjectPOATie
