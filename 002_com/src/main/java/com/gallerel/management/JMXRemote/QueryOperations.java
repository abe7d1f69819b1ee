/*
 * Declares what a Query object offers, with each operation able to fail with ManagementException:
 * MBean and name queries, a registration check, MBean and named-interface lookups, and destroy.
 */
package com.gallerel.management.JMXRemote;

public interface QueryOperations
{
    void destroy()
	    throws ManagementException;

    MBeanCollectionI query_mbean( String pattern,
		    String value,
		    int count )
	    throws ManagementException;

    String[] query_names( String pattern,
		    String value )
	    throws ManagementException;

    boolean is_registered( String name)
	    throws ManagementException;

    MBean get_mbean( String type,
		    String name)
	    throws ManagementException;

    org.omg.CORBA.Object get_named_interface( String name)
	    throws ManagementException;
}
