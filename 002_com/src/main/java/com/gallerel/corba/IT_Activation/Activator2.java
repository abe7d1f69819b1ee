/*
 * Joins the Activator2Operations methods with Activator into one reference type.
 */
package com.gallerel.corba.IT_Activation;

public interface Activator2
	extends Activator2Operations, Activator
{
} // interface Activator2
