/*
 * Two Packet callbacks: handle also receives a byte value, discard does not.
 */
import net.runelite.mapping.Implements;

@Implements("sp")
public interface Handler
{
	void handle(Packet packet, byte value);

	void discard(Packet packet);
}
