/*
 * Hands out installation sessions that all share the one Installation given at construction, with
 * or without a package repository.
 */
package com.gallerel.xsume.api;

/**
 * Creates installation sessions for an installation.
 * 
 */
public class InstallationManager
{
    private Installation installation;

    public InstallationManager(Installation installation)
    {
       this.installation = installation;
    }

    public InstallationSession createSession() throws InstallationException {
       return new InstallationSession(installation);
    }


    /**
     * Same as the no-argument form but passes the given repository to the new session.
     */
    public InstallationSession createSession(PackageRepository packageRepository)
       throws InstallationException
    {
       return new InstallationSession(installation, packageRepository);
    }


    public Installation getInstallation()
    {
        return installation;
    }

}
