package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import com.gallerel.corba.IT_MessagingInternal.EventReceiver;
import com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists;

import org.omg.CORBA.IntHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyFilter.FilterFactory;

/**
 * Internal factory operations added on top of the public IT_NotifyChannelAdmin factory.
 */
public interface EventChannelFactoryOperations
	extends
		com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactoryOperations
{

	/**
	 * @return <code>FilterFactory</code>
	 */
	FilterFactory default_filter_factory();

	/**
	 * Create an event notification channel with a receiver.
	 *
	 * @param initial_qos <code>Property[]</code> Initial QoS of the new channel
	 * @param initial_admin <code>Property[]</code> Initial admin properties of the new channel
	 * @param m_receiver <code>EventReceiver</code> The receiver attached to the channel
	 * @param channel_id <code>IntHolder</code> place-holder for channel id
	 * @return <code>EventChannel</code>
	 */
	org.omg.CosNotifyChannelAdmin.EventChannel create_channel_with_receiver(
		Property[] initial_qos,
		Property[] initial_admin,
		EventReceiver m_receiver,
		IntHolder channel_id) throws UnsupportedQoS, UnsupportedAdmin;

	/**
	 * Create a named EC which is linked to a delegate EC.
	 *
	 * @param name <code>String</code> Name of the channel
	 * @param qos <code>Property[]</code> QoS settings to use on the channel
	 * @param admin <code>Property[]</code> Admin settings to use on the channel
	 * @param m_receiver <code>EventReceiver</code> Receiver attached to the channel
	 * @param id <code>IntHolder</code> Place-holder for event_channel_id of the new channel
	 * @param event_channel <code>EventChannel</code> Reference to the delegate EC
	 * @return <code>EventChannel</code>
	 */
	org.omg.CosNotifyChannelAdmin.EventChannel create_channel_delegate(
		String name,
		Property[] qos,
		Property[] admin,
		EventReceiver m_receiver,
		IntHolder id,
		org.omg.CosNotifyChannelAdmin.EventChannel event_channel)
		throws ChannelAlreadyExists, UnsupportedQoS, UnsupportedAdmin;

	/**
	 * Stops the factory; the signature declares no exception.
	 */
	void shutdown();
}
