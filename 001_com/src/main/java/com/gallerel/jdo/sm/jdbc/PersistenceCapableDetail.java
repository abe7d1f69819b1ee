/*
 * Declares what the JDBC layer needs for one persistent class: its connection, class metadata,
 * field names and types, table and primary key names, and id generation. It also provides factory
 * methods that return prepared statements for reading, inserting, updating and deleting the
 * class's rows and its collection and map entries.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.enhancer.metadata.ClassMetadata;
import com.gallerel.jdo.pc.FieldType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface PersistenceCapableDetail
{
  public Connection getConnection();

  public ClassMetadata getClassMetadata();

  public String[] getFieldNames();

  public int[] getFieldTypes();

  public FieldType[] getJavaFieldTypes();

  /**
   * Each statement getter may fail with SQLException while the statement is prepared.
   */
  public PreparedStatement getExtent()
    throws SQLException;

  public PreparedStatement getSelectThis()
    throws SQLException;

  public PreparedStatement getDeleteThis()
    throws SQLException;

  public PreparedStatement getUpdateField(int fieldIndex)
    throws SQLException;

  public PreparedStatement getSelectField(int fieldIndex)
    throws SQLException;

  public PreparedStatement getInsertRow()
    throws SQLException;

  public PreparedStatement getInsertCollection()
    throws SQLException;

  public PreparedStatement getDeleteCollection()
    throws SQLException;

  public PreparedStatement getSelectCollection()
    throws SQLException;

  public PreparedStatement getInsertMap()
    throws SQLException;

  public PreparedStatement getDeleteMap()
    throws SQLException;

  public PreparedStatement getSelectMap()
    throws SQLException;

  /**
   * These overloads take the element class of a Java collection field, and getSelectMap also has a
   * form taking key and value classes.
   */
  public PreparedStatement getInsertJavaCollection(
    Class elementClass)
    throws SQLException;

  public PreparedStatement getDeleteJavaCollection(
    Class elementClass)
    throws SQLException;

  public PreparedStatement getSelectJavaCollection(
    Class elementClass)
    throws SQLException;

  public PreparedStatement getSelectMap(Class keyClass,
    Class valueClass)
    throws SQLException;

  /**
   * Takes the persistent object whose next id is wanted.
   */
  public Object getNextId(Object pc);

  public Class getPersistenceCapableClass();

  public String getTableName();

  public String getPrimaryKeyName();

  public void close();
}
