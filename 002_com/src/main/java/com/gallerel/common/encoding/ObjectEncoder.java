/*
 * Java-serializes an object through a MIME transfer encoder picked by scheme name and carries the
 * encoded bytes as a String, and reverses that. ISO-8859-1 maps each byte to one char, so with the
 * same scheme decodeObject sees exactly the bytes encodeObject produced.
 */
package com.gallerel.common.encoding;

/**
 *  Serializes objects into MIME-encoded strings and back.
 */

public class ObjectEncoder
{
    public static final String SCHEME_7BIT            = "7bit";
    public static final String SCHEME_8BIT            = "8bit";
    public static final String SCHEME_BASE64          = "base64";
    public static final String SCHEME_BINARY          = "binary";
    public static final String SCHEME_QUOTED_PRINTABLE = "quoted-printable";
    public static final String SCHEME_UUENCODE        = "uuencode";


    /**
     * Any failure, such as an unknown scheme or a member that cannot be serialized, is rethrown as
     * NotSerializableException with only the original message.
     */
    public static String encodeObject( java.io.Serializable object, String encoding ) throws java.io.NotSerializableException
    {
        try
        {
            java.io.ByteArrayOutputStream  byte_stream;
            java.io.ObjectOutputStream     oobject_stream;
            java.io.OutputStream           encoding_stream;

            byte_stream     = new java.io.ByteArrayOutputStream();

            encoding_stream = javax.mail.internet.MimeUtility.encode(byte_stream, encoding);

            oobject_stream  = new java.io.ObjectOutputStream(encoding_stream);

            oobject_stream.writeObject(object);
            // Closing before toByteArray flushes the object stream and the encoder, so buffered
            // and trailing encoded bytes reach byte_stream.
            oobject_stream.close();

            return new String( byte_stream.toByteArray(), "ISO-8859-1" );
        }
        catch (Exception e)
        {
            throw new java.io.NotSerializableException(e.getMessage());
        }
    }



    /**
     * Any failure returns null, so a null result cannot tell a failed decode from an encoded null.
     */
    public static Object decodeObject( String object, String encoding)
    {
        Object object_obj = null;

        try
        {
            byte[]                         object_bytes;
            java.io.InputStream            encoding_stream;
            java.io.ByteArrayInputStream   byte_stream;
            java.io.ObjectInputStream      oobject_stream;

            object_bytes    = object.getBytes("ISO-8859-1");

            byte_stream     = new java.io.ByteArrayInputStream(object_bytes);
            encoding_stream = javax.mail.internet.MimeUtility.decode(byte_stream, encoding);

            oobject_stream  = new java.io.ObjectInputStream(encoding_stream);
            object_obj      = oobject_stream.readObject();
            oobject_stream.close();
        }
        catch (Exception e)
        {
            object_obj = null;
        }

        return object_obj;
    }



    /**
     * Strips the line breaks encoders such as base64 insert; e.g. "ab\r\ncd" becomes "abcd".
     */
    public static String removeCRLF( String oldStringWithCRLF )
    {
        char[]  chars           = oldStringWithCRLF.toCharArray();
        int     length          = chars.length;
        StringBuffer string_buf = new StringBuffer(length);

        for (int i = 0; i < length; i++)
            if (chars[i] != '\r' && chars[i] != '\n')
                string_buf.append(chars[i]);

        return string_buf.toString();
    }
}
