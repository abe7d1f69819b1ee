/*
 * Adds lifecycle fields, status, stability, expiration and three version values, to a registry
 * object as plain stored values; equality and deletion rules still come from RegistryObjectImpl.
 */
package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Date;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.RegistryEntry;

public class RegistryEntryImpl extends RegistryObjectImpl
                                  implements RegistryEntry {

    public int getStatus() throws JAXRException {
        return status;
    }

    public int getStability() throws JAXRException {
        return stability;
    }

    public void setStability(int stability) throws JAXRException {
        this.stability = stability;
    }

    public Date getExpiration() throws JAXRException {
        return expiration;
    }

    public void setExpiration(Date expiration) throws JAXRException {
        this.expiration = expiration;
    }

    public int getMajorVersion() throws JAXRException {
        return majorVersion;
    }

    public void setMajorVersion(int majorVersion) throws JAXRException {
        this.majorVersion = majorVersion;
    }

    public int getMinorVersion() throws JAXRException {
        return minorVersion;
    }

    public void setMinorVersion(int minorVersion) throws JAXRException {
        this.minorVersion = minorVersion;
    }

    public String getUserVersion() throws JAXRException {
        return userVersion;
    }

    public void setUserVersion(String userVersion) throws JAXRException {
        this.userVersion = userVersion;
    }

    /**
     * status has no setter here, so it reads 0 unless code in this package assigns the field.
     */
    int status;

    int stability;

    /**
     * Stored as the caller's Date reference, not a copy, so later changes to that Date show
     * through getExpiration.
     */
    Date expiration;

    /**
     * The int fields start at 0, and userVersion and expiration at null, until set.
     */
    int majorVersion;

    int minorVersion;

    String userVersion;

}
