/*
 * Reads every contact of a business, with its phones, emails, addresses and address lines, into
 * infomodel objects using five prepared statements built per connection. getContact runs the
 * contact query and, for each row, calls getPhone, getEmail and getAddress with that contact's
 * key; getAddress in turn calls getAddressLine for each address key. Each level uses its own
 * statement, so a nested query does not close the ResultSet the caller is still iterating. Every
 * getter returns null rather than an empty array when no rows match. connectionSettings must run,
 * through the constructor or transactionCreated, before any getter.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.address;
import com.gallerel.uddi.v2.infomodel.addressLine;
import com.gallerel.uddi.v2.infomodel.contact;
import com.gallerel.uddi.v2.infomodel.email;
import com.gallerel.uddi.v2.infomodel.phone;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ContactReader extends TransactionState
{
   public ContactReader (Connection conn) throws SQLException
   {
      connectionSettings(conn);
   }

   /**
    * Rebuilds the five statements on the connection of the new transaction.
    */
   public void transactionCreated (Connection conn) throws SQLException
   {
      connectionSettings(conn);
   }

   /**
    * Marks the connection writable and turns off auto-commit, then prepares one statement per
    * query.
    */
   private void connectionSettings (Connection conn) throws SQLException
   {
      conn.setReadOnly(false);
      conn.setAutoCommit(false);
      _selectContact = conn.prepareStatement(CONTACT_SELECT);
      _selectPhone = conn.prepareStatement(PHONE_SELECT);
      _selectEmail = conn.prepareStatement(EMAIL_SELECT);
      _selectAddress = conn.prepareStatement(ADDRESS_SELECT);
      _selectAddressLine = conn.prepareStatement(ADDRESS_LINE_SELECT);
   }

   
   private PreparedStatement _selectContact = null;
   private static final String CONTACT_SELECT =
      "SELECT c.contact_key_pk, c.use_type, c.description, c.person_name " +
      "FROM contact c " +
      "WHERE c.bus_ent_fk=?";

   /**
    * Returns null when the business has no contact rows; otherwise one contact per row with its
    * children filled in.
    */
   public contact[] getContact (
      String businessKey) throws SQLException, JdbcException
   {
      contact[] contacts = null;
      ResultSet rs = null;
      try {
         // Resets batch, warnings and parameters left on the shared statement by an earlier call
         // before binding the key.
         _selectContact.clearBatch();
         _selectContact.clearWarnings();
         _selectContact.clearParameters();

         _selectContact.setString (1, businessKey);

         _logger.debug("About to execute: " + CONTACT_SELECT +
            " for business " + businessKey);

         rs = _selectContact.executeQuery();

         ArrayList list = new ArrayList();
         contact c = null;
         String contactKey = null;
         while (rs.next()) {
            // The contact key is not stored on the contact object; it only selects the phone,
            // email and address rows.
            contactKey = rs.getString(1);
            c = new contact ();
            c.useType = rs.getString (2);
            // The single description column is turned into the contact's description list by
            // UDDIHelper.createDescriptions.
            c.setdescription(UDDIHelper.createDescriptions(rs.getString(3)));
            c.setpersonName(rs.getString(4));

            // These nested queries run while rs is still open; they use other statements, since
            // re-executing _selectContact would close rs in mid-loop.
            c.setphone(getPhone(contactKey));
            c.setemail(getEmail(contactKey));
            c.setaddress(getAddress(contactKey));

            list.add(c);
         }

         // An empty list leaves contacts null, so callers must test for null rather than for
         // length zero.
         int len = list.size();
         if (len > 0) {
            contacts = (contact[])list.toArray(new contact[len]);
         }

         return contacts;
      }
      finally {
         // The ResultSet is closed even on failure, while the statement stays open for reuse.
         JdbcHelper.close (rs);
      }
   }

   private PreparedStatement _selectPhone = null;
   private static final String PHONE_SELECT =
      "SELECT p.use_type, p.phone " +
      "FROM phone p " +
      "WHERE p.contact_fk=?";

   /**
    * Returns one phone per matching row, with the number stored as its simple value, or null when
    * there are none.
    */
   public phone[] getPhone(String contactKey) throws SQLException, JdbcException
   {
      phone[] phones = null;
      ResultSet rs = null;
      try {
         _selectPhone.clearBatch();
         _selectPhone.clearWarnings();
         _selectPhone.clearParameters();

         _selectPhone.setString (1, contactKey);

         _logger.debug("About to execute: " + PHONE_SELECT +
            " for contact " + contactKey);

         rs = _selectPhone.executeQuery();

         ArrayList list = new ArrayList();
         phone ph = null;
         while (rs.next()) {
            ph = new phone();
            ph.useType = rs.getString(1);
            ph._simpleTypeValue = rs.getString(2);
            list.add(ph);
         }

         int len = list.size();
         if (len > 0) {
            phones = (phone[])list.toArray(new phone[len]);
         }

         return phones;
      }
      finally {
         JdbcHelper.close(rs);
      }
   }

   private PreparedStatement _selectEmail = null;
   private static final String EMAIL_SELECT =
      "SELECT e.use_type, e.email " +
      "FROM email e " +
      "WHERE e.contact_fk=?";

   /**
    * Returns one email per matching row, with the address text stored as its simple value, or null
    * when there are none.
    */
   public email[] getEmail(String contactKey) throws SQLException, JdbcException
   {
      email[] emails = null;
      ResultSet rs = null;
      try {
         _selectEmail.clearBatch();
         _selectEmail.clearWarnings();
         _selectEmail.clearParameters();

         _selectEmail.setString (1, contactKey);

         _logger.debug("About to execute: " + EMAIL_SELECT +
            " for contact " + contactKey);

         rs = _selectEmail.executeQuery();

         ArrayList list = new ArrayList();
         email e = null;
         while (rs.next()) {
            e = new email();
            e.useType = rs.getString(1);
            e._simpleTypeValue = rs.getString(2);
            list.add(e);
         }

         int len = list.size();
         if (len > 0) {
            emails = (email[])list.toArray(new email[len]);
         }

         return emails;
      }
      finally {
         JdbcHelper.close(rs);
      }
   }

   private PreparedStatement _selectAddress = null;
   private static final String ADDRESS_SELECT =
      "SELECT a.address_key_pk, a.use_type, a.sort_code, a.tmodel_fk " +
      "FROM address a " +
      "WHERE a.contact_fk=?";

   /**
    * Returns the addresses of a contact, each with its address lines loaded through a separate
    * query keyed by the address key, or null when there are none.
    */
   public address[] getAddress(String contactKey) throws SQLException, JdbcException
   {
      address[] addresses = null;
      ResultSet rs = null;
      try {
         _selectAddress.clearBatch();
         _selectAddress.clearWarnings();
         _selectAddress.clearParameters();

         _selectAddress.setString (1, contactKey);

         _logger.debug("About to execute: " + ADDRESS_SELECT +
            " for contact " + contactKey);

         rs = _selectAddress.executeQuery();

         ArrayList list = new ArrayList();
         address a= null;
         String addressKey = null;
         while (rs.next()) {
            a = new address();
            // The address key is only used to fetch lines and is not kept on the address object.
            addressKey = rs.getString(1);
            a.useType = rs.getString(2);
            a.sortCode = rs.getString(3);
            a.tModelKey = rs.getString(4);
            // getAddressLine uses its own statement, so this ResultSet stays open during the
            // nested query.
            a.setaddressLine(getAddressLine(addressKey));
            list.add(a);
         }

         int len = list.size();
         if (len > 0) {
            addresses = (address[])list.toArray(new address[len]);
         }

         return addresses;
      }
      finally {
         JdbcHelper.close(rs);
      }
   }

   private PreparedStatement _selectAddressLine = null;
   private static final String ADDRESS_LINE_SELECT =
      "SELECT l.key_name, l.key_value, l.line " +
      "FROM address_line l " +
      "WHERE l.address_fk=?";

   /**
    * Returns the lines of one address, each carrying key name, key value and line text, or null
    * when there are none.
    */
   public addressLine[] getAddressLine(String addressKey) throws SQLException, JdbcException
   {
      addressLine[] lines = null;
      ResultSet rs = null;
      try {
         _selectAddressLine.clearBatch();
         _selectAddressLine.clearWarnings();
         _selectAddressLine.clearParameters();

         _selectAddressLine.setString (1, addressKey);

         _logger.debug("About to execute: " + ADDRESS_LINE_SELECT +
            " for contact " + addressKey);

         rs = _selectAddressLine.executeQuery();

         ArrayList list = new ArrayList();
         addressLine line= null;
         while (rs.next()) {
            line = new addressLine();
            line.keyName = rs.getString(1);
            line.keyValue = rs.getString(2);
            line._simpleTypeValue = rs.getString(3);
            list.add(line);
         }

         int len = list.size();
         if (len > 0) {
            lines = (addressLine[])list.toArray(new addressLine[len]);
         }

         return lines;
      }
      finally {
         JdbcHelper.close(rs);
      }
   }

   /**
    * Closes the five statements but leaves the connection open.
    */
   public void close () throws JdbcException
   {
      JdbcHelper.close (_selectContact);
      JdbcHelper.close (_selectPhone);
      JdbcHelper.close (_selectEmail);
      JdbcHelper.close (_selectAddress);
      JdbcHelper.close (_selectAddressLine);
   }
}
