/*
 * Dispatches servlet-adapter requests through a ServletLocator. Before each request, the locator
 * is asked for the servlet that serves a URI and operation. Afterwards, the same servlet and
 * cookie are handed back to it. The locator must be set through set_servlet_manager before any
 * dispatch, otherwise BAD_INV_ORDER is raised. predispatch and postdispatch work as a pair, joined
 * only by the ServletLocatorTarget that the first returns and the second receives.
 */
package com.gallerel.servlet.adapter;

import com.gallerel.servlet.IT_ServletAdapter.ForwardRequest;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapter;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy;
import com.gallerel.servlet.IT_ServletAdapter.ServletLocator;
import com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHolder;
import com.gallerel.servlet.IT_ServletAdapter.ServletManager;
import com.gallerel.servlet.container.BaseServletLocator;

import javax.servlet.Servlet;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.OBJ_ADAPTER;

public class ServletLocatorHandler extends ServletHandler
{
    /**
     * Null until set_servlet_manager succeeds; read by each dispatch and by destroy_objects.
     */
    private ServletLocator m_locator = null;

    public ServletLocatorHandler(
            ServletAdapter adapter,
            ServletAdapterPerORBState perOrbState)
        throws InvalidPolicy
    {
        super(adapter, perOrbState);
        setRequestInterceptor(
                new ServletAdapterServerRequestInterceptor(this, adapter)
        );
    }

    public void set_servlet_manager(
            ServletManager manager)
    {
        // A null manager also fails this test, so null is rejected with BAD_PARAM rather than
        // clearing the locator.
        if (!(manager instanceof ServletLocator))
        {
            final String msg =
                   ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage();
            throw new BAD_PARAM(msg);
        }
        m_locator = (ServletLocator)manager;
    }

    public ServletManager get_servlet_manager()
    {
        if (m_locator == null)
        {
            String msg =
                    ServletAdapterMessages.SERVLET_MANAGER_NOT_SET.getLocalMessage();
            throw new BAD_INV_ORDER(msg);
        }

        return m_locator;
    }

    public RequestTarget predispatch(
            String uri,
            String operation)
        throws ForwardRequest
    {
        Servlet servlet = null;
        // A fresh holder is made for each request; the locator may store a cookie in it during
        // preinvoke, and it travels in the returned target to postinvoke.
        CookieHolder cookie = new CookieHolder();

        if (get_servlet_manager() == null)
        {
            String msg =
                     ServletAdapterMessages.SERVLET_MANAGER_NOT_SET.getLocalMessage();
            throw new BAD_INV_ORDER(msg);
        }

        servlet = getServletLocator().preinvoke(uri, getServletAdapter(), operation, cookie);

        // A locator that finds no servlet ends the request here with OBJ_ADAPTER, so a target
        // built here never carries a null servlet.
        if (servlet == null)
        {
            throw new OBJ_ADAPTER(ServletAdapterMessages.INVALID_SERVLET.getLocalMessage());
        }

        return new ServletLocatorTarget(cookie, servlet);
    }

    public void postdispatch(
            String uri,
            String operation,
            RequestTarget target)
    {
        ServletLocatorTarget slt = null;

        // Only targets built by predispatch are accepted; anything else, including null, raises
        // OBJ_ADAPTER before the locator is called.
        if (!(target instanceof ServletLocatorTarget))
        {
            String msg =
                    ServletAdapterMessages.INVALID_TARGET.getLocalMessage();
            throw new OBJ_ADAPTER(msg);
        }
        slt = (ServletLocatorTarget)target;
        getServletLocator().postinvoke(
                uri,
                getServletAdapter(),
                operation,
                slt.cookie(),
                slt.servlet()
        );
    }

    public void destroy_objects()
    {
        // Only locators deriving from BaseServletLocator are destroyed; any other locator, or none
        // at all, makes this a no-op.
        if (m_locator instanceof BaseServletLocator)
        {
            ((BaseServletLocator)m_locator).destroy();
        }
    }

    private ServletLocator getServletLocator()
    {
        return m_locator;
    }
}
