/*
 * Reads snoop output from the file named by the file option (short form f) or from standard input,
 * and prints the snooped message as characters. main checks the option and the file,
 * get_content_from_stream keeps only the lines containing "Msg Body", and interpret_content turns
 * each bracketed hex byte into its printable character or an underscore. Errors go to standard
 * error and end the run without printing any message.
 */
package com.gallerel.cfg.tools.snoop;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.shell.LauncherArgumentParser;
import com.gallerel.common.shell.Option;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/** This class is a formatter for output from Snoop. Raw snoop output
 * consists mostly of hex bytes that represent the ascii characters that
 * comprise the snooped message. For debugging and other purposes it is
 * nice to be able to see the message as a char string - this class
 * formats the output for the user.
 */
//:~ ------------------------------------------------------------------------------------


public class MsgContentFormatter
{

    /**
     * Printable ASCII in code order, from space (0x20) to '~' (0x7E), so the character for code c
     * sits at index c - 32.
     */
    static private String ascii_set =
                                      " !\"#$%&'()*+,-./0123456789:;<=>?@" +
                                      "ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`" +
                                      "abcdefghijklmnopqrstuvwxyz{|}~";

    
    // ---------------------------------------------------------------------------------
    public static void main ( String[] args )
    {
        LauncherArgumentParser  parser = new LauncherArgumentParser();

        Option     file_opt = new Option( "file", 'f', "<message file>" );

        parser.add( file_opt );

        try
        {
            // A parse failure prints the exception and returns before any input is read.
            parser.parse( args );
        }
        catch ( ProductException pe )
        {
            System.err.println( pe.toString() );
            return;
        }

        StringBuffer raw_output = null;

        try
        {
            if ( file_opt.exists() )
            {
                File msg_file_obj = new File( file_opt.getValue() );
                // The existence, readability and regular-file checks run in this order and stop at
                // the first failure, so a missing path is reported as missing rather than
                // unreadable.
                if ( msg_file_obj.exists() == false )
                {
                    System.err.println( "File "+file_opt.getValue()+" does not exist" );
                    return;
                }

                if ( msg_file_obj.canRead() == false )
                {
                    System.err.println( "File "+file_opt.getValue()+" is not readable" );
                    return;
                }

                if ( msg_file_obj.isFile() == false )
                {
                    System.err.println( "File "+file_opt.getValue()+" is not a normal file" );
                    return;
                }

                FileInputStream fis = new FileInputStream( msg_file_obj );
                raw_output = get_content_from_stream( fis );
                fis.close();
            }
            else
            {
                // Without the file option, input is read from standard input until end of stream.
                raw_output = get_content_from_stream( System.in );
            }
        }
        catch ( Exception e )
        {
            if ( file_opt.exists() )
            {
                System.err.println( "Failed to read snoop output from  "+file_opt.getValue() );
            }
            else
                System.err.println( "Failed to read snoop output from stdin" );

            return;
        }

        interpret_content( raw_output );
    }

    // ---------------------------------------------------------------------------------

    public static StringBuffer get_content_from_stream( InputStream is )
    throws Exception
    {
        InputStreamReader isr = new InputStreamReader( is );
        BufferedReader buff_reader = new BufferedReader( isr );
        StringBuffer raw_output_buff = new StringBuffer();
        String line = null;
        while( (line = buff_reader.readLine()) != null )
        {
            // Matching lines are appended with no separator, so the bytes from several Msg Body
            // lines become one run of bracketed values; all other lines are dropped.
            if ( line.indexOf( "Msg Body" ) != -1 )
               raw_output_buff.append( line );
        }

        return raw_output_buff;
    }

    public static void interpret_content( StringBuffer raw_buff )
    {
        String          rawBuffStr = raw_buff.toString();
        StringBuffer    output = new StringBuffer(); 

        // Everything before the first '[' is discarded, so the tokenizer only sees text that
        // starts at a byte value.
        int sbrack = rawBuffStr.indexOf( (int)'[' );
        if ( sbrack == -1 )
        {
            System.err.println( "No sentinel '[' character in Msg Body line" );
            return;
        }

        rawBuffStr = rawBuffStr.substring( sbrack );

        StringTokenizer st = new StringTokenizer( rawBuffStr, "[" );
        while( st.hasMoreTokens() )
        {
            String hexCharStr = null;
            hexCharStr = st.nextToken();
            // Each token is the text between one '[' and the next; only the part before ']' is
            // parsed as the hex byte.
            hexCharStr = hexCharStr.substring( 0, hexCharStr.indexOf( ']' ) );
            int charval = Integer.parseInt( hexCharStr, 16 );
            // Example: token "41]" gives 0x41 = 65, so startInd 33 and endInd 34 select 'A'; codes
            // below 32 or from 127 up print as '_'.
            if ( charval > 31 && charval < 127 )
            {
                int startInd = charval - 32;
                int endInd = charval - 31;
                    output.append( ascii_set.substring( startInd, endInd ) );
            }
            else
            {
                output.append( "_" );
            }
        }

        System.out.println( output );
    }    
}
