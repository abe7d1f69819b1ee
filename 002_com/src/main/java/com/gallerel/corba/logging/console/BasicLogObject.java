package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Wizard;
import com.gallerel.corba.notify.console.WizardResults;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.Property;
import org.omg.DsLogAdmin.BasicLog;
import org.omg.DsLogAdmin.BasicLogFactory;
import org.omg.DsLogAdmin.BasicLogHelper;
import org.omg.DsLogAdmin.InvalidLogFullAction;

/**
 *  This class represents a basic log object.  It provides
 *  the available functionality on this type of object.
 */
public final class BasicLogObject extends LogObject {
	private BasicLog basicLog_;
	/**
	 * Constructor for when the log is loaded at system startup.
	 * @param logMgrObj the parent object
	 * @param id    the log id
	 * @param display the display flag
	 */

	public BasicLogObject(AbstractObject logMgrObj, Integer id, Boolean display) throws ObjectNotExist {

		super(logMgrObj, "Basic Log", id, display);
		basicLog_ = BasicLogHelper.narrow(log_);
	}

	/**
	 * Constructor: invoked by BasicLogFactoryObject.createChild().
	 */
	public BasicLogObject(
		BasicLogFactoryObject cFactoryObj,
        LogAttributes attrs,
        Property[] qos,
		ObjectTree tree) throws ObjectNotExist {
		super(cFactoryObj, "Basic Log", tree);
		try {
	     	BasicLogFactory factory = (BasicLogFactory)cFactoryObj.getMyObject(); 
			// With no factory, the object is left without a log and nothing is added to the tree.
			if(factory == null) {
				System.err.println("channel error: cannot find channel factory" );
				return;
			}
			IntHolder logId = new IntHolder();
			// The factory fills logId with the new log's id, which becomes ID_.
			basicLog_ = factory.create(
                                 (short) 1,
                                 0L,		
                                 logId);
			log_ = basicLog_;
			ID_ = logId.value;
			// The object is added to the tree before its attributes are applied, so it stays in
			// the tree even if setAttributes fails.
			tree_.add(cFactoryObj, this, true);
            refresh();
            setAttributes(attrs);
		}  catch (InvalidLogFullAction e) {
			System.err.println("can't create log: invalid log full action");
        } catch (ObjectNotExist e) {
            // The new exception carries no object reference.
            throw new ObjectNotExist(null);
        }
	}

	/** destroy the log */
	public void destroy() throws ObjectNotExist {
		try {
			// If the log no longer exists, the exception is thrown before removal, so the entry
			// stays in the tree.
			basicLog_.destroy();
		} catch (OBJECT_NOT_EXIST e) {
			throw (new ObjectNotExist(this));
		}
		tree_.remove(this);
	}

	public void refresh() throws ObjectNotExist {
	}

	/**
	 * return the log id
	 */
	public int getMyChannelID() {
		return ID_;
	}

	public Object getMyObject() {
		return basicLog_;
	}

	public void showWizard(Wizard wizard) {
	}

	public void createChild(WizardResults results) {
	}
}
