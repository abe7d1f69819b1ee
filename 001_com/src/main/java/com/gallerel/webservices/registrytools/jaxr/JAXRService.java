/*
 * Publishes and removes organizations, services, service bindings and concepts in a registry
 * through one JAXRClient, which the constructor connects. Each publish method first fetches or
 * creates the registry objects top down (organization, then service, then binding or concept),
 * because finding an existing service needs its organization and finding an existing binding needs
 * its service. It then copies the description fields onto them bottom up, so new bindings and
 * services are attached to their parents before the parents are written. Finally it saves through
 * update and returns RegistryHandle keys, which revoke later uses to delete objects.
 */
package com.gallerel.webservices.registrytools.jaxr;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;

public class JAXRService
{
    /**
     * Created and connected in the constructor; every publish, lookup and revoke goes through it.
     */
    protected JAXRClient jaxrClient_ = null;
    protected JAXRClientUI ui_ = null;
    protected RegistryDescription registry_ = null;

    public JAXRService(JAXRClientUI gui, RegistryDescription registry)
    throws Exception
    {
        ui_ = gui;
        registry_ = registry;
        
        // connect to registry
        jaxrClient_ = new JAXRClient(ui_);
        boolean result =
            jaxrClient_.connectToRegistry(registry_);
        // The credential check runs only after a successful connection.
        if (result) {
            jaxrClient_.isCredentialed();
        }
    }

    protected void bind(EndpointDescription epd, Concept concept)
    throws JAXRException
    {
        epd.bind(jaxrClient_, concept);
    }

    /**
     * Writes the endpoint fields onto the binding. Only a new binding (null serviceBindingKey) is
     * added to the service, because an existing one was found inside that service already.
     */
    protected void bind(EndpointDescription epd,
                        ServiceBinding serviceBinding, 
                        Service service)
    throws JAXRException
    {
        // fill out servicebinding info
        boolean isModConcept = epd.conceptKey != null;
        boolean isModServiceBinding = epd.serviceBindingKey != null;
        boolean isWSDLOnly = epd.isWSDLOnly();
        
        // fill out binding/concept
        epd.bind(jaxrClient_, serviceBinding);

        if (isModServiceBinding) {
        }
        else {
            // add serviceBindings to service
            Collection serviceBindings = new Vector();
            serviceBindings.add(serviceBinding);
            service.addServiceBindings(serviceBindings);
        }
    }

    protected void bind(OrganizationDescription orgd,
                        Organization org)
    throws JAXRException
    {
        orgd.bind(jaxrClient_, org);
    }

    /**
     * Same pattern for services: the fields are written first, and only a new service (null key)
     * is added to the organization.
     */
    protected void bind(ServiceDescription svcd,
                        Service service, 
                        Organization org)
    throws JAXRException
    {
        boolean isModService = svcd.key != null;
        svcd.bind(jaxrClient_, service);
        if (isModService) {
        }
        else {
            // add services to org
            Collection services = new Vector();
            services.add(service);
            org.addServices(services);
        }
    }
    
    public JAXRClient getJAXRClient() {
        return jaxrClient_;
    }
    
    /**
     * Searches organizations by pattern and copies each one's name, description and key id into a
     * new OrganizationDescription, in the order the client returns them.
     */
    public Collection getOrganizationDescriptions(String pattern)
    throws JAXRException
    {
        Collection orgs = getJAXRClient().getOrganizations(pattern);
        Collection orgdescs = new Vector();
        Iterator iter = orgs.iterator();
        while (iter.hasNext()) {
            Organization org = (Organization)iter.next();
            OrganizationDescription orgdesc = new OrganizationDescription(); 
            orgdesc.name = org.getName().getValue();
            orgdesc.description = org.getDescription().getValue();
            orgdesc.key = org.getKey().getId();
            orgdescs.add(orgdesc);
        }
        return orgdescs;
    }

