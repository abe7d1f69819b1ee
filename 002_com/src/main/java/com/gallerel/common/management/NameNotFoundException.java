package com.gallerel.common.management;

/**
 * This exception is thrown when a required attribute, operation or operation
 * parameter name can't be found.
 */
public class NameNotFoundException extends Exception
{
    /**
     * Creates a <code>NameNotFoundException</code> with a detailed
     * description of the message associated with the <code>Throwable</code>.
     * @param oldName a MBean element name that was not found.
     * @param newName the new MBean element name that was refused since the old name wasn't found.
     */
    public NameNotFoundException(String oldName, String newName)
    {
        // The old name is repeated in the message so it can be read without the surrounding call.
        super(new StringBuffer().append("Cannot change name from '").append(oldName).append("' to '").append(newName).append("' as name '").append(oldName).append("' not found.").toString());
    }

    /**
     * Creates a <code>NameNotFoundException</code>.
     * @param name a name which was not found while trying to set a description or a name.
     */
    public NameNotFoundException(String name)
    {
        super(new StringBuffer().append("Name '").append(name).append("' not found.").toString());
    }
}
