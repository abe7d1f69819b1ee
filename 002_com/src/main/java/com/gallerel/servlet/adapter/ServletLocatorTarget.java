package com.gallerel.servlet.adapter;

import com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHolder;

import javax.servlet.Servlet;

/**
 * Pairs the servlet returned by preinvoke with the cookie holder used in that call, so
 * postdispatch can hand both back to postinvoke. Neither value is checked for null.
 */
public class ServletLocatorTarget implements RequestTarget
{
        private CookieHolder m_cookie;
        private Servlet m_servlet;

        /**
         *
         * @param cookie       Cookie holder
         * @param servlet        The target servlet
         */
        public ServletLocatorTarget(
                CookieHolder cookie,
                Servlet servlet)
        {
            m_cookie = cookie;
            m_servlet = servlet;
        }

        /**
         *
         * @return servlet       The target servlet
         */
        public Servlet servlet()
        {
            return m_servlet;
        }

        /**
         *
         * @return cookieHolder  The cookie holder
         */
        public CookieHolder cookie()
        {
            return m_cookie;
        }
}
