package com.elvinex.jcert;

import com.elvinex.jcrypto.coders.Base64Coder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
Utility class for processing objects representable as byte arrays.
Provides data encodings (binary<-->representation). 
<p>
This class has no public constructor.
*/
public class JCertBlock
{
    /**
     * Markers searched by fromPEM; built through fromString, so they must stay ASCII.
     */
    private static final byte[] beginDat = JCertBlock.fromString("-----BEGIN ");
    private static final byte[] lineDat = JCertBlock.fromString("-----");
    private static final byte[] endDat = JCertBlock.fromString("-----END ");

	//....................................................................

	private JCertBlock() {}

    private static int _dehex(byte c)
        throws NumberFormatException
    {
        // Masks to 0..255 so a negative byte cannot fall into a digit range.
        int    r = c&0xff;

        if (r>='0' && r<='9') {
            return r-'0';
        } else if (r>='A' && r<='F') {
            return r-'A'+10;
        } else if (r>='a' && r<='f') {
            return r-'a'+10;
        }
        throw new NumberFormatException(new StringBuffer()
            .append("Invalid hex digit: ").append((char) r).toString());
    }

    private static char _hex(int d)
    {
        // Keeps only the low nibble, so callers may pass a sign-extended byte shifted right
        // without masking.
        d &= 0x0F;
        // 'W'+10 is 'a'
        return (d<10 ? (char) ('0'+d) : (char) ('W'+d));
    }

	/** 
    Concatenates the two byte array segments into a new byte array.
    */
    public static byte[] concatenate(byte[] objectA, int offsetA, int lengthA,
                                    byte[] objectB, int offsetB, int lengthB)
    {
        byte[] t;

        // Either empty side yields a fresh copy of the other, so the result never aliases an input
        // array.
        if (lengthA==0) {
            return JCertBlock.copy(objectB, offsetB, lengthB);
        }
        if (lengthB==0) {
            return JCertBlock.copy(objectA, offsetA, lengthA);
        }
        t = new byte[lengthA+lengthB];
        System.arraycopy(objectA, offsetA, t, 0, lengthA);
        System.arraycopy(objectB, offsetB, t, lengthA, lengthB);
        return t;
    }

    /** 
    Concatenates the two specified byte arrays. 
    */
    public static byte[] concatenate(byte[] objectA, byte[] objectB)
    {
        return concatenate(objectA, 0, objectA.length, objectB, 0, objectB.length);
    }

    /**
    Returns a new byte array copying the original contents. 
    */
    public static byte[] copy(byte[] object)
    {
        return copy(object, 0, object.length);
    }

	/** 
    Returns a new byte array copying the original contents section. 
    */
    public static byte[] copy(byte[] object, int offset, int length)
    {
        byte[] t = new byte[length];
        System.arraycopy(object, offset, t, 0, length);
        return t;
    }

	/**
	Reads data using the specified java.net.URLConnection for a specified URL. 
	*/
    public static byte[] download(URL resource)
        throws IOException
    {
        return download(resource.openConnection());
    }

	/**
	Downloads data using the specified java.net.URLConnection. Returns the data
	as raw data.
	*/
    public static byte[] download(URLConnection urlConn)
        throws IOException
    {
        byte[] ret;
        InputStream in = JCertIO.getInputStream(urlConn);
        try {
            ret = JCertBlock.read(in);
        } finally {
            in.close();
        }
        return ret;
    }

    
    /**
    Reads a partial amount of data using the java.net.URLConnection specified
    for a set URL (partial download of a specified size).
	*/
    public static byte[] downloadPartial(URL resource, int bytes)
        throws IOException
    {
        return downloadPartial(resource.openConnection(), bytes);
    }
    
	/**
	Reads a partial amount of data using the specified
	java.net.URLConnection (partial download of a specific size).
	*/
    public static byte[] downloadPartial(URLConnection urlConn, int bytes)
        throws IOException
    {
        byte[] ret;
        InputStream in = JCertIO.getInputStream(urlConn);
        try {
            ret = JCertBlock.readPartial(in, bytes);
        } finally {
            in.close();
        }
        return ret;
    }

    //....................................................................

