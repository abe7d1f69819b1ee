/*
 * Translates between numeric codeset IDs and codeset names using two properties resources found
 * next to this class: one is keyed by zero-padded "0x" hex IDs, and the other is keyed by
 * lowercase names with "0x" hex IDs as values. Each instance loads both files in its constructor.
 * Lookups consult static caches shared by all instances first, then fall back to that instance's
 * properties.
 */
package com.gallerel.corba.codeset;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;

import org.omg.CORBA.INITIALIZE;

public class CodeSetNamesMap
{
    private static final String OSF2JAVA = new String("osf2java.properties");
    private static final String JAVA2OSF = new String("java2osf.properties");

    /**
     * Static caches keyed by Integer ID and by lowercase name; only successful lookups are stored,
     * so an unknown key is searched for in the properties again on every call.
     */
    private static HashMap m_id_map = new HashMap();
    private static HashMap m_name_map = new HashMap();
    private Properties m_id_props = new Properties();
    private Properties m_name_props = new Properties();

    //***********************************************************************
    // Public functions are provided for lookup of names and IDs.
    //***********************************************************************

    public CodeSetNamesMap()
    {
	URL props_url = CodeSetNamesMap.class.getResource(OSF2JAVA);
	
	// When the resource is absent, getResource returns null and openStream fails; like a read
	// error, this becomes an INITIALIZE exception whose message is the full stack trace.
	try {
	    m_id_props.load(props_url.openStream());
	}
	catch (Exception ex) {
	    StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter(sw, true);
	    ex.printStackTrace(pw);

	    String msg = sw.toString();
	    throw new INITIALIZE(msg);
	}

	props_url = CodeSetNamesMap.class.getResource(JAVA2OSF);

	try {
	    m_name_props.load(props_url.openStream());
	}
	catch (Exception ex) {
	    StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter(sw, true);
	    ex.printStackTrace(pw);

	    String msg = sw.toString();
	    throw new INITIALIZE(msg);
	}
    }

    public String toString()
    {
	return "CodeSetNamesMap";
    }
    

    /**
     * Lookup a name by ID. ID is assumed to be positive.
     */
    final public String lookup_id(int id)
    {
        String result = null;
        Integer iid = new Integer(id);

        if (null == (result = (String) m_id_map.get(iid)))
            result = load_id(iid);

        return result;
    }

    /**
     * Lookup an ID by name. ID is returned as positive, or 0 if unknown.
     */
    final public int lookup_name(String name)
    {
	int result = 0;

        if (name != null)
	{
            // A "0x" prefix (lowercase x only) is parsed as hex without consulting the table, so
            // "0x00010001" gives 65537 even if unmapped; values above 0x7fffffff or bad digits
            // give 0.
            if (name.startsWith("0x"))
                try
		{
                    result = Integer.parseInt(name.substring(2), 16);
                } 
		catch (NumberFormatException nfe)
		{
                    result = 0; 
		}
            else
	    {
                Integer iresult;
                // Names are lowercased before both the cache lookup and the properties lookup, so
                // "US-ASCII" and "us-ascii" share one entry.
                if (null == (iresult = (Integer) m_name_map.get(name.toLowerCase())))
		{
                    if (null == (iresult = load_name(name.toLowerCase())))
                        result = 0;
                    else
                        result = iresult.intValue();
		}
                else
                    result = iresult.intValue();
	    }
	}

        return result;
    }

    private String load_id(Integer iid)
    {
        // IDs are rendered as 8 hex digits to match the properties keys, e.g. 65537 gives "10001",
        // which is padded to "00010001" and then becomes "0x00010001".
        StringBuffer buf = new StringBuffer(Integer.toHexString(iid.intValue()));
        while (buf.length() < 8) buf.insert(0, "0");
        buf.insert(0, "0x");

        String result = m_id_props.getProperty(buf.toString());
        if (result != null)
            m_id_map.put(iid, result);

        return result;
    }

    private Integer load_name(String name)
    {
        Integer result = null;

        String path = m_name_props.getProperty(name);
        // The value must be longer than its two-character prefix so that substring(2) leaves
        // digits to parse as hex.
        if (path != null && path.length() > 2)
	{
            result = new Integer(Integer.parseInt(path.substring(2), 16));
            m_name_map.put(name, result);
	}

        return result;
    }
}
