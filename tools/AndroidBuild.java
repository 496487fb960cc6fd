/*
 * Prepares Android resources and R classes for a Maven build. The class jars of each AAR are
 * copied into target/classes or target/test-classes. Each main AAR's res, R.txt and manifest are
 * extracted into numbered folders under target/android/aar and their XML is rewritten, and a small
 * framework patch APK is built before one aapt run over the app's and the AARs' res. That run
 * yields the app's R.java, R.txt and resources.ap_; library R classes are then derived from each
 * AAR's R.txt using the app's ids. The static base, target and work paths are set first in main
 * and read by the helpers, so the helpers only work after main has assigned them.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The build's Android step, run by exec-maven-plugin in generate-sources (Maven has no Android
 * plug-in here). It puts each AAR's classes on the class paths, runs Debian's aapt over the app's
 * res and the AARs' res (rewriting what aapt v1 cannot read), writes R for the app and for each
 * library package, and tells Robolectric where the manifest and resources.ap_ are.
 *
 * Arguments: basedir, main-scope AAR paths, test-scope AAR paths, android-all jar.
 */
public class AndroidBuild {
    /**
     * Assigned at the start of main; frameworkPatch reads work, so it depends on main having run
     * first.
     */
    static Path base, target, work;
    /**
     * aapt writes this package's R itself, so writeLibraryR is skipped for any AAR that declares
     * this package.
     */
    static final String APP_PACKAGE = "com.almebex.shopaccinostorelib";

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        work = target.resolve("android");
        List<Path> mainAars = paths(args[1]);
        List<Path> testAars = paths(args[2]);
        // An AAR listed in both scopes stays only in the main list, so its classes are copied to
        // target/classes alone.
        testAars.removeAll(mainAars);
        Path androidAll = Paths.get(args[3]);

        // Clearing work first keeps extracted res, inline files and the patch from an earlier run
        // out of this run; rewrite edits only these extracted copies, never the AARs.
        deleteTree(work);
        Files.createDirectories(work);
        for (Path aar : mainAars) unpackClasses(aar, target.resolve("classes"));
        for (Path aar : testAars) unpackClasses(aar, target.resolve("test-classes"));

