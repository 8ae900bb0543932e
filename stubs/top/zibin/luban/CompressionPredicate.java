package top.zibin.luban;

/** Stand-in for Luban's filter: which paths to compress. */
public interface CompressionPredicate {
    boolean apply(String path);
}
