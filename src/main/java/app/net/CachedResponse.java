/*
 * Pairs a raw byte array with a ClickHandler reference that a getter exposes.
 */
package app.net;

public final class CachedResponse {

	public ClickHandler buffer;
	public byte[] data;

	public final ClickHandler getBuffer() {
		return buffer;
	}

}
