// Stand-in for Fabric Loader: the system class loader, applying the mods' mixins with real Mixin to the game's and the
// mods' classes as they load; it also makes the mods' entrypoints.
package net.fabricmc.loader;

import com.google.gson.*;

import java.io.*;
import java.net.*;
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

    public Loader(ClassLoader parent) {
        super(parent);
    }

    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.matches("(net|com\\.mojang)\\..*") || name.startsWith("net.fabricmc.loader.") || findLoadedClass(name) != null) {
            return super.loadClass(name, resolve);
        }
        try (var bytes = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            var mixed = transformer().transformClassBytes(name, name, bytes.readAllBytes());
            return defineClass(name, mixed, 0, mixed.length);
        } catch (Exception failure) {
            throw new ClassNotFoundException(name, failure);
        }
    }

    private IMixinTransformer transformer() throws Exception {
        if (transformer == null) {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (var mod : mods().values()) {
                mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            }
            transformer = ((Service) MixinService.getService()).start();
        }
        return transformer;
    }

    /** Each mod on the class path: the folder of its fabric.mod.json, and that file. */
    public static Map<Path, JsonObject> mods() throws Exception {
        var mods = new LinkedHashMap<Path, JsonObject>();
        for (var url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            mods.put(Path.of(url.toURI()).getParent(), JsonParser.parseString(Files.readString(Path.of(url.toURI()))).getAsJsonObject());
        }
        return mods;
    }

    public static <T> List<T> entrypoints(String key, Class<T> type) throws Exception {
        var entrypoints = new ArrayList<T>();
        for (var mod : mods().values()) {
            for (var name : Objects.requireNonNullElse(mod.getAsJsonObject("entrypoints").getAsJsonArray(key), new JsonArray())) {
                entrypoints.add(type.cast(Class.forName(name.getAsString(), true, getSystemClassLoader()).getConstructor().newInstance()));
            }
        }
        return entrypoints;
    }

    /** Mixin's service: class files read from the class path without loading them. */
    public static class Service extends MixinServiceAbstract implements IClassBytecodeProvider {

        private IConsumer<MixinEnvironment.Phase> phases;

        IMixinTransformer start() {
            phases.accept(MixinEnvironment.Phase.DEFAULT);
            return getInternal(IMixinTransformerFactory.class).createTransformer();
        }

        public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
            super.wire(phase, phaseConsumer);
            phases = phaseConsumer;
        }

        public String getName() { return "Stand-in Loader"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return null; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
        public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }

        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
            var node = new ClassNode();
            new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, readerFlags);
            return node;
        }
    }
}
