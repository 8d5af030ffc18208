/*
 * An observer that reports itself as not cancellable and forwards any error it receives to the
 * emitter's fail method.
 */
package unnamed;

public final class EmitterErrorObserver extends ObserverBase {
   public final ContinuationFunction emitter;

   public EmitterErrorObserver(ContinuationFunction emitter) {
      this.emitter = emitter;
   }

   @Override
   public final boolean isCancellable() {
      return false;
   }

   @Override
   public final void onError(Throwable error) {
      this.emitter.fail(error);
   }
}
