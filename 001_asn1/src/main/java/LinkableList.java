/**
 * Ring of Linkables around a head that marks both ends.
 */
public class LinkableList {
   public Linkable head = new Linkable();

   public LinkableList() {
      this.head.linkToSelf();
   }

   public void addLast(LinkableEntry entry) {
      entry.addBefore(this.head);
   }
}
