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

/**
 * This class is called from the OTSSynchronization implementation used by
 * this TM to notify the fact that a transaction has completed.  It then
 * calls the javax.transaction.Synchronization implementation's
 * afterCompletion() method to indicate that a transaction of the specified
 * status has completed.  In addition, it will deactivate this synchronization
 * from the POA since the application server (i.e. the transaction service)
 * should no longer need to invoke this object reference.
 *
 */

class JTASynchronizationImpl extends SynchronizationPOA
    {

        /**
         * This constructor simply calls the superclass and sets the member
         * variables appropriately
         *
         * @param per_orb_state     the state for this ORB.
         * @param jta_synchronization The JTA specified implementation for the synchronization
         *                    which will be used to send the notifications
         *                    to.
         */

        public JTASynchronizationImpl (JTAManagerPerORBState per_orb_state,
                                       Synchronization jta_synchronization)
            {
                // The ORB state supplies the transient POA that activate and deactivate use, so it
                // has to be set before either one is called.
                super ();
                m_per_orb_state = per_orb_state;
                m_jta_synchronization = jta_synchronization;
            }


        /**
         * This method activates this servant within the transient POA, thus
         * registering it with the ORB such that the Synchronization object
         * reference can be registered with the coordinator.
         *
         * @result The Synchronization object reference that can be registered
         *         with the coordinator.
         *
         */

        public org.omg.CosTransactions.Synchronization activate ()
            {
                // Activation is idempotent: a second call returns the cached reference, because
                // activating the same servant twice would raise ServantAlreadyActive.
                if (m_cos_synchronization != null) return m_cos_synchronization;

                try
                    {
                        // The servant has to be active before servant_to_reference is asked for
                        // its reference.
                        m_per_orb_state.jta_transient_poa ().activate_object (this);
                        m_cos_synchronization = SynchronizationHelper.narrow (m_per_orb_state.jta_transient_poa ().servant_to_reference (this));
                    }
                catch (ServantNotActive e)
                    {
                        // The checked POA exceptions are wrapped in INTERNAL, so callers only ever
                        // see a CORBA system exception from this method.
                        throw new INTERNAL (e.toString ());
                    }
                catch (ServantAlreadyActive e)
                    {
                        throw new INTERNAL (e.toString ());
                    }
                catch (WrongPolicy e)
                    {
                        throw new INTERNAL (e.toString ());
                    }
                
                return m_cos_synchronization;
            }


        /**
         * This method deactivates this servant from the transient POA.  This
         * method will be called when after_completion() is called.
         *
         */

        public void deactivate ()
            {
                try
                    {
                        byte[] object_id = m_per_orb_state.jta_transient_poa ().servant_to_id (this);
                        m_per_orb_state.jta_transient_poa ().deactivate_object (object_id);
                        // The reference is cleared only after a successful deactivation, so a
                        // later activate call would register the servant again.
                        m_cos_synchronization = null;
                    }
                catch (ObjectNotActive e)
                    {
                        throw new INTERNAL (e.toString ());
                    }
                catch (WrongPolicy e)
                    {
                        throw new INTERNAL (e.toString ());
                    }
                catch (ServantNotActive e)
                    {
                        throw new INTERNAL (e.toString ());
                    }
            }


        /**
         * This method is called when a transaction completes to indicate the
         * status of the transaction.  It then calls
         * javax.transaction.Synchronization's afterCompletion() method to pass
         * the transaction status back to the application.
         *
         * @param cos_status The status of the transaction.
         *
         */

        public void after_completion (Status cos_status)
            {
                // Each CosTransactions status is mapped to the JTA constant with the same meaning.
                // An unmatched value sends no notification at all, but the servant is still
                // deactivated.
                switch (cos_status.value ())
                    {
                    case Status._StatusMarkedRollback:
                        m_jta_synchronization.afterCompletion (javax.transaction.Status.STATUS_MARKED_ROLLBACK);
                        break;
                    case Status._StatusRolledBack:
                        m_jta_synchronization.afterCompletion (javax.transaction.Status.STATUS_ROLLEDBACK);
                        break;
                    case Status._StatusUnknown:
                        m_jta_synchronization.afterCompletion (javax.transaction.Status.STATUS_UNKNOWN);
                        break;
                    case Status._StatusActive:
                        m_jta_synchronization.afterCompletion (javax.transaction.Status.STATUS_ACTIVE);
                        break;
                    case Status._StatusNoTransaction:
                        m_jta_synchronization.afterCompletion (javax.transaction.Status.STATUS_NO_TRANSACTION);
                        break;
                    case Status._StatusPrepared:
                        m_jta_synchronization.afterCompletion (javax.transaction.Status.STATUS_PREPARED);
                        break;
                    case Status._StatusCommitted:
                        m_jta_synchronization.afterCompletion (javax.transaction.Status.STATUS_COMMITTED);
                        break;
                    case Status._StatusPreparing:
                        m_jta_synchronization.afterCompletion (javax.transaction.Status.STATUS_PREPARING);
                        break;
                    case Status._StatusCommitting:
                        m_jta_synchronization.afterCompletion (javax.transaction.Status.STATUS_COMMITTING);
                        break;
                    case Status._StatusRollingBack:
                        m_jta_synchronization.afterCompletion (javax.transaction.Status.STATUS_ROLLING_BACK);
                        break;
                    }

                // Deactivation comes after the application callback, so the callback runs while
                // the servant is still active. If afterCompletion throws, this line is never
                // reached and the servant stays active.
                deactivate ();
            }


        /**
         * This method is called before the two phase commit starts to inform
         * the synchronization that it is about to commence.
         *
         */

        public void before_completion ()
            {
                // The call is passed straight through, so any runtime exception thrown by the
                // application callback goes back to the coordinator.
                m_jta_synchronization.beforeCompletion ();
            }


        private final Synchronization m_jta_synchronization;
        // the class which was used to implement the javax.transaction.Synchronization
        // for this transaction.

        private org.omg.CosTransactions.Synchronization m_cos_synchronization = null;
        // this is the CORBA synchronization object reference which will be registered
        // with the coordinator, and will notify us when a transaction completes.

        private final JTAManagerPerORBState m_per_orb_state;
        // the state for this orb.

    }
