/*
 * Serializable holder of one RemoteNotification plus the ORB needed to turn its properties into
 * text and back. writeObject replaces each property with one whose name is the
 * ManagementUtil.dumpProperty text and whose value is null, either on a copy or temporarily on the
 * original, and readObject rebuilds each property from that text with scanProperty. readObject
 * depends on the ORB given to the constructor.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.JMXRemote.RemoteNotification;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.omg.CORBA.ORB;

public class HistoryItem implements Serializable {

    // 
    // Constructors
    // 

    public HistoryItem(ORB orb) {
        this.orb = orb;
    }

    public HistoryItem(RemoteNotification remoteNotification, ORB orb) {
        this.remoteNotification = remoteNotification;
        this.orb = orb;
    }

    // 
    // Persistency logic
    // 

    public void writeObject(ObjectOutputStream out)
        throws IOException {
        // Copy mode: the original notification is never touched, at the cost of a duplicate and
        // its property array.
        if (allowDuplicatesWhenSaving) {
            RemoteNotification duplicate = new RemoteNotification();
            duplicate.event_name = remoteNotification.event_name;
            duplicate.event_description = remoteNotification.event_description;
            duplicate.event_seq_number = remoteNotification.event_seq_number;
            duplicate.when = remoteNotification.when;
            duplicate.agent_name = remoteNotification.agent_name;
            duplicate.managed_mbean_name = remoteNotification.managed_mbean_name;
            duplicate.thread_id = remoteNotification.thread_id;
            Property[] oldProperties = remoteNotification.notification_value;
            duplicate.notification_value = new Property[oldProperties.length];
            for (int i = 0; i < oldProperties.length; i++) {
                Property newProperty = new Property();
                newProperty.name = ManagementUtil.dumpProperty(
                                                               oldProperties[i],
                                                               orb);
                newProperty.value = null;
                duplicate.notification_value[i] = newProperty;
            }
            out.writeObject(duplicate);
        } // if
        else {
            // In-place mode: each property is saved aside, replaced by its dumped text, written,
            // then restored field by field, so after a normal return the caller's notification is
            // unchanged.
            Property[] properties = remoteNotification.notification_value;
            Property[] oldProperties = new Property[properties.length];
            for (int i = 0; i < properties.length; i++) {
                oldProperties[i] = new Property();
                oldProperties[i].name = properties[i].name;
                oldProperties[i].value = properties[i].value;
                properties[i].name = ManagementUtil.dumpProperty(
                                                                 oldProperties[i],
                                                                 orb);
                properties[i].value = null;
            }
            out.writeObject(remoteNotification);
            for (int i = 0; i < properties.length; i++) {
                properties[i].name = oldProperties[i].name;
                properties[i].value = oldProperties[i].value;
            }
        } // else
    }

    /**
     * Expects the form written above; e.g. three properties whose names hold dumped text become
     * three fresh Property objects from scanProperty.
     */
    public void readObject(ObjectInputStream in)
        throws Exception {
        remoteNotification = (RemoteNotification)in.readObject();
        Property[] properties = remoteNotification.notification_value;
        for (int i = 0; i < properties.length; i++) {
            properties[i] = ManagementUtil.scanProperty(properties[i].name,
                                                        orb);
        }
    }

    // 
    // Other accessor methods
    // 

    public RemoteNotification getRemoteNotification() {
        return remoteNotification;
    }

    public void setAllowDuplicatesWhenSaving(boolean allowDuplicatesWhenSaving) {
        this.allowDuplicatesWhenSaving = allowDuplicatesWhenSaving;
    }

    public boolean isAllowDuplicatesWhenSaving() {
        return allowDuplicatesWhenSaving;
    }

    // 
    // Member data
    // 

    final ORB orb;
    /**
     * Null after the ORB-only constructor until readObject fills it.
     */
    RemoteNotification remoteNotification;
    // When set, a copy of the notification is written instead of
    // temporarily altering the original one:
    boolean allowDuplicatesWhenSaving;

}
