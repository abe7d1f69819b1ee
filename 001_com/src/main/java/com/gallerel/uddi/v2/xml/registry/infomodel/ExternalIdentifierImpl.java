/*
 * Holds an external identifier's value, identifying scheme and owning registry object as plain
 * fields, returned exactly as stored.
 */
package com.gallerel.uddi.v2.xml.registry.infomodel;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.ClassificationScheme;
import javax.xml.registry.infomodel.ExternalIdentifier;
import javax.xml.registry.infomodel.RegistryObject;

/**
 * Implementation class for the javax.xml.registry.infomodel.ExternalIdentifier interface
 */
public class ExternalIdentifierImpl
    extends RegistryObjectImpl
    implements ExternalIdentifier {

    /**
     * This class has no setter for the owning object, so getRegistryObject returns null until code
     * in this package assigns the package-private field.
     */
    RegistryObject registryObject;
    String value;
    ClassificationScheme identificationScheme;

    /* ExternalIdentifier methods */

    public RegistryObject getRegistryObject() throws JAXRException {
        return registryObject;
    }

    public String getValue() throws JAXRException {
        return value;
    }

    public void setValue(String value) throws JAXRException {
        this.value = value;
    }

    public ClassificationScheme getIdentificationScheme() throws JAXRException {
        return this.identificationScheme;
    }

    public void setIdentificationScheme(ClassificationScheme classificationScheme)
        throws JAXRException {
        this.identificationScheme = classificationScheme;
    }

}
