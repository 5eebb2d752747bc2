// Stand-in for Fabric Loader: the system class loader, applying mixins with real Mixin.
package net.fabricmc.loader;

import com.google.gson.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class Loader extends ClassLoader {

    private IMixinTransformer transformer;

    public Loader(ClassLoader parent) { super(parent); }

    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Only names under net. or com.mojang., outside this package, are defined and mixed in
        // here, while Fabric Loader's class loader applies Mixin to game and mod classes in any
        // package.
        if (!name.matches("(net|com\\.mojang)\\..*") || name.startsWith("net.fabricmc.loader.") || findLoadedClass(name) != null) {
            return super.loadClass(name, resolve);
        }
        try (var bytes = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (transformer == null) {
                MixinBootstrap.init();
                MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
                mods().values().forEach(mod -> mod.mixins().forEach(Mixins::addConfiguration));
                transformer = ((Service) MixinService.getService()).start();
            }
            var mixed = transformer.transformClassBytes(name, name, bytes.readAllBytes());
            return defineClass(name, mixed, 0, mixed.length);
        } catch (Exception failure) {
            throw new ClassNotFoundException(name, failure);
        }
    }

    /**
     * Both fields accept plain strings only, so Gson fails here on the object forms that
     * fabric.mod.json allows for entrypoints and for mixin configs with an environment.
     */
    public record Mod(Map<String, List<String>> entrypoints, List<String> mixins) { }

    public static Map<Path, Mod> mods() throws Exception {
        var mods = new LinkedHashMap<Path, Mod>();
        for (var url : Collections.list(getSystemResources("fabric.mod.json"))) {
            mods.put(Path.of(url.toURI()).getParent(), new Gson().fromJson(Files.readString(Path.of(url.toURI())), Mod.class));
        }
        return mods;
    }

    public static <T> List<T> entrypoints(String key, Class<T> type) throws Exception {
        var entrypoints = new ArrayList<T>();
        for (var mod : mods().values()) {
            for (var name : mod.entrypoints().getOrDefault(key, List.of())) {
                // Entrypoints are built only through a public no-argument constructor here, while
                // Fabric Loader also accepts static fields and methods written as Class::member.
                entrypoints.add(type.cast(Class.forName(name, true, getSystemClassLoader()).getConstructor().newInstance()));
            }
        }
        return entrypoints;
    }

    public static class Service extends MixinServiceAbstract implements IClassBytecodeProvider {

        private IConsumer<MixinEnvironment.Phase> phases;

        IMixinTransformer start() { phases.accept(MixinEnvironment.Phase.DEFAULT); return getInternal(IMixinTransformerFactory.class).createTransformer(); }
        public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) { super.wire(phase, phaseConsumer); phases = phaseConsumer; }
        public String getName() { return "Loader"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return null; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return getSystemResourceAsStream(name); }
        public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException { var node = new ClassNode(); new ClassReader(name).accept(node, readerFlags); return node; }
    }
}
