/*
 * Implements the configuration Listener interface so that each of its five change callbacks, for
 * strings, lists, booleans, longs and doubles, throws CORBA NO_IMPLEMENT.
 */
package com.gallerel.corba.art.configuration.config;

/**
 * A simple listener that raises no implement
 * exception whenever it is called. 
 */
public class ListenerImpl extends org.omg.CORBA.LocalObject implements com.gallerel.corba.IT_Config.Listener{

  public ListenerImpl () {
  }

  public String toString(){
      return "ListenerImpl";
  }

  /**
   * Every callback ignores its setting name and values, and none of them stores anything.
   */
  public void string_changed (String setting_name, String old_value, String new_value) {
    throw new org.omg.CORBA.NO_IMPLEMENT();
  }

  public void list_changed(String setting_name, String[] old_value, String[] new_value){
    throw new org.omg.CORBA.NO_IMPLEMENT();
  }

  public void boolean_changed (String setting_name, boolean old_value, boolean new_value){
    throw new org.omg.CORBA.NO_IMPLEMENT();
  }

  public void  long_changed (String setting_name, int old_value, int new_value){
    throw new org.omg.CORBA.NO_IMPLEMENT();
  }

  public void  double_changed(String setting_name, double old_value, double new_value){
    throw new org.omg.CORBA.NO_IMPLEMENT();
  }
}
