/*
 * A constraint-tree leaf that holds one constant Value. evaluate ignores the property list and
 * returns that same Value each time, checkTypes always succeeds, and type() derives a type code
 * from the Value's kind and numeric flag.
 */
package com.gallerel.corba.trading.trader;

import java.io.PrintStream;

import org.omg.CORBA.ORB;

final class LiteralNode extends Node
{
	LiteralNode( ORB orb, String value ){
		value_ = new Value( value );
	}

	LiteralNode( ORB orb, int value ){
		value_ = new Value( value );
	}

	LiteralNode( ORB orb, long value ){
		value_ = new Value( value );
	}

	LiteralNode( ORB orb, double value ){
		value_ = new Value( value );
	}

	LiteralNode( ORB orb, boolean value ){
		value_ = new Value( value );
	}

	void print( PrintStream out ){
		out.println( "LiteralNode: " + value_ );
	}

	Value evaluate( PropertyList props ){
		return value_;
	}

	boolean checkTypes(){
		return true;
	}

	/**
	 * Kind 3 gives 1. Kind 2 gives 0 if numeric, else 2. Any other kind gives 3 if numeric, else
	 * 0. For example, a non-numeric kind-2 value yields 2.
	 */
	int type(){
		if( value_.kind() == 3 ){
			return 1;
		}else if( value_.kind() == 2 ){
			if( value_.numeric() ){
				return 0;
			}else{
				return 2;
			}
		}else{
			if( value_.numeric() ){
				return 3;
			}else{
				return 0;
			}
		}
	}

	boolean numeric(){
		return value_.numeric();
	}

	private Value value_;
}
