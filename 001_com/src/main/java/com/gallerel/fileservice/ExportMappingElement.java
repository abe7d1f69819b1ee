/*
 * Pairs a mapping path with a directory string, both set once in the constructor and read back
 * through two getters.
 */
package com.gallerel.fileservice;

public class ExportMappingElement 
{
    String path;
    String dir;
    
    public ExportMappingElement(String path, String dir)
    {
	this.path = path;
	this.dir=dir;
    }
    
    public String getMappingPath()
    {
        return path;
    }
    
    public String getDirectory()
    {
        return dir;
    }
}
