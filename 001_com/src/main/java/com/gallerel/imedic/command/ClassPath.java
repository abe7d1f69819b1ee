/*
 * Builds a class-path string from the added locations in insertion order, joined by
 * Constants.PATH_SEPARATOR with none before the first entry; for example a and b give a, the
 * separator, then b, and no locations give an empty string.
 */
package com.gallerel.imedic.command;

import com.gallerel.imedic.Constants;

import java.util.Vector;

public class ClassPath
{
    private Vector elements = new Vector();

    public void addLocation(String location)
    {
        elements.add(location);
    }

    public String getPath()
    {
        StringBuffer path = new StringBuffer();

        for (int i=0; i<elements.size(); ++i)
        {
            String element = (String)elements.elementAt(i);
            
            if (i > 0)
            {
                path.append(Constants.PATH_SEPARATOR);
            }
            
            path.append(element);
        }

        return path.toString();
    }
}
