/*
 * Lets any object that implements ServiceManagerOperations serve requests without extending the
 * skeleton. The tie forwards get_service_object to the delegate it holds, and _delegate(delegate)
 * can swap that delegate at any time. A POA passed to the constructor takes the place of the
 * default POA.
 */
package com.gallerel.corba.IT_ISF;

//  Tie class for interface ServiceManager

public class ServiceManagerPOATie
    extends ServiceManagerPOA
{
    private ServiceManagerOperations _delegate;
    private org.omg.PortableServer.POA _poa;
    public ServiceManagerPOATie(ServiceManagerOperations delegate)
    {
        _delegate = delegate;
    }

    public ServiceManagerPOATie(ServiceManagerOperations delegate, org.omg.PortableServer.POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    public ServiceManagerOperations _delegate()
    {
        return _delegate;
    }

    public void _delegate(ServiceManagerOperations delegate)
    {
        _delegate = delegate;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        // When the constructor received no POA, this falls back to the Servant default, which by
        // the CORBA standard is the ORB's root POA.
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

    // get_service_object Operation.

    public com.gallerel.corba.IT_ISF.ServiceObject get_service_object(java.lang.String service_id) throws BasicException
    {
            // A BasicException from the delegate passes up to the skeleton, which writes it as an
            // exception reply.
            return _delegate.get_service_object(service_id);
    }
} // class ServiceManagerPOATie
