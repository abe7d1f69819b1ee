package com.gallerel.util;

/**
 * An unbuffered log file whose lines carry the time they were written.
 */
public class DebugFile extends LogFile
{
    public DebugFile(String fileName)
    {
        super(fileName, false);
    }

    public void printlnx(String line)
    {
        // Each line starts with the current time in Date.toString form, then a space.
        println(new java.util.Date() + " " + line);
    }
}
