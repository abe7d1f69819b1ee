/*
 * Supplies the default behaviour for every state of a business life-cycle manager state machine.
 * Each registry operation takes the machine as its first argument and throws IllegalStateException
 * unless a subclass overrides it, so by default the current state rejects the call. These states
 * keep no fields of their own. The helpers at the end reach per-machine context through the
 * machine's user object: from it to the RegistryServiceInternal, then to the UDDIPublisher.
 * Subclasses override only the operations allowed in their state and can use those helpers to
 * reach the publisher.
 */
package com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager.state;

import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;
import com.gallerel.uddi.v2.stub.UDDIPublisher;
import com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager.BusinessLifeCycleManagerUserObject;
import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

import java.util.Collection;
import java.util.Locale;

import javax.xml.registry.BulkResponse;
import javax.xml.registry.InvalidRequestException;
import javax.xml.registry.JAXRException;
import javax.xml.registry.UnsupportedCapabilityException;
import javax.xml.registry.infomodel.Association;
import javax.xml.registry.infomodel.Classification;
import javax.xml.registry.infomodel.ClassificationScheme;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.EmailAddress;
import javax.xml.registry.infomodel.ExternalIdentifier;
import javax.xml.registry.infomodel.ExternalLink;
import javax.xml.registry.infomodel.ExtrinsicObject;
import javax.xml.registry.infomodel.InternationalString;
import javax.xml.registry.infomodel.Key;
import javax.xml.registry.infomodel.LocalizedString;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.PersonName;
import javax.xml.registry.infomodel.PostalAddress;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.RegistryPackage;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;
import javax.xml.registry.infomodel.Slot;
import javax.xml.registry.infomodel.SpecificationLink;
import javax.xml.registry.infomodel.TelephoneNumber;
import javax.xml.registry.infomodel.User;

/**
 * The acting machine is passed in on every call rather than stored, which lets one state object be
 * shared, as InactiveSingleton does with its single Inactive instance.
 */