    /**
     * Only WSDL-only endpoints get a concept. With conceptKey set, the concept is looked up as
     * type Concept and must exist; otherwise a new one is made. Any endpoint that has a URL or a
     * description is rejected.
     */
    protected Concept provideConcept(EndpointDescription epd)
    throws JAXRException
    {
        Concept concept = null;
        boolean isModConcept = epd.conceptKey != null;
        boolean isWSDLOnly = epd.isWSDLOnly();
        if (isWSDLOnly) {
            // check for modify
            if (isModConcept) {
                concept =
                    (Concept)getRegistryObject(epd.conceptKey, "Concept");
                if (concept == null) {
                    throw new JAXRException("Missing Concept");
                }
            }
            else {
                concept = jaxrClient_.makeConcept();
            }
        }
        else {
            throw new JAXRException("WSDL only endpoints supported.");
        }
        return concept;
    }

    /**
     * With a key, looks up the organization as type Organization and throws if it is absent; a
     * null key creates a new one.
     */
    protected Organization provideOrg(OrganizationDescription orgd)
    throws JAXRException
    {
        boolean isModOrg = orgd.key != null;
        Organization org = null;
        // check for orgd
        if (isModOrg) {
            org = (Organization)getRegistryObject(orgd.key,
                                                  "Organization");
            if (org == null) {
                throw new JAXRException("Missing Organization");
            }
        }
        else {
            org = jaxrClient_.makeOrganization();
        }
        return org;
    }

    /**
     * An existing service is found by matching its key id among org's services, not by a registry
     * lookup, so org must be non-null whenever svcd has a key.
     */
    protected Service provideService(ServiceDescription svcd,
                                     Organization org)
    throws JAXRException
    {
        Service service = null;
        boolean isModService = svcd.key != null;
        // check for service
        if (isModService) {
            // already a service, cant add aregistry object
            // to another, so search for a matching service
            // in this organization
            Collection services = org.getServices();
            // The loop keeps a service only when its key matches, so the null check
            // catches any key not found in the collection.
            for (Iterator iter = services.iterator();
                 iter.hasNext(); )
            {
                service = (Service)iter.next();
                if (svcd.key.equals(service.getKey().getId())) {
                    break;
                }
                service = null;
            }
            if (service == null) {
                throw new JAXRException("Missing Service");
            }
        }
        else {
            service = jaxrClient_.makeService();
        }
        return service;
    }

    /**
     * The reverse of provideConcept: WSDL-only endpoints are rejected, and other endpoints get
     * either an existing binding matched by key inside the service or a new one. service must be
     * non-null when a key is given.
     */
    protected ServiceBinding provideServiceBinding(EndpointDescription epd,
                                                   Service service)
    throws JAXRException
    {
        ServiceBinding serviceBinding = null;
        boolean isModConcept = epd.conceptKey != null;
        boolean isModServiceBinding = epd.serviceBindingKey != null;
        boolean isWSDLOnly = epd.isWSDLOnly();
        if (isWSDLOnly) {
            throw new JAXRException("WSDL only not supported. No corresponding ServiceBinding");
        }
        else {
            // check for serviceBinding
            if (isModServiceBinding) {
                Collection serviceBindings =
                    service.getServiceBindings();
                // As with services, a failed key match leaves null rather than the last binding.
                for (Iterator iter2 = serviceBindings.iterator();
                     iter2.hasNext(); )
                {
                    serviceBinding = (ServiceBinding)iter2.next();
                    if (epd.serviceBindingKey.equals(
                        serviceBinding.getKey().getId()))
                    {
                        break;
                    }
                    serviceBinding = null;
                }
                if (serviceBinding == null) {
                    throw new JAXRException("Missing ServiceBinding");
                }
            }
            else {
                serviceBinding = jaxrClient_.makeServiceBinding();
            }
        }
        return serviceBinding;
    }

