package com.gallerel.corba.IT_Config;

/**
* Interface used for receiving events relating to variable changes.
**/
public interface VariableListener extends Listener
{
    //-----------------------------------------------------------------------
    // Public - Methods
    //-----------------------------------------------------------------------

    /**
    * Variable has been added.
    **/
    void variable_added(String name);
    /**
    * Variable has been removed.
    **/
    void variable_removed(String name);
    /**
    * String variable has changed.
    **/
    void string_changed(String name, String from, String to);
    /**
    * List variable has changed.
    **/
    void list_changed(String name, String[] from, String[] to);
    /**
    * Boolean variable has changed.
    **/
    void boolean_changed(String name, boolean from, boolean to);
    /**
    * Long number variable has changed.
    **/
    void long_changed(String name, int from, int to);
    /**
    * Double number variable has changed.
    **/
    void double_changed(String name, double from, double to);

}
