/*
 * Turns the attributes of a constraint element into Constraint objects, each holding a lowercased
 * name, its raw string value and a numeric id. The constructor rejects names that are not in a
 * fixed list. It derives the id from the name's position in that list, which lines up with the
 * public int constants.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;

// This class is an interpretation of the attributes of the constraint element in the Core Deployer XML.

public class Constraint
{
  private int id;
  private String val;
  private String name;

  /**
   * Order matters here. The id is the array index plus one, so the entries must stay aligned with
   * the constants below, and inserting a name shifts every later id.
   */
  private static String[] supported_constraints =
    {
      "security",
      "role",
      "mode",
      "host",
      "os",
      "options",
      "type",
      "index",
      "level",
      "services",
      "embedded",
      "direct_persistence",
      "os_family",
      "proxified",
      "webservices",
      "perflog",
      "transports",
      "is2",
      "sso"
    };

  public static final int security            = 1;
  public static final int role                = 2;
  public static final int mode                = 3;
  public static final int host                = 4;
  public static final int os                  = 5;
  public static final int options             = 6;
  public static final int type                = 7;
  public static final int index               = 8;
  public static final int level               = 9;
  public static final int services            = 10;
  public static final int embedded            = 11;
  public static final int direct_persistence  = 12;
  public static final int os_family           = 13;
  public static final int proxified           = 14;
  public static final int webservices         = 15;
  public static final int perflog             = 16;
  public static final int transports          = 17;
  public static final int is2                 = 18;
  public static final int sso                 = 19;

  static Logger logger = Logger.getLogger(Constraint.class.getName());

  /**
   * Matching is case-insensitive because the name is lowercased first. UnsupportedConstraint is
   * thrown without a throws clause, so it is unchecked.
   */
  public Constraint(String name_val, String value_val)
    {
      name = name_val.toLowerCase();

      if (!isSupported(name))
        {
          throw new UnsupportedConstraint(name);
        }

      val = value_val;
    }

  public int getId()
    {
      return id;
    }

  public String getStringValue()
    {
      return val;
    }

  public String getName()
    {
      return name;
    }

  /**
   * Sets id as a side effect when a name matches. For 'os' the index is 4, giving id 5, which is
   * the value of the os constant.
   */
  private boolean isSupported(String name)
    {
      for (int i=0; i<supported_constraints.length; i++)
        {
          if (supported_constraints[i].equals(name))
            {
              id = i+1;
              return true;
            }
        }

      return false;
    }

  /**
   * Each attribute becomes one constraint, in map order. A single unsupported attribute name
   * aborts the whole call with UnsupportedConstraint, and an empty map yields an empty list.
   */
  public static Collection interpret_constraints(NamedNodeMap attrs)
    {
      ArrayList constraints = new ArrayList();

      for (int i=0; i<attrs.getLength(); i++)
        {
          Constraint constr = new Constraint(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
          logger.info("Constructing new constraint : (" + constr.getName() + ", " + constr.getStringValue() + ")");
          constraints.add(constr);
        }
      return constraints;
    }
}
