/*
 * Collects StatusEntry records for one installer action and turns them into report lines. Each
 * constructor adds one initial entry, and addError or addErrorsFrom append more. getSuccessLevel
 * folds all entries into one level: 96 beats 97, which beats 98, and otherwise the result is 99.
 * getReport uses that level and reportLevel to decide whether to print at all, then formats the
 * description, a status label and the notable entries. The destination name and path are taken
 * lazily from a FileAction owner unless they were set explicitly.
 */
package com.zerog.ia.installer;

import java.util.Date;
import java.util.Vector;

import unnamed.StatusEntry;

public class IAStatus {

	public Date date;
	/**
	 * setReportLevel accepts only -1, -2 and -3. -3 hides the report, and -2 hides it only when
	 * the action succeeded.
	 */
	public int reportLevel = -1;
	public String sourceClassName;
	private Vector errors = new Vector();
	private final String successLabel = "SUCCESSFUL";
	private final String warningLabel = "WARNING";
	private final String errorLabel = "ERROR";
	private final String fatalErrorLabel = "FATAL ERROR";
	private final String noteLabel = "NOTE";
	private String actionDescription = "";
	private String remedialActionText = "";
	private String actionName = "";
	private String destinationPath = "";
	private String destinationName = "";
	private boolean destinationPathSet = false;
	private boolean destinationNameSet = false;
	private Object owner = null;

	/**
	 * obj must be non-null because getClass is called on it. The remedialActionText parameter goes
	 * only into the first entry, while the field is filled from an Action owner.
	 */
	public IAStatus(Object obj, String errorString, int successLevel, String remedialActionText) {
		owner = obj;
		if (errorString == null)
			errorString = "";
		if (remedialActionText == null)
			remedialActionText = "";
		sourceClassName = obj.getClass().toString();
		date = new Date();
		errors.addElement(new StatusEntry(this, errorString, successLevel, remedialActionText));
		
		try {
			Action oAction = (Action) obj;
			actionDescription = oAction.getLogDescription();
			this.remedialActionText = oAction.getRemedialActionText();
			// The name is the text before the first colon, so "Install Directory:   /x" gives
			// "Install Directory". A description with no colon throws
			// StringIndexOutOfBoundsException, which this catch does not handle.
			actionName = actionDescription.substring(0, actionDescription.indexOf(":"));
		}
		catch (ClassCastException e) {
			actionDescription = "";
			this.remedialActionText = "";
			actionName = "";
		}
	}

	public IAStatus(Object obj, String s, int successLevel) {
		this(obj, s, successLevel, "");
	}

	public IAStatus(Object obj, int successLevel) {
		this(obj, "", successLevel, "");
	}

	/**
	 * There is no owner here, so the lazy destination getters keep returning "".
	 */
	public IAStatus(String pActionDescription) {
		actionDescription = pActionDescription;
		actionName = actionDescription.substring(0, actionDescription.indexOf(":"));
		date = new Date();
		errors.addElement(new StatusEntry(this, "", 95, ""));
	}

	/**
	 * The same StatusEntry objects are appended, not copies, so both statuses share them.
	 */
	public void addErrorsFrom(IAStatus status) {
		if (status != null) {
			for (int index = 0; index < status.errors.size(); index++) {
				errors.addElement(status.errors.elementAt(index));
			}
			
		}
	}

	public void setActionDescription(String pActionDescription) {
		actionDescription = pActionDescription;
		actionName = actionDescription.substring(0, actionDescription.indexOf(":"));
	}

	public boolean isReportable() {
		if (getReportLevel() == -3)
			return false;
		if (getReportLevel() == -2 && getSuccessLevel() == 99)
			return false;
		else
			return true;
	}

