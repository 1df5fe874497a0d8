#!/usr/bin/env python3
"""Build step: the served Android libraries and the app's resources.

Maven puts no AAR on a class path, so this step does what the Android Gradle plugin would:
  1. resolves tools/libraries.txt with the dependencies their POMs name (highest version wins,
     pins and skips as the file says), downloading into the local Maven repository;
  2. merges every jar and every AAR's classes.jar and libs/*.jar into gen/libs.jar, which the pom
     puts on the compile and test class paths;
  3. links src/main/res with the libraries' res by Debian's aapt against framework-res.apk, writing
     the app's R, an R for each library from its R.txt (compiled into gen/r.jar), the resource
     package and com/android/tools/test_config.properties (gen/test-config) that Robolectric reads.
Run from the project root; it installs aapt and android-framework-res when they are missing.
"""
import hashlib, os, re, shutil, subprocess, sys, urllib.request, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
GEN = os.path.join(ROOT, "gen")
REPO_URL = os.environ.get("MAVEN_REPO_URL", "https://repo.maven.apache.org/maven2").rstrip("/")
LOCAL = os.path.expanduser(os.environ.get("MAVEN_LOCAL_REPO", "~/.m2/repository"))
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.belvavex.clp_revamp"
# Libraries whose resources cannot be linked by this aapt: material's values use <macro>, and
# chucker's themes are parented to material's.
UNLINKED_RES = {"com.google.android.material:material", "com.github.chuckerteam.chucker:library"}


def log(*a):
    print("[android-libs]", *a, flush=True)


# ---------------------------------------------------------------- fetching
def fetch(rel):
    """Returns the local path of repository file rel, downloading it once; None if not served."""
    local = os.path.join(LOCAL, rel)
    if os.path.exists(local):
        return local
    if os.path.exists(local + ".missing"):
        return None
    try:
        with urllib.request.urlopen(f"{REPO_URL}/{rel}", timeout=60) as r:
            data = r.read()
    except Exception:
        os.makedirs(os.path.dirname(local), exist_ok=True)
        open(local + ".missing", "w").close()
        return None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    tmp = local + ".part"
    with open(tmp, "wb") as f:
        f.write(data)
    os.replace(tmp, local)
    return local


