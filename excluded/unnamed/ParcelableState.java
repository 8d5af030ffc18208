/*
 * Wraps session data as a parcelable entity and returns it from getData. The constructor rejects
 * null data, and CREATOR comes from a CreatorFactory built with 12.
 */
package unnamed;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ParcelableState extends BaseEntity {
   public static final Parcelable.Creator<ParcelableState> CREATOR = new CreatorFactory(12);
   public final SessionData data;

   public ParcelableState(SessionData data) {
      Intrinsics.checkNotNullParameter(data, "data");
      this.data = data;
   }

   @Override
   public final Result3 getData() {
      return this.data;
   }
}
