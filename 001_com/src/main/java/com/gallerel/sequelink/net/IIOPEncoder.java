/*
 * Writes a complete GIOP request packet to a stream as a side effect of construction: the
 * identifier, then the eight-byte header taken from an IIOPFormat built from the request, then the
 * request body. Only request messages can be encoded, and size reports the bytes written so far.
 */
package com.gallerel.sequelink.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Class Reponsible for encoding IIOP packets 
 */
public class IIOPEncoder 
{
    OutputStream os;
    DataOutputStream dos;
    IIOPRequest iiop;
    IIOPFormat iiopFormat;

    /*ctr*/IIOPEncoder(OutputStream os, IIOPRequest iiop)
      throws NetworkException
    {
        // The format is built first because the header fields are taken from it.
        this.iiopFormat = new IIOPFormat(iiop);
        this.os = os;
        this.dos = new DataOutputStream(os);
        this.iiop = iiop;
        encodeProtocolIdentifier();
        encodeHeader(); 
        encodeMessage();
    }

    private void encodeHeader()
      throws NetworkException
    {
        try
        {
            dos.writeByte(iiopFormat.getMajorVersion());
            dos.writeByte(iiopFormat.getMinorVersion());
            dos.writeByte(iiopFormat.getFlag());
            dos.writeByte(iiopFormat.getMsgTypeByte());
            dos.writeInt(iiopFormat.getMsgLen());
        }
        catch (IOException ex)
        {
            throw IIOP.getException( 7531, ex.getMessage() );
        }
    }

    private void encodeMessage() 
      throws NetworkException
    {
        // Runs after the identifier and header are written, so a non-request type raises 7524 with
        // twelve bytes already sent on os.
        switch (iiop.getMsgType())
        {
            case IIOP.kMSG_REQUEST:
              encodeRequestMessage();
              break;
            default: throw IIOP.getException(7524);
        }
    }

    private void encodeProtocolIdentifier()
      throws NetworkException
    {
        
        try
        {
            dos.write(IIOP.protoId);
        }
        catch (IOException ex)
        {
            throw IIOP.getException(7531, ex.getMessage());
        }
    }

    private void encodeRequestMessage()
      throws NetworkException
    {
        try
        {
            dos.writeInt(iiopFormat.getServiceContext());
            dos.writeInt(iiop.getRequestId());
            // DataOutputStream.write(int) sends only the low byte of the reply value.
            dos.write(iiopFormat.getReply());
            dos.write((byte)0); //three null padding bytes
            dos.write((byte)0); 
            dos.write((byte)0); 
            IIOPOctetSequence oSeq = 
              new IIOPOctetSequence(iiop.getObjectKey(), iiop.isBigEndian());
            dos.write(oSeq.getIIOPOctetSequence());
            IIOPString opName = 
              new IIOPString(iiop.getOperation(), iiop.isBigEndian());
            dos.write(opName.getIIOPString());
            dos.writeInt(iiopFormat.getPrincipal());
            // Unlike the other ints, the data length passes through NetByteOrder.htonl with the
            // byte-order flag before writeInt.
            dos.writeInt(NetByteOrder.htonl(iiop.getDataLen(), 
                                              iiop.isBigEndian()));
            dos.writeByte(0);
        }
        catch (IOException ex)
        {
            // This handler drops the IOException message that the other handlers pass along.
            throw IIOP.getException(7531);
        }
    }

    /**
     * Returns number of bytes in currently encoded buffer.
     */
    public int size()
    {
        // DataOutputStream counts the bytes written through it, so after construction this is the
        // whole packet. That is 33 fixed bytes (4 identifier, 8 header, 12 before the key, 9 after
        // the operation) plus the key and operation encodings.
        return dos.size();
    }
}
