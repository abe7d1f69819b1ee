package com.gallerel.common;

import com.gallerel.common.util.IOHelper;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

/**
 * Class with static utility methods for 'encrypting' and 'decrypting' strings.
 * These are designed to hide their content from the casual observer.
 * The 'strength' of the obscufication is very weak.
 */

public class Cryptor
{
    /**
     * Obfuscate the string.
     * This code is NOT secure. It is designed to hide the contents
     * of strings from a casual observer.
     */

    public static String crypt( String s )
    {
        if ( s==null || s.length()==0 )
            return "";

        // The fixed seed makes the padding counts repeatable. decrypt replays the same sequence
        // from the same seed, so the two seeds must stay equal.
        Random rGen1 = new Random( 2388 );
        // Filler characters come from a time-seeded generator, so the same input gives different
        // output on each call. decrypt never needs to reproduce them.
        Random rGen2 = new Random( System.currentTimeMillis() );

        StringBuffer buff1 = new StringBuffer( 256 );
        int i, k, nPad, value;

        for ( k=0; k < s.length(); k++ )
        {
            // Between 0 and 9 filler characters go before each real character. Filler codes are
            // 'A' plus 0 to 51, that is 65 to 116.
            nPad = rGen1.nextInt( 10 );
            for ( i=0; i < nPad; i++ )
                buff1.append( (char)(rGen2.nextInt( 52 ) + 'A') );

            buff1.append( s.charAt(k) );
        }

        StringBuffer buff2 = new StringBuffer( 256 );
        for ( k=0; k < buff1.length(); k++ )
        {
            value = (int)buff1.charAt(k);
            // The result is two hex digits only for character codes 0 to 255.
            value = 255 - value;        // rotate the character code
            // The low nibble is written first, then the high nibble. Example: 'a' = 97 becomes
            // 158, written as "E9".
            buff2.append( chex(value % 16) ); // convert value to a hex string
            buff2.append( chex(value / 16) );
        }

        return new String( buff2 );
    }

    /**
     * Decrypt a string previously obfuscated with 'crypt()'.
     */

    public static String decrypt( String s )
    {
        if ( s==null || s.length()==0 )
            return "";

        StringBuffer buff1 = new StringBuffer( 256 );
        int k, i;
        char c1,c2;
        int  value;

        for ( i=0; i < s.length(); i+=2 )
        {
            c1 = s.charAt(i);
            c2 = s.charAt(i+1);

            // This reverses crypt's order: the first character is the low nibble. The input length
            // must be even, or charAt(i+1) throws.
            value = ihex(c1) + ihex(c2) * 16;

            value = 255 - value;
            buff1.append( (char)value );
        }

        Random rGen1 = new Random( 2388 );

        StringBuffer buff2 = new StringBuffer( 256 );
        k = 0;
        while (true)
        {
            // Skips the same padding counts crypt drew from the same seed, then takes one real
            // character. The loop stops once a skip reaches past the end.
            k += rGen1.nextInt( 10 );
            if ( k >= buff1.length() )
                break;

            buff2.append( buff1.charAt(k) );
            k++;
        }

        return new String( buff2 );
    }

    /**
     * Convert an integer digit to a hex character: 0 to 'F' (uppercase)
     */

    public static char chex( int d )
    {
        if ( d < 10 )
            return (char)( '0'+d );
        else
            return (char)('A'+d-10);
    }

    /**
     * Convert a hex character to an integer: 0 to F
     */

    public static int ihex( char c )
    {
        // Only '0' to '9' and uppercase 'A' to 'F' map into 0 to 15.
        if ( c < 'A' )
            return (c-'0');
        else
            return (c-'A'+10);
    }

    /**
     * Arguments are the input file, then the output file. The output receives crypt of the whole
     * input text.
     */
    public static void main( String[] args ) throws IOException
    {
        String file    = args[0];
        String outFile = args[1];

        FileReader fr = new FileReader( file );
        String s = new String( IOHelper.readerToCharArray( fr ) );
        fr.close();

        FileWriter fw = new FileWriter( outFile );
        fw.write( Cryptor.crypt( s ) );
        fw.close();
    }
}