	/**
	Returns true if the byte array segments are the same length and contain the same bytes. 
	*/
    public static boolean equals(byte[] objectA, int offsetA, int lengthA,
                                 byte[] objectB, int offsetB, int lengthB)
    {
        if (lengthA != lengthB) {
            return false;
        }
        for (int i = 0; i<lengthA; i++) {
            if (objectA[offsetA+i] != objectB[offsetB+i]) {
                return false;
            }
        }
        return true;
    }

	/** 
    Returns true if the byte arrays are the same length and equal. 
    */
    public static boolean equals(byte[] objectA, byte[] objectB)
    {
        if (objectA==null || objectB==null) {
            // With exactly one null this gives false; with both null it gives true.
            return (objectA==null^objectB!=null);
        }
        return equals(objectA, 0, objectA.length, objectB, 0, objectB.length);
    }

    //....................................................................

	//  ---- Representation to binary ----

	/** 
    Returns a new byte array containing base64 decoded data.  
    */
    public static byte[] fromBase64(byte[] encBytes)
        throws NumberFormatException
    {
        return fromBase64(encBytes, 0, encBytes.length);
    }

	/** 
    Returns a new byte array containing base64 decoded data.  
    */
    public static byte[] fromBase64(byte[] encData, int offset, int length)
        throws NumberFormatException
    {

        try {
            return new Base64Coder().fromBase64Final(encData, offset, length);
        } catch (Exception e) {
            throw new NumberFormatException(new StringBuffer()
											.append("Base64-decoding error: ")
											.append(JCertBlock.toString(encData, offset, length)).toString());
        }
    }

    /** 
    Returns a new byte array containing base64 decoded data.  
    */
    public static byte[] fromBase64String(String encStr)
        throws NumberFormatException
    {
        return fromBase64(fromString(encStr));
    }

    /** 
    Returns a new byte array containing base64 decoded data.  
    */
    public static byte[] fromBase64String(String encStr, int offset, int length)
        throws NumberFormatException
    {
        return fromBase64(fromString(encStr, offset, length));
    }

    /**
    Returns a new byte array from the given boolean array, packing eight
    values into each byte, least significant bit first. 
    */
    public static byte[] fromBooleans(boolean[] bits)
    {
        return fromBooleans(bits, 0, bits.length);
    }

    /**
    Returns a new byte array from the given boolean array segment, packing
    eight values into each byte, least significant bit first.
    */
    public static byte[] fromBooleans(boolean[] bits, int offset, int length) 
    {
        // Rounds up to whole bytes: 9 booleans give 2 bytes, 0 give an empty array.
        byte[] ret = new byte[(length+7)>>3];

        for (int i=0; i<length; i++) {
            if (bits[offset+i]) {
                ret[i>>3] |= 1 << (i&7);
            }
        }
        return ret;
    }
    
    /** 
    Returns a new byte array containing hexadecimal decoded data. 
    */
    public static byte[] fromHex(byte[] hexData)
        throws NumberFormatException
    {
        return fromHex(hexData, 0, hexData.length);
    }

    /**
    Returns a new byte array containing hexadecimal decoded data.
    */
    public static byte[] fromHex(byte[] hexData, int offset, int length)
        throws NumberFormatException
    {
        byte[]    ret;
        int       i;

        // An odd count is rejected up front so the pair loop below never reads past the segment.
        if (length%2!=0) {
            throw new NumberFormatException("Invalid uneven hex");
        }
        ret = new byte[length/2];
        for (i=0; i<length; i+=2) {
            ret[i/2] =(byte) 
				((_dehex(hexData[offset+i])<<4)|_dehex(hexData[offset+i+1]));
        }
        return ret;
    }

	/**
	Returns a new byte array containing the hexadecimal decoded data from the 
	specified character string.
	*/
    public static byte[] fromHexString(String hexStr)
        throws NumberFormatException
    {
        return fromHex(fromString(hexStr));
    }

	/**
	Returns a new byte array containing the hexadecimal decoded data
	from the specified character string.
	*/
    public static byte[] fromHexString(String hexStr, int offset, int length)
        throws NumberFormatException
    {
        return fromHex(fromString(hexStr, offset, length));
    }

