/*
 * Collects licenses for a named feature and stream version, first from the in-process license
 * cache and then, when the cache holds too few, from a license file. acquire_licenses resolves the
 * IT_Configuration object from the ORB and lets its license_verbose value switch verbose output.
 * It then passes the configuration to find_license_file, which builds a list of search locations
 * and opens the file through a RootLocator. The path that is found is kept in file_found and given
 * to IT_FileBasedLicense with the stream, so find_license_file must run before that object is
 * built.
 */
package com.gallerel.corba.licensing;

import com.gallerel.common.filelocator.FileLocatorAttr;
import com.gallerel.common.filelocator.FileLocatorFactory;
import com.gallerel.common.filelocator.RootLocator;
import com.gallerel.common.licensing2.IT_FileBasedLicense;
import com.gallerel.common.licensing2.IT_FileBasedLicenseMessage;
import com.gallerel.common.licensing2.IT_LicenseCache;
import com.gallerel.common.licensing2.IT_LocalLicense;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;

import java.io.InputStream;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

public class LicenseImpl 
{
    /**
     * Read by LICENSE_VERBOSE; acquire_licenses may overwrite it from the license_verbose
     * configuration value.
     */
    public boolean want_verbose_licensing = true;
    /**
     * Holds the bare file name until find_license_file records the path the locator actually
     * found.
     */
    private String file_found = LicenseImpl.FILENAME;
    private final static String FILENAME = "licenses.txt";

    public void LICENSE_VERBOSE(String message) 
    {
        if (want_verbose_licensing)
            System.out.println (message);
    }


   //*_______________________________________________________
    //*    acquire licenses, first from the license cache and
    //*    then from the license file
    // ________________________________________________________
    //
    public  IT_LocalLicense [] 
        acquire_licenses (ORB orb,
                           String name, 
                           String minor_stream_version,
                           short major_stream, 
                           short minor_stream, 
                           int num_license,
                           IT_FileBasedLicenseMessage msg) 
    {
        int ii;
        IT_LocalLicense [] ret_list = new IT_LocalLicense[0];
        
        //*   if already have license/sufficient licenses just return 
        //*   
        int licenses_found_count = 0;

        // The count starts at zero, so the cache is consulted whenever at least one license is
        // requested. Each cached entry adds its num_licenses to the count.
        if (licenses_found_count < num_license) 
        {
            IT_LocalLicense [] find_license =
                IT_LicenseCache.lookup (name, 
                                         minor_stream_version, 
                                         major_stream, 
                                         minor_stream);
            // now add any found to the return list 
            for(ii = 0; ii < find_license.length; ii++)
            {
                ret_list = IT_LocalLicense.append_to_list
                    ( ret_list, find_license[ii]);
                licenses_found_count += find_license[ii].num_licenses;
            }
        }

        // Enough licenses from the cache alone ends the call without reading configuration or
        // files. For a request of 2 and cached entries of 1 and 3, the count reaches 4 and the
        // cache list is returned.
        if (licenses_found_count >= num_license ) 
        {
            //*    return what have
            return ret_list;
        }

        // read in the config values to tell us currently where the file is
        //
        Configuration config = null;
        // With a null ORB no configuration is read, config stays null, and find_license_file falls
        // back to its later search locations.
        if ( orb != null)
        {
            boolean result = false;
            try 
            {
                org.omg.CORBA.Object obj = 
                    orb.resolve_initial_references ("IT_Configuration");
    
                config = ConfigurationHelper.narrow (obj);
            } 
            catch (InvalidName ine) 
            {
                // Lookup or narrowing failures surface as INITIALIZE system exceptions, which this
                // method does not catch.
                throw new INITIALIZE(ine.toString());
            } 
            catch (SystemException sse) 
            {
                throw new INITIALIZE(sse.toString());
            }

            // now it might be useful to set the verbose message control 
            // at this point
            //
            try 
            { 
                StringHolder vstr = new StringHolder();
                result = config.get_string ("license_verbose", vstr);
                // Boolean parses case-insensitively, so only "true" in any case turns verbose
                // output on; any other value that is present turns it off.
                if (result == true)
                   want_verbose_licensing = (new Boolean(vstr.value)).booleanValue();
            }    
            catch (TypeMismatch exv) 
            {
                throw new INITIALIZE(exv.toString());
            }
        }

        //*   lets see if we can find a file-based license
        IT_LocalLicense [] new_list = null;
        try
        {
            // Any failure here, including the INITIALIZE thrown when no file is found, is caught
            // below, which leaves the result as just the cached licenses.
            InputStream dinstr = find_license_file(config);
            IT_FileBasedLicense obj = new
                IT_FileBasedLicense(dinstr,file_found);
            new_list = obj.acquire_licenses(name, minor_stream_version, major_stream, minor_stream,
                                        num_license, msg);

        
            // File licenses are appended after the cached ones.
            for(ii = 0; ii < new_list.length; ii++) 
                ret_list = IT_LocalLicense.append_to_list( ret_list, new_list[ii]);

        }
        catch(Exception e)
        {
            //  expected when have no file licensing for this feature / version and have licensing on
        }

        return ret_list;
    }



