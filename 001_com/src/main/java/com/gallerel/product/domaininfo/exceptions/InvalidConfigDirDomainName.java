/*
 * Adds no state to InvalidConfigDomains; both constructors forward the message definition and
 * optional arguments unchanged, so callers can catch it separately.
 */
package com.gallerel.product.domaininfo.exceptions;

import com.gallerel.common.i18n.MessageDef;

public class InvalidConfigDirDomainName extends InvalidConfigDomains
{
	/**
	 * Constructor
	 * @param msg			(MessageDef) exception type
	 */
	public InvalidConfigDirDomainName(MessageDef msg)
	{
		super(msg);
	}
    
	public InvalidConfigDirDomainName(MessageDef msg, Object[] args)
	{
		super(msg, args);
	}
}
