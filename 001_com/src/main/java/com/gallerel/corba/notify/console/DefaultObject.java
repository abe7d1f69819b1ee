/*
 * A placeholder tree object. Every operation does nothing, both IDs report -999, and it wraps no
 * remote object.
 */
package com.gallerel.corba.notify.console;

public class DefaultObject extends AbstractObject {
    public void createChild(WizardResults results) throws ObjectNotExist {}
	
    public void destroy() throws ObjectNotExist {}
	
    public int getMyChannelID() {
	return -999;
    }
    
    public int getMyID() {
	return -999;
    }
    
    public Object getMyObject() {
	return null;
    }

    public void refresh() throws ObjectNotExist {}
    
    public void showWizard(Wizard wizard) {}    
}
