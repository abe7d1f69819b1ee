/*
 * Parses command-line switches into a shared static table, then reports on a PKCS#11 library and
 * token named by -dll, chosen by which switches appear. main registers the JCRYPTO provider, then
 * calls process to fill the parsed table, and only then calls run, which reads that table to
 * decide which reports to print. Switches may be abbreviated to any unique prefix, resolved by
 * match. Each token report opens its own session on the chosen slot and closes it when done.
 */
package com.elvinex.cli;

import com.elvinex.jcrypto.provider.JCRYPTO;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.pkcs11.provider.PKCS11X509Certificate;
import com.elvinex.pkcs11.provider.capability.ReaderCapabilities;
import com.elvinex.pkcs11.provider.capability.TokenCapabilities;
import com.elvinex.pkcs11.provider.dataprovider.CertificateProvider;
import com.elvinex.pkcs11.provider.session.pkcs11Session;

import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ViewToken
{
	/**
	 * Parallel to the arguments array: entry i of arguments gives how many values must follow
	 * switch i, so both arrays must keep the same order and length.
	 */
	private static final String [] parameters = {	"-dll", 
													"-slot", 
													"-pin",		
													"-readerinfo", "-tokeninfo", "-mechanisms", 
													"-view", "-view:certs", "-view:keys", "-view:objects",
													"-store:certs", "-store:keys", "-store:objects",
													"-retrieve:cert", "-retrieve:keys", "-retrieve:objects",
													"-label", "-id", "-parse"};
	
	private static final int [] arguments = { 1 /*-dll*/,  
											  1 /*-slot*/,
											  1 /*-pin*/,
											  0 /*-readerinfo*/,
											  0 /*-tokeninfo*/,
											  0 /*-mechanisms*/,
											  0 /*-view*/,
                                               0 /*-view:certs*/,
											  0 /*view:keys*/,
											  0 /*-view:objects*/,
											  0 /*-store:certs*/,
											  0 /*-store:keys*/, 
											  0 /*-store:objects*/,
											  0 /*-retrieve:cert*/,
											  0 /*-retrieve:keys*/,
											  0 /*-retrieve:objects*/,
											  1 /*-label*/,
                                              1 /*-id*/,
											  0 /*-parse*/ };

	/**
	 * Maps each full switch name to its ArgAggregator; a switch given twice replaces the earlier
	 * entry, so the last one wins.
	 */
	private static Hashtable parsed = new Hashtable();

	public static void main(String[] args)
	{
		// Position 1 gives JCRYPTO the highest precedence in java.security provider lookups for
		// the whole run.
		Security.insertProviderAt(new JCRYPTO(), 1);
		ViewToken viewToken = new ViewToken();

		// If run throws, the stack trace is printed and "Done" still follows; only a parse failure
		// prints the usage text.
		if (viewToken.process(args))
		{
            try
            {
                viewToken.run();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
			
			System.out.println("Done");
		}
		else
		{
			usage();
		}
    }
    
    public void run()
    {
        boolean fViewAll = false;
        
        // Every report below reads the library path from myargs[0] of -dll, so nothing can run
        // without it.
        if( parsed.containsKey("-dll") == false )
        {
            System.out.println("-dll <path to dll> is required");
            return;
        }

        // Reports run in this fixed order whatever order the switches were typed in.
        if( parsed.containsKey("-readerinfo") == true )
        {
            doReaderInfo();
        }
                
        if( parsed.containsKey("-tokeninfo") == true )
        {
            doTokenInfo();
        }
       
        if( parsed.containsKey("-mechanisms") == true )
        {
            doMechanismInfo();
        }
        
        // Plain -view selects every view branch below as though each were named.
        if( parsed.containsKey("-view") == true )
           fViewAll = true;
            
        if( fViewAll || parsed.containsKey("-view:certs") == true )
        {
            doViewCertificates();
        }
        
        if( fViewAll || parsed.containsKey("-view:keys") == true )
        {
        }
        
        if( fViewAll || parsed.containsKey("-view:objects") == true )
        {
        }
    }
    
    private void doReaderInfo()
    {
        String dllPath = 
            ((ArgAggregator)parsed.get("-dll")).myargs[0];
            
        try
        {
            ReaderCapabilities rc = new ReaderCapabilities( dllPath );
            
            System.out.println("Reader Info:");
            System.out.println("\tDescription: " + rc.get( "library.description" ) );
            System.out.println("\tManufacturer: " + rc.get( "manufacturer.id" ) );
            System.out.println("\tCryptoki version: " + rc.get( "cryptoki.version.major" ) 
                            + "." + rc.get( "cryptoki.version.minor" ) );
            
            // Capability values come back as strings; a non-numeric count throws
            // NumberFormatException, which the catch below prints.
            int slotCount = Integer.parseInt( (String) rc.get( "reader.slot.count" ) );
            System.out.println("\tNo of slots: " + slotCount);
            
            for( int i = 0; i < slotCount; i++ )
            {
                System.out.println("Slot: " + i);
                
                // Per-slot keys are built from the index, e.g. slot 2's description is read from
                // "reader.slot.2.description".
                System.out.println("\tDescription: " +  
                    rc.get( "reader.slot." + i + ".description").toString().trim() );
                
                System.out.println("\tManufacturer: " +  
                    rc.get( "reader.slot." + i + ".manufacturer.id" ));
                 
                int flagCount = Integer.parseInt(
                    (String) rc.get( "reader.slot." + i + ".flag.count"));
                   
                String flags = "";       
                for( int j = 0; j < flagCount; j++ )
                {
                    // Each flag is prefixed with a space, so two flags A and B print as "Flags: A
                    // B".
                    flags += " " + rc.get( "reader.slot." + i + ".flag." + j );
                }
                               
                System.out.println("\tFlags:" + flags );
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    private void doTokenInfo()
    {
        ArgAggregator agg = (ArgAggregator) parsed.get("-dll");
        
        String dllPath = 
            agg.myargs[0];
            
        // Slot defaults to 0; parseInt sits outside the try, so a non-numeric -slot value
        // propagates up to main's catch.
        int slot = 0;
        if( parsed.containsKey("-slot") == true )
        {
            agg = (ArgAggregator) parsed.get("-slot");
            slot = Integer.parseInt(agg.myargs[0]);
        }
        
        try
        {
            // TokenCapabilities reads its values through this open session, which is closed only
            // after all properties are printed.
            pkcs11Session session = new pkcs11Session( dllPath, slot );
            TokenCapabilities tc = new TokenCapabilities( session );
            
            System.out.println("Token Information for slot " + slot);
            
            System.out.println("Manufacturer Information:");
            System.out.println("\tLabel: " + tc.get( "token.label" ) );
            System.out.println("\tManufacturer: " + tc.get( "token.manufacturer.id" ) );
            System.out.println("\tModel Number: " + tc.get( "token.model" ) );
            System.out.println("\tSerial Number: " + tc.get( "token.serialnumber" ) );
            System.out.println("\tHardware Version: " + tc.get( "token.hardware.version" ) );
            System.out.println("\tFirmware Version: " + tc.get( "token.firmware.version" ) );
            System.out.println();
            
            System.out.println("Session Information:");
            System.out.println("\tMax # of sessions: " + tc.get( "token.session.max" ) );
            System.out.println("\tSession Count: " + tc.get( "token.session.count" ) );
            System.out.println("\tMax R/W Session Count: " + tc.get( "token.session.maxrw" ) );
            System.out.println("\tR/W Session Count: " + tc.get( "token.session.countrw" ) );
           
            session.close();
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }        
    }
    
    private void doMechanismInfo()
    {
        ArgAggregator agg = (ArgAggregator) parsed.get("-dll");
        
        String dllPath = agg.myargs[0];
            
        int slot = 0;
        if( parsed.containsKey("-slot") == true )
        {
            agg = (ArgAggregator) parsed.get("-slot");
            slot = Integer.parseInt(agg.myargs[0]);
        }
        
        try
        {
            pkcs11Session session = new pkcs11Session( dllPath, slot );
            TokenCapabilities tc = new TokenCapabilities( session );
            
            System.out.println("Mechanism Information for slot " + slot);
           
            int mechanismCount = 
                Integer.parseInt(tc.getProperty("mechanism.count"));
                
            for( int i = 0; i < mechanismCount; i++ )
            {
                // Mechanisms are listed by index, but their details are keyed by the name as
                // returned (before upper-casing), e.g. "mechanism.<name>.keysize.min".
                String sMech = tc.getProperty("mechanism." + i);
                System.out.println( sMech.toUpperCase() );
                
                System.out.println(
                    "\t Min: " + tc.getProperty("mechanism." + sMech 
                        + ".keysize.min" ) +
                    ",  Max: " + tc.getProperty("mechanism." + sMech 
                        + ".keysize.max"));
                        
                String sFlagCount = 
                    tc.getProperty("mechanism." + sMech + ".flags.count");
                // When the token reports no flag count for a mechanism, the Flags line is skipped
                // entirely.
                if( sFlagCount != null )
                {
                    int flagCount = Integer.parseInt(sFlagCount);
                    StringBuffer sb = new StringBuffer();
                    for( int j = 0; j < flagCount; j++ )
                    {
                        sb.append( tc.getProperty("mechanism." + sMech + ".flags." + j ) );
                        sb.append(' ');
                    }
                
                    System.out.println("\t Flags: " + sb.toString());
                }
            }
           
            session.close();
        }   
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }
    
    public void doViewCertificates()
    {
        ArgAggregator agg = (ArgAggregator) parsed.get("-dll");
        
        String dllPath = agg.myargs[0];
            
        int slot = 0;
        if( parsed.containsKey("-slot") == true )
        {
            agg = (ArgAggregator) parsed.get("-slot");
            slot = Integer.parseInt(agg.myargs[0]);
        }
        
        String pin = null;
        if( parsed.containsKey("-pin") == true )
        {
            agg = (ArgAggregator) parsed.get("-pin");
            pin = agg.myargs[0];
        }
            
        try
        {
            pkcs11Session session = new pkcs11Session( dllPath, slot );
            
            // With a PIN, login happens only if the token says it needs it; without a PIN a plain
            // session is opened instead.
            if( pin != null )
            {            
                if( session.requiresLogin() )
                    session.login( pin, false );
            }
            else
                session.openSession();

            System.out.println("Viewing Certificates:");
            
            CertificateProvider certProvider = session.getCertificateProvider();
            certProvider.refresh();
            
            boolean fParse = false;
             if( parsed.containsKey("-parse") == true )
             {
                fParse = true;
             }             
             
            // With -parse each certificate's encoded bytes are decoded again by
            // JCRYPTO_X509Certificate and printed after its label and ID; otherwise the token
            // certificate object prints itself.
            for( Enumeration i = certProvider.getAllCertificates().elements(); i.hasMoreElements(); )
            {
                PKCS11X509Certificate pcert = (PKCS11X509Certificate) i.nextElement();
                
                if( fParse )
                {
                    JCRYPTO_X509Certificate cert = new JCRYPTO_X509Certificate( pcert.getEncoded() );
                    
                    System.out.println("Label: " + pcert.getLabel() );
                    System.out.println("ID: " + pcert.getID() );

                    System.out.println( cert );
                }
                else
                {
                    System.out.println( pcert );
                }
            }
            
            session.close();
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }
    
    
	private static void usage()
	{
        String eol = System.getProperty("line.separator");
		System.out.println(
            "java ViewToken [parameters]" + eol + 
            "\t-dll dll" + eol +
            "\t-slot [slot] default=0" + eol +
            "\t-pin  pin" + eol +
            "\t-readerinfo" + eol +
            "\t-tokeninfo" + eol + 
            "\t-mechanisms" + eol +
            "\t-view[:cert|:keys|:objects]" + eol +
            "\t-store[:cert|:keys|:objects]" + eol +
            "\t-retrieve[:cert|:keys|:objects]" + eol +
            "\t-label label" + eol +
            "\t-id id  in hex" + eol + 
            "\t-parse   parse certificates");
    }
		


	/**
	 * Fills parsed from the raw arguments and returns false on an empty list or on any switch that
	 * match rejects. A switch that takes values consumes the following entries by advancing i, so
	 * a value-taking switch at the end with nothing after it makes args[++i] run past the array
	 * and throw.
	 */
	private boolean process(String[] args)
	{
		if (args.length == 0)
		{
			return false;
		}

		for (int i = 0; i < args.length; i++)
		{
			String argument = match(args[i]);

			if (argument == null)
			{
				return false;
			}

			int nArgsRequired = requiresArgument(argument);

			if (nArgsRequired != 0)
			{
				String[] myargs = new String[nArgsRequired];

				for (int j = 0; j < nArgsRequired; ++j)
				{
					// E.g. "-sl 3": match gives "-slot", which needs one value, so myargs becomes
					// {"3"} and the outer loop resumes after "3".
					myargs[j] = args[++i];
				}

				ArgAggregator arg = new ArgAggregator();
				arg.myargs = myargs.clone();
				parsed.put(argument, arg);
			}
			else
			{
				// Zero-value switches are still stored, with myargs left null, so run can test
				// them with containsKey.
				parsed.put(argument, new ArgAggregator());
			}
		}

		return true;
	}
	
	/**
	 * Holds the values that follow one switch; toString joins them with commas, or gives "Null"
	 * when there are none.
	 */
	class ArgAggregator
	{
		public String [] myargs = null;
		
		public String toString()
		{
			if( myargs == null ) return "Null";
			
			StringBuffer sb = new StringBuffer();
			
			for( int i = 0; i < myargs.length - 1; i++ )
			{
				sb.append( myargs[i] );
				sb.append( ',' );
			}
			
			// process sets myargs only to arrays of one or more entries, so the last-element index
			// is never -1 here.
			sb.append( myargs[myargs.length -1] );
			return sb.toString();
		}
	}

	/**
	 * Resolves typed text to a full switch name: an exact match wins at once, otherwise exactly
	 * one prefix match is accepted. E.g. "-m" yields "-mechanisms", while "-v" matches four view
	 * switches and is rejected as ambiguous. Typing "-view" returns "-view" itself even though
	 * "-view:certs" also starts with it.
	 */
	private static String match(String in)
	{
		// convert the input to lower case
		in = in.toLowerCase();
		Vector v = new Vector();

		// build a vector of all parameters that start with 'in', returning at once on an exact match
		for (int i = 0; i < parameters.length; i++)
		{
			if (parameters[i].startsWith(in) && !parameters[i].equals(in))
			{
				v.addElement(parameters[i]);
			}
			else if (parameters[i].equals(in))
			{
				return parameters[i];
			}
		}

		// The candidate list is printed whenever there is no exact match, even when it holds a
		// single entry.
		System.out.println(v);
		int vsize = v.size();

		if (vsize == 0)
		{
			System.out.println("Arg " + in + " does not match any valid argument");
			return null;
		}
		else if (vsize == 1)
		{
			return (String) v.elementAt(0);
		}
		else if (vsize > 1)
		{
			System.out.println("Arg " + in + " is ambiguous ..." +  v.toString());
			return null;
		}

		// vsize can never be negative, so this return is reached by no input; it only lets the
		// method compile.
		return null;
	}

	/**
	 * Looks up how many values a full switch name takes; an unknown name gives 0.
	 */
	private static int requiresArgument(String param)
	{
		for (int i = 0; i < arguments.length; i++)
		{
			if (parameters[i].equals(param))
			{
				return arguments[i];
			}
		}

		return 0;
	}
}