    /**
    Returns a new byte array decoding PEM around the specified PEM block. 
    */
    public static byte[] fromPEM(byte[] pemData,
                                int offset, int length, String kind)
        throws JCertException, NumberFormatException
    {
        byte[] kinddata = JCertBlock.fromString(kind);
        int end = offset + length;
        int start = offset;
        int begin;
        int n;
        int n2;

        // Each pass looks for the next BEGIN marker; a marker at or after end stops the search.
        while ((begin = memMem(beginDat, pemData, start)) >= 0 && begin < end) {
            // Offset 10 is the length of "-----BEGIN", so the label search starts at the space that
            // ends the marker.
            n = memMem(kinddata, pemData, begin+10);  // marks kind
            n2 = memMem(lineDat, pemData, begin+10);
            // The label must occur before the closing dashes of this BEGIN line, else this block
            // is of another kind.
            if (n>=0 && n<n2 && n2<end) {
                n = memMem(endDat, pemData, n2+lineDat.length);
                if (n<0 || n>end) {
                    throw new JCertException("Cannot parse PEM data");
                }
                // Decodes the text between the header line's closing dashes and the END marker;
                // line breaks inside are passed to the Base64 decoder.
                return fromBase64(pemData, n2+lineDat.length, n-n2-lineDat.length);
            }
            if (n2<0) {
                throw new JCertException("Cannot parse PEM data");
            }
            // Resumes after this header so the same BEGIN marker is not found again.
            start = n2; // in case we continue
        }
        throw new JCertException(new StringBuffer()
            .append("PEM object not found: ").append(kind).toString());
    }

	/**
	Returns a new byte array decoding PEM around the specified PEM block. 
    */
    public static byte[] fromPEM(byte[] pemData, String kind)
        throws JCertException, NumberFormatException
    {
        return fromPEM(pemData, 0, pemData.length, kind);
    }

    /**
    Returns a new byte array decoding PEM around the specified PEM block. 
    */
    public static byte[] fromPEMString(String pemStr,
                                      int offset, int length, String kind)
        throws JCertException, NumberFormatException
    {
        return fromPEM(fromString(pemStr, offset, length), kind);
    }

    /**
    Returns a new byte array decoding PEM around the specified block. 
    */
    public static byte[] fromPEMString(String pemStr, String kind)
        throws JCertException, NumberFormatException
    {
        return fromPEM(fromString(pemStr, 0, pemStr.length()), kind);
    }

    /**
    Returns a new byte array from the given string. 
    */
    public static byte[] fromString(String t)
        throws IllegalArgumentException
    {
        return fromString(t, 0, t.length());
    }
	
	/**
	Returns a new byte array from the given string
	*/
    public static byte[] fromString(String t, int offset, int length)
        throws IllegalArgumentException
    {
        char    c;
        int        i;
        byte[]    out;
        int        max;

        out = new byte[length];
        for (max = i = 0; i<length; i++) {
            c = t.charAt(offset+i);
            out[i] = (byte) c;
            // OR-ing every char detects any value above 0xFF in one test after the loop; such
            // chars would lose their high byte in the cast above.
            max |= c;
        }
        if ((max&0xff00)!=0) {
            throw new IllegalArgumentException(new StringBuffer()
            				.append("String has high-bit-set characters: ").append(t).toString());
        }
        return out;
    }

    /**
    Returns a new byte array by converting the given string array. There is a 
    byte array created from the string: a pair of bytes for each character. 
    */
    public static byte[] fromWString(String t)
    {
        return fromWString(t, 0, t.length());
    }

    /** 
    Returns a new byte array by converting the given string array. There is a 
    byte array created from the string: a pair of bytes for each character. 
    */
    public static byte[] fromWString(String t, int offset, int length)
    {
        char c;
        int i;
        byte[] out;

        out = new byte[length*2];
        for (i = 0; i < length; i++) {
            c = t.charAt(offset+i);
            // Big-endian: high byte first, e.g. 'A' (0x0041) becomes 0x00 0x41.
            out[i*2] = (byte) (c >> 8);
            out[i*2+1] = (byte) c;
        }
        return out;
    }

	/**
	Returns true if the whole byte array segment contains DER data.
    */
    static final boolean isDER(byte[] object, int offset, int length)
    {
        // Accepts only a SEQUENCE tag with a long-form length octet; short DER SEQUENCEs under 128
        // content bytes are not recognised.
        return (length > 1 && object[offset] == 0x30 && object[offset + 1] < 0);
    }

	//  ---- Binary I/O ----

