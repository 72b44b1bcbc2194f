/*
 * Prepares Robolectric resources in three stages run by main. Each AAR in target/aars is extracted
 * once into target/libs, using jetify and unzip, and compiled with aapt2. A single aapt2 link then
 * takes every compiled archive plus the app's res and writes the app's R sources and a combined
 * R.txt. Finally writeR rebuilds one R.java per library from that R.txt. The link argument list
 * and the libraryR map carry state between the stages, the link must finish before R.txt is read,
 * and run halts the build at the first tool that fails.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by maven-antrun (generate-sources): unzips every AAR of target/aars (ucrop rewritten
 * to AndroidX by jetifier first), puts its classes into target/classes, compiles all res/ folders
 * with aapt2 and links them with the app's into target/resources.ap_ for Robolectric, writing the
 * app's R and one R per library package.
 * Arguments: the target folder, the folder for the generated R sources.
 */
public class Resources {
    /**
     * Passed to aapt2 with -I, so resources can refer to android: framework resources; the build
     * fails if this file is absent on the machine.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    // Play core-common's R.java in src/main/java keeps its id; the link must give the style the same.
    static final String STABLE_IDS =
            "com.lanrerio.wallpaperzarnizar:style/Theme.PlayCore.Transparent = 0x7f1302c5\n";
    /**
     * Packages named here get no R.java from writeR, because their R class already exists in the
     * sources.
     */
    static final Set<String> OWN_R = Set.of("com.google.android.play.corecommon");

