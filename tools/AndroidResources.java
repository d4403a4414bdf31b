import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step of the Maven build (run in generate-sources as a JDK single-file program):
 * unpacks the AARs copied to target/android/aars{,-test} (classes into target/classes or
 * target/test-classes), rewrites their res and the app's res for Debian's aapt 1, builds
 * target/android/aapt/resources.ap_ with the ids pinned by the hand-written R files in pins=,
 * renumbers resource type ids (aapt 1 insists on attr being type 1), verifies the pins, and writes
 * the app's and the libraries' R classes to target/generated-sources/android-r.
 * Arguments: manifest= res= assets= framework= pins= target=. Outputs are under target/android (aapt/resources.ap_,
 * aapt/R.txt, aapt/aapt.log, unpinned.txt, unmerged-library-components.txt, extracted-classes.txt).
 */
public class AndroidResources {
    static final Map<String, String> arg = new LinkedHashMap<>();
    static Path target, android, aapt;
    static final long start = System.nanoTime();

    public static void main(String[] args) throws Exception {
        for (String a : args) arg.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        for (String k : List.of("manifest", "res", "assets", "framework", "pins", "target"))
            if (!arg.containsKey(k)) fail("missing argument " + k + "=");
        target = Path.of(arg.get("target"));
        android = target.resolve("android");
        aapt = android.resolve("aapt");
        List<Path> aars = files(android.resolve("aars"), ".aar"), testAars = files(android.resolve("aars-test"), ".aar");
        byte[] self = Files.readAllBytes(Path.of(System.getProperty("jdk.launcher.sourcefile", "tools/AndroidResources.java")));

        // AAR unpacking: only when the set of AARs (or this tool) changed
        Digest d = new Digest().add(self);
        for (Path p : concat(aars, testAars)) d.add(p.getParent().getFileName() + "/" + p.getFileName() + " " + Files.size(p));
        Path aarStamp = android.resolve("aars.stamp"), listFile = android.resolve("extracted-classes.txt");
        String aarHash = d.hex();
        if (!aarHash.equals(readOr(aarStamp)) || !Files.exists(listFile)
                || !Files.readAllLines(listFile).stream().allMatch(f -> Files.exists(target.resolve(f)))) {
            Files.deleteIfExists(aarStamp);
            unpackAars(aars, testAars, listFile);
            Files.writeString(aarStamp, aarHash);
        }

        // resources: only when some input changed
        Path manifest = Path.of(arg.get("manifest")), res = Path.of(arg.get("res")), assets = Path.of(arg.get("assets"));
        d = new Digest().add(aarHash).add(String.join(" ", args)).add(Files.readAllBytes(manifest));
        for (Path p : concat(files(res, ""), files(assets, "")))
            d.add(p + " " + Files.size(p) + " " + Files.getLastModifiedTime(p).toMillis());
        Path fw = Path.of(arg.get("framework"));
        d.add(fw + " " + Files.size(fw) + " " + Files.getLastModifiedTime(fw).toMillis());
        Path pins = Path.of(arg.get("pins"));
        List<Path> pinFiles = files(pins, ".java").stream().filter(p -> p.getParent().equals(pins))
                .filter(p -> p.getFileName().toString().matches("R(\\$\\w+)?\\.java")).collect(Collectors.toList());
        for (Path p : pinFiles) d.add(p.toString()).add(Files.readAllBytes(p));
        Path resStamp = android.resolve("resources.stamp");
        String appPkg = attr(read(manifest), "package");
        Path gen = target.resolve("generated-sources/android-r"), appR = gen.resolve(appPkg.replace('.', '/') + "/R.java");
        String resHash = d.hex();
        if (resHash.equals(readOr(resStamp)) && Files.exists(aapt.resolve("resources.ap_")) && Files.exists(appR)) {
            log("resources up to date");
            return;
        }
        Files.deleteIfExists(resStamp);
        buildResources(aars, manifest, res, assets, fw, pinFiles, appPkg, gen);
        Files.writeString(resStamp, resHash);
        log("done");
    }

    // ---------------------------------------------------------------- AARs (build.md section 3)

