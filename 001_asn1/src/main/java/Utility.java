/*
 * Only a constructor that throws Error, so no instance can exist.
 */
import net.runelite.mapping.Implements;

@Implements("ru")
public class Utility {
   Utility() throws Throwable {
      throw new Error();
   }
}
