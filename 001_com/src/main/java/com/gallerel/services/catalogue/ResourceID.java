package com.gallerel.services.catalogue;

import com.gallerel.system.InvalidIDException;
import com.gallerel.system.UID;

import java.io.Serializable;

/**
 * Wraps a numeric id held in the inherited _identifier field.
 */
public class ResourceID extends UID implements Serializable, Cloneable
{
	public ResourceID(long id)
	{
		_identifier = id;
	}

	/**
		Create a ResourceID from the given identifier string.
	 	@param rid is the CatalogueService identifier of a resource.
		@exception  com.gallerel.system.InvalidIDException
	 */
	public static ResourceID parse(String rid)
		throws InvalidIDException
	{
		// Null and "" are rejected before parsing, so both give InvalidIDException instead of a
		// NumberFormatException.
		if (rid == null || rid.equals(""))
		{
			throw new InvalidIDException(rid);
		}

		try
		{
			return new ResourceID(Long.parseLong(rid));
		}
		catch (NumberFormatException e)
		{
			// Keeps the rejected text and the parse error in the message.
			throw new InvalidIDException
				(rid + " : " + e.toString()
			 );
		}
	}

	public long getInternalID()
	{
		return _identifier;
	}

	/**
	 * Builds a new instance rather than calling super.clone().
	 */
	public Object clone()
	{
		return new ResourceID(_identifier);
	}

}
