/*
 * Collects Dn objects in a HashSet through addDn.
 */
package com.gallerel.security.securitydomains.internal;

import java.util.HashSet;
import java.util.Set;

public class DnList
{
	private Set dnSet = new HashSet();

	public void addDn(Dn pDn) { dnSet.add(pDn); }
}
