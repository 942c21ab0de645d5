/**
 * An element of a LinkableList other than its head.
 */
public class LinkableEntry extends Linkable {
}
