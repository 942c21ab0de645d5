/*
 * Named integer codes plus a static membership test; the constructor throws an Error, so the class
 * is only used through its static members.
 */
import net.runelite.mapping.Implements;

@Implements("sl")
public class Codes {
   public static final int code8 = 8;
   public static final int code10 = 10;
   public static final int code11 = 11;
   public static final int code12 = 12;
   public static final int code13 = 13;
   public static final int code14 = 14;

   Codes() throws Throwable {
      throw new Error();
   }

   // True for codes 10 through 17.
   public static boolean inCodeRange(int code) {
      // Code 8 gives false, and 15, 16 and 17 are compared as literals because no constants name
      // them.
      return code10 == code || code11 == code || code12 == code || code13 == code || code14 == code || 15 == code || 16 == code || 17 == code;
   }
}
