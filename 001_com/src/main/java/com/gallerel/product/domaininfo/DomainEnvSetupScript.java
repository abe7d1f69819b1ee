package com.gallerel.product.domaininfo;

import com.gallerel.product.domaininfo.exceptions.InvalidConfigDomain;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Parses the domain.env (or domain.env.bat on Windows) and gets 
 * various values from the script
 *
 */
public class DomainEnvSetupScript implements IDomainProperties
{
    private File     _domainEnvScript = null;
    /**
     * Holds only the keys that were found in the script; the getters return null for any other
     * key.
     */
    private HashMap  _envValues = null;

    private final static String  ENV_PATH="PATH";
    private final static String  ENV_CLASSPATH="CLASSPATH";
    private final static String  ENV_PRODUCT_DIR="IT_PRODUCT_DIR";
    private final static String  ENV_CONFIG_DOMAINS_DIR="IT_CONFIG_DOMAINS_DIR";
    private final static String  ENV_DOMAIN_NAME="IT_DOMAIN_NAME";
    private final static String  ENV_LICENSE_FILE="IT_LICENSE_FILE";
    private final static String  DOC_DIR_NAME="doc";


    /**
     * Constructor
     * 
     * @param domainEnvScript
     * @throws InvalidConfigDomain  thrown is there is no domain.env or it can not be parsed
     */
    public DomainEnvSetupScript(File domainEnvScript) throws InvalidConfigDomain
    {
        if(!domainEnvScript.exists())
            throw new InvalidConfigDomain(
                DomainConfigMessages.INVALID_DOMAIN_NO_ENV_SCRIPT, 
                new String[] {domainEnvScript.getPath()} 
            );
 
        _domainEnvScript = domainEnvScript;

        try
        {
            readSettingsFromEnvScript();
        }
        catch(IOException e)
        {
            // The IOException cause is not kept; only the script path goes into the message.
            throw new InvalidConfigDomain(
                DomainConfigMessages.INVALID_DOMAIN_ERROR_READIN_ENV_SCRIPT, 
                new String[] {domainEnvScript.getPath()} 
            );
        }

    }

    
    
    public final File getDomainEnvScript()
    {
        return _domainEnvScript;
    }



    /**
     * Parse the domain.env (or domain.env.bat for windows) and
     * get the values needed by this class
     * 
     * @throws IOException
     */
    private final void readSettingsFromEnvScript() throws IOException 
    {
        // Cleared first so that a failed read leaves no values from an earlier parse.
        _envValues = null;
        Vector keys = null;

        // Create the list of variables that we are interested in
        keys = new Vector();
        keys.add(ENV_PRODUCT_DIR);
        keys.add(ENV_DOMAIN_NAME);
        keys.add(ENV_CONFIG_DOMAINS_DIR);
        keys.add(ENV_LICENSE_FILE);
        keys.add(ENV_PATH);
        keys.add(ENV_CLASSPATH);
    
        // Read the values 
        _envValues = readValuesFromEnvScript(keys);
    }
    
    
    
    /**
     * Read the values of the environent variables defined in the
     * environment script. If there are not found in the script
     * they won't exsit in the Map that gets returned.
     * 
     * @param keys    List of keys (String).
     * 
     * @return        Map of values for the keys
     * 
     * @throws IOException
     */
    private final HashMap readValuesFromEnvScript(List keys) 
        throws IOException
    {
        HashMap     retVal = new HashMap();
        String      line = null;
        String      key = null;
        String      value = null;
        int         i;
        int         x;

        // The reader is closed only on the normal path; an IOException thrown while reading leaves
        // it open.
        BufferedReader br = new BufferedReader(new FileReader(_domainEnvScript));

        // Loop through the lines
        for(line = br.readLine(); line != null; line = br.readLine() )
        {
            // For each of the keys, see if it is in this line
            for( i= keys.size()-1; i > -1; i--)
            {
                String token;

                key = (String)keys.get(i);
                token = key +"=";

                // Check the line to see if the key is there
                value =  findTokenValue(line, token);
                if( value != null ){
                    // Found the key/variable

                    // Remove the part of the line that is used to define how to to
                    // generate an export script
                    // Check to see if we have this sort of extra text in the value
                    // ie "; export ART_DOMAINS_DIR"
                    x = value.indexOf("; export "+key);
                    if( x != -1 ){
                        // found it
                        value = value.substring(0, x);
                    }

 
                    // The value may contain other variables - 
                    // Remove them from the value
                    if(ConfigDomains.isWindows()){
                        // Windows env vars - delimited by %
                        value = removeTokenFromString(value, '%'+key+'%');
                    }
                    else{
                        // Unix env vars  - delimited by $
                        value = removeTokenFromString(value, '$'+key);
                    }

                    // Add the key and value to the Map
                    retVal.put(key,  value);
                    // Each key is taken from its first matching line only; removing it stops later
                    // lines from overwriting the value. The loop runs from the end of the Vector,
                    // so removing index i does not skip the remaining lower indexes.
                    keys.remove(key);
                }
            }
        
        }
        
        br.close();

        return retVal;
    }

        
    
