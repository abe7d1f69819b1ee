/*
 * Finds and loads a native library whose file name is built from a base name and a version
 * following the naming pattern of the detected OS. load_library() searches java.library.path for a
 * readable file of that name, then falls back to a fixed install path, and reports whether
 * System.load succeeded.
 */
package com.gallerel.common.filelocator;

import java.io.File;
import java.util.StringTokenizer;

public class LibraryLocator
{
    private String      m_lib_name;
    private String      m_version;


    public LibraryLocator( String lib_name, String version )
    {
        m_lib_name      = lib_name;
        m_version       = version;
    }


    /**
     * Returns false without searching when neither os.name nor os.arch matches a known value. For
     * base name "orb" and version "3" the patterns give "libit_orb.so.3", "libit_orb.3",
     * "libit_orb3.so" or "it_orb3.dll".
     */
    public boolean load_library()
    {
        String      os_name     = System.getProperty("os.name");
        String      os_arch     = System.getProperty("os.arch");
        String      local_name  = null;
        String      full_path   = null;
        boolean     loaded      = false;


        if ( os_name.equals("SunOS") )
        {
            local_name  = "libit_" + m_lib_name + ".so." + m_version;
            full_path   = "/opt/iona/shlib/" + local_name;
        }
        else
        if ( os_name.equals("Irix" ) )
        {
            local_name  = "libit_" + m_lib_name + ".so." + m_version;
            full_path   = "/opt/iona/shlib/" + local_name;
        }
        else
        if ( os_name.equals("HP-UX" ) )
        {
            local_name  = "libit_" + m_lib_name + "." + m_version;
            full_path   = "/opt/iona/shlib/" + local_name;
        }
        else
        if ( os_name.equals("AIX") )
        {
            local_name  = "libit_" + m_lib_name + m_version + ".so";
            full_path   = "/opt/iona/shlib/" + local_name;
        }
        else
        if ( os_name.equals("OSF1") )
        {
            local_name  = "libit_" + m_lib_name + m_version + ".so";
            full_path   = "/opt/iona/shlib/" + local_name;
        }
        else
        if ( os_name.equals("Linux") )
        {
            local_name  = "libit_" + m_lib_name + ".so." + m_version;
            full_path   = "/opt/iona/shlib/" + local_name;
        }
        else
        if ( os_name.equals("Windows NT") )
        {
            local_name  = "it_" + m_lib_name + m_version + ".dll";
            full_path   = "C:\\PROGRA~1\\iona\\bin\\" + local_name;
        }
        else
        if ( os_arch.equals("x86") || os_arch.equals("amd64") )
        {
            // Reached for any os.name not matched above whose os.arch is x86 or amd64.
            local_name  = "it_" + m_lib_name + m_version + ".dll";
            full_path   = "C:\\PROGRA~1\\iona\\bin\\" + local_name;
        }
        else
            return false;


        String full_name        = null;
        String java_lib_path    = System.getProperty("java.library.path");
        boolean found           = false;

        // A missing or empty java.library.path goes straight to the install path; otherwise
        // directories are tried in order and the first readable file wins.
        if ( java_lib_path != null && java_lib_path.length() != 0 )
        {
            StringTokenizer tok = new StringTokenizer(java_lib_path, File.pathSeparator, false);
            int             n   = tok.countTokens();
            String          directory_name  = null;

            for (int i=0; i<n && !found; i++)
            {
                directory_name = tok.nextToken();
                full_name = directory_name + File.separator + local_name;

                File    fp = new File(full_name);

                if ( fp.canRead() )
                    found = true;
            }
        }

        if ( !found )
        {
            File    fp = new File(full_path);

            if ( fp != null && fp.canRead() )
            {
                full_name   = full_path;
                found       = true;
            }
        }

        try
        {
            if ( found )
            {
                // A file that fails to link or is refused by a security manager gives false
                // instead of an error.
                System.load(full_name);
                loaded = true;
            }
        }
        catch (SecurityException se) { loaded = false; }
        catch (UnsatisfiedLinkError ule) { loaded = false; }

        return loaded;
    }
}
