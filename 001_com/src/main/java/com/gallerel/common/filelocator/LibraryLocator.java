package com.gallerel.common.filelocator;

import java.io.File;
import java.util.StringTokenizer;

/**
 * LibraryLocator loads in the shared/dynamic library with the name
 * supplied by the user. It requires you to supply it with the name of
 * the library (pass as part of the constructor) and the version
 * of the library that you'd like to load in.
 * 
 * The library is first searched for on java.library.path and then
 * in the default installation directory for the platform.
 */
public class LibraryLocator
{
    /**
     * Initialise the library loading routine with the library name
     * and version.
     **/
    public LibraryLocator(String lib_name, String version)
    {
        m_lib_name = lib_name;
        m_version  = version;
    }

    /**
     * Based on the internal lib name and version, attempt
     * to load the corresponding shared/dynamic library into
     * your app..
     *
     * @returns true if the load suceeded, false if not
     */
    public boolean load_library()
    {
        boolean loaded = false;

        // The library name we expect in the system path
        String lib_system  = "";
        
        // Where we expect to find the library
        String lib_full_path   = "";
        
        // Find out about this system so we can construct
        // a library name according to this platforms conventions.
        String os   = System.getProperty("os.name"); // Operating system
        // os.name is matched by exact string, so a name outside the cases below falls through to
        // the x86 check and then to a false return.
        String arch = System.getProperty("os.arch"); // Architecture

        
        // Every non-Windows branch builds the name with an "libit_" prefix; only the suffix layout
        // and the placement of the version differ.
        if(os.equals("SunOS"))
        {
            // Sun's rule for naming shared/dynamic libraries
            // is to prefix them with "lib", and append the
            // version number to differentiate.
            
            lib_system    =  "libit_" + m_lib_name + ".so." + m_version;
            lib_full_path =  "/opt/iona/shlib/" + lib_system;
        }
        else if(os.equals("Irix"))
        {
            // Irix is much the same as Solaris in the naming of it's shared
            // libraries.
            
            lib_system    =  "libit_" + m_lib_name + ".so." + m_version;
            lib_full_path =  "/opt/iona/shlib/" + lib_system;
        }
        else if(os.equals("HP-UX"))
        {
            // HP-UX has a slightly different naming scheme - the version
            // follows the name after a dot, with no .so suffix
            
            lib_system    =  "libit_" + m_lib_name + "." + m_version;
            lib_full_path =  "/opt/iona/shlib/" + lib_system;
        }
        else if(os.equals("AIX"))
        {
            // AIX version is added to the -name- of the file - not at the end
            // (e.g. libit_name7.2.8.so)
            lib_system    =  "libit_" + m_lib_name + m_version + ".so";
            lib_full_path =  "/opt/iona/shlib/" + lib_system;
        }
        else if(os.equals("OSF1"))
        {
            // e.g. libit_glib7.2i.so
            lib_system    =  "libit_" + m_lib_name + m_version + ".so";
            lib_full_path =  "/opt/iona/shlib/" + lib_system;
        }
        
        else if(os.equals("Linux"))
        {
            // Linux has the version appended as with Sun.
            lib_system    =  "libit_" + m_lib_name + ".so." + m_version;
            lib_full_path =  "/opt/iona/shlib/" + lib_system;
        }
        else if(os.equals("Windows NT"))
        {
            // WARNING:  This extension is hardcoded
            lib_system    =  "it_" + m_lib_name + m_version + ".dll";
            
            // The IONA dlls are expected to be installed here
            lib_full_path =  "C:\\PROGRA~1\\iona\\bin\\" + lib_system;
        }
        else if(arch.equals("x86"))
        {
            // Other x86 systems use the Windows naming scheme.
             
            lib_system    =  "it_" + m_lib_name + m_version + ".dll";
            lib_full_path =  "C:\\PROGRA~1\\iona\\bin\\" + lib_system;
        }
        else
        {
            // we dont know how to load libraries on this os/arch combination
            return false;
            
        }// end-else
        
        
        // Check the system library path for the library - if we find it, try and load
        // it.
        boolean lib_in_syspath = false;
        // Stays null unless a readable file is found, and System.load is reached only when
        // lib_in_syspath is true.
        String  lib_apath      = null;
        String paths = System.getProperty("java.library.path");
        
        // Only look at the system path if it is available
        if(paths != null && paths.length() != 0)
        {
            // Splitting on File.pathSeparator makes this ':' on Unix and ';' on Windows, and empty
            // segments are dropped.
            StringTokenizer token = new StringTokenizer (paths, File.pathSeparator, false);
            
            int count      = token.countTokens();
            String next_path = null;
            
            // The loop stops at the first readable match, so an earlier entry on java.library.path
            // wins over later ones.
            for (int i=0; i<count && lib_in_syspath == false; i++)
            {
                next_path = token.nextToken();
                
                lib_apath = next_path + File.separator + lib_system;
                
                // Look for the library in this position
                File lib_file = new File(lib_apath);

                // canRead is false both for a missing file and for an unreadable one, and either
                // case moves the search on to the next directory.
                if(lib_file != null && lib_file.canRead())
                {
                    lib_in_syspath = true;
                }
            
            }// end-for
            
        }// end-if
	        
        // Not on the system path - fall back to the default install location
        if(lib_in_syspath==false)
        {
            File lib_file                 = new File(lib_full_path);
            if(lib_file != null && lib_file.canRead())
            {
                lib_in_syspath = true;
                lib_apath      = lib_full_path;
            }	        
        }
        
        // A failed load is reported as false, not thrown. Errors other than UnsatisfiedLinkError
        // still propagate.
        try
        {
            if(lib_in_syspath == true)
            {	            
                System.load(lib_apath);
	            
                // We've loaded up ok
                loaded = true;
            }
	        
        }catch(SecurityException se)
         {
            loaded = false;
        }catch(UnsatisfiedLinkError ule)
         {
            loaded = false;
        }
        
        return loaded;
        
    }// end-load_library()
    
    
    private String m_lib_name;
    private String m_version;
    
}// end-LibraryLocator