    /**
    Loads data from a file specified with a java.io.File instance.  
    Returns the data as an octet array.
    */
    public static byte[] load(File fileName)
        throws IOException
    {
        byte[] ret;
        InputStream in = JCertIO.getInputStream(fileName);
        try {
            ret = JCertBlock.read(in);
        } finally {
            in.close();
        }
        return ret;
    }

	/**
	Loads data from a file specified with a String. Returns the data in as an octet array.
	*/
    public static byte[] load(String fileName)
        throws IOException
    {
        return load(new File(fileName));
    }

	/**
	Reads a partial amount of data from a file specified with a java.io.File
	instance (partial load of a specific size). 
	*/
	public static byte[] loadPartial(File fileName, int bytes)
	throws IOException
	{
		InputStream in;
		byte[] ret;
       
		in = JCertIO.getInputStream(fileName);
		try {
			ret = JCertBlock.readPartial(in, bytes);
		} finally {
			in.close();
		}
		return ret;
	}

	/**
	Reads a partial amount of data from a file specified with a String instance 
	(partial load of a specific size). 
	*/
	public static byte[] loadPartial(String fileName, int bytes)
	throws IOException
	{
       return loadPartial(new File(fileName), bytes);
    }
	
	//....................................................................

	/** 
    Returns the offset of occurrence of one memory block in another 
    starting at a specified offset (quite slow); -1 if the needle
    is not entirely present. 
    */
    public static int memMem(byte[] needle,
                             int noff, int nlen,
                             byte[] haystack,
                             int hoff, int hlen,
                             int offset)
    {
        byte    c;
        int        i;
        int        p1 = needle.length;
        int        p2 = haystack.length;

        // An empty needle matches at the start offset; a negative offset is returned as-is, so
        // callers still see a negative result.
        if (nlen==0 || offset<0) {
            return offset;
        }
        c = needle[noff];
        // Offsets i are relative to hoff and the loop stops once fewer than nlen bytes remain
        // in the haystack segment.
        for (i = offset; i<=hlen-nlen; i++) {
            // First-byte check avoids the full comparison at most positions.
            if (c == haystack[hoff + i]) {
                if (JCertBlock.equals(needle, noff, nlen,
                                      haystack, hoff+i, nlen)) {
                    return i;
                }
            }
        }
        return -1;
    }

	/**
	Returns the offset of the occurrence of one memory block in another 
	starting at a specified offset (quite slow); -1 if the (inner) needle
	is not entirely present. 
*/
    public static int memMem(byte[] needle, byte[] haystack, int offset)
    {
        return JCertBlock.memMem(needle, 0, needle.length,
                                 haystack, 0, haystack.length,
                                 offset);
    }

    /**
    Fully reads an octet array from the specified input stream.  
    Returns the data as an octet array. 
    */
    public static byte[] read(InputStream in)
        throws IOException
    {
        ByteArrayOutputStream ret;
        byte[] t = new byte[1024];
        int n;
        // available() is only a sizing hint; the loop below reads until end of stream regardless.
        int avail = in.available();

        if (avail<=0) {
            avail = 1024;
        }
        ret = new ByteArrayOutputStream(avail);
        while ((n = in.read(t))>=0) {
            ret.write(t, 0, n);
        }
        return ret.toByteArray();
    }

    /**
    Partially reads an octet array from the specified input stream.  
    Returns the data as an octet array.
    */
    public static byte[] readPartial(InputStream in, int size)
        throws IOException
    {
        ByteArrayOutputStream ret;
        byte[] t = new byte[1024];
        int n;

        ret = new ByteArrayOutputStream(size);
        // Reads whole 1024-byte chunks, so the result can exceed size by up to 1023 bytes; it is
        // shorter if the stream ends first.
        while (size>0 && (n = in.read(t))>=0) {
            ret.write(t, 0, n);
            size -= n;
        }
        return ret.toByteArray();
    }

    /**
    Saves an octet array to a java.io.File instance.  Writes the data as an octet array.
    */
    public static void save(byte[] object, int offset, int length, File fileName)
        throws IOException
    {
        OutputStream out = JCertIO.getOutputStream(fileName);
        out.write(object, offset, length);
        // Not in a finally block: if write throws, the stream is left open.
        out.close();
    }
    
    /**
    Saves an octet array to a String instance.  Writes the data as an octet array.
    */
    public static void save(byte[] object, int offset, int length, String fileName)
        throws IOException
    {
        save(object, offset, length, new File(fileName));
    }
    
