package dorlevia.legendary_additions.mixin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * The game's classes loaded afresh, with one mixin woven into its target as the Mixin runtime weaves
 * it: the mixin's handlers and unique members are copied into the target and its shadows left to the
 * target's own members. A test body runs inside and calls a handler as the runtime would.
 */
final class Woven extends URLClassLoader {
    private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";

    private final String target;
    private final byte[] woven;

    private Woven(Class<?> mixin, Class<?> target) throws IOException {
        super(classPath(), ClassLoader.getPlatformClassLoader());
        this.target = target.getName();
        ClassNode into = node(target);
        ClassNode moved = new ClassNode();
        String from = mixin.getName().replace('.', '/');
        new ClassReader(bytes(from)).accept(new ClassRemapper(moved, new SimpleRemapper(from, into.name)), 0);
        for (FieldNode field : moved.fields)
            if (!shadow(field.visibleAnnotations) && !shadow(field.invisibleAnnotations)) into.fields.add(field);
        for (MethodNode method : moved.methods)
            if (!method.name.equals("<init>") && (method.access & 0x400) == 0 && !shadow(method.invisibleAnnotations))
                into.methods.add(method);
        ClassWriter writer = new ClassWriter(0);
        into.accept(writer);
        woven = writer.toByteArray();
    }

    /** Runs {@code body} (a Runnable with a no-argument constructor) with {@code mixin} woven into {@code target}. */
    static void run(Class<?> mixin, Class<?> target, Class<? extends Runnable> body) throws Throwable {
        try (Woven loader = new Woven(mixin, target)) {
            var made = loader.loadClass(body.getName()).getDeclaredConstructor();
            made.setAccessible(true);
            ((Runnable) made.newInstance()).run();
        }
    }

    /** Calls the woven handler {@code name} on {@code self} (null for a static one). */
    static Object handler(Class<?> owner, Object self, String name, Object... args) {
        for (Method method : owner.getDeclaredMethods()) {
            if (!method.getName().equals(name)) continue;
            try {
                method.setAccessible(true);
                return method.invoke(self, args);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // The test framework stays shared, so assertions fail the test as usual.
        if (name.startsWith("org.junit.") || name.startsWith("org.opentest4j.")) return Woven.class.getClassLoader().loadClass(name);
        return super.loadClass(name, resolve);
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        return name.equals(target) ? defineClass(name, woven, 0, woven.length) : super.findClass(name);
    }

    private static boolean shadow(List<AnnotationNode> annotations) {
        return annotations != null && annotations.stream().anyMatch(a -> a.desc.equals(SHADOW));
    }

    private static ClassNode node(Class<?> type) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(type.getName().replace('.', '/'))).accept(node, 0);
        return node;
    }

    private static byte[] bytes(String internalName) throws IOException {
        try (InputStream in = Woven.class.getClassLoader().getResourceAsStream(internalName + ".class")) {
            return in.readAllBytes();
        }
    }

    private static URL[] classPath() throws IOException {
        if (Woven.class.getClassLoader() instanceof URLClassLoader own) return own.getURLs();
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[entries.length];
        for (int i = 0; i < entries.length; i++) urls[i] = Path.of(entries[i]).toUri().toURL();
        return urls;
    }
}
