/*
 * Stand-in for the Android Gradle plugin's library and resource steps, which Maven lacks. Run by
 * Maven after the AARs are copied to target/aars:
 * `java stubs/build/AndroidResources.java <project dir> <build dir>`.
 *
 * - unpacks each AAR's classes.jar and libs/*.jar into target/classes (test AARs into
 *   target/test-classes) with Debian's unzip;
 * - copies each AAR's res/ and patches the aapt2-only syntax that aapt v1 rejects;
 * - merges the libraries' permissions and application entries into the app manifest;
 * - links target/res-app (the app's res after DataBindingLayouts) and the libraries' res with
 *   Debian's aapt against framework-res.apk into R classes and target/android/resources.ap_;
 * - writes Robolectric's test_config.properties and the device root that surefire runs in.
 */
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class AndroidResources {
    static final String APP_PACKAGE = "com.gyhx.tnjnqx";
    /** The app's own guitar module, linked into the same resources. */
    static final String GUITAR_PACKAGE = "com.example.guitar";

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        Path work = target.resolve("android");
        deleteTree(work);
        Files.createDirectories(work);
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        Set<String> mainAars = new LinkedHashSet<>();
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        packages.add(GUITAR_PACKAGE);
        StringBuilder permissions = new StringBuilder();
        StringBuilder components = new StringBuilder();
        for (File aar : list(target.resolve("aars/main"))) {
            mainAars.add(aar.getName());
            Path dir = work.resolve("aar/" + aar.getName().replace(".aar", ""));
            Files.createDirectories(dir);
            run(null, "unzip", "-qo", aar.getPath(), "-d", dir.toString());
            unpackClasses(dir, classes);
            Path manifest = dir.resolve("AndroidManifest.xml");
            String m = Files.readString(manifest);
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
            pm.find();
            String pkg = pm.group(1);
            Path rtxt = dir.resolve("R.txt");
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(pkg);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                patchRes(res);
                resDirs.add(res.toString());
            }
            // Only the ${applicationId} placeholder is filled in, whereas the Android Gradle
            // plugin's manifest merger substitutes every declared manifest placeholder.
            m = m.replace("${applicationId}", APP_PACKAGE);
            Matcher perm = Pattern.compile("<uses-permission[^>]*/>").matcher(m);
            while (perm.find()) permissions.append("    ").append(perm.group()).append('\n');
            Matcher app = Pattern.compile("<application[^>]*?(/>|>(.*?)</application>)", Pattern.DOTALL).matcher(m);
            if (app.find() && app.group(2) != null) components.append(app.group(2)).append('\n');
        }
        for (File aar : list(target.resolve("aars/test"))) {
            if (mainAars.contains(aar.getName())) continue;
            Path dir = work.resolve("aar-test/" + aar.getName().replace(".aar", ""));
            Files.createDirectories(dir);
            run(null, "unzip", "-qo", aar.getPath(), "-d", dir.toString());
            unpackClasses(dir, testClasses);
        }

        String manifest = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        int appEnd = manifest.lastIndexOf("</application>");
        // Library components and permissions are pasted in as raw text with no conflict handling.
        // The plugin's manifest merger, by contrast, merges matching elements and honours tools:
        // merge markers.
        manifest = manifest.substring(0, appEnd) + components + manifest.substring(appEnd);
        int appStart = manifest.indexOf("<application");
        manifest = manifest.substring(0, appStart) + permissions + "    " + manifest.substring(appStart);
        Path merged = work.resolve("AndroidManifest.xml");
        Files.writeString(merged, manifest);

        packages.remove(APP_PACKAGE);
        Path rOut = target.resolve("generated-sources/r");
        deleteTree(rOut);
        Files.createDirectories(rOut);
        Path apk = work.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", merged.toString(), "-S", target.resolve("res-app").toString()));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk", "-J", rOut.toString(),
                "--custom-package", APP_PACKAGE, "--extra-packages", String.join(":", packages),
                "-F", apk.toString()));
        run(null, cmd.toArray(new String[0]));

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + merged.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        // A fresh device root each build: the database starts as the shipped asset.
        deleteTree(target.resolve("device-root"));
        Files.createDirectories(target.resolve("device-root/data/data/" + APP_PACKAGE));
    }

    static void unpackClasses(Path aarDir, Path into) throws Exception {
        List<File> jars = new ArrayList<>();
        File cj = aarDir.resolve("classes.jar").toFile();
        if (cj.exists()) jars.add(cj);
        jars.addAll(list(aarDir.resolve("libs")));
        for (File jar : jars) {
            run(null, "unzip", "-qo", jar.getPath(), "-d", into.toString());
        }
    }

    /** aapt v1 reads <id name=".."/> only as <item type="id" .../>, and no format= on android: attrs. */
    static void patchRes(Path res) throws Exception {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if (!p.getParent().getFileName().toString().startsWith("values") || !p.toString().endsWith(".xml")) continue;
                String x = Files.readString(p);
                String y = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                if (!x.equals(y)) Files.writeString(p, y);
            }
        }
    }

    static List<File> list(Path dir) {
        File[] f = dir.toFile().listFiles();
        List<File> l = new ArrayList<>();
        if (f != null) for (File x : f) if (x.isFile()) l.add(x);
        l.sort(Comparator.comparing(File::getName));
        return l;
    }

    static void run(Path dir, String... cmd) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(cmd).inheritIO();
        if (dir != null) pb.directory(dir.toFile());
        int rc = pb.start().waitFor();
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd));
    }

    static void deleteTree(Path p) throws Exception {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
