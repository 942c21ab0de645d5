/**
 * Element of a doubly linked ring. A ring's head links to itself when the ring is empty; an
 * element that is in no ring has null links.
 */
public class Linkable {
   Linkable next;
   Linkable prev;

   public Linkable next() {
      return this.next;
   }

   public Linkable prev() {
      return this.prev;
   }

   // Takes this element out of its ring, joining its neighbours.
   public void unlink() {
      if(this.next != null) {
         this.next.prev = this.prev;
         this.prev.next = this.next;
         this.next = null;
         this.prev = null;
      }
   }

   // Makes this element the head of an empty ring.
   void linkToSelf() {
      this.next = this;
      this.prev = this;
   }

   // Puts this element last in the ring of the given head, out of any ring it was in.
   void addBefore(Linkable head) {
      this.unlink();
      this.prev = head.prev;
      this.next = head;
      this.prev.next = this;
      head.prev = this;
   }
}
