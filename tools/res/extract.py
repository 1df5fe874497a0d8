import sys, re, json, os
sys.path.insert(0, '/tmp/res-work')
from src import *

NUM = r'21[34]\d{7}'
IDREF = r'(?:R\.id\.\w+|' + NUM + r'|[A-Za-z_]\w*)'
TYPE = r'[\w.]+(?:<[^<>]*>)?\??'
LOOKUP0 = re.compile(
    r'(?:(?P<recv>[\w.]+(?:\(\))?)\s*\.\s*)?(?P<fn>findChildViewById|findViewById|requireViewById)\s*(?:<\s*(?P<gt>' + TYPE + r')\s*>)?\s*\(\s*(?:(?P<rootarg>[\w.]+(?:\(\))?)\s*,\s*)?(?P<id>' + IDREF + r')\s*\)')

GENERIC = re.compile(r'(?:(?P<recv>[\w.]+(?:\(\))?)\s*\.\s*)?(?P<fn>\w+)\s*<\s*(?P<gt>' + TYPE + r')\s*>\s*\(\s*(?:(?P<rootarg>[\w.]+(?:\(\))?)\s*,\s*)?(?P<id>R\.id\.\w+|' + NUM + r')\s*\)')
def rtype(kind, name):
    return name

def lineno(code, off):
    return code.count('\n', 0, off) + 1

def resolve_id(code, fstart, off, ident):
    if re.fullmatch(NUM, ident): return ident
    if ident.startswith('R.id.'): return ident
    # last assignment ident = NUM / R.id.x before off within function
    best = None
    for m in re.finditer(r'\b' + re.escape(ident) + r'\s*=\s*(' + NUM + r'|R\.id\.\w+)\b', code[fstart:off]):
        best = m.group(1)
    return best

def stmt_before(code, off):
    # text of the current statement before offset (back to ; { } or newline not following an operator)
    i = off
    while i > 0:
        ch = code[i-1]
        if ch in ';{}': break
        if ch == '\n':
            prev = code[:i-1].rstrip()
            if not prev.endswith(('=', '(', ',', '?:', '.', '&&', '||', '->')) and not code[i:off].lstrip().startswith(('.', '?:', '?.')):
                break
        i -= 1
    return code[i:off]

HELPER = re.compile(r'fun\s+(?:<[^>]*>\s*)?(\w+)\s*\(([^)]*)\)[^{=]*[={](?:(?!\bfun\b)[^}]){0,500}?(?:findChildViewById|findViewById)\s*(?:<[^>]*>)?\s*\((?:[^,()]*,)?\s*(\w+)\s*\)', re.S)
def analyse(path):
    text = open(path, encoding='utf-8', errors='replace').read()
    code = strip_comments(text)
    is_java = path.endswith('.java')
    helpers = set()
    for hm in HELPER.finditer(code):
        if re.search(r'\b' + hm.group(3) + r'\s*:\s*Int', hm.group(2)):
            helpers.add(hm.group(1))
    LOOKUP = LOOKUP0 if not helpers else re.compile(LOOKUP0.pattern.replace('findChildViewById|', 'findChildViewById|' + '|'.join(sorted(helpers)) + '|'))
    funcs = functions(code, is_java) + ([] if is_java else blocks(code))
    lookups = []
    found = [m for m in LOOKUP.finditer(code)]
    spans = set(m.start('id') for m in found)
    for m in GENERIC.finditer(code):
        if m.start('id') not in spans and m.group('fn') not in ('listOf', 'arrayOf', 'setOf', 'mutableListOf'):
            idv = m.group('id')
            if idv.isdigit() and not (0x7f0a0000 <= int(idv) < 0x7f0b0000): continue
            found.append(m)
    found.sort(key=lambda m: m.start())
    for m in found:
        f = innermost(funcs, m.start())
        fstart = f[1] if f else 0
        idv = resolve_id(code, fstart, m.start(), m.group('id'))
        if idv is None: continue
        before = stmt_before(code, m.start())
        after = code[m.end():m.end()+80]
        t = m.group('gt')
        name = None
        cm = re.search(r'\(\s*(' + TYPE + r')\s*\)\s*(?:\(\s*)?$', before)
        if not t and cm: t = cm.group(1)
        am = re.match(r'\s*\)?\s*as\??\s+(' + TYPE + r')', after)
        if not t and am: t = am.group(1)
        vm = re.search(r'\b(?:val|var)\s+(\w+)\s*(?::\s*(' + TYPE + r'))?\s*=\s*(?:\(\s*' + TYPE + r'\s*\)\s*)?(?:\(\s*)?$', before)
        jm = re.search(r'(?:^|[\s(])(' + TYPE + r')\s+(\w+)\s*=\s*(?:\(\s*' + TYPE + r'\s*\)\s*)?$', before)
        asg = re.search(r'(?:^|[\s(])(?:this\.)?(\w+)\s*=\s*(?:\(\s*' + TYPE + r'\s*\)\s*)?$', before)
        if vm:
            name = vm.group(1)
            if not t and vm.group(2): t = vm.group(2)
        elif jm and jm.group(1) not in ('return', 'else', 'new'):
            name = jm.group(2)
            if not t: t = jm.group(1)
        elif asg:
            name = asg.group(1)
        root = m.group('rootarg') or m.group('recv')
        # passed to X.bind( ... ) ?
        inc = re.search(r'(\w+\s*\.\s*bind\w*)\s*\(\s*(?:\w+\s*\.\s*)?$', before)
        lookups.append(dict(line=lineno(code, m.start()), off=m.start(), func=f[0] if f else None,
                            fstart=fstart, fend=f[2] if f else len(code), id=idv, type=t, name=name,
                            root=root, include=re.sub(r'\s', '', inc.group(1)) if inc else None, fn=m.group('fn')))
    # layout refs
    layouts = []
    for m in re.finditer(r'\bR\.layout\.(\w+)|\b(21315[5-9]\d{4})\b', code):
        key = m.group(1) or m.group(2)
        if m.group(2) and not (0x7f0d0000 <= int(key) < 0x7f0e0000): continue
        f = innermost(funcs, m.start())
        before = stmt_before(code, m.start())
        rv = re.search(r'\b(?:val|var)\s+(\w+)\s*(?::\s*' + TYPE + r')?\s*=', before) or re.search(r'(?:^|\s)(?:' + TYPE + r'\s+)?(\w+)\s*=\s*[^=]', before)
        layouts.append(dict(line=lineno(code, m.start()), off=m.start(), key=key, func=f[0] if f else None,
                            fstart=f[1] if f else 0, fend=f[2] if f else len(code), rootvar=rv.group(1) if rv else None,
                            stmt=(before + code[m.start():m.start()+60]).strip()[-160:]))
    classes = re.findall(r'\b(?:class|object|interface)\s+(\w+)', code)
    binds = [(fn[0], fn[1], fn[2]) for fn in funcs]
    return dict(path=os.path.relpath(path, ROOT), lookups=lookups, layouts=layouts, classes=classes, funcs=funcs, code=None)

if __name__ == '__main__':
    out = {}
    for p in files():
        a = analyse(p)
        if a['lookups'] or a['layouts']:
            out[a['path']] = a
    json.dump(out, open('/tmp/res-work/extract.json', 'w'))
    nl = sum(len(a['lookups']) for a in out.values()); ny = sum(len(a['layouts']) for a in out.values())
    print(len(out), 'files', nl, 'lookups', ny, 'layout refs')
    print('untyped', sum(1 for a in out.values() for l in a['lookups'] if not l['type']))
    print('unnamed', sum(1 for a in out.values() for l in a['lookups'] if not l['name']))