    /**
     * Builds the search list in a fixed order: the configured license file path as type 0, the
     * config_dir value as type 1, then two entries of types 2 and 3 with no data. It then asks
     * FileLocatorFactory for a locator over them.
     */
    private java.io.InputStream find_license_file(Configuration config)                                                  
    {
        java.io.InputStream results=null;
        //*    build the list of places to look for the license file
        //
        boolean result=false;
        StringHolder config_value = new StringHolder();
        java.util.LinkedList lf_List = new java.util.LinkedList();
        
        // try the license file named in the config
        //
        try
        {
            // A null config makes this call throw, which the catch treats the same as a missing
            // key.
            result = config.get_string("configuration:license:file", config_value);
        }catch (Exception e)
        {
            result=false;

        }

        if(result)
        {
            FileLocatorAttr lf = new FileLocatorAttr();
            lf.type = 0;
            String [] base_array = new String[1];
            base_array[0]=config_value.value;
            lf.type_specific_data = base_array;

            lf_List.add(lf);
        }
            
        // try the configDir in the config file
        //
        result=false;
        try
        {
            // config_value is reused. The earlier path was already copied into its own array, so
            // overwriting the holder here does not change the first entry.
            result = config.get_string ("config_dir", config_value);
        }catch (Exception e)
        {
            result=false;

        }
        if(result)
        {
            FileLocatorAttr lf = new FileLocatorAttr();
            lf.type = 1;
            String [] base_array = new String[1];
            base_array[0]=config_value.value;
            lf.type_specific_data = base_array;
            
            lf_List.add(lf);
        }

        // make up rest of list here
        //
        FileLocatorAttr lf_env = new FileLocatorAttr();
        lf_env.type = 2;
        lf_env.type_specific_data=null;
        lf_List.add(lf_env);

        FileLocatorAttr lf_rose = new FileLocatorAttr();
        lf_rose.type = 3;
        lf_rose.type_specific_data=null;
        lf_List.add(lf_rose);

        // The list is copied element by element into an array in insertion order, because
        // create_locator takes an array.
        FileLocatorAttr [] attr_array = new FileLocatorAttr[lf_List.size()]  ;


        // copy list to array
        //
        java.util.ListIterator li = lf_List.listIterator(0);
        int i=0;
        while(li.hasNext())
        {
            attr_array[i] = (FileLocatorAttr)li.next();
            i++;
        }
        RootLocator rl = FileLocatorFactory.create_locator( LicenseImpl.FILENAME, attr_array);

        // if can't locate file throw exception to indicate such
        //
        if( ! rl.file_exists())
        {
            // Thrown when no location holds the file; acquire_licenses catches it.
            INITIALIZE init_ex = new INITIALIZE(LicensingExceptionMessages.LICENSE_NOT_FOUND_MSG,0x4954010F, CompletionStatus.COMPLETED_NO);
            throw init_ex;
        }
        // if here found some information on the file
        //
        this.file_found= rl.file_name_found();
        results = rl.locate_file();
        return results;
    }


    



}
