/*
 * Resolves hostnames through DNS-over-HTTPS using OkHttp, as an OkHttp Dns implementation. lookup
 * builds an A query, and an AAAA query when includeIPv6 is set, each as a binary DNS message from
 * encodeDnsQuery. Each query is sent as a POST body or a GET parameter, enqueued asynchronously,
 * and a latch blocks until every callback has run. Each response goes through processResponse and
 * decodeDnsResponse into a shared, synchronized results list. The results are then filtered by the
 * private/public flags, and if none remain an UnknownHostException is thrown with the first
 * recorded failure as its cause. Builder defaults are POST, IPv4 only and public addresses only.
 */
package com.ld.sdk.common.http;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.ByteString;

public class DnsOverHttps implements Dns {

	private final boolean resolvePublicAddresses;
	private final boolean resolvePrivateAddresses;
	private final boolean includeIPv6;
	private final boolean post;
	private final HttpUrl url;
	private final OkHttpClient client;

	public static final MediaType DNS_MESSAGE = MediaType.get("application/dns-message");
	/**
	 * A declared body length above 64 KiB is rejected; an unknown length (-1) passes this check.
	 */
	public static final long MAX_RESPONSE_SIZE = 65536L;

	public DnsOverHttps(OkHttpClient client, HttpUrl url, boolean includeIPv6, boolean post,
			boolean resolvePrivateAddresses, boolean resolvePublicAddresses) {
		// Builder.build comes here too, so building without a client or url throws.
		if (client == null) {
			throw new NullPointerException("client == null");
		}
		if (url == null) {
			throw new NullPointerException("url == null");
		}
		this.client = client;
		this.url = url;
		this.includeIPv6 = includeIPv6;
		this.post = post;
		this.resolvePrivateAddresses = resolvePrivateAddresses;
		this.resolvePublicAddresses = resolvePublicAddresses;
	}

	private Call buildCall(String hostname, int type) throws UnknownHostException {
		ByteString query = encodeDnsQuery(hostname, type);
		if (post) {
			return client.newCall(new Request.Builder()
					.url(url)
					.header("Accept", "application/dns-message")
					.post(RequestBody.create(DNS_MESSAGE, query))
					.build());
		} else {
			// The DoH GET form carries the message as unpadded base64url in the dns query
			// parameter, so the '=' padding is stripped.
			String encoded = query.base64Url().replace("=", "");
			HttpUrl requestUrl = url.newBuilder().addQueryParameter("dns", encoded).build();
			return client.newCall(new Request.Builder()
					.url(requestUrl)
					.header("Accept", "application/dns-message")
					.get()
					.build());
		}
	}

	private List<InetAddress> decodeDnsResponse(byte[] response, String hostname) throws UnknownHostException {
		List<InetAddress> addresses = new ArrayList<>();
		Buffer buffer = new Buffer().write(response);
		try {
			// Skip transaction ID and flags
			buffer.skip(4);
			// The 12-byte header is id, flags, then four 16-bit counts; masking with 0xffff makes
			// them unsigned, so 0xFFFF reads as 65535 instead of -1.
			int qdCount = buffer.readShort() & 0xffff;
			int anCount = buffer.readShort() & 0xffff;
			buffer.skip(4); // skip nscount and arcount

			// Skip questions
			for (int i = 0; i < qdCount; i++) {
				skipName(buffer, response);
				buffer.skip(4); // qtype + qclass
			}

			// Read answers
			for (int i = 0; i < anCount; i++) {
				// Each answer is name, type(2), class(2), ttl(4), rdlength(2), then rdlength bytes
				// of data.
				skipName(buffer, response); // name (often a pointer)
				int type = buffer.readShort() & 0xffff;
				buffer.skip(2); // class
				buffer.skip(4); // ttl
				int rdLength = buffer.readShort() & 0xffff;
				// Type 1 (A) carries 4 address bytes and type 28 (AAAA) carries 16; a record with
				// any other length is skipped by rdLength so the buffer stays on the next record.
				if (type == 1) { // A
					if (rdLength == 4) {
						byte[] aData = new byte[4];
						buffer.read(aData);
						// getByAddress attaches the queried hostname to the address without doing
						// another lookup.
						addresses.add(InetAddress.getByAddress(hostname, aData));
					} else {
						buffer.skip(rdLength);
					}
				} else if (type == 28) { // AAAA
					if (rdLength == 16) {
						byte[] aaaaData = new byte[16];
						buffer.read(aaaaData);
						addresses.add(InetAddress.getByAddress(hostname, aaaaData));
					} else {
						buffer.skip(rdLength);
					}
				} else {
					// Other record types, such as CNAME, are skipped whole using their rdLength.
					buffer.skip(rdLength);
				}
			}
		} catch (Exception e) {
			// Malformed or truncated response: keep the addresses decoded so far
		}
		return addresses;
	}

    private ByteString encodeDnsQuery(String hostname, int type) {
		Buffer buffer = new Buffer();
		// A zero transaction ID is written; the decoder skips the ID and never checks it.
		buffer.writeShort(0x0000); // Transaction ID 0
		buffer.writeShort(0x0100); // Flags: RD=1
		buffer.writeShort(1);      // QDCOUNT
		buffer.writeShort(0);      // ANCOUNT
		buffer.writeShort(0);      // NSCOUNT
		buffer.writeShort(0);      // ARCOUNT

		// Example: "api.example.com" is written as length-prefixed labels 3 api 7 example 3 com,
		// followed by a terminating 0 byte.
		String[] labels = hostname.split("\\.");
		for (String l : labels) {
			buffer.writeByte(l.length());
			buffer.writeUtf8(l);
		}
		buffer.writeByte(0); // end of labels

		buffer.writeShort(type);
		// Class 1 is IN (Internet).
		buffer.writeShort(1);
		return buffer.readByteString();
	}

