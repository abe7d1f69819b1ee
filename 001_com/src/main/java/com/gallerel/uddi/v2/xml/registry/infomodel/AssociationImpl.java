/*
 * Holds an association's source object, target object and association type as plain fields with no
 * checks, so null or mismatched values are stored as given. In this class, every confirmation and
 * extramural query is unsupported and ends in UnsupportedCapabilityException.
 */
package com.gallerel.uddi.v2.xml.registry.infomodel;

import javax.xml.registry.InvalidRequestException;
import javax.xml.registry.JAXRException;
import javax.xml.registry.UnsupportedCapabilityException;
import javax.xml.registry.infomodel.Association;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.RegistryObject;

/**
 * Implementation class for the javax.xml.registry.infomodel.Association interface
 */
public class AssociationImpl extends RegistryObjectImpl implements Association {

    /**
     * These fields are package-private, so other infomodel classes can set them without going
     * through the setters.
     */
    RegistryObject sourceObject;
    RegistryObject targetObject;
    Concept associationType;

    public RegistryObject getSourceObject() throws JAXRException {
        return sourceObject;
    }
    public void setSourceObject(RegistryObject sourceObject) throws JAXRException {
        this.sourceObject = sourceObject;
    }

    public RegistryObject getTargetObject() throws JAXRException {
        return targetObject;
    }
    public void setTargetObject(RegistryObject targetObject) throws JAXRException {
        this.targetObject = targetObject;
    }

    public Concept getAssociationType() throws JAXRException {
        return associationType;
    }
    public void setAssociationType(Concept associationType) throws JAXRException {
        this.associationType = associationType;
    }

    /* Association methods */

    public boolean isExtramural() throws JAXRException {
        throw new UnsupportedCapabilityException();
    }

    public boolean isConfirmedBySourceOwner() throws JAXRException {
        throw new UnsupportedCapabilityException();
    }

    public boolean isConfirmedByTargetOwner() throws JAXRException {
        throw new UnsupportedCapabilityException();
    }

    public boolean isConfirmed() throws JAXRException {
        // The source-owner check throws first, so the target check is never reached and
        // isConfirmed itself ends in UnsupportedCapabilityException.
        return isConfirmedBySourceOwner() && isConfirmedByTargetOwner();
    }

    /**
     * Declares InvalidRequestException, but the body only throws UnsupportedCapabilityException.
     */
    public void confirm() throws JAXRException, InvalidRequestException {
        throw new UnsupportedCapabilityException();
    }
}
