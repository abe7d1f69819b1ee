package com.gallerel.corba.art.dii;

/**
 * This interface represents a parsed RepositoryId. Has helper functions used
 * by the DII and exception factory utility.
 *
 * <p>Repository IDs handled here look like this:
 * <pre>
 * RMI:classname:hash:serialversionuid
 * IDL:intf_name:major_version.minor_version
 * IDL:intf_name/type_name:major_version.minor_version
 * </pre>
 */
public interface RepositoryId
{
  /**
   * Gets the repository ID as a string. e.g.
   * <pre>"IDL:com/gallerel/SystemException/Security/AccessDenied:1.0"</pre>
   */
  public String toString ();

  /**
   * Gets the repository ID as a string.
   */
  public String id ();

  /**
   * Returns the class name as a string. For example, an id such as:
   * <pre>RMI:com.gallerel.Grid.Snake_row:0023456:0000444</pre>
   * would return "com.gallerel.Grid.Snake_row" and:
   * <pre>IDL:foo/bar/quux:1.0</pre>
   * would return "foo.bar.quux"
   *
   * @return java.lang.String the name of the class, or null
   * if it couldn't be found.
   */
  public String class_name ();

  /**
   * Returns true if the repository ID is an RMI RepositoryId.
   */
  public boolean is_rmi ();

  /**
   * Locates a helper class for the Repository ID. If the id is for
   * IDL:stock/Quotes:1.0, the Helper is loaded for stock.QuotesHelper. If the
   * Repository ID is some nested, struct name, e.g.
   * IDL:irules/rules/action:1.0, then the irules.rules.actionHelper is loaded.
   * If id ()="RMI:com.gallerel.Grid.Snake_row:0023456:0000444" then
   * com.gallerel.Grid.Snake_rowHelper is loaded.
   *
   * @return the loaded class, or null if not found.
   */
  public Class load_helper ();

  /**
   * Returns the default ValueFactory class of locatable name heirarchy as
   * above. Returns null if none is found or the id is an RMI id.
   *
   * @return a valuefactory class, or null.
   */
  public Class load_value_factory ();

  /**
   * Returns the class of locatable name heirarchy as above, returns null if
   * not found.
   *
   * @return the class.
   */
  public Class load_class ();
}
