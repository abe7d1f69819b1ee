/*
 * Holds the four parts of a person's name and, through canonical, gives NonRegistryObjectImpl the
 * string that its equals, hashCode and toString are built on.
 */
package com.gallerel.uddi.v2.xml.registry.infomodel;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.PersonName;

public class PersonNameImpl extends NonRegistryObjectImpl implements PersonName {

    protected String canonical() {
        // Joins last, first, middle and full name with | in that order; a null part prints as
        // null, so last name A with the rest unset gives A|null|null|null, and two names are equal
        // only when all four parts match.
        String result = lastName + "|" + firstName + "|" + middleName +
                        "|" + fullName;
        return result;
    }

    public String getLastName() throws JAXRException {
        return lastName;
    }

    public void setLastName(String lastName) throws JAXRException {
        this.lastName = lastName;
    }

    public String getFirstName() throws JAXRException {
        return firstName;
    }

    public void setFirstName(String firstName) throws JAXRException {
        this.firstName = firstName;
    }

    public String getMiddleName() throws JAXRException {
        return middleName;
    }

    public void setMiddleName(String middleName) throws JAXRException {
        this.middleName = middleName;
    }

    public String getFullName() throws JAXRException {
        return fullName;
    }

    public void setFullName(String fullName) throws JAXRException {
        this.fullName = fullName;
    }

    String lastName;

    String firstName;

    String middleName;

    String fullName;

}