    /**
     * Any of the three descriptions may be null, and a non-WSDL endpoint also needs an
     * organization and a service. For example, an endpoint with an empty URL, an empty description
     * and no org or service publishes just a concept.
     */
    public RegistryHandle publish(OrganizationDescription orgd,
                                  ServiceDescription svcd,
                                  EndpointDescription epd)
    throws JAXRException
    {
        boolean hasOrg = orgd != null;
        // A service needs an organization, which the following check enforces.
        boolean hasService = svcd != null;
        boolean hasEndpoint = epd != null;
        
        if (hasService && !hasOrg) {
            throw new JAXRException("need Organization in all cases");
        }
        if (hasEndpoint && !epd.isWSDLOnly() && (!hasOrg || !hasService)) {
            throw new JAXRException("need Service with Endpoint");
        }

        boolean isModOrg = hasOrg && orgd.key != null;
        boolean isModService = hasService && svcd.key != null;
        boolean isModConcept = hasEndpoint && epd.conceptKey != null;
        boolean isModServiceBinding = hasEndpoint && epd.serviceBindingKey != null;
        boolean isWSDLOnly = hasEndpoint && epd.isWSDLOnly();

        Organization org = null;
        Service service = null;
        ServiceBinding serviceBinding = null;
        Concept concept = null;

        // get the objects
        if (hasOrg) {
            // Lookups go top down because provideService searches org and provideServiceBinding
            // searches service.
            org = provideOrg(orgd);
        }
        if (hasService) {
            service = provideService(svcd, org);
        }
        // Without an endpoint isWSDLOnly is false, so this branch must test hasEndpoint itself;
        // the else-if then covers only WSDL-only endpoints.
        if (hasEndpoint && !isWSDLOnly) {
            serviceBinding = provideServiceBinding(epd, service);
        }
        else if (isWSDLOnly) {
            concept = provideConcept(epd);
        }

        // update the objects
        if (isWSDLOnly) {
            // Binding goes bottom up: the endpoint's binding is added to service before the
            // service is bound with its current bindings, and the service joins org before the
            // organization is bound.
            bind(epd, concept); 
        }
        else if (hasEndpoint) {
            bind(epd, serviceBinding, service);
        }
        
        if (hasService) {
            bind(svcd, service, org);
        }
        
        if (hasOrg) {
            bind(orgd, org);
        }

        // ready to save
        if (isWSDLOnly) {
            // A WSDL-only concept is saved on its own.
            jaxrClient_.update(concept);
        }
        // Services and bindings get no update call of their own, since they were attached to org
        // above. With a WSDL-only endpoint and no organization, this save is skipped.
        if (!isWSDLOnly || hasOrg) {
            jaxrClient_.update(org);
        }

        // return key for this operation
        RegistryHandle handle = new RegistryHandle(); 
        if (hasOrg) {
            handle.organizationKey = org.getKey().getId();
        }
        if (hasService) {
            handle.serviceKey = service.getKey().getId();
        }
        if (isWSDLOnly) {
            handle.conceptKey = concept.getKey().getId();
        }
        else if (hasEndpoint) {
            handle.serviceBindingKey = serviceBinding.getKey().getId();
            // For a binding endpoint, the concept key comes from the binding's specification
            // concept, which EndpointDescription.bind re-keyed when conceptKey was set.
            handle.conceptKey =
                jaxrClient_.getSpecificationConcept(serviceBinding).getKey().getId();
        }
        return handle;
    }

