/* Stand-in for Minecraft 1.20.1's net.minecraft.Util (SRG member names), written from Legendary Additions' callers. */
package net.minecraft;

public class Util {
    /** memoize: the function's answer per argument, computed once. */
    public static <T, R> java.util.function.Function<T, R> m_143827_(java.util.function.Function<T, R> function) {
        java.util.Map<T, R> cache = new java.util.concurrent.ConcurrentHashMap<>();
        return key -> cache.computeIfAbsent(key, function);
    }

    /** getPlatform */
    public static OS m_137581_() {
        return OS.INSTANCE;
    }

    /** The operating system's file browser; the stand-in opens nothing and says what it would open. */
    public static class OS {
        private static final OS INSTANCE = new OS();

        /** openFile */
        public void m_137644_(java.io.File file) {
            System.out.println("[Open] " + file.getAbsolutePath());
        }
    }

    /** getMillis: a monotonic millisecond clock. */
    public static long m_137550_() {
        return System.nanoTime() / 1_000_000L;
    }
}
