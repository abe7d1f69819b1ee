package com.gallerel.corba.art.dynany;

import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;

/**
 * Decimal text of a fixed value reduced to digits with at most one dot. The sign is kept apart in
 * m_is_negative and added back only by get_fixed_string.
 */
class fixed_dec
{
    //constructor needs to be a no frills constructor..
    public fixed_dec(String val)
    throws TypeMismatch
    {
        m_str = val;

        String val4 = validate_string(val);
        parse_string(val4);

        //final construction with the scale and digit counts set
        m_str = val4;

    }

    /**
     * Drops the last delta characters and recounts, so delta must not exceed the length. "12.34"
     * with delta 1 becomes "12.3" with scale 1. Cutting down to "12." gives scale 0 and 2 digits.
     */
    public void truncate(int delta)
    {
        String new_str = m_str.substring(0,m_str.length() - delta);
        parse_string(new_str);

        m_str = new_str;

    }

    public String get_fixed_string()
    {
        String val;

        if(m_is_negative)
        {
            val = "-" + m_str;
        }
        else
        {
            val = m_str;
        }

        return val;
    }
    public int scale()
    {
        return m_scale;
    }
    public int total_digits()
    {
        return m_total_digits;
    }
    public int integer_digits()
    {
        return m_integer_digits;
    }

    /**
     * Strips trailing spaces, one trailing D or d, leading spaces, one leading +, then one leading
     * - (recorded as the sign), then leading zeros and, after a dot, trailing zeros. Example:
     * "  -0012.3400D" gives "12.34", negative. A second dot or any non-digit throws TypeMismatch.
     * An empty result or a lone dot becomes "0".
     */
    private String validate_string(String val)
    throws TypeMismatch
    {
        String val2,val3,val4;

        if(val.length() == 0)
        {
            throw new TypeMismatch();
        }

        //remove any trailing spaces if they exist..
        val2 = cut_from_back(val,' ');

        // remove a trailing D character
        if(val2.endsWith("D") || val2.endsWith("d"))
        {
            val2 = val2.substring(0,val2.length()-1);
        }

        //remove leading spaces if they exist..
        val3 = trim_from_front(val2,' ');

        //see if there is a '+' sign and then remove it if it comes first
        if(val3.charAt(0) == '+')
        {
            val3 = val3.substring(1);
        }

        //see if there is a '-' sign and record if it comes first..
        if(val3.charAt(0) == '-')
        {
            val3 = val3.substring(1);
            m_is_negative = true;
        }
        else
        {
            m_is_negative = false;
        }

        //now remove all preceding zeros and any trailing zeros after a dot
        val4 = trim_from_front(val3,'0');
        if(val4.indexOf('.') >= 0)
        {
            val4 = cut_from_back(val4,'0');
        }

        //now look for a second dot or any non digit character
        boolean found_dot = false;
        for(int i=0;i<val4.length();i++)
        {
            char c = val4.charAt(i);

            //if we come across a dot and we have already had one we have a problem
            if(c == '.')
            {
                if(found_dot)
                {
                    throw new TypeMismatch();
                }
                else
                {
                    found_dot = true;
                }
            }
            else
            {
                //oh oh its not numeric there is a problem..
                if(!Character.isDigit(c))
                {
                    throw new TypeMismatch();
                }
            }
        }

        //last thing if there is dot with no after or the remaining string is empty
        //set the string to "0"
        val4 = cut_from_back(val4,'.');
        if((val4.length() == 0) || val4.equals("."))
        {
            val4 = "0";
        }

        return val4;
    }

    /**
     * Example "12.34": scale 2, total digits 4, integer digits 2. ".5", whose leading zero was
     * already removed, gives scale 1, total 1, integer 0.
     */
    private void parse_string(String val)
    {
        String input = val;

        //find the dot if it exists
        int position = input.indexOf('.');

        if(position < 0)
        {
            //no scale then the string is made up of integers.
            m_scale = 0;
            m_total_digits = input.length();
        }
        else
        {
            //digits after the dot, and all digits without the dot
            m_scale = input.length() - (position+1);
            m_total_digits = input.length() - 1;
        }

        //thats more than enough information to get the values..
        m_integer_digits = m_total_digits - m_scale;

    }

    /**
     * Returns val unchanged when its first character differs from value, and "" when every
     * character equals it.
     */
    private String trim_from_front(String val, char value)
    {
        String output = val;

        int count;
        for(count=0;count<val.length();count++)
        {
            if(val.charAt(count) != value)
            {
                break;
            }
        }

        if(count > 0)
        {
            output = val.substring(count);
        }

        return output;
    }

    /**
     * Returns val unchanged when its last character differs from value, and "" when every
     * character equals it.
     */
    private String cut_from_back(String val, char value)
    {
       String output = val;

       int count;
       for(count=(val.length()-1);count>=0;count--)
       {
           if(val.charAt(count) != value)
           {
               break;
           }
       }
       if(count < (val.length()-1))
       {
           output = val.substring(0,count+1);
       }

       return output;
    }

    private int m_scale;
    private int m_total_digits;
    private int m_integer_digits;
    private String m_str;
    private boolean m_is_negative;
};
