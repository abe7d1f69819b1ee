/*
 * Declares a CORBA object with three string accessors.
 */
package com.gallerel.corba.IT_ConfigPDK;

public interface DomainURL extends org.omg.CORBA.Object {
	String domain_url(
	);
	String type(
	);
	String data(
	);

}
