/*
 * Edits a list of threshold values, from 0 to 100, as comma-separated text. setThresholdValues
 * formats the array and stores that text as the baseline for hasChanged, so it must be called
 * before hasChanged. parseVal turns the text back into shorts and returns null for any item that
 * is not a number or lies outside the range. isInputValid also requires strictly ascending values.
 */
package com.gallerel.corba.logging.console;

import java.util.Vector;

import javax.swing.JTextField;

class ThresholdField extends JTextField 
{
    /**
     * Null until setThresholdValues runs, and hasChanged compares against it.
     */
    String orgText;

    public boolean hasChanged() 
    {
        return(getText().compareTo(orgText) != 0);
    }
    
    public short[] getThresholdValues() 
    {
        // Returns null when the text does not parse.
        return(parseVal(getText()));
    }
    
    public void setThresholdValues(final short values[]) 
    {
        // Example: {10, 50, 90} becomes "10, 50, 90"; an empty array gives "".
        String val = "";
        for(int i = 0; i < values.length; i++) 
        {
            val = val + values[i];
            if(i != (values.length -1))
            {
                val = val + ", ";
            }
        }
        
        orgText = val;
        this.setText(val);
    }
    
    private short[] parseVal(final String val) 
    {
        String strValue;
        Short value;
        int from = 0;
        int to   = 0;
        Vector thresholds = new Vector();
        
        // Empty text skips the loop and yields an empty array; "10," yields [10], but "10,,20"
        // fails because the empty item cannot be parsed.
        while(from < val.length()) 
        {
            // -- Parse out a single value
            //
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
            
            // -- Validate that this is a short.
            //
            try {
                value = new Short(strValue.trim());
            }
            catch(final NumberFormatException ex) 
            {
                return(null);
            }
            
            // -- Make sure the value is in range.
            //
            if((value.shortValue() < 0) || (value.shortValue() > 100))
            {
                return(null);
            }
            thresholds.addElement(value);
            
        }  // while
        
        // -- The value was parsed correctly, make a copy for the caller to consume.
        //
        short[] values = new short[thresholds.size()];
        for(int i = 0; i < thresholds.size(); i++) 
        {
            value = (Short)thresholds.elementAt(i);
            values[i] = value.shortValue();
        }
        return(values);
        
    }  // parseVal()
    
    public boolean isInputValid()
    {
        
        short[] values = parseVal(getText());
        if(values == null)
        {
            return(false);
            
        }  // if
        
        // -- Make sure the values are in ascending order.
        for(int i = 0; i < (values.length -1); i++)
        {
            // Equal neighbours fail, e.g. "10, 10"; an empty list or a single value always passes.
            if(values[i] >= values[i + 1])
            {
                return(false);
                
            }  // if
            
        }  // for
        
        return(true);
        
    }  // isInputValid()

}  // class ThresholdField
