/*
 * Declares the one factory operation that builds a Set and may throw ManagementException.
 */
package com.gallerel.management.JMXRemote;

public  interface SetFactoryOperations
{
    Set create(String name, String type, MBean mbean, ConstructedAttributeType parent) throws ManagementException;
}
