/*
 * Gathers the text of each element and, when certain tags close, stores that text in the
 * ArchiveInfo being built. Tags it does not recognise are ignored.
 */
package com.gallerel.xsume.dom.archiveinfo;

import org.xml.sax.AttributeList;

import uk.co.wilson.xml.MinML;

class ArchiveInfoHandler extends MinML 
{
    private StringBuffer sb;
    private final ArchiveInfo archiveInfo;

    ArchiveInfoHandler(ArchiveInfo archiveInfo) 
    {
        this.archiveInfo = archiveInfo;
        sb = new StringBuffer();
    }

    public void startElement(String name,AttributeList alist) 
    {
        // The buffer is reset at every opening tag, so it holds only the text after the most
        // recently opened tag.
        sb.setLength(0);
    }

    public void characters(char[] ch,int start,int length) 
    {
        sb.append(ch,start,length);
    }

    public void endElement(String name) 
    {
        // The text is not trimmed, so surrounding spaces make parseInt or parseLong throw.
        if (name.equals("patchlevel")) 
        {
            archiveInfo.patchlevel = Integer.parseInt(sb.toString());
        } 
        else if (name.equals("size")) 
        {
            archiveInfo.size = Long.parseLong(sb.toString());
        } 
        else if (name.equals("file")) 
        {
            archiveInfo.files.add(sb.toString());
        }
    }
}
