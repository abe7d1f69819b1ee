/*
 * Builds the call-45 packet that reads a slice of a LOB into a caller buffer. The request names
 * the LOB by type and locator, plus an offset and a length. The reply refreshes the lob's locator
 * and says whether more data follows; the lob object itself copies the bytes. getLengthRead then
 * reports how many bytes were kept.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecGetLobData extends CodecChainedPacket {
    private SspLob  lob;
    private byte[]  buffer;
    private int     bufferOffset,
                    lengthToRead,
                    lengthRead;
    private long    lobOffset;                // sent to the server truncated to 32 bits
    
    CodecGetLobData(
        SspContext      context,
        SspLob          lob,
        byte[]          buffer,
        int             bufferOffset,
        long            lobOffset,
        int             lengthToRead) {
        super(45, context);
        this.lob = lob;
        this.buffer = buffer;
        this.bufferOffset = bufferOffset;
        this.lobOffset = lobOffset;
        this.lengthToRead = lengthToRead;
    }
    
    void decodeBodyPlus () throws IOException, SQLException, UtilException {
        boolean moreToCome;
        
        int     indicator = sis.readSSPIndicator();
        // The locator is always read, before the indicator is tested, so the stream stays aligned
        // in both branches.
        lob.setLocator(sis.readSSPBinaryType());
        if (indicator != -1) {
            int i = sis.readSSPInt32();
            // Only a value of exactly 1 means more data follows; any other number counts as the
            // end.
            if (i == 1)
                moreToCome = true;
            else moreToCome = false;
            // readLobData copies into buffer at bufferOffset with lengthToRead as its length
            // argument. The count it returns is what getLengthRead reports.
            lengthRead = lob.readLobData(sis, buffer, bufferOffset, lengthToRead);
        } else {
            // An indicator of -1 means no data: nothing is copied, lengthRead is 0, and the lob is
            // marked as having nothing more to come.
            moreToCome = false;
            lengthRead = 0;
        }
        lob.setMoreToCome(moreToCome);
    }
    
    void encodeBody()  throws IOException  {
        sos.writeSSPRefNum(context.reference);
        sos.writeSSPEnum(lob.getLobType());
        sos.writeSSPBinaryType(lob.getLocator());
        sos.writeSSPUInt32((int)lobOffset);
        sos.writeSSPInt32(lengthToRead);
    }

    public int getLengthRead() {
        return lengthRead;
    }
}
