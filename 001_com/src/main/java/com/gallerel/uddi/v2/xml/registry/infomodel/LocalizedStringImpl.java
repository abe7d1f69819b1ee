/*
 * Plain holder for one locale, value and charset name, each null until set, with no validation. It
 * keeps Object's identity equals and hashCode, so two instances with the same fields are not
 * equal.
 */
package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Locale;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.LocalizedString;

public class LocalizedStringImpl implements LocalizedString {

    public Locale getLocale() throws JAXRException {
        return locale;
    }

    public String getValue() throws JAXRException {
        return value;
    }

    public String getCharsetName() throws JAXRException {
        return charsetName;
    }

    public void setLocale(Locale locale) throws JAXRException {
        this.locale = locale;
    }

    public void setValue(String value) throws JAXRException {
        this.value = value;
    }

    public void setCharsetName(String CharsetName) throws JAXRException {
        this.charsetName = CharsetName;
    }

    Locale locale;

    String value;

    String charsetName;

}
