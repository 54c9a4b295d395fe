#!/usr/bin/env python3
"""Build step (generate-sources, run by Maven from the project root) for the AARs in target/aar:
classes into target/classes (androidx.test and work-testing ones into target/test-classes), library res/ filtered for
Debian's aapt, one aapt run over app + library resources (R.java of the app, target/resources.ap_),
an R.java per library package from its R.txt with the app's ids, the app's BuildConfig and Robolectric's
test_config.properties.
Skips everything when nothing it reads has changed since the last run."""
import glob, hashlib, os, re, shutil, subprocess, zipfile

APP = "io.uployal.juicebar"
T = os.path.abspath("target")
MANIFEST, RES, ASSETS = (os.path.abspath(p) for p in ("src/main/AndroidManifest.xml", "src/main/res", "src/main/assets"))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
GEN = f"{T}/generated-sources/r"

def stamp():
    h = hashlib.sha1(open(__file__, "rb").read())
    for top in (f"{T}/aar", RES, ASSETS, MANIFEST):
        for path in sorted(glob.glob(top + "/**", recursive=True)) if os.path.isdir(top) else [top]:
            st = os.stat(path)
            h.update(f"{path} {st.st_size} {st.st_mtime_ns}\n".encode())
    return h.hexdigest()

def unpack_classes(aar, z):
    dest = f"{T}/test-classes" if os.path.basename(aar).startswith(("androidx.test", "androidx.work.work-testing")) else f"{T}/classes"
    for name in [n for n in z.namelist() if n == "classes.jar" or re.fullmatch(r"libs/[^/]+\.jar", n)]:
        with zipfile.ZipFile(z.open(name)) as jar:
            for e in jar.infolist():
                if e.is_dir() or e.filename.upper().startswith(("META-INF/MANIFEST", "META-INF/VERSIONS")) \
                        or re.search(r"\.(SF|RSA|DSA)$", e.filename):
                    continue
                out = os.path.join(dest, e.filename)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                mode = "ab" if e.filename.startswith("META-INF/services/") else "wb"  # service lists add up
                with open(out, mode) as f:
                    f.write(jar.read(e) + (b"\n" if mode == "ab" else b""))

def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))

def filter_xml(text, values, known, macros):
    """Rewrites what this aapt rejects (see GUIDE section 1)."""
    unknown = lambda m: m.group(1) not in known
    for _ in range(5):  # macros may name macros
        text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    if values:
        text = re.sub(r"\s*<macro\b.*?</macro>", "", text, flags=re.S)
        drop = lambda m: "" if unknown(m) else m.group(0)
        for tag in ("item", "attr"):
            text = re.sub(rf'\s*<{tag}\b[^>]*?name="android:(\w+)"[^>]*?(/>|>.*?</{tag}>)', drop, text, flags=re.S)
        text = re.sub(r'<attr\b[^>]*?name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
        text = re.sub(r"<id\b([^>]*?)(/?)>", r'<item type="id"\1\2>', text).replace("</id>", "</item>")
        text = re.sub(r'<dimen\b([^>]*)>([^<]*%)</dimen>', r'<item type="dimen"\1>\2</item>', text)
    else:
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown(m) else m.group(0), text)
        text = text.replace('="@id/', '="@+id/')
    return text

def filter_res(libs):
    known = framework_attrs()
    macros = {}
    for res, _ in libs:
        for f in glob.glob(res + "/values*/*.xml"):
            macros.update(re.findall(r'<macro name="(\w+)">\s*([^<]*?)\s*</macro>', open(f, encoding="utf-8").read()))
    dirs = []
    for res, name in libs:
        out = f"{T}/lib-res/{name}"
        for d in sorted(os.listdir(res)):
            v = re.search(r"-v(\d+)(-|$)", d)
            if v and int(v.group(1)) >= 30:
                continue
            os.makedirs(f"{out}/{d}", exist_ok=True)
            for f in os.listdir(f"{res}/{d}"):
                src, dst = f"{res}/{d}/{f}", f"{out}/{d}/{f}"
                if f.endswith(".xml"):
                    text = filter_xml(open(src, encoding="utf-8").read(), d.startswith("values"), known, macros)
                    open(dst, "w", encoding="utf-8").write(text)
                else:
                    shutil.copyfile(src, dst)
        dirs.append(out)
    return dirs

def app_res():
    """A copy of src/main/res as this aapt reads it: it knows no navigation type, so navigation*/ goes to
    xml*/ (R.navigation is added back to the app's R.java afterwards)."""
    out = f"{T}/app-res"
    shutil.copytree(RES, out, ignore=shutil.ignore_patterns(".*"))
    nav = []
    for d in glob.glob(out + "/navigation*"):
        xml = os.path.join(out, "xml" + os.path.basename(d)[len("navigation"):])
        os.makedirs(xml, exist_ok=True)
        for f in os.listdir(d):
            shutil.move(f"{d}/{f}", f"{xml}/{f}")
            nav.append(f.rsplit(".", 1)[0])
        os.rmdir(d)
    return out, nav

