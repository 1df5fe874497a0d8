#!/usr/bin/env python3
"""Lists the compile errors of the files not yet in the build, beside those that are.

  tools/errors.py [--log FILE] [--out DIR] [--full] [PREFIX...]
Compiles every source of src/main/java with stubs/ (mvn -Dall=true, output in DIR, default
target-all, so that it doesn't touch the build's target/) and prints the errors by file, the files
with most first; PREFIX limits the listing to paths under src/main/java that start with it (a
folder such as app/login). --log FILE reads a log written before instead of compiling (each run
keeps its log in DIR/errors.log). --full prints every error, not just the count per file.
Kotlin goes first: javac's errors show only once Kotlin compiles.
"""
import os, re, subprocess, sys
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java") + "/"


def main():
    args = sys.argv[1:]
    log, out, full = None, os.path.join(ROOT, "target-all"), False
    prefixes = []
    while args:
        a = args.pop(0)
        if a == "--log":
            log = args.pop(0)
        elif a == "--out":
            out = os.path.abspath(args.pop(0))
        elif a == "--full":
            full = True
        elif a in ("-h", "--help"):
            sys.exit(__doc__)
        else:
            prefixes.append(a.rstrip("/"))
    if log is None:
        os.makedirs(out, exist_ok=True)
        log = os.path.join(out, "errors.log")
        subprocess.run(["python3", os.path.join(ROOT, "tools", "android_libs.py")], check=True)
        with open(log, "w") as f:
            env = dict(os.environ, MAVEN_OPTS=os.environ.get("MAVEN_OPTS", "") + " -XX:TieredStopAtLevel=4 -Xmx3g")
            subprocess.run(["mvn", "-B", "-Dall=true", f"-Dbuild.dir={out}", "compile"],
                           cwd=ROOT, stdout=f, stderr=subprocess.STDOUT, env=env)
    errors = defaultdict(set)
    pat = re.compile(r"^\[ERROR\] (?:e: )?(?:file://)?(/\S+?\.(?:kt|java)):?\[?(\d+)[,:](\d+)\]?:? (.*)$")
    for line in open(log, errors="replace"):
        m = pat.match(line.rstrip("\n"))
        if m:
            path, ln, col, msg = m.groups()
            rel = path[len(SRC):] if path.startswith(SRC) else os.path.relpath(path, ROOT)
            errors[rel].add((int(ln), int(col), msg.strip()))
    if prefixes:
        errors = {k: v for k, v in errors.items() if any(k == p or k.startswith(p + "/") for p in prefixes)}
    total = sum(len(v) for v in errors.values())
    for path, errs in sorted(errors.items(), key=lambda kv: (-len(kv[1]), kv[0])):
        print(f"{len(errs):5d}  {path}")
        if full:
            for ln, col, msg in sorted(errs):
                print(f"         {ln}:{col} {msg}")
    print(f"{total} errors in {len(errors)} files (log: {log})")


if __name__ == "__main__":
    main()
