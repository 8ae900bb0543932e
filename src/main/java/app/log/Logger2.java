/*
 * Holds the shared logging setup and turns values into log text. Loading the class builds config,
 * whose path is a log directory found through the application context from UserSession, so that
 * context must be ready first. formatObject renders null, arrays, cause chains, Bundles, Intents
 * and other objects as strings, and refuses blacklisted classes once the blacklist has entries.
 * getSourceFileName names a stack frame's source file, and println passes a line to the platform
 * log.
 */
package app.log;

import common.EncodeResult;
import container.ClassKeyMap;
import app.compat.StringUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Logger2 {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * One letter per log level, in order from verbose to assert.
     */
    public static final char[] LEVEL_CHARS = {'V', 'D', 'I', 'W', 'E', 'A'};

    public static final EncodeResult config;

    /**
     * A single worker thread runs submitted tasks one at a time, in the order they are submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * A class-keyed map: any class with a non-null entry is refused by formatObject.
     */
    public static final ClassKeyMap blacklist = new ClassKeyMap(0);

    static {
        String fileSeparator = System.getProperty("file.separator");
        // The tag settings are nested in the log settings as extra, with path "Log".
        EncodeResult logConfig = new EncodeResult(3);
        logConfig.data = UserSession.getConfigData();
        EncodeResult tagConfig = new EncodeResult(4);
        tagConfig.data = new LinkedHashMap<>();
        tagConfig.extra = new LinkedHashMap<>();
        tagConfig.path = "Log";
        logConfig.extra = tagConfig;
        // 日志目录：优先外部存储，否则内部存储
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && UserSession.getContext().getExternalFilesDir(null) != null) {
            // The path ends with a separator, so file names can be appended to it directly.
            logConfig.path = UserSession.getContext().getExternalFilesDir(null) + fileSeparator + "log" + fileSeparator;
        } else {
            logConfig.path = UserSession.getContext().getFilesDir() + fileSeparator + "log" + fileSeparator;
        }
        config = logConfig;
    }

    /**
     * Returns "null" for null input; an unsupported array type raises IllegalArgumentException.
     */
    public static String formatObject(Object object) {
        if (object == null) {
            return "null";
        }
        // Anonymous and synthetic classes are first mapped to their single interface or their
        // superclass, so a blacklist entry for that type also catches them. For example, an
        // anonymous Runnable resolves to java.lang.Runnable. If the lookup fails, the concrete
        // class is checked instead.
        if (!blacklist.isEmpty()) {
            Class<?> clazz = object.getClass();
            if (clazz.isAnonymousClass() || clazz.isSynthetic()) {
                String name;
                Type[] interfaces = clazz.getGenericInterfaces();
                if (interfaces.length == 1) {
                    // It is possible to have anonymous inner class implement interface.
                    // In this case, get generic interface name.
                    Type type = interfaces[0];
                    while (type instanceof ParameterizedType) {
                        type = ((ParameterizedType) type).getRawType();
                    }
                    name = type.toString();
                } else {
                    // Anonymous inner class does not implement interfaces.
                    // In this case, get generic superclass name.
                    Type type = clazz.getGenericSuperclass();
                    while (type instanceof ParameterizedType) {
                        type = ((ParameterizedType) type).getRawType();
                    }
                    name = type.toString();
                }

                // Generic interface name or generic superclass name always start with "class " or "interface "
                // Remove them because Class.forName(String) does not accept such string.
                if (name.startsWith("class ")) {
                    name = name.substring(6); // Remove "class ".
                } else if (name.startsWith("interface ")) {
                    name = name.substring(10); // Remove "interface ".
                }
                //必须捕获ClassNotFoundException
                try {
                    clazz = Class.forName(name);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // A blacklisted type is refused by throwing ClassCastException rather than being
            // rendered.
            if (blacklist.get(clazz) != null) {
                throw new ClassCastException();
            }
        }
        String result;
        if (object.getClass().isArray()) {
            // Object arrays go through deepToString, so nested arrays print their contents. Each
            // primitive array type needs its own Arrays.toString overload.
            if (object instanceof Object[]) {
                result = Arrays.deepToString((Object[]) object);
            } else if (object instanceof boolean[]) {
                result = Arrays.toString((boolean[]) object);
            } else if (object instanceof byte[]) {
                result = Arrays.toString((byte[]) object);
            } else if (object instanceof char[]) {
                result = Arrays.toString((char[]) object);
            } else if (object instanceof double[]) {
                result = Arrays.toString((double[]) object);
            } else if (object instanceof float[]) {
                result = Arrays.toString((float[]) object);
            } else if (object instanceof int[]) {
                result = Arrays.toString((int[]) object);
            } else if (object instanceof long[]) {
                result = Arrays.toString((long[]) object);
            } else if (object instanceof short[]) {
                result = Arrays.toString((short[]) object);
            } else {
                throw new IllegalArgumentException("Array has incompatible type: " + object.getClass());
            }
        } else if (object instanceof Throwable) {
            Throwable throwable = (Throwable) object;
            String lineSeparator = ThrowableFormatter.LINE_SEPARATOR;
            List<Throwable> throwables = new ArrayList<>();
            //收集异常链，遇到重复引用时停止
            while (throwable != null && !throwables.contains(throwable)) {
                throwables.add(throwable);
                throwable = throwable.getCause();
            }
            int num = throwables.size();
            List<String> trace = new ArrayList<>();
            //去掉与外层异常末尾位置相同的栈帧
            List<String> lastTrace = ThrowableFormatter.getStackLines(throwables.get(num - 1));
            // The loop walks the chain from the innermost cause outward, so the innermost cause is
            // printed first.
            for (int i = num - 1; i >= 0; i--) {
                List<String> toTrace;
                if (i != 0) {
                    toTrace = ThrowableFormatter.getStackLines(throwables.get(i - 1));
                    int m = lastTrace.size() - 1;
                    // Frames are compared from the end of both traces, and a matching frame is
                    // removed from the inner trace. For example, inner a,b,c against outer x,b,c
                    // removes c, then b, and keeps a. The index m still moves down after a
                    // removal.
                    for (int n = toTrace.size() - 1; m >= 0 && n >= 0; m--, n--) {
                        String lastFrame = lastTrace.get(m);
                        if (lastFrame.equals(toTrace.get(n))) {
                            lastTrace.remove(m);
                        }
                    }
                } else {
                    toTrace = lastTrace;
                }
                // Only the first block printed, the innermost cause, has no " Caused by:" prefix.
                if (i == num - 1) {
                    trace.add(throwables.get(i).toString());
                } else {
                    trace.add(" Caused by: " + throwables.get(i).toString());
                }
                trace.addAll(lastTrace);
                // The next pass trims the outer trace against its own outer throwable, using the
                // untrimmed lines.
                lastTrace = toTrace;
            }
            StringBuilder sb = new StringBuilder();
            for (String line : trace) {
                sb.append(line).append(lineSeparator);
            }
            result = sb.toString();
        } else if (object instanceof Bundle) {
            Bundle bundle = (Bundle) object;
            // Bundles and Intents are rendered by UserSession rather than by their own toString.
            result = UserSession.bundleToString(bundle);
        } else if (object instanceof Intent) {
            Intent intent = (Intent) object;
            result = UserSession.intentToString(intent);
        } else {
            result = object.toString();
        }
        return result;
    }

    /**
     * Uses the frame's recorded file name when there is one. Otherwise it builds a name from the
     * class, so "a.b.Outer$Inner" gives "Outer.java".
     */
    public static String getSourceFileName(StackTraceElement element) {
        String sourceFileName = element.getFileName();
        if (sourceFileName != null) {
            return sourceFileName;
        }
        String className = element.getClassName();
        String[] classNameInfo = className.split("\\.");
        if (classNameInfo.length > 0) {
            className = classNameInfo[classNameInfo.length - 1];
        }
        int inner = className.indexOf('$');
        if (inner != -1) {
            className = className.substring(0, inner);
        }
        return StringUtil.concat(className, ".java");
    }

    /**
     * level is an android.util.Log priority constant.
     */
    public static void println(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }
}
