/*
 * An immutable four-sided inset value that converts to and from android.graphics.Insets. The of
 * factory returns the shared NONE instance when all four sides are zero, so zero results from of,
 * max and fromInsets are the same object. equals still compares the four fields, so a zero value
 * made with the constructor also equals NONE.
 */
package unnamed;

import android.graphics.Insets;

public final class ComponentInsets {
   public static final ComponentInsets NONE;
   public final int bottom;
   public final int left;
   public final int right;
   public final int top;

   static {
      NONE = new ComponentInsets(0, 0, 0, 0);
   }

   public ComponentInsets(int left, int top, int right, int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   /**
    * Takes the larger value side by side, so the max of (10,0,0,5) and (0,20,0,0) is (10,20,0,5),
    * which need not equal either input.
    */
   public static ComponentInsets max(ComponentInsets first, ComponentInsets second) {
      return of(
         Math.max(first.left, second.left),
         Math.max(first.top, second.top),
         Math.max(first.right, second.right),
         Math.max(first.bottom, second.bottom)
      );
   }

   public static ComponentInsets of(int left, int top, int right, int bottom) {
      ComponentInsets insets;
      if (left == 0 && top == 0 && right == 0 && bottom == 0) {
         insets = NONE;
      } else {
         insets = new ComponentInsets(left, top, right, bottom);
      }

      return insets;
   }

   public static ComponentInsets fromInsets(Insets insets) {
      return of(insets.left, insets.top, insets.right, insets.bottom);
   }

   public final Insets toInsets() {
      return Insets.of(this.left, this.top, this.right, this.bottom);
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (this == other) {
         equal = true;
      } else {
         if (other != null) {
            Class otherClass = other.getClass();
            // Requires the exact class, so the comparison stays symmetric with equals on other
            // types.
            if (ComponentInsets.class == otherClass) {
               ComponentInsets insets = (ComponentInsets)other;
               if (this.bottom != insets.bottom) {
                  return false;
               }

               if (this.left != insets.left) {
                  return false;
               }

               if (this.right != insets.right) {
                  return false;
               }

               if (this.top != insets.top) {
                  return false;
               }

               return true;
            }
         }

         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // Folds the sides in left, top, right, bottom order with multiplier 31. For (1,2,3,4) this
      // gives ((1*31+2)*31+3)*31+4 = 31810, and int overflow simply wraps.
      return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
   }

   @Override
   public final String toString() {
      // The text is labelled Insets rather than with the class name.
      StringBuilder builder = new StringBuilder();
      builder.append("Insets{left=");
      builder.append(this.left);
      builder.append(", top=");
      builder.append(this.top);
      builder.append(", right=");
      builder.append(this.right);
      builder.append(", bottom=");
      builder.append(this.bottom);
      builder.append("}");
      return builder.toString();
   }
}
