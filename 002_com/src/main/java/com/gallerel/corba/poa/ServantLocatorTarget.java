package com.gallerel.corba.poa;

import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantLocatorPackage.CookieHolder;

/**
 * A servant a servant locator gave for one request, with the cookie its
 * preinvoke returned, so that postinvoke gets both back.
 */
class ServantLocatorTarget implements RequestTarget
{
    private CookieHolder m_cookie;
    private Servant m_servant;

    ServantLocatorTarget(CookieHolder cookie, Servant servant)
    {
        m_cookie = cookie;
        m_servant = servant;
    }

    java.lang.Object cookie()
    {
        // The value is read from the holder at call time, so a value put into it after
        // construction is the one returned.
        return m_cookie.value;
    }

    public Servant servant()
    {
        return m_servant;
    }
}
