/*
 * Streams a server-side column value to the caller in chunks. Each receive() call queues a
 * partial-fetch codec on the statement context and sends it while holding the connection's network
 * mutex. The reply refills one pooled buffer from the running server offset. The read methods
 * drain that buffer and fetch again only when it is empty and the last indicator was not 0. The
 * buffer goes back to BufferManager on a null value, an empty chunk, or close().
 */
package com.gallerel.sequelink.ctxt.stmt;

import com.gallerel.sequelink.ssp.CodecPartialFetch;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.Message;
import com.gallerel.sequelink.util.BufferManager;
import com.gallerel.sequelink.variables.StreamVariable;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

public class SequeLinkInputStream extends InputStream {

    private byte[] data;
    private int dataLen = 0;
    private int dataRead = 0;
    private boolean closed = false;
    private DiagnosticList diagnosticList;
    private StatementContext stmtCtxt;
    /**
     * Indicator from the last fetch: -1 means a null value, 0 means the chunk just received is the
     * last one, and any other value makes the read methods fetch again once the buffer is drained.
     */
    private int indicator;
    /**
     * Running total of bytes received, passed with each fetch so it continues after what was
     * already delivered; for example, chunks of 4096 and 1000 bytes leave it at 5096.
     */
    private int offsetAtServer;
    private CodecPartialFetch codec;

    public SequeLinkInputStream(StreamVariable rs, DiagnosticList diagnosticList) throws SQLException {
        this.diagnosticList = diagnosticList;
        this.stmtCtxt = rs.getContext();
        data = BufferManager.GetBuffer();
        codec = stmtCtxt.getSsp().getCodecPartialFetch(rs, stmtCtxt);
        // The first chunk is fetched eagerly so isNull() works right after construction; for a
        // null value the stream starts closed, so every read throws.
        receive();
        if (isNull()) {
            closed = true;
        };
    }

    @Override
    public void close() throws IOException {
        if (data != null) {
            BufferManager.ReturnBuffer(data);
            data = null;
        }
        closed = true;
    }
    
    private void ensureOpen() throws IOException {
        if (closed)
            throw new IOException(Message.Gen.getPrefixedMessage("msg.is.closed")); 
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            close();
        } catch (Throwable ignored) {
        }
        super.finalize();
    }

    public boolean isNull() {
        return indicator == -1;
    }

    @Override
    public int read() throws IOException {
        ensureOpen();
        // A new fetch is made only when the current chunk is used up; an indicator of 0 means
        // there is nothing more to ask for.
        if (dataRead == dataLen) {
            if (indicator == 0)
                return -1;
            else // more data to be received
                try {
                    receive();
                } catch (SQLException e) {
                    throw new IOException();
                }
        }
        // Covers a fetch that came back with zero bytes.
        if (dataRead == dataLen)
            return -1;
        return data[dataRead++] & 0xff;
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException {
        ensureOpen();
        if (dataRead == dataLen) {
            if (indicator == 0)
                return -1;
            else // more data to be received
                try {
                    receive();
                } catch (SQLException e) {
                    throw new IOException();
                }
        }
        if (dataRead == dataLen)
            return -1;
        // At most the rest of the current chunk is copied, so a call can return fewer than len
        // bytes while more data still waits at the server.
        int readLen = Math.min(dataLen - dataRead, len);
        System.arraycopy(data, dataRead, b, off, readLen);
        dataRead += readLen;
        return readLen;
    }

    private void receive() throws SQLException {
        synchronized (stmtCtxt.getNetMutex()) {
            try {
                stmtCtxt.preCancel();
                
                codec.setData(data, 0, data.length);
                codec.setOffsetAtServer(offsetAtServer);
                
                stmtCtxt.add(codec);
                stmtCtxt.send(diagnosticList);
                
                indicator = codec.getIndicator();
                dataLen = codec.getLengthReturned();
                
                offsetAtServer += dataLen;
                dataRead = 0;
            } finally {
                // Once the value is null or an empty chunk arrives, no more reads can use the
                // buffer, so it is handed back to the pool.
                if (indicator == -1 || dataLen == 0) {
                    BufferManager.ReturnBuffer(data);
                    data = null;
                }
                stmtCtxt.postCancel();
            }
        }
    }
    
}
