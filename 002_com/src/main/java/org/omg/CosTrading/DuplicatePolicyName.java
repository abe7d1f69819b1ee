/*
 * User exception reporting a duplicate policy name; every constructor passes the repository id
 * from DuplicatePolicyNameHelper, and one appends a reason after a space.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UserException;

public final class DuplicatePolicyName extends UserException
{
  public String name;

	public DuplicatePolicyName()
	{
		super(DuplicatePolicyNameHelper.id());
	}

	public DuplicatePolicyName(String name)
	{
		super(DuplicatePolicyNameHelper.id());
    this.name = name;
	}

  public DuplicatePolicyName(String _reason, String name)
	{
		super(DuplicatePolicyNameHelper.id() + " " + _reason);
    this.name = name;
  }
}
