/*
 * Exposes the JNDI name and description of the data source behind an XA resource.
 */
package com.gallerel.datasource;

public interface IT_XAResource
{
	String jndiName();
	String description();
}
