/*
 * Holds one flag that says whether logging is enabled, with value equality. equals requires
 * exactly this class and compares the flag through CoroutineBuilders.areEqual, and hashCode adds
 * the flag's hash to the class hash times 31.
 */
package unnamed;

public final class HealthConnectorConfigDto {
   public final boolean isLoggerEnabled;

   public HealthConnectorConfigDto(boolean isLoggerEnabled) {
      this.isLoggerEnabled = isLoggerEnabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (other != null && other.getClass().equals(HealthConnectorConfigDto.class)) {
         if (this == other) {
            return true;
         } else {
            HealthConnectorConfigDto config = (HealthConnectorConfigDto)other;
            return CoroutineBuilders.areEqual(this.isLoggerEnabled, config.isLoggerEnabled);
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int classHash = HealthConnectorConfigDto.class.hashCode();
      // Equal objects share both the class and the flag, so both terms of this sum match.
      return CoroutineBuilders.hashCodeOf(this.isLoggerEnabled) + classHash * 31;
   }

   @Override
   public final String toString() {
      return "HealthConnectorConfigDto(isLoggerEnabled=" + this.isLoggerEnabled + ")";
   }
}
