#!/usr/bin/env python3
# Start closure: files not in the build that the roots reach through imports and same-package
# top-level names (classes, functions, properties) of any folder. Left-out copies that would
# redeclare a class are listed in tools/closure-exclude.txt.
import os, re, sys, subprocess, collections
REPO = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
root = os.path.join(REPO, 'src/main/java')
inlist = [l.strip() for l in subprocess.run(['python3',os.path.join(REPO,'tools/in.py'),'list'],capture_output=True,text=True,cwd=REPO).stdout.splitlines() if l.strip()]
inset = set(inlist)
def inbuild(p):
    rel = os.path.relpath(p, REPO)
    if rel in inset: return True
    d = os.path.dirname(rel)
    while d and d != 'src/main/java':
        if d in inset: return True
        d = os.path.dirname(d)
    return False
decl_cache = {}
def files_for(fq):
    parts = fq.split('.')
    for i in range(len(parts)-1, 0, -1):
        pkg = '/'.join(parts[:i]); name = parts[i]
        d = os.path.join(root, pkg)
        if not os.path.isdir(d): continue
        for ext in ('.kt', '.java'):
            f = os.path.join(d, name + ext)
            if os.path.exists(f): return [f]
        key = d
        if key not in decl_cache:
            m = {}
            for fn in os.listdir(d):
                fp = os.path.join(d, fn)
                if not os.path.isfile(fp): continue
                try: txt = open(fp, errors='ignore').read()
                except: continue
                for n in re.findall(r'(?:class|object|interface|typealias|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', txt):
                    m.setdefault(n, set()).add(fp)
            decl_cache[key] = m
        if name in decl_cache[key]: return sorted(decl_cache[key][name])
        return []
    return []
pkgdecl = collections.defaultdict(lambda: collections.defaultdict(set))
filepkg = {}
DECL = re.compile(r'^(?:(?:public|internal|open|abstract|sealed|data|enum|inline|final|annotation|fun|value|const|lateinit|operator|infix|suspend)\s+)*(?:class|interface|object|fun|val|var|typealias)\s+(?:<[^>]*>\s*)?(?:[\w.<>, ?*]+\.)?(\w+)', re.M)
JDECL = re.compile(r'^(?:public\s+|final\s+|abstract\s+)*(?:class|interface|enum|@interface)\s+(\w+)', re.M)
for d, _, fs in os.walk(root):
    for fn in fs:
        if not fn.endswith(('.kt', '.java')): continue
        fp = os.path.join(d, fn)
        txt = open(fp, errors='ignore').read()
        m = re.search(r'^package\s+([\w.]+)', txt, re.M)
        pkg = m.group(1) if m else ''
        filepkg[fp] = pkg
        for n in (DECL if fn.endswith('.kt') else JDECL).findall(txt):
            pkgdecl[pkg][n].add(fp)
EXCL = set(os.path.join(root, l.strip()) for l in open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'closure-exclude.txt')) if l.strip()) if os.path.exists(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'closure-exclude.txt')) else set()
seen = {}
def walk(f):
    stack=[f]
    while stack:
        f=stack.pop()
        if f in seen: continue
        seen[f]=1
        txt = open(f, errors='ignore').read()
        nxt=[]
        for imp in re.findall(r'^import\s+([\w.]+)', txt, re.M):
            nxt += files_for(imp)
            pk, _, nm = imp.rpartition('.')
            nxt += list(pkgdecl.get(pk, {}).get(nm, ()))
        for pk, nm in set(re.findall(r'\b([a-z]\w*(?:\.[a-z]\w*)*)\.([A-Za-z]\w*)', txt)):
            if pk in pkgdecl: nxt += list(pkgdecl[pk].get(nm, ()))
        decl = pkgdecl[filepkg.get(f, '')]
        for tok in set(re.findall(r'\b[A-Za-z_]\w*', txt)):
            if tok in decl: nxt += decl[tok]
        for g in nxt:
            mm = re.match(r'(.*)/(\w+)\.\d+\.(kt|java)$', g)
            if mm and os.path.exists('%s/%s.%s' % mm.groups()): continue  # pieces A.2 of a class A stay out
            if g in EXCL: continue
            if g != f and not inbuild(g) and g not in seen: stack.append(g)
roots=['com/belvavex/clp_revamp/modules/navigation/MainRoute.kt','com/belvavex/clp_revamp/MainApplication.kt','com/belvavex/clp_revamp/SplashActivity.kt','com/belvavex/clp_revamp/MainActivity.kt','app/navigation/MainRouter.kt']
for a in roots: walk(os.path.join(root, a))
for f in sorted(seen):
    if not inbuild(f): print(os.path.relpath(f, root))
