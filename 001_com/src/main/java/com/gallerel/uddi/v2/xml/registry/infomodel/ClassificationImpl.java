/*
 * Stores a classification's concept, scheme, value and classified object as independent fields.
 * Setting one never updates another or the classified object, and no check ties the concept to the
 * scheme.
 */
package com.gallerel.uddi.v2.xml.registry.infomodel;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Classification;
import javax.xml.registry.infomodel.ClassificationScheme;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.RegistryObject;

/**
 * Implementation class for the javax.xml.registry.infomodel.Classification interface.
 */
public class ClassificationImpl
    extends RegistryObjectImpl
    implements Classification {

    Concept concept;
    ClassificationScheme classificationScheme;
    String value;
    RegistryObject classifiedObject;
    /**
     * There is no setter in this class, so the flag stays false unless code in this package
     * assigns the package-private field.
     */
    boolean external;

    public Concept getConcept() throws JAXRException {
        return concept;
    }
    public void setConcept(Concept concept) throws JAXRException {
        this.concept = concept;
    }

    public ClassificationScheme getClassificationScheme() throws JAXRException {
        return classificationScheme;
    }
    public void setClassificationScheme(ClassificationScheme classificationScheme)
        throws JAXRException {
        this.classificationScheme = classificationScheme;
    }

    public String getValue() throws JAXRException {
        return value;
    }
    public void setValue(String value) throws JAXRException {
        this.value = value;
    }

    public RegistryObject getClassifiedObject() throws JAXRException {
        return classifiedObject;
    }
    /**
     * Only this side of the link is recorded; nothing is called on the classified object.
     */
    public void setClassifiedObject(RegistryObject object) throws JAXRException {
        this.classifiedObject = object;
    }

    /* Classification methods */

    public boolean isExternal() throws JAXRException {
        return external;
    }

}
