/*
 * Sends messages to the text area of a test object, with a static switch that silences every
 * instance at once.
 */
package com.gallerel.imedic.lib;

import com.gallerel.imedic.lib.customtest.AbstractTestClass;

public class MedicOutput
{
    protected Object m_obj = null;
    public static MedicOutput sm_instance = null;
    public MedicOutput(Object obj)
    {
        // The object must be an AbstractTestClass, since writeMessage casts it to one.
        m_obj = obj;
    }

    /**
     * Static, so turnOff and turnOn affect all instances.
     */
    private static boolean silent = false;
    public void writeMessage(String msg)
    {
        // Adds a newline to the message and flushes, so each message appears at once on its own
        // line.
        if ( ! silent)
        {
        ((AbstractTestClass)m_obj).appendTextAreaContent(new StringBuffer()
                                                   .append(msg).append("\n").toString());
        ((AbstractTestClass)m_obj).flushTextArea();
        }
    }
    public static MedicOutput instance()
    {
        return sm_instance;
    }
    public static void turnOn()
    {
        silent = false;
    }

    public static void turnOff()
    {
        silent = true;
    }
}
