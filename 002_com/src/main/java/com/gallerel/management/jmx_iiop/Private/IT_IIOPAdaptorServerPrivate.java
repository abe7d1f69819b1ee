/*
 * Extends the adaptor interface with what the package's internal code needs from an adaptor: a POA
 * accessor, a ConversionHandler, a helper declared to raise ManagementException from a reason and
 * a cause, and a way to push a RemoteNotification that can fail as invalid, uncontactable or not
 * ready.
 */
package com.gallerel.management.jmx_iiop.Private;

import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.RemoteNotification;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;
import com.gallerel.management.jmx_iiop.InvalidNotificationException;
import com.gallerel.management.jmx_iiop.MSNotContactableException;
import com.gallerel.management.jmx_iiop.Public.AdaptorNotReadyException;
import com.gallerel.management.jmx_iiop.Util.ConversionHandler;

import org.omg.PortableServer.POA;

public interface IT_IIOPAdaptorServerPrivate
extends IT_IIOPAdaptorServer
{
    public POA mgmt_POA ();

    public ConversionHandler conversion_handler ();

    public void throw_management_exception (
        String p_reason,
        Exception p_cause)
    throws ManagementException;

    public void sendNotification (
                    RemoteNotification p_notification)
    throws InvalidNotificationException,
           MSNotContactableException,
           AdaptorNotReadyException;
}
