/*
 * Runs as one pass in main: it reads key=value options, hashes the inputs, and then either stops
 * early or rebuilds every output under the output folder. The static fields opt, out, base and
 * UNPACKED hold state shared across the whole run; unjar appends to UNPACKED, and main saves that
 * list so the next full run can delete those files first. aapt runs twice. The first run builds a
 * stub framework APK in buildFrameworkStub; the second packages the app and library resources
 * against framework-res and that stub. The R.txt from the second run then feeds writeR, or
 * checkHandWritten when a checked-in R.java exists.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) as `java tools/AarPrep.java key=value...`.
 *
 * 1. Unpacks classes.jar (and libs/*.jar) of every AAR: main-scope AARs into target/classes,
 *    test-only AARs into target/test-classes, so Maven's compilers and Surefire see them.
 * 2. Copies the AARs' res/ (rewriting the few AAPT2-only constructs that aapt1 rejects) and
 *    compiles them together with the app's res/ using Debian's aapt (aapt1) against the API-29
 *    framework-res.apk plus a generated stub that declares newer public framework resources
 *    (android:lStar, @android:color/system_*, ...) at their real ids read from android-all.
 * 3. Generates R.java for the app package and for each library package (only that library's
 *    symbols, from its R.txt), writes target/android/resources.ap_ and the
 *    com/android/tools/test_config.properties that Robolectric reads in binary-resources mode.
 */
public class AarPrep {
    /**
     * Filled once at the start of main; a key is the text before the first '=' of an argument.
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * Paths of the files unjar wrote in this run; main saves them to aar-unpacked-files.txt so the
     * next full run can delete them before unpacking again.
     */
    static final List<String> UNPACKED = new ArrayList<>();
    /**
     * base is the project folder made absolute, and out resolves against it, so every path written
     * to the Robolectric config is absolute.
     */
    static Path out, base;

