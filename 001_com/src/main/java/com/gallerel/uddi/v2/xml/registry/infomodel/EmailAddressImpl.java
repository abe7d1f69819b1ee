package com.gallerel.uddi.v2.xml.registry.infomodel;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.EmailAddress;

/**
 * An email address of a User, with its free-form type.
 */
public class EmailAddressImpl extends NonRegistryObjectImpl implements EmailAddress {

    String address;
    String type;

    /**
     * A null field prints as "null": address x with no type gives "x|null".
     */
    protected String canonical() {
        return address + "|" + type;
    }

    public String getAddress() throws JAXRException {
        return address;
    }

    public void setAddress(String address) throws JAXRException {
        this.address = address;
    }

    public String getType() throws JAXRException {
        return type;
    }

    public void setType(String type) throws JAXRException {
        this.type = type;
    }
}
