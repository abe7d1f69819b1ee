/*
 * Declares the operations an enumerated attribute adds: read its current state, list all states,
 * and change state.
 */
package com.gallerel.management.JMXRemote;

public interface EnumeratedOperations extends ConstructedAttributeTypeOperations {

    String current_state();

    String[] list_states();

    void change_state(String state) throws ManagementException;

}
