/*
 * Holds a name and value whose name is checked once on construction; lookups compare names
 * case-insensitively, either as a boolean test or as a value fetch that throws on mismatch.
 */
package com.gallerel.servlet.util;

import java.util.StringTokenizer;

public class NVPair
{
    String name;
    String value;

    public NVPair(String name, String value) throws InvalidNVPair
    {
        StringTokenizer st=
            new StringTokenizer(name, "\t\n\r\f");

        // Space is not a delimiter; "a\tb\tc" gives three tokens and is rejected, while "a\tb"
        // gives two and passes.
        if(st.countTokens()>2) {
            throw new InvalidNVPair("Invalid Characters in name "+name, "Invalid Characters in name "+name);
        }

        this.name=name;
        this.value=value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }


    public boolean isName(String name)
    {
        return this.name.equalsIgnoreCase(name);
    }


    public String getValueForName(String name)
        throws InvalidNVPair
    {
        // A null argument never matches, so it reaches the exception.
        if(this.name.equalsIgnoreCase(name))
            return value;
        throw new InvalidNVPair("Invalid NVPair: name: "+this.name+" does not match that asked: "+name, name+value);
    }
}