    static void unpackAars(List<Path> aars, List<Path> testAars, Path listFile) throws IOException {
        Set<String> old = new HashSet<>(Files.exists(listFile) ? Files.readAllLines(listFile) : List.of());
        List<String> extracted = new ArrayList<>(), components = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Path aar : concat(aars, testAars)) {
            String name = stripExt(aar);
            names.add(name);
            Path dir = android.resolve("aar").resolve(name);
            delete(dir);
            unzip(aar, dir, n -> true, null);
            String out = testAars.contains(aar) ? "test-classes" : "classes";
            for (Path jar : concat(List.of(dir.resolve("classes.jar")), files(dir.resolve("libs"), ".jar")))
                if (Files.exists(jar)) unzip(jar, target.resolve(out), AndroidResources::keepClassEntry, extracted);
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.exists(m) && !testAars.contains(aar)) {
                Matcher c = Pattern.compile("<(activity|activity-alias|service|receiver|provider|meta-data)\\b[^>]*?android:name=\"([^\"]+)\"").matcher(read(m));
                while (c.find()) components.add(name + ": " + c.group(1) + " " + c.group(2));
            }
        }
        extracted = extracted.stream().map(f -> target.relativize(Path.of(f)).toString()).distinct().sorted().collect(Collectors.toList());
        old.removeAll(extracted);
        for (String f : old) Files.deleteIfExists(target.resolve(f));
        try (Stream<Path> s = Files.list(Files.createDirectories(android.resolve("aar")))) {
            for (Path p : s.collect(Collectors.toList())) if (!names.contains(p.getFileName().toString())) delete(p);
        }
        Files.write(listFile, extracted);
        Files.write(android.resolve("unmerged-library-components.txt"), components);
        log("unpacked " + aars.size() + " AARs (+" + testAars.size() + " test): " + extracted.size() + " class-path files"
                + (old.isEmpty() ? "" : ", removed " + old.size() + " stale ones") + "; "
                + components.size() + " library manifest components not merged (android/unmerged-library-components.txt)");
    }

    static boolean keepClassEntry(String n) {
        return !n.equals("META-INF/MANIFEST.MF") && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") && !n.endsWith("module-info.class");
    }

    static void unzip(Path zip, Path dir, java.util.function.Predicate<String> keep, List<String> record) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = dir.resolve(e.getName()).normalize();
                if (e.isDirectory() || !keep.test(e.getName()) || !p.startsWith(dir)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                if (record != null) record.add(p.toString());
            }
        }
    }

    // ---------------------------------------------------------------- resources (sections 4 and 5)

    static void buildResources(List<Path> aars, Path manifest, Path res, Path assets, Path fw, List<Path> pinFiles,
                               String appPkg, Path gen) throws Exception {
        // 1. copy the res folders, rewriting what aapt 1 rejects
        Path appRes = android.resolve("app-res"), libRes = android.resolve("res"), pubRes = android.resolve("public-res");
        for (Path p : List.of(appRes, libRes, pubRes, aapt, gen)) delete(p);
        Map<Path, Path> copies = new LinkedHashMap<>();
        copies.put(res, appRes);
        for (Path aar : aars) {
            Path r = android.resolve("aar").resolve(stripExt(aar)).resolve("res");
            if (!files(r, "").isEmpty()) copies.put(r, libRes.resolve(stripExt(aar)));
        }
        Map<String, String> macros = new HashMap<>();
        for (Path src : copies.keySet())
            for (Path f : files(src, ".xml"))
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    Matcher m = MACRO.matcher(read(f));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
        Map<String, Integer> rewrites = new TreeMap<>();
        for (Map.Entry<Path, Path> c : copies.entrySet()) copyRes(c.getKey(), c.getValue(), macros, rewrites);
        log("copied " + copies.size() + " res folders" + (rewrites.isEmpty() ? "" : "; aapt 1 rewrites: " + rewrites));

        // 2. pass 1 without pins, to learn the real names
        Files.createDirectories(aapt.resolve("gen"));
        Files.createDirectories(pubRes.resolve("values"));
        // the manifest as aapt 1 (API 29) can read it: foregroundServiceType flags of API 30+ are dropped
        String mf = replace(Pattern.compile("\\s+android:foregroundServiceType=\"([^\"]*)\""), read(manifest), x -> {
            String known = Arrays.stream(x.group(1).split("\\|")).map(String::trim)
                    .filter(Set.of("connectedDevice", "dataSync", "location", "mediaPlayback", "mediaProjection", "phoneCall")::contains)
                    .collect(Collectors.joining("|"));
            return known.isEmpty() ? "" : " android:foregroundServiceType=\"" + known + "\"";
        });
        Path aaptManifest = android.resolve("AndroidManifest.xml");
        Files.writeString(aaptManifest, mf, StandardCharsets.ISO_8859_1);
        if (!mf.equals(read(manifest))) log("manifest for aapt: API 30+ foregroundServiceType values dropped (" + aaptManifest + ")");
        List<String> base = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", aaptManifest.toString(), "-I", fw.toString(), "-S", appRes.toString(), "-S", pubRes.toString()));
        for (Path r : copies.values()) if (!r.equals(appRes)) base.addAll(List.of("-S", r.toString()));
        Path pass1 = aapt.resolve("pass1.ap_");
        List<String> cmd = new ArrayList<>(base);
        cmd.addAll(List.of("-F", pass1.toString()));
        Files.writeString(aapt.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run("aapt pass 1", cmd, aapt.resolve("aapt-pass1.log"));
        Map<String, String> realNames = new HashMap<>();  // "type/R_name" -> "type/real.name"
        Matcher m = Pattern.compile("spec resource 0x\\S+ [^:]+:(\\w+)/(\\S+?): ").matcher(
                run("aapt dump", List.of("aapt", "dump", "resources", pass1.toString()), aapt.resolve("pass1-dump.txt")));
        while (m.find()) realNames.put(m.group(1) + "/" + m.group(2).replaceAll("[.-]", "_"), m.group(1) + "/" + m.group(2));
        Files.delete(pass1);

        // 3. pins: public.xml, with attr staged at type 1 (see stagingMap)
        Map<String, Integer> pins = readPins(pinFiles);
        Map<String, Integer> pinnedType = new TreeMap<>();
        for (Map.Entry<String, Integer> p : pins.entrySet()) {
            String type = p.getKey().split("/")[0];
            Integer t = pinnedType.putIfAbsent(type, p.getValue() >> 16 & 0xff);
            if (t != null && t != (p.getValue() >> 16 & 0xff)) fail("pins of type " + type + " use two type ids: " + p.getKey());
            if (p.getValue() >>> 24 != 0x7f) fail("pin " + p.getKey() + " is not in package 0x7f");
        }
        if (new HashSet<>(pinnedType.values()).size() < pinnedType.size()) fail("two pinned types share a type id: " + pinnedType);
        int[] stage = stagingMap(pinnedType);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        List<String> unpinned = new ArrayList<>();
        Map<String, Integer> applied = new TreeMap<>();
        for (Map.Entry<String, Integer> p : pins.entrySet()) {
            String real = realNames.get(p.getKey());
            if (real == null) { unpinned.add(p.getKey()); continue; }
            applied.put(p.getKey(), p.getValue());
            String[] tn = real.split("/", 2);
            int v = p.getValue(), staged = v & 0xff00ffff | stage[v >> 16 & 0xff] << 16;
            if (tn[0].equals("id")) pub.append("  <item type=\"id\" name=\"").append(tn[1]).append("\"/>\n");
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], tn[1], staged));
        }
        Files.writeString(pubRes.resolve("values/public.xml"), pub.append("</resources>\n"));
        Files.write(android.resolve("unpinned.txt"), unpinned);
        log(pins.size() + " pins, " + applied.size() + " applied, " + unpinned.size() + " without a resource (android/unpinned.txt)");

        // 4. pass 2 with the pins
        cmd = new ArrayList<>(base);
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Path apk = aapt.resolve("resources.ap_");
        cmd.addAll(List.of("-J", aapt.resolve("gen").toString(), "--output-text-symbols", aapt.toString(), "-F", apk.toString()));
        Files.writeString(aapt.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run("aapt pass 2", cmd, aapt.resolve("aapt.log"));
        delete(aapt.resolve("gen"));  // aapt's own R.java (staged type ids); the R classes are written below

        // 5. renumber the type ids, then verify the pins
        Path rTxt = aapt.resolve("R.txt");
        String r = read(rTxt);
        int[] perm = finalMap(typeNames(apk), pinnedType);
        if (!IntStream.range(0, 256).allMatch(i -> perm[i] == i)) {
            renumberApk(apk, perm);
            r = replace(Pattern.compile("0x7f([0-9a-f]{2})([0-9a-f]{4})"), r,
                    x -> String.format("0x7f%02x%s", perm[Integer.parseInt(x.group(1), 16)], x.group(2)));
            Files.writeString(rTxt, r, StandardCharsets.ISO_8859_1);
        }
        Map<String, String> symbols = new LinkedHashMap<>();  // "type name" -> Java declaration
        Map<String, Integer> values = new HashMap<>();        // "type/name" -> id
        for (String line : r.split("\n")) {
            String[] f = line.trim().split(" ", 4);
            if (f.length < 4) continue;
            symbols.put(f[1] + " " + f[2], f[0].equals("int[]") ? "int[] " + f[2] + " = " + f[3] : "int " + f[2] + " = " + f[3]);
            if (f[0].equals("int") && !f[1].equals("styleable")) values.put(f[1] + "/" + f[2], Integer.decode(f[3]));
        }
        List<String> wrong = new ArrayList<>();
        applied.forEach((k, v) -> {
            if (!v.equals(values.get(k))) wrong.add(String.format("%s: pinned 0x%08x, built %s", k, v,
                    values.containsKey(k) ? String.format("0x%08x", values.get(k)) : "missing"));
        });
        if (!wrong.isEmpty()) fail("pinned ids differ in the built apk:\n  " + String.join("\n  ", wrong));
        log("verified " + applied.size() + " pinned ids");

        // 6. R classes: the app's (everything) and one per AAR package (only its own names)
        writeR(gen, appPkg, symbols.keySet(), symbols);
        Map<String, Set<String>> libs = new TreeMap<>();
        Set<String> absent = new TreeSet<>();
        for (Path aar : aars) {
            Path dir = android.resolve("aar").resolve(stripExt(aar)), rt = dir.resolve("R.txt"), am = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(rt) || !Files.exists(am)) continue;
            String pkg = attr(read(am), "package");
            Set<String> keys = libs.computeIfAbsent(pkg, k -> new LinkedHashSet<>());
            for (String line : Files.readAllLines(rt)) {
                String[] f = line.trim().split(" ", 4);
                if (f.length == 4) (symbols.containsKey(f[1] + " " + f[2]) ? keys : absent).add(f[1] + " " + f[2]);
            }
        }
        libs.remove(appPkg);
        libs.values().removeIf(Set::isEmpty);
        for (Map.Entry<String, Set<String>> l : libs.entrySet()) writeR(gen, l.getKey(), l.getValue(), symbols);
        log("R classes: " + appPkg + " (" + symbols.size() + " fields) and " + libs.size() + " library packages"
                + (absent.isEmpty() ? "" : "; " + absent.size() + " names of the AARs' R.txt have no resource here and are left out"));
    }

    static final Pattern MACRO = Pattern.compile("(?s)<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>"),
            AAPT2_ONLY = Pattern.compile("(?s)<(macro|overlayable|staging-public-group|staging-public-group-final)\\b[^>]*?(/>|>.*?</\\1>)"),
            MACRO_REF = Pattern.compile("@macro/([\\w.]+)"),
            ID_TAG = Pattern.compile("<id(\\s[^>]*?)?(/?)>"),
            FRACTION = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>\\s*(-?[\\d.]+%p?)\\s*</dimen>"),
            STYLEABLE = Pattern.compile("(?s)(<declare-styleable\\b[^>]*(?<!/)>)(.*?)(</declare-styleable>)"),
            ATTR = Pattern.compile("(?s)<attr\\b([^>]*?)(/>|>.*?</attr>)"),
            NAME = Pattern.compile("\\bname=\"([^\"]+)\"");

    /** Copies one res folder; XML is handled as ISO-8859-1 so that every byte survives the rewrites. */
    static void copyRes(Path src, Path dst, Map<String, String> macros, Map<String, Integer> count) throws IOException {
        Files.createDirectories(dst);
        for (Path f : files(src, "")) {
            Path out = dst.resolve(src.relativize(f).toString());
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out); continue; }
            String t = read(f), t0 = t;
            if (t.contains("@macro/")) t = counted(count, "@macro/ expanded", t, expandMacros(t, macros, 0));
            if (f.getParent().getFileName().toString().startsWith("values")) {
                t = counted(count, "<macro>/<overlayable>/<staging-public-group> removed", t, AAPT2_ONLY.matcher(t).replaceAll(""));
                t = counted(count, "<id> -> <item type=id>", t, ID_TAG.matcher(t).replaceAll("<item type=\"id\"$1$2>").replace("</id>", "</item>"));
                t = counted(count, "fraction <dimen> -> <item format=fraction>", t, FRACTION.matcher(t).replaceAll("<item type=\"dimen\" format=\"fraction\"$1>$2</item>"));
                t = counted(count, "styleable attr format/duplicate dropped", t, replace(STYLEABLE, t, s -> {
                    Set<String> seen = new HashSet<>();
                    return s.group(1) + replace(ATTR, s.group(2), a -> {
                        Matcher n = NAME.matcher(a.group(1));
                        if (!n.find()) return a.group();
                        if (!seen.add(n.group(1))) return "";
                        return n.group(1).startsWith("android:") ? a.group().replaceFirst("\\s+format=\"[^\"]*\"", "") : a.group();
                    }) + s.group(3);
                }));
            } else {
                t = counted(count, "\"@id/ -> \"@+id/", t, t.replace("\"@id/", "\"@+id/"));
            }
            if (t.equals(t0)) Files.copy(f, out);
            else Files.writeString(out, t, StandardCharsets.ISO_8859_1);
        }
    }

    static String counted(Map<String, Integer> count, String what, String before, String after) {
        if (!after.equals(before)) count.merge(what, 1, Integer::sum);
        return after;
    }

    static String expandMacros(String t, Map<String, String> macros, int depth) {
        if (depth > 20) fail("@macro expansion too deep: " + t);
        return replace(MACRO_REF, t, x -> {
            String v = macros.get(x.group(1));
            if (v == null) fail("undefined @macro/" + x.group(1));
            return expandMacros(v, macros, depth + 1);
        });
    }

    /** Parses "int name = value;" in R.java (nested classes) and R$type.java files; key "type/name". */
    static Map<String, Integer> readPins(List<Path> pinFiles) throws IOException {
        Map<String, Integer> pins = new TreeMap<>();
        Pattern p = Pattern.compile("\\bclass\\s+([\\w$]+)|\\bint\\s+(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)\\s*;");
        for (Path f : pinFiles) {
            Matcher m = p.matcher(read(f).replaceAll("(?s)/\\*.*?\\*/|//[^\n]*", ""));
            String type = null;
            while (m.find()) {
                if (m.group(1) != null) type = m.group(1).equals("R") ? null : m.group(1).substring(m.group(1).indexOf('$') + 1);
                else if (type != null && !type.equals("styleable")) pins.put(type + "/" + m.group(2), Long.decode(m.group(3)).intValue());
            }
        }
        return pins;
    }

    /**
     * Type ids for public.xml. aapt 1 needs attr at type 1, so attr and the type pinned at 1 (anim)
     * swap places: each is staged at the other's id. If attr is not pinned but something else is
     * pinned at 1, that type is staged at the lowest type id no pin uses.
     */
    static int[] stagingMap(Map<String, Integer> pinnedType) {
        int a = pinnedType.getOrDefault("attr", 0);
        if (a == 0) {
            a = 1;
            if (pinnedType.containsValue(1)) while (pinnedType.containsValue(a)) a++;
        }
        int[] stage = IntStream.range(0, 256).toArray();
        stage[1] = a;
        stage[a] = 1;
        return stage;
    }

    /**
     * Staged type id -> final type id, from the type names in pass 2's resources.arsc (index i is
     * type i+1; aapt 1 names the gaps it leaves "<empty>"). Each pinned type goes to its pinned id
     * (also a type none of whose pinned names exist yet); other types keep their id unless a pinned
     * type takes it, and then move to a slot that a pinned type left.
     */
    static int[] finalMap(List<String> names, Map<String, Integer> pinnedType) {
        int n = names.size();
        int[] perm = IntStream.range(0, 256).toArray();
        Set<Integer> finals = new HashSet<>();
        for (int s = 1; s <= n; s++) {
            Integer f = pinnedType.get(names.get(s - 1));
            if (f != null && f > n) fail("type " + names.get(s - 1) + " is pinned at type id " + f + " but there are only " + n + " types");
            if (f != null) finals.add(perm[s] = f);
        }
        Iterator<Integer> free = IntStream.rangeClosed(1, n).filter(i -> !finals.contains(i) && pinnedType.containsKey(names.get(i - 1))).iterator();
        for (int s = 1; s <= n; s++) if (!pinnedType.containsKey(names.get(s - 1)) && finals.contains(s)) perm[s] = free.next();
        return perm;
    }

    // ---------------------------------------------------------------- binary renumbering

    static void renumberApk(Path apk, int[] perm) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(tmp)))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] b = in.getInputStream(e).readAllBytes();
                ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) renumberArsc(bb, perm);
                else if (e.getName().endsWith(".xml") && b.length > 8 && bb.getShort(0) == 0x0003) renumberXml(bb, perm);
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(b);
                    n.setSize(b.length);
                    n.setCompressedSize(b.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(b);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Offset of the app package chunk (id 0x7f) in resources.arsc. */
    static int appPackage(ByteBuffer b) {
        for (int c = b.getShort(2); c < b.limit(); c += b.getInt(c + 4))
            if (b.getShort(c) == 0x0200 && b.getInt(c + 8) == 0x7f) return c;
        throw new IllegalStateException("no package 0x7f in resources.arsc");
    }

    static List<String> typeNames(Path apk) throws IOException {
        try (ZipFile z = new ZipFile(apk.toFile())) {
            ByteBuffer b = ByteBuffer.wrap(z.getInputStream(z.getEntry("resources.arsc")).readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            int pkg = appPackage(b);
            List<String> names = new ArrayList<>();
            poolStrings(b, pkg + b.getInt(pkg + 268), names);
            return names;
        }
    }

    static void renumberArsc(ByteBuffer b, int[] perm) {
        int pkg = appPackage(b);
        permuteTypeStrings(b, pkg + b.getInt(pkg + 268), perm);
        for (int c = pkg + b.getShort(pkg + 2); c < pkg + b.getInt(pkg + 4); c += b.getInt(c + 4)) {
            int type = b.getShort(c);
            if (type != 0x0201 && type != 0x0202) continue;
            b.put(c + 8, (byte) perm[b.get(c + 8) & 0xff]);
            if (type != 0x0201) continue;
            if ((b.get(c + 9) & 1) != 0) fail("sparse resource types are not supported");
            int count = b.getInt(c + 12), entries = c + b.getInt(c + 16), offsets = c + b.getShort(c + 2);
            for (int i = 0; i < count; i++) {
                int off = b.getInt(offsets + 4 * i);
                if (off == -1) continue;
                int e = entries + off;
                if ((b.getShort(e + 2) & 1) == 0) { remapValue(b, e + b.getShort(e), perm); continue; }
                remapRef(b, e + 8, perm);                                  // bag parent
                for (int j = 0, n = b.getInt(e + 12); j < n; j++) {
                    int map = e + b.getShort(e) + 12 * j;
                    remapRef(b, map, perm);                               // bag key (attr)
                    remapValue(b, map + 4, perm);
                }
            }
        }
    }

    /** The raw strings (length prefix to NUL) of a string pool; their decoded text goes to names. */
    static byte[][] poolStrings(ByteBuffer b, int pool, List<String> names) {
        int n = b.getInt(pool + 8), data = pool + b.getInt(pool + 20), offsets = pool + b.getShort(pool + 2);
        boolean utf8 = (b.getInt(pool + 16) & 0x100) != 0;
        byte[][] s = new byte[n][];
        for (int i = 0; i < n; i++) {
            int p = data + b.getInt(offsets + 4 * i), len, q;
            if (utf8) {   // char count (1-2 bytes), byte count (1-2 bytes), bytes, NUL
                q = p + ((b.get(p) & 0x80) != 0 ? 2 : 1);
                len = (b.get(q) & 0x80) != 0 ? (b.get(q) & 0x7f) << 8 | b.get(q + 1) & 0xff : b.get(q) & 0xff;
                q += (b.get(q) & 0x80) != 0 ? 2 : 1;
                names.add(new String(b.array(), q, len, StandardCharsets.UTF_8));
                s[i] = Arrays.copyOfRange(b.array(), p, q + len + 1);
            } else {      // char count (1-2 shorts), UTF-16LE chars, NUL
                len = b.getShort(p) & 0xffff;
                q = p + 2;
                if ((len & 0x8000) != 0) { len = (len & 0x7fff) << 16 | b.getShort(q) & 0xffff; q += 2; }
                names.add(new String(b.array(), q, 2 * len, StandardCharsets.UTF_16LE));
                s[i] = Arrays.copyOfRange(b.array(), p, q + 2 * len + 2);
            }
        }
        return s;
    }

    /** Reorders the package's type-name pool so that name i+1 follows its type id; same total size. */
    static void permuteTypeStrings(ByteBuffer b, int pool, int[] perm) {
        List<String> names = new ArrayList<>();
        byte[][] s = poolStrings(b, pool, names), t = new byte[s.length][];
        StringBuilder moved = new StringBuilder("renumbering types:");
        for (int i = 0; i < s.length; i++) {
            t[perm[i + 1] - 1] = s[i];
            if (perm[i + 1] != i + 1) moved.append(String.format(" %s %02x->%02x", names.get(i), i + 1, perm[i + 1]));
        }
        for (int i = 0, p = 0, data = pool + b.getInt(pool + 20), offsets = pool + b.getShort(pool + 2); i < t.length; i++) {
            b.putInt(offsets + 4 * i, p);
            b.put(data + p, t[i]);
            p += t[i].length;
        }
        log(moved.toString());
    }

    static void renumberXml(ByteBuffer b, int[] perm) {
        for (int c = b.getShort(2); c < b.limit(); c += b.getInt(c + 4)) {
            int type = b.getShort(c), h = c + b.getShort(c + 2);
            if (type == 0x0180) for (int p = h; p < c + b.getInt(c + 4); p += 4) remapRef(b, p, perm);   // resource map
            if (type == 0x0104) remapValue(b, h + 4, perm);                                               // CDATA
            if (type == 0x0102)                                                                           // start element
                for (int i = 0, n = b.getShort(h + 12); i < n; i++) remapValue(b, h + b.getShort(h + 8) + i * b.getShort(h + 10) + 12, perm);
        }
    }

    /** Res_value at p: remaps reference-like data types (reference, attribute, dynamic reference/attribute). */
    static void remapValue(ByteBuffer b, int p, int[] perm) {
        int t = b.get(p + 3);
        if (t == 1 || t == 2 || t == 7 || t == 8) remapRef(b, p + 4, perm);
    }

    static void remapRef(ByteBuffer b, int p, int[] perm) {
        int v = b.getInt(p);
        if (v >>> 24 == 0x7f) b.putInt(p, v & 0xff00ffff | perm[v >> 16 & 0xff] << 16);
    }

    // ---------------------------------------------------------------- helpers

    static void writeR(Path gen, String pkg, Collection<String> keys, Map<String, String> symbols) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String k : keys)
            types.computeIfAbsent(k.split(" ")[0], t -> new StringBuilder())
                    .append("        public static final ").append(symbols.get(k)).append(";\n");
        StringBuilder s = new StringBuilder("/* Generated by tools/AndroidResources.java from aapt's R.txt. Do not edit. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        types.forEach((t, body) -> s.append("    public static final class ").append(t).append(" {\n").append(body).append("    }\n"));
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, s.append("}\n"));
    }

    static String run(String what, List<String> cmd, Path logFile) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(logFile.toFile()).start();
        int rc = p.waitFor();
        String out = read(logFile);
        if (rc != 0) fail(what + " failed with exit code " + rc + " (command in " + aapt.resolve("aapt-command.txt") + "):\n" + out);
        return out;
    }

    static class Digest {
        final MessageDigest md;
        Digest() throws Exception { md = MessageDigest.getInstance("SHA-256"); }
        Digest add(byte[] b) { md.update(b); md.update((byte) 0); return this; }
        Digest add(String s) { return add(s.getBytes(StandardCharsets.UTF_8)); }
        String hex() { return HexFormat.of().formatHex(md.digest()); }
    }

    static String replace(Pattern p, String s, Function<MatchResult, String> f) {
        return p.matcher(s).replaceAll(m -> Matcher.quoteReplacement(f.apply(m)));
    }

    static String attr(String xml, String name) {
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]+)\"").matcher(xml);
        if (!m.find()) fail("no " + name + "= attribute in manifest");
        return m.group(1);
    }

    static List<Path> files(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static <T> List<T> concat(List<T> a, List<T> b) { return Stream.concat(a.stream(), b.stream()).collect(Collectors.toList()); }

    static String stripExt(Path p) { return p.getFileName().toString().replaceFirst("\\.[^.]+$", ""); }

    static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.ISO_8859_1); }

    static String readOr(Path p) throws IOException { return Files.exists(p) ? Files.readString(p) : ""; }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void log(String s) { System.out.printf("[android-resources %4.1fs] %s%n", (System.nanoTime() - start) / 1e9, s); }

    static void fail(String s) {
        System.err.println("[android-resources] ERROR: " + s);
        System.exit(1);
    }
}
