/*
 * Reads a remote XML release history and answers version questions from it: the newest release,
 * the versions later than a given one, and a release's description. Each query fetches and parses
 * the history again through BasicXMLParser, so no parsed state is kept between calls. Versions are
 * compared by up to three dot-separated integer parts, left to right. A part that is missing or
 * not a number counts as -1, and a plain string comparison settles ties. The constructors only
 * build the URL, and nothing is fetched until a query runs.
 */
package com.gallerel.imedic.versioncontrol;

import java.net.URL;
import java.util.Vector;

/**
Class: MedicVersion

Summary:  A class for manipulating Medic version information

*/
public class MedicVersion
{
	private final static String sm_historyLocation =
		"http://updates.example/channels/medic/history.xml";
	private URL	m_remoteHistoryURL;

	public MedicVersion()
		throws java.lang.Exception
	{
		m_remoteHistoryURL = new URL(sm_historyLocation);
	}
	
	/**
	 * A malformed location fails here, with the exception from the URL constructor, rather than at
	 * query time.
	 */
	public MedicVersion(String historyLocation)
		throws java.lang.Exception
	{
		m_remoteHistoryURL = new URL(historyLocation);
	}

	/**
	 * The medic_history element of the remote history, or null when there is none, for example
	 * when the fetch failed and the content is empty.
	 */
	private StringBuffer getHistoryRoot()
	{
		Vector roots = BasicXMLParser.getElementsByTag(m_remoteHistoryURL, "medic_history");
		return roots.size() > 0 ? (StringBuffer)roots.firstElement() : null;
	}

	/**
	 * The first release element in document order is reported as the latest, and no version
	 * comparison is made here.
	 */
	public String getLatestVersion()
	{
		StringBuffer rootElement = getHistoryRoot();
		if (rootElement == null || rootElement.length() < 1)
			return null;

		Vector releases = BasicXMLParser.getElementsByTag(rootElement, "release");
		if (releases.size() == 0)
			return null;

		StringBuffer latestRelease = (StringBuffer)releases.firstElement();
		// Any exception while reading the version gives null, for example when a release has no
		// version element and firstElement throws.
		try
		{
			String version = ((String)BasicXMLParser.getValuesByTag(
				latestRelease, "version").firstElement()).trim();
			return version;
		}
		catch (Exception ex)
		{}

		return null;
	}

	public String[] getVersionLaterThan(String version)
	{
		StringBuffer rootElement = getHistoryRoot();
		if (rootElement == null)
			return new String[0];

		// Collects every version element under the root in document order, not only those inside
		// release elements.
		Vector allVersions = 
			BasicXMLParser.getValuesByTag(rootElement, "version");
		Vector versions = new Vector();
		for (int ii = 0; ii < allVersions.size(); ++ii)
		{
			String thisVersion = ((String)allVersions.elementAt(ii)).trim();
			// With a null version every parsed version passes, because isLaterThan ranks any
			// non-null version above null.
			if (isLaterThan(thisVersion, version))
				versions.addElement(thisVersion);
		}

		String [] result = new String[versions.size()];
		for (int ii = 0; ii < versions.size(); ++ii)
			result[ii] = (String)versions.elementAt(ii);

		return result;
	}

	public String getDescription(String version)
	{
		StringBuffer rootElement = getHistoryRoot();
		if (rootElement == null)
			return null;

		Vector allReleases = BasicXMLParser.getElementsByTag(rootElement, "release");

		for (int ii = 0; ii < allReleases.size(); ++ii)
		{
			StringBuffer release = (StringBuffer)allReleases.elementAt(ii);
			String thisVersion = (String)BasicXMLParser.getValuesByTag(release, "version").firstElement();
			// Both sides are trimmed so that padding in the XML does not block a match, and only
			// the first matching release is used.
			if (thisVersion.trim().equals(version.trim()))
			{
				String desc = null;
				Vector descriptions = BasicXMLParser.getValuesByTag(release,
	                                                            "description");
				// The description text is returned untrimmed, and a matching release without one
				// gives null.
				if (descriptions.size() > 0)
					desc = (String)descriptions.firstElement();
				return desc;
			}
		}

		return null;
	}

