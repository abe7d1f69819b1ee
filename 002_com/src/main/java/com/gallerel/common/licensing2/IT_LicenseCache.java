package com.gallerel.common.licensing2;

public class IT_LicenseCache {

	/**
	 * A static list shared by all callers. Every method here works on this one array.
	 */
	static IT_LocalLicense		m_list[] = new IT_LocalLicense[0];
	
	public static void IT_LicenseCache()
	{
		m_list = new IT_LocalLicense[0];
	}
	
	/** 
	 * This class maintains a list of cached licenses. Generally called on performance critical license checks to increase check speed.
	 * It looks up and returns all licenses that match a given application and feature check.  Performs actual check lookups and returns the
	 * filtered license.  Checks on minor and major features will perform wildcard lookups (lookups on (-1)'s) as well as any specific lookups.
	 * <p><b>Parameters:</b>
	 * <i>application_id</i>String representing application name passed in to lookup.
	 * <i>feature_id</i>String representing feature name passed in to lookup.
	 * <i>major_version</i>short representing major version passed to lookup.
	 * <i>minor_version</i>short representing minor version passed to lookup.
	 * </p>
	 * <p><b>Returns:</b> array of cached licenses matching the parameters passed into the function.</p>
	 */
	public static IT_LocalLicense[] lookup(String application_id, String feature_id, short major_version, short minor_version)
	{
		// The result is a new array. Callers never receive m_list itself.
		IT_LocalLicense		licenses[] = new IT_LocalLicense[0];
		
		for(int i = 0; i < m_list.length; i++)
		{
			/* exact matches on app and feature names */
		
			if(application_id.equals(m_list[i].application_id))
				if(feature_id.equals(m_list[i].feature_id))
				{
					/* specific matches on version numbers */
					/* -1 or an unspecified version acts as a wildcard on major and minor versions */
			
					if(major_version == -1
						|| m_list[i].major_app_version == -1
						|| m_list[i].major_app_version == IT_LocalLicense.no_app_version_specified
						|| m_list[i].major_app_version == major_version)
						if(minor_version == -1
							|| m_list[i].minor_app_version == -1
							|| m_list[i].minor_app_version == IT_LocalLicense.no_app_version_specified
							|| m_list[i].minor_app_version == minor_version)
						{
							licenses = IT_LocalLicense.append_to_list( licenses, m_list[i]);
						}
				}
		}
		
		return licenses;
	
	}
	public 	static void			append(IT_LocalLicense x)
	{
		// Duplicates are not checked, so appending the same license twice makes lookup return it
		// twice.
		m_list = IT_LocalLicense.append_to_list(m_list, x);
	}
	public 	static void			clear_cache()
	{
		// Replaces the array, so an array returned earlier by lookup is unaffected.
		m_list = new IT_LocalLicense[0];
	}
}
