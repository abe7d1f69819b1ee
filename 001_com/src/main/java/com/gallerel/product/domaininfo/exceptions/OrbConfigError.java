/*
 * ProductException subtype with no state of its own. Its four constructors forward a message
 * definition, optional message arguments (an array or one object) and, in two of them, an
 * underlying cause to ProductException.
 */
package com.gallerel.product.domaininfo.exceptions;

import com.gallerel.common.i18n.MessageDef;
import com.gallerel.common.i18n.ProductException;

public class OrbConfigError extends ProductException
{
	/**
	 * Constructor
	 * @param msg			(MessageDef) exception type
	 */
	public OrbConfigError(MessageDef msg)
	{
		super(msg);
	}
    
	public OrbConfigError(MessageDef msg, Object[] args)
	{
		super(msg, args);
	}
    
	public OrbConfigError(MessageDef msg, Object[] args, Throwable detail)
	{
		super(msg, args, detail);
	}
    
	public OrbConfigError(MessageDef msg, Object a1, Throwable detail)
	{
		super(msg, a1, detail);
	}
}
