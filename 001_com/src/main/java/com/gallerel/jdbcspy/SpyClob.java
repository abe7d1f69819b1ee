/*
 * Wraps a JDBC Clob so that each call on it is written to a SpyLogger before and after being
 * passed to the wrapped Clob. Each method logs its name and arguments, brackets the delegated call
 * with enter() and leave(), and logs OK with the result. Any Throwable from the delegate still
 * triggers leave(), and it is then rethrown as the SQLException built by the logger. Character and
 * ASCII read streams can be wrapped for logging, while write streams are handed back unchanged.
 * Instances identify themselves in the log as Clob[n].
 */
package com.gallerel.jdbcspy;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

class SpyClob
    implements Clob
{
    private Clob realClob;
    private SpyLogger spyLogger;
    private int id;
    /**
     * Counter shared by all SpyClob instances; the constructor pre-increments it, so numbering
     * starts at 1 and follows creation order.
     */
    private static int Id = 0;

    SpyClob(Clob clob, SpyLogger logger)
    {
        realClob = clob;
        spyLogger = logger;
        id = ++Id;
    }

    public final InputStream getAsciiStream()
        throws SQLException
    {
        // Each call begins with a newline and the Clob[n] label so that separate calls stand apart
        // in the log.
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".getAsciiStream()").toString());
        spyLogger.enter();
        InputStream inputStream;
        try
        {
            inputStream = realClob.getAsciiStream();
            // The ASCII stream is wrapped in SpyInputStream only when logIS is set and the driver
            // returned a stream; otherwise the driver's value is returned directly.
            if(spyLogger.logIS && inputStream != null)
                inputStream = new SpyInputStream(inputStream, spyLogger);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println((new StringBuffer()).append("OK (").append(inputStream).append(")").toString());
        return inputStream;
    }

    public final Reader getCharacterStream()
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".getCharacterStream()").toString());
        spyLogger.enter();
        Reader reader;
        try
        {
            reader = realClob.getCharacterStream();
            // Character streams are wrapped in SpyReader under the same logIS flag that governs
            // byte streams.
            if(spyLogger.logIS && reader != null)
                reader = new SpyReader(reader, spyLogger);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println((new StringBuffer()).append("OK (").append(reader).append(")").toString());
        return reader;
    }

    public final String getSubString(long pos, int length)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".getSubString(long pos, int length)").toString());
        spyLogger.println((new StringBuffer()).append("pos = ").append(pos).toString());
        // For a Clob, length counts characters; pos follows the JDBC rule of starting at 1.
        spyLogger.println((new StringBuffer()).append("length = ").append(length).toString());
        spyLogger.enter();
        String subString;
        try
        {
            subString = realClob.getSubString(pos, length);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        // The whole substring goes into the log, so a large read produces an equally large log
        // line.
        spyLogger.println((new StringBuffer()).append("OK (").append(subString).append(")").toString());
        return subString;
    }

    public final long length()
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".length()").toString());
        spyLogger.enter();
        long length;
        try
        {
            length = realClob.length();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println((new StringBuffer()).append("OK (").append(length).append(")").toString());
        return length;
    }

    public final long position(String searchstr, long start)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".position(String searchstr, long start)").toString());
        // StringBuffer appends a null searchstr as the text null, so the log line is still written
        // before the driver sees the null.
        spyLogger.println((new StringBuffer()).append("searchstr = ").append(searchstr).toString());
        spyLogger.println((new StringBuffer()).append("start = ").append(start).toString());
        spyLogger.enter();
        long position;
        try
        {
            position = realClob.position(searchstr, start);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println((new StringBuffer()).append("OK (").append(position).append(")").toString());
        return position;
    }

    public final long position(Clob searchstr, long start)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".position(Clob searchstr, long start)").toString());
        // A SpyClob argument logs as Clob[n] and is passed to the driver as given, not unwrapped
        // to its inner Clob.
        spyLogger.println((new StringBuffer()).append("searchstr = ").append(searchstr).toString());
        spyLogger.println((new StringBuffer()).append("start = ").append(start).toString());
        spyLogger.enter();
        long position;
        try
        {
            position = realClob.position(searchstr, start);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println((new StringBuffer()).append("OK (").append(position).append(")").toString());
        return position;
    }

    public final OutputStream setAsciiStream(long pos)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".setAsciiStream(long pos)").toString());
        spyLogger.println((new StringBuffer()).append("pos = ").append(pos).toString());
        spyLogger.enter();
        OutputStream outputStream;
        try
        {
            // The OutputStream for ASCII writes comes back unwrapped, so data written through it
            // is not logged here.
            outputStream = realClob.setAsciiStream(pos);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println((new StringBuffer()).append("OK (").append(outputStream).append(")").toString());
        return outputStream;
    }

    public final Writer setCharacterStream(long pos)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".setCharacterStream(long pos)").toString());
        spyLogger.println((new StringBuffer()).append("pos = ").append(pos).toString());
        spyLogger.enter();
        Writer writer;
        try
        {
            // The Writer is likewise returned unwrapped; only its toString reaches the log.
            writer = realClob.setCharacterStream(pos);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println((new StringBuffer()).append("OK (").append(writer).append(")").toString());
        return writer;
    }

    public final int setString(long pos, String str)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".setString(long pos, String str)").toString());
        spyLogger.println((new StringBuffer()).append("pos = ").append(pos).toString());
        // str is logged in full before the write, so its contents appear even when the driver
        // rejects it.
        spyLogger.println((new StringBuffer()).append("str = ").append(str).toString());
        spyLogger.enter();
        int written;
        try
        {
            written = realClob.setString(pos, str);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println((new StringBuffer()).append("OK (").append(written).append(")").toString());
        return written;
    }

    public final int setString(long pos, String str, int offset, int len)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".setString(long pos, String str, int offset, int len)").toString());
        spyLogger.println((new StringBuffer()).append("pos = ").append(pos).toString());
        spyLogger.println((new StringBuffer()).append("str = ").append(str).toString());
        spyLogger.println((new StringBuffer()).append("offset = ").append(offset).toString());
        // offset and len choose which characters of str are written, but str itself is still
        // logged whole on the line above.
        spyLogger.println((new StringBuffer()).append("len = ").append(len).toString());
        spyLogger.enter();
        int written;
        try
        {
            written = realClob.setString(pos, str, offset, len);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println((new StringBuffer()).append("OK (").append(written).append(")").toString());
        return written;
    }

    public final String toString()
    {
        // Identifies the wrapper only by its instance number, so log lines never print the Clob's
        // content through toString.
        return (new StringBuffer()).append("Clob[").append(id).append("]").toString();
    }

    public final void truncate(long len)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".truncate(long len)").toString());
        spyLogger.println((new StringBuffer()).append("len = ").append(len).toString());
        spyLogger.enter();
        try
        {
            realClob.truncate(len);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        // truncate has no return value, so success is logged as a bare OK.
        spyLogger.println("OK");
    }

    public void free() throws java.sql.SQLException {
        // Built with string concatenation instead of StringBuffer, but it produces the same
        // newline-prefixed call line as the other methods.
        spyLogger.println("\n" + this + ".free()");
        spyLogger.enter();
        try {
            realClob.free();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The Reader for this range is returned as the driver gave it, whereas getCharacterStream()
     * wraps its Reader in SpyReader when logIS is set.
     */
    public java.io.Reader getCharacterStream(long p0, long p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getCharacterStream(long p0, long p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        java.io.Reader result;
        spyLogger.enter();
        try {
            result = realClob.getCharacterStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        // Only the Reader's toString is logged; characters read from it later are not.
        spyLogger.println("OK (" + result + ")");
        return result;
    }
}
