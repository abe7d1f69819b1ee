/*
 * Packs a policy value into a four-octet CDR encapsulation and reads it back.
 */
package com.gallerel.corba.ots;

public class OTS_TPV_Encapsulation
{
    /* Four octet encapsulation:
     * octet 0   byte order flag (1)
     * octet 2   policy value
     */
    public static byte[] encapsulate_policy(short policy)
    {
        byte[] result = new byte[4];
        result[0] = 1;
        result[1] = 0;
        // Only the low byte is kept, so values above 127 come back negative.
        result[2] = (byte) policy;
        result[3] = 0;
        
        return result;
    }
    
    public static short extract_policy(byte[] octets)
    {
        short result = 0;
        
        // A non-zero flag means little-endian, with the low byte at octet 2. A zero flag means
        // big-endian, with the low byte at octet 3.
        if (octets[0] != 0)
        {
            result = octets[2];
        }
        else
        {
            result = octets[3];   
        }

        return result;
    }
}
