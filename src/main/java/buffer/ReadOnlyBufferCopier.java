/*
 * Converts a resource into a new z_2 built from a byte array, or passes it through untouched. With
 * mode 0, as in IDENTITY, transform returns its input. Any other mode digs a ByteBuffer out of the
 * wrapped resource, copies its contents from index 0 up to its limit into an array, and hands that
 * array to the z_2 constructor.
 */
package buffer;

import X1.g_2;

import Z1.A_2;

import g2.z_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ReadOnlyBufferCopier implements Transform {
    /**
     * Shared pass-through instance: mode 0 makes transform return the resource it receives.
     */
    public static final ReadOnlyBufferCopier IDENTITY = new ReadOnlyBufferCopier(0);
    public final int mode;

    public ReadOnlyBufferCopier(int mode) {
        this.mode = mode;
    }

    @Override
    public final A_2 transform(A_2 resource, g_2 outputOptions) {
        switch (this.mode) {
            case 0:
                return resource;
            default:
                ByteBuffer byteBuffer = ((k2.g_2) ((k2.c_2) resource.get()).a.b).a.d.asReadOnlyBuffer();
                AtomicReference bufferRef = t2.b_2.a;
                C2.b_2 arrayView;
                if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
                    arrayView = new C2.b_2(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
                } else {
                    arrayView = null;
                }
                byte[] bytes;
                // The backing array can only be reused when it covers the whole buffer.
                if (arrayView != null && arrayView.b == 0 && arrayView.c == ((byte[]) arrayView.d).length) {
                    bytes = byteBuffer.array();
                } else {
                    // A second read-only view has its own position, so rewinding and reading it
                    // leaves the source buffer's position as it was.
                    ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
                    bytes = new byte[asReadOnlyBuffer.limit()];
                    ((Buffer) asReadOnlyBuffer).position(0);
                    asReadOnlyBuffer.get(bytes);
                }
                return new z_2(bytes);
        }
    }
}
