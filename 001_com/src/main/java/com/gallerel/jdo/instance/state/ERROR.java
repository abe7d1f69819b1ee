/*
 * State that rejects every operation, keeping only the base defaults.
 */
package com.gallerel.jdo.instance.state;

public class ERROR extends BaseInstanceState {
}
