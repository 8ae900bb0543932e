package gateway;

/** The game network gateway the server selects for keep-alive; the server defines its fields. */
public class GatewayInfo {
}
