/**
 * Element of a ring of nodes, linked as a Linkable is.
 */
public class Node extends Linkable {
   public Node next() {
      return (Node)this.next;
   }

   public Node prev() {
      return (Node)this.prev;
   }

   static Node sentinel() {
      Node sentinel = new Node();
      sentinel.linkToSelf();
      return sentinel;
   }
}
