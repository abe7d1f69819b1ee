package com.gallerel.imedic.gui.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** 
 * This class contains various utility methods for processing
 * XML documents
 **/
public class XMLParserUtils
{
	public static final String INDEX_TAG = "IMEDICTESTINDEX";
	public static final String INDEX_TEST_TAG = "TEST";
	public static final String NAME_TAG = "NAME";
	public static final String AUTHOR_TAG = "AUTHOR";
	public static final String DESC_TAG = "DESC";
	public static final String DIR_TAG = "DIR";

	public static final String EMAIL_TAG = "EMAIL";
	public static final String COMPANY_TAG = "COMPANY";
	public static final String SOURCE_TAG = "SOURCE";
	public static final String TEST_TAG = "IMEDICTEST";

	/**
	 * Get values contained in a URL by TAG name. 
	 */
	public static Vector getValuesByTag( URL url, String tagname )
	{
		Vector result = new Vector();

		try
		{
	        DOMParser parser = new DOMParser();
	        // do not resolve external entities or DTDs
	        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            InputStream is = null;
            // The stream is kept in is so it can be closed after parsing; if parse or the loop
            // throws, close is skipped and the stream stays open.
            parser.parse(new InputSource( is = url.openStream() ));
			Document doc = ((AbstractDOMParser) parser).getDocument();

			// getElementsByTagName matches the whole document in document order, at any depth, so
			// nested elements of the same name are also returned.
			NodeList nodeList = doc.getElementsByTagName(tagname);
			for( int i = 0; i < nodeList.getLength(); i++ )
			{
				// Takes only the first child's value; an empty element (no child) is skipped. Text split
				// across several children is cut to its first piece.
				if( nodeList.item(i).getFirstChild() != null )
				result.addElement(nodeList.item(i).getFirstChild().getNodeValue());
			}
            is.close();
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * Get values contained in a String by TAG name. 
	 */
	public static Vector getValuesByTag(String xmlString, String tagname)
	{
	    Vector result = new Vector();

	    try
	    {
	        DOMParser parser = new DOMParser();
	        // do not resolve external entities or DTDs
	        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        // getBytes uses the platform default charset, so an encoding declared in the XML
	        // prolog that differs from it can misread non-ASCII text.
	        parser.parse(new InputSource(new ByteArrayInputStream(xmlString.getBytes())));
	        Document doc = ((AbstractDOMParser) parser).getDocument();

	        NodeList nodeList = doc.getElementsByTagName(tagname);
	        for( int i = 0; i < nodeList.getLength(); i++ )
	        {
	            if( nodeList.item(i).getFirstChild() != null )
	            result.addElement(nodeList.item(i).getFirstChild().getNodeValue());
	        }
	    }
	    catch( Exception ex )
	    {
	        ex.printStackTrace();
	    }

	    return result;
	}

	/**
	 * Get values contained in a Element by TAG name. 
	 */
	public static Vector getValuesByTag( Element element, String tagname )
	{
		Vector result = new Vector();

		try
		{
			NodeList nodeList = element.getElementsByTagName(tagname);
			for( int i = 0; i < nodeList.getLength(); i++ )
			{
 				// A per-item catch, unlike the URL and String forms: an element with no child is
 				// skipped and the rest are still collected.
 				try
        {
				  result.addElement(nodeList.item(i).getFirstChild().getNodeValue());
        }catch(Exception exno){}

			}
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Get Nodes contained in a URL by TAG name. 
	 */
	public static Vector getElementsByTag( URL url, String tagname )
	{
		Vector result = new Vector();

		try
		{
	        DOMParser parser = new DOMParser();
	        // do not resolve external entities or DTDs
	        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            InputStream is = null;
            parser.parse(new InputSource( is = url.openStream() ));
			Document doc = ((AbstractDOMParser) parser).getDocument();

			NodeList nodeList = doc.getElementsByTagName(tagname);
			for( int i = 0; i < nodeList.getLength(); i++ )
			{
				// The Node objects themselves are added, not their text, so callers must cast each
				// entry and walk its children.
				result.addElement(nodeList.item(i));
			}
            is.close();
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}

		return result;
	}

	/**
     * Get Nodes contained in an XML string by TAG name. 
     */
    public static Vector getElementsByTag( String xmlString, String tagname )
    {
        Vector result = new Vector();

        try
        {
            DOMParser parser = new DOMParser();
            // do not resolve external entities or DTDs
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.parse(new InputSource(new ByteArrayInputStream(xmlString.getBytes())));
            Document doc = ((AbstractDOMParser) parser).getDocument();

            NodeList nodeList = doc.getElementsByTagName(tagname);
            for( int i = 0; i < nodeList.getLength(); i++ )
            {
                result.addElement(nodeList.item(i));
            }
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }

        return result;
    }

    /**
	 * Get Nodes contained in an Element by TAG name. 
	 */
	public static Vector getElementsByTag( Element element, String tagname )
	{
		Vector result = new Vector();

		try
		{
			NodeList nodeList = element.getElementsByTagName(tagname);
			for( int i = 0; i < nodeList.getLength(); i++ )
			{
				result.addElement(nodeList.item(i));
			}
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}

		return result;
	}

	//Create the XML string for the testindex. imedictestindex.xml
	public static String formXMLIndex( Vector testList, Vector authorList, Vector descList, Vector productList, Vector dirList )
	{
		// Every list is indexed by the position in testList, so all five must be at least as long
		// as testList or elementAt throws; extra entries are ignored.
		String result = "<!-- generated by IONA Medic -->\n";
		result  += "<" + INDEX_TAG  + ">\n";
		for( int i = 0 ; i < testList.size(); i++ )
		{
			result += "  <" + INDEX_TEST_TAG  + ">\n";

			result += "    <" + NAME_TAG + ">";
			result += replaceSpecialChars( (String) testList.elementAt( i ));
			result += "</" + NAME_TAG  + ">\n";

			result += "    <" + AUTHOR_TAG + ">";
			result += replaceSpecialChars( (String) authorList.elementAt( i ));
			result += "</" + AUTHOR_TAG  + ">\n";

			result += "    <" + DESC_TAG + ">";
			result += replaceSpecialChars( (String) descList.elementAt( i ));
			result += "</" + DESC_TAG  + ">\n";

			// PRODUCTID is written literally, as no tag constant exists for it.
			result += "    <PRODUCTID>";
			result += replaceSpecialChars( (String) productList.elementAt( i ));
			result += "</PRODUCTID>\n";

			result += "    <" + DIR_TAG + ">";
			result += replaceSpecialChars( (String) dirList.elementAt( i ) );
			result += "</" + DIR_TAG  + ">\n";

			result += "  </" + INDEX_TEST_TAG + ">\n";
		}
		result += "</" + INDEX_TAG  + ">\n";

		return result;


	}

	//Create the full XML description string for a single test
	public static String formXMLDesc(String testname, String productID, String author,
									 String email, String company, String desc,
									 Vector sourceList )
	{
		String result = "<!-- generated by IONA Medic -->\n";
		result  += "<" + TEST_TAG + ">\n";

		result += "  <" + NAME_TAG + ">";
		result += replaceSpecialChars( testname );
		result += "</" + NAME_TAG + ">\n";

		result += "  <PRODUCTID>";
		result += replaceSpecialChars( productID );
		result += "</PRODUCTID>\n";

		result += "  <" + AUTHOR_TAG + ">";
		result += replaceSpecialChars( author );
		result += "</" + AUTHOR_TAG + ">\n";

		result += "  <" + EMAIL_TAG + ">";
		// email is written unescaped, unlike the other fields, so a '<' or '&' in it yields
		// malformed XML.
		result += email;
		result += "</" + EMAIL_TAG + ">\n";

		result += "  <" + COMPANY_TAG + ">";
		result += replaceSpecialChars( company );
		result += "</" + COMPANY_TAG + ">\n";

		result += "  <" + DESC_TAG + ">";
		result += replaceSpecialChars( desc );
		result += "</" + DESC_TAG + ">\n";

		for( int i = 0 ; i < sourceList.size(); i++ )
		{
			result += "  <" + SOURCE_TAG + ">";
			// Source file paths are written unescaped; a null entry throws.
			result += ((File)sourceList.elementAt( i )).toString();
			result += "</" + SOURCE_TAG + ">\n";
		}

		result += "</" + TEST_TAG + ">\n";

		return result;

	}

	/**
     * Replace all occurrences of the XML special characters in a string with their escaped representation.
     * @param string input
     * @return string with all special characters replaced by entities
     */
    public static String replaceSpecialChars(String string)
    {
        char [] char_list = new char[] { '&', '<', '>', '\"', '\''};
        String [] replace_list =new String [] {"&amp;", "&lt;", "&gt;", "&quot;", "&apos;"};
        // A null string throws here, so every field passed to the form methods must be non-null.
        String ret_str = new String(string);
        int ind = ret_str.indexOf(char_list[0]);

        //first the "&" symbol has to be escaped
        while(ind > -1)
        {

            // An '&' that already begins "&amp;" is skipped, so running this twice does not
            // double-escape it. Only "&amp;" counts: "&lt;" or "&#38;" is still rewritten, e.g.
            // "&lt;" becomes "&amp;lt;".
            while(ret_str.substring(ind, ret_str.length()).startsWith(replace_list[0]))
            {
                ind = ret_str.indexOf(char_list[0], ind + 1);

                if(ind < 0)
                {
                    break;
                }

            }

            if(ind < 0)
            {
                break;
            }

            // Without advancing ind, the outer loop rests on the "&amp;" it just wrote, which the
            // inner loop then steps past to find the next raw '&'.
            ret_str =  ret_str.substring(0, ind) + replace_list[0] + ret_str.substring(ind + 1, ret_str.length());

        }

        //the remaining special characters are replaced as such
        for(int k = 1; k < char_list.length; k++)
        {

            // The '&' pass must come first, since the entities written next all begin with '&' and
            // would otherwise be escaped again.
            ind = -1;

            while( (ind = ret_str.indexOf(char_list[k])) != -1)
            {
                // Safe to rescan from the start, because no replacement entity contains the
                // character being replaced.
                ret_str =  ret_str.substring(0, ind) + replace_list[k] + ret_str.substring(ind + 1, ret_str.length());
            }

        }

        return ret_str;
    }
}
