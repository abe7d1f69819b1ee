package com.gallerel.services.persistence;

import java.sql.SQLException;

/**
 * <P>
 * This is a utility interface for use in conjunction with IDBroker instances
 * which need to request an arbitrary number of additional ids from the underlying 
 * persistence layer. IDBrokers which do not need to generate ids based on an
 * arbitrary increment amount, can ignore this interface.
 *
 */
public interface IDGenerator {
  /** 
   * This method is used to generate and reserve a new increment of ids from a sequence.
   * The sequence is atomically incremented by the increment value. Implementations
   * must reserve the sequence of ids in a transactionally secure manner that 
   * guarantees uniqueness and that it will not be deleted should a transaction be rolled back.
   * 
   * @param seq is the name of the sequence to generate from
   * @param increment is the value by which the sequence should be incremented.
   * @return The next sequence number in the current increment.
   * @throws SQLException
   */
  public long generateID(String seq, int increment) throws SQLException;
}
