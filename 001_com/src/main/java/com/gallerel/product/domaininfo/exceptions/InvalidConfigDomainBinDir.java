/*
 * Carries no data beyond InvalidConfigDomains; its two constructors hand the message definition,
 * and any arguments, directly to the parent constructor.
 */
package com.gallerel.product.domaininfo.exceptions;

import com.gallerel.common.i18n.MessageDef;

public class InvalidConfigDomainBinDir extends InvalidConfigDomains
{
	/**
	 * Constructor
	 * @param msg			(MessageDef) exception type
	 */
	public InvalidConfigDomainBinDir(MessageDef msg)
	{
		super(msg);
	}
    
	public InvalidConfigDomainBinDir(MessageDef msg, Object[] args)
	{
		super(msg, args);
	}
}
