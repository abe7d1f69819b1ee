/*
 * Ref operations beyond ConstructedAttributeType: read the held MBean, or replace it through
 * set_value.
 */
package com.gallerel.management.JMXRemote;

public interface RefOperations extends com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations
{
    MBean the_mbean( );
    void set_value( MBean value )
          throws ManagementException ;   } // interface RefOperations