    /**
     * Publishes one organization with many services, each with its endpoints. Every element must
     * be an XARServiceDescription, and every endpoint goes through provideServiceBinding, so
     * WSDL-only endpoints are rejected. orgd is used for the final bind, for the update and for
     * the returned handle, which carries only the organization key.
     */
    public RegistryHandle publish(OrganizationDescription orgd,
                                  Collection xarservices)
    throws JAXRException
    {
        Organization org = null;
        Service service = null;
        ServiceBinding serviceBinding = null;

        // get the org
        if (orgd != null) {
            org = provideOrg(orgd);
        }
        
        // loop through xarservices
        for (Iterator svcIter = xarservices.iterator(); svcIter.hasNext(); ) {
            Object obj = svcIter.next();
            if (obj instanceof XARServiceDescription == false) {
                throw new JAXRException("XARServiceDescription expected");
            }
            XARServiceDescription xarsvc = (XARServiceDescription)obj;

            // get service
            service = provideService(xarsvc, org);

            // loop through endpoints
            for (Iterator epIter = xarsvc.endpoints.iterator();
                    epIter.hasNext(); )
            {
               EndpointDescription endpoint =
                  (EndpointDescription)epIter.next();
        
               // get the servicebinding
               serviceBinding = provideServiceBinding(endpoint, service);

               // bind our values
               bind(endpoint, serviceBinding, service);
            }
            // bind service values
            bind(xarsvc, service, org);
        }
        bind(orgd, org);
            
        jaxrClient_.update(org);

        // return key for this operation
        RegistryHandle handle = new RegistryHandle(); 
        handle.organizationKey = org.getKey().getId();
        return handle;
    }


    /**
     * Deletes at most one of organization, service or binding, picking the outermost key that is
     * set, in that order, and then the concept if its key is set. For example, a handle from
     * publishing an org, a service and an endpoint leads to delete calls on the organization and
     * the concept only.
     */
    public void revoke(RegistryHandle handle)
    throws JAXRException
    {
        Organization org = null;
        Service service = null;
        ServiceBinding serviceBinding = null;
        Concept concept = null;

        if (handle.organizationKey != null) {
            // Unlike getRegistryObject below, these lookups pass the raw key with no type suffix.
            org = (Organization)jaxrClient_.getRegistryObject(handle.organizationKey);
            if (org == null) {
                throw new JAXRException("Missing Organization");
            }
            jaxrClient_.delete(org);
        }
        else if (handle.serviceKey != null) {
            service = (Service)jaxrClient_.getRegistryObject(handle.serviceKey);
            if (service == null) {
                throw new JAXRException("Missing Service");
            }
            jaxrClient_.delete(service);
        }
        else if (handle.serviceBindingKey != null) {
            serviceBinding = (ServiceBinding)jaxrClient_.getRegistryObject(handle.serviceBindingKey);
            if (serviceBinding == null) {
                throw new JAXRException("Missing ServiceBinding");
            }
            jaxrClient_.delete(serviceBinding);
        }

        if (handle.conceptKey != null) {
            concept = (Concept)jaxrClient_.getRegistryObject(handle.conceptKey);
            if (concept == null) {
                throw new JAXRException("Missing Concept");
            }
            jaxrClient_.delete(concept);
        }
    }
    
    /**
     * Publishes WSDL-only endpoints one at a time, calling update on each concept as it goes and
     * returning one handle per endpoint that carries only conceptKey. An element of the wrong type
     * or a rejected endpoint throws partway through, after the earlier concepts were already
     * updated.
     */
    public Collection publish(Collection endpoints)
    throws JAXRException
    {
        Concept concept = null;
        Collection handles = new Vector();
        
        // loop through endpoints
        for (Iterator iter = endpoints.iterator(); iter.hasNext(); ) {
            Object obj = iter.next();
            if (obj instanceof EndpointDescription == false) {
                throw new JAXRException("EndpointDescription expected");
            }
            
            EndpointDescription endpoint =
                    (EndpointDescription)obj;
    
            // get the concept
            concept = provideConcept(endpoint);
    
            // fill out concept info
            bind(endpoint, concept);
    
            // ready to save
            jaxrClient_.update(concept);
            // return key(s) for this operation
            RegistryHandle handle = new RegistryHandle(); 
            handle.conceptKey = concept.getKey().getId();
            handles.add(handle);
       }
       return handles;
    }
    
    /**
     * Appends the type to the key with a bar before asking the client; for example, key abc and
     * type Concept become abc|Concept.
     */
    public RegistryObject getRegistryObject(String key, String type)
       throws JAXRException
    {
        return jaxrClient_.getRegistryObject(key + "|" + type);
    }
}
