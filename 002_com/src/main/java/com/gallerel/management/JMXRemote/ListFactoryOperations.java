/*
 * Declares the single factory operation: create builds a List attribute from a type, an id, a
 * container, an associated MBean and a member filter list, or raises ManagementException.
 */
package com.gallerel.management.JMXRemote;

public interface ListFactoryOperations  {


    List create(
        java.lang.String type,
        java.lang.String id,
        ConstructedAttributeType container,
        MBean associatedMBean,
        AttributeType[] membersFilterList
        ) throws ManagementException;

}
