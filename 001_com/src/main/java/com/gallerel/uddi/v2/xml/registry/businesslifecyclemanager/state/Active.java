/*
 * Creates JAXR registry objects and runs save and delete requests for the active state of a state
 * machine. Each create method calls createObject, which looks up a type name in the static
 * bindings map, builds that implementation class through its no-argument constructor and gives any
 * RegistryObject a new key; the method then fills in fields. Names and descriptions are wrapped
 * through createInternationalString, so one call can create several objects. Typed saves and
 * deletes hand the collection to the publisher returned by getUDDIPublisher(sm). saveObjects and
 * deleteObjects instead walk the collection and gather each object's contained objects into one
 * BulkResponse.
 */
package com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager.state;

import com.gallerel.jdo.util.StateMachine;
import com.gallerel.uddi.v2.xml.registry.bulkresponse.BulkResponseProxyFactory;
import com.gallerel.uddi.v2.xml.registry.infomodel.ConceptImpl;
import com.gallerel.uddi.v2.xml.registry.infomodel.ExternalLinkImpl;
import com.gallerel.uddi.v2.xml.registry.infomodel.KeyImpl;
import com.gallerel.uddi.v2.xml.registry.infomodel.RegistryObjectImpl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.xml.registry.BulkResponse;
import javax.xml.registry.InvalidRequestException;
import javax.xml.registry.JAXRException;
import javax.xml.registry.RegistryService;
import javax.xml.registry.UnsupportedCapabilityException;
import javax.xml.registry.infomodel.Association;
import javax.xml.registry.infomodel.Classification;
import javax.xml.registry.infomodel.ClassificationScheme;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.EmailAddress;
import javax.xml.registry.infomodel.ExternalLink;
import javax.xml.registry.infomodel.InternationalString;
import javax.xml.registry.infomodel.Key;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.PersonName;
import javax.xml.registry.infomodel.PostalAddress;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;
import javax.xml.registry.infomodel.SpecificationLink;
import javax.xml.registry.infomodel.TelephoneNumber;
import javax.xml.registry.infomodel.User;

/**
 * Each method takes the StateMachine first and passes it on to sibling methods or to the inherited
 * getUDDIPublisher and getRegistryServiceInternal helpers.
 */
public class Active extends BaseBusinessLifeCycleManagerState {

  /**
   * Shared by every Active instance and filled once when the class loads. Keys are case-sensitive
   * JAXR interface names, so createObject("organization") is rejected while "Organization"
   * succeeds.
   */
  static Map bindings = new HashMap();
  /**
   * Each of these Class fields is assigned by the static block below and holds the same Class
   * object that is stored under the matching key in bindings.
   */
  static Class associationImplClass;
  static Class auditableEventImplClass;
  static Class classificationImplClass;
  static Class classificationSchemeImplClass;
  static Class conceptImplClass;
  static Class emailAddressImplClass;
  static Class externalIdentifierImplClass;
  static Class externalLinkImplClass;
  static Class extrinsicObjectImplClass;
  static Class internationalStringImplClass;
  static Class keyImplClass;
  static Class localizedStringImplClass;
  static Class organizationImplClass;
  static Class personNameImplClass;
  static Class postalAddressImplClass;
  static Class registryEntryImplClass;
  static Class registryPackageImplClass;
  static Class serviceImplClass;
  static Class serviceBindingImplClass;
  static Class slotImplClass;
  static Class specificationLinkImplClass;
  static Class telephoneNumberImplClass;
  static Class userImplClass;
  static Class versionableImplClass;

