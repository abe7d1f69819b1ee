package com.gallerel.jms.util;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Handy static methods that make printing byte arrays of 
 * any length easy to dump to a screen etc. There is some
 * very basic formatting support as well.
 */
public class BytesUtil 
{
    private static char[] _hexChars = {
	'0', '1', '2', '3', '4',
	'5', '6', '7', '8', '9',
	'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * Dumps bytes to an output stream.
     * @see dump(PrinteWriter, byte[], int, int)
     * @param stream output stream e.g. System.out
     * @param bytes the array of bytes to dump
     */
    public static void dump(OutputStream stream, byte[] bytes)
    {
	dump(new PrintWriter(stream), bytes, 0, bytes.length);
    }

    /**
     * Dumps bytes to an output stream.
     * @see dump(PrinteWriter, byte[], int, int)
     * @param stream output stream e.g. System.out
     * @param bytes the array of bytes to dump
     */
    public static void dump(OutputStream stream, byte[] bytes, int length)
    {
	dump(new PrintWriter(stream), bytes, 0, length);
    }

    /**
     * Dumps bytes to an output stream.
     * @see dump(PrinteWriter, byte[], int, int)
     * @param stream output stream e.g. System.out
     * @param bytes the array of bytes to dump
     */
    public static void dump(OutputStream stream, byte[] bytes, int offset, int length)
    {
	dump(new PrintWriter(stream), bytes, offset, length);
    }


    /**
     * Dumps the content of the byte array to a PrintWriter.
     * @param writer output stream e.g. System.out
     * @param bytes the array of bytes to dump
     */
    public static void dump(PrintWriter writer, byte[] bytes)
    {
	dump(writer, bytes, 0, bytes.length);
    }


    /**
     * Dumps the content of the byte array to a PrintWriter.
     * @param writer output stream e.g. System.out
     * @param bytes the array of bytes to dump
     */
    public static void dump(PrintWriter writer, byte[] bytes, int length)
    {
	dump(writer, bytes, 0, length);
    }


    /**
     * Dumps the content of the byte array to a PrintWriter.
     * @param writer   - output stream e.g. System.out
     * @param bytes    - the array of bytes to dump
     * @param offset   - used when dumping a segement of the array
     * @param length   - used when dumping a segement of the array
     */
    public static void dump(PrintWriter writer, byte[] bytes, int offset, int length)
    {
	// Writes 16 bytes per line: a padded line number, hex pairs grouped in fours, then the same
	// bytes as text. The line number is padded to the digit count of length, e.g. 3 for a length
	// of 200.
	int index = 0;
	int i = 0;
	int lineCount = 0;
	int hi, lo;
	int maxLen = new Integer(length).toString().length();
	
	while(index < length) {
	    if ((index % 16) ==0) 
		writer.print(StringUtil.pad(""+lineCount++, maxLen, ' ', false) + " : ");

	    // Bytes are signed, so the masks keep hi and lo within 0 to 15 for the table lookup.
	    i = bytes[index + offset];	    
	    hi = (i & 0xf0) >>> 4;
	    lo = (i & 0xf) >>> 0;    

	    writer.print(_hexChars[hi]);
	    writer.print(_hexChars[lo]);
	    
	    // put a space between each set of digits
	    if ((index != 0) && ((index + 1) % 4) == 0) writer.print(' ');
	    
	    if ((index != 0) && ((index + 1) % 16) ==0) { 
		writer.print(' ');
		// At the 16th byte of a line, prints the text form of the 16 bytes that line covers,
		// starting 15 places back.
		printChars(bytes, (index - 15) + offset, 16, writer);
		writer.println();
	    }
	    index++;
	}
	
	// dump the rest of the characters if the array 
	// does not equally divide the line
	if (length % 16 != 0) {
	    for (int x = length % 16; x < 16; x++) {
		writer.print("  "); 
		if (x != 0 && (x +1) % 4 == 0) writer.print(' ');
	    } 
	    writer.print(' ');
	    // The text of the short last line starts at the last multiple of 16 within the range.
	    printChars(bytes, (length - (length % 16)) + offset, length % 16, writer);
	    writer.println();		
	}	
	
	writer.flush();
    }
    
    
    /**
     * Prints the bytes as characters to a print writer, replacing
     * characters that are considered unprintable with '.'.
     */
    static void printChars(byte[] bytes, int offset, int length, PrintWriter writer)
    {
	// this is the range to go over in the byte array
	int start = offset;
	int end = offset + length;
	
	for (int i = start; i < end; i++) {
	    // if the byte is of a printable unicode character class
	    // print it out as is
	    switch (Character.getType((char) bytes[i])) {
	    case Character.UPPERCASE_LETTER:
	    case Character.LOWERCASE_LETTER:
	    case Character.MODIFIER_LETTER:
	    case Character.ENCLOSING_MARK:
	    case Character.DECIMAL_DIGIT_NUMBER:
	    case Character.LETTER_NUMBER:
	    case Character.SPACE_SEPARATOR:
	    case Character.DASH_PUNCTUATION:
	    case Character.START_PUNCTUATION:
	    case Character.END_PUNCTUATION:
	    case Character.CONNECTOR_PUNCTUATION:
	    case Character.OTHER_PUNCTUATION:
	    case Character.MATH_SYMBOL:
	    case Character.CURRENCY_SYMBOL:
	    case Character.MODIFIER_SYMBOL:
	    case Character.OTHER_SYMBOL:
		writer.print( (char) (bytes[i] & 0xff));
		break;		    
	    default:
		writer.print( '.');
	    }
	}
    } 
      
    /** 
     * Tests equality of 2 bytes arrays 
     * @param bytes1 bytes
     * @param bytes2 bytes
     */
    public static boolean equal(byte[] bytes1, byte[] bytes2)
    {
	boolean result = false;

	// if size's are equal do it
	if (bytes1.length == bytes2.length) {
	    for (int i = 0; i < bytes1.length; i++) {
		if (bytes1[i] != bytes2[i]) {
		    return false;
		}
	    }
	    return true;
	}	
	return result;
    }   
 
    /**
     * Return a new array of size 2 times the original length byte array
     * Each byte is converted to its hex equivalent equivalent 
     * @param bytes the orignial array of bytes
     */
    public static final byte[] toHexBytes(byte[] bytes)
    {
	int idx = 0;
	byte[] hexBytes = new byte[bytes.length * 2];
	for (int i = 0; i < bytes.length; i++) {
	    int b = bytes[i];
	    hexBytes[idx++] = (byte) _hexChars[(b >> 4 ) & 0xf];
	    hexBytes[idx++] = (byte) _hexChars[(b & 0xf)];
	}
	return hexBytes;
    }
}
