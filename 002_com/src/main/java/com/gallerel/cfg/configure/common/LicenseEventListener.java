package com.gallerel.cfg.configure.common;

/**
 * A listener interface for receiving events when a license file changes.
 */
public interface LicenseEventListener {

    /** Perform actions related to loading a new license file. */
    public void licenseFileChanged();

}