    /**
    Saves an octet array to a java.io.File instance.  Writes the data as an octet array.
    */
    public static void save(byte[] object, File fileName)
        throws IOException
    {
        save(object, 0, object.length, fileName);
    }
    
    /**
    Saves an octet array to a String instance.  Writes the data as an octet array.
    */
    public static void save(byte[] object, String fileName)
        throws IOException
    {
        save(object, 0, object.length, new File(fileName));
    }

    //  ---- Binary to representation ----

    /**
    Returns a new byte array containing base64 encoded data.
    */
    public static byte[] toBase64(byte[] data)
    {
        return toBase64(data, 0, data.length);
    }

    /**
    Returns a new byte array containing base64 encoded data.
    */
    public static byte[] toBase64(byte[] data, int offset, int length)
    {
        try {
            data = new Base64Coder().toBase64Final(data, offset, length);
        } catch (RuntimeException e) {
            // Runtime exceptions propagate unchanged; only checked ones are wrapped below.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(new StringBuffer().append("Base64-encoding error: ").append(e.getMessage()).toString());
        }

        // Have to strip out white space.
        int nonWhite=0;
        int dataLen = data.length;
        for(int i=0; i<dataLen; i++) {
            // Drops every byte at or below space, including CR and LF, so the result is one
            // continuous Base64 run that toPEM rewraps.
            if (data[i]>' ') {
                nonWhite++;
            }
        }
        byte[] data2 = new byte[nonWhite];
        int i2=0;
        for(int i=0; i<dataLen; i++) {
            if (data[i]>' ') {
                data2[i2++]=data[i];
            }
        }
        return data2;
    }

    /**
    Returns a new character array containing base64 encoded data.
    */
    public static String toBase64String(byte[] data)
    {
        return toString(toBase64(data));
    }

	public static String toBase64String(byte[] data, int offset, int length)
    {
        return toString(toBase64(data, offset, length));
    }

    /**
    Returns a new byte array containing hexadecimal encoded data.
    */
    public static byte[] toHex(byte[] object)
    {
        return toHex(object, 0, object.length);
    }

    /** 
    Returns a new byte array containing hexadecimal encoded data.
    */
    public static byte[] toHex(byte[] object, int offset, int length)
    {
        byte[]     t;
        int        i;

        t = new byte[length*2];
        for (i = 0; i<length; i++) {
            // The signed shift gives a sign-extended value; _hex masks it to the high nibble, e.g.
            // 0xAB yields "a" then "b".
            t[i*2] = (byte) JCertBlock._hex(object[offset+i]>>4);
            t[i*2+1] = (byte) JCertBlock._hex(object[offset+i]);
		 }
        return t;
    }

    /**
    Returns a new character array containing hexadecimal encoded data.
    */
    public static String toHexString(byte[] object)
    {
        return toHexString(object, 0, object.length);
    }

    /**
    Returns a new character array containing hexadecimal encoded data.
    */
    public static String toHexString(byte[]object, int offset, int length)
    {
        char[]     t;
        int        i;

        t = new char[length*2];
        for (i = 0; i<length; i++) {
            t[i*2] = JCertBlock._hex(object[offset+i]>>4);
            t[i*2+1] = JCertBlock._hex(object[offset+i]);
        }
        return new String(t);
    }

	/**    
    Constructs a new byte array from the given octet array and 
    description. Creates a PEM representation of the DER data. 
    */
    public static byte[] toPEM(byte[] data,
                               int offset, int length,
                               String body)
    {
        // Marker lines use CRLF, matching the CRLF written after each Base64 line.
        byte[] beginDat = JCertBlock.fromString("-----BEGIN " + body + "-----\r\n");
        byte[] data2 = JCertBlock.toBase64(data, offset, length);
        byte[] endDat = JCertBlock.fromString("-----END " + body + "-----\r\n");
        int i;
        int indat;
        int high;
        byte[] ret;
        ByteArrayOutputStream retos;
        try {
            retos = new ByteArrayOutputStream();
            retos.write(beginDat);
            indat = data2.length;
            // Rewraps the Base64 text into PEM_LINELENGTH-character lines: 100 characters give one
            // line of 72 and one of 28.
            for(i=0; i < indat; i+=JCertBlock.PEM_LINELENGTH) {
                // The last line may be shorter than the line length
                high = (indat-i > JCertBlock.PEM_LINELENGTH ?
                        JCertBlock.PEM_LINELENGTH : indat-i);
                retos.write(data2, i, high); 
                retos.write(13);
                retos.write(10);
            }
            retos.write(endDat);
            ret = retos.toByteArray();
        } catch (IOException ioe){
            // Writing to a ByteArrayOutputStream never raises IOException, so null is not returned
            // in practice.
            ret = null;
        }        
        return ret;
    }

