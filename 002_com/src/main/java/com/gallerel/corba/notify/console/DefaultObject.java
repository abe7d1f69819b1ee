/*
 * AbstractObject with no behaviour: destroy, refresh, showWizard and createChild do nothing, both
 * IDs are -999 and it wraps no remote object.
 */
package com.gallerel.corba.notify.console;

public class DefaultObject extends AbstractObject
{
    public void destroy()
	throws ObjectNotExist
    {
    }
    
    public void refresh()
	throws ObjectNotExist
    {
    }
    
    public int getMyID()
    {
	return -999;
    }
    
    public int getMyChannelID()
    {
	return -999;
    }
    
    public Object getMyObject()
    {
	return null;
    }
    
    public void showWizard(Wizard wizard)
    {
    }
    
    public void createChild(WizardResults results)
	throws ObjectNotExist
    {
    }
    
}
