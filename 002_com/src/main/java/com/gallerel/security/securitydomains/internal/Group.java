/*
 * Holds one group's name, set at construction, plus a description and member list assigned later
 * through setters.
 */
package com.gallerel.security.securitydomains.internal;

public class Group
{
	public String groupName;
	public String description;
	public MemberList memberList;

	public Group(String pGroupName)
	{
		groupName = pGroupName;
	}

	public void setDescription(String pDescription) { description = pDescription; }
	public void setMemberList(MemberList pMemberList) { memberList = pMemberList; }
}
