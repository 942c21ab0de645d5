/**
 * A packet of the client's protocol, as a Handler takes it.
 */
public class Packet {
}