  static {
   // maps JAXR type names to implementation class types
      bindings.put("Association", associationImplClass == null ? (associationImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.AssociationImpl")) : associationImplClass );
      bindings.put("AuditableEvent", auditableEventImplClass == null ? (auditableEventImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.AuditableEventImpl")) : auditableEventImplClass );
      bindings.put("Classification", classificationImplClass == null ? (classificationImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.ClassificationImpl")) : classificationImplClass );
      bindings.put("ClassificationScheme", classificationSchemeImplClass == null ? (classificationSchemeImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.ClassificationSchemeImpl")) : classificationSchemeImplClass );
      bindings.put("Concept", conceptImplClass == null ? (conceptImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.ConceptImpl")) : conceptImplClass );
      bindings.put("EmailAddress", emailAddressImplClass == null ? (emailAddressImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.EmailAddressImpl")) : emailAddressImplClass );
      bindings.put("ExternalIdentifier", externalIdentifierImplClass == null ? (externalIdentifierImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.ExternalIdentifierImpl")) : externalIdentifierImplClass );
      bindings.put("ExternalLink", externalLinkImplClass == null ? (externalLinkImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.ExternalLinkImpl")) : externalLinkImplClass );
      bindings.put("ExtrinsicObject", extrinsicObjectImplClass == null ? (extrinsicObjectImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.ExtrinsicObjectImpl")) : extrinsicObjectImplClass );
      bindings.put("InternationalString", internationalStringImplClass == null ? (internationalStringImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.InternationalStringImpl")) : internationalStringImplClass );
      bindings.put("Key", keyImplClass == null ? (keyImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.KeyImpl")) : keyImplClass );
      bindings.put("LocalizedString", localizedStringImplClass == null ? (localizedStringImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.LocalizedStringImpl")) : localizedStringImplClass );
      bindings.put("Organization", organizationImplClass == null ? (organizationImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.OrganizationImpl")) : organizationImplClass );
      bindings.put("PersonName", personNameImplClass == null ? (personNameImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.PersonNameImpl")) : personNameImplClass );
      bindings.put("PostalAddress", postalAddressImplClass == null ? (postalAddressImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.PostalAddressImpl")) : postalAddressImplClass );
      bindings.put("RegistryEntry", registryEntryImplClass == null ? (registryEntryImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.RegistryEntryImpl")) : registryEntryImplClass );
      bindings.put("RegistryPackage", registryPackageImplClass == null ? (registryPackageImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.RegistryPackageImpl")) : registryPackageImplClass );
      bindings.put("Service", serviceImplClass == null ? (serviceImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.ServiceImpl")) : serviceImplClass );
      bindings.put("ServiceBinding", serviceBindingImplClass == null ? (serviceBindingImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.ServiceBindingImpl")) : serviceBindingImplClass );
      bindings.put("Slot", slotImplClass == null ? (slotImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.SlotImpl")) : slotImplClass );
      bindings.put("SpecificationLink", specificationLinkImplClass == null ? (specificationLinkImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.SpecificationLinkImpl")) : specificationLinkImplClass );
      bindings.put("TelephoneNumber", telephoneNumberImplClass == null ? (telephoneNumberImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.TelephoneNumberImpl")) : telephoneNumberImplClass );
      bindings.put("User", userImplClass == null ? (userImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.UserImpl")) : userImplClass );
      bindings.put("Versionable", versionableImplClass == null ? (versionableImplClass = classForName("com.gallerel.uddi.v2.xml.registry.infomodel.VersionableImpl")) : versionableImplClass );
  }

  /**
   * Turns a type name into a fresh instance. For example, "Organization" passes the containsKey
   * check, newInstance builds the mapped class, and because it is a RegistryObject it gets new
   * KeyImpl("") before being returned. A name with no mapping, including null, fails at the check
   * instead.
   */
  public Object createObject(
    StateMachine sm,
    String className
  ) throws JAXRException, InvalidRequestException, UnsupportedCapabilityException {
    // check the mapping exists
    if (!bindings.containsKey(className)) {
      // The rejected name is the exception message, so callers can see which type was asked for.
      throw new InvalidRequestException(className);
    }
    // create the object
    try {
      // This needs a public no-argument constructor. Only objects that implement RegistryObject
      // receive a key; other types are returned exactly as constructed.
      Object o = ((Class) bindings.get(className)).newInstance();
      // initialise the key if necessary
      if (o instanceof RegistryObject) {
        ((RegistryObject) o).setKey(new KeyImpl(""));
      }
      return o;
    } catch (InstantiationException ex) {
      // Both reflection failures become InvalidRequestException, so callers see one checked JAXR
      // type whatever went wrong.
      throw new InvalidRequestException(ex);
    } catch (IllegalAccessException ex) {
      throw new InvalidRequestException(ex);
    }
  }

  /**
   * The target and type are stored as given, without null checks; the association's source object
   * is not set here.
   */
  public Association createAssociation(
      StateMachine sm,
      RegistryObject targetObject,
      Concept associationType
      ) throws JAXRException {
    Association association = (Association) createObject(sm, "Association");
    // set the target object
    association.setTargetObject(targetObject);
    // set the association type
    association.setAssociationType(associationType);
    // return the association
    return association;
    }

    /**
     * The plain name string becomes a new InternationalString through createInternationalString,
     * so this call creates two objects.
     */
    public Classification createClassification(
        StateMachine sm,
        ClassificationScheme scheme,
        String name,
        String value) throws JAXRException {
        Classification classification = (Classification) createObject(sm, "Classification");
        // set classification scheme
        classification.setClassificationScheme(scheme);
        // set name
        ((RegistryObject) classification).setName(createInternationalString(sm, name));
        // set value
        classification.setValue(value);
        // return the classification
        return classification;
    }

    /**
     * Only the concept is attached; scheme, name and value are left as the constructor set them.
     */
    public Classification createClassification(
        StateMachine sm,
        Concept concept
        ) throws JAXRException, InvalidRequestException {
        // create the classification for the input concept
        Classification classification = (Classification) createObject(sm, "Classification");
        // attach this concept
        classification.setConcept(concept);
        // return the classification
        return classification;
    }

    /**
     * Name and description each get their own InternationalString, so one scheme here means three
     * objects from createObject.
     */
    public ClassificationScheme createClassificationScheme(
      StateMachine sm,
      String name,
      String description) throws JAXRException, InvalidRequestException {
        ClassificationScheme classificationScheme = (ClassificationScheme) createObject(sm, "ClassificationScheme");
        ((RegistryObject) classificationScheme).setName(createInternationalString(sm, name));
        ((RegistryObject) classificationScheme).setDescription(createInternationalString(sm, description));
        return classificationScheme;
    }

    /**
     * The concept is added as a child of the new scheme, and the scheme is given no name or
     * description.
     */
    public ClassificationScheme createClassificationScheme(
      StateMachine sm,
      Concept concept
      ) throws JAXRException, InvalidRequestException {
        // create the classification scheme
        ClassificationScheme classificationScheme = (ClassificationScheme) createObject(sm, "ClassificationScheme");
        // add the concept to the taxonomy
        classificationScheme.addChildConcept(concept);
        // return the classification scheme
        return classificationScheme;
    }

    /**
     * Chooses where the concept hangs based on the type of parent. A ConceptImpl parent becomes
     * the parent concept. Anything else is cast to ClassificationScheme: a scheme parent becomes
     * the concept's scheme, a null parent passes the cast and sets a null scheme, and any other
     * type throws ClassCastException.
     */
    public Concept createConcept(
      StateMachine sm,
      RegistryObject parent,
      String name,
      String value) throws JAXRException {
        // The cast to ConceptImpl holds because "Concept" is bound to ConceptImpl in the static
        // block; setValue and setParentConcept are called on that class.
        ConceptImpl concept = (ConceptImpl) createObject(sm, "Concept");
        // set parent concept
        if (parent instanceof ConceptImpl) {
          concept.setParentConcept((Concept) parent);
        } else {
          concept.setClassificationScheme((ClassificationScheme) parent);
        }
        ((RegistryObjectImpl) concept).setName(createInternationalString(sm, name));
        concept.setValue(value);
        return concept;
    }

    public ExternalLink createExternalLink(
      StateMachine sm,
      String externalURI,
      String description) throws JAXRException {
        // Cast to the implementation class to call setExternalURI; the URI string is stored
        // without any check here.
        ExternalLinkImpl el = (ExternalLinkImpl) createObject(sm, "ExternalLink");
        el.setExternalURI(externalURI);
        ((RegistryObjectImpl) el).setDescription(createInternationalString(sm, description));
        return el;
    }

    public PostalAddress createPostalAddress(
      StateMachine sm,
      String streetNumber,
      String street,
      String city,
      String stateOrProvince,
      String country,
      String postalCode,
      String type) throws JAXRException {
        // Every address field is copied as given, with no validation or trimming.
        PostalAddress postal = (PostalAddress) createObject(sm, "PostalAddress");
        postal.setStreetNumber(streetNumber);
        postal.setStreet(street);
        postal.setCity(city);
        postal.setStateOrProvince(stateOrProvince);
        postal.setCountry(country);
        postal.setPostalCode(postalCode);
        postal.setType(type);
        // The postal scheme is not a parameter; it always comes from the registry service's
        // default, looked up through the state machine.
        postal.setPostalScheme(((RegistryService) getRegistryServiceInternal(sm)).getDefaultPostalScheme());
        return postal;
    }

    public Organization createOrganization(
      StateMachine sm,
      String name) throws JAXRException {
        Organization organization = (Organization) createObject(sm, "Organization");
        ((RegistryObject) organization).setName(createInternationalString(sm, name));
        return organization;
    }

    /**
     * Base creator that the two overloads below build on; it returns an empty InternationalString
     * with no value set.
     */
    public InternationalString createInternationalString(
      StateMachine sm) throws JAXRException {
        InternationalString is = (InternationalString) createObject(sm, "InternationalString");
        return is;
    }

    /**
     * The value is set through the one-argument setValue, which carries no explicit locale.
     */
    public InternationalString createInternationalString(
      StateMachine sm,
      String s) throws JAXRException {
        InternationalString is = createInternationalString(sm);
        is.setValue(s);
        return is;
    }

    /**
     * Same as the overload above, but the value is stored under the given locale.
     */
    public InternationalString createInternationalString(
      StateMachine sm,
      Locale l,
      String s) throws JAXRException {
        InternationalString is = createInternationalString(sm);
        is.setValue(l, s);
        return is;
    }

    public Service createService(
      StateMachine sm,
      String name) throws JAXRException {
        Service service = (Service) createObject(sm, "Service");
        ((RegistryObject) service).setName(createInternationalString(sm, name));
        return service;
    }

    public ServiceBinding createServiceBinding(
      StateMachine sm) throws JAXRException {
        ServiceBinding serviceBinding = (ServiceBinding) createObject(sm, "ServiceBinding");
        return serviceBinding;
    }

    /**
     * Created through createObject like the other types, then given the caller's id.
     */
    public Key createKey(StateMachine sm, String id) throws JAXRException {
        Key key = (Key) createObject(sm, "Key");
        key.setId(id);
        return key;
    }

    public User createUser(StateMachine sm) throws JAXRException {
        User result = (User) createObject(sm, "User");
        return result;
    }

    public PersonName createPersonName(StateMachine sm) throws JAXRException {
        PersonName result = (PersonName) createObject(sm, "PersonName");
        return result;
    }

    /**
     * The address string is stored as given; nothing here checks its format.
     */
    public EmailAddress createEmailAddress(StateMachine sm, String address) throws JAXRException {
        EmailAddress result = (EmailAddress) createObject(sm, "EmailAddress");
        result.setAddress(address);
        return result;
    }

    public TelephoneNumber createTelephoneNumber(StateMachine sm) throws JAXRException {
        TelephoneNumber result = (TelephoneNumber) createObject(sm, "TelephoneNumber");
        return result;
    }

    public SpecificationLink createSpecificationLink(StateMachine sm) throws JAXRException {
        SpecificationLink result = (SpecificationLink) createObject(sm, "SpecificationLink");
        return result;
    }

    /**
     * Goes through saveObject for each element and appends the collections it returns into one
     * Vector, then wraps them in a BulkResponse; the publisher is not called. An empty collection
     * gives a response with no entries. A JAXRException stops the loop here, unlike deleteObjects.
     */
    public BulkResponse saveObjects(
      StateMachine sm,
      Collection objects) throws JAXRException {
        Collection responses = new Vector();
        for (Iterator iterator = objects.iterator(); iterator.hasNext(); ) {
          // save an individual object
          responses.addAll(saveObject(sm, iterator.next()));
        }
        // return a BulkResponse
        BulkResponse result = BulkResponseProxyFactory.create(responses);
        return result;
    }

    /**
     * Keeps going after a failed delete. For example, with three objects where the second cannot
     * be deleted, the responses hold the contained objects of the first and third, and exceptions
     * holds one JAXRException.
     */
    public BulkResponse deleteObjects(
      StateMachine sm,
      Collection objects) throws JAXRException {
        Collection responses = new Vector();
        Collection exceptions = new Vector();
        for (Iterator iterator = objects.iterator(); iterator.hasNext(); ) {
          try {
            // delete an individual object
            responses.addAll(deleteObject(sm, iterator.next()));
          } catch (JAXRException jaxre) {
            exceptions.add(jaxre);
          }
        }
        // The two-argument factory is used only when at least one delete failed; otherwise the
        // response carries no exception collection.
        BulkResponse result =
          exceptions.isEmpty() ?
            BulkResponseProxyFactory.create(responses) :
            BulkResponseProxyFactory.create(responses, exceptions);
        return result;
    }

    /**
     * This and the save and delete methods below pass the whole collection unchanged to the
     * publisher from getUDDIPublisher(sm) and return its BulkResponse as is.
     */
    public BulkResponse saveOrganizations(
      StateMachine sm,
      Collection organizations) throws JAXRException {
        return getUDDIPublisher(sm).saveOrganizations(organizations);
    }

    public BulkResponse saveServiceBindings(
      StateMachine sm,
      Collection bindings) throws JAXRException {
        // The parameter named bindings hides the static bindings map inside this method.
        return getUDDIPublisher(sm).saveServiceBindings(bindings);
    }

    public BulkResponse saveServices(
      StateMachine sm,
      Collection services) throws JAXRException {
        return getUDDIPublisher(sm).saveServices(services);
    }

    public BulkResponse saveClassificationSchemes(
      StateMachine sm,
      Collection schemes) throws JAXRException {
        return getUDDIPublisher(sm).saveClassificationSchemes(schemes);
    }

    public BulkResponse saveConcepts(
      StateMachine sm,
      Collection concepts) throws JAXRException {
        return getUDDIPublisher(sm).saveConcepts(concepts);
    }

    /**
     * These deletes take collections of keys, whereas deleteObjects takes the objects themselves.
     */
    public BulkResponse deleteOrganizations(
      StateMachine sm,
      Collection organizationKeys) throws JAXRException {
        return getUDDIPublisher(sm).deleteOrganizations(organizationKeys);
    }

    public BulkResponse deleteServiceBindings(
      StateMachine sm,
      Collection bindingKeys) throws JAXRException {
        return getUDDIPublisher(sm).deleteServiceBindings(bindingKeys);
    }

    public BulkResponse deleteServices(
      StateMachine sm,
      Collection serviceKeys) throws JAXRException {
        return getUDDIPublisher(sm).deleteServices(serviceKeys);
    }

    /**
     * The cast requires a RegistryObjectImpl; anything else throws ClassCastException, which is
     * not a JAXRException and so stops saveObjects. The result is the object's containedObjects().
     */
    private Collection saveObject(StateMachine sm, Object object) throws JAXRException {
      // convert the generic object to its implementation type
      RegistryObjectImpl registryObject = (RegistryObjectImpl) object;
      // collect the contained objects
      Collection result = registryObject.containedObjects();
      return result;
    }

    private Collection deleteObject(StateMachine sm, Object object) throws JAXRException {
      // convert the generic object to its implementation type
      RegistryObjectImpl registryObject = (RegistryObjectImpl) object;
      // collect the contained objects if the object may be deleted
      Collection result = null;
      // The canBeDeleted guard runs first, so containedObjects is read only for objects that may
      // be deleted.
      if (registryObject.canBeDeleted()) {
        result = registryObject.containedObjects();
      } else {
        // deleteObjects catches this exception and records it for the object, then moves on to the
        // next one.
        throw new JAXRException("The object cannot be deleted because it is being referred to.");
      }
      return result;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError. Because it is called
     * from the static block, one missing implementation class makes the whole Active class fail to
     * initialise.
     */
    static Class classForName(
      String name) {
      try {
        return Class.forName(name);
      } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
    }

}
