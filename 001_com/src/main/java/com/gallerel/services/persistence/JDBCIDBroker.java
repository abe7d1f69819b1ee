package com.gallerel.services.persistence;

import com.gallerel.util.AppProperties;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * This class implements the IDBroker interface, specifically generating unique IDs when requested.
 *
 *
 */
public class JDBCIDBroker implements IDBroker, IDGenerator {
  //String constants for queries
  private final static String ID_SELECT_STMT = "SELECT ID FROM ID_GENERATOR WHERE NAME = ?";
  private final static String ID_UPDATE_STMT = "UPDATE ID_GENERATOR SET ID = ID + ? WHERE NAME = ?";

  // Default implementation.
  protected HashMap sequences = new HashMap(10);

  // Key of the database that holds the ID_GENERATOR table; null means the default database.
  protected String database;

  /**
   * Empty constructor for dynamic loading.
   */
  public JDBCIDBroker() {}

  /**
   * Constructor for instantiating the broker for a specific database.
   *
   * @param database is the key which identifies the properties for the database.
   * @throws InstantiationException
   */
  public JDBCIDBroker( String database, AppProperties props ) throws InstantiationException {
    this.database = database;
  }

  /**
   * Allows a client to add a new sequence to be managed by the broker.
   */
  public void addSequence( String sequence , int incrementBy ) {
    Sequence seq = new Sequence(sequence,incrementBy);
    // The sequence keeps the name as it was given, and the map key is upper-cased. generateID
    // queries the table with the original name, so the stored name must match the table's NAME
    // value exactly.
    sequence = sequence.toUpperCase();
    sequences.put(sequence,seq);
  }

  /**
   * Gets the next ID using the default sequence.
   */
  public long getNextID() throws SQLException {
    return getNextID("DEFAULT");
  }

  /**
   * Gets the next ID using the specified sequence.
   */
  public long getNextID( String sequence ) throws SQLException {
    Sequence seq = (Sequence) sequences.get(sequence.toUpperCase());
    if (null == seq) {
      throw new SQLException("Sequence name not found:" + sequence);
    }

    // A new Sequence, or one whose block is used up, has current equal to last. In that case a
    // fresh block is reserved from the table and its first id is returned.
    synchronized (seq.getLock()) {
      if (seq.getCurrent() == seq.getLast()) {
        reserveOids(seq);
        return seq.getCurrent();
      }
      // else...
      return seq.increment();
    }
  }

  /**
   * Queries whether this object expects to be inserted using an existing ID.
   */
  public boolean isPriorToInsert() {
    return true;
  }

  /**
   * Answers whether this object has an ID routine connected to post insert behavior.
   */
  public boolean isPostInsert() {
    return false;
  }

  /**
   * Answers whether this object requires a connection to retrieve a child id
   */
  public boolean isConnectionRequired() {
    return true;
  }

  /**
   * Reserves a fresh increment of ids.
   */
  private void reserveOids( Sequence seq ) throws SQLException {
    try {
      // Called only from getNextID, which holds the sequence's lock around its check, so only one
      // thread reserves a block for a sequence at a time.
      long id = generateID(seq.getName(), seq.getIncrementBy());
      seq.update(id);
    } catch (SQLException e) {
      System.err.println("Error getting sequence: " + e);
      throw e;
    }
  }

  /**
   * Generates a new ID, but reserves a block of ids to avoid having to hit the
   * database every time. The generated id is an increment of the increment size
   * passed in by a client.
   */
  public long generateID( String seq, int incrementValue ) throws SQLException {
    Connection con = null;
    DatabaseConnectionPool pool = null;

    pool = (null == database) ? DatabaseConnectionPoolFactory.getInstance()
                              : DatabaseConnectionPoolFactory.getInstance(database);

    con = pool.getConnection();
    boolean commitFlag = con.getAutoCommit();
    // The update and the read run in their own short transaction on this pooled connection, so
    // they commit at once and are kept even if the caller's later work rolls back. The update
    // locks the row first, so the read sees only this transaction's reservation.
    con.setAutoCommit(false);

    PreparedStatement stmt = null;
    ResultSet rs = null;
    long newSequence = 0;
    try {
      // The stored value moves forward by the block size, for example 100 becomes 130 for DEFAULT.
      // The caller owns the ids from 100 up to 129.
      // update with next value.
      stmt = con.prepareStatement(ID_UPDATE_STMT);
      stmt.setLong(1, incrementValue);
      stmt.setString(2, seq);
      stmt.executeUpdate();
      stmt.close();

      stmt = con.prepareStatement(ID_SELECT_STMT);
      stmt.setString(1, seq);
      rs = stmt.executeQuery();
      if (rs.next()) {
        newSequence  = rs.getLong(1) - incrementValue;
      } else {
        throw new SQLException("Cannot get NEXTVAL on sequence, ID not found. ");
      }
      rs.close();
      stmt.close();
      con.commit();

    } catch (SQLException e) {
      con.rollback();
      throw e;
    } finally {
      if (null != con) {
        // The flag is restored before the connection goes back to the pool, so the next user gets
        // the auto-commit setting it expects.
        con.setAutoCommit(commitFlag);
      }
      if (null != pool) {
        pool.safeFree(rs, stmt, con);
      }
    }

    return newSequence;
  }
}