    public static void main(String[] args) throws Exception {
        // args[0] is the target folder and args[1] the folder for R sources; with fewer arguments
        // this line throws ArrayIndexOutOfBoundsException.
        Path target = Path.of(args[0]), generated = Path.of(args[1]);
        Path libs = target.resolve("libs"), classes = target.resolve("classes");
        // Each later -R input is an overlay whose conflicting resources win, and
        // --auto-add-overlay lets overlays add new resources. The app's archive is appended last,
        // so its values win. The stable-ids file is written right here, before the link runs.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK,
                "--manifest", "src/main/AndroidManifest.xml", "--auto-add-overlay", "--no-version-vectors",
                "--stable-ids", write(target.resolve("stable-ids.txt"), STABLE_IDS).toString(),
                "--java", generated.toString(), "--output-text-symbols", target.resolve("R.txt").toString(),
                "-o", target.resolve("resources.ap_").toString()));
        // Keyed by manifest package and kept in name order; if two AARs declare the same package,
        // the later one in sorted order replaces the earlier.
        Map<String, Path> libraryR = new TreeMap<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting fixes the -R order, and so which overlay wins, independent of directory
            // listing order.
            aars = s.sorted().toList();
        }
        for (Path aar : aars) {
            // For example "lib-1.2.aar" becomes "lib-1.2"; every ".aar" in the name is removed,
            // not only the suffix.
            String name = aar.getFileName().toString().replace(".aar", "");
            Path dir = libs.resolve(name);
            // The extracted folder acts as a marker: when it exists, jetify, unzip and compile are
            // skipped and only its existing res.flata and R.txt are reused.
            if (!Files.exists(dir)) {
                if (name.startsWith("ucrop-")) {
                    // The rewritten copy is written into libs and replaces aar, so the extraction
                    // below reads the AndroidX version.
                    aar = jetify(aar, libs.resolve(name + "-androidx.aar"));
                }
                unzip(aar, dir);
                // All libraries unpack into one classes folder, so a later AAR's file with the
                // same path overwrites an earlier one; unzip does nothing when classes.jar is
                // absent.
                unzip(dir.resolve("classes.jar"), classes);
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> jars = Files.list(dir.resolve("libs"))) {
                        // Jars bundled inside the AAR are flattened into the same classes folder.
                        for (Path jar : jars.toList()) unzip(jar, classes);
                    }
                }
                if (Files.isDirectory(dir.resolve("res"))) {
                    // Only libraries with a res folder get a flat archive; the others add no -R
                    // input.
                    run("aapt2", "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.flata").toString());
                }
            }
            // Checked outside the extraction block, so libraries cached from an earlier run still
            // join the link.
            if (Files.exists(dir.resolve("res.flata"))) {
                link.add("-R");
                link.add(dir.resolve("res.flata").toString());
            }
            Path rTxt = dir.resolve("R.txt");
            // An absent or empty R.txt means the library declares no resources, so it gets no R
            // class.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                // Takes the first package="..." attribute in the manifest text as the R package; a
                // missing AndroidManifest.xml makes readString throw.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find() && !OWN_R.contains(m.group(1))) libraryR.put(m.group(1), rTxt);
            }
        }
        Path app = target.resolve("app-res.flata");
        // The app's res is recompiled on every run, unlike the cached libraries.
        run("aapt2", "compile", "--dir", "src/main/res", "-o", app.toString());
        link.add("-R");
        link.add(app.toString());
        // aapt2 writes the app's R.java under this folder via --java, so it must exist before the
        // link.
        Files.createDirectories(generated);
        // A non-zero exit throws here, so R.txt is never read from a failed link.
        run(link.toArray(new String[0]));

        Map<String, String> linked = new LinkedHashMap<>();
        // A line such as "int id button 0x7f0a0001" is split into at most four parts and keyed "id
        // button"; for "int[] styleable X { ... }" the limit keeps the whole brace list in part
        // four.
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            linked.put(p[1] + " " + p[2], line);
        }
        for (Map.Entry<String, Path> lib : libraryR.entrySet()) {
            // A library's own R.txt values differ from the ids this link assigned, so writeR takes
            // only the names from it and the values from linked.
            writeR(lib.getKey(), Files.readAllLines(lib.getValue()), linked, generated);
        }
    }

    /** Writes R.java for one library package, with the ids of the final link for the symbols its R.txt lists. */
    static void writeR(String pkg, List<String> symbols, Map<String, String> linked, Path generated) throws IOException {
        // A TreeMap orders the nested classes by type name, while fields within a type keep the
        // order of the library's R.txt.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String symbol : symbols) {
            String[] s = symbol.split(" ", 4);
            // Symbol lines with fewer than three parts, and symbols the final link did not
            // produce, are skipped.
            String line = s.length < 3 ? null : linked.get(s[1] + " " + s[2]);
            if (line == null) continue;
            String[] p = line.split(" ", 4);
            // For an array, the braces are stripped and put back around the trimmed list, so
            // "{0x1,0x2}" becomes "{ 0x1,0x2 }"; scalar values are copied unchanged.
            String value = p[0].equals("int[]") ? "{ " + p[3].replaceAll("[{}]", "").trim() + " }" : p[3];
            types.computeIfAbsent(p[1], t -> new StringBuilder())
                    .append("    public static final ").append(p[0]).append(' ').append(p[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> java.append("  public static final class ").append(type).append(" {\n")
                .append(fields).append("  }\n"));
        java.append("}\n");
        // The package becomes a path, so a.b.c is written to generated/a/b/c/R.java; write creates
        // the folders.
        write(generated.resolve(pkg.replace('.', '/')).resolve("R.java"), java.toString());
    }

    static Path jetify(Path aar, Path out) {
        // Builds a processor from jetifier's default mapping config.
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // The rewritten AAR is written to out, which is returned so the caller unpacks it instead
        // of the input.
        processor.transform(Set.of(new FileMapping(aar.toFile(), out.toFile())), false);
        return out;
    }

    static void unzip(Path zip, Path into) throws IOException {
        // A missing archive is not an error; nothing is extracted.
        if (!Files.exists(zip)) return;
        try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path to = into.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside into, such as "../x", are skipped,
                // as are directory entries, since each file's parent folders are created on
                // demand.
                if (e.isDirectory() || !to.startsWith(into)) continue;
                Files.createDirectories(to.getParent());
                // Copying from the ZipInputStream reads only the current entry's bytes; an
                // existing file is overwritten.
                Files.copy(z, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static Path write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        // Returns the path so a call can sit inside an expression, as in the stable-ids argument
        // of the link command.
        return Files.writeString(file, text);
    }

    static void run(String... command) throws IOException, InterruptedException {
        // The tool's output goes straight to the build log, and this call blocks until the process
        // exits.
        int code = new ProcessBuilder(command).inheritIO().start().waitFor();
        if (code != 0) throw new IllegalStateException(String.join(" ", command) + " exited " + code);
    }
}
