/*
 * ProductException subclass and parent of InvalidConfigDomain, InvalidConfigDomainBinDir and
 * InvalidConfigDirDomainName. Besides the message definition and arguments, it can record a
 * directory, which getDir returns; the directory stays null unless a dir constructor ran.
 */
package com.gallerel.product.domaininfo.exceptions;

import com.gallerel.common.i18n.MessageDef;
import com.gallerel.common.i18n.ProductException;

public class InvalidConfigDomains extends ProductException
{
    
    String _dir = null;
    
	/**
	 * Constructor
	 * @param msg			(MessageDef) exception type
	 */
	public InvalidConfigDomains(MessageDef msg)
	{
		super(msg);
	}
    
	public InvalidConfigDomains(MessageDef msg, Object[] args)
	{
		super(msg, args);
	}
    
	public InvalidConfigDomains(MessageDef msg, String dir)
	{
        // The directory doubles as the single message argument, so the formatted message can name
        // it.
        super(msg, new String[] { dir });
        _dir = dir;
	}
    
	public InvalidConfigDomains(MessageDef msg, Object[] args, String dir)
	{
		super(msg, args);
        _dir = dir;
	}
    
    public String getDir() {
        return _dir;
    }
}
