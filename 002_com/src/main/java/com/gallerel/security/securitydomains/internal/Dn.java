/*
 * Stores the five name parts passed to its constructor, one per field, without checking them.
 */
package com.gallerel.security.securitydomains.internal;

public class Dn
{
	private String ch;
	private String ou;
	private String o;
	private String l;	
	private String c;

	public Dn(String pch, String pou, String po, String pl, String pc)
	{
		ch = pch;
		ou = pou;
		o = po;
		l = pl;
		c = pc;
	}

}
