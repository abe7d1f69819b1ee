package com.gallerel.corba.trading.trader;

import java.io.PrintStream;

import org.omg.CORBA.ORB;

/*
 * This class implements the operations associated with one of the operators
 * "not", "-", "+", "exist".
 */

final class UnaryNode extends Node
{
    // The token identifying the operator.

    private int  token_;

    // The node to which the operator is applied.

    private Node node_;

    // Create a UnaryNode.

    UnaryNode(ORB orb, int token, Node node)
    {
        // The orb argument is not kept.
        token_ = token;
        node_ = node;
    }

    // Verify the type of the node.  Return true if the types are 
    // permissable, false otherwise.

    boolean checkTypes()
    {
        // The operand must pass its own check before the operator's rule is applied.
        if(node_.checkTypes() == false)
        {
            return false;
        }

        // The types that are allowed are as follows.
        //
        // 1. "not" (3) : must be boolean (1) or undefined (0).
        // 2. "+" (12) or "-" (13) : must be numeric or undefined (0).
        // 3. "exist" (16) : can be anything.

        int type = node_.type();

        // Token codes are 3 for not, 12 for +, 13 for - and 16 for exist; any other token fails
        // the check.
        switch(token_)
        {
        case 3:
            return (type == 1 || 
                    type == 0);
        case 12:
        case 13:
            // Undefined (0) is accepted here because a property's type may be known only when the
            // node is evaluated.
            return (node_.numeric() || type == 0);
        case 16:
            return true;
        default:
            return false;
        }
    }

    // Evaluate the node, the node tree defined by the node's children 
    // will be evaluated and an arithmetical or logical operation applied 
    // as appropriate.  The result is returned.

    Value evaluate(PropertyList props)
    {
        Value result;

        switch(token_)
        {
        case 3:
            // Evaluate the node to which the NOT operator is applied.  
            // Apply the NOT operation if the value is boolean (kind 3).

            Value nv = node_.evaluate(props);

            // The type codes used by kind() differ from those used by type(); here 3 means
            // boolean. A missing or non-boolean value gives null rather than an error.
            if(nv == null || nv.kind() != 3)
            {
                result = null;
            }
            else
            {
                result = nv.not();
            }

            break;
        case 12:
            // Evaluate the node to which the unary + operator is applied.

            nv = node_.evaluate(props);

            // Unary + returns the same value object unchanged, but only when it is numeric.
            if(nv == null || ! nv.numeric())
            {
                result = null;
            }
            else
            {
                result = nv;
            }

            break;
        case 13:
            // Evaluate the node to which the unary minus operator is 
            // applied.  Apply the negate operation.

            nv = node_.evaluate(props);

            if(nv == null || ! nv.numeric())
            {
                result = null;
            }
            else
            {
                result = nv.negate();
            }

            break;
        case 16:
            // Determine whether the property to which the EXIST operator
            // is applied exists or not.

            boolean exists = node_.exists(props);

            result         = new Value(exists);

            break;
        default:
            // Only tokens that passed checkTypes should reach this point; any other token is an
            // internal error.
            throw new RuntimeException();
        }

        return result;
    }

    // Print the tree as part of the tree dump.

    void print(PrintStream out)
    {
        out.print("UnaryNode: ");

        switch(token_)
        {
        case 3:
            out.print("not");
            break;
        case 12:
            out.print("+");
            break;
        case 13:
            out.print("-");
            break;
        case 16:
            out.print("exist");
            break;
        default:
            throw new RuntimeException("invalid unary operator");
        }

        out.println();

        node_.print(out);
    }

    // Return the type of this node: numeric (3) for "+" and "-",
    // boolean (1) for "not" and "exist".

    int type()
    {
        int result;

        // These codes follow checkTypes: 3 for numeric and 1 for boolean.
        switch(token_)
        {
        case 12:
        case 13:
            result = 3;
            break;
        case 3:
        case 16:
            result = 1;
            break;
        default:
            throw new RuntimeException();
        }

        return result;
    }
}
