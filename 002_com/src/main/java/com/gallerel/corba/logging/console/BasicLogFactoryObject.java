package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Wizard;

import org.omg.DsLogAdmin.BasicLogFactory;

/**
 *  The console object for a basic log factory.
 */
public final class BasicLogFactoryObject extends LogMgrObject {
	private BasicLogFactory factory_;

	/** 
	 * Construct the basic log factory object
	 * @param cMgrObj the factory's object reference
	 * @param tree the object tree
	 */

	public BasicLogFactoryObject(
		BasicLogFactory cMgrObj,
		ObjectTree tree) {
		super(cMgrObj, "Basic Log Factory", tree);
		factory_ = cMgrObj;
	}

	/**
	 * @return the display name of the factory
	 */

	public String toString() {
		return "Basic Log Factory";
	}

	/**
	 * Factories are not removed from the console; destroying one does nothing.
	 */
	public void destroy() throws ObjectNotExist {
	}

	/**
	 * The class is looked up once by name and cached; the lookup is not synchronised.
	 */
	static Class basicLogObjectClass;
	protected Class getChildrenClass() {
		return basicLogObjectClass == null 
			? basicLogObjectClass = classForName("com.gallerel.corba.logging.console.BasicLogObject")
			: basicLogObjectClass;
	}

	public void showWizard(Wizard wizard) {
		LogWizard logWizard = (LogWizard)wizard;
		logWizard.showBasicLogFactoryWizard();
	}

	public void createChild(LogWizardResults results)
		throws ObjectNotExist {
		if (results == null) {
			return;
		}
		// Only action 3, set by the basic log wizard, creates a log.
		if (results.getAction() == 3) {
			new BasicLogObject(this, results.getAttributes(),
			    results.getResults().getQoS(),tree_);
		}
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException e)
		{
			// A missing class is turned into an Error so callers need not declare it.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
