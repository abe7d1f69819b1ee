package com.gallerel.webservices.registrytools;

/**
 * Use this interface specifier for GUI compotents that listen for
 * actions from the GUI tree/beaner browser and related.
 *
 */
public interface RegistryOperationsUIListener {

	/**
	* Pass any event that is to be broadcast to all other listener panels, like this.
	*/
	public void notify(RegistryToolEvent rte);

	/**
	 * Every listener need a pointer to the main GUI (frame) of the tool for operations,
	 * like this.
	 */
	public void setInterface (RegistryOperationsUI r);
}
