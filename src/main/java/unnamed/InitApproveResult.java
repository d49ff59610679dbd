/*
 * Immutable value pairing an approval flag with an optional InitializationApproval.ErrorType, with
 * equality, hashing and a string over both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class InitApproveResult {
   public final boolean approved;
   public final InitializationApproval.ErrorType errorType;
   
   public InitApproveResult(boolean approved, InitializationApproval.ErrorType errorType) {
      this.approved = approved;
      this.errorType = errorType;
   }
   
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof InitApproveResult)) {
         return false;
      }
      InitApproveResult instance = (InitApproveResult) other;
      return approved == instance.approved && Intrinsics.areEqual(errorType, instance.errorType);
   }
   
   @Override
   public int hashCode() {
      // approved counts as 1 or 0, multiplied by 31, plus the error type's hash when present.
      // Approved true with no error gives 31; approved false with no error gives 0.
      int result = (approved ? 1 : 0) * 31;
      return errorType != null ? errorType.hashCode() + result : result;
   }
   
   @Override
   public String toString() {
      return LayoutUtils.newBuilder("InitializationApproveResult(approved=")
            .append(approved)
            .append(", errorType=")
            .append(errorType)
            .append(")").toString();
   }
}
