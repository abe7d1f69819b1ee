/*
 * Writes the contacts of a business entity, with their phones, emails, addresses and address
 * lines, through ten statements prepared once on the connection given to the constructor.
 * saveContact sends new entities to plain inserts. For existing entities it deletes every stored
 * contact row of the business and then reinserts the array, under a lock shared by all instances.
 * Every row also carries the business key, so deleteContact clears all five tables with that one
 * key. Statements run at once with executeUpdate, and auto-commit is turned off, so the rows stay
 * in the connection's open transaction until the connection is committed.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.address;
import com.gallerel.uddi.v2.infomodel.addressLine;
import com.gallerel.uddi.v2.infomodel.contact;
import com.gallerel.uddi.v2.infomodel.email;
import com.gallerel.uddi.v2.infomodel.phone;
import com.gallerel.uddi.v2.service.Publisher;
import com.gallerel.uddi.v2.service.UDDIFaultException;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ContactWriter extends  TransactionState {
	
	/**
	 * When true, transactionCommit executes the queued batches of the statements and
	 * transactionRollback clears them; when false both do nothing.
	 */
	private boolean _batchMode = false; 
	private PreparedStatement _insertContact = null;
	private PreparedStatement _deleteContact = null;
	private PreparedStatement _insertPhone = null;
	private PreparedStatement _deletePhone = null;
	private PreparedStatement _insertEmail = null;
	private PreparedStatement _deleteEmail = null;
	private PreparedStatement _insertAddress = null;
	private PreparedStatement _deleteAddress = null;
	private PreparedStatement _insertAddressLine = null;
	private PreparedStatement _deleteAddressLine = null;

	// SQL statements
	private static final String CONTACT_INSERT = "INSERT INTO contact (contact_key_pk, bus_ent_fk, use_type, description, person_name) VALUES ( ?, ?, ?, ?, ?)";
	/**
	 * Each delete keys on bus_ent_fk alone, so it removes the rows of every contact of the
	 * business at once, not those of a single contact.
	 */
	private static final String CONTACT_DELETE = "DELETE FROM contact WHERE bus_ent_fk=?";
	private static final String PHONE_INSERT = "INSERT INTO phone (contact_fk, bus_ent_fk, use_type, phone) VALUES (?, ?, ?, ?)";
	private static final String PHONE_DELETE = "DELETE FROM phone WHERE bus_ent_fk=?";
	private static final String EMAIL_INSERT = "INSERT INTO email (contact_fk, bus_ent_fk, use_type, email) VALUES (?, ?, ?, ?)";
	private static final String EMAIL_DELETE = "DELETE FROM email WHERE bus_ent_fk=?";
	private static final String ADDRESS_INSERT = "INSERT INTO address (address_key_pk, contact_fk, bus_ent_fk, use_type, sort_code, tmodel_fk) VALUES (?, ?, ?, ?, ?, ?)";
	private static final String ADDRESS_DELETE = "DELETE FROM address WHERE bus_ent_fk=?";
	private static final String ADDRESS_LINE_INSERT = "INSERT INTO address_line (address_fk, bus_ent_fk, key_value, key_name, line) VALUES (?, ?, ?, ?, ?)";
	private static final String ADDRESS_LINE_DELETE = "DELETE FROM address_line WHERE bus_ent_fk=?";

	// synchronization mutex for saves executed in transaction
	private String _mutex = this.getClass().getName().intern();

	public ContactWriter(Connection conn)
		throws SQLException
	{
		connectionSettings(conn);

	}

	/**
	 * Turning off auto-commit keeps every insert and delete of this object inside the connection's
	 * transaction; all statements stay bound to this connection for the life of the object.
	 */
	private void connectionSettings(Connection conn)
	  throws SQLException
	{
		conn.setReadOnly(false);
		conn.setAutoCommit(false);
		_insertContact = conn.prepareStatement(CONTACT_INSERT);
		_deleteContact = conn.prepareStatement(CONTACT_DELETE); 
		_insertPhone = conn.prepareStatement(PHONE_INSERT);
		_deletePhone = conn.prepareStatement(PHONE_DELETE);
		_insertEmail = conn.prepareStatement(EMAIL_INSERT);
		_deleteEmail = conn.prepareStatement(EMAIL_DELETE);
		_insertAddress = conn.prepareStatement(ADDRESS_INSERT);
		_deleteAddress = conn.prepareStatement(ADDRESS_DELETE);
		_insertAddressLine = conn.prepareStatement(ADDRESS_LINE_INSERT);
		_deleteAddressLine = conn.prepareStatement(ADDRESS_LINE_DELETE);

	}

	/**
	 * Only queued batches are discarded here; rows already written with executeUpdate are not
	 * undone, which needs a rollback on the connection itself.
	 */
	public void transactionRollback()
		throws JdbcException
	{
		try
		{
			if (_batchMode)
			{
				_insertContact.clearBatch();
				_deleteContact.clearBatch();
				_insertPhone.clearBatch();
				_deletePhone.clearBatch();
				_insertEmail.clearBatch();
				_deleteEmail.clearBatch();
				_insertAddress.clearBatch();
				_deleteAddress.clearBatch();
				_insertAddressLine.clearBatch();
				_deleteAddressLine.clearBatch();
			}
		} catch (SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 18, se);
		}
	}

	/**
	 * Starting a transaction reuses the rollback path, so a batch left over from an earlier
	 * transaction is never executed in the new one.
	 */
	public void transactionBegin()
		throws JdbcException
	{
		transactionRollback();
	}

	public void transactionCommit()
		throws JdbcException
	{
		try
		{
			// Each table's deletes run before its inserts, so the old rows of a re-saved business
			// are gone before the new ones are added; contacts come first and address lines last.
			if (_batchMode)
			{
				_deleteContact.executeBatch();
				_insertContact.executeBatch();
				_deletePhone.executeBatch();
				_insertPhone.executeBatch();
				_deleteEmail.executeBatch();
				_insertEmail.executeBatch();
				_deleteAddress.executeBatch();
				_insertAddress.executeBatch();
				_deleteAddressLine.executeBatch();
				_insertAddressLine.executeBatch();
			}
		} catch (SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 18, se);
		}
	}

	/**
	 * With isNew the rows are only added; otherwise every stored contact row of the business, with
	 * its children, is deleted first and the array written afresh.
	 */
	public void saveContact(String businessKey, contact[] contacts, boolean isNew)
		throws JdbcException, UDDIFaultException
	{
		if (isNew)
			insertContact(businessKey, contacts);
		else
			updateContact(businessKey,contacts);
	}

	/**
	 * Runs one delete per table by business key, removing all contacts with their phones, emails,
	 * addresses and address lines; a key with no rows deletes nothing and raises no error. A
	 * failure is wrapped, and deletes already run stay in the open transaction.
	 */
	public void deleteContact(String businessKey)
		throws JdbcException
	{
		try
		{
			_deleteContact.clearParameters();
			_deleteContact.setString(1, businessKey);
			_logger.debug("About to execute: " + CONTACT_DELETE);  
			_deleteContact.executeUpdate();

			_deletePhone.clearParameters();
			_deletePhone.setString(1, businessKey);
			_deletePhone.executeUpdate();

			_deleteEmail.clearParameters();
			_deleteEmail.setString(1, businessKey);
			_deleteEmail.executeUpdate();

			_deleteAddress.clearParameters();
			_deleteAddress.setString(1, businessKey);
			_deleteAddress.executeUpdate();

			_deleteAddressLine.clearParameters();
			_deleteAddressLine.setString(1, businessKey);
			_deleteAddressLine.executeUpdate();
		} catch (SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 18, se);
		}
	}

	/**
	 * Each non-null contact gets a new key and its row is written first, then its phones, emails
	 * and addresses with that key as contact_fk; a null array writes nothing. Example: two
	 * contacts with one phone each give two contact rows with distinct keys and two phone rows,
	 * each pointing at its own contact.
	 */
	private void insertContact(String businessKey, contact[] contacts)
		throws JdbcException, UDDIFaultException
	{
		try
		{
			if (contacts != null)
			{
				String contactKey = null;
				for (int i = 0, l = contacts.length; i < l; i++)
				{
					if (contacts[i] == null)
						continue;
					// A fresh key per contact means calling this twice for the same business adds
					// a second set of contacts rather than overwriting the first.
					contactKey = Publisher.createUDDIKey();
					_insertContact.clearParameters();
					_insertContact.setString(1, contactKey);
					_insertContact.setString(2, businessKey);
					_insertContact.setString(3, contacts[i].useType);
					_insertContact.setString(4, UDDIHelper.getDefaultDescriptionValue(contacts[i].getdescription()));
					_insertContact.setString(5, contacts[i].getpersonName());
					_logger.debug("About to execute: " + CONTACT_INSERT + " for businessKey " + businessKey);  
					_insertContact.executeUpdate();

					insertPhone(contactKey, businessKey, contacts[i].getphone());
					insertEMail(contactKey, businessKey, contacts[i].getemail());
					insertAddress(contactKey, businessKey, contacts[i].getaddress());
				}
			}
		} catch (SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 18, se);
		}
	}

	/**
	 * The lock is the interned class-name string, so every ContactWriter in the JVM serializes its
	 * updates and two updates cannot interleave their delete and insert steps.
	 */
	private void updateContact(String businessKey, contact[] contacts)
		throws JdbcException, UDDIFaultException
	{
		synchronized(_mutex) {
			deleteContact(businessKey);
			insertContact(businessKey,contacts);
		}
	}

	/**
	 * A null array or null entries are skipped; the number comes from _simpleTypeValue, and the
	 * business key is stored too so the business-wide delete reaches these rows.
	 */
	private void insertPhone(String contactKey, String businessKey, phone[] phones)
		throws SQLException
	{
		if (phones == null)
			return;
		for (int i = 0, len = phones.length; i < len; i++)
		{
			if (phones[i] == null)
				continue;
			_insertPhone.clearParameters();
			_insertPhone.setString(1, contactKey);
			_insertPhone.setString(2, businessKey);
			_insertPhone.setString(3, phones[i].useType);
			_insertPhone.setString(4, phones[i]._simpleTypeValue);
			_logger.debug("About to execute: " + PHONE_INSERT + " for contact key " + contactKey);  
			_insertPhone.executeUpdate();
		}
	}

	/**
	 * Follows the same pattern as insertPhone: null array or entries are skipped, and each row
	 * keeps both the contact key and the business key.
	 */
	private void insertEMail(String contactKey, String businessKey, email[] emails)
		throws SQLException
	{
		if (emails == null)
			return;
		for (int i = 0, len = emails.length; i < len; i++)
		{
			if (emails[i] == null)
				continue;
			_insertEmail.clearParameters();
			_insertEmail.setString(1, contactKey);
			_insertEmail.setString(2, businessKey);
			_insertEmail.setString(3, emails[i].useType);
			_insertEmail.setString(4, emails[i]._simpleTypeValue);
			_logger.debug("About to execute: " + EMAIL_INSERT + " for contact key " + contactKey);  
			_insertEmail.executeUpdate();
		}
	}

	/**
	 * Each address gets its own new key, which its address lines use as address_fk; the lines are
	 * executed before the address row itself.
	 */
	private void insertAddress(String contactKey, String businessKey, address[] addresses)
		throws SQLException
	{
		if (addresses == null)
			return;
		String addressKey = null;
		for (int i = 0, len = addresses.length; i < len; i++)
		{
			if (addresses[i] == null)
				continue;
			_insertAddress.clearParameters();
			addressKey = Publisher.createUDDIKey();
			_insertAddress.setString(1, addressKey);
			_insertAddress.setString(2, contactKey);
			_insertAddress.setString(3, businessKey);
			_insertAddress.setString(4, addresses[i].useType);
			_insertAddress.setString(5, addresses[i].sortCode);
			_insertAddress.setString(6, addresses[i].tModelKey);
			insertAddressLine(addressKey,businessKey, addresses[i].getaddressLine());
			_logger.debug("About to execute: " + ADDRESS_INSERT + " for contact key " + contactKey);  
			_insertAddress.executeUpdate();
		}
	}

	/**
	 * Null array or entries are skipped; each line keeps the business key as well, so
	 * deleteContact can remove it without going through the address table.
	 */
	private void insertAddressLine(String addressKey, String businessKey, addressLine[] lines)
		throws SQLException
	{
		if (lines == null)
			return;
		for (int i = 0, len = lines.length; i < len; i++)
		{
			if (lines[i] == null)
				continue;
			_insertAddressLine.clearParameters();
			_insertAddressLine.setString(1, addressKey);
			_insertAddressLine.setString(2, businessKey);
			// keyValue goes into key_value and keyName into key_name, matching the column list of
			// the insert.
			_insertAddressLine.setString(3, lines[i].keyValue);
			_insertAddressLine.setString(4, lines[i].keyName); 
			_insertAddressLine.setString(5, lines[i]._simpleTypeValue);
			_logger.debug("About to execute: " + ADDRESS_LINE_INSERT + " for address key " + addressKey);  
			_insertAddressLine.executeUpdate();
		}
	}

	/**
	 * Closes all ten statements; the connection itself is not closed here.
	 */
	public void close()
	  throws JdbcException
	{
		JdbcHelper.close(_insertContact);
		JdbcHelper.close(_deleteContact);
		JdbcHelper.close(_insertPhone);
		JdbcHelper.close(_deletePhone);
		JdbcHelper.close(_insertEmail); 
		JdbcHelper.close(_deleteEmail);
		JdbcHelper.close(_insertAddress);
		JdbcHelper.close(_deleteAddress);
		JdbcHelper.close(_insertAddressLine);
		JdbcHelper.close(_deleteAddressLine);
	}

}
