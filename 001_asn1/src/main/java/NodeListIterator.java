/*
 * Walks a circular NodeList from the node after its sentinel until it comes back to the sentinel,
 * returning each node in link order.
 */
import java.util.Iterator;
import java.util.NoSuchElementException;

import net.runelite.mapping.Implements;

@Implements("rl5")
class NodeListIterator implements Iterator {
   public final NodeList list;
   public Node current;

   public NodeListIterator(NodeList list) {
      this.list = list;
      this.current = this.list.sentinel().next();
   }

   public Node nextNode() {
      if(this.current == this.list.sentinel()) {
         throw new NoSuchElementException();
      } else {
         Node node = this.current;
         this.current = this.current.next();
         return node;
      }
   }

   public Object next() {
      return this.nextNode();
   }

   public boolean hasNext() {
      return this.current != this.list.sentinel();
   }

   /**
    * Unlinks the node last returned, current's predecessor; if that predecessor is the sentinel,
    * nothing has been returned yet and IllegalStateException is thrown.
    */
   public void remove() {
      Node previous = this.current.prev();
      if(previous == this.list.sentinel()) {
         throw new IllegalStateException();
      } else {
         previous.unlink();
      }
   }
}
