/*
 * Keeps scheduled archive and backup settings as strings in a table keyed by fixed attribute
 * names. A concrete subclass fills the table in load, which the constructor calls once, and writes
 * it out in update. The getters and setters only read and replace table entries, so changes stay
 * in memory until update runs.
 */
package com.gallerel.dm;

import com.gallerel.xdi.XDIConstants;

import java.util.Hashtable;

public abstract class Preferences implements XDIConstants {

	protected Hashtable mAttrs = null;

	protected Preferences() throws DMException {
		mAttrs = new Hashtable(10);
		// load runs inside this constructor, after the table exists but before a subclass's own
		// field initializers and constructor body, so subclass fields are not yet assigned when
		// load runs.
		load();
	}

	protected abstract void load() throws DMException;

	public abstract void update() throws DMException;

	public String getScheduledArchiveTime() {
		// Returns null when the key has never been set or loaded.
		return (String)mAttrs.get("XDI_MBSTARTARCHIVETIME");
	}

	public String getScheduledArchiveHour() {
		return (String)mAttrs.get("XDI_MBSTARTARCHIVEHOUR");
	}

	public String getScheduledArchiveMinutes() {
		return (String)mAttrs.get("XDI_MBSTARTARCHIVEMINUTES");
	}

	public String getScheduledArchiveAMPM() {
		return (String)mAttrs.get("XDI_MBSTARTARCHIVEAMPM");
	}

	public String getScheduledBackupTime() {
		return (String)mAttrs.get("XDI_MBSTARTBACKUPTIME");
	}

	public void setScheduledArchiveTime(String archivetime) {
		// Hashtable rejects null values, so passing null to any of these setters throws
		// NullPointerException.
		mAttrs.put("XDI_MBSTARTARCHIVETIME", archivetime);
	}

	public void setScheduledArchiveHour(String archivehour) {
		mAttrs.put("XDI_MBSTARTARCHIVEHOUR", archivehour);
	}

	public void setScheduledArchiveMinutes(String archiveminutes) {
		mAttrs.put("XDI_MBSTARTARCHIVEMINUTES", archiveminutes);
	}

	public void setScheduledArchiveAMPM(String archiveampm) {
		mAttrs.put("XDI_MBSTARTARCHIVEAMPM", archiveampm);
	}

	public void setScheduledBackupTime(String backuptime) {
		mAttrs.put("XDI_MBSTARTBACKUPTIME", backuptime);
	}
}
