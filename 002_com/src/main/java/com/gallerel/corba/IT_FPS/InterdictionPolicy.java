/*
 * Declares a CORBA Policy that adds value(), which returns its InterdictionPolicyValue setting.
 */
package com.gallerel.corba.IT_FPS;

import org.omg.CORBA.Policy;

public interface InterdictionPolicy
	extends Policy
{

	public abstract InterdictionPolicyValue value();
}
