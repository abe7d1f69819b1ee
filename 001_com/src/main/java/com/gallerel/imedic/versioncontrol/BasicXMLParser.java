package com.gallerel.imedic.versioncontrol;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

/**
Class: BasicXMLParser

Summary:  A Simple class that can be used to get all the elements of
a given tag, and the values for those elements.

*/
public class BasicXMLParser
{
    /**
     * Get all the XML element strings that are of the given tag type
     * @param url URL where XML to load and parse
     * @param tag Element tag to find
     * @return Vector of StringBuffers where each one corresponds to an 
     * XML element
     */
	public static Vector getElementsByTag (URL url, String tag)
	{
		// Bytes are widened one by one to char, so this assumes a single-byte encoding; multi-byte
		// characters come out split.
		StringBuffer  urlContents = new StringBuffer();
        int           chr;

		// A read failure is only printed, and parsing continues on whatever was read so far,
		// possibly nothing.
		try
		{
			InputStream is = url.openStream();
			while (( chr = is.read()) >= 0 )
				urlContents.append((char)chr);
		}
		catch (Exception ex)
		{ ex.printStackTrace(); }
		
        String contentString = urlContents.toString();
        int start_pos, end_pos;

        // strip XML comments
        while ((start_pos = contentString.indexOf("<!--")) >= 0)
	    {
            // Searches after "<!--" so the opening marker's own dashes cannot count as the
            // terminator.
            end_pos = contentString.indexOf("-->", start_pos + 4);
            if (end_pos < 0)
            {
                // unterminated comment runs to the end of the content
                contentString = contentString.substring(0, start_pos);
                break;
            }
		    // Removes the comment including its 3-character "-->" end marker.
		    contentString = contentString.substring(0, start_pos) +
                            contentString.substring(end_pos + 3);
	    }

		urlContents = new StringBuffer(contentString);

		return getElementsByTag(urlContents, tag);
	}

    /**
     * Gets the text values of the elements with the given tag, with the
     * XML entities for special characters replaced.
     * @param element XML to parse
     * @param tag Element tag (name)
     * @return Vector of Strings, one per element
     */
    public static Vector getValuesByTag(StringBuffer element, String tag)
    {
	    Vector	result = new Vector();
	    Vector	tags = getElementsByTag(element, tag);

	    for (int ii = 0; ii < tags.size(); ++ii)
	    {
            String currElement = ((StringBuffer)tags.elementAt(ii)).toString();

            // Value starts after the first '>' of the element, that is after the opening tag.
            int openTagPos = currElement.indexOf(">") + 1;
            // Value ends at the next '<', so text containing nested elements is cut at the first
            // child tag.
            int closeTagPos = currElement.indexOf("<", openTagPos);

            String value = currElement.substring(openTagPos, closeTagPos);
            // "&amp;" is decoded first, so "&amp;lt;" turns into "&lt;" and then into "<" in the
            // same pass.
            for (int i = 0; i < replacements.length; ++i)
            {
                int pos;
                while ((pos = value.indexOf(replacements[i])) >= 0)
                {
                    value = value.substring(0, pos) +
                            specialChars[i] +
                            value.substring(pos + replacements[i].length());
                }
            }
		    result.addElement(value);
	    }
	    return result;

    }

    /**
     * Gets elements of a given element
     * @param element XML to parse
     * @param tag Element tag (name)
     * @return Vector of StringBuffers, each one corresponding to an XML 
     *    element 
     */
	public static Vector getElementsByTag (StringBuffer  element,
										   String		tag)
	{
		String		  elementContents = element.toString();
		Vector		  result = new Vector();

		int				 startSubelement, endSubelement;

		// Only a bare "<tag>" matches; opening tags with attributes or whitespace are not found.
		while ((startSubelement = 
			elementContents.indexOf(new StringBuffer().append("<"
                                                      ).append(tag
                                                      ).append(">"
                                                      ).toString())) >= 0)
		{
            // Searches from the start of the remaining text, so with nested same-named elements
            // the first closing tag is paired with the outer opening tag.
            endSubelement = elementContents.indexOf(new StringBuffer().append("</"
                                                                        ).append(tag
                                                                        ).append(">"
                                                                        ).toString());
            // A closing tag at index 0 or missing stops the scan and returns what was found so
            // far.
            if (endSubelement <= 0)
				break;

			// tag.length() + 3 covers "</", the tag name and ">"; for "release" the element ends
			// 10 characters after the closing tag's start.
			result.addElement(new StringBuffer(elementContents.substring(
				startSubelement,
				endSubelement + tag.length() + 3)));

			// Scanning resumes just after the closing tag of the element that was found.
			elementContents = elementContents.substring(
				endSubelement + tag.length() + 3);
		}

		return result;
	}

    /**
     * Entries pair index by index with replacements; both arrays must keep the same order and
     * length.
     */
    final static char [] specialChars =	{(char)38,  // ampersand
                                                 (char)60,  // less than
                                                 (char)62,  // greater than
                                                 (char)34,  // quotation mark
                                                 (char)39}; // apostrophe

    final static String [] replacements =  {"&amp;",
                                                    "&lt;",
                                                    "&gt;",
                                                    "&quot;",
                                                    "&apos;"};

}
