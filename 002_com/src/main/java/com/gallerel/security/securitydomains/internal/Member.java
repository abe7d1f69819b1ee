/*
 * Wraps one group member's name, set once by the constructor.
 */
package com.gallerel.security.securitydomains.internal;

public class Member
{
	String memberName;

	public Member(String pMemberName)
	{
		memberName = pMemberName;
	}
}
