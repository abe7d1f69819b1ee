/*
 * Models an organization node in a parent/child tree that also owns users, services and telephone
 * numbers. Adding an item goes through addXToXCheckingX, which rejects an item that already has an
 * owner, and only then sets the item's back-reference; removing goes through removeXFromX, which
 * throws when the item is absent, and then clears it. Child links are checked for cycles by
 * walking up to the root and rolled back if one forms. containedObjects gathers the keys of this
 * node and everything it owns, recursively, for deletion.
 */
package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.PostalAddress;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.User;

public class OrganizationImpl extends RegistryObjectImpl
                                 implements Organization {

    /**
     * Makes the organization its own submitting organization, which is why canBeDeleted below
     * tests the parent instead.
     */
    public OrganizationImpl() {
        try {
            setOrganization(this);
        } catch (Exception ex) {/* should never happen */ }
    }

    private void setParent(Organization org) {
        parent = (OrganizationImpl)org;
    }

    private void unsetParent() {
        setParent(null);
    }

    public Collection getTelephoneNumbers(String phoneType)
    throws JAXRException {
        // A null phoneType returns the telephoneNumbers collection itself; otherwise a new set of
        // the numbers whose getType equals phoneType.
        Collection result = getTelephoneNumbersFrom(phoneType, telephoneNumbers);
        return result;
    }


    public PostalAddress getPostalAddress() throws JAXRException {
        return postalAddress;
    }

    public void setPostalAddress(PostalAddress postalAddress)
        throws JAXRException {
        this.postalAddress = (PostalAddressImpl) postalAddress;
    }

    public User getPrimaryContact() throws JAXRException {
        return primaryContact;
    }

    /**
     * Neither adds the contact to users nor checks an existing organization; getUsers reports it
     * separately.
     */
    public void setPrimaryContact(User primaryContact) throws JAXRException {
        this.primaryContact = (UserImpl) primaryContact;
        ((UserImpl) primaryContact).setOrganization(this);
    }

    public void addUser(User user) throws JAXRException {
        // Throws if the user already belongs to any organization, this one included, so the
        // back-reference on the next line is set only for an unowned user.
        addXToXCheckingX(user, users, user.getOrganization());
        ((UserImpl) user).setOrganization(this);
    }

    public void addUsers(Collection toAdd) throws JAXRException {
        Iterator iterator = toAdd.iterator();
        while (iterator.hasNext()) {
            addUser((User)iterator.next());
        }
    }

    public void removeUser(User user) throws JAXRException {
        // Throws when the user is not in users, leaving its organization link untouched.
        removeXFromX(user, users);
        ((UserImpl)user).unsetOrganization();
    }

    public void removeUsers(Collection toRemove) throws JAXRException {
        Iterator iterator = toRemove.iterator();
        while (iterator.hasNext()) {
            removeUser((User)iterator.next());
        }
    }

    public User getUserAt(int index) throws JAXRException {
        // Indexes users in insertion order; the primary contact counts only if it was also added
        // as a user, and an index outside 0..size-1 throws ArrayIndexOutOfBoundsException.
        return (User) (users.toArray())[index];
    }

    public Collection getUsers() throws JAXRException {
        Collection allUsersIncludingPrimaryContact = new LinkedList();
        // Puts the primary contact first only when users does not already hold it under the
        // key-based equals, so it is never listed twice.
        if ((!users.contains(primaryContact)) && (primaryContact != null))
            allUsersIncludingPrimaryContact.add(primaryContact);
        allUsersIncludingPrimaryContact.addAll(users);
        return allUsersIncludingPrimaryContact;
    }

    public Collection getTelephoneNumbers(Concept phoneType)
        throws JAXRException {
        // Returns every stored number whatever phoneType is given.
        return telephoneNumbers;
    }

    public void setTelephoneNumbers(Collection telephoneNumbers)
        throws JAXRException {
        this.telephoneNumbers = telephoneNumbers;
    }

    public void addService(Service service) throws JAXRException {
        addXToXCheckingX(service, services, service.getSubmittingOrganization());
        ((ServiceImpl) service).setOrganization(this);
    }

    public void addServices(Collection toAdd) throws JAXRException {
        Iterator iterator = toAdd.iterator();
        while (iterator.hasNext()) {
            addService((Service)iterator.next());
        }
    }

    public void removeService(Service service) throws JAXRException {
        removeXFromX(service, services);
        ((ServiceImpl) service).unsetOrganization();
    }

    public void removeServices(Collection toRemove) throws JAXRException {
        Iterator iterator = toRemove.iterator();
        while (iterator.hasNext()) {
            removeService((Service)iterator.next());
        }
    }

    public Service getServiceAt(int index) throws JAXRException {
        return (Service) (services.toArray())[index];
    }

    public Collection getServices() throws JAXRException {
        return services;
    }

    public void addChildOrganization(Organization child)
            throws JAXRException {
        addXToXCheckingX(child, childOrganizations, child.getParentOrganization());
        ((OrganizationImpl) child).setParent(this);
        try
        {
            // Example: B is already a child of A; B.addChildOrganization(A) passes the owner check
            // because A has no parent, sets A's parent to B, and the walk B, A, B meets B twice
            // and throws the cycle error.
            getRootOrganization();  // throw up if cycle formed
        }
        catch (JAXRException jaxre)
        {
            // Only the cycle error undoes the link: the child leaves childOrganizations and its
            // parent is cleared before the exception is rethrown.
            if (jaxre.getMessage().equals(
                    RegistryObjectImpl.ERROR_PARENT_CYCLE))
            {
                childOrganizations.remove(child);
                ((OrganizationImpl) child).setParent(null);
            }
            throw jaxre;
        }
    }

    public void addChildOrganizations(Collection organizations)
            throws JAXRException {
        Iterator iterator = organizations.iterator();
        while (iterator.hasNext()) {
            addChildOrganization((Organization)iterator.next());
        }
    }

    public void removeChildOrganization(Organization organization)
            throws JAXRException {
        removeXFromX(organization, childOrganizations);
        ((OrganizationImpl) organization).unsetParent();
    }

    public void removeChildOrganizations(Collection organizations)
            throws JAXRException {
        Iterator iterator = organizations.iterator();
        while (iterator.hasNext()) {
            removeChildOrganization((Organization)iterator.next());
        }
    }

    public Organization getChildOrganizationAt(int index) throws JAXRException {
        return (Organization) (childOrganizations.toArray())[index];
    }

    public int getChildOrganizationCount() throws JAXRException {
        return childOrganizations.size();
    }

    public Collection getChildOrganizations() throws JAXRException {
        return childOrganizations;
    }

    public Collection getDescendantOrganizations() throws JAXRException {
        // The recursion ends because addChildOrganization never leaves a cycle in place; the set
        // merges entries equal under the key-based equals.
        Collection descendants = new HashSet(childOrganizations);
        Iterator i = childOrganizations.iterator();
        while (i.hasNext()) {
            descendants.addAll(
                ((Organization) i.next()).getDescendantOrganizations()
            );
        }
        return descendants;
    }

    public Organization getParentOrganization() throws JAXRException {
        return parent;
    }

    public Organization getRootOrganization() throws JAXRException {
        Organization result = findRoot(this, new HashSet());
        return result;
    }

    private static Organization findRoot(Organization from, HashSet traversed)
    throws JAXRException {
        Organization result = null;
        if (from != null) {
            if (traversed.contains(from))
            {
                throw new JAXRException(RegistryObjectImpl.ERROR_PARENT_CYCLE);
            }
            // The first node on the walk with no parent is the root, so a parentless node returns
            // itself.
            if (from.getParentOrganization() == null) {
                result = from;
            } else {
                traversed.add(from);
                result = findRoot(from.getParentOrganization(), traversed);
            }
        }
        return result;
    }

    public Collection containedObjects() throws JAXRException {
        Vector result = new Vector();
        result.addAll(super.containedObjects());
        // The primary contact adds only its own key, while users, services and children add their
        // full contained keys through containedSubObjects.
        if (getPrimaryContact() != null)
            result.addElement(getPrimaryContact().getKey());
        result.addAll(containedSubObjects(users));
        result.addAll(containedSubObjects(services));
        result.addAll(containedSubObjects(childOrganizations));
        return result;
    }

    public boolean canBeDeleted() {
        boolean result = false;
        try {
            // Only a top-level organization can be deleted; an exception is printed and counts as
            // not deletable.
            result = (getParentOrganization() == null);
        } catch (JAXRException jaxre)
        {
            jaxre.printStackTrace();
        }
        return result;
    }

    PostalAddressImpl postalAddress;

    UserImpl primaryContact;

    /**
     * users, services and childOrganizations are LinkedLists, so the get*At methods index them in
     * insertion order.
     */
    Collection users = new LinkedList();

    Collection telephoneNumbers = new LinkedList();

    Collection services = new LinkedList();

    Collection childOrganizations = new LinkedList();

    /**
     * Set only through setParent by add, remove and rollback of child links; null marks a root.
     */
    OrganizationImpl parent;
}
