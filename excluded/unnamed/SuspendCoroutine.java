/*
 * Runs a two-argument suspend block once, driven by label: 0 starts the block with argument, 1
 * returns the value it resumed with, and any other value throws IllegalStateException.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendCoroutine extends SuspendLambdaBase {
    public int label;
    public final SuspendBlock block;
    public final Object argument;

    public SuspendCoroutine(SuspendBlock function2, Object obj, Continuation continuation) {
        super(continuation);
        this.block = function2;
        this.argument = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                this.label = 2;
                kotlin.ResultKt.throwOnFailure(obj);
                return obj;
            }
            // Reached once label is 2 or more, meaning the result was already handed back.
            HealthDataMessageHelper.throwIllegalState("This coroutine had already completed");
            return null;
        }
        // label becomes 1 before the block runs, so a resumption after the block suspends takes
        // the i == 1 branch.
        this.label = 1;
        kotlin.ResultKt.throwOnFailure(obj);
        SuspendBlock block = this.block;
        CoroutineBuilders.checkFunctionArity(2, block);
        return block.invoke(this.argument, this);
    }
}
