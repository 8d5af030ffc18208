/*
 * Holds the suspended state of Repository.execute. Resuming stores the result, sets label's sign
 * bit and calls owner.execute again with this continuation.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Repository owner;
    public Job job;

    public SuspendContinuation(Repository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
