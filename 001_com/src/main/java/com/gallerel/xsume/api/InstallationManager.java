/*
 * Holds one Installation and creates a new InstallationSession over it on every createSession
 * call, optionally bound to the given PackageRepository.
 */
package com.gallerel.xsume.api;

public class InstallationManager {
	
	private Installation installation;

	public InstallationManager( Installation installation ) {
		this.installation = installation;
	}
	
	public InstallationSession createSession()
		throws InstallationException {
		return new InstallationSession( installation );
	}

	public InstallationSession createSession( PackageRepository packageRepository )
		throws InstallationException {
		return new InstallationSession( installation, packageRepository );
	}
	
	public Installation getInstallation() {
		return installation;
	}
}
