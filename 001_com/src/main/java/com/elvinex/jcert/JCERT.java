package com.elvinex.jcert;

/**
Static information on J/Cert.
*/ 
public class JCERT
{
	/**
	Returns the name: "J/Cert".
	*/
    public static String getName()
    {
        // Used by main together with getVersion and getRelease to build the banner line.
        return "J/Cert";
    }
    
	/**
	Returns a string describing the release.
	*/
    public static String getRelease()
    {
        return "Release"; 
    }

	/**
	Returns the current version of J/Cert formatted as: ["API.maint.port"].
	<ul>
	<li>API - API ("feature set") version; changed if the API changes, such as
	methods are added to interfaces, or a functional behaviour of an interface
	method changes.
	<li>maint - maintenance build (bug fixes); changed after corrections.
	<li>port - changed after site specific modifications.
	</ul>
	*/
    public static String getVersion()
    {
		// Three dot-separated fields as documented above; keep the format if callers parse it.
		return "1.0.0";
    }

	/**
	Prints name, version and release to stdout.
	*/
	public static void main(String[] args)
	{
		// Prints a single line, for example "J/Cert 1.0.0/Release".
		System.out.println(getName() + " " + getVersion() + "/" + getRelease());
	}
}
