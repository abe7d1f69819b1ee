package com.gallerel.corba.security.security_level2;

/*
 * This class holds a shared list of Credentials.
 *
 * init and cleanup keep a count of the number of
 * times the class has been initialized and cleaned up.
 */
public class CORBASecStatics
{
    /**
     * The first call creates the shared list; later calls keep it, so credentials added earlier
     * stay. Until the first init, the list is null and every accessor throws
     * NullPointerException.
     */
    public static synchronized void init ()
    {
	count++;
	if (m_shared_credentials_arraylist == null)
	{
	    m_shared_credentials_arraylist = new java.util.ArrayList(2);
	}
    }

    public static void cleanup ()
    {
	// Only the counter changes; the list and the credentials in it stay.
	count--;
    }
    
    /**
     * Returns a copy in an array; the result is empty rather than null when nothing is stored.
     */
    public static synchronized org.omg.SecurityLevel2.Credentials[] credentials_list ()
    {
	org.omg.SecurityLevel2.Credentials cl [] = null;
	if (!(m_shared_credentials_arraylist.size() == 0))
	{
	    cl = new org.omg.SecurityLevel2.Credentials[m_shared_credentials_arraylist.size()];
	    m_shared_credentials_arraylist.toArray(cl);
	}
	else
	{
	    cl = new org.omg.SecurityLevel2.Credentials[0];
	}
	
	return cl;
    }

    public static synchronized void remove_credentials (org.omg.SecurityLevel2.Credentials c)
    {
	// Matching uses equals, so credentials of equal value count as the same entry.
	if (m_shared_credentials_arraylist.contains(c))
	{
	    int index = m_shared_credentials_arraylist.indexOf(c);
	    m_shared_credentials_arraylist.remove(index);
	}
    }

    public static synchronized void add_credentials (org.omg.SecurityLevel2.Credentials c)
    {
	// Keeps entries unique by equals; adding the same value twice is ignored.
	if (!(m_shared_credentials_arraylist.contains(c)))
	{
	    m_shared_credentials_arraylist.add(c);
	}
    }
    
    private static java.util.ArrayList           m_shared_credentials_arraylist;
    private static int count = 0;
}
