/*
 * Stand-in for the Android data binding layout compiler, which no registry serves. Run by Maven
 * before compiling:
 * `java stubs/build/DataBindingLayouts.java <project dir> <build dir>`.
 *
 * For every data binding layout (<layout> root) in src/main/res/layout it writes the plain layout
 * that aapt compiles into target/res-app (root tagged layout/<name>_0, each view that carries an
 * @{variable} expression tagged binding_N in document order, expressions removed), and generates
 * <Name>Binding and <Name>BindingImpl in com.seldelix.new_audio_22.databinding, skipping classes
 * that src/main/java already holds. It also writes the merged mapper
 * androidx.databinding.DataBinderMapperImpl. Supported expressions are plain variable names in
 * android:onClick, android:text and, on an <include>, bind:<variable> (which also takes a
 * "string literal").
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Rebuilds the data binding output on each run: main clears res-app and the generated sources,
 * copies the resources, then hands each layout whose root is <layout> to compile. compile reads
 * the <data> variables and lets walk tag expression views and strip the @{...} attributes from the
 * DOM. It then writes that plain XML over the copy and renders both binding classes from the Bound
 * records through baseClass and implClass. Slots follow document order: root 0, expression views
 * from 1 upward, then views with only an id, so two expression views and one id-only view give
 * slots 1, 2 and 3 and a count of 4.
 */
public class DataBindingLayouts {
    static final String PKG = "com.seldelix.new_audio_22.databinding";
    static final String R = "com.gyhx.tnjnqx.R";
    /** Variable ids, as the committed mapper's InnerBrLookup lists them. */
    static final Map<String, Integer> BR = Map.of("_all", 0, "onCLickListener", 1, "onClickListener", 2,
            "titleRight", 3, "titleStr", 4);

