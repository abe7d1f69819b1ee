/*
 * Tree node for a notify log factory. createChild turns finished wizard results into a new
 * NotifyLogObject under this node. getChildrenClass supplies the class used for child nodes,
 * loading it once by name and caching it in a static field.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Wizard;

import org.omg.DsNotifyLogAdmin.NotifyLogFactory;

public final class NotifyLogFactoryObject
    extends LogMgrObject
{
    private NotifyLogFactory factory_;


    /**
     * Rethrows a missing class as NoClassDefFoundError so callers need not handle the checked
     * exception.
     */
    static Class classForName(String name)
    {
	try
	{
	    return Class.forName(name);
	}
	catch (java.lang.ClassNotFoundException e)
	{
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }


    public NotifyLogFactoryObject(NotifyLogFactory factory, ObjectTree tree)
    {
	super(factory, "Notify Log Factory", tree);
	factory_ = factory;
    }


    public void createChild(LogWizardResults results)
	throws ObjectNotExist
    {
	if (results == null)
	    return;

	switch (results.getAction())
	{
	// Action 5 is the value NotifyLogFactoryWizard.finish sets; every other action is ignored.
	case 5 :
	{
	    NotifyLogObject no =
		new NotifyLogObject(this, results.getAttributes(), results.getResults().getQoS(), tree_);
	    break;
	}
	default :
	{
	}

	}
    }


    public void destroy()
	throws ObjectNotExist
    {
    }


    protected Class
    getChildrenClass()
    {
	if (notifyLogObjectClass != null)
	{
	    return notifyLogObjectClass;
	}
	else
	{
	    notifyLogObjectClass =
		classForName("com.gallerel.corba.logging.console.NotifyLogObject");
	    return notifyLogObjectClass;
	}
    }


    public void showWizard(Wizard w)
    {
	// Only a LogWizard is accepted; any other Wizard throws ClassCastException here.
	LogWizard wiz = (LogWizard)w;

	wiz.showNotifyLogFactoryWizard();
    }


    public String toString()
    {
	return "Notify Log Factory";
    }


    static Class notifyLogObjectClass;
}
