/*
 * Gathers Group objects into a package-visible HashSet through addGroup.
 */
package com.gallerel.security.securitydomains.internal;

import java.util.HashSet;
import java.util.Set;

public class GroupList
{
	Set groups = new HashSet();

	public void addGroup(Group pGroup) { groups.add(pGroup); }
}
