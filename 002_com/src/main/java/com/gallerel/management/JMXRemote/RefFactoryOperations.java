/*
 * Declares the single create operation, which builds a Ref and may throw ManagementException.
 */
package com.gallerel.management.JMXRemote;

public interface RefFactoryOperations
{
    Ref create( String domain, String key, MBean m, com.gallerel.management.JMXRemote.ConstructedAttributeType t, MBean parent )
          throws ManagementException ;   } // interface RefFactoryOperations
