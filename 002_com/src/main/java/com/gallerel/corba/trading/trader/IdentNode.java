package com.gallerel.corba.trading.trader;

import java.io.PrintStream;

import org.omg.CORBA.ORB;

/**
 * This class implements a Node which represents an identifier in a constraint
 * expression.
 * 
 */
final class IdentNode extends Node
{
    /**
     * Construct an IdentNode.
     * 
     * @param orb The Orb used to create Anys. It is supplied incase it is
     *            necessary to register Anys with the ORB for correct memory
     *            management.
     * @param str The name of the property which this node represents.
     */
    IdentNode(ORB orb, String str)
    {
        // The ORB is accepted but not kept.
        name_ = str;
    }

    /**
     * Print this Node to an output stream. A method only called when debugging
     * the Constraint Parser.
     * 
     * @param os The output stream to print the node representation to.
     */
    void print(PrintStream os)
    {
        os.println("IdentNode: " + name_);
    }

    /**
     * Lookup the property from which the value represented by name_ may be
     * obtained. Extract the value of the property and return it.
     * 
     * @param plist The property list, containing the property from which the
     *            value is to be obtained.
     * @return The value of the property which this node represents.
     */
    Value evaluate(PropertyList plist)
    {
        // The value is fetched from the offer's properties at evaluation time, so the same node
        // gives different values for different offers.
        return plist.getValue(name_);
    }

    /**
     * Type check the node. The properties to be found during evaluation are not
     * know at constraint-parse time. So there is no sensible checking which can
     * be done until the constraint is actually evaluated.
     * 
     * @return Always returns true.
     */
    boolean checkTypes()
    {
        return true;
    }

    /**
     * Return the type of the value stored by the Node. The type of the
     * property is not known when the constraint is parsed, so a fixed type
     * code is returned.
     */
    int type()
    {
        // 0 stands for an unknown type, since the property's type is only known when evaluating.
        return 0;
    }

    /**
     * Determine whether the property represented by the IdentNode exists.
     * 
     * @param plist The property list.
     * @return True if the identifier exists as a property in the list,
     *         otherwise False
     */
    boolean exists(PropertyList plist)
    {
        // Lets "exist" test a property without evaluating its value.
        return plist.exists(name_);
    }

    private String name_;
}
