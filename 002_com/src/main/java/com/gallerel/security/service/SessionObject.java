/*
 * Pairs an AuthenticatedPrincipal with a replicated flag; SSOSessionDBContext.getAllSessions
 * returns only stored SessionObjects whose flag is false.
 */
package com.gallerel.security.service;

import com.gallerel.security.common.AuthenticatedPrincipal;

public class SessionObject 
{
	AuthenticatedPrincipal ap = null;
	/**
	 * False by default, so sessions built with the one-argument constructor stay eligible for
	 * replication until setReplicated(true) is called.
	 */
	boolean replicated = false;
	
	public SessionObject( AuthenticatedPrincipal ap ) 
	{
		this.ap = ap;
	}
	
	public SessionObject( AuthenticatedPrincipal ap, boolean isReplicated )
	{
		this.ap = ap;
		this.replicated = isReplicated;
	}
	
	public void setReplicated( boolean isReplicated )
	{
		this.replicated = isReplicated;
	}
	
	public boolean isReplicated()
	{
		return replicated;
	}
	
	public AuthenticatedPrincipal getAuthenticatedPrincipal()
	{
		return ap;
	}
}
