/*
 * Adds nothing to the base state, so every event uses the inherited handling.
 */
package com.gallerel.jdo.instance.state;

public class TransientTransactional extends BaseInstanceState
{

}
