/*
 * Contract for mapping a Glide Resource to another resource under the given Options.
 */
package buffer;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface Transform {
    Resource transform(Resource resource, Options outputOptions);
}
