/*
 * Keeps the own credentials either in a per-ORB list or, when sharing is on, in CORBASecStatics.
 * Each call picks the store from the flag fixed at construction. In local mode every operation
 * locks the list, add ignores duplicates, and reads return a fresh array.
 */
package com.gallerel.corba.security.security_level2;

import java.util.ArrayList;

import org.omg.SecurityLevel2.Credentials;

class OwnCredentials
{
    // Collection of own credentials specific to this ORB
    private ArrayList m_own_credentials_arraylist = new ArrayList (2);

    // If true then the above collection is not used, and instead the
    // credentials are stored in CORBASecStatics.
    private boolean m_share_credentials_across_orbs;

    public OwnCredentials (boolean share_credentials_across_orbs)
    {
        m_share_credentials_across_orbs = share_credentials_across_orbs;
    }

    public Credentials[] own_credentials ()
    {
        Credentials[] creds = null;
        if (!m_share_credentials_across_orbs)
        {
            synchronized (m_own_credentials_arraylist)
            {
                // In local mode an empty list yields a zero-length array rather than null.
                if (m_own_credentials_arraylist.size () == 0)
                {
                    creds = new Credentials [0] ;
                }
                else
                {
                    creds = new Credentials[m_own_credentials_arraylist.size() ] ;
                    // Copies into a new array, so callers cannot change the list through the
                    // result.
                    m_own_credentials_arraylist.toArray (creds);
                }
            }
        }
        else
        {
            creds = CORBASecStatics.credentials_list ();
        }
        return creds;
    }

    public void remove_own_credentials (Credentials creds)
    {
        if (!m_share_credentials_across_orbs)
        {
            synchronized (m_own_credentials_arraylist)
            {
                // Both contains and indexOf match by equals. Because add rejects duplicates, at
                // most one entry is removed.
                if (m_own_credentials_arraylist.contains(creds))
                {
                    int c_index = m_own_credentials_arraylist.indexOf (creds);
                    m_own_credentials_arraylist.remove (c_index);
                }
            }
        }
        else
        {
            CORBASecStatics.remove_credentials (creds);
        }
    }

    public void add_to_own_credentials (Credentials creds)
    {
        if (!m_share_credentials_across_orbs)
        {
            synchronized (m_own_credentials_arraylist)
            {
                // Credentials already present by equals are ignored, so each entry appears once.
                if (!m_own_credentials_arraylist.contains (creds))
                {
                    m_own_credentials_arraylist.add (creds);
                }
            }
        }
        else
        {
            CORBASecStatics.add_credentials (creds);
        }
    }
}
