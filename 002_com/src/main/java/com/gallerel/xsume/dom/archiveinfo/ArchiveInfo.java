/*
 * Holds the metadata of an archive: a patch level, a total size, and a map of file names to sizes.
 * It can also hold named substitutions, each with its own file list and patch level, and all of
 * this is read from and written back as XML. Both constructors parse the stream once through init,
 * whose MinML handler fills the fields directly; the File constructor also remembers the file so
 * write() can rewrite it in place. Substitutions are looked up by a key string that
 * createSubstitutionString builds from a map. Lookups fall back to the top-level files and patch
 * level when no key is given or no substitutions exist.
 */
package com.gallerel.xsume.dom.archiveinfo;

import com.gallerel.xsume.dom.DomException;
import com.gallerel.xsume.util.XmlWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.xml.sax.AttributeList;

import uk.co.wilson.xml.MinML;

public class ArchiveInfo {
    int     patchlevel;
    long    size;
    /**
     * Top-level file name to Integer size; the parser adds entries here for file tags outside any
     * substitution element.
     */
    Map     files              = new HashMap();
    /**
     * Created lazily by getSubstitutionMap as a TreeMap, so substitutions are kept and written in
     * key order.
     */
    private Map substitutions  = null;
    /**
     * Set only by the File constructor after init returns; write() with no argument uses it, so
     * with the stream constructor it stays null.
     */
    private File file          = null;

    /* Substitution format: TreeMap{
                    String -> Object[]{
                                    Map{ String(name) -> Integer(size) },
                                    Integer(patchlevel)
                             }
               }
     */

   
    public ArchiveInfo( File f ) throws DomException {
        FileInputStream fin = null;
        try {
            fin = new FileInputStream( f );
            init( fin );
            file = f;
        }
        catch( DomException ex ) {
            // Rethrown as is so parse errors from init keep their own message; any other
            // exception, such as a missing file, is wrapped.
            throw ex;
        }
        catch( Exception ex ) {
            throw new DomException( "Failed to parse package info inputstream", ex );
        }
        finally {
            // The stream is closed whether parsing succeeded or not, and a failure to close is
            // ignored.
            try {
                if( fin != null )
                    fin.close();
            }
            catch( Exception ex ) {}
        }
    }
    public ArchiveInfo( InputStream in ) throws DomException {
        init( in );
    }

    /**
     * Synchronized so concurrent first calls create a single TreeMap. getFiles and getPatchlevel
     * read the field directly, so they see null until some call here has created it.
     */
    final synchronized Map getSubstitutionMap() {
        if( substitutions == null )
            substitutions = new TreeMap();
        return substitutions;
    }

    /**
     * Joins the entries as key=value pairs separated by commas, in the map's iteration order;
     * {os=linux, arch=x86} iterated in that order gives "os=linux,arch=x86". Keys and values must
     * be Strings or the casts throw ClassCastException. Null or empty input yields null, which the
     * getters treat as no substitution.
     */
    public static String createSubstitutionString( Map mutableSubs ) {
        if( mutableSubs == null || mutableSubs.isEmpty() )
            return null;
        
        // Condition the map so that it looks as expected
        // This is a little crude - requires the ordering to
        // be consistent.
        Iterator it = mutableSubs.entrySet().iterator();
        StringBuffer buf = new StringBuffer();
        while( it.hasNext() ) {
            Map.Entry ent = (Map.Entry)it.next();
            if( buf.length() != 0 )
                buf.append( ',' );
            buf.append( (String)ent.getKey() );
            buf.append( "=" );
            buf.append( (String)ent.getValue() );
        }
        return buf.toString();
    }

    /**
     * Returns the live key set of the substitution map, so removing a key from it removes the
     * whole substitution.
     */
    public Collection getSubstitutions() {
        return getSubstitutionMap().keySet();
    }

