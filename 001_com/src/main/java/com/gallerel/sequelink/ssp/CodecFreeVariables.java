/*
 * Builds the call-9 packet that sends the context's reference followed by a kind enum; no reply
 * body is decoded here.
 */
package com.gallerel.sequelink.ssp;

import java.io.IOException;

public class CodecFreeVariables extends CodecChainedPacket {
    int  kind;
    
    CodecFreeVariables(int kind, SspContext context) {
        super(9, context);
        this.kind = kind;
    }
    
    void encodeBody() throws IOException {
        sos.writeSSPRefNum(context.reference);
        sos.writeSSPEnum(kind);
    }
}
