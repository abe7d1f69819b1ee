package com.gallerel.common.licensing2;

public class IT_LicenseValuePairList {
	public void append(IT_LicenseValuePair x)
	{
		// Each append copies the whole array, so building n entries copies about n*n/2 references.
		int orig_length = name_values.length;
		IT_LicenseValuePair temp_name_values[];
		
		/* expand old array, append new item */
		temp_name_values= name_values;
		name_values = new IT_LicenseValuePair[orig_length + 1];

		for(int i = 0; i < orig_length; i++)
		{
			name_values[i] = temp_name_values[i];
		}
		/* add the new entry */
		name_values[orig_length] = x;
	}
	
	/* return string value for a token if x == name */
	public String get_value(String x)
	throws IT_LocalLicense.InvalidFormatException
	{
		for(int i = 0; i < name_values.length; i++)
		{
			// With duplicate names, the first one appended wins.
			if(x.equals(name_values[i].name))
				return name_values[i].value;
		}
		/* throw exception if no matching name found */
		throw new IT_LocalLicense.InvalidFormatException();
	}
	
	/* return name and value concatenated for a token if x == name */
	public String get_name_value(String x)
	throws IT_LocalLicense.InvalidFormatException
	{
		for(int i = 0; i < name_values.length; i++)
		{
			if(x.equals(name_values[i].name))
				return name_values[i].name + name_values[i].value;
		}
		/* throw exception if no matching name found */
		throw new IT_LocalLicense.InvalidFormatException();
	}

  private IT_LicenseValuePair 	name_values[] = new IT_LicenseValuePair [0];
}
