package com.gallerel.security.common;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Application class, applications are like as subject of security control.
 * For security administator(s), general users, an application should be just
 * a black box. Different types of applications are distinguished by different
 * applicaiton parameter names
 */
public class ApplicationImpl implements Application
{
    private String applicationName = null;
    private HashMap params = null;

    /**
     * Null or empty names are refused, so hashCode and equals can rely on a non-null name.
     */
    public ApplicationImpl(String applicationName)
    {
        if (applicationName != null && applicationName.length() != 0)
        {
            this.applicationName = applicationName;
        }
        else
        {
            throw new IllegalArgumentException("Bad application name");
        }
    }

    /**
     * Gets the applicaiton name
     *
     * @return application name
     */
    public String getApplicationName()
    {
        return applicationName;
    }

    /**
     * Sets the applicaiton parameters, applicaiton parameters describes
     * additional information of the application, applicaiton parameters are
     * like attributes of objects in object oriented programs
     *
     * For example, a CORBA application may have parameters describes the
     * IP address and the port of the CORBA object, a Mail application may have
     * parameters of the users' email addreess, etc.
     *
     * @param params a list of application parameters presented as key/value
     * pairs.
     */
    public void setApplicationParams(HashMap params)
    {
        this.params = params;
    }

    /**
     * Gets the applicaiton parameters, applicaiton parameters describes
     * additional information of the application, applicaiton parameters are
     * like attributes of objects in object oriented programs
     *
     * For example, a CORBA application may have parameters describes the
     * IP address and the port of the CORBA object, a Mail application may have
     * parameters of the users' email addreess, etc.
     *
     * @return a list of application parameters presented as key/value pairs.
     */
    public HashMap getApplicationParams()
    {
        return params;
    }

    /**
     * Hash uses the name only; parameters affect equals but not the hash, which stays consistent.
     */
    public int hashCode()
    {
        return applicationName.hashCode();
    }

    /**
     * The rule is that two Application objects are deemed equal if
     * they have the same applicationName and they have the same application
     * parameters
     *
     * @param obj the object to be compared
     * @return result of the comparison
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        if (! (obj instanceof ApplicationImpl) )
        {
            return false;
        }

        ApplicationImpl a = (ApplicationImpl) obj;

        // Reads the other's name first; non-null by the constructor rule.
        if (!((a.getApplicationName()).equals(applicationName)))
            return false;
        else
        {
            // Application names are the same
            // Application parameters should be the same
            if (!checkParams(params, a.getApplicationParams()))
                return false;
            else
                // Application name and application parameters are the same
                return true;
        }
    }

    /**
     * Same rules as ActionImpl: null matches only null, and a null value under any key counts as a
     * mismatch.
     */
    private boolean checkParams(HashMap p1, HashMap p2)
    {
        if ((p1 == null && p2 == null))
            return true;

        if ((p1 != null && p2 == null) ||
            (p1 == null && p2 != null))
            return false;

        if (p1.size() != p2.size())
            return false;

        Iterator it = p1.keySet().iterator();

        while (it.hasNext())
        {
            Object key = it.next() ;

            if (p1.get(key) == null || p2.get(key) == null)
                return false;

            if (!p1.get(key).equals(p2.get(key)))
                return false;
        }

        return true;
    }
}