	//....................................................................

	/**    
    Constructs a new byte array from the given octet array and 
    description. Creates a PEM representation of the DER data. 
    */
    public static byte[] toPEM(byte[] data, String body)
    {
        return toPEM(data, 0, data.length, body);
    }

    /**
    Constructs a new char array from the given octet array and 
    description. Creates a PEM representation of the DER data. 
    */
    public static String toPEMString(byte[] data,
                                     int offset, int length,
                                     String body)
    {
        return toString(toPEM(data, offset, length, body));
    }

    /**
    Constructs a new char array from the given octet array and 
    description. Creates a PEM representation of the DER data. 
    */
    public static String toPEMString(byte[] data, String body)
    {
        return toPEMString(data, 0, data.length, body);
    }

    /**
    Returns a new string from the given byte array. 
    */
    public static String toString(byte[] data)
    {
        return toString(data, 0, data.length);
    }

    /**
    Returns a new string from the given byte array. 
    */
    public static String toString(byte[] data, int offset, int length)
    {
        char[]    t;
        int        i;

        t = new char[length];
        for (i = 0; i<length; i++) {
            // Each byte maps to the char of the same value 0..255, the inverse of fromString.
            t[i] = (char) (data[offset+i]&0xff);
        }
        return new String(t);
    }

    /**
    Returns a string containing the char array representation of the byte array.
    There is one character for each two-byte segment. The byte array must
    be of even length.
    */
    public static String toWString(byte[] data)
    {
        return toWString(data, 0, data.length);
    }

    /**
    Returns a string containing the char array representation of a byte 
    array segment.  The byte array segment must be of even length. 
    */
    public static String toWString(byte[] data, int offset, int length)
    {
        char[]    t;
        int        i;

        if (length%2!=0) {
            throw new IllegalArgumentException(
                "Byte array is not even-length");
        }
        t = new char[length/2];
        for (i = 0; i<length; i+=2) {
            t[i/2] = (char) (((data[offset+i]&0xff)<<8) |
                           (data[offset+i+1]&0xff));
        }
        return new String(t);
    }

    //  ---- Binary uploads ----

	/**
	Uploads the octet array through a connection opened to the specified URL. 
	*/
    public static void upload(byte[] object, URL url)
        throws IOException
    {
        upload(object, 0, object.length, url.openConnection());
    }

	/**
	Uploads the octet array through the specified connection. 
	*/
    public static void upload(byte[] object, URLConnection urlConn)
        throws IOException
    {
        upload(object, 0, object.length, urlConn);
    }

	/**
	Uploads the octet array segment through a connection opened to the specified URL. 
	*/
    public static void upload(byte[] object, int offset, int length, URL url)
        throws IOException
    {
        upload(object, offset, length, url.openConnection());
    }

	/**
	Uploads the octet array segment through the specified connection. 
	*/
    public static void upload(byte[] object, int offset, int length,
                              URLConnection urlConn)
        throws IOException
    {
        OutputStream out;

        out = JCertIO.getOutputStream(urlConn);
        out.write(object, offset, length);
        out.close();
        // Opening and closing the input stream makes the connection complete the request, e.g. an
        // HTTP POST is only sent once the response is requested.
        JCertIO.getInputStream(urlConn).close();
    }

	//....................................................................

	/**
	Write an octet array (segment) directly to an output stream.  
	*/
    public static void write(byte[] object,
                             int offset, int length,
                             OutputStream out)
        throws IOException
    {
        out.write(object, offset, length);
    }

	/**
	Write an octet array (segment) directly to an output stream. 
	*/
    public static void write(byte[] object, OutputStream out)
        throws IOException
    {
        out.write(object, 0,object.length);
    }

    // ---------------------------------------------------------------------

    // Line length of the base64 text in toPEM output
    private static final int PEM_LINELENGTH = 72;
}
