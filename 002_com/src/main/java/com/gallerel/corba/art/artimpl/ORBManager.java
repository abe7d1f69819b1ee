/*
 * Keeps one process-wide table that maps ORB id strings to ORBDelegate objects. An ORB initialised
 * with an id that is already registered either reuses that delegate or is refused. An ORB
 * initialised without an id gets a newly generated id. Settings such as ORBid are resolved through
 * a chain of property handlers over a properties file, system properties, the caller's Properties
 * and the command-line arguments. The manager itself is a lazily built singleton that can be
 * dropped, and every access to the table synchronizes on the map.
 */
package com.gallerel.corba.art.artimpl;

import com.gallerel.common.filelocator.FileLocatorAttr;
import com.gallerel.common.filelocator.FileLocatorFactory;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.applet.Applet;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.NO_PERMISSION;

/**
 * Utility class to manage multiple ORB's.
 */

public class ORBManager {

    /**
     * Created on demand by instance() and cleared by destroy(); both methods synchronize on the
     * class.
     */
    private static ORBManager sm_instance;
    /**
     * A one-element name array, so get_orb_properties returns a one-element result that
     * initialise_orb reads at index 0.
     */
    private static final String[] ORB_ID_PROPERTY_NAME = { "ORBid" };
    private static final String PROP_FILE_NAME = "iona.properties";

    /**
     * A map holding the applications ORBs.
     */
    private Map m_application_orb_table = new HashMap(15);

    private ORBManager() {
    }

    public String toString() {
        return "ORBManager"; 
    }

    
    protected ORBDelegate initialise_orb(ORBImpl orb,
                                         String[] args,
                                         java.util.Properties props,
                                         BooleanHolder created) {
        ORBDelegate orb_delegate = null;
        // Resolved before the table lock is taken; it stays null when no source supplies ORBid,
        // which selects the generated-id branch below.
        String orb_id = get_orb_properties(ORB_ID_PROPERTY_NAME, args, props, null)[0];

        // Lookup and registration share one lock, so two threads passing the same new id cannot
        // both register a delegate.
        synchronized(m_application_orb_table) {
            orb_delegate = null;

            if (orb_id != null) {
                // If an ORBid was supplied find existing orb if any
                orb_delegate = (ORBDelegate)m_application_orb_table.get(orb_id);
                if (orb_delegate != null) {
                    // Can we retrieve an existing orb which matches the supplied orbid
                    if (orb_delegate.retrieve_existing_orb()) {
                        created.value = false;
                    }
                    else {
                        throw new NO_PERMISSION(CoreExceptionMessages.ORB_ID_ALREADY_EXISTS_MSG);
                    }
                }
            }
            else {
                // Generated ids such as _it_orb_id_1 come from a shared counter, so two generated
                // ids never repeat.
                orb_id = generate_orb_id();
            }
            
            // If no existing orb was found create one and register it.
            if (orb_delegate == null) {
                // Also reached when a supplied id is not yet in the table, in which case the
                // caller's own id becomes the key.
                orb_delegate = new ORBDelegate(orb, orb_id);
                created.value = true;
                m_application_orb_table.put(orb_id, orb_delegate);
            }
        }

        return orb_delegate;
    }

    protected ORBDelegate initialise_orb(ORBImpl orb,
                                         Applet app,
                                         java.util.Properties props,
                                         BooleanHolder created) {

        ORBDelegate delegate = null;

        // Applet ORBs always get a fresh generated id and are never put in the table, so they are
        // neither shared nor reused.
        delegate = new ORBDelegate(orb, generate_orb_id());

        created.value = true;
        return delegate;
    }

    protected boolean unregister_orb(ORBDelegate orb_delegate) {
        synchronized(m_application_orb_table) {
            // Removal is by the delegate's id; an id that is not present is ignored, and true is
            // returned either way.
            m_application_orb_table.remove(orb_delegate.it_orb_id());
        }
        return true;
    }

