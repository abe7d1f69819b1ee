/*
 * Adds keyed access to ConstructedAttributeTypeOperations. Keys and values are AttributeType, and
 * get, add and remove may throw ManagementException.
 */
package com.gallerel.management.JMXRemote;

public interface MapOperations 
	extends ConstructedAttributeTypeOperations
{
	AttributeCollectionI get_keys();
	AttributeCollectionI get_values();

	AttributeType get_element(AttributeType key) throws ManagementException;
	void add_element(AttributeType key, AttributeType value) throws ManagementException;
	void remove_element(AttributeType key) throws ManagementException;

}
