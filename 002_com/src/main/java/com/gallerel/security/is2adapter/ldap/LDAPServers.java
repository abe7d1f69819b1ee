/*
 * Wraps the LDAP settings in a NumberedProperties and walks its numbers with one shared iterator.
 * getPrimaryServer reads entry 1 and restarts that iterator one step in, so repeated getNextServer
 * calls then return the following numbered entries until null.
 */
package com.gallerel.security.is2adapter.ldap;

import com.gallerel.security.util.NumberedProperties;

import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;

/*
 * Utility class which helps to identify the LDAP servers available.
 *
 */

public class LDAPServers
{
	TreeMap servers = new TreeMap();
	NumberedProperties nProps = null;
	Iterator ie = null;

	public LDAPServers (Properties ldapPrms)
	{
		if (ldapPrms == null) {
			return;
		}
		nProps = new NumberedProperties(ldapPrms);
		ie = nProps.numbers();
	}

	public Iterator getAllServers ()
	{
		ie = nProps.numbers();
		return ie;
	}

	public	LDAPServerParam getPrimaryServer ()
	{
		Properties prim = 
			nProps.getNumberedProperties(1);
		ie = nProps.numbers();
		// Consumes the first number so the next getNextServer starts after it; getAllServers also
		// restarts this same cursor.
		if ((ie != null) && (ie.hasNext())) {
			ie.next();
		}

		if (prim != null) {
			return new LDAPServerParam(prim, 1);
		}
		else
		{
			return null;
		}
	}

	public LDAPServerParam getNextServer()
	{
		Properties prim;
		if ((ie != null) && (ie.hasNext())) {
			// Each number from the iterator is an Integer, used both to fetch that entry's
			// properties and as the server's index.
			int index = ((Integer)ie.next()).intValue();
			prim = nProps.getNumberedProperties(index);
			return new LDAPServerParam(prim, index);
		}
		else
		{
			return null;
		}
	}
}
