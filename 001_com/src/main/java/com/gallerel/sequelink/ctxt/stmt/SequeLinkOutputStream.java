/*
 * Sends a bound stream parameter to the server in chunks of at most CHUNK bytes. The write methods
 * fill one pooled buffer, and each time it holds batchLength bytes, send() queues a partial-bind
 * codec on the statement context and sends it. The total length is fixed up front from the
 * StreamVariable, and writes beyond it are refused. A null or zero-length value is sent at once
 * from the constructor, with no buffer.
 */
package com.gallerel.sequelink.ctxt.stmt;

import com.gallerel.sequelink.ssp.CodecPartialBind;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.Message;
import com.gallerel.sequelink.util.BufferManager;
import com.gallerel.sequelink.variables.StreamVariable;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;

public class SequeLinkOutputStream extends OutputStream {

    private static final int CHUNK = 30000;
    
    private DiagnosticList diagnosticList;
    private StatementContext stmtCtxt;

    private byte[] data;
    private int bytesWritten;
    /**
     * Declared length of the whole value, taken from the variable; 0 when the variable is null.
     */
    private int totalLength;
    /**
     * Bytes not yet sent to the server, counting those that are buffered but not yet flushed.
     */
    private int bytesLeft;
    /**
     * Size of the chunk being filled, min(bytesLeft, CHUNK); a 70000-byte value goes out as chunks
     * of 30000, 30000 and 10000.
     */
    private int batchLength;
    private boolean firstPacket;
    
    private CodecPartialBind codec;
    private int indicator;
    
    private boolean closed;
    
    public SequeLinkOutputStream(StreamVariable sv, DiagnosticList diagnosticList) throws SQLException {
        this.diagnosticList = diagnosticList;
        this.stmtCtxt = sv.getContext();

        if (sv.isNull()) {
            // -1 is passed to the codec as the null indicator; a real value uses 0.
            indicator = -1;
            totalLength = 0;
        } else {
            indicator = 0;
            totalLength = sv.getTotalLength();
        }
        batchLength = Math.min(totalLength, CHUNK);
        bytesLeft = totalLength;
        firstPacket = true;
        codec = stmtCtxt.getSsp().getCodecPartialBind(sv, stmtCtxt);
        if (totalLength == 0) { // no loop
            // With nothing to write, the only packet (with a null data buffer) is sent here and no
            // buffer is taken.
            send();
        } else {
            data = BufferManager.GetBuffer();
        }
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

    private void send() throws SQLException {
        try {
            stmtCtxt.preCancel();

            // indicator's been set
            int totalSize = firstPacket ? totalLength : 0;
            
            codec.setTotalSize(totalSize);
            codec.setBytesToSend(batchLength);
            codec.setIndicator(indicator);
            codec.setData(data);
            
            stmtCtxt.add(codec);
            stmtCtxt.send(diagnosticList);
        
            firstPacket = false;
        } finally {
            stmtCtxt.postCancel();
        }
    }
    
    @Override
    public void write(int b) throws IOException {
        ensureOpen();

        // Once everything declared has been sent, any further byte is refused.
        if (bytesLeft == 0)
            throw new IOException();
        
        // set b to buffer
        data[bytesWritten++] = (byte) b;
        if (bytesWritten == batchLength) {
            try {
                send();
            } catch (SQLException e) {
                throw new IOException(e.toString());
            }
            // After a flush, the next chunk is sized from what remains, or the buffer is released
            // when the value is complete.
            bytesLeft -= batchLength;
            if (bytesLeft > 0) {
                batchLength = Math.min(bytesLeft, CHUNK);
                bytesWritten = 0;
            } else {
                BufferManager.ReturnBuffer(data);
                data = null;
            }
        }
    }
    
    @Override
    public void write(byte[] buf, int off, int len) throws IOException {
        ensureOpen();

        // The whole call is checked against the unsent byte count up front, so an over-long write
        // fails before any byte is copied.
        if (bytesLeft < len) // too large; protocol error
            throw new IOException();
        
        while (len > 0) {
            
            // set buf to buffer
            int bytes2Write = Math.min(batchLength - bytesWritten, len);
            System.arraycopy(buf, off, data, bytesWritten, bytes2Write);
            
            bytesWritten += bytes2Write;
            if (bytesWritten == batchLength) {
                try {
                    send();
                } catch (SQLException e) {
                    throw new IOException(e.toString());
                }
                bytesLeft -= batchLength;
                if (bytesLeft > 0) {
                    batchLength = Math.min(bytesLeft, CHUNK);
                    bytesWritten = 0;
                } else {
                    BufferManager.ReturnBuffer(data);
                    data = null;
                }
            }
            len -= bytes2Write;
            off += bytes2Write;
        }
    }
    
}
