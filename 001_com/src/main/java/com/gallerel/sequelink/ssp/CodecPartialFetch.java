/*
 * Builds the call-18 packet that fetches part of a stream variable's long data into a caller area.
 * setData supplies the area, offset and length, and setOffsetAtServer supplies the server-side
 * position; these values are used when the packet is encoded and decoded.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.variables.StreamVariable;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecPartialFetch extends CodecChainedPacket  {
    StreamVariable strVar;
    int indicator,
        offset,
        length,
        lengthReturned,
        offsetAtServer;
    byte[] area;
    
    CodecPartialFetch(StreamVariable strVar, SspContext context) {
        super(18, context);
        this.strVar = strVar;
        this.area = area;
        this.offset = offset;
        this.length = length;
    }
    
    void decodeBodyPlus () throws IOException, SQLException {
        indicator = sis.readSSPIndicator();
        // An indicator of -1 reports a null value: nothing is copied and lengthReturned is 0.
        // Otherwise the stream variable copies into area at offset with length as its limit
        // argument, and its return becomes lengthReturned.
        if (indicator != -1) {
            lengthReturned = strVar.readLongData(sis, area, offset, length);
        } else 
            lengthReturned = 0;
        
    }
    
    void encodeBody () throws IOException, UtilException {
        sos.writeSSPRefNum(context.reference);
        // The variable's description is written with length, followed by the server offset.
        strVar.writeObjectOn(sos, length);
        sos.writeSSPInt32(offsetAtServer);
    }
    
    public int getIndicator () {
        return indicator;
    }
    
    public int getLengthReturned () {
        return lengthReturned;
    }
    
    public void setData (byte[] area, int offset, int length) {
       this.area = area;
       this.offset = offset;
       this.length = length;
    }
    
    public void setOffsetAtServer (int offsetAtServer) {
        this.offsetAtServer = offsetAtServer;
    }
}
