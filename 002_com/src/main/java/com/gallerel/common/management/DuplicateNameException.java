package com.gallerel.common.management;

/**
   This exception is thrown whenever an attempt is made to change
   the name of a wrapped MBean attribute, operation, etc, but the
   new name already exists.
*/

public class DuplicateNameException extends Exception {
    public DuplicateNameException(String oldName, String newName) {
        // The message repeats the new name so a caller can see which name caused the collision
        // without also knowing the map contents.
        super("Cannot change name from '" + oldName + "' to '" + newName
              + "' as name '" + newName + "' already exists.");
    }
}
