/*
 * Walks every folder given on the command line for .class files and passes each one through
 * rewrite. Only files whose constant pool actually changed are overwritten and counted. rewrite
 * re-emits the constant pool entry by entry, maps only the UTF8 strings, and copies everything
 * after the pool unchanged. This works because the number of pool entries and their indexes never
 * change, so the rest of the class file still refers to the right constants.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/** What Gradle's jetifier does for pre-AndroidX libraries (ARouter 1.5.2, SmartRefreshLayout 2.1.0): rewrites the support
 *  library class names in the constant pools of its class files to their AndroidX names.
 *  usage: java JetifyClasses.java <folder of .class files>... */
public class JetifyClasses {
    /**
     * Pairs are applied in array order, each to the previous result. So ViewPager must come before
     * the broad view prefix: "android/support/v4/view/ViewPager" becomes
     * androidx/viewpager/widget/ViewPager, but with the broad pair applied first it would become
     * androidx/core/view/ViewPager.
     */
    static final String[][] MAP = {
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        int changed = 0;
        for (String dir : args) {
            List<Path> classes;
            // The file list is collected and the walk stream closed before any file is rewritten.
            try (Stream<Path> s = Files.walk(Paths.get(dir))) {
                classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path p : classes) {
                byte[] in = Files.readAllBytes(p);
                byte[] out = rewrite(in);
                if (out != null) {
                    Files.write(p, out);
                    changed++;
                }
            }
        }
        System.out.println("JetifyClasses: " + changed + " class files rewritten");
    }

    /** The class file with its UTF8 constants mapped, or null when none changed. */
    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        // The 64 bytes of slack allow for replacements that lengthen strings.
        ByteArrayOutputStream buf = new ByteArrayOutputStream(b.length + 64);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());          // magic
        out.writeInt(in.readInt());          // minor, major
        // This count is one more than the number of pool slots, because slots are numbered from 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    String s = in.readUTF(), t = s;
                    // String.replace changes every occurrence anywhere in the string, so
                    // descriptors such as "(Landroid/support/v4/app/Fragment;)V" are rewritten
                    // too.
                    for (String[] m : MAP) t = t.replace(m[0], m[1]);
                    changed |= !t.equals(s);
                    out.writeUTF(t);
                    break;
                // These tags all have a fixed 4-byte body.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    // Long and double constants occupy two pool slots, so the next index is
                    // skipped.
                    i++;
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                // This entry is a 1-byte kind followed by a 2-byte reference index.
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    // An unknown tag aborts the whole run, while files already rewritten stay
                    // rewritten.
                    throw new IOException("constant pool tag " + tag);
            }
        }
        if (!changed) return null;
        // Access flags, fields, methods and attributes follow the pool and are copied byte for
        // byte.
        in.transferTo(out);
        return buf.toByteArray();
    }
}
