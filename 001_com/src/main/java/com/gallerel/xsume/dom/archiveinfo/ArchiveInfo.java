/*
 * Parses an XML stream once, in the constructor, into a patch level, a byte size and a list of
 * file names, all filled by an ArchiveInfoHandler.
 */
package com.gallerel.xsume.dom.archiveinfo;

import com.gallerel.xsume.dom.DomException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import uk.co.wilson.xml.MinML;

public class ArchiveInfo 
{

    /**
     * These fields are package-private so the handler can set them. They stay 0 or empty when no
     * matching element appears.
     */
    int patchlevel;
    long size;
    List files = new ArrayList();

    public int getPatchlevel() 
    {
        return patchlevel;
    }

    public Collection getFiles() 
    {
        return files;
    }

    public long getSize() 
    {
        return size;
    }


    public ArchiveInfo(InputStream in) throws DomException 
    {
        MinML parser = new ArchiveInfoHandler(this);
        try 
        {
            parser.parse(new InputStreamReader(in));
        } 
        catch (Exception ex) 
        {
            // Bad numbers also end up here, wrapped in DomException.
            throw new DomException("Failed to parse package info inputstream",ex);
        }
    }

}
