package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.variables.StreamVariable;
import com.gallerel.slutil.UtilException;

import java.io.IOException;

/**
 * Sends one piece of a streamed parameter value; the setters must be called before encoding.
 */
public class CodecPartialBind extends CodecChainedPacket {
    StreamVariable strVar;
    int bytesToSend,
        totalSize,
        xferred,
        indicator;
    byte[] data;
    
    CodecPartialBind(StreamVariable strVar, SspContext context) {
        super(17, context);
        this.strVar = strVar;
    }
    
    void encodeBody () throws IOException, UtilException {
        sos.writeSSPRefNum(context.reference);
        // The piece header is written before the indicator, and data follows only for a non-null
        // indicator.
        strVar.writePartialObjectOn(sos, totalSize, bytesToSend, data);
        sos.writeSSPIndicator(indicator);
        if (indicator != -1) {
            // Precondition: data must hold at least bytesToSend bytes when the indicator is not
            // -1.
            strVar.writeLongData(sos, data,0, bytesToSend);
        }
    }
    
    public int getXferred () {
        return xferred;
    }
    
    /**
     * Sets the number of bytes to really send.
     *
     * @param bytesToSend the number of bytes to really send.
     */
    public void setBytesToSend (int bytesToSend) {
        this.bytesToSend = bytesToSend;
    } 
       
    /**
     * Sets the data array; its contents are sent when the indicator
     * is not -1 (SQL_NULL_DATA).
     *
     * @param data the data array to send.
     */
    public void setData (byte[] data) {
        this.data = data;
    } 
      
    public void setIndicator (int indicator) {
        this.indicator = indicator;
    }
    
    public void setTotalSize (int totalSize) {
        this.totalSize = totalSize;
    }

}
