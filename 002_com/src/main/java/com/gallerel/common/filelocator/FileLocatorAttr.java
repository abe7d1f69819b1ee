package com.gallerel.common.filelocator;

/**
 * Describes one locator. type is a FileLocatorFactory constant, and type_specific_data must match
 * the cast that type expects.
 */
public class FileLocatorAttr
{
    public int type;
    public Object type_specific_data;
    // type specific data type:
    // ------------------------
    // FileNameListLocator - String[]
    // DirectoryListLocator - String[]
    // ClassPathLocator - not used
    // JarLocator - not used

}
