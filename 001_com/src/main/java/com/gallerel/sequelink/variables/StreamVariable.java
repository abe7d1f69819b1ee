package com.gallerel.sequelink.variables;

import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;

/**
 * A long value (LONGVARCHAR, LONGVARBINARY) that is sent or fetched in pieces through partial
 * bind and partial fetch requests of its statement.
 */
public interface StreamVariable {

    /**
     * The statement whose partial bind and fetch requests carry this value.
     */
    StatementContext getContext();

    boolean isNull();

    int getTotalLength();

    /** Writes the header of a piece of a value being sent. */
    void writePartialObjectOn(SspOutputStream out, int length, int remaining, byte[] data)
        throws IOException, UtilException;

    /** Writes the definition of a piece being fetched, at most maxLength bytes. */
    void writeObjectOn(SspOutputStream out, int maxLength) throws IOException, UtilException;

    /**
     * Writes length bytes of data from offset, the contents of a piece being sent.
     */
    void writeLongData(SspOutputStream out, byte[] data, int offset, int length) throws IOException;

    /** Reads at most length bytes of a fetched piece into data at offset; returns the count. */
    int readLongData(SspInputStream in, byte[] data, int offset, int length) throws IOException;
}
