/*
 * Pairs a consumer number with its Messages as a CORBA struct, marshalled field by field by
 * EnvelopMemberHelper.
 */
package com.gallerel.messaging.IT_JMS;

public final class EnvelopMember implements org.omg.CORBA.portable.IDLEntity
{
	public EnvelopMember()
	{ }
	public long consumerNum;
	public Messages msgs;
	
	public EnvelopMember ( long consumerNum, Messages msgs )
	{
		
		this.consumerNum = consumerNum;
		this.msgs = msgs;
	}  // ctor
	
}  // class EnvelopMember
