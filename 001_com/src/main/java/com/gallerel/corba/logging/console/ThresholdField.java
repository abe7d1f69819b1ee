/*
 * Holds a comma-separated list of percentage thresholds. setThresholdValues formats the values and
 * records the text as the baseline for hasChanged. parseVal splits on commas and trims each piece,
 * returning null for a non-number or a value outside 0..100. isInputValid additionally requires
 * strictly ascending values.
 */
package com.gallerel.corba.logging.console;

import java.util.Vector;

import javax.swing.JTextField;

//
//   class:   ThresholdField
//  
//
//  utility class to handle percentage field input verification
//    
//
class ThresholdField extends JTextField 
{

    /**
     * Null until setThresholdValues runs, which hasChanged depends on.
     */
    String orgText;

    public short [] getThresholdValues()
    {
	return parseVal(getText());
    }

    public boolean hasChanged()
    {
	return (getText().compareTo(orgText) != 0);
    }
    
    public boolean isInputValid()
    {
	short[] values = parseVal(getText());

	if(values == null)
	    return false;

	// check for ascending sequence
	int i;
	// "10, 50, 90" passes and "50, 50" fails. An empty or single-value list passes.
	for(i=0; i<values.length-1; i++)
	{
	    if(values[i] >= values[i+1])
	    {
	       return false;
	    }
	}

	return true;
    }

    // worker
    //
    private short[] parseVal(String val)
    {
	int to = 0;
	int from = 0;
	String strValue;

	Vector thresholds;
	thresholds = new Vector();

	// Empty text yields an empty array, not null. A trailing comma is ignored ("10," gives [10]),
	// but a leading one fails because the empty piece will not parse.
	while(from < val.length())
	{
	    to = val.indexOf(',', from);
	    
	    if(to == -1)
	    {
		strValue = val.substring(from);
		from = val.length();
	    }
	    else
	    {
	    	strValue = val.substring(from, to);
		from = to + 1;
	    }

	    Short value;
	    try
	    {
		value = new Short(strValue.trim());
	    }
	    catch(NumberFormatException e)
	    {
		return null;
	    }

	    // For example, "101" or "-5" makes the whole parse return null.
	    if(value.shortValue() < 0 || value.shortValue() > 100)
		return null;


            thresholds.addElement(value);
	}

	short[] values;
	values = new short[thresholds.size()];

	int i; 
	for(i=0; i<thresholds.size(); i++)
	{
	    Short value;
	    value = (Short)thresholds.elementAt(i);
	    values[i] = value.shortValue();
	}

	return values;
    } 


    /**
     * {10, 50} becomes "10, 50".
     */
    public void setThresholdValues(short [] values)
    {
	int i;
	
	String val = new String("");
	for(i=0; i<values.length; i++)
	{
	    val += values[i];
	    if(i != values.length - 1)
		val += ", ";
	}

	orgText = val;
	
	setText(val);
	    
    }
}
