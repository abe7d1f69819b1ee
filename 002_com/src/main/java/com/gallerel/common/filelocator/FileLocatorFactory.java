package com.gallerel.common.filelocator;

public class FileLocatorFactory
{
    public static final int   FILE_NAME_LIST  = 0;
    public static final int   DIRECTORY_LIST  = 1;
    public static final int   CLASS_PATH      = 2;
    public static final int   JAR_BASED       = 3;

    /**
     * Builds the chain in array order, so earlier entries are searched first. An empty array gives
     * null.
     */
    public static RootLocator create_locator( String file_name, FileLocatorAttr[] locator_attrs )
    {
        FileLocator first_locator = null;
        FileLocator last_locator = null;
        FileLocator locator;
        RootLocator root_locator = null;


        for (int i = 0; i < locator_attrs.length; i++)
        {
            locator = null;

            // a FileLocatorAttr[] is passed in - one element of
            // this array is consumed by each iteration of this for loop.
            // a FileLocatorAttr has two fields
            //
            // int type - which tells the type of file locator
            // Object   - whose type depends upon the the type 
            // field.  For most types of locators, this will be
            // something simple like a String[], which tells the
            // locator where and how to locate a given file.

            switch ( locator_attrs[i].type )
            {
                // Data of the wrong type makes this cast throw ClassCastException.
                case FILE_NAME_LIST  :

                    // Just a list of complete pathnames for the file.
                    // For each call, FileNameListLocator will try
                    // opening each of these pathnames, one at a time.

                    locator = new FileNameListLocator((String[])locator_attrs[i].type_specific_data);
                    break;


                    
                case DIRECTORY_LIST  :

                    // A list of directory names that should be searched
                    // in order to locate file_name.

                    locator = new DirectoryListLocator(file_name, (String[])locator_attrs[i].type_specific_data);
                    break;


                    
                case CLASS_PATH      :

                    // This uses the java.class.path system property
                    // as a search mechanism, in order to look at each
                    // element of the class path, and try adding
                    // file_name to this directory.  If it finds an
                    // existing file, it tries to open this file.

                    locator = new ClassPathLocator(file_name);
                    break;


                    
                case JAR_BASED       :

                    // This uses the Java classloader to load file_name
                    // as a resource from the root of the class path.

                    locator = new JarLocator(file_name);
                    break;


                    
                default              :

                    // One unknown type discards every locator built so far. No partial chain is
                    // returned.
                    return null;
            }


            // create the linked list.

            if ( first_locator == null )
            {
                first_locator = locator;
                // The root is created once from the first locator, and every later locator shares
                // it.
                root_locator  = new RootLocator(locator);
            }


            // Appends the new locator after the previous tail.
            if ( last_locator != null )
                last_locator.set_next(locator);

            last_locator    = locator;

            // Each locator needs the root before searching, because register_found_file reports to
            // it.
            locator.root_locator(root_locator);
            locator.set_next(null);
        }


        return root_locator;
    }
}
