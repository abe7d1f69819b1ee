package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import javax.servlet.Servlet;

import org.omg.CORBA.ORB;

/**
* This class stores servlet context information
* in thread contexts.
*
*/

public class ServletCurrent
{

    // Public Interface
    public ServletCurrent( ORB orb, Servlet servlet )
    {
        m_servlet = servlet;
        // Creating the object also makes it current for this ORB; constructing one is enough to
        // install it.
        top.set( orb, this );
    }
    public ServletCurrent( ThreadContext context, Servlet servlet )
    {
        m_servlet = servlet;
        // Replaces whatever servlet was current in this thread context.
        top.set( context, this );
    }
     
    /** Returns the current servlet */
    public Servlet getServlet( )
    {
        return m_servlet;
    }


    /** Returns the current servlet for the given orb */
    public static ServletCurrent currentServlet( ORB orb )
    {
         return (ServletCurrent)top.get( orb );
    }

    /** Returns the current servlet for the given context */
    public static ServletCurrent currentServlet( ThreadContext context )
    {
         return (ServletCurrent)top.get( context );
    }
    
    /** Clears the current servlet for the given context */
    public static void clear( ThreadContext context )
    {
        // Clearing stores null, so later lookups return null.
        top.set( context, null );
    }

    // Implementation
    static ThreadContextData top = new ThreadContextData( );
    protected Servlet m_servlet;

}
