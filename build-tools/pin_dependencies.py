#!/usr/bin/env python3
"""Regenerates the pinned dependency block of pom.xml. Run by hand when a version changes:
    python3 build-tools/pin_dependencies.py
Works out the closure of DIRECT the way Gradle would: the highest requested version wins, and the
dependencyManagement of a POM published with Gradle metadata acts as constraints (this aligns groups
released together, e.g. all of androidx.compose.ui). A Kotlin-multiplatform root whose POM points at its
own -android/-jvm artifact is replaced by that artifact. A version ending in '!' is kept as written.
POMs are fetched with `mvn dependency:get` into the local repository. Every closure entry is written
with its real type and <exclusions>*:*</exclusions>, between the pinned:begin/pinned:end comments."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

DIRECT = """
androidx.appcompat:appcompat:1.7.0
androidx.core:core-ktx:1.16.0
androidx.fragment:fragment-ktx:1.8.5
androidx.activity:activity-ktx:1.9.3
androidx.activity:activity-compose:1.9.3
androidx.lifecycle:lifecycle-runtime-ktx:2.9.4
androidx.lifecycle:lifecycle-viewmodel-ktx:2.9.4
androidx.lifecycle:lifecycle-viewmodel-savedstate:2.9.4
androidx.lifecycle:lifecycle-livedata-ktx:2.8.7!
androidx.lifecycle:lifecycle-process:2.9.4
androidx.lifecycle:lifecycle-common-java8:2.9.4
androidx.recyclerview:recyclerview:1.3.2
androidx.constraintlayout:constraintlayout:2.1.4
androidx.coordinatorlayout:coordinatorlayout:1.2.0
androidx.swiperefreshlayout:swiperefreshlayout:1.1.0
androidx.viewpager2:viewpager2:1.1.0
androidx.preference:preference-ktx:1.2.1
androidx.browser:browser:1.8.0
com.google.android.material:material:1.12.0
androidx.navigation:navigation-fragment-ktx:2.9.5
androidx.navigation:navigation-ui-ktx:2.9.5
androidx.paging:paging-runtime:3.4.0
androidx.paging:paging-compose:3.4.0
androidx.room:room-runtime:2.8.4
androidx.room:room-ktx:2.8.4
androidx.room:room-paging:2.8.4
androidx.sqlite:sqlite:2.6.2
androidx.sqlite:sqlite-framework:2.6.2
androidx.work:work-runtime-ktx:2.9.1
androidx.databinding:databinding-runtime:9.0.0
androidx.databinding:databinding-adapters:9.0.0
androidx.databinding:databinding-common:9.0.0
androidx.databinding:viewbinding:9.0.0
androidx.compose.ui:ui:1.10.0
androidx.compose.foundation:foundation:1.10.0
androidx.compose.animation:animation:1.10.0
androidx.compose.runtime:runtime:1.10.0
androidx.compose.material:material:1.10.0
androidx.compose.material3:material3:1.4.0
org.jetbrains.kotlinx:kotlinx-coroutines-core:1.9.0
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.9.0
com.squareup.retrofit2:retrofit:2.11.0
com.squareup.retrofit2:converter-gson:2.11.0
com.squareup.okhttp3:okhttp:4.12.0
com.squareup.okhttp3:logging-interceptor:4.12.0
com.google.code.gson:gson:2.11.0
com.google.dagger:dagger:2.57.2
com.google.dagger:dagger-android:2.57.2
com.google.dagger:dagger-android-support:2.57.2
javax.inject:javax.inject:1
com.airbnb.android:lottie:6.6.2
io.coil-kt:coil:2.7.0
io.coil-kt:coil-compose:2.7.0
com.google.zxing:core:3.5.3
com.journeyapps:zxing-android-embedded:4.3.0
com.github.bumptech.glide:glide:4.16.0
com.google.firebase:firebase-messaging:24.1.0
io.github.vicmikhailau:MaskedEditText:4.0.7
joda-time:joda-time:2.12.7
com.google.android.play:app-update:2.1.0
org.jsoup:jsoup:1.18.3
junit:junit:4.13.2 test
org.robolectric:robolectric:4.18.1 test
androidx.test:core:1.6.1 test
androidx.test:monitor:1.7.2! test
androidx.test.ext:junit:1.2.1 test
androidx.work:work-testing:2.9.1 test
org.robolectric:nativeruntime-dist-compat:1.0.19! test
"""
SKIP = {("org.jetbrains.kotlin", a) for a in ("kotlin-stdlib", "kotlin-stdlib-common", "kotlin-stdlib-jdk7", "kotlin-stdlib-jdk8")}
SKIP |= {("org.robolectric", "android-all"), ("org.robolectric", "android-all-instrumented")}  # in pom.xml itself
REPO = os.path.expanduser("~/.m2/repository")
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):
    """Maven-like ordering: numbers numerically, a pre-release (alpha, beta, rc...) below its release."""
    parts = re.findall(r"\d+|[a-zA-Z]+", v)
    return [(2, int(p), "") if p.isdigit() else (0 if p.lower() in ("alpha", "beta", "rc", "dev", "m") else 1, 0, p.lower())
            for p in parts] + [(1, 0, "")]

def pom_path(g, a, v):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(gavs):
    missing = [x for x in set(gavs) if not os.path.exists(pom_path(*x))]
    def get(x):
        subprocess.run(["mvn", "-q", "-B", "dependency:get", "-Dtransitive=false", f"-Dartifact={':'.join(x)}:pom"],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    with ThreadPoolExecutor(6) as ex:
        list(ex.map(get, missing))
    bad = [x for x in missing if not os.path.exists(pom_path(*x))]
    if bad:
        sys.exit("not served: " + ", ".join(":".join(x) for x in bad) + " (pin a served version with '!')")

POMS = {}
def pom(g, a, v):
    """(packaging, [(g, a, v)] dependencies, {ga: v} constraints) of one POM, parents and properties applied."""
    if (g, a, v) in POMS:
        return POMS[(g, a, v)]
    fetch([(g, a, v)])
    root = ET.parse(pom_path(g, a, v)).getroot()
    t = lambda e, k, d=None: (e.findtext(NS + k) or d or "").strip()
    props, managed, parent = {}, {}, root.find(NS + "parent")
    if parent is not None:
        pg, pa, pv = t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version")
        pom(pg, pa, pv)
        props.update(POMS[(pg, pa, pv)][3]); managed.update(POMS[(pg, pa, pv)][4])
        props["project.parent.version"] = pv
    props.update({"project.version": v, "project.groupId": g, "pom.version": v})
    for p in root.findall(f"{NS}properties/*"):
        props[p.tag.replace(NS, "")] = (p.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: sub(props.get(m.group(1), m.group(0))) if m.group(1) in props else m.group(0), s)
    own = {}
    for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
        key, dv = (sub(t(d, "groupId")), sub(t(d, "artifactId"))), sub(t(d, "version"))
        if t(d, "scope") == "import":
            managed.update(pom(*key, dv)[4])  # a BOM fills in versions
        else:
            own[key] = dv
    managed.update(own)
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
        dv = sub(t(d, "version")) or managed.get((dg, da), "")
        if t(d, "scope", "compile") in ("compile", "runtime") and t(d, "optional") != "true":
            if not dv:
                sys.exit(f"{g}:{a}:{v}: no version for {dg}:{da}")
            deps.append((dg, da, re.sub(r"^[\[(]([^,\])]*).*$", r"\1", dv)))
    gradle = "published-with-gradle-metadata" in open(pom_path(g, a, v)).read()
    POMS[(g, a, v)] = (t(root, "packaging", "jar"), deps, own if gradle else {}, props, managed)
    return POMS[(g, a, v)]

def resolve(direct):
    strict = {ga: v.rstrip("!") for ga, v, _ in direct if v.endswith("!")}
    sel = {ga: v.rstrip("!") for ga, v, _ in direct}
    for _ in range(50):
        req, cons, seen, frontier = dict(sel), {}, set(), [ga for ga, _, _ in direct]
        while frontier:
            frontier = [ga for ga in dict.fromkeys(frontier) if ga not in seen and ga not in SKIP]
            fetch([(*ga, req[ga]) for ga in frontier])
            nxt = []
            for ga in frontier:
                seen.add(ga)
                _, deps, own, *_ = pom(*ga, req[ga])
                for dg, da, dv in deps:
                    if (dg, da) not in req or vkey(dv) > vkey(req[(dg, da)]):
                        req[(dg, da)] = dv
                    nxt.append((dg, da))
                for k, cv in own.items():
                    if k not in cons or vkey(cv) > vkey(cons[k]):
                        cons[k] = cv
            frontier = nxt
        new = {ga: max([req[ga]] + ([cons[ga]] if ga in cons else []), key=vkey) for ga in seen}
        new.update({ga: v for ga, v in strict.items()})
        if new == sel:
            return sel
        sel = new
    sys.exit("versions did not settle")

def reach(sel, starts):
    out, todo = set(), list(starts)
    while todo:
        ga = todo.pop()
        if ga in out or ga in SKIP:
            continue
        out.add(ga)
        todo += [(g, a) for g, a, _ in pom(*ga, sel[ga])[1]]
    return out

def main():
    direct = []
    for line in DIRECT.split("\n"):
        if line.strip():
            gav, *scope = line.split()
            g, a, v = gav.split(":")
            direct.append(((g, a), v, scope[0] if scope else "compile"))
    main_sel = resolve([d for d in direct if d[2] == "compile"])  # tests may add to it but not change it
    sel = resolve([(ga, v + "!", "compile") for ga, v in main_sel.items()] + [d for d in direct if d[2] == "test"])
    main_ga = reach(sel, [ga for ga, _, s in direct if s == "compile"])
    lines = []
    for ga in sorted(sel):
        packaging, deps, *_ = pom(*ga, sel[ga])
        if packaging == "pom" or any(d[:2] == (ga[0], ga[1] + s) for d in deps for s in ("-android", "-jvm")):
            continue  # a BOM or a multiplatform root: no file of its own
        if re.search(r"-(jvm|desktop)$", ga[1]) and (ga[0], re.sub(r"-(jvm|desktop)$", "-android", ga[1])) in sel:
            continue  # the Android variant stands in its place
        typ = "<type>aar</type>" if packaging == "aar" else ""
        scope = "" if ga in main_ga else "<scope>test</scope>"
        lines.append(f"    <dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId><version>{sel[ga]}</version>"
                     f"{typ}{scope}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    path = os.path.join(ROOT, "pom.xml")
    text = open(path).read()
    begin, end = "<!-- pinned:begin", "<!-- pinned:end -->"
    i, j = text.index("\n", text.index(begin)) + 1, text.index(end)
    open(path, "w").write(text[:i] + "\n".join(lines) + "\n    " + text[j:])
    print(f"{len(lines)} pinned dependencies written to pom.xml")

main()