    public static void main(String[] args) throws Exception {
        // Splits on the first '=' only, so "out=a=b" gives key "out" and value "a=b"; an argument
        // with no '=' makes substring(0, -1) throw.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        base = Paths.get(opt.getOrDefault("basedir", ".")).toAbsolutePath();
        out = base.resolve(opt.getOrDefault("out", "target"));
        Path work = out.resolve("android");
        // aarsMain and aarsAll have no default, so leaving either out makes resolve throw; a named
        // list file that does not exist gives an empty list.
        List<Path> mainAars = readList(out.resolve(opt.get("aarsMain")));
        List<Path> allAars = readList(out.resolve(opt.get("aarsAll")));
        // An AAR that is in the aarsAll list but not in the aarsMain list counts as test-only;
        // Path equality decides this, so both lists must spell each path the same way.
        Set<Path> mainSet = new HashSet<>(mainAars);
        Path manifest = base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(opt.getOrDefault("res", "src/main/res"));
        Path appAssets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
        Path frameworkRes = Paths.get(opt.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
        Path androidAll = Paths.get(opt.get("androidAll"));
        String aapt = opt.getOrDefault("aapt", "aapt");
        Path genMain = out.resolve("generated-sources/aapt"), genTest = out.resolve("generated-test-sources/aapt");

        // The app package is the first package="..." in the manifest text; matchOne throws if
        // there is none.
        String appPkg = matchOne("package=\"([^\"]+)\"", Files.readString(manifest));
        // Whether this file exists decides two things: whether step 4 pins ids, and whether step 5
        // checks or generates the app's R.
        Path handWritten = base.resolve("src/main/java/" + appPkg.replace('.', '/') + "/R.java");

        // ---- up-to-date check -------------------------------------------------------------
        // Packages of the app's own code that import an R of their own: each gets the whole table.
        List<String> rPackages = new ArrayList<>();
        // Separators may be commas or whitespace; the empty pieces left by leading or repeated
        // separators are dropped.
        for (String s : opt.getOrDefault("rPackages", "").split("[,\\s]+")) if (!s.isEmpty()) rPackages.add(s);
        // The list's text form is added to the hash, for example "…[a.b, c.d]", so changing only
        // rPackages still forces a rebuild.
        String stamp = fingerprint(allAars, manifest, appRes, appAssets, frameworkRes, androidAll,
                base.resolve("tools/AarPrep.java"), handWritten) + rPackages;
        Path stampFile = work.resolve("stamp");
        // Both marker files must also exist, so deleting the classes or test-classes folder forces
        // a rebuild even when the stamp matches.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(out.resolve("classes/.aars-unpacked")) && Files.exists(out.resolve("test-classes/.aars-unpacked"))) {
            System.out.println("[aar-prep] up to date");
            return;
        }
        long t0 = System.currentTimeMillis();
        // Old generated sources and work files are removed first, so an R.java or resource from an
        // earlier dependency set cannot survive into this run.
        deleteTree(work); deleteTree(genMain); deleteTree(genTest);
        // remove classes unpacked by an earlier run (dependency versions may have changed since)
        Path unpackedList = out.resolve("aar-unpacked-files.txt");
        // Paths listed by the previous run that no longer exist are skipped.
        if (Files.exists(unpackedList)) for (String f : Files.readAllLines(unpackedList)) Files.deleteIfExists(Paths.get(f));
        // UNPACKED is static, so it is cleared here; otherwise a second call of main in the same
        // JVM would list files twice.
        UNPACKED.clear();
        Files.createDirectories(work);

        // ---- 1. classes + collect res / manifests / R.txt --------------------------------
        Map<String, byte[]> libFiles = new LinkedHashMap<>();    // "NNN-name/res/..." -> bytes
        // Holds, in aarsAll order, the NNN-name of each AAR that had res/ entries; this order
        // becomes the order of the -S flags in step 4.
        List<String> libResDirs = new ArrayList<>();
        Map<String, Set<String>> libSymbols = new LinkedHashMap<>(); // package -> "type name"
        // A package ends up here when the last AAR in list order that has that package and an
        // R.txt is test-only (see the update below).
        Set<String> testOnlyPackages = new HashSet<>();
        Path assetsOut = work.resolve("assets");
        int idx = 0;
        for (Path aar : allAars) {
            boolean main = mainSet.contains(aar);
            // For example, the seventh AAR core-1.9.0.aar becomes "006-core-1.9.0"; substring(4)
            // later strips "006-" to give unjar the bare artifact name.
            String name = String.format("%03d-%s", idx++, aar.getFileName().toString().replaceAll("\\.aar$", ""));
            Path classesDir = out.resolve(main ? "classes" : "test-classes");
            String pkg = null;
            boolean hasRes = false;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(z.getInputStream(e), classesDir, name.substring(4));
                    } else if (n.startsWith("res/")) {
                        // The key is prefixed with the NNN-name, so the same res path in two AARs
                        // stays as two separate files under lib-res.
                        libFiles.put(name + "/" + n, z.getInputStream(e).readAllBytes());
                        hasRes = true;
                    } else if (n.startsWith("assets/")) {
                        // Only the first AAR in list order to supply an asset path writes it; the
                        // app's assets are copied over these later.
                        Path p = assetsOut.resolve(n.substring(7));
                        if (!Files.exists(p)) { Files.createDirectories(p.getParent()); Files.write(p, z.getInputStream(e).readAllBytes()); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    }
                }
                ZipEntry rtxt = z.getEntry("R.txt");
                // An R.txt line such as "int string app_name 0x7f0f001b" is stored as "string
                // app_name". An AAR with no package in its manifest or no R.txt adds no symbols.
                if (pkg != null && rtxt != null) {
                    Set<String> syms = libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>());
                    for (String line : new String(z.getInputStream(rtxt).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        String[] f = line.trim().split("\\s+");
                        if (f.length >= 3) syms.add(f[1] + " " + f[2]);
                    }
                    // Each AAR that carries the package overrides the verdict of the one before
                    // it, so the last one in list order decides.
                    if (!main) testOnlyPackages.add(pkg); else testOnlyPackages.remove(pkg);
                }
            }
            if (hasRes) libResDirs.add(name);
        }
        // The list is written before aapt runs, so even if aapt fails, the next run can still
        // delete what was unpacked here.
        Files.write(unpackedList, UNPACKED);
        // These are the marker files that the up-to-date check at the start needs.
        for (String d : new String[]{"classes", "test-classes"}) {
            Files.createDirectories(out.resolve(d));
            Files.writeString(out.resolve(d + "/.aars-unpacked"), "");
        }

        // ---- 2. library res: rewrite AAPT2-only syntax for aapt1 ---------------------------
        Map<String, String> macros = new HashMap<>();
        // Collects macro bodies from the values files of every AAR into one map; when two AARs
        // define the same name, the one later in list order wins. DOTALL lets a body span lines.
        Pattern macroP = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        for (Map.Entry<String, byte[]> e : libFiles.entrySet())
            if (e.getKey().contains("/values")) {
                Matcher m = macroP.matcher(new String(e.getValue(), StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        Path libResRoot = work.resolve("lib-res");
        // Each file is written to lib-res/NNN-name/res/...; XML passes through fixXml with the
        // collected macros, and other files are copied byte for byte.
        for (Map.Entry<String, byte[]> e : libFiles.entrySet()) {
            Path p = libResRoot.resolve(e.getKey());
            Files.createDirectories(p.getParent());
            byte[] data = e.getValue();
            if (e.getKey().endsWith(".xml")) data = fixXml(e.getKey(), new String(data, StandardCharsets.UTF_8), macros).getBytes(StandardCharsets.UTF_8);
            Files.write(p, data);
        }

        // ---- 3. stub of public framework resources newer than framework-res.apk -----------
        Path stubApk = buildFrameworkStub(aapt, frameworkRes, androidAll, work.resolve("framework-stub"));

        // ---- 4. aapt package ---------------------------------------------------------------
        Path mergedManifest = work.resolve("AndroidManifest.xml");
        // Only the app manifest is copied; no AAR manifest is merged in, despite the variable
        // name.
        Files.copy(manifest, mergedManifest, StandardCopyOption.REPLACE_EXISTING);
        // REPLACE_EXISTING makes an app asset overwrite an AAR asset with the same path.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assetsOut);   // app assets win
        // The assets folder is created even when there are no assets, because it is always passed
        // to aapt with -A and written to the config.
        Files.createDirectories(assetsOut);
        Path apk = work.resolve("resources.ap_");
        Files.createDirectories(work.resolve("aapt-java"));
        Path resForAapt = appRes;
        // Ids are pinned only when R.java is checked in, the app has a res folder, and the app has
        // no public.xml of its own; otherwise aapt reads the app's res folder directly.
        if (Files.exists(handWritten) && Files.isDirectory(appRes) && !Files.exists(appRes.resolve("values/public.xml"))) {
            // Keep a checked-in R.java: pin each of its ids with <public> so aapt assigns the same ones.
            resForAapt = work.resolve("app-res");
            copyTree(appRes, resForAapt);
            Files.createDirectories(resForAapt.resolve("values"));
            Files.writeString(resForAapt.resolve("values/zz_public_from_R.xml"), publicXmlFrom(handWritten, appRes, appRes, libResRoot));
        }
        // --output-text-symbols writes the R.txt that step 5 reads. With aapt1, when the same
        // resource appears under several -S folders the leftmost one wins, so app res added first
        // overrides the libraries.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", mergedManifest.toString(), "-I", frameworkRes.toString(), "-I", stubApk.toString(),
                "-A", assetsOut.toString(), "-m", "-J", work.resolve("aapt-java").toString(), "--output-text-symbols", work.toString(), "-F", apk.toString()));
        if (Files.isDirectory(resForAapt)) { cmd.add("-S"); cmd.add(resForAapt.toString()); }
        for (String d : libResDirs) { cmd.add("-S"); cmd.add(libResRoot.resolve(d + "/res").toString()); }
        run(cmd, work.resolve("aapt.log"));

        // ---- 5. R classes -------------------------------------------------------------------
        Map<String, String> all = new LinkedHashMap<>(); // "type name" -> R.txt line
        // The split limit of 4 keeps a styleable value such as "{ 0x1, 0x2 }" whole in the fourth
        // field; if a "type name" key repeats, the later line wins.
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length >= 4) all.put(f[1] + " " + f[2], line.trim());
        }
        // A checked-in R.java is checked and never overwritten; without one, the app package gets
        // every symbol in aapt's table.
        if (Files.exists(handWritten)) checkHandWritten(handWritten, all, definedIn(appRes));
        else writeR(genMain, appPkg, all.keySet(), all);
        // Each package named in rPackages gets only the resources the app's own res defines that
        // aapt actually emitted, not the library symbols.
        Set<String> appSymbols = definedIn(appRes);
        appSymbols.retainAll(all.keySet());
        for (String pkg : rPackages) writeR(genMain, pkg, appSymbols, all);
        int missing = 0;
        // Each library package gets its own R.txt symbols that aapt's table also has; the symbols
        // aapt lacks are only counted. Packages from test-only AARs go to generated-test-sources.
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            if (e.getKey().equals(appPkg) || e.getValue().isEmpty()) continue;
            Set<String> keep = new LinkedHashSet<>();
            for (String s : e.getValue()) if (all.containsKey(s)) keep.add(s); else missing++;
            writeR(testOnlyPackages.contains(e.getKey()) ? genTest : genMain, e.getKey(), keep, all);
        }

        // ---- 6. Robolectric binary-resources config -------------------------------------------
        Path cfg = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + mergedManifest + "\n"
                + "android_merged_assets=" + assetsOut + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPkg + "\n");
        // The stamp is written last, so a failure at any earlier step leaves no stamp and the next
        // run redoes everything.
        Files.writeString(stampFile, stamp);
        System.out.printf("[aar-prep] %d AARs (%d with res), %d R classes, %d library symbols not in the app table; %d ms%n",
                allAars.size(), libResDirs.size(), libSymbols.size(), missing, System.currentTimeMillis() - t0);
    }

    // Rewrites the AAPT2-only constructs found in current AndroidX / Material AARs.
    static String fixXml(String path, String t, Map<String, String> macros) {
        // Values files drop their macro definitions, turn <id> tags into <item type="id">, turn a
        // dimen ending in % into an item (for example 50% stays 50% inside <item type="dimen">),
        // and lose format= on android: attrs.
        if (path.contains("/values")) {
            t = t.replaceAll("(?s)\\s*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", "");            // <macro> (AAPT2 only)
            t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>"); // <id name=".."/>
            t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");   // format on android: attrs
            t = t.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
        } else {
            // Every reference becomes a declaration; for example ="@id/title" becomes
            // ="@+id/title", so it still resolves when the id is declared further down.
            t = t.replace("=\"@id/", "=\"@+id/");   // forward references to ids declared later in the file
        }
        // Does up to 10 passes so that a macro whose body uses another macro resolves too; an
        // unknown macro name stays as it is, which keeps the loop running all 10 passes.
        // quoteReplacement keeps any $ or \ in a body literal.
        for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
            m.appendTail(sb);
            t = sb.toString();
        }
        return t;
    }

    /** Declares, in a package named "android" with id 0x01 (aapt -x), every public resource of the
     *  android-all jar's android.R that framework-res.apk lacks, at its real id (public.xml). */
    static Path buildFrameworkStub(String aapt, Path frameworkRes, Path androidAll, Path dir) throws Exception {
        // Fills known from dump lines such as "spec resource 0x... android:attr/foo:", stored as
        // "attr/foo".
        Set<String> known = new HashSet<>();
        Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkRes.toString()).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/\\S+?):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) known.add(m.group(1)); }
        }
        // The wait comes after all output has been read, so the process cannot block on a full
        // pipe.
        p.waitFor();
        StringBuilder vals = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        int n = 0;
        // A null parent makes android.R come only from the android-all jar, not from this tool's
        // classpath.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "string", "integer", "bool", "id", "style", "drawable")) {
                Class<?> c;
                // A type whose R class is absent from the jar is skipped.
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                // the type byte used by most ids of this type; skip outliers (staged/flagged ids like 0x01b7xxxx)
                Map<Integer, Integer> typeBytes = new HashMap<>();
                for (java.lang.reflect.Field f : c.getFields())
                    if (f.getType() == int.class) typeBytes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
                // mainType is the most frequent type byte; a class with no int fields gives -1,
                // which matches no field.
                int mainType = typeBytes.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(-1);
                for (java.lang.reflect.Field f : c.getFields()) {
                    if (f.getType() != int.class || ((f.getInt(null) >> 16) & 0xff) != mainType) continue;
                    // Style fields use '_' where the resource name uses '.', so Theme_Material is
                    // declared as Theme.Material.
                    String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    // Resources that framework-res already has are left out, so the stub adds only
                    // the missing ones.
                    if (known.contains(type + "/" + name)) continue;
                    int id = f.getInt(null);
                    String v;
                    // The values are placeholders, for example every color is #ff000000; <public>
                    // then gives each entry its real id.
                    switch (type) {
                        case "attr": v = "<attr name=\"" + name + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"; break;
                        case "color": v = "<color name=\"" + name + "\">#ff000000</color>"; break;
                        case "dimen": v = "<dimen name=\"" + name + "\">0dp</dimen>"; break;
                        case "string": v = "<string name=\"" + name + "\">" + name + "</string>"; break;
                        case "integer": v = "<integer name=\"" + name + "\">0</integer>"; break;
                        case "bool": v = "<bool name=\"" + name + "\">false</bool>"; break;
                        case "id": v = "<item type=\"id\" name=\"" + name + "\"/>"; break;
                        case "style": v = "<style name=\"" + name + "\" parent=\"\"/>"; break;
                        default: v = "<drawable name=\"" + name + "\">#00000000</drawable>";
                    }
                    vals.append("  ").append(v).append('\n');
                    // The id is printed as 8 hex digits, so the field value 16843009 becomes
                    // id="0x01010001".
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    n++;
                }
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/values.xml"), vals + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("framework-stub.apk");
        // No -I is passed, so the stub links against nothing and must declare everything it uses
        // itself.
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), dir.resolve("aapt.log"));
        System.out.println("[aar-prep] framework stub: " + n + " public resources newer than " + frameworkRes.getFileName());
        return apk;
    }

    /**
     * Every key must be present in all, or all.get gives null and the split throws; both callers
     * pass only keys from aapt's table.
     */
    static void writeR(Path gen, String pkg, Collection<String> keys, Map<String, String> all) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String k : keys) {
            // A line such as "int[] styleable Foo { 0x1, 0x2 }" becomes "public static final int[]
            // Foo = { 0x1, 0x2 };".
            String[] f = all.get(k).split("\\s+", 4); // int|int[] type name value
            String decl = f[0].equals("int[]")
                    ? "public static final int[] " + f[2] + " = " + f[3] + ";"
                    : "public static final int " + f[2] + " = " + f[3] + ";";
            // A TreeMap orders the nested classes by type name; fields keep the order of the keys.
            byType.computeIfAbsent(f[1], t -> new StringBuilder()).append("    ").append(decl).append('\n');
        }
        StringBuilder sb = new StringBuilder("/* Generated by tools/AarPrep.java from aapt's R.txt. */\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        sb.append("}\n");
        // For example, package com.x.y is written to com/x/y/R.java under the given source root.
        Path p = gen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(p.getParent());
        Files.writeString(p, sb);
    }

    /** R.java's private constructors ("private R() { }") would end the class bodies the patterns read. */
    static String withoutConstructors(String src) {
        return src.replaceAll("private\\s+\\w+\\(\\)\\s*\\{\\s*\\}", "");
    }

    /** public.xml pinning every id of a hand-written R.java (R field names have '_' where resource names may have '.'). */
    static String publicXmlFrom(Path r, Path appRes, Path... resDirs) throws IOException {
        // Only resources the app defines are pinned, plus every id.
        Set<String> defined = definedIn(appRes);
        Map<String, String> real = new HashMap<>();
        Pattern nameAttr = Pattern.compile("name=\"([^\"]+)\"");
        // Builds a map from R field names back to dotted resource names, for example Theme_App
        // back to Theme.App, using the name attributes in values* XML under each folder.
        for (Path d : resDirs) {
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> s = Files.walk(d)) {
                for (Path f : (Iterable<Path>) s::iterator) {
                    if (!f.toString().endsWith(".xml") || !f.getParent().getFileName().toString().startsWith("values")) continue;
                    Matcher m = nameAttr.matcher(Files.readString(f));
                    while (m.find()) if (m.group(1).contains(".")) real.put(m.group(1).replace('.', '_'), m.group(1));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<resources>\n");
        // Matches only brace-free class bodies, such as "class string { ... }"; the outer R body,
        // and any nested class that contains an int[] initialiser, do not match.
        Matcher cls = Pattern.compile("class\\s+(\\w+)\\s*\\{([^{}]*)\\}").matcher(withoutConstructors(Files.readString(r)));
        while (cls.find()) {
            // Only fields set to a hex literal are read; decimal values are not pinned.
            Matcher f = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)").matcher(cls.group(2));
            while (f.find()) {
                String name = real.getOrDefault(f.group(1), f.group(1));
                // A non-id field naming a resource the app does not define is left unpinned.
                if (!cls.group(1).equals("id") && !defined.contains(cls.group(1) + " " + f.group(1))) continue;
                if (cls.group(1).equals("id"))  // aapt1 wants ids defined before <public>; @+id in layouts comes too late
                    sb.append(String.format("  <item type=\"id\" name=\"%s\"/>%n", name));
                // For example, string.app_name = 0x7f0f001b gives <public type="string"
                // name="app_name" id="0x7f0f001b"/>.
                sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"%s\"/>%n", cls.group(1), name, f.group(2)));
            }
        }
        return sb.append("</resources>\n").toString();
    }

    /** A checked-in R.java is kept as it is: every id it declares must equal what aapt assigned. */
    static void checkHandWritten(Path r, Map<String, String> all, Set<String> defined) throws IOException {
        String src = withoutConstructors(Files.readString(r));
        Matcher cls = Pattern.compile("class\\s+(\\w+)\\s*\\{([^{}]*)\\}").matcher(src);
        List<String> bad = new ArrayList<>();
        int n = 0, unused = 0;
        while (cls.find()) {
            Matcher f = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)").matcher(cls.group(2));
            while (f.find()) {
                // Fields for resources outside the app's res are only counted, not checked.
                if (!cls.group(1).equals("id") && !defined.contains(cls.group(1) + " " + f.group(1))) { unused++; continue; }
                n++;
                String line = all.get(cls.group(1) + " " + f.group(1));
                // The fourth field of an R.txt line is the id; a symbol aapt did not emit compares
                // against "missing" and is reported.
                String got = line == null ? "missing" : line.split("\\s+")[3];
                // The comparison ignores case, so 0x7F0F001B matches 0x7f0f001b.
                if (!f.group(2).equalsIgnoreCase(got)) bad.add(cls.group(1) + "." + f.group(1) + " " + f.group(2) + " != " + got);
            }
        }
        // Every mismatch is listed in one failure, for example "string.app_name 0x7f0f001b !=
        // 0x7f0f001c".
        if (!bad.isEmpty()) throw new IllegalStateException("hand-written " + r + " disagrees with aapt (pin ids in res/values/public.xml):\n  " + String.join("\n  ", bad));
        System.out.println("[aar-prep] hand-written R.java kept: " + n + " ids match aapt; " + unused + " name resources the app does not define");
    }

    /** "type name" (R field form) of every resource that the app's res/ defines: files and values entries. */
    static Set<String> definedIn(Path res) throws IOException {
        Set<String> out = new HashSet<>();
        // A missing res folder gives an empty set, so no hand-written field counts as defined
        // except ids.
        if (!Files.isDirectory(res)) return out;
        Pattern entry = Pattern.compile("<([\\w-]+)\\s+name=\"([^\"]+)\"(?:\\s+type=\"(\\w+)\")?");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (Files.isDirectory(f)) continue;
                // The folder name is cut at the first '-', so drawable-hdpi counts as drawable and
                // values-night as values; layout/main.xml gives "layout main".
                String dir = f.getParent().getFileName().toString().split("-")[0], file = f.getFileName().toString();
                if (!dir.equals("values")) {
                    out.add(dir + " " + file.substring(0, file.indexOf('.') < 0 ? file.length() : file.indexOf('.')));
                    // Any @+id/name in a non-values XML file adds "id name"; only word characters
                    // are taken.
                    if (file.endsWith(".xml")) { Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(Files.readString(f)); while (m.find()) out.add("id " + m.group(1)); }
                    continue;
                }
                Matcher m = entry.matcher(Files.readString(f));
                while (m.find()) {
                    // For example, <item name="x" type="id"/> gives "id x" and <style
                    // name="Theme.App"> gives "style Theme_App"; a type attribute is seen only
                    // when it directly follows name.
                    String type = m.group(3) != null ? m.group(3) : m.group(1).equals("string-array") || m.group(1).equals("integer-array") ? "array" : m.group(1);
                    out.add(type + " " + m.group(2).replace('.', '_'));
                }
            }
        }
        return out;
    }

    static void unjar(InputStream in, Path dest, String artifact) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // Jar manifests, entries under META-INF/versions and module-info classes are not
            // copied.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/") || n.endsWith("module-info.class")) continue;
            // Kotlin finds top-level functions through META-INF/<module>.kotlin_module; names clash
            // between AARs (e.g. core_release), so give each a unique name in the merged directory.
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) n = "META-INF/" + artifact + "__" + n.substring(9);
            Path p = dest.resolve(n);
            Files.createDirectories(p.getParent());
            // Copies only the current entry; when two jars contain the same class path, the jar
            // unpacked later overwrites the earlier one.
            Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            UNPACKED.add(p.toString());
        }
    }

    static List<Path> readList(Path f) throws IOException {
        // A missing file or blank text gives an empty list; the entries are separated by the
        // platform path separator.
        String s = Files.exists(f) ? Files.readString(f).trim() : "";
        List<Path> l = new ArrayList<>();
        for (String x : s.split(File.pathSeparator)) if (!x.isBlank()) l.add(Paths.get(x));
        return l;
    }

    static String fingerprint(List<Path> aars, Path... more) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> files = new ArrayList<>(aars);
        for (Path m : more) {
            // A folder contributes its regular files in sorted order, so the hash does not depend
            // on walk order.
            if (Files.isDirectory(m)) try (Stream<Path> s = Files.walk(m)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
            else files.add(m);
        }
        for (Path f : files) {
            md.update(f.toString().getBytes(StandardCharsets.UTF_8));
            // Only the path, size and modification time are hashed, not the contents; a path that
            // does not exist still hashes its name, so a file appearing later changes the stamp.
            if (Files.exists(f)) md.update((Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis()).getBytes(StandardCharsets.UTF_8));
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static void run(List<String> cmd, Path log) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        int rc = p.waitFor();
        if (rc != 0) {
            // The error names the first two command words and shows up to 40 log lines, with the
            // "ResourceType W" warning lines filtered out.
            List<String> lines = Files.readAllLines(log).stream().filter(l -> !l.contains("ResourceType W")).collect(Collectors.toList());
            throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed (" + rc + "), see " + log + ":\n" + String.join("\n", lines.subList(0, Math.min(40, lines.size()))));
        }
    }

    /**
     * Gives the first capture group of the first match and throws when nothing matches.
     */
    static String matchOne(String re, String s) {
        Matcher m = Pattern.compile(re).matcher(s);
        if (!m.find()) throw new IllegalStateException("no match for " + re);
        return m.group(1);
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // Existing files in the target are overwritten.
                Path d = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(d);
                else { Files.createDirectories(d.getParent()); Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order deletes children before their folders; a delete that fails is ignored
        // without any error.
        try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
    }
}
