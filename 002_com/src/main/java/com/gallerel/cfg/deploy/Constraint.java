/*
 * Turns XML attributes into name/value constraints, each tagged with a numeric id. The constructor
 * lowercases the name and looks it up in SUPPORTED_CONSTRAINTS, where the position plus one gives
 * the id. The public int constants follow that array's order. interpretConstraints builds one
 * Constraint per attribute of a DOM node.
 */
package com.gallerel.cfg.deploy;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.NamedNodeMap;

public class Constraint
{
    /**
     * Each constant equals the index of its name in SUPPORTED_CONSTRAINTS plus one. For example,
     * "os_family" sits at index 3, which gives OS_FAMILY = 4. Adding or reordering names must keep
     * both lists in step.
     */
    public static final int ROLE = 1;
    public static final int MODE = 2;
    public static final int OS = 3;
    public static final int OS_FAMILY = 4;
    public static final int SECURITY = 5;
    public static final int PROXIFIED = 6;
    public static final int DIRECTY_PERSISTENCE = 7;
    public static final int PERFLOG = 8;
    public static final int TRANSPORTS = 9;
    public static final int IS2 = 10;
    public static final int SSO = 11;
    public static final int DOMAIN_TYPE = 12;
    public static final int DEPLOY_MODE = 13;
    public static final int USE_ADDR_LIST = 14;
    public static final int DYNAMIC_LOGGING = 15;
    public static final int INSTRUMENTED = 16;
    public static final int USE_CORBALOC = 17;

    private static final String[] SUPPORTED_CONSTRAINTS = {
                                        "role",
                                        "mode",
                                        "os",
                                        "os_family",
                                        "security",
                                        "proxified",
                                        "direct_persistence",
                                        "perflog",
                                        "transports",
                                        "is2",
                                        "sso",
                                        "domain_type",
                                        "deploy_mode",
                                        "use_addr_list",
                                        "dynlog",
                                        "instrumented",
                                        "use_corbaloc",
                                        };
    /**
     * Stays 0 when the name is not in SUPPORTED_CONSTRAINTS, and 0 matches no constant.
     */
    private int id;
    private String val;
    private String name;

    public Constraint(String constraintName, String val)
    {
        // Lowercasing lets "ROLE" and "Role" both match "role". A null name throws
        // NullPointerException here.
        this.name = constraintName.toLowerCase();
        this.val = val;
        // The boolean result is discarded; only the side effect on id matters.
        isSupported(name);
    }

    public int getId()
    {
        return this.id;
    }

    public String getStringValue()
    {
        return this.val;
    }

    public String getName()
    {
        return this.name;
    }

    private boolean isSupported(String constraintName)
    {
        for (int i=0; i<SUPPORTED_CONSTRAINTS.length; i++)
        {
            // The match is exact and case-sensitive, which is why the constructor lowercases the
            // name first.
            if (SUPPORTED_CONSTRAINTS[i].equals(constraintName))
            {
                id = i+1;
                return true;
            }
        }
        return false;
    }

    public static Collection interpretConstraints(NamedNodeMap attributes)
    {
        // Adds one entry per attribute in map order, with no check for unsupported names. An empty
        // map yields an empty collection.
        Collection res = new ArrayList();
        for (int i=0; i < attributes.getLength(); i++)
        {
            res.add(new Constraint(attributes.item(i).getNodeName(),
                                   attributes.item(i).getNodeValue()));
        }
        return res;
    }
}
