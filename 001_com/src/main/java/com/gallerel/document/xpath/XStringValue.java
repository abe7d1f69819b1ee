package com.gallerel.document.xpath;

import javax.xml.transform.TransformerException;

import org.apache.xpath.objects.XObject;
import org.apache.xpath.objects.XString;

/**
 * Holds a String result; an empty string converts to false and any non-numeric text to NaN.
 */
public class XStringValue extends XValue  {

    private String m_string = null;

    XStringValue(String str)  {
        m_string = str;
    }

    /**
     * Return the value type ID.
     * @return the value type ID
     */
    public int getType() {
        return XValue.STRING;
    }

    /**
     * Return a string describing the object type.
     * @return the value type
     */
    public String getTypeString()  {
        return "#STRING";
    }

    /**
     * Convert the value to a boolean and return the result.
     * @return the boolean result.
     */
    public boolean toBool()  {
        // Only the empty string is false; "0" and "false" are both true.
        return (toStr().length() > 0);
    }

    /**
     * Convert the value to a number and return the result.
     * @return the number result.
     * @throws TransformerException
     */
    public double toNum() throws TransformerException {
        return XValue.toNum(m_string);
    }

    /**
     * Convert the value to a string and return the result.
     * @return the string result.
     */
    public String toStr()  {
        return m_string;
    }

    /**
     * Return the XObject for this object.
     * @return the XObject for this object.
     */
    public XObject toXObject() {
        return new XString(m_string);
    }

    /**
     * Return the object contained in this value.
     * @return the object contained in this value.
     */
    public Object toObject() {
        return m_string;
    }

    /**
     * Get the length of the string in 32-bit units
     * @return the string length
     */
    public int getLength()  {
        return getStringLength(toStr());
    }

    /**
     * Gets the length of the string in 32-bit units
     * @param str the input string
     * @return the string length
     */
    public static int getStringLength(String str) {
        // A null string counts as length 0, which toUTF32 treats as empty.
        if (str == null) {
            return 0;
        }
        
        int len = 0;
        // count the surrogates as one
        for (int i = 0; i < str.length(); i++)  {
            char ch = str.charAt(i);
            // Only high surrogates (D800 to DBFF) are skipped, so a pair counts once through its
            // low half; for example "a" plus one pair counts as 2.
            if (ch < 0xd800 || ch > 0xdbff)
                len++;
        }

        return len;
    }    

    /** 
     * Converts a String value to UTF-32. The returned array has
     * getStringLength(str) entries.
     * @param str the input string value
     * @return the String UTF-32 value, or null if the string length is 0
     */
    public static int[] toUTF32(String str) {
        // The output size comes from getStringLength, so the loop below runs until j fills that
        // many code points, not until the end of the string.
        final int len = getStringLength(str);
        
        if (len == 0) {
            // Empty or null input returns null, not an empty array.
            return null;
        }

        int[] utfChars = new int[len];
        
        for (int i = 0, j = 0; j < len; i++)  {
            int utf32;
            char ch = str.charAt(i); 
            
            if (ch >= 0xd800 && ch <= 0xdbff) {
                final int hi = ch;
                // Assumes a high surrogate is always followed by a low one; a trailing high
                // surrogate throws StringIndexOutOfBoundsException.
                final int lo = str.charAt(++i);
                // Pair D83D, DE00 gives ((0x3D)<<10) + 0x200 + 0x10000 = 0x1F600.
                utf32 = ((hi-0x00d800)<<10) + (lo-0x00dc00) + 0x010000;
            }
            else  {
                utf32 = (int)ch;
            }
            utfChars[j++] = utf32;
        }

        return utfChars;
    }    

}
