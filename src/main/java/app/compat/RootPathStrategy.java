/*
 * Maps a content Uri to a File under one of the registered roots and rejects paths that resolve
 * outside that root. The first path segment picks the root in roots, and the rest of the path is
 * the file under it; both parts are Uri-decoded.
 */
package app.compat;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class RootPathStrategy implements CompanyModelDialogFragment
{
    public final String authority;
    public final HashMap roots = new HashMap();
    public RootPathStrategy( final String authority )
    {
        this.authority = authority;
    }
    @Override
    public final File getFileForUri( Uri uri )
    {
        final String encodedPath = uri.getEncodedPath();
        // 47 is '/'. For "/images/a%20b.png" the root key is "images" and the relative path is "a
        // b.png".
        final int index = encodedPath.indexOf( 47, 1);
        final String decode = Uri.decode( encodedPath.substring(1, index) );

        final String path = Uri.decode( encodedPath.substring(index + 1) );
        final File root = (File) roots.get( decode );
        if ( root == null )
        {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file = new File( root, path );
        try
        {
            // Canonicalizing resolves ".." segments and links before the containment check, so a
            // path like "/images/../x" is judged by where it really lands.
            file = file.getCanonicalFile();
        }
        catch ( IOException ex )
        {
            throw new IllegalArgumentException( "Failed to resolve canonical path for " + file);
        }
        String Curpath =root.getPath();
        if ( !isChildPath( file.getPath(), Curpath ) )
        {
            throw new SecurityException( "Resolved path jumped beyond configured root");
        }
        return file;
    }
    public static boolean isChildPath(String path, String parentPath) {
        String normalizedPath = FileProvider._access$000(path);
        String normalizedParent = FileProvider._access$000(parentPath);
        // Accepts the root itself or anything starting with the root plus "/". The appended slash
        // keeps a sibling such as ".../ab" from counting as inside ".../a".
        return normalizedPath.equals(normalizedParent) || normalizedPath.startsWith(normalizedParent + "/");
    }
}
