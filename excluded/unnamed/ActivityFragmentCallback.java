/*
 * Routes a result callback by a fixed tag. Tag 0 calls execute on the fragment host's manager,
 * passing the host twice and null. Any other tag passes the activity and the received ref to
 * ActivityRef.setActivity.
 */
package unnamed;

import io.flutter.embedding.android.FlutterFragmentActivity;

public final class ActivityFragmentCallback implements kz {
   public final FragmentHost activity;
   public final int tag;

   public ActivityFragmentCallback(final FragmentHost activity, final int tag) {
      this.tag = tag;
      this.activity = activity;
   }

   @Override
   public final void onResult(ActivityRef ref) {
      switch(this.tag) {
         case 0:
            // Tag 0 requires the host to be a FlutterFragmentActivity, or this cast throws
            // ClassCastException.
            FragmentManagerWrapper host = ((FlutterFragmentActivity)this.activity).mFragments.a;
            host.manager.execute(host, host, null);
            break;
         default:
            ActivityRef.setActivity(this.activity, ref);
      }
   }
}
