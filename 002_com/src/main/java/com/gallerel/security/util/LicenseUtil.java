package com.gallerel.security.util;

import com.gallerel.security.common.InvalidLicenseException;

import java.io.File;
import java.io.InputStream;

/**
 * Licence check of the security service and its adapters. No licence key ships with the
 * product tree, so this check refuses: without a licence stream or an existing licence file
 * the constructor throws, and every feature check answers false.
 */
public class LicenseUtil
{
    public LicenseUtil() throws InvalidLicenseException
    {
        this(null, null);
    }

    public LicenseUtil(String licenseFileName) throws InvalidLicenseException
    {
        this(null, licenseFileName);
    }

    public LicenseUtil(InputStream licenses, String licenseFileName)
        throws InvalidLicenseException
    {
        // A stream alone is enough; without one, the path must name an existing regular file, so a
        // directory or a missing path counts as no licence.
        if (licenses == null
            && (licenseFileName == null || !new File(licenseFileName).isFile()))
        {
            // When a file name was given it is appended to the message, so the rejected path shows
            // in the error.
            throw new InvalidLicenseException("No license found"
                + (licenseFileName == null ? "" : ": " + licenseFileName));
        }
    }

    /**
     * @param feature The licensed feature, e.g. "iS2Cluster".
     * @return false: no licence key is available to grant the feature.
     */
    public boolean checkLicense(String feature)
    {
        return false;
    }

    /**
     * @param adapter The adapter class or adapter licence type.
     * @return false: no licence key is available to grant the adapter.
     */
    public boolean checkAuthnAdapterLicense(String adapter)
    {
        // Adapter licences follow the same rule as features, so this also answers false.
        return checkLicense(adapter);
    }
}
