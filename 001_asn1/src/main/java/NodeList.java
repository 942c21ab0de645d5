/**
 * Ring of nodes around one sentinel that marks both ends.
 */
public class NodeList {
   final Node sentinel = Node.sentinel();

   public Node sentinel() {
      return this.sentinel;
   }

   public void addLast(Node node) {
      node.addBefore(this.sentinel);
   }
}
