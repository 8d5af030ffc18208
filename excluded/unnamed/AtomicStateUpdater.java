/*
 * Implements compare-and-set on a Target's e, f and g fields by locking the target itself, so
 * every update made through these methods holds that one monitor. Each method compares the current
 * field to the expected value and writes the new value only on a match, returning whether it
 * wrote. The two Waiter setters write plain fields and take no lock.
 */
package unnamed;

public final class AtomicStateUpdater extends AtomicHelper {
    @Override
    public final void setNextWaiter(Waiter waiter, Waiter waiter2) {
        waiter.b = waiter2;
    }

    @Override
    public final void setWaiterThread(Waiter waiter, Thread thread) {
        waiter.a = thread;
    }

    @Override
    public final boolean compareAndSetHead(Target target, NodeRef nodeRef, NodeRef nodeRef2) {
        synchronized (target) {
            // The test uses reference identity (!=), so an equal but distinct object counts as a
            // mismatch and the call returns false.
            if (target.f != nodeRef) {
                return false;
            }
            target.f = nodeRef2;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetItem(Target target, Object obj, Object obj2) {
        synchronized (target) {
            if (target.e != obj) {
                return false;
            }
            target.e = obj2;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetTail(Target target, Waiter waiter, Waiter waiter2) {
        synchronized (target) {
            if (target.g != waiter) {
                return false;
            }
            target.g = waiter2;
            return true;
        }
    }

    public AtomicStateUpdater(int i) {
        super(i);
    }
}
