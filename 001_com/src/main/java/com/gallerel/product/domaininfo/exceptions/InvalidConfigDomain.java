/*
 * Subclass of InvalidConfigDomains with no fields; each constructor passes its message definition
 * and optional argument array straight to the parent.
 */
package com.gallerel.product.domaininfo.exceptions;

import com.gallerel.common.i18n.MessageDef;

public class InvalidConfigDomain extends InvalidConfigDomains
{
	/**
	 * Constructor
	 * @param msg			(MessageDef) exception type
	 */
	public InvalidConfigDomain(MessageDef msg)
	{
		super(msg);
	}
    
	public InvalidConfigDomain(MessageDef msg, Object[] args)
	{
		super(msg, args);
	}
}
