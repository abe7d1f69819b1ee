/*
 * Adapts a JTA Synchronization so that a CosTransactions coordinator can call it as a CORBA
 * Synchronization object. activate() puts this servant on the per-ORB transient POA and caches the
 * narrowed reference, which the caller then registers. before_completion forwards the callback
 * directly. after_completion converts the OTS status to the matching JTA Status constant, forwards
 * it, and then deactivates the servant, which clears the cached reference. Checked POA exceptions
 * are rethrown as CORBA INTERNAL.
 */
package com.gallerel.transaction.manager;

import javax.transaction.Synchronization;

import org.omg.CORBA.INTERNAL;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.SynchronizationHelper;
import org.omg.CosTransactions.SynchronizationPOA;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

class JTASynchronizationImpl extends SynchronizationPOA
{
    /**
     * Supplies the transient POA for both activation and deactivation, so servant_to_id in
     * deactivate() looks the servant up in the POA that activated it.
     */
    private final JTAManagerPerORBState          m_per_orb_state;
    private final Synchronization                m_jta_synchronization;
    /**
     * Non-null only between a successful activate() and the following deactivate().
     */
    private org.omg.CosTransactions.Synchronization   m_cos_synchronization = null;

    public JTASynchronizationImpl(
        final JTAManagerPerORBState per_orb_state,
        final Synchronization jta_synchronization
    )
    {
        m_per_orb_state         = per_orb_state;
        m_jta_synchronization   = jta_synchronization;
    }

    public org.omg.CosTransactions.Synchronization activate()
    {
        // Returning the cached reference keeps a second activate() call from activating the
        // servant again, which would raise ServantAlreadyActive.
        if (m_cos_synchronization != null) {
            return m_cos_synchronization;
        }

        try {
            // Explicit activation comes first, so servant_to_reference returns the reference for
            // this activation rather than failing with ServantNotActive.
            m_per_orb_state.jta_transient_poa().activate_object(this);
            org.omg.CORBA.Object obj = m_per_orb_state.jta_transient_poa().servant_to_reference(this);
            m_cos_synchronization = SynchronizationHelper.narrow(obj);
        } catch (ServantNotActive sna) {
            // POA checked exceptions become the unchecked CORBA INTERNAL, so activate() declares
            // no throws clause.
            throw new INTERNAL(sna.toString());
        } catch (ServantAlreadyActive saa) {
            throw new INTERNAL(saa.toString());
        } catch (WrongPolicy wp) {
            throw new INTERNAL(wp.toString());
        }
        return m_cos_synchronization;
    }

    public void after_completion(Status status)
    {
        // Each of the ten OTS codes maps to the JTA constant of the same meaning, for example
        // _StatusCommitted gives STATUS_COMMITTED. A value matching no case makes no
        // afterCompletion call but still reaches deactivate().
        switch (status.value())
        {
            case Status._StatusActive:
                m_jta_synchronization.afterCompletion(javax.transaction.Status.STATUS_ACTIVE);
                break;
            case Status._StatusCommitted:
                m_jta_synchronization.afterCompletion(javax.transaction.Status.STATUS_COMMITTED);
                break;
            case Status._StatusCommitting:
                m_jta_synchronization.afterCompletion(javax.transaction.Status.STATUS_COMMITTING);
                break;
            case Status._StatusMarkedRollback:
                m_jta_synchronization.afterCompletion(javax.transaction.Status.STATUS_MARKED_ROLLBACK);
                break;
            case Status._StatusNoTransaction:
                m_jta_synchronization.afterCompletion(javax.transaction.Status.STATUS_NO_TRANSACTION);
                break;
            case Status._StatusPrepared:
                m_jta_synchronization.afterCompletion(javax.transaction.Status.STATUS_PREPARED);
                break;
            case Status._StatusPreparing:
                m_jta_synchronization.afterCompletion(javax.transaction.Status.STATUS_PREPARING);
                break;
            case Status._StatusRolledBack:
                m_jta_synchronization.afterCompletion(javax.transaction.Status.STATUS_ROLLEDBACK);
                break;
            case Status._StatusRollingBack:
                m_jta_synchronization.afterCompletion(javax.transaction.Status.STATUS_ROLLING_BACK);
                break;
            case Status._StatusUnknown:
                m_jta_synchronization.afterCompletion(javax.transaction.Status.STATUS_UNKNOWN);
                break;
        }
        // Runs only if afterCompletion returns normally.
        deactivate();
    }

    public void before_completion()
    {
        // The servant stays active here because after_completion is still expected.
        m_jta_synchronization.beforeCompletion();
    }

    public void deactivate()
    {
        try {
            // Fails with ServantNotActive if the servant is not active, for example on a second
            // deactivate() call; the cached reference is cleared only after deactivate_object
            // succeeds.
            byte [] oid = m_per_orb_state.jta_transient_poa().servant_to_id(this);
            m_per_orb_state.jta_transient_poa().deactivate_object(oid);
            m_cos_synchronization = null;
        } catch (ObjectNotActive ona) {
            throw new INTERNAL(ona.toString());
        } catch (WrongPolicy wp) {
            throw new INTERNAL(wp.toString());
        } catch (ServantNotActive sna) {
            throw new INTERNAL(sna.toString());
        }
    }
}