	@Override
	public List<InetAddress> lookup(String hostname) throws UnknownHostException {
		// With both address kinds disabled, every result would be filtered out, so the lookup
		// fails before any network call.
		if (!resolvePrivateAddresses && !resolvePublicAddresses) {
			throw new UnknownHostException("private and public addresses are both disabled");
		}

		List<Call> calls = new ArrayList<>(2);
		final List<InetAddress> results = new ArrayList<>(5);
		final List<Exception> failures = new ArrayList<>(2);
		final CountDownLatch latch = new CountDownLatch(1);

		try {
			if (resolvePublicAddresses || resolvePrivateAddresses)
				calls.add(buildCall(hostname, 1));

			if (includeIPv6 && (resolvePublicAddresses || resolvePrivateAddresses))
				calls.add(buildCall(hostname, 28));

			if (calls.isEmpty()) {
				throw new UnknownHostException("No DNS queries to make for " + hostname);
			}

			// The latch is sized to the number of queries, so await returns only after each query
			// has either failed or been processed.
			final CountDownLatch finalLatch = new CountDownLatch(calls.size());

			for (final Call call : calls) {
				call.enqueue(new Callback() {
					@Override public void onFailure( Call call, IOException e) {
						// Callbacks run on OkHttp's threads, so the shared failure list is locked.
						synchronized (failures) {
							failures.add(e);
						}
						finalLatch.countDown();
					}

					@Override public void onResponse( Call call,  Response response) {
						try {
							processResponse(response, hostname, results);
						} catch (Exception e) {
							synchronized (failures) {
								failures.add(e);
							}
						} finally {
							finalLatch.countDown();
						}
					}
				});
			}

			try {
				finalLatch.await();
			} catch (InterruptedException e) {
				// If interrupted, queries still in flight are cancelled and the lookup fails; the
				// catch below records that exception as a failure.
				for (Call call : calls) {
					call.cancel();
				}
				throw new UnknownHostException("DNS lookup interrupted for " + hostname);
			}
		} catch (Exception e) {
			failures.add(e);
		}

		synchronized (results) {
			List<InetAddress> allowed = new ArrayList<>(results.size());
			for (InetAddress address : results) {
				if (isPrivateAddress(address) ? resolvePrivateAddresses : resolvePublicAddresses) {
					allowed.add(address);
				}
			}
			if (!allowed.isEmpty()) {
				return allowed;
			}
		}

		UnknownHostException unknownHostException = new UnknownHostException(hostname);
		if (!failures.isEmpty()) {
			// Only the first failure becomes the cause, and it is attached only when no allowed
			// address was found.
			unknownHostException.initCause(failures.get(0));
		}
		throw unknownHostException;
	}

	private void processResponse(Response response, String hostname, List<InetAddress> results) throws Exception {
		try {
			if (!response.isSuccessful()) {
				throw new IOException("response: " + response.code() + " " + response.message());
			}
			// The body is closed in the finally block whether reading succeeds or throws.
			if (response.body().contentLength() > MAX_RESPONSE_SIZE) {
				throw new IOException("response size exceeds limit ("
						+ MAX_RESPONSE_SIZE + " bytes): " + response.body().contentLength());
			}
			byte[] responseBytes = response.body().bytes();
			List<InetAddress> addresses = decodeDnsResponse(responseBytes, hostname);
			synchronized (results) {
				results.addAll(addresses);
			}
		} finally {
			if (response != null) {
				response.close();
			}
		}
	}

	private static boolean isPrivateAddress(InetAddress address) {
		byte[] bytes = address.getAddress();
		// Besides the JDK's loopback, site-local, link-local and wildcard checks, IPv6 fc00::/7
		// unique-local addresses count as private: 0xFD & 0xFE gives 0xFC.
		return address.isLoopbackAddress() || address.isSiteLocalAddress()
				|| address.isLinkLocalAddress() || address.isAnyLocalAddress()
				|| (bytes.length == 16 && (bytes[0] & 0xFE) == 0xFC);
	}

	private void skipName(Buffer buffer, byte[] responseBytes) throws EOFException {
		// Skip labels up to the terminating zero byte, or a two-byte compression pointer
		while (true) {
			// A label length byte whose top two bits are 11 is a two-byte compression pointer; the
			// name ends there and the pointer is not followed.
			byte len = buffer.readByte();
			if (len == 0) {
				break;
			}
			if ((len & 0xC0) == 0xC0) { // Offset/Pointer
				buffer.readByte(); // skip low byte
				break;
			}
            // skip label
            long l = len & 0xFF;
            try {
                buffer.skip(l);
            } catch (EOFException e) {
                throw new RuntimeException(e);
            }
		}
	}

	public static class Builder {
		private  OkHttpClient client;
		private  HttpUrl url;
		private  boolean includeIPv6 = false;
		/**
		 * POST is the default transport, and public-only resolution is the default address filter.
		 */
		private  boolean post = true;
		private  boolean resolvePrivateAddresses = false;
		private  boolean resolvePublicAddresses = true;

		public DnsOverHttps build() {
			return new DnsOverHttps(client, url, includeIPv6, post, resolvePrivateAddresses, resolvePublicAddresses);
		}

		public Builder client(OkHttpClient client) {
			this.client = client;
			return this;
		}


		public Builder includeIPv6(boolean includeIPv6) {
			this.includeIPv6 = includeIPv6;
			return this;
		}

		public Builder post(boolean post) {
			this.post = post;
			return this;
		}

		public Builder url(HttpUrl url) {
			this.url = url;
			return this;
		}
	}
}
