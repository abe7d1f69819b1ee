/*
 * Pulls two values out of a small XML fragment by plain text search: the text between the first
 * <attribtype> and </attribtype> tags, then the text between <value> and </value>. The constructor
 * trims its input and parses at once, and any value whose tags are absent stays null.
 */
package com.gallerel.management.common.util;

public class AttrXMLParser
{
    public AttrXMLParser(String XMLstring)
    { 
	parseString(XMLstring.trim());
    }

    public void parseString(String XMLstring)
    {
	/////////////////
	// first get attribtype
	/////////////////

	final String open_attrib_type_tag_str = "<attribtype>";
	final String close_attrib_type_tag_str = "</attribtype>";

	int index = XMLstring.indexOf(open_attrib_type_tag_str);
	int end_index = XMLstring.indexOf(close_attrib_type_tag_str);

	// Without a type the value tags are never searched, so both getters then return null.
	if(index >= 0 && end_index >= 0)
	{ 
	    attribType = XMLstring.substring(index+open_attrib_type_tag_str.length(),
					     end_index);
	}
	else
	{
	    return;
	}


	/////////////////
	// now let's get value
	/////////////////
	final String open_value_tag_str = "<value>";
	final String close_value_tag_str = "</value>";

	index = XMLstring.indexOf(open_value_tag_str);
	end_index = XMLstring.indexOf(close_value_tag_str);

	if(index >= 0 && end_index >= 0)
	{
	    attribValue = XMLstring.substring(index+open_value_tag_str.length(),
					      end_index);
	}
	else
	{
	    return;
	}
    }

    public String getAttribType()
    {
	return attribType;
    }

    public String getValue()
    {
	return attribValue;
    }

    private String attribType;
    private String attribValue;
}
