package com.gallerel.common.util;

import java.io.IOException;
import java.io.Writer;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Printer;

/**
 * The printer DOMSerializer writes text nodes and character references
 * with: the plain (non-wrapping) printer of the Xerces serializer, whose text
 * calls do not throw. The first write failure is kept and reported by
 * <code>getException</code>, which the serializer checks after flushing.
 */
public class DefaultPrinter extends Printer
{
    public DefaultPrinter(Writer writer, OutputFormat format)
    {
        super(writer, format);
    }

    /**
     * The IOException is caught here so text calls never throw; the failure surfaces later through
     * getException.
     */
    public void printText(char c)
    {
        try
        {
            super.printText(c);
        }
        catch (IOException e)
        {
            keep(e);
        }
    }

    public void printText(String text)
    {
        try
        {
            super.printText(text);
        }
        catch (IOException e)
        {
            keep(e);
        }
    }

    public void printSpace()
    {
        try
        {
            super.printSpace();
        }
        catch (IOException e)
        {
            keep(e);
        }
    }

    /**
     * Only the first failure is kept; later ones are dropped.
     */
    private void keep(IOException e)
    {
        if (_exception == null)
        {
            _exception = e;
        }
    }
}
