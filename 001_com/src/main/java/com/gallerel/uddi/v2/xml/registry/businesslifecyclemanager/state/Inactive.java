/*
 * Handles the manager's inactive state. Each operation it overrides first asks the machine to
 * change to the ActiveSingleton state, then re-issues the same call with the same arguments on the
 * machine itself. Factory calls go through the machine cast to the JAXR LifeCycleManager, and save
 * and delete calls through BusinessLifeCycleManager. Operations not overridden here fall back to
 * the base class and throw IllegalStateException, so only the calls defined in this class are
 * accepted in this state. Nothing switches the state back if the re-issued call throws.
 */
package com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager.state;

import com.gallerel.jdo.util.StateMachine;
import com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager.BusinessLifeCycleManagerInternal;

import java.util.Collection;
import java.util.Locale;

import javax.xml.registry.BulkResponse;
import javax.xml.registry.BusinessLifeCycleManager;
import javax.xml.registry.InvalidRequestException;
import javax.xml.registry.JAXRException;
import javax.xml.registry.LifeCycleManager;
import javax.xml.registry.infomodel.ClassificationScheme;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.ExternalLink;
import javax.xml.registry.infomodel.InternationalString;
import javax.xml.registry.infomodel.Key;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.PostalAddress;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;

public class Inactive
    extends BaseBusinessLifeCycleManagerState
{
    /**
     * Every override calls this before anything else, so the change to the active state is
     * requested even when the later cast or the re-issued call fails.
     */
    void changeToActive(StateMachine sm)
    {
	sm.changeState(ActiveSingleton.getInstance());
    }

    /**
     * The machine is expected to be the manager itself. A machine of any other class makes this
     * cast throw ClassCastException, after the state change has already been requested.
     */
    BusinessLifeCycleManagerInternal
	getBusinessLifeCycleManager(StateMachine sm)
    {
	BusinessLifeCycleManagerInternal blcmi =
	    (BusinessLifeCycleManagerInternal)sm;
	return blcmi;
    }


    public PostalAddress 
	createPostalAddress(StateMachine sm,
			    String streetNumber, String street,
			    String city, String stateOrProvince,
			    String country, String postalCode, String type)
	throws JAXRException
    {
	// The switch is requested before the call is re-issued, so the machine has already been asked
	// to take the active state by the time it handles the request.
	changeToActive(sm);
	// The machine must implement both BusinessLifeCycleManagerInternal and the JAXR
	// LifeCycleManager, which declares the factory methods; otherwise one of the two casts throws
	// ClassCastException. The arguments go through unchanged and in the same order.
	return ((LifeCycleManager)getBusinessLifeCycleManager(sm))
	    .createPostalAddress(streetNumber, street, city,
				 stateOrProvince, country,
				 postalCode, type);
    }

    public Organization
	createOrganization(StateMachine sm, String name)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((LifeCycleManager)getBusinessLifeCycleManager(sm))
	    .createOrganization(name);
    }

    public InternationalString
	createInternationalString(StateMachine sm)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((LifeCycleManager)getBusinessLifeCycleManager(sm)) 
	    .createInternationalString();
    }

    public InternationalString
	createInternationalString(StateMachine sm, String s)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((LifeCycleManager)getBusinessLifeCycleManager(sm))
	    .createInternationalString(s);
    }

    /**
     * The locale and the string are forwarded in the same order; no default locale is chosen at
     * this level.
     */
    public InternationalString
	createInternationalString(StateMachine sm, java.util.Locale l, String s)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((LifeCycleManager)getBusinessLifeCycleManager(sm))
	    .createInternationalString(l, s);
    }


    public ExternalLink
	createExternalLink(StateMachine sm, 
			   String externalURI, String description)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((LifeCycleManager)getBusinessLifeCycleManager(sm))
	    .createExternalLink(externalURI, description);
    }

    public Service 
	createService(StateMachine sm, String name)
	throws JAXRException
    {
	changeToActive(sm);
	return ((LifeCycleManager)getBusinessLifeCycleManager(sm))
	    .createService(name);
    }

    public ServiceBinding 
	createServiceBinding(StateMachine sm)
	throws JAXRException
    {
	changeToActive(sm);
	return ((LifeCycleManager)getBusinessLifeCycleManager(sm))
	    .createServiceBinding();
    }

    /**
     * The id string is forwarded unchanged; any check on it is left to the machine's own
     * createKey.
     */
    public Key
	createKey(StateMachine sm, String id)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((LifeCycleManager)getBusinessLifeCycleManager(sm))
	    .createKey(id);
    }

    public Concept
	createConcept(StateMachine sm, RegistryObject parent,
		      String name, String value)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((LifeCycleManager)getBusinessLifeCycleManager(sm))
	    .createConcept(parent, name, value);
    }

    public ClassificationScheme
	createClassificationScheme(StateMachine sm,
				   String name, String description)
	throws  JAXRException, InvalidRequestException
    {
	changeToActive(sm);
	return ((LifeCycleManager)getBusinessLifeCycleManager(sm))
	    .createClassificationScheme(name, description);
    }

    /**
     * Like the name-and-description overload, this forwards the concept unchanged to the machine.
     */
    public ClassificationScheme
	createClassificationScheme(StateMachine sm, Concept concept)
	throws  JAXRException, InvalidRequestException
    {
	changeToActive(sm);
	return ((LifeCycleManager)getBusinessLifeCycleManager(sm))
	    .createClassificationScheme(concept);
    }

    /**
     * Save and delete calls switch to the BusinessLifeCycleManager cast, because that JAXR
     * interface declares them. The machine's BulkResponse is returned directly, without
     * inspection.
     */
    public BulkResponse
	saveOrganizations(StateMachine sm, Collection organizations)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((BusinessLifeCycleManager)getBusinessLifeCycleManager(sm)) 
	    .saveOrganizations(organizations);
    }
	
    public BulkResponse
	saveServiceBindings(StateMachine sm, Collection bindings)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((BusinessLifeCycleManager)getBusinessLifeCycleManager(sm)) 
	    .saveServiceBindings(bindings);
    }

    public BulkResponse 
	saveServices(StateMachine sm, Collection services) 
	throws JAXRException
    {
	changeToActive(sm);
	return ((BusinessLifeCycleManager)getBusinessLifeCycleManager(sm)) 
	    .saveServices(services);
    }

    public BulkResponse
	saveClassificationSchemes(StateMachine sm, Collection schemes)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((BusinessLifeCycleManager)getBusinessLifeCycleManager(sm)) 
	    .saveClassificationSchemes(schemes);
    }

    public BulkResponse
	saveConcepts(StateMachine sm, Collection concepts)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((BusinessLifeCycleManager)getBusinessLifeCycleManager(sm)) 
	    .saveConcepts(concepts);
    }

    /**
     * Keys are forwarded as given. Unlike deleteOrganizations, deleteServiceBindings and
     * deleteServices, the other delete operations are not overridden here and throw
     * IllegalStateException in this state.
     */
    public BulkResponse
	deleteOrganizations(StateMachine sm, Collection organizationKeys)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((BusinessLifeCycleManager)getBusinessLifeCycleManager(sm)) 
	    .deleteOrganizations(organizationKeys);
    }
	
    public BulkResponse
	deleteServiceBindings(StateMachine sm, Collection bindingKeys)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((BusinessLifeCycleManager)getBusinessLifeCycleManager(sm)) 
	    .deleteServiceBindings(bindingKeys);
    }

    public BulkResponse
	deleteServices(StateMachine sm, Collection serviceKeys)
	throws JAXRException 
    {
	changeToActive(sm);
	return ((BusinessLifeCycleManager)getBusinessLifeCycleManager(sm)) 
	    .deleteServices(serviceKeys);
    }

}
