/*
 * Compares available disk space, as reported by CommonUtils.getDiskSpace, with a minimum byte
 * count read from the "byte" property, and reports the space in megabytes.
 */
package com.gallerel.imedic.builtin;

import com.gallerel.imedic.engine.definition.TestDefinitionDecorator;
import com.gallerel.imedic.lib.CommonUtils;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

/**
 * CheckDiskSpace class to check if there is sufficient disk space available.
 *
 */
public class CheckDiskSpace
   extends AbstractTestClass {

    /**
     * Stays -1 when "byte" is absent or not a number, because the parse error is only printed. In
     * that case any nonzero disk space passes with status 0.
     */
    private long m_minByte = -1;
    private TestDefinitionDecorator m_test;

    public CheckDiskSpace(TestDefinitionDecorator test)
    {
        m_test = test;
        // Retrieves the minimum disk space requirement in bytes
        // from the test definition.
        String minString = test.getProperties().getProperty("byte");
        try
        {
            m_minByte = Long.parseLong(minString);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public String toString()
    {
        return m_test.getName();
    }

    public String getDesc()
    {
        return m_test.getDescription();
    }

    public int runTest()
    {
        // Find available disk space
        long diskSpace = CommonUtils.getDiskSpace();
        // A result of 0 is taken to mean the space could not be read, and it gives status 2.
        if ( 0 == diskSpace )
        {
            setStatus( 2 );
            setOutput( "Could not obtain Available Disk Space" );
        }
        else
        {
            // Divides by 1024*1024, so 5368709120 bytes prints as 5120.0 Mb.
            float megaByte = (float) (diskSpace / (1024.0 * 1024) );  
            setOutput( "Available disk space: " + megaByte + " Mb" );

        
        	if ( diskSpace < m_minByte )
            {
                float minMegaByte = (float) (m_minByte / (1024.0 * 1024) );
                appendOutput( "\n\nYou are recommended to have at least " + minMegaByte + "Mb of disk space." );
                // Too little space gives status 1, not the status 2 used when the space cannot be
                // read.
                setStatus( 1 );
            }
        	else
        		setStatus( 0 );
        }

        return getStatus();
    }
}
