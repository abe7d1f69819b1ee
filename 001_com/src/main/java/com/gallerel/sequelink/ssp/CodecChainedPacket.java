package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

// Codec chain defines the base exchange packet for SSP calls and is
// the base class from which all SSP call codecs derive - it provides, 
// encode using Ssp Output Stream and decode using Ssp Input Stream

public class CodecChainedPacket {
    int sspCall;
    int sspError;
    SspContext context;

    int lenSubPacket;
    int delimiter;

    SspOutputStream sos;
    SspInputStream sis;

    // Constructor for generic packets
    CodecChainedPacket() {
    }

    // Constructor for specific packets
    CodecChainedPacket(int operation, SspContext context) {
        this.sspCall = operation;
        this.context = context;
    }

    // decode() reads the packet length, the body parts selected by
    // sspError and the end of packet delimiter
    void decode() throws IOException, SQLException, UtilException {
        // The length is read but not used to bound decoding; each subclass must consume exactly
        // its own body.
        lenSubPacket = sis.readSSPFullInt32();

        // errors 0, 1 and 2 have a body minus
        if ((sspError == 0)
                || (sspError == 1)
                || (sspError == 2)) {
            decodeBodyMinus();
        }

        // errors 0 and 1 have a body plus
        if ((sspError == 0)
                || (sspError == 1)) {
            decodeBodyPlus();
        }

        // Every packet must end with delimiter -52, the same value Chain.encode writes.
        delimiter = sis.readSSPEnum();

        // Check for the end of packet delimiter
        if (delimiter != -52)
            throw Diagnostic.ClientCoreError(7366);

        decodeOK();
    }

    void decodeBodyMinus() throws IOException, SQLException, UtilException {
    }

    void decodeBodyPlus() throws IOException, SQLException, UtilException {
    }

    void decodeOK() throws SQLException {
    }

    // encode() writes the sspCall, a length placeholder and the body,
    // then patches the length
    final void encode() throws IOException, UtilException {  //  All sub-classes
        // Write the sspCall number
        sos.writeSSPUInt32(sspCall);
        //  Reserve the 32 bit length field
        int packetsize = sos.getPosition();
        // Placeholder patched after the body is written. Example: the field at position 100 and
        // the body ending at 130 give a length of 26, the bytes after the field.
        sos.writeSSPFullInt32(0);

        //  Write the body of the packet
        encodeBody();
        //  Patch the length field
        sos.writeSSPFullInt32(packetsize, sos.getPosition() - packetsize - 4);
    }

    // Subclasses may override this to write their own body.
    void encodeBody() throws IOException, UtilException {
        // The default body is just the context reference.
        sos.writeSSPRefNum(context.reference);
    }
}
