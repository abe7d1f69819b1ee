/*
 * Records one frame of the current call stack as text such as "com.x.Foo.bar(Foo.java:42)" when
 * constructed, then splits it into class, package, method and line parts the first time any of
 * them is asked for. decompose() fills all the split parts together and caches them in fields.
 * trace_level() walks the TraceLevel entries from Trace to find the caller's level and verbose
 * flag, and trace_on() turns that into a cached yes/no decision.
 */
package com.gallerel.common.debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Enumeration;

public class TraceCallerInfo 
{
    private String  m_caller;
    private String  m_full_class_name;
    private String  m_unscoped_class_name;
    private String  m_full_package_name;
    private String  m_unscoped_package_name;
    private String  m_method_name;
    private String  m_line;
    private boolean m_trace_on;
    private boolean m_trace_on_set;
    private int     m_level;
    private boolean m_verbose;



    /**
     * The frame is read skip_call_lines+1 lines below this class's own stack-walking frame, so 0
     * records whoever called this constructor.
     */
    public TraceCallerInfo( int skip_call_lines )
    {
        m_trace_on_set  = false;
        m_level         = -1;
        m_verbose       = false;
        m_caller        = getStackTraceLine(skip_call_lines+1);
    }



    /**
     * Decided once, on the first call, and returned unchanged afterwards whatever arguments later
     * calls pass. A verbose request also needs the matching entry to be verbose; e.g. level 3
     * grants needed_level 2, but not verbosely if m_verbose is false.
     */
    protected synchronized boolean trace_on( int needed_level, boolean verbose )
    {
        if ( !m_trace_on_set )
        {
            if ( trace_level() >= needed_level && (!verbose || m_verbose) )
                m_trace_on = true;
            else
                m_trace_on = false;
        }

        m_trace_on_set = true;

        return m_trace_on;
    }



    /**
     * Only the first entry whose pattern matches is used, because of the break. A null or empty
     * pattern matches every class, and any other pattern must occur in full_class_name(). A
     * negative level, or no match, leaves -1, so the search reruns on the next call.
     */
    protected synchronized int trace_level()
    {
        if ( m_level >= 0 )
            return m_level;

        for (Enumeration e = Trace.trace_level_elements() ; e.hasMoreElements() ;)
        {
            TraceLevel  tl = (TraceLevel)e.nextElement();

            if ( tl.pattern() != null && !tl.pattern().equals("") )
                if ( full_class_name().indexOf(tl.pattern()) < 0 )
                    continue;

            int l = tl.level();

            if ( l > m_level )
            {
                m_level     = l;
                m_verbose   = tl.verbose();
            }

            break;
        }

        return m_level;
    }



    protected boolean verbose()
    {
        return m_verbose;
    }



    /**
     * Cuts at the first "(" and then at the last dot, so "com.x.Foo.bar(Foo.java:42)" gives
     * "com.x.Foo"; text without a dot gets a placeholder.
     */
    protected String full_class_name()
    {
        if ( m_full_class_name == null )
        {
            String  pathname_only;

            int  i = m_caller.indexOf("(");

            if (i >= 0)
                pathname_only = m_caller.substring(0, i);
            else
                pathname_only = m_caller;

            i = pathname_only.lastIndexOf(".");

            if (i >= 0)
                m_full_class_name = m_caller.substring(0, i);
            else
                m_full_class_name = "<package?>.<class?>";
        }

        return m_full_class_name;
    }



    protected String unscoped_class_name()
    {
        if ( m_unscoped_class_name == null )
            decompose();

        return m_unscoped_class_name;
    }



    protected String full_package_name()
    {
        if ( m_full_package_name == null )
            decompose();

        return m_full_package_name;
    }



    protected String unscoped_package_name()
    {
        if ( m_unscoped_package_name == null )
            decompose();

        return m_unscoped_package_name;
    }



    protected String caller()
    {
        return m_caller;
    }



    protected String method_name()
    {
        if ( m_method_name == null )
            decompose();

        return m_method_name;
    }



    protected String line()
    {
        if ( m_line == null )
            decompose();

        return m_line;
    }



    /**
     * Prints a new Throwable into memory, reads down to this method's own frame, skips numLines
     * lines and trims the next one. If the trace runs out, readLine returns null and the caught
     * NullPointerException keeps the placeholder.
     */
    private String getStackTraceLine( int numLines )
    {
        String  place = "<package?>.<class?>.<method?>(<File?>.java:<Line?>)";

        try
        {
            BufferedReader  stream;
            String          line;
            StringWriter    writer;
            StringReader    reader;
            PrintWriter     pw;

            writer  = new StringWriter();
            pw      = new PrintWriter(writer);

            Throwable   throwable   = new Throwable();

            throwable.printStackTrace(pw);

            reader  = new StringReader(writer.toString());
            stream  = new BufferedReader(reader);

            boolean line_found      = false;

            while ( !line_found )
            {
                line            = stream.readLine();
                int position    = line.indexOf("getStackTraceLine");
                if ( position >= 0 )
                    line_found = true;
            }

            for (int i=0; i<numLines; i++)
                line = stream.readLine();

            line    = stream.readLine();

            int open_paren  = line.indexOf('(', line.indexOf('(')+1);
            int close_paren = line.indexOf(')');

            // The else binds to the inner if. A plain frame line has one "(", so open_paren is -1
            // and the text through ")" is kept.
            if ( open_paren >= 0 )
            if ( close_paren >= 0 && close_paren < open_paren )
                place = line.substring(0, close_paren);
            else
                place = line.substring(0, open_paren);
            else
            if ( close_paren >= 0 )
                place = line.substring(0, close_paren+1);
            else
                place = line.trim();

            // Frame lines begin with a tab and "at ", which this drops.
            int space = place.lastIndexOf(' ');

            if (space >= 0)
                place = place.substring(space+1);
        }
        catch (IOException e) {}
        catch (NullPointerException e) {}

        return place;
    }



    /**
     * e.g. "com.x.Foo" gives package "com.x", class "Foo" and last package segment "x"; without a
     * dot both package parts are empty.
     */
    private void decompose()
    {
        int dot = full_class_name().lastIndexOf(".");
        if (dot >= 0)
        {
            m_full_package_name   = m_full_class_name.substring(0, dot);
            m_unscoped_class_name = m_full_class_name.substring(dot+1);

            dot = m_full_package_name.lastIndexOf(".");
            if (dot >= 0)
                m_unscoped_package_name = m_full_package_name.substring(dot+1);
            else
                m_unscoped_package_name = "";
        }
        else
        {
            m_unscoped_class_name   = m_full_class_name;
            m_full_package_name     = "";
            m_unscoped_package_name = "";
        }

        // For "com.x.Foo.bar(Foo.java:42)" the class length is 9 and "(" is at 13, so
        // substring(10, 13) is "bar".
        int leading_length  = m_full_class_name.length();
        int paren           = m_caller.indexOf("(");

        if ( paren >= 0 && paren > leading_length )
            m_method_name   = m_caller.substring(leading_length+1, paren);
        else
            m_method_name = "<method?>";

        // The text between the first ":" and the first ")", here "42".
        int colon       = m_caller.indexOf(":");
        int end_paren   = m_caller.indexOf(")");

        if ( colon >= 0 && end_paren > colon )
            m_line  = m_caller.substring(colon + 1, end_paren);
        else
            m_line  = "<line?>";
    }
}