    static class Bound {
        String id;          // android:id without @+id/, or null
        String type;        // full class name, or the included binding class
        String include;     // included layout name, or null
        int slot;
        Map<String, String> exprs = new LinkedHashMap<>(); // attribute -> variable
    }

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path res = base.resolve("src/main/res");
        Path target = Path.of(args[1]);
        Path outRes = target.resolve("res-app");
        Path outJava = target.resolve("generated-sources/databinding");
        deleteTree(outRes);
        deleteTree(outJava);
        copyTree(res, outRes);
        Path existing = base.resolve("src/main/java/" + PKG.replace('.', '/'));
        File[] layouts = res.resolve("layout").toFile().listFiles((d, n) -> n.endsWith(".xml"));
        if (layouts == null) layouts = new File[0];
        for (File f : layouts) {
            String name = f.getName().substring(0, f.getName().length() - 4);
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
            Element layout = doc.getDocumentElement();
            if (!layout.getTagName().equals("layout")) continue;
            compile(name, doc, layout, outRes.resolve("layout/" + f.getName()), outJava, existing);
        }
        Path mapper = outJava.resolve("androidx/databinding/DataBinderMapperImpl.java");
        Files.createDirectories(mapper.getParent());
        Files.writeString(mapper, "package androidx.databinding;\n\n"
                + "/** Generated: the app's merged mapper. */\n"
                + "public class DataBinderMapperImpl extends MergedDataBinderMapper {\n"
                + "  DataBinderMapperImpl() {\n"
                + "    addMapper(new com.seldelix.new_audio_22.DataBinderMapperImpl());\n"
                + "  }\n}\n");
    }

    static void compile(String name, Document doc, Element layout, Path outFile, Path outJava, Path existing)
            throws Exception {
        Map<String, String> vars = new LinkedHashMap<>();
        Element root = null;
        for (Node n = layout.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            if (e.getTagName().equals("data")) {
                for (Node v = e.getFirstChild(); v != null; v = v.getNextSibling()) {
                    if (v instanceof Element && ((Element) v).getTagName().equals("variable")) {
                        String vn = ((Element) v).getAttribute("name");
                        // Only names listed in BR are accepted, and each keeps its fixed id there,
                        // unlike the real compiler, which gives every declared variable an id in a
                        // generated BR class.
                        if (!BR.containsKey(vn)) throw new IllegalStateException(name + ": unknown variable " + vn);
                        vars.put(vn, ((Element) v).getAttribute("type"));
                    }
                }
            } else {
                root = e;
            }
        }
        // Namespace declarations move from <layout> to the root view.
        NamedNodeMap la = layout.getAttributes();
        for (int i = 0; i < la.getLength(); i++) {
            Attr a = (Attr) la.item(i);
            if (a.getName().startsWith("xmlns")) root.setAttribute(a.getName(), a.getValue());
        }
        List<Bound> tagged = new ArrayList<>();
        List<Bound> idOnly = new ArrayList<>();
        Bound rootBound = describe(root, name);
        walk(root, true, tagged, idOnly, name);
        root.setAttribute("android:tag", "layout/" + name + "_0");
        rootBound.slot = 0;
        int slot = 1;
        for (Bound b : tagged) b.slot = slot++;
        for (Bound b : idOnly) b.slot = slot++;
        int count = slot;

        Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        out.appendChild(out.importNode(root, true));
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(out), new StreamResult(outFile.toFile()));

        String cls = camel(name, true) + "Binding";
        List<Bound> fields = new ArrayList<>();
        if (rootBound.id != null) fields.add(rootBound);
        for (Bound b : tagged) if (b.id != null) fields.add(b);
        fields.addAll(idOnly);
        fields.sort(Comparator.comparing(b -> camel(b.id, false)));
        Path dir = outJava.resolve(PKG.replace('.', '/'));
        Files.createDirectories(dir);
        // A class already present in src/main/java wins and nothing is generated for it, unlike
        // the real compiler, which always writes both binding classes itself.
        if (!existing.resolve(cls + ".java").toFile().exists()) {
            Files.writeString(dir.resolve(cls + ".java"), baseClass(name, cls, vars, fields));
        }
        if (!existing.resolve(cls + "Impl.java").toFile().exists()) {
            Files.writeString(dir.resolve(cls + "Impl.java"),
                    implClass(cls, vars, fields, rootBound, tagged, idOnly, count));
        }
    }

    static void walk(Element e, boolean isRoot, List<Bound> tagged, List<Bound> idOnly, String layout) {
        if (!isRoot) {
            Bound b = describe(e, layout);
            if (!b.exprs.isEmpty()) {
                if (b.include == null) e.setAttribute("android:tag", "binding_" + (tagged.size() + 1));
                tagged.add(b);
            } else if (b.id != null) {
                idOnly.add(b);
            }
        }
        for (String a : new ArrayList<>(exprsOf(e).keySet())) e.removeAttribute(a);
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) walk((Element) n, false, tagged, idOnly, layout);
        }
    }

    static Bound describe(Element e, String layout) {
        Bound b = new Bound();
        String id = e.getAttribute("android:id");
        if (!id.isEmpty()) b.id = id.substring(id.indexOf('/') + 1);
        b.exprs.putAll(exprsOf(e));
        if (e.getTagName().equals("include")) {
            String l = e.getAttribute("layout");
            b.include = l.substring(l.indexOf('/') + 1);
            b.type = PKG + "." + camel(b.include, true) + "Binding";
            if (b.id == null) throw new IllegalStateException(layout + ": an <include> needs an id");
        } else {
            b.type = viewClass(e.getTagName());
            for (String a : b.exprs.keySet()) {
                // Unlike the real compiler, which binds any attribute that has a setter or binding
                // adapter, a plain view fails the build for an expression anywhere but
                // android:onClick and android:text.
                if (!a.equals("android:onClick") && !a.equals("android:text")) {
                    throw new IllegalStateException(layout + ": unsupported expression attribute " + a);
                }
            }
        }
        return b;
    }

    static Map<String, String> exprsOf(Element e) {
        Map<String, String> m = new LinkedHashMap<>();
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            String v = a.getValue().trim();
            if (v.startsWith("@{") && v.endsWith("}")) m.put(a.getName(), v.substring(2, v.length() - 1).trim());
        }
        return m;
    }

    static String viewClass(String tag) {
        if (tag.contains(".")) return tag;
        switch (tag) {
            case "View": case "ViewStub": case "SurfaceView": case "TextureView": return "android.view." + tag;
            case "WebView": return "android.webkit." + tag;
            default: return "android.widget." + tag;
        }
    }

    static String camel(String s, boolean upper) {
        StringBuilder sb = new StringBuilder();
        boolean up = upper;
        for (char c : s.toCharArray()) {
            if (c == '_') { up = true; continue; }
            sb.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return sb.toString();
    }

    static String setter(String var) { return "set" + Character.toUpperCase(var.charAt(0)) + var.substring(1); }

    static String getter(String var) { return "get" + Character.toUpperCase(var.charAt(0)) + var.substring(1); }

    static String baseClass(String layout, String cls, Map<String, String> vars, List<Bound> fields) {
        StringBuilder s = new StringBuilder();
        s.append("package ").append(PKG).append(";\n\n");
        s.append("/** Generated from layout/").append(layout).append(".xml. */\n");
        s.append("public abstract class ").append(cls).append(" extends androidx.databinding.ViewDataBinding {\n");
        for (Bound b : fields) {
            s.append("  @androidx.annotation.NonNull\n  public final ").append(b.type).append(' ')
                    .append(camel(b.id, false)).append(";\n\n");
        }
        for (Map.Entry<String, String> v : vars.entrySet()) {
            s.append("  @androidx.databinding.Bindable\n  protected ").append(v.getValue()).append(" m")
                    .append(camel(v.getKey(), true)).append(";\n\n");
        }
        s.append("  protected ").append(cls).append("(Object _bindingComponent, android.view.View _root, int _localFieldCount");
        for (Bound b : fields) s.append(",\n      ").append(b.type).append(' ').append(camel(b.id, false));
        s.append(") {\n    super(_bindingComponent, _root, _localFieldCount);\n");
        for (Bound b : fields) s.append("    this.").append(camel(b.id, false)).append(" = ").append(camel(b.id, false)).append(";\n");
        s.append("  }\n\n");
        for (Map.Entry<String, String> v : vars.entrySet()) {
            String f = "m" + camel(v.getKey(), true);
            s.append("  public abstract void ").append(setter(v.getKey())).append('(').append(v.getValue())
                    .append(' ').append(v.getKey()).append(");\n\n");
            s.append("  public ").append(v.getValue()).append(' ').append(getter(v.getKey())).append("() {\n    return ")
                    .append(f).append(";\n  }\n\n");
        }
        String lay = R + ".layout." + layout;
        s.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {\n")
                .append("    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());\n  }\n\n");
        s.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {\n")
                .append("    return androidx.databinding.ViewDataBinding.<").append(cls).append(">inflateInternal(inflater, ")
                .append(lay).append(", root, attachToRoot, bindingComponent);\n  }\n\n");
        s.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater) {\n")
                .append("    return inflate(inflater, null, false);\n  }\n\n");
        s.append("  public static ").append(cls).append(" bind(android.view.View view) {\n")
                .append("    return (").append(cls).append(") bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, ")
                .append(lay).append(");\n  }\n}\n");
        return s.toString();
    }

    static String implClass(String cls, Map<String, String> vars, List<Bound> fields, Bound root,
                            List<Bound> tagged, List<Bound> idOnly, int count) {
        List<String> varNames = new ArrayList<>(vars.keySet());
        long allBit = 1L << varNames.size();
        List<Bound> all = new ArrayList<>();
        all.add(root);
        all.addAll(tagged);
        all.addAll(idOnly);
        StringBuilder s = new StringBuilder();
        s.append("package ").append(PKG).append(";\n\n");
        s.append("/** Generated: binds the views of ").append(cls).append(" and applies its expressions. */\n");
        s.append("public class ").append(cls).append("Impl extends ").append(cls).append(" {\n");
        s.append("  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;\n");
        s.append("  private static final android.util.SparseIntArray sViewsWithIds;\n  static {\n");
        boolean hasIncludes = all.stream().anyMatch(b -> b.include != null);
        s.append("    sIncludes = ").append(hasIncludes ? "new androidx.databinding.ViewDataBinding.IncludedLayouts();\n" : "null;\n");
        for (Bound b : all) {
            if (b.include != null) {
                s.append("    sIncludes.setInclude(").append(R).append(".id.").append(b.id).append(", ").append(b.slot)
                        .append(", ").append(R).append(".layout.").append(b.include).append(");\n");
            }
        }
        s.append("    sViewsWithIds = new android.util.SparseIntArray();\n");
        for (Bound b : idOnly) {
            if (b.include == null) {
                s.append("    sViewsWithIds.put(").append(R).append(".id.").append(b.id).append(", ").append(b.slot).append(");\n");
            }
        }
        s.append("  }\n");
        for (Bound b : all) {
            if (b.id == null) s.append("  private final ").append(b.type).append(" mboundView").append(b.slot).append(";\n");
        }
        s.append("  private long mDirtyFlags = -1L;\n\n");
        s.append("  public ").append(cls).append("Impl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {\n")
                .append("    this(bindingComponent, root, mapBindings(bindingComponent, root, ").append(count)
                .append(", sIncludes, sViewsWithIds));\n  }\n\n");
        s.append("  private ").append(cls).append("Impl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {\n");
        s.append("    super(bindingComponent, root, 0");
        for (Bound b : fields) s.append("\n        , (").append(b.type).append(") bindings[").append(b.slot).append(']');
        s.append(");\n");
        for (Bound b : all) {
            if (b.include != null) continue;
            if (b.id == null) {
                s.append("    this.mboundView").append(b.slot).append(" = (").append(b.type).append(") bindings[").append(b.slot).append("];\n");
            }
            if (b == root || !b.exprs.isEmpty()) s.append("    ").append(ref(b)).append(".setTag(null);\n");
        }
        s.append("    setRootTag(root);\n    invalidateAll();\n  }\n\n");
        s.append("  @Override\n  public void invalidateAll() {\n    synchronized (this) {\n      mDirtyFlags = ")
                .append(allBit).append("L;\n    }\n");
        for (Bound b : all) if (b.include != null) s.append("    ").append(ref(b)).append(".invalidateAll();\n");
        s.append("    requestRebind();\n  }\n\n");
        s.append("  @Override\n  public boolean hasPendingBindings() {\n    synchronized (this) {\n      if (mDirtyFlags != 0) return true;\n    }\n");
        for (Bound b : all) if (b.include != null) s.append("    if (").append(ref(b)).append(".hasPendingBindings()) return true;\n");
        s.append("    return false;\n  }\n\n");
        s.append("  @Override\n  public boolean setVariable(int variableId, Object variable) {\n");
        for (String v : varNames) {
            s.append("    if (").append(BR.get(v)).append(" == variableId) {\n      ").append(setter(v)).append("((")
                    .append(vars.get(v)).append(") variable);\n      return true;\n    }\n");
        }
        s.append("    return false;\n  }\n\n");
        for (int i = 0; i < varNames.size(); i++) {
            String v = varNames.get(i);
            s.append("  @Override\n  public void ").append(setter(v)).append('(').append(vars.get(v)).append(' ').append(v)
                    .append(") {\n    this.m").append(camel(v, true)).append(" = ").append(v)
                    .append(";\n    synchronized (this) {\n      mDirtyFlags |= ").append(1L << i)
                    .append("L;\n    }\n    notifyPropertyChanged(").append(BR.get(v)).append(");\n    super.requestRebind();\n  }\n\n");
        }
        // onFieldChange always answers false and the super call passes 0 local fields, so changes
        // inside an Observable variable never trigger a rebind, unlike the real compiler, which
        // registers such variables and rebinds on their property changes.
        s.append("  @Override\n  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n    return false;\n  }\n\n");
        s.append("  @Override\n  protected void executeBindings() {\n    long dirtyFlags;\n    synchronized (this) {\n")
                .append("      dirtyFlags = mDirtyFlags;\n      mDirtyFlags = 0;\n    }\n");
        for (Bound b : all) {
            for (Map.Entry<String, String> e : b.exprs.entrySet()) {
                String v = e.getValue();
                boolean literal = v.length() > 1 && v.startsWith("\"") && v.endsWith("\"");
                int i = varNames.indexOf(v);
                if (i < 0 && !literal) throw new IllegalStateException(cls + ": unknown variable " + v);
                String call;
                if (b.include != null) call = setter(e.getKey().substring(e.getKey().indexOf(':') + 1));
                else if (e.getKey().equals("android:onClick")) call = "setOnClickListener";
                else call = "setText";
                s.append("    if ((dirtyFlags & ").append((literal ? 0 : 1L << i) | allBit).append("L) != 0) {\n      ")
                        .append(ref(b)).append('.').append(call).append('(').append(literal ? v : "m" + camel(v, true))
                        .append(");\n    }\n");
            }
        }
        for (Bound b : all) if (b.include != null) s.append("    executeBindingsOn(").append(ref(b)).append(");\n");
        s.append("  }\n}\n");
        return s.toString();
    }

    static String ref(Bound b) {
        return b.id == null ? "this.mboundView" + b.slot : "this." + camel(b.id, false);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        Files.createDirectories(to);
        if (!Files.exists(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
