package com.gallerel.corba.notify.console;

import org.omg.CosNotification.Property;

/**
 * This class represents a group of properties as a pair of 
 * Property arrays.
 * @see Property
 */
public final class PropertyGroup {

	private Property[] qos_;
	private Property[] admin_;

	/**
	 * Public constructor.
	 * @param	qos the array of QoS properties.
	 * @param	admin the array of administrative properties.
	 */
	public PropertyGroup(Property[] qos, Property[] admin) {
		// Both arrays are kept by reference, so changes made by the caller or by readers of the
		// getters are seen by both.
		qos_   = qos;
		admin_ = admin;
	}
	/**
	 * Retrieves the administrative properties.
	 * @return the array of administrative properties.
	 */
	public Property[] getAdminProps() {
		return admin_;
	}
	/**
	 * Retrieves the QoS properties.
	 * @return the array of QoS properties.
	 */
	public Property[] getQoSProps() {
		return qos_;
	}
}
