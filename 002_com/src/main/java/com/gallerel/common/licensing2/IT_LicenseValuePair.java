package com.gallerel.common.licensing2;

import java.util.StringTokenizer;

public class IT_LicenseValuePair {
	public IT_LicenseValuePair(String n, String v)
	{
		name = n;
		value = v;
	}
	
	/**
	 * Reads one "name = value" entry. When no tokens remain, name and value stay "".
	 */
	public IT_LicenseValuePair(StringTokenizer t) 
	throws IT_LocalLicense.InvalidFormatException
	{
		try
		{
			/* get name */
			if(!t.hasMoreTokens()){ return;}
			name = t.nextToken();
			/* eat any extraneous spaces */
			while(name.equals(" "))
			{
				// If only blanks remain, the name is "" and no error is raised.
				if(!t.hasMoreTokens()){name = "";return;}
				name = t.nextToken();
			}
	
			/* make sure next char is '=' */
			if(!t.hasMoreTokens()) throw new IT_LocalLicense.InvalidFormatException();
			String ins = t.nextToken();	
			/* eat any extraneous spaces */
			while(ins.equals(" ")){ ins = t.nextToken();}
			if(!ins.equals("=")) throw new IT_LocalLicense.InvalidFormatException();
	
			/* next token read should be the value */
			if(!t.hasMoreTokens()) throw new IT_LocalLicense.InvalidFormatException();
			value = t.nextToken();
	
			/* eat any spaces */
			while(value.equals(" "))
				value = t.nextToken();
			/* strip the leading quote of a quoted value */
			if(value.length() >= 1 && value.charAt(0) == '\"')
			{
				// Quotes are removed from the value. For example, "abc" in quotes becomes abc.
				value = value.substring(1,value.length());
				/* check if the closing quote is on the same token */
				if(value.length() >= 1 && value.charAt(value.length() - 1) == '\"')
				{
					value = value.substring(0, value.length() - 1);
				}
				else
				{
					/* ending quote is not on the current token */
					String buff = t.nextToken();
					boolean bExit = false;
					// Tokens are appended until one ends in a quote, and that quote is dropped.
					while(!bExit)
					{
						/* look for end of quoted value */
						if(buff.charAt(buff.length() - 1) == '\"')
						{
							buff = buff.substring(0, buff.length() - 1);
							bExit = true;
						}
						value = value + buff;
						buff = t.nextToken();
					}
				}
			}
		}
		catch(Exception e)
		{
			throw new IT_LocalLicense.InvalidFormatException();
		}
	}
	
	public String name_value()
	{
		// No separator is added. For example, name "a" and value "b" give "ab".
		return name + value;	
	}

	public String name = "";
	public String value = "";

}
