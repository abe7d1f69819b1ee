package com.gallerel.webservices.jaxm.soap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.activation.DataContentHandler;
import javax.activation.DataContentHandlerFactory;

/**
 * DataContentHandlerFactory.
 * reading from a DataContentHandler properties in a file. 
 * Alternatively you can specify a different file :
 <CODE>
 * <PRE>
InputStream in = CLASS_LOADER.getResourceAsStream(
                 "/my/dir/myactivation.mailcap");
DataContentHandlerFactory custom = new XMLBusDataContentHandlerFactory(in);
</PRE>
 * </CODE>
 *
 * You can also provide your onw  DCHs :
 <CODE>
 * <PRE>
DataContentHandlerFactory custom = new XMLBusDataContentHandlerFactory(
		     "text/xml:myco.soap.XmlDCH" +
		     "text/xml:myco.soap.XmlDCH");
</PRE>
</CODE>
 */

public class XMLBusDataContentHandlerFactory
    implements DataContentHandlerFactory  {

    /**
     * maps a mime type to the name of its DataContentHandler class.
     */
    HashMap _table = new HashMap();

    /** user defined DataContentHandlerMap */
    HashMap _userDCHMap = null;

    boolean debug = true;

    /**
     * Entries are split on any whitespace, not only on newlines, so each "type:class" entry must
     * hold no spaces.
     */
    private final static String _defaultEntries = 
	"text/plain" + ":" + "com.gallerel.webservices.jaxm.soap.PlainDCH" + "\n" +
	"text/xml" + ":" + "com.gallerel.webservices.jaxm.soap.XmlDCH" + "\n" +
	"image/gif" + ":" + "com.gallerel.webservices.jaxm.soap.ImageDCH" + "\n" +
	"image/jpeg" + ":" + "com.gallerel.webservices.jaxm.soap.ImageDCH" + "\n" +
	"application/octet-stream" + ":" +
	"com.gallerel.webservices.jaxm.soap.OctetStreamDCH" + "\n" +
	"application/x-java-serialized-object" + ":" +
        "com.gallerel.webservices.jaxm.soap.SerializedObjectDCH";

    /**
     * read the entries from the InputStream specifed.
     *
     * @param in the InputStream.
     *
     * @exception IOException if the inputStream stram IOException is thrown.
    */
    public XMLBusDataContentHandlerFactory(InputStream in) throws IOException {
	if (in != null) {
	    // The stream is read as ISO-8859-1. A given stream replaces the defaults entirely: no
	    // default entries are loaded.
	    parse (new InputStreamReader (in, "iso-8859-1"));
	}
	else {
	    createFromEntries(_defaultEntries);
	}
    }

    /**
     * The user map is searched first when a handler is created. Its keys are exact MIME strings
     * and its values must be Class objects.
     */
    public XMLBusDataContentHandlerFactory(HashMap map) throws IOException {
	createFromEntries(_defaultEntries);
	_userDCHMap = map;
    }
    /**
     *
     * @exception IOException if the inputStream stram IOException is thrown.
    */
    public XMLBusDataContentHandlerFactory() throws IOException {
	createFromEntries(_defaultEntries);
    }

    /**
     * read the entries from the String specifed.
     * Each entry being a line in the form :
     *       <CODE>mimeType: class.name</CODE>
     * 
     * for instance : 
     *
     *  <PRE> {@code
     * "text/xml:myco.soap.XmlDCH\
     *  text/xml:myco.soap.XmlDCH" }
     * </PRE>
     *
     *
     * @param anEntryString the entries.
     *
     * @exception IOException if the inputStream stram IOException is thrown.
    */
    public XMLBusDataContentHandlerFactory(String anEntryString)
	throws IOException {
	createFromEntries(anEntryString);
    }

    /**
     * read the entries from the String specifed.
     * Each entry being a line in the form :
     *      <CODE> mimeType: class.name </CODE>
     * 
     * for instance : 
     * <PRE> {@code
     * "text/xml:myco.soap.XmlDCH\
     *  text/xml:myco.soap.XmlDCH" }
     * </PRE>
     *
     * @param entries the entries.
     *
     * @exception IOException if the inputStream stram IOException is thrown.
    */
    private void createFromEntries(String entries) 
    	throws IOException {
	// StringTokenizer's default delimiters are space, tab, newline, carriage return and form feed.
	// "text/xml : X" becomes three tokens that parseLine all skips.
	StringTokenizer tok = new StringTokenizer(entries);
	while (tok.hasMoreTokens())
	{
	    String entry = tok.nextToken();
	    parseLine(entry);
	}
    }
    /**
     * create a new DataContentHandler for the specified content type. 
     * 
     * @param  String mimeType - a String representing a MIME type
     * @return a new instance of DataContentHandler
     */
    public DataContentHandler createDataContentHandler(String mimeType) {
        // look in the list of user DCHs first.
        Object obj = null;
        Class cls= null;
        // Lookup is by exact string, so "text/xml; charset=utf-8" does not match "text/xml". A
        // failure to load or instantiate the class, or a class that is not a DataContentHandler,
        // gives null rather than an exception.
        if(null != _userDCHMap)
            cls = (Class)_userDCHMap.get(mimeType);
        if(null == cls) {
            String clazzName = (String) _table.get(mimeType);
            if (clazzName != null) {
                try {
                    cls = Class.forName(clazzName);
                } catch (Exception ex) {
                }
            }
        }
        if (cls != null) {
            try {
                obj = cls.newInstance();
            } catch (Exception ex) {
            }
        }

        if (obj != null && obj instanceof DataContentHandler)
            return (DataContentHandler) obj;
        else
            return null;
    }
        
    /**
     * On entry, pointer is positioned on the first byte of the entry to be parsed.
     * @exception IOException if an I/O error occurs
     */
    private void parse(Reader reader) throws IOException {
	BufferedReader buf_reader = new BufferedReader(reader);
	String line = null;
	String continued = null;
	while ((line = buf_reader.readLine()) != null) {
	    line = line.trim();
	    try {
		// An empty line makes charAt throw, and the catch below skips it. A trailing backslash
		// joins the line to the next one with the backslash dropped and no space added.
		if (line.charAt(0) == '#') {
		    continue;
		}
		if (line.charAt(line.length() - 1) == '\\') {
		    if (continued != null) {
			continued += line.substring(0, line.length() -1);
		    } else {
			continued = line.substring(0, line.length() -1);
		    }
		}
		else {
		    if (continued != null) {
			continued += line;
			parseLine(continued);
			continued = null;
		    } else {
			parseLine(line);
		    }
		}
	    } catch (StringIndexOutOfBoundsException e) {
		//empty line.
	    }
	}
    }
    private void parseLine(String entry) throws IOException{
	int colon = entry.indexOf(':');
	// No colon, or a colon in first place, skips the entry. A later entry for the same type
	// overwrites an earlier one.
	if (colon <= 0)
	    return;
	String type = entry.substring(0, colon).trim();
	String clazz = entry.substring(colon + 1, entry.length()).trim();
	if (type.equals("") || clazz.equals("")){
	} else {
	    _table.put(type, clazz);
	}
    }

    /**
     * get the default mime type to DataContentHandler class name table.
     *
     * @return the map of mime types to class names.
     *
     */
    public HashMap getDefaultDataContentHandlers() {
        // Returns the live table, so changes to it affect this factory.
        return _table;
    }
}
