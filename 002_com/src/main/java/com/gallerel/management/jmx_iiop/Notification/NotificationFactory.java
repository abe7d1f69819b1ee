package com.gallerel.management.jmx_iiop.Notification;

import com.gallerel.management.JMXRemote.RemoteNotification;
import com.gallerel.management.jmx_iiop.InvalidNotificationException;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Util.Conversion;
import com.gallerel.management.jmx_iiop.Util.ConversionHandler;
import com.gallerel.management.jmx_iiop.Util.Logging;
import com.gallerel.management.jmx_iiop.Util.ORBWrapper;
import com.gallerel.management.jmx_iiop.Util.ORBWrapperFactory;

import javax.management.Notification;

/**
 * This class is responsible for converting a java notification
 * into a RemoteNotification.  It uses the PropertySequence
 * related classes in order to represent the overall
 * structure/data set of the notification object.
 *  
 * Conversion of java object into other types
 * is provided by the Conversion class.  Conversion of
 * the specific notification attributes such as event_name,
 * etc is done somewhat more directly.
 *
 */


public class NotificationFactory
{
	private int m_remoteBroadcasterId = 0;

	private ORBWrapper  m_orb_wrapper;

	public NotificationFactory()
		{
		super();
		ORBWrapperFactory orb_wrapper_factory=new ORBWrapperFactory();
    	m_orb_wrapper = orb_wrapper_factory.createORBWrapper();
		}


	/**
	 * Fields with no source in the Notification are filled with fixed markers: "nil", -1, "-1" and
	 * "not set".
	 */
	public com.gallerel.management.JMXRemote.RemoteNotification createRemoteNotification(javax.management.Notification not, ConversionHandler c) throws InvalidNotificationException
	{
	RemoteNotification n = new RemoteNotification();
	n.event_name = not.getType();
	// The "nil" string is used instead of null, so the field is never null.
	if (not.getMessage()==null)
		n.event_description= "nil";
	else
		n.event_description=not.getMessage();
	n.event_seq_number=-1;
	n.when = not.getTimeStamp();
	if (not.getSource()!=null)
		n.managed_mbean_name=not.getSource().toString();
	else
		n.managed_mbean_name="nil";;
	n.thread_id="-1"; // FIXME:: implement this
	n.agent_name="not set";
	
	
		// Any conversion failure is logged and reported as InvalidNotificationException with the
		// logged message.
		try {
			n.notification_value=Conversion.convertJavaObjectToPropertySeq(not,"javax.management.Notification",c);
		} catch (Exception e) {
			String errormsg = Logging.error(LoggingEventIds.NOTIFICATION_CONVERT_RAISED,e);
			throw new InvalidNotificationException(errormsg);
		}
	return n;
	}



}