    /**
    Function: isLaterThan

    Summary:  test for version ordering of MEDIC versions

    Args:     String - first (supposedly) later version
              String - the earlier version which is'nt really (supposedly)
                       earlier after all

    Returns:  boolean - was version1 really later than version2?
    */
    public static boolean isLaterThan(String version1, String version2)
    {
	if (version1 == null)
	    return false;
	if (version2 == null)
	    return true;

        try{
            // Compares the first parts; for "2.0" against "1.9" this gives 2 > 1 and returns true
            // at once.
            if (getInt(getVersionNumber(version1)) >
                getInt(getVersionNumber(version2)))
                return true;
            if (getInt(getVersionNumber(version1)) <
                getInt(getVersionNumber(version2)))
                return false;

            // For "1.10" against "1.9" the first parts tie at 1 and then 10 > 9 gives true,
            // because the parts are compared as numbers, not text.
            if (getInt(getMajorVersion(version1)) >
                getInt(getMajorVersion(version2)))
                return true;
            if (getInt(getMajorVersion(version1)) <
                getInt(getMajorVersion(version2)))
                return false;

            // For "2.0" against "2.0.1" the third parts are -1 and 1, so the result is false.
            if (getInt(getMinorVersion(version1)) >
                getInt(getMinorVersion(version2)))
                return true;
            if (getInt(getMinorVersion(version1)) <
                getInt(getMinorVersion(version2)))
                return false;

            // Reached only when all three parts are equal as integers: "1.2.3b" and "1.2.3a" both
            // give -1 for the third part, so "b" > "a" yields true, while equal strings yield
            // false.
            return (version1.compareTo(version2) > 0);
        }
        catch (Exception ex)
        {
            // Any exception is printed, and the pair is then treated as not ordered, giving false.
            ex.printStackTrace();
        }

        return false;
    }

    private static int getInt(String numString)
    {
        // Any parse failure, including a null string, yields -1, which ranks below every
        // non-negative part.
        int num = -1;
        try
        {
            num = Integer.parseInt(numString);
        }
        catch (Exception ex)
        {
            num = -1;
        }
        return num;
    }

    private static String getVersionNumber(String version)
    {
        if (version == null)
            return null;

        String versionNumber = version;
        int dotIndex = -1;
        // Only a dot after position 0 splits the string, so "3" stays "3" and ".5" stays ".5",
        // which later parses to -1.
        if ((dotIndex = version.indexOf('.')) > 0)
            versionNumber = version.substring(0, dotIndex);
        
        return versionNumber;
    }

    private static String getMajorVersion(String version)
    {
        if (version == null)
            return null;

        int firstDotIndex = -1;
        // No dot, a leading dot or a trailing dot gives null; "3.4.5" gives "4".
        if ((firstDotIndex = version.indexOf('.')) <= 0 ||
            version.length() <= (firstDotIndex + 1))
            return null;

		String subVersion = version.substring(firstDotIndex + 1);
		int dotIndex = -1;
		if ((dotIndex = subVersion.indexOf('.')) > 0)
			subVersion = subVersion.substring(0, dotIndex);

		return subVersion.trim();
    }

    private static String getMinorVersion(String version)
    {
        if (version == null)
            return null;
        try
        {
            // With fewer than three parts there is no third part, so null is returned and
            // the missing part counts as -1.
            int firstDotIndex = version.indexOf('.');
            String subVersion = version.substring(firstDotIndex + 1);
            int secondDotIndex = subVersion.indexOf('.');
            if (secondDotIndex < 0)
                return null;
            subVersion = subVersion.substring(secondDotIndex + 1);

			int dotIndex = -1;
			if ((dotIndex = subVersion.indexOf('.')) > 0)
				subVersion = subVersion.substring(0, dotIndex);
            
			return subVersion.trim();
        }
        catch (Exception ex)
        {
            return null;
        }
    }
} // End Class MedicVersion
