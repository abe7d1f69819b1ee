package com.gallerel.slutil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * <p><dl>
 * <dt><b>Purpose:</b>
 * <dd>Provides static methods for converting Java objects to other data types and 
 *  Java objects to other Java objects.
 * </dl><p>
 */
 
public class UtilDataConversions
{

/**
 * Upper-case hex digits used by bytesToString; byteToHex uses its own lower-case table.
 */
private static final char[] Digits =
      {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

/**
 * Converts an array of bytes containing ASCII bytes to an equivalent String.
 * <p>
 *
 * @param bytes  Array of bytes to convert.
 * @param length Number of bytes in array.
 *
 * @return String produced from the array.
 */

public static String ASCIIBytesToString(byte[] bytes, int length)
{
 // Each byte maps to the char of the same value, 0 to 255, after masking off the sign. Only the
 // first length bytes are read.
 char[] chars=new char[length];
 for (int i=0; i<length; i++)
  chars[i] = (char)(bytes[i]&0xFF);
 return new String(chars);
}
/**
 * Converts an array of bytes containing bytes in the specified character set to an 
 * array of unicode characters.
 * <p>
 *
 * @param charSet The name of the character set to extract from the array.
 * @param cfElements Array of data in the character set to convert.
 *
 * @return String produced from the array.
 */

public static String BytesToChars(String charSet,byte[] cfElements)
       throws UnsupportedEncodingException
{
 int buffLen;

 ByteArrayInputStream bai=new ByteArrayInputStream(cfElements);
 InputStreamReader inp=new InputStreamReader(bai,charSet);
 BufferedReader in=new BufferedReader(inp);
 StringBuffer sb=new StringBuffer();
 boolean finished=false;
 
 char[] buff=new char[300];

 // Reads in chunks of 300 chars until read() returns -1; the stream is in memory, so the result
 // holds the whole array.
 while (!finished)
 {
  try {
   buffLen=in.read(buff,0,buff.length);
  } catch (java.io.IOException e) {
   throw new UnsupportedEncodingException(e.getMessage());
  }
  if (buffLen > 0)
   sb.append(buff,0,buffLen);
  else
   finished=true;
 }

 return sb.toString();
}
/**
 * Converts an array of unicode characters to an array of bytes containing bytes 
 * in the specified character set.
 * <p>
 *
 * @param charSet The name of the character set to use.
 * @param cfElements Array from unicode characters to convert.
 *
 * @return Array of bytes in character set 'charSet' produced from the unicode char array.
 */

public static byte[] CharsToBytes(String charSet,char[] cfElements)
       throws UnsupportedEncodingException
{
 ByteArrayOutputStream baos=new ByteArrayOutputStream();
 OutputStreamWriter outp=new OutputStreamWriter(baos,charSet);
 BufferedWriter bw=new BufferedWriter(outp);

 try {
  bw.write(cfElements,0,cfElements.length);
  // Flush pushes the buffered chars through the encoder into baos before its bytes are taken.
  bw.flush();
  return baos.toByteArray();
 } catch (java.io.IOException e) {
  throw new UnsupportedEncodingException(e.getMessage());
 }
}

/**
 * Converts an array of bytes containing UCS-2 bytes to an equivalent String.
 * <p>
 *
 * @param bytes  Array of bytes to convert.
 * @param length Number of bytes in array.
 *
 * @return String produced from the array.
 */

public static String UCS2BytesToString(byte[] bytes, int length)
{
 int i,j;
 // Two bytes make one char. Each pair is big-endian: 0x00, 0x41 gives 'A'.
 char[] chars=new char[length/2];
 for (i=0,j=0; i<length; i+=2,j++)
  chars[j] = (char)(((bytes[i]&0xFF)<<8)|(bytes[i+1]&0xFF));
 return new String(chars);
}
    /**
	 * Converts a byte to hex.
	 *
	 * @param b Byte to convert to hex
	 * @return String Hex version of byte
	 */
	public static final String byteToHex(byte b)
	{
		char[] array = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

		// The masks undo sign extension on the shift: (byte)-1 gives "ff". The output is
		// lower-case, unlike bytesToString.
		char[] out =
		{
			array[(b >> 4) & 0x0f],
			array[b&0x0f]
		};

		return new String(out);
	}
/**
 * Converts an array of bytes to a hexadecimal string.  The length of the hexadecimal
 * string will be twice as long as the number of bytes specified.  As an illustration, 
 * if bytes is a byte array id<code>{1, 16, 255}</code> and length is <code>3</code>
 * the resulting hex string would be <code>0110FF</code>.
 *
 * @param   bytes       the array of bytes to convert to hex
 * @param   length      the number of bytes
 *
 * @return  the hexadecimal string representation of bytes
 */
	public static String bytesToString(byte bytes[], int length)
	{
		StringBuffer outputBuffer = new StringBuffer(length*2);
        
		// Always two upper-case digits per byte: {1, 16, -1} gives "0110FF".
		for (int i = 0; i < length; i++)
		{
			outputBuffer.append(Digits[(bytes[i]>>4)&0x0f]);
			outputBuffer.append(Digits[bytes[i]&0x0f]);
		}

		return(outputBuffer.toString());
	}
/**
 * Converts a string into an InputStream containing that string encoded as ASCII.
 * <P>
 * @param str The string needing conversion.
 *
 * @return ByteArrayInputStream holding the low byte of each character, or null if str is null.
 *
 **/
    
public static final InputStream stringToASCIIInputStream(String str)
{
  InputStream result = null;
  if (null != str)
  {
    int i;
    char[] strArray = str.toCharArray();
    byte[] byteArray = new byte[strArray.length];
    for (i = 0; i < strArray.length; i++)
    {
      // keep only the low byte of each character
      byteArray[i] = (byte)strArray[i];
    }
    result = new ByteArrayInputStream(byteArray);
  }
  return result;
}
}
