import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * The SmartRefreshLayout 2.1.0 AARs are built against the old support library and rely on
 * Gradle's jetifier. This does that step for Maven: in every class file under the given folder
 * it rewrites the names of the support classes they use to their AndroidX names (only the
 * constant pool's text entries change). Run with the JDK's source launcher: java Jetify.java DIR
 */
public class Jetify {
    static final String[][] MAP = {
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
        List<Path> files;
        try (Stream<Path> s = Files.walk(Paths.get(args[0]))) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int n = 0;
        for (Path p : files) {
            byte[] in = Files.readAllBytes(p);
            byte[] out = rewrite(in);
            if (out != null) {
                Files.write(p, out);
                n++;
            }
        }
        System.out.println("Jetify: " + n + " classes rewritten");
    }

    static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());       // magic
        out.writeInt(in.readInt());       // minor, major
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    String s = in.readUTF();
                    String t = map(s);
                    changed |= !t.equals(s);
                    out.writeUTF(t);
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    throw new IOException("unknown constant tag " + tag);
            }
        }
        if (!changed) return null;
        in.transferTo(out);
        out.flush();
        return buf.toByteArray();
    }

    static String map(String s) {
        if (!s.contains("android/support/")) return s;
        for (String[] m : MAP) s = s.replace(m[0], m[1]);
        return s;
    }
}
