/*
 * Reads a GIOP message from a stream in two passes. The one-argument constructor consumes the
 * four-byte identifier and the eight-byte header, then builds an IIOPFormat whose IIOP carries the
 * type, flags and length. The two-argument constructor takes an IIOP and reads the request or
 * reply body that follows on the stream. Each pass replaces iiop and iiopFormat with the objects
 * IIOPFormat builds from the bytes read. Every IOException, including end of stream, becomes
 * NetworkException 7531.
 */
package com.gallerel.sequelink.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes IIOP
 */
public class IIOPDecoder 
{
    /**
     * Wraps the caller's stream, so each read consumes bytes from it in wire order.
     */
    DataInputStream dis;
    IIOP iiop;
    IIOPFormat iiopFormat;

    public IIOPDecoder(InputStream is)
      throws NetworkException
    {
        dis = new DataInputStream(is);
        // The identifier must be read and validated before the header, because the header bytes
        // follow it.
        decodeProtocolIdentifier();
        decodeProtocolHeader();
    }

    public IIOPDecoder(InputStream is, IIOP iiop)
      throws NetworkException
    {
        dis = new DataInputStream(is);
        this.iiop = iiop;
        // The stream must be positioned just after the header. The iiop supplies the message type
        // and byte-order flag that decide which body is read and how.
        decodeProtocolMessage();
    }

    /**
     * Parse the GIOP Header.
     */
    private void decodeProtocolHeader()
      throws NetworkException
    {
        byte majorVers, minorVers, flags, msgType;
        int msgLen;

        try
        {
            majorVers = dis.readByte();  
            minorVers = dis.readByte();  
            flags = dis.readByte();  
            msgType = dis.readByte();  
            // DataInputStream reads the length as a big-endian int; it goes to IIOPFormat together
            // with the raw flags byte.
            msgLen = dis.readInt();  
        }
        catch (IOException ex)
        {
            throw IIOP.getException(7531, ex.getMessage());
        }

        this.iiopFormat = 
            new IIOPFormat(majorVers, minorVers, msgType, flags, msgLen);
        this.iiop = iiopFormat.getIIOP();
    }

    /**
     * Verify GIOP identifier.
     */
    private void decodeProtocolIdentifier()
      throws NetworkException
    {
        byte[] protoId = new byte[4];
        try
        {
            dis.readFully(protoId);
        }
        catch (IOException ex)
        {
            throw IIOP.getException(7531, ex.getMessage());
        }
        IIOPFormat.validateProtoId(protoId);
    }

    private void decodeProtocolMessage() 
      throws NetworkException
    {
        // Close and error messages have no body to read. A cancel message, though IIOP accepts it,
        // falls to default and raises 7524.
        switch (iiop.getMsgType())
        {
            case IIOP.kMSG_REQUEST: decodeRequest(); break;
            case IIOP.kMSG_REPLY: decodeReply(); break;
            case IIOP.kMSG_CLOSE: break;
            case IIOP.kMSG_ERROR: break;
            default: throw IIOP.getException(7524);
        }
    }

    /**
     * Sets up the reply-specific attributes of the IIOP message.
     */
    private void decodeReply()
      throws NetworkException
    {
        int serviceContext, requestId, replyStatus;
        try
        {
            serviceContext = dis.readInt();
            requestId = dis.readInt();
            replyStatus = dis.readInt(); 
        }
        catch (IOException ex)
        {
            throw IIOP.getException(7531, ex.getMessage());
        }
        iiopFormat = new IIOPFormat(iiop, 
                                        serviceContext, 
                                        requestId, 
                                        replyStatus);
        iiop = iiopFormat.getIIOP();
        // Only a no-exception reply carries an explicit length and trailer byte. The other
        // statuses take the length from dis.available(), which is only an estimate and raises 7527
        // in setDataLen when it is zero.
        if (iiop.getReplyStatus() == IIOP.kREPLY_NO_EXCEPTION)
        {
            int dataLen, trailer;
            try
            {
                dataLen = dis.readInt();
            }
            catch (IOException ex)
            {
                throw IIOP.getException(7531, ex.getMessage());
            }
            // The data length is followed by a null trailer byte.
            try
            {
                trailer =  dis.readByte();
            }
            catch (IOException ex)
            {
                throw IIOP.getException( 7531, ex.getMessage() );
            }
            // A nonzero trailer raises 7532 before the length is stored.
            if (0 != trailer)
            {
                throw IIOP.getException( 7532 );
            }
            iiop.setDataLen(dataLen);
        }
        else
        {
            try
            {
                 iiop.setDataLen(dis.available());
            }
            catch (IOException ex)
            {
                throw IIOP.getException(7531, ex.getMessage());
            }
        }
    }
    /**
     * Sets up the request-specific attributes of the IIOP message.
     */
    private void decodeRequest()
      throws NetworkException
    {
        int serviceContext, requestId;
        byte reply;
        try
        {
            serviceContext = dis.readInt();
            requestId = dis.readInt();
            reply = dis.readByte();
            // The three padding bytes after the reply flag are skipped without checking their
            // values; IIOPEncoder writes them as zeros.
            dis.readByte();
            dis.readByte();
            dis.readByte();
        }
        catch (IOException ex)
        {
            throw IIOP.getException(7531, ex.getMessage());
        }
        // The object key, then the operation name, each read with the header's byte-order flag, in
        // the same order IIOPEncoder writes them.
        IIOPOctetSequence objKey = 
            new IIOPOctetSequence(dis, iiop.isBigEndian());
        IIOPString opName = new IIOPString(dis, iiop.isBigEndian());
        int principal, dataLen;
        byte trailer;
        try
        {
           principal = dis.readInt();
           dataLen = dis.readInt();
           // Unlike the reply path, this trailer byte is not checked here; it goes to IIOPFormat
           // with the other fields.
           trailer = dis.readByte();
        }
        catch (IOException ex)
        {
           throw IIOP.getException( 7531, ex.getMessage() );
        }
        iiopFormat = new IIOPFormat(iiop, 
                                        serviceContext, 
                                        requestId, 
                                        reply,
                                        objKey, 
                                        opName,
                                        principal, 
                                        dataLen, 
                                        trailer);
        iiop = iiopFormat.getIIOP();
    }

    /**
     * Returns IIOP instance.
     */
    public IIOP getIIOP()
    {
        return iiop;
    }

    /**
     * Returns IIOPFormat instance.
     */
    public IIOPFormat getIIOPFormat()
    {
        // Stays null after the two-argument constructor for close and error messages, since no
        // body is decoded for them.
        return iiopFormat;
    }
    
}
