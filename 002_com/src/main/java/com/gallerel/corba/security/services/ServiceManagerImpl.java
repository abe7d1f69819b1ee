package com.gallerel.corba.security.services;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Hands out one ServiceObject per service name, built from the servant and POA registered under
 * that name and cached after the first successful narrow.
 */
public class ServiceManagerImpl extends com.gallerel.corba.IT_ISF.ServiceManagerPOA
{

    // Map containing (Key = <Service Name> , Value = <Servant object>)
    private HashMap m_svr_impl_map = null;

    // Map containing (Key = <Service name> , Value = <POA object>)
    private HashMap m_poa_map = null;

    // Map containing (Key = <Service name> , Value = <ServiceObject>)
    private HashMap m_object_map = null;

    // Map containing (Key = <Service name> , Value = <Helper class>)
    static private HashMap m_helper_map = null;

    static {
        // Only these three service names have a helper; any other name fails at the narrow step,
        // after its servant has already been activated.
        m_helper_map = new HashMap();
        m_helper_map.put(
             "ISF_ReplicatedServer-1.0",
             com.gallerel.corba.IT_Security.ReplicatedServerHelper.class);
        m_helper_map.put(
             "ISF_ServerAccessDecision-1.0",
             com.gallerel.corba.IT_Security.ServerAccessDecisionHelper.class);
	m_helper_map.put(
	     "ISFExternalTokenIssuer",
	     com.gallerel.corba.IT_ISF.ExternalTokenIssuerServiceHelper.class);

    }

    // Creates an instance of ServiceManagerImpl
    public ServiceManagerImpl(
            HashMap svr_impl_map,
            HashMap poa_map)
    {
        // The maps are kept as passed, not copied, so later changes by the caller are seen here.
        this.m_svr_impl_map = svr_impl_map;
        this.m_poa_map = poa_map;
        this.m_object_map = new HashMap();
    }

    /**
     * Returns the ServiceObject of the service, activating the servant and
     * caching the narrowed reference on first use.
     *
     * @param service_name [In] Name of the service
     */
    public synchronized com.gallerel.corba.IT_ISF.ServiceObject get_service_object(
                      String service_name)
           throws com.gallerel.corba.IT_ISF.BasicException
    {

        // Check to see if we have already created a ServiceObject
        // for this service
        com.gallerel.corba.IT_ISF.ServiceObject svc_obj = (com.gallerel.corba.IT_ISF.ServiceObject)
                   m_object_map.get(service_name);
        // A cached reference is returned without touching the POA, which keeps a second call from
        // activating the same id twice.
        if (svc_obj != null) return svc_obj;

        // First activate the object

        org.omg.PortableServer.Servant servant;
        org.omg.PortableServer.POA poa;
        org.omg.CORBA.Object obj;

        // Get the POA object for the specified service
        poa = (org.omg.PortableServer.POA) m_poa_map.get(service_name);

        // Get the servant for the specified service
        servant = (org.omg.PortableServer.Servant) m_svr_impl_map.get(service_name);

        // The object id is the service name's bytes in the platform default charset, so one name
        // always maps to one id.
        byte[] object_id = service_name.getBytes();

        try
        {
            // A null POA or servant for an unknown name surfaces here as an unchecked exception,
            // not as BasicException.
            poa.activate_object_with_id(object_id, servant);
        }
        catch (org.omg.PortableServer.POAPackage.WrongPolicy wp)
        {
            throw new com.gallerel.corba.IT_ISF.BasicException(
                   2,
                   "WrongPolicy exception during activate object for " + service_name +
                   ": " + wp.getMessage());
        }
        catch (org.omg.PortableServer.POAPackage.ServantAlreadyActive sp)
        {
            // Reached if this servant is already active under another id on a POA that allows only
            // one id per servant.
            throw new com.gallerel.corba.IT_ISF.BasicException(
                   2,
                   "ServantAlreadyActive exception during activate object for " + service_name +
                   ": " + sp.getMessage());
        }
        catch (org.omg.PortableServer.POAPackage.ObjectAlreadyActive oa)
        {
            // Reached if the id is active but no ServiceObject was cached, for example after an
            // earlier call failed at the narrow step.
            throw new com.gallerel.corba.IT_ISF.BasicException(
                   2,
                   "ObjectAlreadyActivate exception during activate object for "+ service_name +
                   ": " + oa.getMessage());
        }

        try
        {
            // Every reference is typed with the Server repository id, whatever service it is for;
            // the helper's narrow must accept that type.
            obj = poa.create_reference_with_id (
                         object_id,
                         com.gallerel.corba.IT_Security.ServerHelper.id()) ;
        }
        catch (Exception e)
        {
            throw new com.gallerel.corba.IT_ISF.BasicException(
                   2,
                   "Error creating Server Reference for "+ service_name +
                   ": " + e.getMessage());
        }

        // Narrow through the helper class registered for this service,
        // invoking its static narrow method reflectively.

        com.gallerel.corba.IT_ISF.ServiceObject so;
        try
        {
            // The map lookup returns null for an unregistered name, so getMethod throws and the
            // generic catch below reports it.
            Class helper_class = (Class) m_helper_map.get(service_name);

            Method narrow_method =  helper_class.getMethod(
                "narrow",
                new Class[] {org.omg.CORBA.Object.class});

            // The narrow method is static, so it is invoked with a null target.
            so = (com.gallerel.corba.IT_ISF.ServiceObject) narrow_method.invoke(
                null, new Object[] {obj});
        }
        catch (Exception e)
        {
            throw new com.gallerel.corba.IT_ISF.BasicException(
                   2,
                   "Error narrowing to ServerObject of " + service_name +
                   " with Exception: " + e.getMessage());
        }

        // Only a non-null result is cached; a null narrow is returned to the caller and the next
        // call will try to activate the same id again.
        if (so != null)
            m_object_map.put(service_name, so);

        return (so);

    }

}
