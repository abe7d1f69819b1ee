/*
 * Writes bytes into a BLOB through BaseImplBlob.writeData, starting at a 1-based position that
 * each write moves forward by the bytes actually written. The single-byte and whole-array writes
 * both funnel into write(byte[], int, int). That method holds the shared synchronizer lock, checks
 * that the stream is open and the range is valid, and reports SQL errors as IOExceptions. Closing
 * only drops the implBlob reference, and later writes check for that.
 */
package com.gallerel.jdbc.slbase;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;

public class BaseBlobOutputStream extends OutputStream
{
    private BaseImplBlob implBlob;
    private Object synchronizer;
    private BaseExceptions exceptions;
    private long curPosition;


    public BaseBlobOutputStream (BaseImplBlob implBlob, long pos, Object sync,
                                 BaseExceptions exceptions)
    {
        this.implBlob = implBlob;
        this.synchronizer = sync;
        this.exceptions = exceptions;
        // Positions are 1-based, so a pos of 0 or -5 starts at the first byte, while a pos of 10
        // starts at byte 10.
        if (pos >= 1)
        {
            curPosition = pos;
        }
        else
        {
            curPosition = 1;
        }
    }


    //==========================================================================
    //    CLOSE
    //==========================================================================
    public void close() throws IOException
    {
        // A null implBlob is the closed marker that validateClosed tests. Close does nothing else,
        // so calling it a second time changes nothing.
        implBlob = null;
    }

    //==========================================================================
    //    VALIDATECLOSED
    //
    //    Raise an error if the stream has already been closed.
    //==========================================================================
    void validateClosed() throws IOException
    {
        if (implBlob == null)
        {
            Throwable throwable = exceptions.getException (6009);
            throw new IOException (throwable.getMessage());
        }

    };


    public void write (int b) throws IOException
    {
        byte [] selected = new byte [1];
        // Only the low eight bits survive the cast, so 0x1FF is written as (byte) 0xFF.
        selected[0] = (byte) b;
        write (selected, 0, 1);
    }

    public void write(byte[] selected) throws IOException
    {
        write (selected, 0, selected.length);
    }


    public void write (byte [] data, int offset, int length)
        throws IOException
    {
        int lengthWritten;
        
        synchronized (synchronizer)
        {
            validateClosed();
            // Zero-length writes return before the range check, so write(data, 99, 0) succeeds on
            // an open stream.
            if (length == 0) {
                return;
            }

            // Example: with 10 bytes of data, offset 8 and length 3 give 11 > 10, so error 6069 is
            // raised naming "write".
            if ((offset < 0)
                || (offset + length > data.length))
            {
                String[] args = new String[1];
                args[0] = new String ("write");
                Throwable throwable = exceptions.getException (6069, args);
                throw new IOException (throwable.getMessage());
            }
            
            try
            {
                lengthWritten = implBlob.writeData
                    (curPosition, data, offset, length);
                // The position moves by what writeData reports before the short-write check, so a
                // later write continues after the bytes that did go in.
                curPosition += lengthWritten;

                if (lengthWritten != length)
                {
                    throw exceptions.getException (6079);
                }
            }
            catch (SQLException x)
            {
                throw new IOException (x.getMessage());
            }
        }
        
        return;
    }


}
