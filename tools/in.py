#!/usr/bin/env python3
"""Keeps the list of sources in the build, in pom.xml between the "in-build" marks.

  tools/in.py add PATH...      files or folders under src/main/java come into the build
  tools/in.py remove PATH...   they leave it
  tools/in.py list             what is in
A folder stands for every file under it. Kotlin gets each .kt and .java entry (it reads the Java
sources it calls); javac gets the .java ones as includes. Safe to run from several shells at once.
"""
import fcntl, os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(ROOT, "pom.xml")
SRC = "src/main/java/"


def entries(pom):
    m = re.search(r"<!-- in-build kotlin: start -->(.*?)<!-- in-build kotlin: end -->", pom, re.S)
    return re.findall(r"<sourceDir>\$\{project.basedir\}/(.*?)</sourceDir>", m.group(1))


def write(pom, items):
    items = set(items)
    # kotlinc finds the Java classes of a folder entry only when they are listed one by one
    for p in list(items):
        if os.path.isdir(os.path.join(ROOT, p)):
            for d, _, fs in os.walk(os.path.join(ROOT, p)):
                items.update(os.path.relpath(os.path.join(d, f), ROOT) for f in fs if f.endswith(".java"))
    items = sorted(items)
    indent = " " * 32
    kt = "".join(f"{indent}<sourceDir>${{project.basedir}}/{p}</sourceDir>\n" for p in items)
    java = []
    for p in items:
        rel = p[len(SRC):]
        if p.endswith(".java"):
            java.append(rel)
        elif os.path.isdir(os.path.join(ROOT, p)):
            java.append(rel.rstrip("/") + "/**/*.java")
    jv = "".join(f"{indent}<include>{r}</include>\n" for r in java)
    pom = re.sub(r"(<!-- in-build kotlin: start -->\n).*?(\s*<!-- in-build kotlin: end -->)",
                 lambda m: m.group(1) + kt + m.group(2).lstrip("\n"), pom, flags=re.S)
    pom = re.sub(r"(<!-- in-build java: start -->\n).*?(\s*<!-- in-build java: end -->)",
                 lambda m: m.group(1) + jv + m.group(2).lstrip("\n"), pom, flags=re.S)
    return pom


def norm(p):
    p = os.path.relpath(os.path.abspath(p), ROOT)
    if not p.startswith(SRC) or not os.path.exists(os.path.join(ROOT, p)):
        sys.exit(f"not a source under {SRC}: {p}")
    return p.rstrip("/")


def main():
    if len(sys.argv) < 2:
        sys.exit(__doc__)
    cmd, paths = sys.argv[1], sys.argv[2:]
    with open(POM + ".lock", "w") as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        pom = open(POM).read()
        items = entries(pom)
        if cmd == "list":
            print("\n".join(items))
            return
        new = [norm(p) for p in paths]
        if cmd == "add":
            items += [p for p in new if not any(p == i or p.startswith(i + "/") for i in items)]
        elif cmd == "remove":
            items = [i for i in items if i not in new]
        else:
            sys.exit(__doc__)
        tmp = POM + ".part"
        with open(tmp, "w") as f:
            f.write(write(pom, items))
        os.replace(tmp, POM)


if __name__ == "__main__":
    main()