        // Each AAR's res, in the order Maven lists them, after the app's own res.
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        Map<String, Set<String>> packageSymbols = new LinkedHashMap<>();
        int n = 0;
        for (Path aar : mainAars) {
            // The three-digit index keeps Maven's order and keeps AARs with the same file name
            // apart, e.g. the third AAR foo.aar unpacks to 002-foo.
            Path dir = work.resolve("aar").resolve(String.format("%03d-", n++) + aar.getFileName().toString().replace(".aar", ""));
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    String name = e.getName();
                    // Only resources, symbols and the manifest are needed here; classes were
                    // already copied by unpackClasses.
                    if (name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml")) {
                        Path out = dir.resolve(name);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // The package is taken from the first package="..." in the manifest text, without
                // XML parsing; without one, the AAR's R.txt is ignored.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) pkg = m.group(1);
            }
            Path rtxt = dir.resolve("R.txt");
            // A missing or empty R.txt gives no library R. AARs sharing a package merge their
            // lines into one set, so identical lines count once.
            if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                packageSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).addAll(Files.readAllLines(rtxt));
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                resDirs.add(res);
                // Macros from all AARs go into one map, a later AAR overwriting an equal name. All
                // are gathered before any rewrite, so a macro defined in one AAR is replaced in
                // every other.
                collectMacros(res, macros);
            }
        }
        // Sorted and duplicate-free, so each system color is declared once in the patch.
        Set<String> systemColors = new TreeSet<>();
        for (Path res : resDirs) rewrite(res, macros, systemColors);

        Path fwPatch = frameworkPatch(androidAll, systemColors);

        Path gen = target.resolve("generated-sources").resolve("r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts R.java in package folders under -J, --auto-add-overlay lets later -S folders add
        // resources the earlier ones lack, and --output-text-symbols writes the R.txt read below
        // into work.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-I", fwPatch.toString(),
                "-J", gen.toString(), "--output-text-symbols", work.toString(),
                "-F", work.resolve("resources.ap_").toString()));
        Path appRes = base.resolve("src/main/res");
        // aapt lets the leftmost -S folder win on a clash, so the app's res overrides the AARs,
        // and earlier AARs override later ones.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Path res : resDirs) cmd.addAll(List.of("-S", res.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        run(cmd);

        Map<String, String> appSymbols = new HashMap<>();
        // Lines such as "int id foo 0x7f0a0001" split into kind, type, name and value; the limit
        // of 4 keeps "int[] styleable Foo { 0x1, 0x2 }" whole in the value. Keys look like "id
        // foo".
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) appSymbols.put(p[1] + " " + p[2], line);
        }
        for (Map.Entry<String, Set<String>> e : packageSymbols.entrySet()) {
            if (!e.getKey().equals(APP_PACKAGE)) writeLibraryR(gen, e.getKey(), e.getValue(), appSymbols);
        }

        // Placed under test-classes so it is on the test class path; each value is an absolute
        // path.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Splits on the platform path separator and drops empty entries, so an empty argument gives an
     * empty list. The list is an ArrayList because main calls removeAll on it.
     */
    static List<Path> paths(String list) {
        return Arrays.stream(list.split(File.pathSeparator)).map(String::trim).filter(s -> !s.isEmpty())
                .map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    /** Copies the classes of an AAR's classes.jar and libs/*.jar into a class output folder. */
    static void unpackClasses(Path aar, Path into) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                // Nested jars are read as streams from the AAR, never extracted to disk.
                if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        ZipEntry c;
                        while ((c = jar.getNextEntry()) != null) {
                            // Jar metadata is not copied; a class present in several jars ends up
                            // as the last one copied, because of REPLACE_EXISTING.
                            if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
                            Path out = into.resolve(c.getName());
                            Files.createDirectories(out.getParent());
                            // ZipInputStream ends at the end of the current entry, so only this
                            // entry's bytes are copied.
                            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    /**
     * The trailing \s* also removes the whitespace after a macro, so deleting it leaves no blank
     * line; bodies with nested tags do not match.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : files(res)) {
            // Only files whose folder name starts with values, such as values or values-v21, are
            // searched.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    /** The rewrites that aapt v1 needs on current AAR resources. */
    static void rewrite(Path res, Map<String, String> macros, Set<String> systemColors) throws Exception {
        for (Path f : files(res)) {
            if (!f.toString().endsWith(".xml")) continue;
            String dir = f.getParent().getFileName().toString();
            String text = Files.readString(f);
            // Kept so that a file is written back only when a rewrite changed it.
            String before = text;
            if (dir.startsWith("values")) {
                // Definitions are removed after collectMacros has read them; their references are
                // replaced further down.
                text = MACRO.matcher(text).replaceAll("");
                // Both <id name="x"/> and <id name="x"></id> become <item type="id" name="x"/>.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // An attr that names an android: attribute loses its format, e.g. <attr
                // name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>.
                Matcher m = Pattern.compile("<attr [^>]*name=\"android:[^\"]+\"[^>]*>").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                m.appendTail(sb);
                text = sb.toString();
                // A dimen whose value ends in %, such as <dimen name="x">50%</dimen>, becomes an
                // item of type dimen.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                // Two or more non-positional %s in one string (payu-checkout-pro-ui): aapt v1 refuses
                // them unless formatted="false", which leaves getString(id, args) formatting as before.
                Matcher st = Pattern.compile("<string name=\"[^\"]+\">([^<]*)</string>").matcher(text);
                sb = new StringBuilder();
                while (st.find()) {
                    String string = st.group();
                    // After dropping %%, the text is split on % followed by a letter. "%s and %s"
                    // gives three pieces and gets formatted="false". "%d items" gives two pieces,
                    // and "%1$s" does not match because a digit follows %, so both stay as they
                    // are.
                    if (st.group(1).replace("%%", "").split("%[a-zA-Z]", -1).length > 2) string = string.replace("<string ", "<string formatted=\"false\" ");
                    st.appendReplacement(sb, Matcher.quoteReplacement(string));
                }
                st.appendTail(sb);
                text = sb.toString();
            } else {
                // Outside values, each "@id/ reference becomes "@+id/, so the id is declared even
                // where no values file does so.
                text = text.replace("\"@id/", "\"@+id/");
                // lStar attributes are removed from color folders only.
                if (dir.startsWith("color")) text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            }
            // A reference is replaced only when a quote or < follows it, i.e. as a whole attribute
            // value or element text; this also keeps @macro/foo from matching inside
            // @macro/foobar.
            for (Map.Entry<String, String> e : macros.entrySet()) {
                text = text.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            }
            // Collected after the rewrites so that frameworkPatch can declare every system_ color
            // the res uses.
            Matcher sc = Pattern.compile("@android:color/(system_[a-z0-9_]+)").matcher(text);
            while (sc.find()) systemColors.add(sc.group(1));
            if (!text.equals(before)) Files.writeString(f, text);
            // Runs after the write, so the parser reads the rewritten text.
            if (!dir.startsWith("values") && text.contains("aapt:attr")) extractInline(f, res);
        }
    }

    /** Moves each inline aapt:attr child to a file of its own, as aapt2 does. */
    static void extractInline(Path file, Path res) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required for getElementsByTagNameNS to find aapt:attr.
        dbf.setNamespaceAware(true);
        // Each extracted file joins the queue and is parsed again, so aapt:attr nested inside
        // extracted content is extracted as well.
        Deque<Path> queue = new ArrayDeque<>(List.of(file));
        int count = 0;
        // The stem is the file name plus the folder's qualifier in lower case with other
        // characters turned to _, e.g. drawable-v24/ic_x.xml gives ic_x_v24. count runs across the
        // whole queue, so the names ic_x_v24__inline_0, _1 and so on do not repeat.
        String stem = file.getFileName().toString().replace(".xml", "")
                + file.getParent().getFileName().toString().replaceAll("^[^-]*", "").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
        while (!queue.isEmpty()) {
            Path f = queue.poll();
            Document doc = dbf.newDocumentBuilder().parse(f.toFile());
            NodeList attrs = doc.getElementsByTagNameNS("http://schemas.android.com/aapt", "attr");
            List<Element> list = new ArrayList<>();
            // Copied into a list because the NodeList is live and the removals below would shift
            // it.
            for (int i = 0; i < attrs.getLength(); i++) list.add((Element) attrs.item(i));
            if (list.isEmpty()) continue;
            for (Element a : list) {
                if (a.getParentNode() == null) continue;
                Element parent = (Element) a.getParentNode();
                Element child = null;
                for (Node c = a.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c instanceof Element) { child = (Element) c; break; }
                }
                // The aapt:attr is removed even when it has no element child, so an empty one
                // simply disappears.
                parent.removeChild(a);
                if (child == null) continue;
                String attr = a.getAttribute("name");
                // Chosen by the attribute's suffix: android:animation gives animator,
                // android:interpolator gives interpolator, and anything else, e.g.
                // android:drawable, gives drawable.
                String type = attr.endsWith("animation") ? "animator" : attr.endsWith("interpolator") ? "interpolator" : "drawable";
                String name = stem + "__inline_" + (count++);
                Document out = dbf.newDocumentBuilder().newDocument();
                Element copy = (Element) out.importNode(child, true);
                // The namespaces are declared on the new root so that the extracted file parses on
                // its own.
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", "http://schemas.android.com/apk/res/android");
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:aapt", "http://schemas.android.com/aapt");
                out.appendChild(copy);
                Path outFile = res.resolve(type).resolve(name + ".xml");
                Files.createDirectories(outFile.getParent());
                writeXml(out, outFile);
                queue.add(outFile);
                String local = attr.contains(":") ? attr.substring(attr.indexOf(':') + 1) : attr;
                // The parent takes the reference in the android namespace, e.g.
                // android:drawable="@drawable/ic_x_v24__inline_0".
                parent.setAttributeNS("http://schemas.android.com/apk/res/android", "android:" + local, "@" + type + "/" + name);
            }
            // Only documents that contained aapt:attr reach this line; the others were skipped by
            // the continue above.
            writeXml(doc, f);
        }
    }

    static void writeXml(Document doc, Path f) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream os = Files.newOutputStream(f)) {
            t.transform(new DOMSource(doc), new StreamResult(os));
        }
    }

    /**
     * A package named android declaring the framework resources newer than Debian's
     * framework-res.apk (API 29) that the AARs use, each with its real id from android-all.
     */
    static Path frameworkPatch(Path androidAll, Set<String> systemColors) throws Exception {
        Path dir = work.resolve("framework-patch");
        Files.createDirectories(dir.resolve("res/values"));
        StringBuilder pub = new StringBuilder("<resources>\n");
        StringBuilder vals = new StringBuilder("<resources>\n");
        // With a null parent only android-all is searched. Classes are loaded without being
        // initialised, and their constant fields are read by reflection.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            Class<?> color = Class.forName("android.R$color", false, cl);
            Class<?> attr = Class.forName("android.R$attr", false, cl);
            for (String c : systemColors) {
                // The public id is the android-all field value as eight hex digits. A color
                // missing from android-all throws NoSuchFieldException, which stops the build.
                pub.append(String.format("  <public type=\"color\" name=\"%s\" id=\"0x%08x\"/>%n", c, color.getField(c).getInt(null)));
                // Every system color gets the same value; only the id comes from android-all.
                vals.append(String.format("  <color name=\"%s\">#ff808080</color>%n", c));
            }
            // lStar is always declared, whether any file used it or not.
            pub.append(String.format("  <public type=\"attr\" name=\"lStar\" id=\"0x%08x\"/>%n", attr.getField("lStar").getInt(null)));
            vals.append("  <attr name=\"lStar\" format=\"float\"/>\n");
        }
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), vals + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("framework-patch.apk");
        // -x builds the APK with non-application resource ids, so the public ids taken from
        // android-all can be kept.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /** An R class for a library package, with the ids that the app's R gives its symbols. */
    static void writeLibraryR(Path gen, String pkg, Set<String> symbols, Map<String, String> app) throws IOException {
        // A TreeMap, so the nested classes are written in sorted type order.
        Map<String, List<String>> byType = new TreeMap<>();
        for (String line : symbols) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            // Symbols are looked up as "type name" in the app's R.txt. Those aapt did not produce
            // are dropped, and both the value and its int or int[] kind come from the app's line.
            String own = app.get(p[1] + " " + p[2]);
            if (own == null) continue;
            String[] o = own.split(" ", 4);
            // "{ 0x7f040001, 0x7f040002 }" loses its braces and is wrapped again as "{ 0x7f040001,
            // 0x7f040002 }", giving a Java array initialiser.
            String value = o[0].equals("int[]") ? "{ " + o[3].replaceAll("[{}]", "").trim() + " }" : o[3];
            byType.computeIfAbsent(p[1], k -> new ArrayList<>()).add("    public static " + o[0] + " " + p[2] + " = " + value + ";");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            // Lines from merged R.txt files can differ only in the library id yet map to the same
            // output line; the set writes each line once, in first-seen order.
            new LinkedHashSet<>(e.getValue()).forEach(l -> sb.append(l).append('\n'));
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    static List<Path> files(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorted so that files are processed in the same order on every run.
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes the children before their folders.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void run(List<String> cmd) throws Exception {
        // Merging stderr into stdout and reading everything before waitFor keeps a full pipe from
        // blocking the process. The output is printed only on failure, and the message names the
        // first two words, e.g. "failed: aapt package".
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
        }
    }
}