    public boolean hasSubstitution( Map mutableSubs ) {
        if( mutableSubs == null || mutableSubs.isEmpty() )
            return false;
        // An empty map gives a null key, which no substitution has.
        return getSubstitutionMap().containsKey( createSubstitutionString( mutableSubs ) );
    }
    
    /**
     * Replaces any existing entry for s with an empty file map and the given patch level.
     */
    public void addSubstitution( String s, int pl ) {
        getSubstitutionMap().put( s, new Object[]{ new HashMap(), new Integer(pl) } );
    }
    /**
     * addSubstitution must have been called for s first; otherwise get returns null and obj[0]
     * throws NullPointerException. A repeated file name overwrites its size.
     */
    public void addSubstitutionFile( String s, String f, int sz ) {
        Object[] obj = (Object[])(getSubstitutionMap().get( s ));
        Map list = (Map)obj[0];
        list.put( f, new Integer(sz) );
    }

    public void removeSubstitution( Map mutableSubs ) {
        removeSubstitution( createSubstitutionString( mutableSubs ) );
    }
    public void removeSubstitution( String subs ) {
        if( subs == null )
            return;
        // Removing the key through the key set view drops the whole entry, file list and patch
        // level included.
        getSubstitutions().remove( subs );
    }

    public Collection getFiles( Map mutableSubs ) {
        return getFiles( createSubstitutionString( mutableSubs ));
    }
    /**
     * Returns the top-level file names when subs is null or no substitutions exist, an empty list
     * for an unknown key, and otherwise that substitution's file names.
     */
    public Collection getFiles( String subs ) {
        if( subs == null || substitutions == null || substitutions.isEmpty() )
            return files.keySet();

        Object[] obj = (Object[])substitutions.get( subs );
        if( obj == null )
            return new ArrayList();

        Map list = (Map)obj[0];
        return list.keySet();
    }

    public void setPatchlevel( int i ) {
        patchlevel = i;
    }

    public int getPatchlevel( Map mutableSubs ) {
        return getPatchlevel( createSubstitutionString( mutableSubs ));
    }
    /**
     * Same fallback rules as getFiles: the top-level patch level when there is no key or no
     * substitution, and -1 for an unknown key.
     */
    public int getPatchlevel( String subs ) {
        if( subs == null || substitutions == null || substitutions.isEmpty() )
            return patchlevel;

        Object[] obj = (Object[])substitutions.get( subs );
        if( obj == null )
            return -1;

        Integer list = (Integer)obj[1];
        return list.intValue();
    }

    public long getSize() {
        return size;
    }

    /**
     * Looks only in the top-level file map and returns -1 for an unknown name.
     */
    public int getFileSize( String f ) {
        Integer iObj = (Integer)files.get( f );
        return iObj == null ? -1 : iObj.intValue();
    }

