package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.sql.Timestamp;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.AuditableEvent;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.User;

/**
 * An event in the life of a registry object: who did what to it, and when.
 */
public class AuditableEventImpl extends RegistryObjectImpl implements AuditableEvent {

    /**
     * Package-private with no setters here, so only code in this package can assign these; objects
     * read null and eventType 0 until then.
     */
    User user;
    Timestamp timestamp;
    int eventType;
    RegistryObject registryObject;

    public User getUser() throws JAXRException {
        return user;
    }

    public Timestamp getTimestamp() throws JAXRException {
        return timestamp;
    }

    public int getEventType() throws JAXRException {
        return eventType;
    }

    public RegistryObject getRegistryObject() throws JAXRException {
        return registryObject;
    }
}
