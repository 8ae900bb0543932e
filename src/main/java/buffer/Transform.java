package buffer;

import X1.g_2;

import Z1.A_2;

public interface Transform {
    /**
     * Maps one resource to another; implementations may return the input unchanged.
     */
    A_2 transform(A_2 resource, g_2 outputOptions);
}
