package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Collection;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.ExternalLink;

/**
 * Implementation class for the javax.xml.registry.infomodel.ExternalLink interface.
 */
public class ExternalLinkImpl
    extends RegistryObjectImpl
    implements ExternalLink {

    Collection linkedObjects;
    String externalURI;
    /**
     * Only a stored flag. setExternalURI never checks the URI.
     */
    boolean validateURI;

    /**
     * No-arg constructor. The linked objects stay null until
     * setLinkedObjects is called.
     */
    public ExternalLinkImpl() {
    }

    /**
     * Standard constructor.
     *
     * @param associatedObjects to have a link
     * @throws javax.xml.registry.JAXRException exception
     */
    public ExternalLinkImpl(Collection associatedObjects)
        throws JAXRException {
        // Keeps the caller's collection itself, so later changes to it show in getLinkedObjects.
        this.linkedObjects = associatedObjects;
    }

    /* ExternalLink methods */

    /**
     * Returns a Collection of linked objects.
     *
     * @return linked objects
     * @throws javax.xml.registry.JAXRException exception
     */
    public Collection getLinkedObjects()
        throws JAXRException {
        return linkedObjects;
    }

    /**
     * Set a collection of linked objects. Package level access.
     *
     * @param linkedObjects the linked objects
     * @throws javax.xml.registry.JAXRException exception
     */
    void setLinkedObjects(Collection linkedObjects)
        throws JAXRException {
        // Replaces the linked objects rather than adding to them.
        this.linkedObjects = linkedObjects;
    }

    public String getExternalURI() throws JAXRException {
        return externalURI;
    }
    public void setExternalURI(String externalURI) throws JAXRException {
        this.externalURI = externalURI;
    }

    public boolean getValidateURI() throws JAXRException {
        return validateURI;
    }
    public void setValidateURI(boolean validateURI) throws JAXRException {
        this.validateURI = validateURI;
    }

}
