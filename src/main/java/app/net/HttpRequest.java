/*
 * Describes a request as a url, a header list, body bytes, flags and string extras that are
 * created only when first needed. Equality and hashing use only the url and the body contents, so
 * two requests that differ only in headers, tag, extras or flags compare equal.
 */
package app.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class HttpRequest {

	public boolean cached;
	public String url;
	public String tag;
	public ArrayList headers;
	public byte[] body;
	public boolean enabled;
	public HashMap extras;

	/**
	 * The map is created on first use, so extras stays null until a value is added; a repeated key
	 * replaces the earlier value.
	 */
	public final void putExtra(final String key, final String value) {
		if (extras == null) {
			extras = new HashMap();
		}
		extras.put(key, value);
	}

	public final ArrayList getHeaders() {
		return headers;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final HttpRequest other = (HttpRequest) obj;
		final String _url = other.url;
		final byte[] _body = other.body;
		// Arrays.equals compares the body byte by byte, not by reference.
		if (body == null) {
			if (_body != null) {
				return false;
			}
		} else if (!Arrays.equals(body, _body)) {
			return false;
		}
		if (url == null) {
			if (_url != null) {
				return false;
			}
		} else if (!url.equals(_url)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		// The body contents are mixed in before the url, matching equals.
		result = prime * result + Arrays.hashCode(body);
		// With a null body and a null url this gives 31*(31*1+0)+0 = 961.
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		return result;
	}
	
	@Override
	public final String toString()
	{
		return String.format("Url : %s,HttpHeader: %s",url,headers);
	}

}
