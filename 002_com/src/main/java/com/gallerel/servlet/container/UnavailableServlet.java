package com.gallerel.servlet.container;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Special servlet used to generate a standard UNAVAILABLE response.
 */
public class UnavailableServlet
    extends HttpServlet
{
    /**
     * number of seconds until servlet will be available. -1 means that there is
     * no known time after which the servlet becomes available.
     */
    private int m_seconds;

    public UnavailableServlet(int seconds)
    {
        m_seconds = seconds;
    }

    public void service(HttpServletRequest request, HttpServletResponse response)
    {
        // Responds 503; Retry-After is sent only for a known non-negative delay, since -1 means no
        // time is known.
        response.setStatus(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
        if (m_seconds >= 0)
        {
            response.setIntHeader("Retry-After", m_seconds);
        }
    }
}