public class BaseBusinessLifeCycleManagerState 
    extends BaseSingletonState
{
    /**
     * This is the pattern for every operation in this class. IllegalStateException is unchecked
     * and is not a JAXRException, so it appears in no throws clause, and a caller that catches
     * only JAXRException will see it propagate.
     */
    public Object createObject(StateMachine sm, String name)
	throws JAXRException, InvalidRequestException,
	UnsupportedCapabilityException
    {
	throw new IllegalStateException();
    }

    /**
     * Inactive does not override createAssociation or either createClassification overload, so in
     * that state these calls end here and throw.
     */
    public Association 
	createAssociation(StateMachine sm, RegistryObject targetObject,
			  Concept associationType)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public Classification
	createClassification(StateMachine sm, ClassificationScheme scheme,
			     String name, String value)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public Classification
	createClassification(StateMachine sm, Concept concept)
	throws JAXRException,  InvalidRequestException
    {
	throw new IllegalStateException();
    }
    
    public ClassificationScheme
	createClassificationScheme(StateMachine sm,
				   String name, String description)
	throws  JAXRException, InvalidRequestException
    {
	throw new IllegalStateException();
    }

    public ClassificationScheme
	createClassificationScheme(StateMachine sm, Concept concept)
	throws  JAXRException, InvalidRequestException
    {
	throw new IllegalStateException();
    }

    public Concept
	createConcept(StateMachine sm, RegistryObject parent,
		      String name, String value)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    /**
     * Neither email-address overload is overridden by Inactive, so both throw while the machine is
     * in that state.
     */
    public EmailAddress
	createEmailAddress(StateMachine sm, String address)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public EmailAddress
	createEmailAddress(StateMachine sm,
			   String address, String type)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    /**
     * createExternalIdentifier and createExtrinsicObject are also left to this default in
     * Inactive.
     */
    public ExternalIdentifier
	createExternalIdentifier(StateMachine sm,
				 ClassificationScheme identificationScheme,
				 String name, String value)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public ExternalLink
	createExternalLink(StateMachine sm, 
			   String externalURI, String description)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public ExtrinsicObject
	createExtrinsicObject(StateMachine sm)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public InternationalString
	createInternationalString(StateMachine sm)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public InternationalString
	createInternationalString(StateMachine sm, String s)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public InternationalString
	createInternationalString(StateMachine sm, java.util.Locale l, String s)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public Key
	createKey(StateMachine sm, String id)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    /**
     * Inactive overrides all three createInternationalString overloads but not
     * createLocalizedString, so this one still throws there.
     */
    public LocalizedString
	createLocalizedString(StateMachine sm, java.util.Locale l, String s)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public Organization
	createOrganization(StateMachine sm, String name)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    /**
     * Both createPersonName overloads keep this default in Inactive, as do createRegistryPackage,
     * both createSlot overloads, createSpecificationLink, createTelephoneNumber and createUser
     * below.
     */
    public PersonName
	createPersonName(StateMachine sm,
			 String firstName, String middleName, String lastName)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public PersonName
	createPersonName(StateMachine sm, String fullName)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public PostalAddress 
	createPostalAddress(StateMachine sm,
			    String streetNumber, String street,
			    String city, String stateOrProvince,
			    String country, String postalCode, String type)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public RegistryPackage 
	createRegistryPackage(StateMachine sm, String name)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public Service 
	createService(StateMachine sm, String name)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public ServiceBinding 
	createServiceBinding(StateMachine sm)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public Slot 
	createSlot(StateMachine sm, String name, String	value,
		   String	mimeType)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public Slot 
	createSlot(StateMachine sm, String name, Collection values,
		   String	mimeType)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public SpecificationLink
	createSpecificationLink(StateMachine sm)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public TelephoneNumber
	createTelephoneNumber(StateMachine sm)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public User
	createUser(StateMachine sm)
	throws JAXRException 	
    {
	throw new IllegalStateException();
    }

    /**
     * Inactive does not override saveObjects, deprecateObjects or unDeprecateObjects, so in that
     * state these calls always throw.
     */
    public BulkResponse
	saveObjects(StateMachine sm, Collection objects)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public BulkResponse
	deprecateObjects(StateMachine sm, Collection keys)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }
	
    public BulkResponse
	unDeprecateObjects(StateMachine sm, Collection keys)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }
    
    public BulkResponse
	deleteObjects(StateMachine sm, Collection keys)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }
	
    /**
     * With a void return, the exception is the only outcome of this default; neither
     * concept-equivalence method is overridden by Inactive.
     */
    public void
	createConceptEquivalence(StateMachine sm,
				 Concept concept1, Concept concept2)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }
	
    public void
	deleteConceptEquivalence(StateMachine sm,
				 Concept concept1, Concept concept2)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }
    
    /**
     * Inactive does not override deleteAssociations, deleteClassificationSchemes or
     * deleteConcepts. By contrast, it does override saveClassificationSchemes and saveConcepts, so
     * in that state those items can be saved but not deleted through these calls.
     */
    public BulkResponse
	deleteAssociations(StateMachine sm, Collection schemeKeys)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }
    
    public BulkResponse
	deleteClassificationSchemes(StateMachine sm, Collection schemeKeys)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }
	
    public BulkResponse
	deleteConcepts(StateMachine sm, Collection conceptKeys)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public BulkResponse
	deleteOrganizations(StateMachine sm, Collection organizationKeys)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }
	
    public BulkResponse
	deleteServiceBindings(StateMachine sm, Collection bindingKeys)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public BulkResponse
	deleteServices(StateMachine sm, Collection serviceKeys)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    
    /**
     * The replace flag has no effect here; the call throws whatever its value. Inactive does not
     * override this method.
     */
    public BulkResponse
	saveAssociations(StateMachine sm, Collection associations,
			 boolean replace)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }
    
    public BulkResponse
	saveClassificationSchemes(StateMachine sm, Collection schemes)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public BulkResponse
	saveConcepts(StateMachine sm, Collection concepts)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }
	
    public BulkResponse
	saveOrganizations(StateMachine sm, Collection organizations)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }
	
    public BulkResponse
	saveServiceBindings(StateMachine sm, Collection bindings)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    public BulkResponse
	saveServices(StateMachine sm, Collection services)
	throws JAXRException 
    {
	throw new IllegalStateException();
    }

    /**
     * Package-private, so only states in this package call it directly. If the user object is of
     * another type, the cast throws ClassCastException. A null user object passes the cast as
     * null, and the chained calls in the two helpers below then throw NullPointerException.
     */
    BusinessLifeCycleManagerUserObject
	getBusinessLifeCycleManagerUserObject(StateMachine sm)
    {
	return (BusinessLifeCycleManagerUserObject)sm.getMachineUserObject();
    }

    /** The RegistryServiceInternal held by the machine's user object
      */
    public RegistryServiceInternal getRegistryServiceInternal(StateMachine sm)
    {
	// The lookup is repeated on every call rather than cached, because this state object holds no
	// reference to any particular machine's user object.
	return getBusinessLifeCycleManagerUserObject(sm)
	    .getRegistryServiceInternal();
    }

    /** This gives access to the UDDIPublisher of the RegistryServiceInternal object
     */
    protected UDDIPublisher getUDDIPublisher(StateMachine sm)
    {
	// Two hops: from the machine's user object to the RegistryServiceInternal, then to its
	// publisher. A null RegistryServiceInternal makes the next call throw NullPointerException.
	RegistryServiceInternal internal = getRegistryServiceInternal(sm);
	return internal.getUDDIPublisher();
    }
    
}
