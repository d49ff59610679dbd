package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable value pairing a socket event type with its argument object. Equality, hashing and the
 * string form are all built from both fields.
 */
public final class SocketCodeExecutionData {
   public final RawCommandSource.EventType event;
   public final Object args;

   public SocketCodeExecutionData(RawCommandSource.EventType event, Object args) {
      this.event = event;
      this.args = args;
   }

   /**
    * Two instances are equal when both event and args match under null-safe comparison; the same
    * reference returns true at once.
    */
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof SocketCodeExecutionData) {
            SocketCodeExecutionData data = (SocketCodeExecutionData)other;
            if(Intrinsics.areEqual(this.event, data.event) && Intrinsics.areEqual(this.args, data.args)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Null fields hash as 0. Example: event hash 2 and args hash 5 give 2*31+5 = 67.
    */
   public int hashCode() {
      RawCommandSource.EventType event = this.event;
      int argsHash = 0;
      int result;
      if(event != null) {
         result = event.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      Object args = this.args;
      if(args != null) {
         argsHash = args.hashCode();
      }

      return result + argsHash;
   }

   public String toString() {
      return "SocketCodeExecutionData(event=" + this.event + ", args=" + this.args + ")";
   }
}