    /**
     * Remove a token from a string and return the result.
     *  
     * @param s     string to remove the token from.
     * @param tok   token to remove from the string.
     * @return      string with the token removed.
     */
    private static String removeTokenFromString(String s, String tok)
    {
        // handle of the string is equal to the token
        if(s.equals(tok)){
            return "";
        }

        int x = s.indexOf(tok);
        if( x == -1 ){
            // token not found in string
            return s;
        }
        // Assumes the token is preceded by one separator character; that character is dropped
        // along with the token. With s="x:$PATH" and tok="$PATH", x=2 and firstPart is "x". A
        // token at index 0 would make substring(0,-1) throw.
        String firstPart = s.substring(0, x-1);
        int lenString = s.length();
        if( (x+tok.length()) >= lenString ){
            // no more of the original string after this
            return firstPart;
        }

        String secondPart = s.substring(x+tok.length());
        return firstPart +  secondPart;
    }
    
    
    
    /**
     * Takes a String and a token
     * Searches for the token in the string and returns the value
     * of the token.
     *  e.g findTokenValue("a==", "a=") returns "="
     * 
     * @param line
     * @param token
     * @return
     */
    private static final String findTokenValue(String line, String token)
    {
        int posToken = line.indexOf(token);
        // the token must not be the end of a longer name (PATH= in CLASSPATH=)
        while( posToken > 0 && (Character.isLetterOrDigit(line.charAt(posToken-1))
                                || line.charAt(posToken-1) == '_') )
            posToken = line.indexOf(token, posToken+1);
        if( posToken == -1 )
            return null; 
       
        return line.substring(posToken+token.length());
    }



    /**
     *  Replaces the last token in a string.
     *  For example, s='export ABC=a/b/c/' delim='/' newToken='doc'
     *  the result is 'export ABC=a/b/doc/'
     *  
     *  @param s the string
     *  @param delimiter the delimiter for the token
     *  @param newToken the new token to replace the last token 
     *  @return the new string   
     */
    private static final String replaceLastToken(String s, 
    										     String delimiter,
    											 String newToken)
    {
        StringTokenizer st = new StringTokenizer(s, delimiter);
        
        boolean endsWithDelimiter = s.endsWith(delimiter);

        // force the loop for tokens
        String lastToken = null;
        String retVal;
        while(st.hasMoreTokens()){
            lastToken = st.nextToken();
        }
        // Returns null when s is empty or made only of delimiters.
        if( lastToken == null )
            return null;


        if( endsWithDelimiter ){
            // With s="a/b/c/", delimiter "/" and newToken "doc", lastToken is "c": cut 1+1
            // characters to get "a/b/", then append "doc/".
            retVal = s.substring(0, s.length()-lastToken.length()-delimiter.length());
            retVal += newToken;
            retVal += delimiter;
        }
        else{
            retVal = s.substring(0, s.length()-lastToken.length());
            retVal += newToken;
        }

        return retVal;
    }


    /**
     * Get the domain name
     * 
     * @return domain name
     */
    public String getName()
    {
        return (String)_envValues.get(ENV_DOMAIN_NAME);
    }


    /**
     * Gets the system path from the environment script
     * 
     * @return  system path
     */
    public String getSystemPath()
    {
        return (String)_envValues.get(ENV_PATH);
    }


    /**
     * Gets the classpath from the environment script
     * 
     * @return classpath
     */
    public String getClassPath()
    {
        return (String)_envValues.get(ENV_CLASSPATH);
    }


    /**
     * Gets the location of the License file from the environment script
     * 
     * @return license file
     */
    public String getLicenseFile()
    {
        return (String)_envValues.get(ENV_LICENSE_FILE);
    }

    

    /**
     * For the product, gets the IT_PRODUCT_DIR (e.g, IONA_ART_HOME)
     *  
     * @return product directory
     */
    public String getProductDir()
    {
        return (String)_envValues.get(ENV_PRODUCT_DIR);
    }
    

    /** 
     * For the product, gets the IT_CONFIG_DOMAINS_DIR (e.g, ART_DOMAINS_DIR)
     *  
     * @return config domain directory
     */
    public String getConfigDomainsDir()
    {
        return (String)_envValues.get(ENV_CONFIG_DOMAINS_DIR);
    }
    

    /** 
     * For the product, gets the DIR for the bin directory
     *  
     * @return bin directory
     */
    public String getProductBinDir()
    {
        // Returns the first entry of PATH, which the docs lookup treats as the product bin
        // directory. Throws NullPointerException if the script set no PATH.
        String path = getSystemPath();
        
        // take first item
        int pos = path.indexOf(File.pathSeparator);
        if(pos==-1)
            return path;
        
        return path.substring(0, pos);
    }
    

    /**
     * For the product, gets the DIR for the doc directory
     *  
     * @return doc directory
     */
    public String getProductDocsDir()
    {

        // assume the doc directory is a direct peer of the bin directory.
        return replaceLastToken(getProductBinDir(), File.separator, DOC_DIR_NAME);
    }

}
