/*
 * Works out which SSL/TLS protocol versions an endpoint allows by reading the protocol version
 * setting from configuration and falling back to the default supplied to the constructor. The
 * lookup tries the scoped name and then the unscoped old name, each first as a list and then as a
 * single string. The accept_v2_hellos setting is read first and folded into the chosen
 * ProtocolVersion. Callers must run set_protocol_versions_from_config before
 * get_protocol_versions, which otherwise returns null. The conversion methods return null for any
 * entry they don't recognise.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_TLS.ProtocolVersion;
import com.gallerel.corba.atli_protocol.EventLogger;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

// Determines which SSL/TLS protocol versions are allowed,
// from the following configuration:
//  policies:<scope>:mechanism_policy:protocol_version
//    Values (see com.gallerel.corba.IT_TLS.ProtocolVersion)
//    SSL_V3, TLS_V1, SSL_V2V3, given as a string or a list.
//		Old version:
//		policies:mechanism_policy:protocol_version
//  policies:<scope>:mechanism_policy:accept_v2_hellos
//	true/false.
//		Old version:
//		policies:mechanism_policy:accept_v2_hellos


public class SupportedProtocolVersions
{

	// Instance Variables
	// ------------------
	protected boolean				m_protocol_versions_set;
	/**
	 * Result of set_protocol_versions_from_config; null until that method runs, and null when a
	 * configured entry is not recognised.
	 */
	protected ProtocolVersion		m_protocol_versions;

	/**
	 * Used unchanged when no protocol version entry is found; accept_v2_hellos is not applied to
	 * it.
	 */
	protected ProtocolVersion		m_default_protocol_versions;
	protected boolean				m_default_accept_v2_hellos;
	protected EventLogger			m_event_log;
	protected Configuration			m_configuration;
	/**
	 * The scoped names are tried before the old unscoped ones, so a scoped setting always wins.
	 */
	protected String				m_specific_protocol_version_cfg_name;
	protected String				m_old_protocol_version_cfg_name;
	protected String				m_specific_accept_v2_hellos_cfg_name;
	protected String				m_old_accept_v2_hellos_cfg_name;
	protected String				m_logging_subsystem;

	// Definitions for supported protocol version
	// values in configuration.
	// --------------------------------------------
	protected static String	SSL_V3_PROTOCOL_VERSION_STRING		= "SSL_V3";
	protected static String	TLS_V1_PROTOCOL_VERSION_STRING		= "TLS_V1";
	protected static String	SSL_V2V3_PROTOCOL_VERSION_STRING	= "SSL_V2V3";
	

	//
	// Constructor
	// -----------
	public SupportedProtocolVersions (
		String				scope,
		String				logging_subsystem,
		EventLogger			event_log,
		Configuration		configuration,
		ProtocolVersion		default_protocol_versions,
		boolean				default_accept_v2_hellos)
	{
		// With scope "tls" this gives "policies:tls:mechanism_policy:protocol_version".
		m_specific_protocol_version_cfg_name =
			"policies:" + 
			scope + 
			":mechanism_policy:protocol_version";
		m_old_protocol_version_cfg_name =
			"policies:mechanism_policy:protocol_version";

		m_specific_accept_v2_hellos_cfg_name =
			"policies:" + 
			scope + 
			":mechanism_policy:accept_v2_hellos";
		m_old_accept_v2_hellos_cfg_name =
			"policies:mechanism_policy:accept_v2_hellos";
		m_logging_subsystem = logging_subsystem;
		m_event_log = event_log;
		m_configuration = configuration;
		m_default_protocol_versions = default_protocol_versions;
		m_default_accept_v2_hellos = default_accept_v2_hellos;
		m_protocol_versions_set = false;
	}


	public void
	set_protocol_versions_from_config()
	{
		ConfigListHolder	cl = new ConfigListHolder ();
		ProtocolVersion     vers = m_default_protocol_versions;
		boolean				using_list = false;
		boolean				found = false;
		int					x = 0;
		// Read before the version lookup, but used only if a version entry is found.
		boolean				accept_v2_hellos = get_accept_v2_hellos_from_config ();
		StringHolder		sh = new StringHolder ("");

		// Try the current config name first.
		try
		{
			// The list form is tried first; a true return with a null list leaves found false, so
			// the string form is tried next.
			if (m_configuration.get_list (
				m_specific_protocol_version_cfg_name, cl))
			{
				if (cl.value != null)
				{
					found = true;

					using_list = true;

				}
			}
		}
		catch (TypeMismatch e)
		{
			// A value that is neither a list nor a string falls through to the string lookup and
			// then to the old names.
			found = false;
		}

		try
		{
			// Every later lookup is guarded by !found, so the first hit among the four attempts
			// decides the source.
			if (! found &&
				m_configuration.get_string (
					m_specific_protocol_version_cfg_name, sh))
			{
				if (sh.value != null)
				{
					found = true;
				}
			}
		}
		catch (TypeMismatch e)
		{
			;; // Don't print anything yet, we may get it via defaults.
		}

		// Try the old names instead.
		try
		{
			// The same holders cl and sh are reused, so they only ever carry the value of the
			// lookup that set found.
			if (! found &&
				m_configuration.get_list (
					m_old_protocol_version_cfg_name, cl))
			{
				if (cl.value != null)
				{
					found = true;
					using_list = true;
				}
			}
		}
		catch (TypeMismatch e) 
		{
			;; // Don't print anything yet, we may get it via defaults.
		}

		try
		{
			if (! found &&
				m_configuration.get_string (
					m_old_protocol_version_cfg_name, sh))
			{
				if (sh.value != null)
				{
					found = true;
				}
			}
		}
		catch (TypeMismatch e) 
		{
			;; // Don't print anything yet, we may get it via defaults.
		}

		// If nothing was found, vers keeps the constructor default.
		if (found)
		{
			if (using_list)
			{
				vers = convert_prot_ver_list_to_enum (
					cl,
					accept_v2_hellos); 
			}
			else
			{
				// using_list is always false here, so the entry is converted with accept_v2_hellos
				// applied and with SSL_V2V3 allowed.
				vers = convert_prot_ver_string_to_enum (
					sh.value,
					accept_v2_hellos,
					using_list,
					false);		   
			}
		}

		// A null from either converter is stored as it is.
		m_protocol_versions = vers;
		m_protocol_versions_set = true;
		
	} // set_protocol_versions_from_config()

	public ProtocolVersion
	get_protocol_versions ()
	{
		// Returns null if set_protocol_versions_from_config has not been called yet.
		return m_protocol_versions;
	}

	public boolean
	get_accept_v2_hellos_from_config ()
	{
		// Stays false, rather than taking the default, when the old-name lookup throws.
		boolean			accept_v2_hellos = false;

		// Get value for accept_v2_hellos from config file if it exists.
		// -------------------------------------------------------------
		BooleanHolder	bh		= new BooleanHolder ();
		try
		{
			// A value under the scoped name is returned at once, and the old name is not read.
			if (m_configuration.get_boolean (
				m_specific_accept_v2_hellos_cfg_name, bh))
			{
				accept_v2_hellos = bh.value;
				return accept_v2_hellos;
			}
		}
		catch (TypeMismatch e)
		{
			// fall back to the old name
		}
		catch (SystemException e)
		{
			// fall back to the old name
		}

		try
		{
			if (m_configuration.get_boolean (
				m_old_accept_v2_hellos_cfg_name, bh))
			{
				accept_v2_hellos = bh.value;
			}
			else
			{
				// The default applies only when the old name is absent as well; a type error on it
				// leaves the result false.
				accept_v2_hellos = m_default_accept_v2_hellos;
			}
		}
		catch (TypeMismatch e)
		{
		}
		catch (SystemException e) 
		{
		}

		return accept_v2_hellos;

	} // get_accept_v2_hellos_from_config

	public ProtocolVersion
	convert_prot_ver_list_to_enum (
		ConfigListHolder cl,
		boolean			 accept_v2_hellos)
	{
		// Callers must pass a holder with a non-null list, as set_protocol_versions_from_config
		// does.
		int				j = cl.value.length;
		ProtocolVersion	vers;
		boolean			has_tls_v1 = false;
		boolean			has_ssl_v3 = false;
		boolean			has_ssl_v2v3 = false;
		boolean			in_list = true;
		ProtocolVersion	new_prot_vers = m_default_protocol_versions;
		ProtocolVersion	result = m_default_protocol_versions;

		if (j == 0)
		{
			// An empty list means the default, with no v2 hello adjustment.
			return m_default_protocol_versions;
		}

		String			pv_strings[] = new String[j];
		System.arraycopy (cl.value, 0, pv_strings, 0, pv_strings.length);

		// Don't allow multiple ssl v2/v3 hellos
		// -------------------------------------
		for (int x = 0; x < j; x++)
		{
			// Each entry is converted without v2 hellos, and SSL_V2V3 passes only when it is the
			// sole entry, so ["SSL_V2V3","TLS_V1"] gives null.
			new_prot_vers = convert_prot_ver_string_to_enum (
								pv_strings[x],
								false,
								in_list,
								((j == 1) ? true : false)); // ignore_supplied_ssl2

			if (new_prot_vers == ProtocolVersion.TLS_V1)
			{
				has_tls_v1 = true;
			}
			else if (new_prot_vers == ProtocolVersion.SSL_V3)
			{
				has_ssl_v3 = true;
			}
			else if (new_prot_vers == ProtocolVersion.SSL_V2V3)
			{
				has_ssl_v2v3 = true;
			}
			else
			{
				// Any entry that is unrecognised or rejected makes the whole list yield null.
				return null;
			}
		}

		// has_ssl_v2v3 can only be set when the list has exactly one entry.
		if (has_ssl_v2v3)
		{
			vers = ProtocolVersion.SSL_V2V3;
		}
		else
		if (has_tls_v1)
		{
			if (has_ssl_v3)
			{
				// For example ["TLS_V1","SSL_V3"] with accept_v2_hellos true gives
				// TLSV1_AND_SSLV3_ACCEPT_V2_HELLOS, and with it false gives TLSV1_AND_SSLV3.
				vers = (accept_v2_hellos ?
						   ProtocolVersion.TLSV1_AND_SSLV3_ACCEPT_V2_HELLOS :
						   ProtocolVersion.TLSV1_AND_SSLV3);
			}
			else
			{
				vers = (accept_v2_hellos ?
				  		   ProtocolVersion.TLS_V1_ACCEPT_V2_HELLOS :
				  		   ProtocolVersion.TLS_V1);
			}
		}		
		else
		if (has_ssl_v3)
		{
			// SSL_V3 alone that accepts v2 hellos is expressed as SSL_V2V3.
			vers = (accept_v2_hellos ? ProtocolVersion.SSL_V2V3 :
						ProtocolVersion.SSL_V3);
		}
		else
		{
			return null;
		}

		return vers;

	} // convert_prot_ver_list_to_enum()


	// add_warnings is true for an entry of a configured list: such an
	// entry never accepts v2 hellos, and SSL_V2V3 is only allowed when
	// ignore_supplied_ssl2 is set (the list has a single entry).
	public ProtocolVersion
	convert_prot_ver_string_to_enum (
		String prot_vers,
		boolean accept_v2_hellos,
		boolean add_warnings,
		boolean ignore_supplied_ssl2)
	{
		ProtocolVersion new_prot_vers = m_default_protocol_versions;

		if (add_warnings)
		{
			// List entries ignore the caller's flag; the list converter applies accept_v2_hellos
			// after it has combined all the entries.
			accept_v2_hellos = false;
		}

		 // Matching uses exact, case-sensitive equals, so "tls_v1" is not recognised; prot_vers
		 // must be non-null.
		 if ( prot_vers.equals(TLS_V1_PROTOCOL_VERSION_STRING) )
		 {
			 return ((accept_v2_hellos) ? 
						 ProtocolVersion.TLS_V1_ACCEPT_V2_HELLOS : 
						 ProtocolVersion.TLS_V1);
		 }
		 else if ( prot_vers.equals(SSL_V3_PROTOCOL_VERSION_STRING) )
		 {
			 // Same mapping as the single-SSL_V3 list case: accepting v2 hellos turns SSL_V3 into
			 // SSL_V2V3.
			 return ((accept_v2_hellos) ? 
						 ProtocolVersion.SSL_V2V3 :
						 ProtocolVersion.SSL_V3);
		 }
		 else if ( prot_vers.equals(SSL_V2V3_PROTOCOL_VERSION_STRING) )
		 {
			 if (add_warnings && ! ignore_supplied_ssl2)
			 {
				 return null;
			 }
			 else
			 {
				 return ProtocolVersion.SSL_V2V3;
			 }
		 }
		 else 
		 {
			 // An unrecognised string yields null, not the default.
			 return null;
		 }

	} // convert_prot_ver_string_to_enum()


} // class SupportedProtocolVersions
