/*
 * Parses command lines for launcher tools. It registers the ORBid, ORBname, silent and usage
 * options, and parse runs the inherited parse, handles usage requests, prints the header unless
 * silent, copies ORBid and ORBname into JVM system properties, and optionally checks that
 * ORBdomain_name is set. The two boolean switches must be set before parse is called, because
 * parse reads them. A usage failure prints its message and ends the JVM with status 1; any other
 * ProductException goes back to the caller.
 */
package com.gallerel.product.domaininfo.shell;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.shell.LauncherArgumentParser;
import com.gallerel.common.shell.Option;
import com.gallerel.common.shell.ShellMessages;
import com.gallerel.product.javautil.HeaderMessage;

import java.io.InputStream;
import java.util.Properties;

public class ProductArgumentParser extends LauncherArgumentParser implements ProductArgumentParserMessages
{
    public static final String ORB_ID = "ORBid";
    public static final String ORB_NAME = "ORBname";

    protected Option orbId    = new Option(ORB_ID, "Application Identifier");
    protected Option orbName  = new Option(ORB_NAME, 'O', "configuration scope selector");
    public Option    usage    = new Option("usage", 'u');
    public Option    silent = new Option("silent", 's');
    
    /**
     * Read by parse: when true, parse fails with MUST_SPECIFY_CONFIGURATION_DOMAIN if
     * ORBdomain_name is not a system property.
     */
    boolean enforceDomainStuff = false;
    
    boolean allowUnknownOptions = false;
    
    public ProductArgumentParser()
    {
        add(orbId);
        add(orbName);
        add(silent);
        add(usage);
    }

    /**
     * Force the parser to ensure the ORBdomain_name property is set.
     * 
     * @param val
     */
    public void enforceDomainChecks(boolean val) {
        enforceDomainStuff = val;
    }
    
    /**
     * Force the parser to ignore the presence of unknown options.
     * @param val
     */
    public void allowUnknownOptions(boolean val) {
        allowUnknownOptions = val;
    }
    
    /**
     * If -usage was given, or unknown options are disallowed, the inherited usage error is thrown.
     * Only with allowUnknownOptions true and no -usage does this return quietly.
     */
    public void throwUsage() throws ProductException
    {
         if ( usage.exists() ) {
             super.throwUsage();
         } else if ( !allowUnknownOptions ) {
             super.throwUsage();
         }
    }
    
    public void parse( String[] args) throws ProductException
    {
        try {
            super.parse(args);
            
            if ( usage.exists() )
                throwUsage();
            
            /*
             * Print the header unless running silently
             */
            if ( !silent.exists() ) {
                HeaderMessage.writeHeader(System.out);
            }

            /*
             * Get orbid and orbname
             */
            if ( orbId.exists() )
            {
                // Publishing the values as system properties lets any code in the same JVM read
                // them through System.getProperty.
                System.setProperty("ORBid", orbId.getValue());
            }
            if ( orbName.exists() )
            {
                System.setProperty("ORBname", orbName.getValue());
            }
            
            if ( enforceDomainStuff ) {
                checkForCorrectDomain();
            }
            
        } catch(ProductException ex) {
            /*
             * Custom usage...
             */
            if (ex.containsMessage(ShellMessages.USAGE)) {
                System.out.println(ex.getLocalizedMessage());
                if ( ex.getDetail() != null ) {
                    System.out.println( "(" + ex.getDetail().getLocalizedMessage() + ")");
                }
                // Exits the JVM with status 1 after printing, so callers never receive a usage
                // exception.
                System.exit( 1 );
            }
            throw ex;
        }
    }

    
    protected void checkForCorrectDomain() throws ProductException
    {
        Properties installProps = new Properties();
        
        try {
            InputStream is = ClassLoader.getSystemResourceAsStream("install.properties");
            if (is != null) {
                installProps.load(is);
                is.close();
            }
        } catch (Throwable t) {
        }
        
        // Read from system properties, which this class never sets, so it must be supplied before
        // parse runs, for example with -DORBdomain_name on the java command line.
        String currentDomain = System.getProperty("ORBdomain_name");
        
        /*
         * First - if they didn't specify the configuration domain - die.
         */
        if ( currentDomain == null ) {
            throw new ProductException(MUST_SPECIFY_CONFIGURATION_DOMAIN);
        }
    }
}
