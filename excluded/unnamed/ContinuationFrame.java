/*
 * Holds a suspended call's state, result and label; resuming stores the result, sets label's sign
 * bit and re-enters CoroutineBuilders.runSuspending with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationFrame extends ContinuationImpl {
    public State state;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves label's low bits intact.
        this.label |= Integer.MIN_VALUE;
        return CoroutineBuilders.runSuspending(null, null, this);
    }

    public ContinuationFrame(Continuation continuation) {
        super(continuation);
    }
}
