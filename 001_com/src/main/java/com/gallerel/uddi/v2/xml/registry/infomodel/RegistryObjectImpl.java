package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.xml.registry.Connection;
import javax.xml.registry.JAXRException;
import javax.xml.registry.LifeCycleManager;
import javax.xml.registry.UnsupportedCapabilityException;
import javax.xml.registry.infomodel.Association;
import javax.xml.registry.infomodel.Classification;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.ExternalIdentifier;
import javax.xml.registry.infomodel.ExternalLink;
import javax.xml.registry.infomodel.InternationalString;
import javax.xml.registry.infomodel.Key;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.TelephoneNumber;

/**Represents an Object in a Registry.
 */

public class RegistryObjectImpl extends ExtensibleObjectImpl
                                   implements RegistryObject {

    public static final String ERROR_MULTI_PARENT =  "An invalid child/parent relationship was attempted: ";

    public static final String ERROR_SELF_PARENT = "An Organization cannot have child/parent relationship with itself.";

    public static final String ERROR_PARENT_CYCLE = "The child/parent relationship graph has a cycle.";

    public static final String ERROR_DUP_CHILD = "The same child cannot exists within a parent node twice: ";

    public static final String ERROR_NO_SUCH_CHILD = "The referenced child does not exist: ";

    public static final String ERROR_CANNOT_DELETE = "The object cannot be deleted because it is being referred to.";

    /**
     * Accepts null, which clears the link. Any other value must be an OrganizationImpl.
     */
    protected void setOrganization(Organization org) throws JAXRException {
        organization = (OrganizationImpl) org;
    }

    protected void unsetOrganization() {
        // setOrganization here throws nothing, so the catch only covers the declared exception.
        try { setOrganization(null); } catch (Exception ex) {/* should never happen*/}
    }

    /**Returns some internal representation of a key.
     *@return    The "most" basic expression of the key value,
     *<br>that is, the key's id String.
     */
    private Object internalRepresentation() throws JAXRException {
        // The key must be a KeyImpl. The result is its id String, or null when no key is set.
        KeyImpl k = (KeyImpl) getKey();
        Object result = (k == null) ? null : k.internalRepresentation();
        return result;
    }

    /**Check to see that an object adheres to a hierarchical structure
     * by checking to see that it does not already have a parent,
     * and that it is not the new parent of itself.
     *@param child         The object to add to the hierarchical collection.
     *@param collection    The collection in which to add the child
     *@param parentObject  The specified children's parent.
     *@throws JAXRException  if the child already has a parent,
     * or if the child is this object itself.
     */
    protected void addXToXCheckingX(Object child, Collection collection,
            Object parentObject)
            throws JAXRException {
        // The parent is supplied by the caller; the collection itself is not searched. The parent
        // is tested first, so a child already under this object gets ERROR_DUP_CHILD and not
        // ERROR_SELF_PARENT.
        if (parentObject != null) {
            // For example: "...cannot exists within a parent node twice: X is already a child of
            // Y", with each object shown by its toString.
            String errmsg = (parentObject == this) ?
                ERROR_DUP_CHILD + child + " is already a child of " + this :
                ERROR_MULTI_PARENT + child + " is a child of " + parentObject
                + " so it cannot be added to " + this;
            throw new JAXRException(errmsg);
        }

        if (child == this)
        {
            throw new JAXRException(ERROR_SELF_PARENT);
        }

        // Added only after both checks pass, so a rejected child never enters the collection.
        collection.add(child);
    }


    /**Remove the child from the collection.
     * Throws a JAXRException if the child is not present in the collection
     *@param   child       the child to remove
     *@param   collection  the collection from which child will be removed
     *@throws  JAXRException if child is not present
     */
    protected void removeXFromX(Object child, Collection collection)
            throws JAXRException {
        // contains and remove use equals. For RegistryObjectImpl that compares key ids, so a
        // different object with the same id removes the stored one.
        if (collection.contains(child)) {
            collection.remove(child);
        } else {
            String errmsg = ERROR_NO_SUCH_CHILD + child + " in " + collection;
            throw new JAXRException(errmsg);
        }
    }

    /**Helper method to extract the telephone numbers of a certain type from a user's
     * collection of telephone numbers.
     * @param phoneType     the type we are interested in.  If null,
     *         return all of the telephone numbers.
     * @param numberCollection the user's (or whatever holds phone numbers's) collection
     *         of telephone numbers
     * @return a collection of telephone numbers matching phoneType
     * @throws JAXRException if reading the type of a telephone number fails
     */
    public Collection getTelephoneNumbersFrom(String phoneType,
                                            Collection numberCollection)
            throws JAXRException {
        // Filtering builds a new set with a case-sensitive type match. A null phoneType returns
        // the argument itself, so changes to the result reach the source.
        Collection result = new HashSet();
        if (phoneType != null) {
            Iterator iter = numberCollection.iterator();
            while (iter.hasNext()) {
                TelephoneNumber tn = (TelephoneNumber) iter.next();
                if (tn.getType().equals(phoneType)) {
                    result.add(tn);
                }
            }
        }
        else
            result = numberCollection;
        return result;
    }

    /** Containee Jar
     * The purpose of the Containee Jar is to describe which objects will be removed from the registry
     * should this object be deleted.
     * RegistryObjects may choose to add objects in the containee jar that they
     * contain or return the Keys of those objects.
     * For example, a User contains a PostalAddress--if you remove the User, you want to remove the PostalAddress
     * or it will never be used and will be an orphan record in the registry.  The same would hold true of Users
     * in Organizations, Organizations in Organizations, etc.
     */
    protected Collection containedSubObjects(Collection collection)
            throws JAXRException {
        Vector result = new Vector();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // Every element must be a RegistryObjectImpl. Each one contributes its own
            // containedObjects, so nesting is followed all the way down.
            RegistryObjectImpl roi = (RegistryObjectImpl) it.next();
            result.addAll(roi.containedObjects());
        }
        return result;
    }


    /**Describe whether this object can be removed from the Registry
     *without affecting other objects.
     *The rules for this are that if the object
     * making up the data structure do not point to any "parent" objects,
     * then the object can be removed from the Registry without
     * affecting other objects.
     * This method should be overriden when the "parent" object is
     * obscured.
     *@return    Whether the object can be deleted without affecting other objects.
     */
    public boolean canBeDeleted() {
        // generic purpose method for RegistryObject
        boolean result = false;
        try {
            // Deletable only when no submitting organization is set. A failure to read it gives
            // false.
            result = (getSubmittingOrganization() == null);
        } catch (JAXRException jaxre)
        {
            jaxre.printStackTrace();
        }
        return result;
    }

    /**Describe the collection of objects that contains this object
     * and the objects that this object contains.
     *<br>This is needed to know for when an object deletes itself,
     * so that it needs to know all of the other objects in the registry
     * that it is related to.
     * Since every object has a key (i.e. every object is itself
     * declared to be a RegistryObject), all RegistryObjects may be
     * represented by a unique key.
     *@return    Collection of keys of objects in the registry that need to be deleted
     * for this key to be deleted.
     */
    public Collection containedObjects()
            throws JAXRException {
        Vector result = new Vector();
        // Contains null if no key was set.
        result.addElement(getKey()); // the KEYS of the objects,
                                     //NOT the objects themselves
        return result;
    }

    /**Two objects are equal if their key Strings are equal.
     *@param other    The object to compare equality with
     *@return    True if the key's internal representations are equal.
     *<br>That is, if the Strings identifying the two objects are equal.
     */
    public boolean equals(Object other) {
        boolean result = false;
        // Uses instanceof, so objects of different RegistryObjectImpl subclasses are equal when
        // their key ids match.
        if (other instanceof RegistryObjectImpl) {
            try {
                RegistryObjectImpl roi = (RegistryObjectImpl) other;
                Object mine = internalRepresentation();
                result = (this == roi) || (mine != null && mine.equals(
                                         roi.internalRepresentation()));
            } catch (JAXRException jaxre)
            {
                jaxre.printStackTrace();
            }
        }
        return result;
    }

    /**The internal representation is evaluated, but its hashcode
     * is not used: the result is always 0.
     *@return    int    0
     */
    public int hashCode() {
        // A constant hash stays consistent with key-based equals even if setKey later changes the
        // key of an object already in a hash set.
        int result = 0;
        try {
            Object rep = internalRepresentation();
            if (rep != null) rep.hashCode();
        } catch (JAXRException jaxre)
        {
            jaxre.printStackTrace();
        }
        return result;
    }

    /**Same method as in NonRegistryObjectImpl, which is not
     * an inheritable base class of RegistryObject
     */
    public String toString() {
        String fullClassName = getClass().getName();
        String simpleClassName = fullClassName.substring(
                                    fullClassName.lastIndexOf(".") + 1
        );
        // Uses the key's toString, for example "OrganizationImpl[Key[k1]]", or
        // "OrganizationImpl[null]" when no key is set.
        String result = simpleClassName + "[" + key + "]";
        return result;
    }

    public Key getKey() throws JAXRException {
        return key;
    }

    /**
     * Accepts null. Any other value must be a KeyImpl.
     */
    public void setKey(Key key) throws JAXRException {
        this.key = (KeyImpl) key;
    }

    public InternationalString getDescription() throws JAXRException {
        // A new wrapper is created on every call, so changing it does not change this object.
        return new InternationalStringImpl(description);
    }

    /**
     * Only the value for the default locale is kept, as a plain String.
     */
    public void setDescription(InternationalString description) throws JAXRException {
        // eliminated the Locale and uses the default locale
        this.description = description.getValue();
    }

    public InternationalString getName() throws JAXRException {
        return new InternationalStringImpl(name);
    }

    public void setName(InternationalString name) throws JAXRException {
        // eliminated the Locale and uses the default locale
        this.name = name.getValue();
    }

    public String toXML() throws JAXRException {
        throw new UnsupportedCapabilityException();
    }

    public void addClassification(Classification classification) throws JAXRException {
        // No duplicate check and no back-link. Classifications are compared by their own equals
        // when removed.
        classifications.add(classification);
    }

    public void addClassifications(Collection toAdd) throws JAXRException {
        classifications.addAll(toAdd);
    }

    public void removeClassification(Classification classification)
        throws JAXRException {
        classifications.remove(classification);
    }

    public void removeClassifications(Collection toRemove)
        throws JAXRException {
        classifications.removeAll(toRemove);
    }

    public void setClassifications(Collection classifications)
        throws JAXRException {
        // Replaces the reference rather than copying, so later changes by the caller show through.
        this.classifications = classifications;
    }

    public Collection getClassifications() throws JAXRException {
        return classifications;
    }

    public Collection getAuditTrail() throws JAXRException {
        throw new UnsupportedCapabilityException();
    }

    public void addAssociation(Association association) throws JAXRException {
        associations.add(association);
    }

    public void addAssociations(Collection toAdd) throws JAXRException {
        associations.addAll(toAdd);
    }

    public void removeAssociation(Association association)
        throws JAXRException {
        associations.remove(association);
    }

    public void removeAssociations(Collection toRemove) throws JAXRException {
        associations.removeAll(toRemove);
    }

    public void setAssociations(Collection associations)
        throws JAXRException {
    this.associations = associations;
    }

    public Collection getAssociations() throws JAXRException {
        return associations;
    }

    public Collection getAssociatedObjects() throws JAXRException {
        throw new UnsupportedCapabilityException();
    }

    public void addExternalIdentifier(ExternalIdentifier externalIdentifier)
            throws JAXRException {
        externalIdentifiers.add(externalIdentifier);
    }

    public void addExternalIdentifiers(Collection toAdd)
            throws JAXRException {
        externalIdentifiers.addAll(toAdd);
    }

    public void removeExternalIdentifier(ExternalIdentifier externalIdentifier)
            throws JAXRException {
        externalIdentifiers.remove(externalIdentifier);
    }

    public void removeExternalIdentifiers(Collection toRemove)
        throws JAXRException {
    externalIdentifiers.removeAll(toRemove);
    }

    public void setExternalIdentifiers(Collection externalIdentifiers)
        throws JAXRException {
    this.externalIdentifiers = externalIdentifiers;
    }

    public Collection getExternalIdentifiers() throws JAXRException {
        return externalIdentifiers;
    }

    public void addExternalLink(ExternalLink externalLink) throws JAXRException {
        externalLinks.add(externalLink);
    }

    public void addExternalLinks(Collection toAdd) throws JAXRException {
        externalLinks.addAll(toAdd);
    }

    public void removeExternalLink(ExternalLink externalLink)
        throws JAXRException {
        externalLinks.remove(externalLink);
    }

    public void removeExternalLinks(Collection toRemove)
        throws JAXRException {
        externalLinks.removeAll(toRemove);
    }

    public void setExternalLinks(Collection externalLinks)
        throws JAXRException {
    this.externalLinks = externalLinks;
    }

    public Collection getExternalLinks() throws JAXRException {
        return externalLinks;
    }

    public Concept getObjectType() throws JAXRException {
        return objectType;
    }

    public Organization getSubmittingOrganization() throws JAXRException {
        return organization;
    }

    public Collection getRegistryPackages() throws JAXRException {
        return packages;
    }

    public Connection getConnection() throws JAXRException {
        return connection;
    }

    public LifeCycleManager getLifeCycleManager() throws JAXRException {
        // Always returns null.
        return null;
    }

    protected void setUndefinedKey() throws JAXRException {
        // The new key's id is null until it is set.
        setKey(new KeyImpl());
    }

    KeyImpl key;

    String description;

    String name;

    /**
     * These collections are returned directly by their getters and replaced wholesale by their
     * setters.
     */
    Collection classifications = new LinkedList();

    Collection associations = new LinkedList();

    Collection externalIdentifiers = new LinkedList();

    Collection externalLinks = new LinkedList();

    ConceptImpl objectType;

    OrganizationImpl organization;

    Collection packages = new LinkedList();

    Connection connection;

}
