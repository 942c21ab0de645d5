/*
 * Two static constants, the second equal to 3 × 365 × 86400 seconds with no leap days; the
 * throwing constructor blocks instantiation.
 */
import net.runelite.mapping.Implements;

@Implements("tn")
public class Limits {
   public static final int limit = 32768;
   // Three years expressed in seconds.
   public static final long threeYearsInSeconds = 94608000L;

   Limits() throws Throwable {
      throw new Error();
   }
}
