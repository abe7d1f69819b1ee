/*
 * Models a user as a principal and a selectable option, both identified by the user ID, with
 * public profile fields and an accessor for each. Identity, hashing and display use only the ID,
 * so two users with the same ID are equal whatever their other fields hold. setFields and
 * getFields convert between these fields and a Hashtable keyed by MappingConstants user labels,
 * letting a data source fill a user without knowing its fields.
 */
package com.gallerel.ug;

import com.gallerel.html.Option;

import java.security.Principal;
import java.util.Hashtable;

public abstract class User implements Principal, Option {

	/**
	 * The option value and the principal name below are both the user ID, and toString reuses
	 * getName, so all three show the ID.
	 */
	public String getValue() {
		return userID;
	}

	public String getName() {
		return userID;
	}

	/**
	 * Fields are public, so callers may set them directly without the setters; nothing here checks
	 * or trims them.
	 */
	public String userID;
	public String fullname;
	public String firstname;
	public String lastname;
	public String email;
	public String password;
	public String company;
	public String jobtitle;
	public String department;
	public String office;
	public String phonenumber;
	public String faxnumber;
	public String pagernumber;

	public String tpID;

	/**
	 * Leaves every field null; only subclasses can call it, and they can fill the fields later
	 * through setFields.
	 */
	protected User() {
	} 

	public User(String uid) {
		userID = uid;
	}

	/**
	 * Parameters follow the field order, which is also the order of USER_ATTRS, ending with tpID
	 * and leaving out USER_GROUPS.
	 */
	protected User(String p_userID, String p_fullname, String p_firstname,
			String p_lastname, String p_email, String p_password,
			String p_company, String p_jobtitle, String p_department,
			String p_office, String p_phonenumber, String p_faxnumber,
			String p_pagernumber, String p_tpid) {

		userID = p_userID;
		fullname = p_fullname;
		firstname = p_firstname;
		lastname = p_lastname;
		email = p_email;
		password = p_password;
		company = p_company;
		jobtitle = p_jobtitle;
		department = p_department;
		office = p_office;
		phonenumber = p_phonenumber;
		faxnumber = p_faxnumber;
		pagernumber = p_pagernumber;
		tpID = p_tpid;
	}

	public boolean equals(Object another) {
		User u = null;
		// A failed cast throws ClassCastException, which is caught and turned into false, so
		// comparing with a String such as "u1" returns false instead of throwing.
		try {
			u = (User) another;
		} catch (Exception e) {
			return false;
		}

		// A null argument casts without error, so it is rejected here.
		if (u == null) {
			return false;
		}
		String l_id = this.getUserID();
		// Only IDs are compared: two users with ID "u1" and different emails are equal, and two
		// users with null IDs are also equal.
		return l_id == null ? u.getUserID() == null : l_id.equals(u.getUserID());
	}

	public String toString() {
		return this.getName();
	}

	// consistent with equals(), which compares user IDs
	public int hashCode() {
		String l_id = this.getUserID();
		return l_id == null ? 0 : l_id.hashCode();
	}

	public String getUserID() {
		return this.userID;
	}

	public String getFullname() {
		return this.fullname;
	}

	public String getFirstname() {
		return this.firstname;
	}

	public String getLastname() {
		return this.lastname;
	}

	public String getEmail() {
		return this.email;
	}

	public String getPassword() {
		return this.password;
	}

	public String getCompany() {
		return this.company;
	}

	public String getJobtitle() {
		return this.jobtitle;
	}

	public String getDepartment() {
		return this.department;
	}

	public String getOffice() {
		return this.office;
	}

	public String getPhonenumber() {
		return this.phonenumber;
	}

	public String getFaxnumber() {
		return this.faxnumber;
	}

	public String getPagernumber() {
		return this.pagernumber;
	}

	public String getTpID() {
		return this.tpID;
	}

	public void setUserID(String p_userID) {
		this.userID = p_userID;
	}

	public void setFullname(String p_fullname) {
		this.fullname = p_fullname;
	}

	public void setFirstname(String p_firstname) {
		this.firstname = p_firstname;
	}

	public void setLastname(String p_lastname) {
		this.lastname = p_lastname;
	}

	public void setEmail(String p_email) {
		this.email = p_email;
	}

	public void setPassword(String p_password) {
		this.password = p_password;
	}

	public void setCompany(String p_company) {
		this.company = p_company;
	}

	public void setJobtitle(String p_jobtitle) {
		this.jobtitle = p_jobtitle;
	}

	public void setDepartment(String p_department) {
		this.department = p_department;
	}

	public void setOffice(String p_office) {
		this.office = p_office;
	}

	public void setPhonenumber(String p_phonenumber) {
		this.phonenumber = p_phonenumber;
	}

	public void setFaxnumber(String p_faxnumber) {
		this.faxnumber = p_faxnumber;
	}

	public void setPagernumber(String p_pagernumber) {
		this.pagernumber = p_pagernumber;
	}

