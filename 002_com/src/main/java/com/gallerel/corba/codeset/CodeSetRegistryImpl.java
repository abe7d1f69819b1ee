/*
 * Decides which codesets one ORB advertises for char and wchar data, and supplies converters for
 * them. The constructor loads the name map and resolves four frequently used IDs. It then builds a
 * CodeSetComponentInfo from file.encoding defaults overlaid with any settings from the
 * CodeSetORBState, and logs the result. Converter requests go first to registered factories, then
 * to built-in converters cached per codeset ID. singleton() builds a registry with no ORB state,
 * which keeps the defaults and logs nothing.
 */
package com.gallerel.corba.codeset;

import com.gallerel.corba.IT_CodeSet.CharConverter;
import com.gallerel.corba.IT_CodeSet.ConverterFactory;
import com.gallerel.corba.IT_CodeSet.Registry;
import com.gallerel.corba.IT_CodeSet.UnknownCodeSet;
import com.gallerel.corba.IT_CodeSet.WCharConverter;

import java.util.HashMap;
import java.util.Vector;

import org.omg.CONV_FRAME.CodeSetComponent;
import org.omg.CONV_FRAME.CodeSetComponentInfo;

public class CodeSetRegistryImpl
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_CodeSet.Registry
{
    /**
     * Created lazily by singleton(); it is a different object from the per-ORB registries that
     * CodeSetORBState constructs.
     */
    private static Registry sm_singleton = null;
    private CodeSetORBState m_orb_state;
    private CodeSetComponentInfo m_codesets;
    private int m_native_char_codeset;
    private int m_native_wchar_codeset;
    private int m_file_encoding;
    /**
     * Built-in converters cached by Integer codeset ID, so repeated requests for one ID return the
     * same instance; converters made by factories are never cached.
     */
    private HashMap m_converters = new HashMap();
    private HashMap m_wconverters = new HashMap();
    /**
     * Null until the first register_converter_factory call; factories are consulted in
     * registration order.
     */
    private Vector m_factory_list;

    private CodeSetNamesMap m_codeset_names_map;

    // Handy frequently used codesets
    private final int ISO_8859_15_ID;
    /**
     * Like ISO_8859_15_ID, each of these IDs is 0 when its name is missing from the names map.
     */
    private final int SJIS_ID;
    private final int EUCJP_ID;
    private final int ASCII_ID;
    

    public CodeSetRegistryImpl(CodeSetORBState orb_state)
    {
        m_orb_state = orb_state;
        
        // The names map must exist before the ID lookups, and those IDs must be set before
        // get_codesets, which compares file.encoding with them. get_codesets must in turn run
        // before log_codesets, which reads m_codesets.
        m_codeset_names_map = new CodeSetNamesMap();

        // set-up our frequently used codesets
        ISO_8859_15_ID = m_codeset_names_map.lookup_name("ISO-8859-15");
        SJIS_ID = m_codeset_names_map.lookup_name("Shift_JIS");
        EUCJP_ID = m_codeset_names_map.lookup_name("EUC-JP");
        ASCII_ID = m_codeset_names_map.lookup_name("US-ASCII");
        
        get_codesets();
        log_codesets();
    }

    public  java.lang.String toString()
    {
        return "CodeSetRegistryImpl";
    }

    //***********************************************************************
    // Codesets
    //***********************************************************************

    /**
     * Return a CodeSetComponentInfo
     */
    public final CodeSetComponentInfo codesets()
    {
        return m_codesets;
    }

    public final int native_char_codeset()
    {
        return m_native_char_codeset;
    }

    public final int native_wchar_codeset()
    {
        return m_native_wchar_codeset;
    }

    //***********************************************************************
    // Name lookup implementation
    //***********************************************************************

    /**
     * Lookup the standard codeset registry name for this id.
     * @throws UnknownCodeSet Unknown codeset
     */
    public final String id_to_name(int id) throws UnknownCodeSet
    {
        String name = m_codeset_names_map.lookup_id(id);
        if (name == null)
            throw new UnknownCodeSet();
        return name;
    }

    /**
     * Lookup the OSF standard codeset description for this id.
     * @throws UnknownCodeSet Unknown codeset
     */
    public final String id_to_desc(int id) throws UnknownCodeSet
    {
        String desc = CodeSetOSFMap.lookup_id(id);
        if (desc == null)
            throw new UnknownCodeSet();
        return desc;
    }

    /**
     * Lookup the standard codeset registry ID for this name. The ID is positive.
     * @throws UnknownCodeSet Unknown codeset
     */
    public final int name_to_id(String name) throws UnknownCodeSet
    {
        // lookup_name signals an unknown name with 0, so "0x" followed by any hex number is
        // accepted even when unmapped, while "0x0" or an unknown name raises UnknownCodeSet.
        int id = m_codeset_names_map.lookup_name(name);
        if (id == 0)
            throw new UnknownCodeSet();
        return id;
    }

    //***********************************************************************
    // Codeset compatibility helpers
    //***********************************************************************

    /**
     * Returns true if the supplied id2 is compatible with id1:
     * equal, both Latin codesets or both UCS-2 style codesets.
     */
    public final boolean compatible(int id1, int id2)
    {
	boolean result = false;
        
        // Different IDs also match when both fall in one family tested by is_latin_x or is_ucs_2:
        // e.g. 0x00010001 and 0x00010002 are compatible, but 0x00010001 and 0x00010100 are not.
        if (id1 == id2)
            result = true;
        else
            if (is_latin_x(id1) && is_latin_x(id2))
                result = true;
            else
                if (is_ucs_2(id1) && is_ucs_2(id2))
                    result = true;

        return result;
    }


    //***********************************************************************
    // Converter factory and singleton lookup
    //***********************************************************************

    /**
     * Create a char converter given a converter ID.
     * @param id Codeset of data to be converted.
     * @return a new char converter for the supplied id.
     */
    public final CharConverter create_char_converter(int id) throws UnknownCodeSet
    {
        // give each of our listed converters a first shot at the request.
        if (m_factory_list != null)
	{
            CharConverter converter = null;
            // Each factory receives the native char codeset and the requested ID. The first
            // non-null converter is returned uncached, and a factory returning null passes the
            // request on.
            for (int i=0; i<m_factory_list.size(); i++)
	    {
                converter =
		    ((ConverterFactory)m_factory_list.get(i)).
		    create_char_converter(m_codesets.ForCharData.native_code_set,
					  id);
                if (converter != null)
                    return converter;
	    }
	}

        // otherwise use a cached or newly created built-in converter.
        Integer iid = new Integer(id);
        CharConverter converter = (CharConverter)m_converters.get(iid);
        if (converter == null)
	{
            // An ID with no name raises UnknownCodeSet here, before any converter is built.
            String name = id_to_name(id);
	    
            try
	    {
                // Only 0x00010001 gets the dedicated Latin1ConverterImpl; every other named ID
                // gets a DefaultConverterImpl built from the codeset name.
                if (id == 0x00010001)
                    converter = new Latin1ConverterImpl();
                else
                    converter = new DefaultConverterImpl(name);
                m_converters.put(iid, converter);
	    }
            catch(Exception e)
	    {
                // Construction failures are rethrown as UnknownCodeSet carrying the original
                // exception text; nothing is cached, so a later call tries again.
                throw new UnknownCodeSet(e.toString());
	    }
	}
        
        return converter;
    }


    /**
     * Create a wchar converter given a converter ID.
     * @param id Codeset of data to be converted.
     * @return a new wchar converter for the supplied id.
     */
    public final WCharConverter create_wchar_converter(int id) throws UnknownCodeSet
    {
        // give each of our listed converters a first shot at the request.
        if (m_factory_list != null)
	{
            WCharConverter converter = null;
            for (int i=0; i<m_factory_list.size(); i++)
	    {
                // Same flow as create_char_converter, except that factories receive the native
                // wchar codeset and every built-in converter is a DefaultWConverterImpl.
                converter =
		    ((ConverterFactory)m_factory_list.get(i)).
		    create_wchar_converter(m_codesets.ForWcharData.native_code_set,
					   id);
                if (converter != null)
                    return converter;
	    }
	}

        // otherwise use a cached or newly created built-in converter.
        Integer iid = new Integer(id);
        WCharConverter converter = (WCharConverter)m_wconverters.get(iid);
        if (converter == null)
	{
            String name = id_to_name(id);
            try
	    {
                converter = new DefaultWConverterImpl(name);
                m_wconverters.put(iid, converter);
	    }
            catch (Exception e)
	    {
                throw new UnknownCodeSet(e.toString());
	    }
	}
        
        return converter;
    }


    /**
     * Register a non-standard converter factory.
     */
    public void register_converter_factory(ConverterFactory converter_factory)
    {
        // The list is created even when the argument is null; a null factory is simply not added.
        if (m_factory_list == null)
            m_factory_list = new Vector();
        if (converter_factory != null)
            m_factory_list.add(converter_factory);
    }
        

    //***********************************************************************
    // Static creation interface
    //***********************************************************************

    public static synchronized Registry singleton()
    {
        // Synchronized so that concurrent first calls create only one instance; with null ORB
        // state this registry keeps the file.encoding defaults and never logs.
        if (sm_singleton == null)
            sm_singleton = new CodeSetRegistryImpl(null);
        return sm_singleton;
    }


    //***********************************************************************
    // Private support
    //***********************************************************************

    private void get_codesets()
    {
        // Defaults are computed first, and configured values then replace individual parts, so
        // anything left unconfigured keeps its default.
        get_default_codesets();
        if (m_orb_state != null)
	{

            String s = m_orb_state.char_ncs();
            if (s != null)
                m_codesets.ForCharData.native_code_set = m_codeset_names_map.lookup_name(s);

            s = m_orb_state.wchar_ncs();
            if (s != null)
                m_codesets.ForWcharData.native_code_set = m_codeset_names_map.lookup_name(s);

            String[] cc = m_orb_state.char_ccs();
            if (cc != null)
	    {
                // A configured list replaces the default conversion list entirely rather than
                // adding to it, and each unknown entry is stored as 0.
                m_codesets.ForCharData.conversion_code_sets = new int[cc.length];
                for (int i = 0; i < cc.length; i++)
                    m_codesets.ForCharData.conversion_code_sets[i] = m_codeset_names_map.lookup_name(cc[i]);
	    }

            cc = m_orb_state.wchar_ccs();
            if (cc != null)
	    {
                m_codesets.ForWcharData.conversion_code_sets = new int[cc.length];
                for (int i = 0; i < cc.length; i++)
                    m_codesets.ForWcharData.conversion_code_sets[i] = m_codeset_names_map.lookup_name(cc[i]);
	    }
	}	

	// These copies are taken after the overrides, so native_char_codeset() and
	// native_wchar_codeset() report the configured values.
	m_native_char_codeset = m_codesets.ForCharData.native_code_set;
	m_native_wchar_codeset = m_codesets.ForWcharData.native_code_set;

        for (int i = 0; i < m_codesets.ForCharData.conversion_code_sets.length; i++)
            if ( false == (m_codesets.ForCharData.conversion_code_sets[i] == m_native_char_codeset) &&
		 false == is_latin_x(m_codesets.ForCharData.conversion_code_sets[i]) )
	    {
	    }

	for (int i = 0; i < m_codesets.ForWcharData.conversion_code_sets.length; i++)		    
            if ( false == (m_codesets.ForWcharData.conversion_code_sets[i] == m_native_wchar_codeset) &&
		 false == is_ucs_2(m_codesets.ForWcharData.conversion_code_sets[i]) )
	    {
	    }
    }

    
    private void get_default_codesets()
    {
        // A null or unmapped file.encoding yields 0 from lookup_name, which selects the first
        // branch below.
        String encoding = System.getProperty("file.encoding");
	m_file_encoding = m_codeset_names_map.lookup_name(encoding);

        //******************************************
        // defaults: ISO 8859-1 or UTF-8 for char, UTF-16 for wchar
        //******************************************
        int size = 0;

	m_codesets = new CodeSetComponentInfo();
	m_codesets.ForCharData = new CodeSetComponent();
	m_codesets.ForWcharData = new CodeSetComponent();

	// file.encoding is unknown to the registry or a Latin-1
	// compatible codeset.
        if (m_file_encoding == 0 ||
            m_file_encoding == 0x00010001 /*iso8859-1*/ ||
            m_file_encoding == 0x100204E4 ||
	    m_file_encoding == ASCII_ID /*us-ascii*/)
	{
	    // here defaults to ISO 8859-1 as the native codeset
	    m_codesets.ForCharData.native_code_set = 0x00010001;
	    m_codesets.ForCharData.conversion_code_sets = new int[1];
	    m_codesets.ForCharData.conversion_code_sets[0] = 0x05010001;
	    size = 1;
	}
	else
	{
	    // Any other encoding makes 0x05010001 native. Shift_JIS or EUC-JP lists itself, the other
	    // Japanese codeset and then 0x00010001; any other encoding lists itself and then
	    // 0x00010001.
	    m_codesets.ForCharData.native_code_set = 0x05010001;
	    if (m_file_encoding == SJIS_ID)
	    {
		m_codesets.ForCharData.conversion_code_sets = new int[3];
		m_codesets.ForCharData.conversion_code_sets[0] = SJIS_ID;
		m_codesets.ForCharData.conversion_code_sets[1] = EUCJP_ID;
		m_codesets.ForCharData.conversion_code_sets[2] = 0x00010001;
		size = 3;
	    }
	    else if (m_file_encoding == EUCJP_ID)
	    {
		m_codesets.ForCharData.conversion_code_sets = new int[3];
		m_codesets.ForCharData.conversion_code_sets[0] = EUCJP_ID;
		m_codesets.ForCharData.conversion_code_sets[1] = SJIS_ID;
		m_codesets.ForCharData.conversion_code_sets[2] = 0x00010001;
		size = 3;
	    }
	else
	    {
		m_codesets.ForCharData.conversion_code_sets = new int[2];
		m_codesets.ForCharData.conversion_code_sets[0] = 
		    m_file_encoding;
		m_codesets.ForCharData.conversion_code_sets[1] = 
		    0x00010001;
		size = 2;
	    }
	}

        // The wchar list has the same length as the char list: 0x00010100 comes first, followed by
        // the char conversion sets shifted by one with the last dropped. For example, Shift_JIS
        // gives [0x00010100, SJIS_ID, EUCJP_ID], and a Latin encoding gives just [0x00010100].
        m_codesets.ForWcharData.native_code_set = 0x00010109;
        m_codesets.ForWcharData.conversion_code_sets = new int[size];
        m_codesets.ForWcharData.conversion_code_sets[0] = 0x00010100;

        for (int i = 1; i < size; i++) {
            m_codesets.ForWcharData.conversion_code_sets[i] = m_codesets.ForCharData.conversion_code_sets[i-1];
        }
    }

    private void log_codesets()
    {
        // Logging happens only with an ORB state whose IT_CODESET filter includes bit 1.
        if (m_orb_state != null && m_orb_state.logging(1))
	{
            log_codesets("char/string",
                         m_codesets.ForCharData.native_code_set,
                         m_codesets.ForCharData.conversion_code_sets);

            log_codesets("wchar/wstring",
                         m_codesets.ForWcharData.native_code_set,
                         m_codesets.ForWcharData.conversion_code_sets);
	}
    }

    private void log_codesets(String category, int native_set, int conversion_sets[])
    {
        String name = null;
        try {
            // An unnamed ID is shown in unpadded hex, e.g. 0x20 becomes "Unknown (0x20)".
            name = id_to_name(native_set);
        }
        catch (UnknownCodeSet ex) {
            StringBuffer buf = new StringBuffer();
            buf.append("Unknown (0x");
            buf.append(Integer.toHexString(native_set));
            buf.append(")");
            name = buf.toString();
        }

        // Event 200 reports the native codeset, with the category as %0 and the name as %1.
        m_orb_state.log_info(200,
                             CodeSetEventMessages.NATIVE_CODESET_MSG,
                             category, name);

        // Event 201 serves both an empty conversion list and each list entry; for entries, the
        // index fills %0, the category %1 and the name %2.
        if (conversion_sets.length == 0)
	{
            m_orb_state.log_info(201,
                                 CodeSetEventMessages.NO_CONV_CODESET_MSG,
                                 category);
	}
        for (int i = 0; i < conversion_sets.length; i++)
	{
            try {
                name = id_to_name(conversion_sets[i]);
            }
            catch (UnknownCodeSet ex) {
                StringBuffer buf = new StringBuffer();
                buf.append("Unknown (0x");
                buf.append(Integer.toHexString(conversion_sets[i]));
                buf.append(")");
                name = buf.toString();
	    }

            m_orb_state.log_info(201,
                                 CodeSetEventMessages.CONV_CODESET_MSG,
                                 Integer.toString(i),
                                 category, name);
	}
    }

    private boolean is_latin_x(int id)
    {
	// && binds tighter than ||, so the first clause is the range 0x00010001 to 0x00010004: e.g.
	// 0x00010003 matches, but 0x00010005 does not.
	if ( (id >= 0x00010001) && (id <= 0x00010004) ||
	     (id == 0x00010009) ||
	     (id == 0x0001000A) || 
	     (id == 0x100204E4)
	     )
	    return true;
	
	return false;
    }

    private boolean is_ucs_2(int id)
    {
	// Accepts 0x00010100 to 0x00010102, 0x00010109 and 0x05010001, so the default native char
	// codeset 0x05010001 and the native wchar codeset 0x00010109 count as compatible.
	if ( (id >= 0x00010100) && (id <= 0x00010102) ||
	     (id == 0x00010109) ||
	     (id == 0x05010001)
	    )
	    return true;
	
	return false;
    }

}