    public void write() throws IOException {
        write( file );
    }
    /**
     * Writes an archive element holding patchlevel, an optional mutations block, files with size
     * attributes, and size, which are the tags init reads back. Substitution files are written by
     * name only, without a size attribute.
     */
    public void write( File outFile ) throws IOException {
        FileWriter fout = null;
        PrintWriter pw = null;
        try {
            // Any old file is deleted first; mkdir creates only the immediate parent directory,
            // and its result is not checked.
            if( outFile.exists() )
                outFile.delete();
            File parentDir = outFile.getParentFile();
            if( parentDir != null )
                parentDir.mkdir(); // Just in case
            fout = new FileWriter( outFile );
            pw = new PrintWriter( fout );
            XmlWriter w = new XmlWriter( pw );
            w.startTag( "archive" );
            w.valueTag( "patchlevel", String.valueOf(patchlevel) );

            // The mutations block is left out when there are no substitutions.
            if( substitutions != null && !substitutions.isEmpty() ) {
                w.startTag( "mutations" );
                Iterator it = substitutions.entrySet().iterator();
                while( it.hasNext() ) {
                    Map.Entry fe = (Map.Entry)it.next();
                    Object[] obj = (Object[])fe.getValue();
                    w.startTag( "substitution", new String[]{ "subs", (String)fe.getKey(), "patchlevel", obj[1].toString() } );
                    Iterator it2 = ((Map)obj[0]).keySet().iterator();
                    while( it2.hasNext() ) {
                        String fe2 = (String)it2.next();
                        w.valueTag( "file", fe2 );
                    }
                    w.endTag( "substitution" );
                }
                w.endTag( "mutations" );
            }
            
            w.startTag( "files" );
            Iterator it = files.entrySet().iterator();
            while( it.hasNext() ) {
                Map.Entry fe = (Map.Entry)it.next();
                w.valueTag( "file", new String[]{"size", fe.getValue().toString()}, (String)fe.getKey() );
            }
            w.endTag( "files" );
            w.valueTag( "size", String.valueOf(size) );
            w.endTag( "archive" );
        }
        finally 
        {
            // Flushing before closing pushes buffered output to the file; exceptions here are
            // swallowed so they do not mask one from the try block.
            try {
                if( pw != null )
                    pw.flush();
                if( fout != null )
                    fout.close();
            }
            catch( Exception ex ) {}
        }
    }

    /**
     * The handler keeps per-element state: sb collects the text of the current element and is
     * cleared at every start tag, and fsize holds the size attribute of the current file tag.
     */
    private void init( InputStream in ) throws DomException {
        final MinML parser = new MinML() {
                private StringBuffer sb = new StringBuffer(); 
                private int  fsize;
                // Points at the top-level files map except while inside a substitution element, so
                // each file tag goes to whichever list is open.
                private Map  filelist = files;
                private String sublist = null;
                private int pl = 0;
                
                public void startElement( String name, AttributeList alist )
                {   
                    sb.setLength(0);
                    fsize = 0;
                    if( name.equals( "file" ) ) {
                        for( int x = 0; x < alist.getLength(); x++ ) {
                            if( alist.getName(x).equals( "size" ) ) {
                                fsize = Integer.parseInt( alist.getValue(x) );
                            }
                        }
                    }
                    else if( name.equals( "substitution" ) ) {
                        // A fresh map collects this substitution's files; pl stays 0 when the
                        // patchlevel attribute is missing.
                        filelist = new HashMap();
                        pl = 0;
                        for( int x = 0; x < alist.getLength(); x++ ) {
                            if( alist.getName(x).equals( "subs" ) ) {
                                sublist = alist.getValue(x);
                            }
                            if( alist.getName(x).equals( "patchlevel" ) ) {
                                pl = Integer.parseInt( alist.getValue(x) );
                            }
                            
                        }
                    }
                }
                public void characters( char[] ch, int start, int length )
                {
                    sb.append( ch, start, length );
                }
                public void endElement( String name )
                {
                    if( name.equals( "patchlevel" ) ) {
                        // parseInt throws NumberFormatException on non-numeric text, and the catch
                        // around parse wraps that in DomException.
                        patchlevel = Integer.parseInt( sb.toString() );
                    }
                    else if( name.equals( "size" ) ) {
                        size =  Long.parseLong( sb.toString() );
                    }
                    else if( name.equals( "file" ) ) {
                        // The element text is the file name; fsize is 0 when the tag had no size
                        // attribute.
                        filelist.put( sb.toString(), new Integer(fsize) );
                    }
                    else if( name.equals( "substitution" ) ) {
                        // The substitution is stored under its subs attribute with the collected
                        // files. filelist then goes back to the top-level map for later file tags.
                        getSubstitutionMap().put( sublist, new Object[]{ filelist, new Integer(pl) } );
                        filelist = files;
                    }
                }
        };
        
        try
        {
            parser.parse( new InputStreamReader( in ) );
        }
        catch (Exception ex)
        {
            throw new DomException( "Failed to parse package info inputstream", ex );
        }
        
    }
}
