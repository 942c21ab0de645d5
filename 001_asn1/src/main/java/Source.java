/*
 * Two lookups by int id that return Object; the second also takes a short.
 */
import net.runelite.mapping.Implements;

@Implements("ts")
public interface Source
{
	Object get(int id);

	Object get(int id, short value);
}
