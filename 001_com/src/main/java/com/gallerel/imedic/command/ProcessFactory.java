/*
 * Collects command tokens, with the program first, and starts them as one external process.
 */
package com.gallerel.imedic.command;

import java.io.IOException;
import java.util.Vector;

public class ProcessFactory
{
    Vector arguments = new Vector();        //of type string
    
    Process start()
    {
        Process process = null;
        
        try
        {
            // Each element is passed as a separate token, so spaces inside it are not split; an
            // IOException makes this return null, which callers must check.
            process = Runtime.getRuntime().exec((String[])arguments.toArray(new String[0]));
        }
        catch (IOException e)
        {
        }
        
        return process;
    }

    public void addArgument(String argument)
    {
        arguments.add(argument);
    }

    public void addArguments(Vector arguments)
    {
        this.arguments.addAll(arguments);
    }
}
