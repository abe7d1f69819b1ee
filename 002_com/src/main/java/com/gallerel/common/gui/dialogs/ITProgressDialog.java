package com.gallerel.common.gui.dialogs;

import java.awt.Frame;
import java.lang.reflect.Constructor;

import org.apache.log4j.Logger;

/**
 * Factory choosing a progress dialog implementation by the running Java specification version.
 */
public class ITProgressDialog
{
    // Public methods
    // ---------------------------------------------------------------------
    
    /**
     * Creates an ITProgressDialog instance (implementation fit for the runtime VM)
     * 
     * @param frame The owner of the dialog
     * @param message The text message to appear with the progress bar
     * @return A runtime-specific instance of ITProgressDialog
     */
    static public ITDialog createProgressDialog(Frame frame, String message)
    {
        String className = null;
        ITDialog instance = null;
        // Only an exact "1.3" selects the 1.3 implementation; any other version string uses the
        // 1.4 one.
        if(System.getProperty("java.specification.version").equals("1.3"))
            className = "com.gallerel.common.gui.dialogs.ITProgressDialog13Impl";
        else
            // Using 1.4 implementation with all 1.5 and up runtimes
            className = "com.gallerel.common.gui.dialogs.ITProgressDialog14Impl";

        try
        {
            // create a specific class instance via reflection
            Class theClass = Class.forName(className);
            // Both implementations must declare a public (Frame, String) constructor for this
            // lookup to succeed.
            Constructor constructor = theClass.getConstructor(new Class[]{class$("java.awt.Frame"), class$("java.lang.String")});
            instance = (ITDialog)constructor.newInstance(new Object[]{frame, message});
        }
        catch(Exception e)
        {
            // Any failure is only logged, so callers must handle a null return.
            logger.error(e.toString());
        }

        if (instance != null)
            logger.debug("return instance of class: "+instance.getClass().getName());
        return instance;
    }
    
    /**
     * Get a class object for the class name.
     *
     * @param className the name of the class to load
     *
     * @return the class object
     */
    static Class class$(final String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The class logger
     */
    private static Logger logger = Logger.getLogger(class$("com.gallerel.common.gui.dialogs.ITProgressDialog").getName());
}
