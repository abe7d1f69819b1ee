/*
 * Holds a single text value behind the JAXR InternationalString interface: every setter writes the
 * one value field and every getter reads it back, whatever locale is passed. Registry objects in
 * this package keep names and descriptions as plain strings and wrap them in a new instance on
 * each read, so changing a returned instance does not change its owner.
 */
package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

import javax.xml.registry.JAXRException;
import javax.xml.registry.UnsupportedCapabilityException;
import javax.xml.registry.infomodel.InternationalString;
import javax.xml.registry.infomodel.LocalizedString;

public class InternationalStringImpl implements InternationalString {

    /**
     * Leaves value null until a setter runs.
     */
    public InternationalStringImpl() throws JAXRException {
    }

    public InternationalStringImpl(String value) throws JAXRException {
        setValue(value);
    }

    public InternationalStringImpl(Locale locale, String value)
            throws JAXRException {
        setValue(locale, value);
    }

    public void addLocalizedStrings(Collection localizedStrings)
            throws JAXRException {
    }

    public void addLocalizedString(LocalizedString ls) throws JAXRException {
    }

    public String getValue() throws JAXRException {
        // Reads the same field as getValue(Locale), so the default locale has no bearing on the
        // result.
        return getValue(Locale.getDefault());
    }

    public LocalizedString getLocalizedString() throws JAXRException {
        throw new UnsupportedCapabilityException();
    }

    public LocalizedString getLocalizedString(Locale locale, String charset)
            throws JAXRException {
        throw new UnsupportedCapabilityException();
    }

    public String getValue(Locale locale) throws JAXRException {
        return value;
    }

    public Collection getLocalizedStrings() throws JAXRException {
        throw new UnsupportedCapabilityException();
    }

    public Collection getValues() throws JAXRException {
        // Returns the shared unmodifiable empty list; adding to it throws
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    public void removeLocalizedStrings(Collection localizedStrings)
            throws JAXRException {
    }

    public void removeLocalizedString(LocalizedString ls) throws JAXRException {
    }

    public void setValue(String value) throws JAXRException {
        setValue(Locale.getDefault(), value);
    }

    public void setValue(Locale locale, String value) throws JAXRException {
        // The locale is not kept, so a later call with any other locale replaces this value.
        this.value = value;
    }

    String value;

}