	public Vector getReport() {
		Vector vector = new Vector();
		if (!isReportable()) {
			return vector;
		}
		vector.addElement(actionDescription);
		vector.addElement("                          Status: " + getLevelLabel(getSuccessLevel()));
		boolean flag = false;
		for (int j = 0; j < errors.size(); j++) {
			StatusEntry entry = (StatusEntry) errors.elementAt(j);
			// Entries at levels 95 or 99, and entries with blank messages, are skipped. The first
			// printed entry gets the "Additional Notes:" prefix and later ones get aligned spaces.
			// remedialText must be non-null.
			if (entry.level != 95 && entry.level != 99 && entry.message != null
					&& !entry.message.trim().equals("")) {
				String s;
				if (!flag) {
					s = "                          Additional Notes: ";
					flag = true;
				}
				else
					s = "                                            ";
				vector.addElement(s + getLevelLabel(entry.level) + " - " + entry.message);
				if (!entry.remedialText.equals(""))
					vector.addElement("                                                "
							+ entry.remedialText);
			}
		}

		return vector;
	}

	public String getRemedialActionLine() {
		return actionDescription + ": " + remedialActionText;
	}

	public String getRemedialAction() {
		return remedialActionText;
	}

	public String getActionDescription() {
		return actionDescription;
	}

	public String getActionName() {
		return actionName;
	}

	public String getDestinationName() {
		// The value is fetched once; after the first call it is cached even if the owner's value
		// changes. An explicit setter call prevents the lookup entirely.
		if (!destinationNameSet && owner != null) {
			try {
				FileAction FileAction = (FileAction) owner;
				setDestinationName(FileAction.getDestinationName());
			}
			catch (ClassCastException classCastException) {
				destinationName = "";
			}
			destinationNameSet = true;
		}
		return destinationName;
	}

	public String getDestinationPath() {
		if (!destinationPathSet && owner != null) {
			try {
				FileAction FileAction = (FileAction) owner;
				setDestinationPath(FileAction.getDestinationPath());
			}
			catch (ClassCastException classCastException) {
				destinationPath = "";
			}
			destinationPathSet = true;
		}
		return destinationPath;
	}

	public void setDestinationName(String pDestinationName) {
		destinationNameSet = true;
		destinationName = pDestinationName;
	}

	public void setDestinationPath(String pDestinationPath) {
		destinationPathSet = true;
		destinationPath = pDestinationPath;
	}

	/**
	 * This returns the live vector, so changes made through it alter getSuccessLevel and
	 * getReport.
	 */
	public Vector getErrors() {
		return errors;
	}

	public boolean hasRemedialAction() {
		if (!remedialActionText.equals("") && isReportable())
			return true;
		else
			return false;
	}

	public void addError(String errorString, int successLevel, String remedialActionText) {
		errors.addElement(new StatusEntry(this, errorString, successLevel, remedialActionText));
	}

	public void addError(String s, int successLevel) {
		addError(s, successLevel, "");
	}

	public void addError(int successLevel) {
		addError("", successLevel, "");
	}

	/**
	 * Any other level, including the initial 95, yields "UNSUPPORTED ERROR LEVEL".
	 */
	public String getLevelLabel(int successLevel) {
		switch (successLevel) {
			case 99:
				return "SUCCESSFUL";

			case 98:
				return "WARNING";

			case 97:
				return "ERROR";

			case 96:
				return "FATAL ERROR";

			case 94:
				return "NOTE";
		}
		return "UNSUPPORTED ERROR LEVEL";
	}

	public void setReportLevel(int reportLevel) {
		// Values other than these three are ignored without notice.
		if (reportLevel == -1 || reportLevel == -2 || reportLevel == -3) {
			this.reportLevel = reportLevel;
		}
	}

	public int getReportLevel() {
		return reportLevel;
	}

	public int getSuccessLevel() {
		boolean flag = false;
		boolean flag1 = false;
		// Example: entries 95, 98, 97 give 97. A lone 95 gives 99. Any 96 returns immediately.
		for (int index = 0; index < errors.size(); index++) {
			StatusEntry entry = (StatusEntry) errors.elementAt(index);
			if (entry.level == 96)
				return 96;
			if (entry.level == 97)
				flag = true;
			if (entry.level == 98)
				flag1 = true;
		}

		if (flag)
			return 97;
		if (flag1)
			return 98;
		else
			return 99;
	}

	public Date getDate() {
		return date;
	}

	public void setRemedialText(String pRemedialActionText) {
		remedialActionText = pRemedialActionText;
	}

	/**
	 * Unlike setActionDescription, this does not recompute actionName, so the name can go stale.
	 */
	public void setLogDescription(String pActionDescription) {
		actionDescription = pActionDescription;
	}
}
