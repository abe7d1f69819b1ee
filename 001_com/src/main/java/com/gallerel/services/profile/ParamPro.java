/*
 * A Profile whose attributes come from the caller's table; it adds no members.
 */
package com.gallerel.services.profile;

import java.util.Hashtable;

public class ParamPro
	extends
		Profile
{
	public							ParamPro(Hashtable theHashtable)
										throws Exception
	{

		theAttributes = theHashtable;
	}

}