    protected static String[] get_orb_properties(String[] names, String[] args, 
                                                 Properties props, String[] defaults) {
        
        PropertyHandler args_handler = new ArgsPropertyHandler(args);
        PropertyHandler props_handler = new PropertiesHandler(props);
        Properties sys_props = null;

        try {
            // If reading system properties fails, for example with a SecurityException, sys_props
            // stays null, and PropertiesHandler treats null as an empty source.
            sys_props = System.getProperties();
        }
        catch (Exception e) {
            // skip if we cannot access system properties
        }
        PropertyHandler sys_props_handler = new PropertiesHandler(sys_props);

        Properties file_props = new Properties(); 
        // The file is located and read again on every call.
        load_file_properties(file_props, PROP_FILE_NAME);

        PropertyHandler file_props_handler = new PropertiesHandler(file_props);

        // then() links the nodes into file, system, caller properties, args; each Properties
        // source overwrites values found earlier, so a caller's Properties entry beats a system
        // property of the same name.
        PropertyHandler handlers_chain = file_props_handler
            .then(sys_props_handler.then(props_handler.then(args_handler)));

        String[]  result = handlers_chain.get_properties(names, defaults);
        
        return result;
    }

    protected static String[] get_orb_property_names(String[] initial, String[] args, Properties props) {
        
        PropertyHandler args_handler = new ArgsPropertyHandler(args);
        PropertyHandler props_handler = new PropertiesHandler(props);
        Properties sys_props = null;

        try {
            sys_props = System.getProperties();
        }
        catch (Exception e) {
            // skip if we cannot access system properties
        }
        PropertyHandler sys_props_handler = new PropertiesHandler(sys_props);

        Properties file_props = new Properties(); 
        load_file_properties(file_props, PROP_FILE_NAME);

        PropertyHandler file_props_handler = new PropertiesHandler(file_props);

        PropertyHandler handlers_chain = file_props_handler
            .then(sys_props_handler.then(props_handler.then(args_handler)));

        // Starts from the initial names and appends the ORB-prefixed names found in each source,
        // skipping any name already listed.
        String[] result  = handlers_chain.get_property_names(initial);

        return result;
    }

    
    protected static synchronized void destroy() 
    {
        // Only drops the reference; the next instance() builds a manager with an empty table,
        // while sm_id keeps counting.
        sm_instance = null;
    }

    /**
     * Return an instance of the ORBManager class.
     */
    protected static synchronized ORBManager instance() 
    {
        if (sm_instance == null) {
            sm_instance = new ORBManager();
        }
        return sm_instance;
    }
    
    /**
     * Static and never reset, so ids stay distinct even across destroy(); for example, the first
     * two calls return _it_orb_id_1 and _it_orb_id_2.
     */
    private static int sm_id = 0;

    /**
     * Generate a new ORB id.
     * @return the next ORB id to be used
     */
    protected final static synchronized String generate_orb_id()
    {
        sm_id++;
        return "_it_orb_id_" + sm_id;
    }


    private static void load_file_properties(Properties file_props, String file_name) {
        FileLocatorAttr[] attrs = new FileLocatorAttr[3];
        attrs[0] = new FileLocatorAttr();
        attrs[0].type = 0;
        attrs[0].type_specific_data = new String[] { file_name };
        attrs[1] = new FileLocatorAttr();
        attrs[1].type = 2;
        attrs[1].type_specific_data = null;
        attrs[2] = new FileLocatorAttr();
        attrs[2].type = 3;
        attrs[2].type_specific_data = null;

        // A null stream means the file was not located, which leaves file_props empty.
        InputStream file_stream = FileLocatorFactory.create_locator(file_name, attrs).locate_file();

        try {
            if (file_stream != null) {
                // An IOException during loading is ignored, so lookups go on with whatever entries
                // were read.
                file_props.load(file_stream);
            }
        } catch(IOException ex) {         
        }
        
    }


}
