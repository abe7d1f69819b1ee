package com.elvinex.jcert;

import java.security.GeneralSecurityException;
import java.util.Vector;

/**
 * Identity pouch holding a set of identities.
 */
public class JCertIdentityPouch
{
    private Vector ids;

    /**
     * Create an empty identity pouch.
     */
    public JCertIdentityPouch()
    {
        ids = new Vector();
    }

    /**
     * Add identity to pouch.
     * @param jid New member in identity pouch.
     */
    public void addIdentity(JCertIdentity jid)
    {
        ids.addElement(jid);
    }

    /**
     * Get identity from pouch.
     * @param index Index of identity to return.
     * @return Identity from pouch.
     * @exception ArrayIndexOutOfBoundsException Identity cannot be found.
     */
    public JCertIdentity getIdentity(int index)
	throws ArrayIndexOutOfBoundsException
    {
        return (JCertIdentity) ids.elementAt(index);
    }

    /**
     * Get number of identities in pouch.
     * @return Number of identities in pouch.
     */
    public int getIdentityCount()
    {
        return ids.size();
    }

    /**
     * Locate identity in pouch to match given locator.
     * @param locator Locator for choosing identity.
     * @return Identity which matches locator (or <code>null</code> if
     *         no matching identity could be found).
     * @throws GeneralSecurityException Error searching for identity.
     * @see JCertIdentityLocator#locateIdentity
     */
    public JCertIdentity locateIdentity(JCertIdentityLocator locator)
        throws GeneralSecurityException
    {
        // A clone is iterated so the locator may add or remove identities without disturbing this
        // loop.
        Vector ids1 = (Vector) ids.clone();
        for (int i = 0; i < ids1.size(); i++) {
            JCertIdentity id = (JCertIdentity) ids1.elementAt(i);
            // First match wins; identities are tried in insertion order.
            if (locator.locateIdentity(id)) {
                return id;
            }
        }
        return null;
    }

    /**
     * Remove identity from pouch.
     * @param jid Element to remove.
     */
    public void removeIdentity(JCertIdentity jid)
    {
        // Removes only the first entry that equals jid; JCertIdentity does not override equals, so
        // it matches by reference.
        ids.removeElement(jid);
    }
}
