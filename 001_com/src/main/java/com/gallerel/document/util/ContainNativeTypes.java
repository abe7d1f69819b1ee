package com.gallerel.document.util;

import com.gallerel.document.util.containNativeTypes.ContainNativeTypesConverter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

/**
 *  Command-line tool that can convert a XDI schema to an XSchema containing
 *  native types.
 */
public class ContainNativeTypes
{
    /**
     *  Command-line main.
     */
    public static void main( String[] args )
    {
        String systemId = null;
        InputStream is = null;


        // 1. Try to read stream from stdin.
        try
        {
            // stdin takes priority over a file argument whenever it already has bytes available.
            // An interactive terminal usually reports 0, so the file is used instead.
            if( System.in.available() > 0 )
            {
                is = System.in;
            }
        }
        catch( IOException e )
        {
            // Bypass reading from stdin if operation not supported.
        }

        // 2. Try to read a file, if specified, if stdin unavailable.
        if( args.length > 0 )
        {
            // "-h" or "/h" only prints help. Any other first argument is taken as the input file
            // path.
            if( args[0].equals( "-h" ) || args[0].equals( "/h" ) )
            {
                printHelp( System.err );
                return;
            }
            
            // The path is kept even when stdin is the input, and it is still passed to the
            // converter as the system id.
            systemId = args[0];
        }

        if( ( is == null ) && ( systemId != null ) )
        {
            try
            {
                is = new FileInputStream( systemId );
            }
            catch( FileNotFoundException e )
            {
                // Same as if not specified or unavailable, 'is' is still null.
            }
        }

        // 3. If neither stdin nor file is available, give up.
        if( is == null )
        {
            System.err.println( 
		"Input schema was not available either from stdin nor from the file (if any specified)." );
            printHelp( System.err );
            return;
        }

        // Success in acquiring the input stream of a XDI schema document.
        // Now let's go about converting it.
        ContainNativeTypesConverter converter = null;
        try
        {
            converter = new ContainNativeTypesConverter();
            converter.convert( is, System.out, systemId );
        }
        catch( ParserConfigurationException e )
        {
            System.err.println( "Check your JAXP-compliant XML parser configuration." );
            return;
        }
        catch( IOException e )
        {
            System.err.println( "IO error occurred during conversion." );
            return;
        }
        catch( TransformerException e )
        {
            System.err.println( e.getMessage() );
            return;
        }
        finally
        {
            try
            {
                // is cannot be null here, because the method returns earlier when no input was
                // acquired.
                is.close();
            }
            catch( Exception e ) { }
        }

        System.out.flush();
    }

    static Class containNativeTypesClass;
    /**
     *	Prints a correct syntax of this command-line tool.
     */
    public static void printHelp( PrintStream ps )
    {
	// The Class object is looked up by name once and cached in a static field.
	Class theClass = containNativeTypesClass;
	if( theClass == null )
	{
	    theClass = containNativeTypesClass = findClass(
		    "com.gallerel.document.util.ContainNativeTypes" );
	}
    
	String clsName = theClass.getName();

        ps.println( "Correct syntax is:" );
        ps.println( "java " + clsName + " " + "<inXDISchema>" );
    }

    /* Class / Inner Class accessor */
    static Class findClass(String className)
    {
	try
	{
	    return Class.forName(className);
	}
	catch(ClassNotFoundException e)
	{
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
};

/* end of file */
