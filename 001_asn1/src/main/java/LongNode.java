/*
 * A Node that carries one public, mutable long value.
 */
import net.runelite.mapping.Implements;

@Implements("rq")
public class LongNode extends Node {
   public long value;

   public LongNode(long value) {
      this.value = value;
   }
}
