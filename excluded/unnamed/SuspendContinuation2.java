/*
 * A continuation for a suspending state machine. On resume it stores the result, sets the label's
 * sign bit and passes itself back to the state machine's resume.
 */
package unnamed;

public final class SuspendContinuation2 extends g9 {
   public Object result;
   public int label;
   public final StateMachine stateMachine;

   public SuspendContinuation2(StateMachine stateMachine, g9 completion) {
      super(completion);
      this.stateMachine = stateMachine;
   }

   @Override
   public final Object m(Object result) {
      this.result = result;
      // Flags that this continuation is being resumed.
      label |= -2147483648;
      return this.stateMachine.resume(this);
   }
}
