/*
 * Walks a circular LinkableList from the node after its head until it comes back to the head,
 * returning each node cast to LinkableEntry.
 */
import java.util.Iterator;
import java.util.NoSuchElementException;

import net.runelite.mapping.Implements;

@Implements("rl8")
class LinkableListIterator implements Iterator {
   public final LinkableList list;
   public Linkable current;

   public LinkableListIterator(LinkableList list) {
      this.list = list;
      this.current = this.list.head.next();
   }

   public LinkableEntry nextEntry() {
      if(this.current == this.list.head) {
         throw new NoSuchElementException();
      } else {
         // A node that is not a LinkableEntry throws ClassCastException here, after the head check
         // and before current moves.
         LinkableEntry entry = (LinkableEntry)this.current;
         this.current = this.current.next();
         return entry;
      }
   }

   /**
    * Unlinks the node last returned, which is current's predecessor; before any call to next that
    * predecessor is the head, so IllegalStateException is thrown instead.
    */
   public void remove() {
      Linkable previous = this.current.prev();
      if(previous == this.list.head) {
         throw new IllegalStateException();
      } else {
         previous.unlink();
      }
   }

   public Object next() {
      return this.nextEntry();
   }

   public boolean hasNext() {
      return this.current != this.list.head;
   }
}