def gav_path(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


# ---------------------------------------------------------------- POMs
def strip_ns(root):
    for el in root.iter():
        if isinstance(el.tag, str) and "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    return root


def text(el, name, default=None):
    c = el.find(name) if el is not None else None
    return c.text.strip() if c is not None and c.text else default


class Pom:
    cache = {}

    @classmethod
    def load(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            path = fetch(gav_path(g, a, v, "pom"))
            cls.cache[key] = Pom(g, a, v, path) if path else None
        return cls.cache[key]

    def __init__(self, g, a, v, path):
        root = strip_ns(ET.parse(path).getroot())
        self.g, self.a, self.v = g, a, v
        self.packaging = text(root, "packaging", "jar")
        parent = root.find("parent")
        self.parent = None
        if parent is not None:
            self.parent = Pom.load(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        self.props = dict(self.parent.props) if self.parent else {}
        props = root.find("properties")
        if props is not None:
            for p in props:
                if isinstance(p.tag, str):
                    self.props[p.tag] = (p.text or "").strip()
        self.props.update({"project.groupId": g, "project.artifactId": a, "project.version": v,
                           "pom.groupId": g, "pom.version": v, "version": v, "groupId": g})
        self.managed = dict(self.parent.managed) if self.parent else {}
        for d in root.findall("dependencyManagement/dependencies/dependency"):
            dg, da, dv = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId")), self.sub(text(d, "version"))
            if text(d, "scope") == "import" and dv:
                bom = Pom.load(dg, da, clean_version(dv))
                if bom:
                    for k, val in bom.managed.items():
                        self.managed.setdefault(k, val)
            elif dv:
                self.managed[(dg, da)] = dv
        self.deps = []
        for d in root.findall("dependencies/dependency"):
            scope = text(d, "scope", "compile")
            if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            dg, da = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId"))
            dv = self.sub(text(d, "version")) or self.managed.get((dg, da))
            if dv:
                self.deps.append((dg, da, clean_version(self.sub(dv)), text(d, "type")))

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            n = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
            if n == s:
                break
            s = n
        return s


def clean_version(v):
    """A version range such as [1.2.0] or [1.0,2.0) gives its lower bound."""
    v = v.strip()
    if v[:1] in "[(":
        v = v.strip("[]()").split(",")[0].strip()
    return v


def version_key(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            # qualifiers (alpha, beta, rc) sort below a plain release
            key.append((0, 0, p))
    return key + [(1, 0, "")]


# ---------------------------------------------------------------- resolution
def read_config():
    roots, pins, skips = [], {}, []
    with open(os.path.join(ROOT, "tools", "libraries.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if not line:
                continue
            if line.startswith("pin "):
                g, a, v = line[4:].split(":")
                pins[(g, a)] = v
            elif line.startswith("skip "):
                g, a = line[5:].split(":")
                skips.append((re.compile(g.replace(".", r"\.").replace("*", ".*") + "$"),
                               re.compile(a.replace(".", r"\.").replace("*", ".*") + "$")))
            else:
                roots.append(tuple(line.split(":")))
    return roots, pins, skips


def resolve():
    roots, pins, skips = read_config()
    skipped = lambda g, a: any(gp.match(g) and ap.match(a) for gp, ap in skips)
    chosen = {}
    for g, a, v in roots:
        chosen[(g, a)] = pins.get((g, a), v)
    while True:
        changed = False
        seen, queue = set(), list(chosen.items())
        while queue:
            (g, a), v = queue.pop()
            if (g, a) in seen:
                continue
            seen.add((g, a))
            pom = Pom.load(g, a, v)
            if pom is None:
                continue
            for dg, da, dv, _ in pom.deps:
                if skipped(dg, da):
                    continue
                dv = pins.get((dg, da), dv)
                cur = chosen.get((dg, da))
                if cur is None or (cur != dv and (dg, da) not in pins and version_key(dv) > version_key(cur)):
                    chosen[(dg, da)] = dv
                    changed = True
                queue.append(((dg, da), chosen[(dg, da)]))
        if not changed:
            break
    for ga in [ga for ga in chosen if ga not in seen]:
        del chosen[ga]
    return chosen


def artifact_file(g, a, v):
    pom = Pom.load(g, a, v)
    if pom is None:
        log(f"not served: {g}:{a}:{v}")
        return None, None
    if pom.packaging == "pom":
        return None, None
    order = ["aar", "jar"] if pom.packaging == "aar" else ["jar", "aar"]
    for ext in order:
        p = fetch(gav_path(g, a, v, ext))
        if p:
            return p, ext
    log(f"no artifact: {g}:{a}:{v}")
    return None, None


# ---------------------------------------------------------------- class path
def merge_jars(artifacts):
    """Writes gen/libs.jar: every class of every library; service files concatenated, signatures dropped."""
    out = os.path.join(GEN, "libs.jar")
    names, services = set(), {}
    tmp = out + ".part"
    with zipfile.ZipFile(tmp, "w", zipfile.ZIP_DEFLATED) as z:
        def add(jar_bytes_or_path):
            with zipfile.ZipFile(jar_bytes_or_path) as src:
                for info in src.infolist():
                    n = info.filename
                    if info.is_dir() or n in names:
                        continue
                    if n.startswith("META-INF/") and re.search(r"\.(SF|RSA|DSA|EC)$|MANIFEST\.MF$", n):
                        continue
                    if n.startswith("META-INF/services/"):
                        services.setdefault(n, []).append(src.read(n))
                        continue
                    names.add(n)
                    z.writestr(info, src.read(n))
        import io
        for (g, a, v), (path, ext) in sorted(artifacts.items()):
            if ext == "jar":
                add(path)
            else:
                with zipfile.ZipFile(path) as aar:
                    for n in aar.namelist():
                        if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                            add(io.BytesIO(aar.read(n)))
        for n, parts in services.items():
            z.writestr(n, b"\n".join(p.rstrip(b"\n") for p in parts) + b"\n")
    os.replace(tmp, out)


# ---------------------------------------------------------------- resources
def ensure_aapt():
    if shutil.which("aapt") and os.path.exists(FRAMEWORK_RES):
        return
    log("installing Debian's aapt and android-framework-res")
    sudo = [] if os.geteuid() == 0 else ["sudo"]
    env = dict(os.environ, DEBIAN_FRONTEND="noninteractive")
    subprocess.run(sudo + ["apt-get", "update", "-q"], check=False, env=env)
    subprocess.run(sudo + ["apt-get", "install", "-y", "-q", "aapt", "android-framework-res"], check=True, env=env)


_framework_attrs = None


def framework_attrs():
    global _framework_attrs
    if _framework_attrs is None:
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK_RES], capture_output=True, text=True).stdout
        _framework_attrs = set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", out))
    return _framework_attrs


def aapt1_values(path):
    """Rewrites a library's values file into the form aapt 1 reads: <id> tags as items of type id,
    each attribute of a declare-styleable once, and no framework attribute newer than framework-res
    (write_library_r keeps their R fields)."""
    tree = ET.parse(path)
    root = tree.getroot()
    for el in root:
        if el.tag == "id":
            el.tag = "item"
            el.set("type", "id")
        elif el.tag == "declare-styleable":
            seen = set()
            for attr in list(el):
                if attr.tag == "attr":
                    if attr.get("name", "").startswith("android:"):
                        attr.attrib.pop("format", None)
                        if attr.get("name")[8:] not in framework_attrs():
                            el.remove(attr)
                            continue
                    if attr.get("name") in seen:
                        el.remove(attr)
                    seen.add(attr.get("name"))
    tree.write(path, encoding="utf-8", xml_declaration=True)


def extract_aar_res(artifacts):
    """Unpacks the res/ and R.txt of each AAR that has resources; returns [(package, res dir, linked)]."""
    libs = []
    base = os.path.join(GEN, "aar")
    for (g, a, v), (path, ext) in sorted(artifacts.items()):
        if ext != "aar":
            continue
        with zipfile.ZipFile(path) as aar:
            names = aar.namelist()
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            manifest = ET.fromstring(aar.read("AndroidManifest.xml"))
            package = manifest.get("package")
            if not res or not package:
                continue
            d = os.path.join(base, f"{g}_{a}")
            if not os.path.exists(os.path.join(d, ".done-" + v)):
                shutil.rmtree(d, ignore_errors=True)
                if "R.txt" in names:
                    aar.extract("R.txt", d)
                for n in res:
                    aar.extract(n, d)
                    if re.match(r"res/values[^/]*/[^/]+\.xml$", n):
                        aapt1_values(os.path.join(d, n))
                open(os.path.join(d, ".done-" + v), "w").close()
            libs.append((package, os.path.join(d, "res"), f"{g}:{a}" not in UNLINKED_RES))
    return libs


def link_resources(libs):
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    res = os.path.join(ROOT, "src", "main", "res")
    assets = os.path.join(ROOT, "src", "main", "assets")
    rdir = os.path.join(GEN, "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    apk = os.path.join(GEN, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK_RES, "-J", rdir, "-F", apk]
    if os.path.isdir(res):
        cmd += ["-S", res]
    for _, d, linked in libs:
        if linked:
            cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    cfg = os.path.join(GEN, "test-config", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


def write_library_r(libs):
    """Writes each library's R class with the fields its R.txt lists, at the values of the app's R
    (one resource table for all). A framework attribute that aapt 1 can't link keeps its field,
    pointing at the library's attribute of the same name (core's ColorStateListItem_android_lStar
    reads ColorStateListItem_lStar)."""
    app_r = open(os.path.join(GEN, "r", *APP_PACKAGE.split("."), "R.java")).read()
    values = {}
    for cls, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", app_r, re.S):
        for arr, name, val in re.findall(r"public static final int(\[\])? (\w+)\s*=\s*(\{[^}]*\}|[^;]+);", body):
            values[(cls, name)] = (arr, re.sub(r"\s+", " ", val.strip()))
    for package, res, _ in libs:
        rtxt = os.path.join(os.path.dirname(res), "R.txt")
        if package == APP_PACKAGE or not os.path.exists(rtxt):
            continue
        classes = {}
        for line in open(rtxt):
            parts = line.split()
            if len(parts) < 3:
                continue
            cls, name = parts[1], parts[2]
            v = values.get((cls, name))
            m = re.match(r"(\w+)_android_(\w+)$", name) if cls == "styleable" else None
            if v is None and m:
                v = values.get((cls, f"{m.group(1)}_{m.group(2)}"))
            if v is not None:
                classes.setdefault(cls, []).append(f"        public static final int{v[0]} {name} = {v[1]};\n")
        d = os.path.join(GEN, "r", *package.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "R.java"), "w") as f:
            f.write(f"package {package};\n\npublic final class R {{\n")
            for cls, fields in sorted(classes.items()):
                f.write(f"    public static final class {cls} {{\n" + "".join(fields) + "    }\n")
            f.write("}\n")


def compile_r():
    """Compiles every R class into gen/r.jar for the class paths."""
    classes = os.path.join(GEN, "r-classes")
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes)
    sources = [os.path.join(dp, f) for dp, _, fs in os.walk(os.path.join(GEN, "r")) for f in fs if f.endswith(".java")]
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources, check=True)
    tmp = os.path.join(GEN, "r.jar.part")
    with zipfile.ZipFile(tmp, "w", zipfile.ZIP_DEFLATED) as z:
        for dp, _, fs in os.walk(classes):
            for f in fs:
                full = os.path.join(dp, f)
                z.write(full, os.path.relpath(full, classes))
    os.replace(tmp, os.path.join(GEN, "r.jar"))


def main():
    os.makedirs(GEN, exist_ok=True)
    import fcntl
    lock = open(os.path.join(GEN, ".lock"), "w")
    fcntl.flock(lock, fcntl.LOCK_EX)  # builds side by side share gen/
    chosen = resolve()
    artifacts = {}
    for (g, a), v in sorted(chosen.items()):
        path, ext = artifact_file(g, a, v)
        if path:
            artifacts[(g, a, v)] = (path, ext)
    stamp = hashlib.sha256("\n".join(f"{k}={v[0]}" for k, v in sorted(artifacts.items())).encode()).hexdigest()
    stamp_file = os.path.join(GEN, "libs.stamp")
    if not (os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.exists(os.path.join(GEN, "libs.jar"))):
        log(f"merging {len(artifacts)} libraries into gen/libs.jar")
        merge_jars(artifacts)
        with open(os.path.join(GEN, "libraries.txt"), "w") as f:
            f.write("".join(f"{g}:{a}:{v} {ext}\n" for (g, a, v), (_, ext) in sorted(artifacts.items())))
        with open(stamp_file, "w") as f:
            f.write(stamp)
    ensure_aapt()
    libs = extract_aar_res(artifacts)
    link_resources(libs)
    write_library_r(libs)
    compile_r()
    log("done")


if __name__ == "__main__":
    main()
