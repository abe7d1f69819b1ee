/*
 * Wraps a JDBC Blob so that each call is written to a SpyLogger and then passed to the wrapped
 * Blob. Every method follows the same sequence: log the call name and its arguments, call enter(),
 * delegate, call leave(), then log OK with the result. If the delegate throws anything, leave() is
 * still called and the logger turns the Throwable into an SQLException, which is rethrown; enter
 * and leave therefore stay paired on both paths. Instances are numbered and identify themselves in
 * the log as Blob[n].
 */
package com.gallerel.jdbcspy;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

class SpyBlob
    implements Blob
{
    private Blob realBlob;
    private SpyLogger spyLogger;
    private int id;
    /**
     * Shared by all SpyBlob instances and incremented in the constructor, so the first wrapper
     * created is Blob[1]; SpyClob keeps its own count, so Blob[1] and Clob[1] can both appear in
     * one log.
     */
    private static int Id = 0;

    SpyBlob(Blob blob, SpyLogger logger)
    {
        realBlob = blob;
        spyLogger = logger;
        id = ++Id;
    }

    public final InputStream getBinaryStream()
        throws SQLException
    {
        // The leading newline puts each call on its own line, and appending this uses toString, so
        // the line reads for example Blob[2].getBinaryStream().
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".getBinaryStream()").toString());
        spyLogger.enter();
        InputStream inputStream;
        try
        {
            inputStream = realBlob.getBinaryStream();
            // The stream is wrapped in SpyInputStream only when the logger's logIS flag is set; a
            // null stream is returned as it is.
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

    public final byte[] getBytes(long pos, int length)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".getBytes(long pos, int length)").toString());
        // Arguments are logged one per line before enter(), so they appear even when the delegate
        // then fails.
        spyLogger.println((new StringBuffer()).append("pos = ").append(pos).toString());
        spyLogger.println((new StringBuffer()).append("length = ").append(length).toString());
        spyLogger.enter();
        byte bytes[];
        try
        {
            // pos is passed through unchanged; JDBC counts Blob positions from 1.
            bytes = realBlob.getBytes(pos, length);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        // The returned bytes are shown through the logger's bytesToString rather than the array's
        // default toString.
        spyLogger.println((new StringBuffer()).append("OK (").append(spyLogger.bytesToString(bytes)).append(")").toString());
        return bytes;
    }

    public final long length()
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".length()").toString());
        spyLogger.enter();
        long length;
        try
        {
            length = realBlob.length();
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

    public final long position(Blob pattern, long start)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".position(byte[] pattern, long start)").toString());
        // pattern is logged through its toString, so a SpyBlob pattern shows as Blob[n]; the
        // pattern object itself goes to the driver as given.
        spyLogger.println((new StringBuffer()).append("pattern = ").append(pattern).toString());
        spyLogger.println((new StringBuffer()).append("start = ").append(start).toString());
        spyLogger.enter();
        long position;
        try
        {
            position = realBlob.position(pattern, start);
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

    public final long position(byte pattern[], long start)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".position(byte[] pattern, long start)").toString());
        // The byte pattern is shown with bytesToString, the same way getBytes results are.
        spyLogger.println((new StringBuffer()).append("pattern = ").append(spyLogger.bytesToString(pattern)).toString());
        spyLogger.println((new StringBuffer()).append("start = ").append(start).toString());
        spyLogger.enter();
        long position;
        try
        {
            position = realBlob.position(pattern, start);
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

    public final OutputStream setBinaryStream(long pos)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".setBinaryStream(long pos)").toString());
        spyLogger.println((new StringBuffer()).append("pos = ").append(pos).toString());
        spyLogger.enter();
        OutputStream outputStream;
        try
        {
            // The returned OutputStream is not wrapped, so bytes later written through it bypass
            // this class's logging.
            outputStream = realBlob.setBinaryStream(pos);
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

    public final int setBytes(long pos, byte bytes[])
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".setBytes(long pos, byte[] bytes)").toString());
        spyLogger.println((new StringBuffer()).append("pos = ").append(pos).toString());
        spyLogger.println((new StringBuffer()).append("bytes = ").append(spyLogger.bytesToString(bytes)).toString());
        spyLogger.enter();
        int written;
        try
        {
            written = realBlob.setBytes(pos, bytes);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        // written is the byte count the driver reports for this call, logged as it is.
        spyLogger.println((new StringBuffer()).append("OK (").append(written).append(")").toString());
        return written;
    }

    public final int setBytes(long pos, byte bytes[], int offset, int len)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".setBytes(long pos, byte[] bytes, int offset, int len)").toString());
        spyLogger.println((new StringBuffer()).append("pos = ").append(pos).toString());
        // The whole array is logged here; offset and len, which select the part actually written,
        // follow on their own lines.
        spyLogger.println((new StringBuffer()).append("bytes = ").append(spyLogger.bytesToString(bytes)).toString());
        spyLogger.println((new StringBuffer()).append("offset = ").append(offset).toString());
        spyLogger.println((new StringBuffer()).append("len = ").append(len).toString());
        spyLogger.enter();
        int written;
        try
        {
            written = realBlob.setBytes(pos, bytes, offset, len);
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
        // Used by every log line of this object; it shows only the instance number, never the
        // Blob's contents.
        return (new StringBuffer()).append("Blob[").append(id).append("]").toString();
    }

    public final void truncate(long len)
        throws SQLException
    {
        spyLogger.println((new StringBuffer()).append("\n").append(this).append(".truncate(long len)").toString());
        spyLogger.println((new StringBuffer()).append("len = ").append(len).toString());
        spyLogger.enter();
        try
        {
            realBlob.truncate(len);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        // truncate returns nothing, so success is logged as a bare OK.
        spyLogger.println("OK");
    }

    public void free() throws java.sql.SQLException {
        // free() and the method after it build the same log lines with string concatenation
        // instead of StringBuffer.
        spyLogger.println("\n" + this + ".free()");
        spyLogger.enter();
        try {
            realBlob.free();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * p0 and p1 are logged under those names, and the stream is returned as the driver gave it,
     * without the SpyInputStream wrapping that getBinaryStream() applies.
     */
    public java.io.InputStream getBinaryStream(long p0, long p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getBinaryStream(long p0, long p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        java.io.InputStream result;
        spyLogger.enter();
        try {
            result = realBlob.getBinaryStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }
}