def read_symbols(text):
    """[(type, name, value)] of an R.txt; a styleable array's value is a list of ints."""
    out = []
    for line in text.splitlines():
        m = re.match(r"int(\[\])? (\w+) (\w+) (.*)", line.strip())
        if m:
            v = m.group(4)
            out.append((m.group(2), m.group(3), [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", v)] if m.group(1) else int(v, 0)))
    return out

def library_r(package, symbols, app):
    """R.java of one library package: the app's ids; styleables rebuilt from their children sorted by id
    (framework attrs keep their real ids); a symbol the app lacks (its resource was dropped) gets 0."""
    classes, arrays = {}, {}
    for typ, name, value in symbols:
        if typ == "styleable" and isinstance(value, list):
            arrays[name] = current = (value, [])
        elif typ == "styleable":
            child = name[len(next(a for a in sorted(arrays, key=len, reverse=True) if name.startswith(a + "_"))) + 1:]
            current[1].append((child, value))  # children follow their array in R.txt
        else:
            classes.setdefault(typ, []).append(f"public static final int {name} = {hex(app.get((typ, name), 0))};")
    for name, (ids, children) in arrays.items():
        rebuilt = sorted((ids[i] if i < len(ids) and 0 < ids[i] < 0x7f000000 else app.get(("attr", child), 0), child) for child, i in children)
        classes.setdefault("styleable", []).append(f"public static final int[] {name} = {{{', '.join(hex(i) for i, _ in rebuilt)}}};")
        classes["styleable"] += [f"public static final int {name}_{c} = {k};" for k, (_, c) in enumerate(rebuilt)]
    body = "\n".join(f"  public static final class {t} {{\n    " + "\n    ".join(f) + "\n  }" for t, f in classes.items())
    path = f"{GEN}/{package.replace('.', '/')}/R.java"
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write(f"package {package};\n\npublic final class R {{\n{body}\n}}\n")

def main():
    key = stamp()
    if os.path.exists(f"{T}/android-resources.stamp") and open(f"{T}/android-resources.stamp").read() == key:
        print("android resources up to date")
        return
    for d in ("classes", "test-classes", "lib-res", "aar-res", "app-res", "generated-sources/r", "r-symbols"):
        shutil.rmtree(f"{T}/{d}", ignore_errors=True)
    os.makedirs(GEN); os.makedirs(f"{T}/r-symbols"); os.makedirs(ASSETS, exist_ok=True)
    libs, packages = [], {}
    for aar in sorted(glob.glob(f"{T}/aar/*.aar")):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            unpack_classes(aar, z)
            package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            if "R.txt" in z.namelist() and package != APP:
                symbols = read_symbols(z.read("R.txt").decode())
                if len(symbols) > len(packages.get(package, [])):  # one package in two AARs: the fuller R.txt
                    packages[package] = symbols
            if any(n.startswith("res/") and not n.endswith("/") for n in z.namelist()):
                z.extractall(f"{T}/aar-res/{name}", [n for n in z.namelist() if n.startswith("res/")])
                libs.append((f"{T}/aar-res/{name}/res", name))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--min-sdk-version", "24",
           "--target-sdk-version", "35", "-M", MANIFEST]
    res, nav = app_res()
    cmd += ["-S", res]
    for d in filter_res(libs):
        cmd += ["-S", d]
    cmd += ["-A", ASSETS, "-I", FRAMEWORK, "-J", GEN, "--output-text-symbols", f"{T}/r-symbols", "-F", f"{T}/resources.ap_"]
    if subprocess.run(cmd).returncode:
        raise SystemExit("aapt failed")
    app = {(t, n): v for t, n, v in read_symbols(open(f"{T}/r-symbols/R.txt").read()) if not isinstance(v, list)}
    if nav:
        r_java = f"{GEN}/{APP.replace('.', '/')}/R.java"
        fields = "".join(f"    public static final int {n} = {hex(app[('xml', n)])};\n" for n in sorted(set(nav)))
        text = open(r_java).read().rstrip()
        open(r_java, "w").write(text[:-1] + f"  public static final class navigation {{\n{fields}  }}\n}}\n")
    for package, symbols in packages.items():
        library_r(package, symbols, app)
    version = re.search(r'android:versionName="([^"]*)"', open(MANIFEST).read()).group(1)
    open(f"{GEN}/{APP.replace('.', '/')}/BuildConfig.java", "w").write(  # what Android's build writes: a release build
        f"package {APP};\n\npublic final class BuildConfig {{\n  public static final boolean DEBUG = false;\n"
        f"  public static final String APPLICATION_ID = \"{APP}\";\n  public static final String VERSION_NAME = \"{version}\";\n}}\n")
    os.makedirs(f"{T}/test-classes/com/android/tools", exist_ok=True)
    open(f"{T}/test-classes/com/android/tools/test_config.properties", "w").write(
        f"android_merged_manifest={MANIFEST}\nandroid_resource_apk={T}/resources.ap_\n"
        f"android_merged_assets={ASSETS}\nandroid_custom_package={APP}\n")
    open(f"{T}/android-resources.stamp", "w").write(key)

main()