	public void setTpID(String p_tpid) {
		this.tpID = p_tpid;
	}

	public void setFields(Hashtable p_ht) {

		// This method provides one central point to populate
		// class' member fields from a Hashtable
		// where hashkeys MUST be the column names specified by
		// MappingConstants class.
		//
		// Then other objects don't need to know where to get the
		// ids from

		if (p_ht != null) {
			// Each value is cast to String, so a non-String value under a user key throws
			// ClassCastException; a missing key sets that field to null and overwrites any earlier
			// value. USER_GROUPS is not read here.
			setUserID((String) p_ht.get(MappingConstants.USER_ID));
			setFullname((String) p_ht.get(MappingConstants.USER_FULLNAME));
			setFirstname((String) p_ht.get(MappingConstants.USER_FIRSTNAME));
			setLastname((String) p_ht.get(MappingConstants.USER_LASTNAME));
			setEmail((String) p_ht.get(MappingConstants.USER_EMAIL));
			setPassword((String) p_ht.get(MappingConstants.USER_PASSWORD));
			setCompany((String) p_ht.get(MappingConstants.USER_COMPANY));
			setJobtitle((String) p_ht.get(MappingConstants.USER_JOBTITLE));
			setDepartment((String) p_ht.get(MappingConstants.USER_DEPARTMENT));
			setOffice((String) p_ht.get(MappingConstants.USER_OFFICE));
			setPhonenumber((String) p_ht.get(MappingConstants.USER_PHONENUMBER));
			setFaxnumber((String) p_ht.get(MappingConstants.USER_FAXNUMBER));
			setPagernumber((String) p_ht.get(MappingConstants.USER_PAGERNUMBER));
			setTpID((String) p_ht.get(MappingConstants.USER_TPID));
		} else {
			// A null table clears every field, including the ID, so the user then equals any other
			// user with a null ID.
			setUserID(null);
			setFullname(null);
			setFirstname(null);
			setLastname(null);
			setEmail(null);
			setPassword(null);
			setCompany(null);
			setJobtitle(null);
			setDepartment(null);
			setOffice(null);
			setPhonenumber(null);
			setFaxnumber(null);
			setPagernumber(null);
			setTpID(null);
		}

	}

	// Function that return a Hashtable containing the objects IDs
	// the keys are specified by user attributes defined in the mapping
	// constants class. This is the complement to setFields()
	public Hashtable getFields() {

		// Hashtable does not accept null values, so an unset field, such as a null fax number,
		// is left out; setFields reads a missing key as null.
		Hashtable l_ht = new Hashtable();

		// Keys are written in the same order setFields reads them; for a user with only ID "u1"
		// and an email set, the table holds exactly those two entries.
		putIfSet(l_ht, MappingConstants.USER_ID, getUserID());
		putIfSet(l_ht, MappingConstants.USER_FULLNAME, getFullname());
		putIfSet(l_ht, MappingConstants.USER_FIRSTNAME, getFirstname());
		putIfSet(l_ht, MappingConstants.USER_LASTNAME, getLastname());
		putIfSet(l_ht, MappingConstants.USER_EMAIL, getEmail());
		putIfSet(l_ht, MappingConstants.USER_PASSWORD, getPassword());
		putIfSet(l_ht, MappingConstants.USER_COMPANY, getCompany());
		putIfSet(l_ht, MappingConstants.USER_JOBTITLE, getJobtitle());
		putIfSet(l_ht, MappingConstants.USER_DEPARTMENT, getDepartment());
		putIfSet(l_ht, MappingConstants.USER_OFFICE, getOffice());
		putIfSet(l_ht, MappingConstants.USER_PHONENUMBER, getPhonenumber());
		putIfSet(l_ht, MappingConstants.USER_FAXNUMBER, getFaxnumber());
		putIfSet(l_ht, MappingConstants.USER_PAGERNUMBER, getPagernumber());
		putIfSet(l_ht, MappingConstants.USER_TPID, getTpID());

		return l_ht;

	}

	/**
	 * Used by getFields so each field needs one line; the key is never null here because callers
	 * pass MappingConstants labels.
	 */
	private static void putIfSet(Hashtable p_ht, Object p_key, String p_value) {
		if (p_value != null) {
			p_ht.put(p_key, p_value);
		}
	}

	// Print all user fields
	public void printFields() {
		// Prints one line per field in field order; a null field prints as the word null.
		System.out.println(getUserID());
		System.out.println(getFullname());
		System.out.println(getFirstname());
		System.out.println(getLastname());
		System.out.println(getEmail());
		// The password is masked rather than written to standard output in plain text.
		System.out.println(getPassword() == null ? null : "********");
		System.out.println(getCompany());
		System.out.println(getJobtitle());
		System.out.println(getDepartment());
		System.out.println(getOffice());
		System.out.println(getPhonenumber());
		System.out.println(getFaxnumber());
		System.out.println(getPagernumber());
		System.out.println(getTpID());

	}

}
