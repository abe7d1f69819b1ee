/*
 * Keeps per-object persistent state for a state machine in a map stored as the backend user
 * object. Entering the state creates the map, makePersistent registers an InstanceState for each
 * PersistenceCapable, and the field accessors route reads and writes through that entry's
 * FieldState.
 */
package com.gallerel.jdo.sm.testbed;

import com.gallerel.jdo.instance.Instance;
import com.gallerel.jdo.sm.state.BaseStateManagerState;
import com.gallerel.jdo.util.StateMachine;

import java.util.HashMap;
import java.util.Map;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.PersistenceCapable;

public class Active extends BaseStateManagerState {
  public Active() {
  }

  /**
   * Replaces any earlier map, so objects registered before a re-entry are no longer known.
   */
  public void onEntry(StateMachine m) {
    this.getStateManagerUserObject(m).setBackendUserObject(new HashMap());
  }


  Map getMap(StateMachine m) {
    return (Map) this.getStateManagerUserObject(m).getBackendUserObject();
  }


  public void setPersistenceCapableClass(StateMachine m,
                                         Class persistenceCapableClass) {

  }

  public byte replacingFlags(StateMachine m, PersistenceCapable pc) {
    return 0;
  }

  /**
   * Must run before isNew or any field accessor for this pc, because those look the pc up in the
   * map and throw NullPointerException when no entry exists. A second call for the same pc
   * replaces its entry and drops the field values stored so far.
   */
  public void makePersistent(StateMachine m, PersistenceCapable pc, Instance instance) {
    this.getMap(m).put(pc, new InstanceState(instance));
  }

  public boolean isNew(StateMachine m, PersistenceCapable pc) {
    return ((InstanceState) this.getMap(m).get(pc)).getInstance().isNew();
  }

  public boolean isLoaded(StateMachine m, PersistenceCapable pc, int i) {
    return false;
  }

  public PersistenceManager getPersistenceManager(StateMachine m, PersistenceCapable pc) {
    return getPersistenceManagerInternal(m);
  }

  /**
   * The current argument is ignored, and the value comes from the stored field state.
   */
  public int getIntField(StateMachine m, PersistenceCapable pc, int i, int current) {
    InstanceState is = (InstanceState) this.getMap(m).get(pc);
    return is.getFieldState().getIntField(i);
  }

  public String getStringField(StateMachine m, PersistenceCapable pc, int i, String current) {
    return ((InstanceState) this.getMap(m).get(pc)).getFieldState().getStringField(i);
  }

  public void setIntField(StateMachine m, PersistenceCapable pc, int i, int current, int newValue) {
    ((InstanceState) this.getMap(m).get(pc)).getFieldState().setIntField(i, newValue);
  }

  public void providedIntField(StateMachine m, PersistenceCapable pc, int i, int value) {
    ((InstanceState) this.getMap(m).get(pc)).getFieldState().setIntField(i, value);
  }

  public void providedStringField(StateMachine m, PersistenceCapable pc,
                                  int i, String value) {
    ((InstanceState) this.getMap(m).get(pc)).getFieldState().setStringField(i, value);
  }

  public void beforeCompletion(StateMachine m) {

  }

  public void afterCompletion(StateMachine m, int i) {

  }
}
